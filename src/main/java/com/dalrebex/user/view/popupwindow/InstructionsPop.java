/*
 * Builds the whole popup once in the constructor for a fixed text. showPopupWindow centres it over
 * the dimmed window, and the confirm button's click closes it.
 */
package com.dalrebex.user.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.R;

/**
 * 拼团“活动说明”：居中弹出，宽度为传入宽度的 85%，显示说明文字和一个“知道了”按钮。
 */
public class InstructionsPop implements View.OnClickListener {
    private DimPopupWindow popupWindow;

    public InstructionsPop(Context context, int width, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_instructions, null);
        TextView content = (TextView) view.findViewById(R.id.tv_instructions_content);
        TextView ok = (TextView) view.findViewById(R.id.tv_instructions_ok);
        // A null text is shown as empty.
        content.setText(text == null ? "" : text);
        ok.setOnClickListener(this);
        // 85% using integer arithmetic: a width of 1000 gives 850, and the height wraps the text.
        popupWindow = new DimPopupWindow(view, width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPopupWindow(View parent) {
        popupWindow.show(parent, Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
