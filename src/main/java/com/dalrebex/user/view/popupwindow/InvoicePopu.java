/*
 * Keeps the caller's Context for show, which anchors a full-width bottom sheet to the Activity's
 * android.R.id.content view. The three text buttons share one click handler. It always dismisses
 * first and then, if a callback is set, maps the clicked id to onVAT or onPersonal; cancel maps to
 * neither.
 */
package com.dalrebex.user.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.R;

/**
 * 新增发票时选择发票类型：底部弹出“增值税专用发票”“个人/普通发票”和“取消”。选中后先关闭再回调。
 * context 必须是 Activity（弹窗挂在它的内容 view 上）。
 */
public class InvoicePopu implements View.OnClickListener {
    private Context context;
    private DimPopupWindow popupWindow;
    private InvoiceCall invoiceCall;

    public interface InvoiceCall {
        void onVAT();

        void onPersonal();
    }

    public InvoicePopu(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_invoice_type, null);
        TextView vat = (TextView) view.findViewById(R.id.tv_invoice_vat);
        TextView personal = (TextView) view.findViewById(R.id.tv_invoice_personal);
        TextView cancel = (TextView) view.findViewById(R.id.tv_invoice_cancel);
        vat.setOnClickListener(this);
        personal.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popupWindow = new DimPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
    }

    public void setOnInvoiceCall(InvoiceCall invoiceCall) {
        this.invoiceCall = invoiceCall;
    }

    public void show() {
        // The cast throws ClassCastException when the context is not an Activity.
        View content = ((Activity) context).findViewById(android.R.id.content);
        popupWindow.show(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback restores the window's brightness even when the callback
        // opens another popup.
        popupWindow.dismiss();
        if (invoiceCall == null) return;
        int id = v.getId();
        if (id == R.id.tv_invoice_vat) {
            invoiceCall.onVAT();
        } else if (id == R.id.tv_invoice_personal) {
            invoiceCall.onPersonal();
        }
    }
}
