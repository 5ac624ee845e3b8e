/*
 * Builds the whole bottom dialog in code, once, in the constructor, and only when both bounds
 * parse and the start is strictly earlier than the end. Otherwise canAccess stays false and none
 * of the public methods touch the dialog. The selected Calendar holds the wheel state: each wheel
 * change writes one field into it, and refreshRanges then clamps it to the bounds and resets every
 * wheel's minimum, maximum and value from it. show seeds it from the argument or the start bound,
 * and the confirm button formats a copy of it.
 */
package com.dalrebex.user.view.timeview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择：底部弹出年/月/日（showSpecificTime(true) 时再加时/分）滚轮，只能选 [startDate, endDate] 之间的时间。
 * 点“确定”后以 "yyyy-MM-dd HH:mm" 回调 ResultHandler.handle。
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    /**
     * The time shown by the wheels; after each refreshRanges it lies within
     * startCalendar..endCalendar.
     */
    private final Calendar selected = Calendar.getInstance();
    /**
     * True only when the bounds were valid and the dialog was built; it guards every later use of
     * the dialog and the wheels.
     */
    private boolean canAccess;
    private boolean showTime = false;
    private boolean loop = true;

    private Dialog dialog;
    private NumberPicker yearPv, monthPv, dayPv, hourPv, minutePv;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        Date start = parse(startDate);
        Date end = parse(endDate);
        // Equal or reversed bounds, or either bound failing to parse, leave the dialog unbuilt.
        if (start != null && end != null && start.getTime() < end.getTime()) {
            canAccess = true;
            startCalendar.setTime(start);
            endCalendar.setTime(end);
            initDialog();
        }
    }

    /**
     * Tries the full date-time pattern first and then a date-only one, which yields midnight; null
     * input, or text matching neither pattern, gives null.
     */
    private static Date parse(String s) {
        if (s == null) return null;
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    private void initDialog() {
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, which happens at the end
        // of this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barButton("取消", 0xFF666666);
        TextView title = barButton("选择时间", 0xFF333333);
        TextView ok = barButton("确定", 0xFFFF5000);
        // Each bar button gets its own params with one rule: left, centre or right of the 45dp
        // bar.
        RelativeLayout.LayoutParams lpL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(45));
        lpL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams lpC = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(45));
        lpC.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams lpR = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(45));
        lpR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(cancel, lpL);
        bar.addView(title, lpC);
        bar.addView(ok, lpR);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // The order of these calls sets the wheels' left-to-right order; the hour and minute
        // wheels are built even when they are hidden.
        yearPv = picker(wheels, "年");
        monthPv = picker(wheels, "月");
        dayPv = picker(wheels, "日");
        hourPv = picker(wheels, "时");
        minutePv = picker(wheels, "分");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A year or month change first parks the day on 1 so that the lenient Calendar
                // cannot roll into the next month, then restores the old day capped at the new
                // month's length. Day 31 moved into a 30-day month becomes 30, and day 29 of
                // February moved into a non-leap year becomes 28.
                if (picker == yearPv || picker == monthPv) {
                    int day = selected.get(Calendar.DAY_OF_MONTH);
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    if (picker == yearPv) selected.set(Calendar.YEAR, newVal);
                    else selected.set(Calendar.MONTH, newVal - 1);
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                else if (picker == dayPv) selected.set(Calendar.DAY_OF_MONTH, newVal);
                else if (picker == hourPv) selected.set(Calendar.HOUR_OF_DAY, newVal);
                else if (picker == minutePv) selected.set(Calendar.MINUTE, newVal);
                // Every change ends here, since moving one wheel can change the limits of the
                // smaller ones or push the time past a bound.
                refreshRanges();
            }
        };
        yearPv.setOnValueChangedListener(listener);
        monthPv.setOnValueChangedListener(listener);
        dayPv.setOnValueChangedListener(listener);
        hourPv.setOnValueChangedListener(listener);
        minutePv.setOnValueChangedListener(listener);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cloning keeps the hour and minute override below from changing selected.
                Calendar c = (Calendar) selected.clone();
                if (!showTime) {
                    // With the time wheels hidden, the result takes the start bound's hour and
                    // minute instead of those held in selected.
                    c.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
                    c.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
                }
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime()));
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background, bottom gravity and full width make the dialog appear as a
            // sheet along the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // showTime is still false when the constructor reaches this point, so the hour and minute
        // wheels start hidden until showSpecificTime(true) is called.
        setTimeVisible();
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), 0, dp(15), 0);
        return tv;
    }

    private NumberPicker picker(LinearLayout parent, String unit) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER);
        NumberPicker pv = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard.
        pv.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cell.addView(pv);
        TextView tv = new TextView(context);
        tv.setText(unit);
        tv.setTextColor(0xFF333333);
        cell.addView(tv);
        // Zero width with weight 1 splits the row equally among the visible cells; a GONE cell
        // takes no share, so the three date wheels widen when time is hidden.
        parent.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return pv;
    }

    /** 根据当前选中的年月日时，重新限定各个滚轮的可选范围，并把选中时间夹在 [start, end] 之内 */
    private void refreshRanges() {
        // Clamping first means every range below is derived from a time inside the bounds.
        if (selected.before(startCalendar)) selected.setTimeInMillis(startCalendar.getTimeInMillis());
        if (selected.after(endCalendar)) selected.setTimeInMillis(endCalendar.getTimeInMillis());
        int y = selected.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH) + 1;
        int d = selected.get(Calendar.DAY_OF_MONTH);
        int h = selected.get(Calendar.HOUR_OF_DAY);
        int sy = startCalendar.get(Calendar.YEAR), ey = endCalendar.get(Calendar.YEAR);
        int sm = startCalendar.get(Calendar.MONTH) + 1, em = endCalendar.get(Calendar.MONTH) + 1;
        int sd = startCalendar.get(Calendar.DAY_OF_MONTH), ed = endCalendar.get(Calendar.DAY_OF_MONTH);
        int sh = startCalendar.get(Calendar.HOUR_OF_DAY), eh = endCalendar.get(Calendar.HOUR_OF_DAY);
        // Each flag builds on the one above: months are cut only in the start or end year, days
        // only in that month, and so on down to minutes. If the start is 9:15 on its day, minutes
        // run 15 to 59 at hour 9 and 0 to 59 at hour 10.
        boolean atStartY = y == sy, atEndY = y == ey;
        boolean atStartM = atStartY && m == sm, atEndM = atEndY && m == em;
        boolean atStartD = atStartM && d == sd, atEndD = atEndM && d == ed;
        boolean atStartH = atStartD && h == sh, atEndH = atEndD && h == eh;

        setRange(yearPv, sy, ey, y);
        setRange(monthPv, atStartY ? sm : 1, atEndY ? em : 12, m);
        // The open day maximum comes from the selected month, so it is 28 to 31.
        setRange(dayPv, atStartM ? sd : 1, atEndM ? ed : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        setRange(hourPv, atStartD ? sh : 0, atEndD ? eh : 23, h);
        setRange(minutePv, atStartH ? startCalendar.get(Calendar.MINUTE) : 0,
                atEndH ? endCalendar.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker pv, int min, int max, int value) {
        // 先放宽再收紧，避免 setMinValue 大于旧的 maxValue
        pv.setMinValue(0);
        // Narrowing a wheel from 1–31 to 20–28 first sets 0–28 and then a minimum of 20, so the
        // minimum never exceeds the current maximum.
        pv.setMaxValue(Math.max(max, 0));
        pv.setMinValue(min);
        // The value is clamped into min..max before it is set.
        pv.setValue(Math.max(min, Math.min(max, value)));
        // Applied on every refresh, so a setIsLoop change reaches the wheels through
        // refreshRanges.
        pv.setWrapSelectorWheel(loop);
    }

    private void setTimeVisible() {
        // Hiding the picker's parent cell also hides its unit label.
        int v = showTime ? View.VISIBLE : View.GONE;
        ((View) hourPv.getParent()).setVisibility(v);
        ((View) minutePv.getParent()).setVisibility(v);
    }

    /** 是否显示时和分 */
    public void showSpecificTime(boolean show) {
        showTime = show;
        // If the dialog was never built, only the flag is stored.
        if (canAccess) setTimeVisible();
    }

    /** 是否允许滚轮循环滚动 */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
        // Re-running refreshRanges pushes the new wrap setting to all five wheels.
        if (canAccess) refreshRanges();
    }

    /** 弹出选择器，默认选中 time（"yyyy-MM-dd HH:mm"，超出范围时取最近的边界） */
    public void show(String time) {
        if (!canAccess) return;
        Date date = parse(time);
        // A null or unparsable time falls back to the start bound; refreshRanges then pulls any
        // out-of-range time to the nearer bound.
        selected.setTimeInMillis(date != null ? date.getTime() : startCalendar.getTimeInMillis());
        refreshRanges();
        dialog.show();
    }

    private int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
