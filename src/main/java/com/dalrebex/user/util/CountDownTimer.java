/*
 * Drives a countdown display over four TextViews, any of which may be null. The platform timer
 * calls onTick at each interval and onFinish at the end. Both go through show, which splits the
 * remaining milliseconds into zero-padded day, hour, minute and second fields. An optional
 * StopTimecall is checked on every callback, so one set through setstopTimecall after start still
 * hears later ticks.
 */
package com.dalrebex.user.util;

import android.widget.TextView;

import java.util.Locale;

/**
 * 活动倒计时：每个间隔把剩余时间拆成天、时、分、秒写入四个 TextView，
 * 结束时归零并回调 StopTimecall.onStopTimecall()
 */
public class CountDownTimer extends android.os.CountDownTimer {

    public interface StopTimecall {
        /** 倒计时结束 */
        void onStopTimecall();

        /** 倒计时仍在进行（每次跳动时回调） */
        void onNotSky();
    }

    private final TextView tvDay;
    private final TextView tvHours;
    private final TextView tvMinutes;
    private final TextView tvSeconds;
    private StopTimecall stopTimecall;

    public CountDownTimer(TextView day, TextView hours, TextView minutes, TextView seconds,
                          long millisInFuture, long countDownInterval) {
        // Negative durations are clamped to 0, and the platform timer's start() then reports
        // finish straight away.
        super(Math.max(0, millisInFuture), countDownInterval);
        this.tvDay = day;
        this.tvHours = hours;
        this.tvMinutes = minutes;
        this.tvSeconds = seconds;
    }

    public void setstopTimecall(StopTimecall stopTimecall) {
        this.stopTimecall = stopTimecall;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        show(millisUntilFinished);
        // The listener runs after the views are updated, so it sees the new values.
        if (stopTimecall != null) {
            stopTimecall.onNotSky();
        }
    }

    @Override
    public void onFinish() {
        show(0);
        if (stopTimecall != null) {
            stopTimecall.onStopTimecall();
        }
    }

    private void show(long ms) {
        // Example: 90061000 ms gives 90061 s, shown as days 01, hours 01 (3661 / 3600), minutes 01
        // (61 / 60) and seconds 01; milliseconds below a whole second are dropped.
        long totalSeconds = ms / 1000;
        set(tvDay, totalSeconds / (24 * 3600));
        set(tvHours, totalSeconds % (24 * 3600) / 3600);
        set(tvMinutes, totalSeconds % 3600 / 60);
        set(tvSeconds, totalSeconds % 60);
    }

    private static void set(TextView tv, long value) {
        // Null views are skipped, so a caller can leave out a field such as days.
        if (tv != null) {
            tv.setText(String.format(Locale.CHINA, "%02d", value));
        }
    }
}
