/*
 * Draws a vertical strip of index labels (four Chinese headers, then A to Z, then #) spread evenly
 * over the view's height, and maps touches to the label under the finger. dispatchTouchEvent turns
 * the touch's y into an index, and select stores it in choose and notifies the listener only when
 * the index changes. Up or cancel clears the highlight. onDraw reads choose and showBkg to colour
 * and embolden the chosen label and shade the background while a finger is down.
 */
package com.dorvivia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条：按住或滑过某个字母时回调 onTouchingLetterChanged(字母)，按住时显示浅灰背景。
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * The 31 labels are drawn top to bottom in this order, and label i owns the band from
     * i*height/31 to (i+1)*height/31, so touch mapping and drawing must both use LETTERS.length.
     */
    private static final String[] LETTERS = {"定位", "最近", "热门", "全部", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no label is highlighted, so the first touch on any label always differs from it and
     * fires the listener.
     */
    private int choose = -1;
    private boolean showBkg = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            // 0x40000000 is black at alpha 0x40, a light shade drawn only between down and up.
            canvas.drawColor(0x40000000);
        }
        int height = getHeight();
        int width = getWidth();
        // Band height per label, e.g. a 620 px tall view gives 620 / 31 = 20 px per label.
        float single = height / (float) LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        // Text is at most 11 dp but shrinks to 80% of the band on short views, e.g. density 3 and
        // a 20 px band gives min(33, 16) = 16 px.
        paint.setTextSize(Math.min(11 * density, single * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits half a text size below the band's centre, which roughly centres
            // the glyphs vertically in their band.
            float y = single * i + single / 2f + paint.getTextSize() / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Scales y to a label index, e.g. height 620 and y 250 gives (int)(250 / 620 * 31) = 12,
        // which is "I" because A is at index 4; y past the bottom gives 31 or more, which select
        // rejects.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                select(index);
                break;
            case MotionEvent.ACTION_MOVE:
                select(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBkg = false;
                choose = -1;
                invalidate();
                break;
        }
        // Consuming every event keeps MOVE and UP arriving here even after the finger leaves the
        // strip, so the highlight is always cleared on release.
        return true;
    }

    private void select(int index) {
        // A MOVE inside the same band repeats the current index and is ignored, so the listener
        // fires once per new label; out-of-range indexes are dropped, but the view is still
        // redrawn.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
    }
}
