/*
 * Builds the whole alert layout in code inside a Dialog. A rounded white panel holds the title,
 * the message, a horizontal divider and a row of two equal-width buttons split by a vertical
 * divider. Button clicks go to the listener given to setClicklistener; with none set, clicks do
 * nothing. The window background is made transparent and the width is fixed at three quarters of
 * the screen.
 */
package com.dalrebex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 的提示框：标题、内容，底部左右两个按钮。按钮只回调 ClickListenerInterface，不会自己关闭对话框。
 */
public class UIAlertView extends Dialog {

    /**
     * Callers implement both methods, one per button, and decide for themselves whether to
     * dismiss.
     */
    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    private ClickListenerInterface clickListenerInterface;

    public UIAlertView(Context context, String title, String message, String buttonLeftText, String buttonRightText) {
        super(context);
        // Must run before setContentView later in the constructor, because requestWindowFeature
        // fails once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // 10dp corner radius, e.g. 30px at density 3.
        bg.setCornerRadius(10 * d);
        root.setBackgroundDrawable(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, (int) (18 * d), 0, (int) (6 * d));
        root.addView(tvTitle);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(0xFF666666);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        int p = (int) (16 * d);
        tvMessage.setPadding(p, 0, p, p);
        root.addView(tvMessage);

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // A 1px hairline, fixed in pixels rather than dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView left = button(context, buttonLeftText, 0xFF666666);
        TextView right = button(context, buttonRightText, 0xFF007AFF);
        View vline = new View(context);
        vline.setBackgroundColor(0xFFDDDDDD);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1px vertical
        // line; each button is 45dp tall.
        buttons.addView(left, new LinearLayout.LayoutParams(0, (int) (45 * d), 1));
        buttons.addView(vline, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(right, new LinearLayout.LayoutParams(0, (int) (45 * d), 1));
        root.addView(buttons);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read on each click, so a listener set after the dialog is
                // shown still takes effect.
                if (clickListenerInterface != null) clickListenerInterface.doLeft();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) clickListenerInterface.doRight();
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Three quarters of the screen width, e.g. 810px on a 1080px screen; it comes after
            // setContentView so the width applies.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Left text is grey and right text is blue, with the colours passed in by the constructor.
     */
    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
