package com.dalrebex.user.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.user.R;

/**
 * 新增发票时选择发票类型：底部弹出“增值税专用发票”“个人/普通发票”和“取消”。选中后先关闭再回调。
 * context 必须是 Activity（弹窗挂在它的内容 view 上）。
 */
public class InvoicePopu implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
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
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1.0F);
            }
        });
    }

    public void setOnInvoiceCall(InvoiceCall invoiceCall) {
        this.invoiceCall = invoiceCall;
    }

    public void show() {
        View content = ((Activity) context).findViewById(android.R.id.content);
        setBackground(0.5F);
        popupWindow.showAtLocation(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (invoiceCall == null) return;
        int id = v.getId();
        if (id == R.id.tv_invoice_vat) {
            invoiceCall.onVAT();
        } else if (id == R.id.tv_invoice_personal) {
            invoiceCall.onPersonal();
        }
    }

    private void setBackground(float alpha) {
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
