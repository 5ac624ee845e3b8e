/*
 * Keeps up to six digits as the EditText's text but never paints that text, since onDraw does not
 * call super. Instead it draws a rounded border split into six equal cells with one dot per
 * character typed. The constructor fixes the input rules, onDraw turns the text length into dots,
 * and onSelectionChanged pins the caret to the end so edits only append to or delete from the
 * tail.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6 位支付密码输入框：画 6 个格子，每输入一位在对应格子里画一个圆点，不显示明文。最多输入 6 位数字。
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density converts dp to pixels for the stroke and the corner radius: a 1dp stroke is 3px
        // at density 3.
        density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * density);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(Color.BLACK);
        // setFilters replaces any filters set from XML attributes with this single length cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        // With no background, the border drawn in onDraw is the only frame.
        setBackgroundDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The stroke is centred on the path, so insetting by half its width keeps the whole line
        // inside the view; with a 3px stroke the rectangle starts at 1.5px.
        float half = borderPaint.getStrokeWidth() / 2;
        RectF rect = new RectF(half, half, width - half, height - half);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);
        // A 300px-wide view gives 50px cells, and the loop draws five dividers at x = 50, 100,
        // 150, 200 and 250.
        float cell = width / (float) PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The radius is an eighth of the smaller of cell width and height: 50px cells that are
        // 40px high give a 5px dot, centred at cell * i + 25.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, dotPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标总在末尾
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }
}
