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
 * 拼团“活动说明”：居中弹出，宽度为传入宽度的 85%，显示说明文字和一个“知道了”按钮。
 */
public class InstructionsPop implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;

    public InstructionsPop(Context context, int width, String text) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_instructions, null);
        TextView content = (TextView) view.findViewById(R.id.tv_instructions_content);
        TextView ok = (TextView) view.findViewById(R.id.tv_instructions_ok);
        content.setText(text == null ? "" : text);
        ok.setOnClickListener(this);
        popupWindow = new PopupWindow(view, width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    public void showPopupWindow(View parent) {
        setBackground(0.5F);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    private void setBackground(float alpha) {
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
