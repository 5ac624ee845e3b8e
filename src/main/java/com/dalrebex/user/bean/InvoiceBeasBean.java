/*
 * Response wrapper whose data maps straight to an InvoiceBean object rather than to JSON text.
 */
package com.dalrebex.user.bean;

/**
 * 发票列表接口的完整应答，data 即 InvoiceBean(count、item)。
 */
public class InvoiceBeasBean {
    private InvoiceBean data;

    public InvoiceBean getData() {
        return data;
    }
}
