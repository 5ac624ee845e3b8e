/*
 * Called by InvoicAddPresenter once an invoice add or update request succeeds.
 */
package com.dalrebex.user.invoice.presenter;

public interface InvoiceCleView {
    void onSuccess();//保存

}
