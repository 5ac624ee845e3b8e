/*
 * Shows a prefix followed by the time left until an absolute epoch-millisecond end, refreshed once
 * a second by a Handler on the main looper. setTimes computes the remainder. If time is left, it
 * shows the view, starts the tick and reports the start to the optional callback; otherwise it
 * hides the view and reports a stop. Each tick formats Time through TimeUtil.formatTime and
 * subtracts 1000. It then schedules the next tick or, once time has run out, hides the view and
 * reports a stop. Detaching from the window cancels queued ticks.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrebex.user.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类 描 述：时间定向器
 */
public class TimeTextView extends AppCompatTextView {

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }



    long Time;

    public void setTimes(long timeFu) {
        // Time is the number of milliseconds left from now; it is zero or negative when the end
        // has already passed.
        this.Time = timeFu - (new Date()).getTime();
        if (Time > 0) {
            setVisibility(VISIBLE);
            // Removing queued ticks first keeps only one tick chain alive across repeated setTimes
            // calls.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
            if (callblcak!=null){
                callblcak.statTimeCall();
            }
        } else {
            setVisibility(GONE);
            if (callblcak!=null){
                callblcak.stopTimeCall();
            }
        }
    }

    private boolean run = true;
    private String prefix = "剩余:";
    private String stopname = "";
    SimpleDateFormat format =new SimpleDateFormat("dd天HH:mm:ss");

    /**
     * Binding to the main looper keeps setText and visibility changes on the UI thread, whichever
     * thread posts the tick.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (run) {
                        if (Time > 0) {
                            // The text shows the remainder before the 1000 ms decrement, so Time
                            // 1500 displays 1500 ms worth and then leaves 500 for the next tick.
                            setText(prefix + TimeUtil.formatTime(Time));
                            Time = Time - 1000;

                            // When the decrement reaches zero or below, the view is hidden in the
                            // same tick. The text set for the last sub-second remainder is
                            // therefore never seen.
                            if (Time <= 0) {
                                setVisibility(GONE);
                                if (callblcak!=null){
                                    callblcak.stopTimeCall();
                                }
                                handler.removeMessages(0);
                            } else {
                                handler.sendEmptyMessageDelayed(0, 1000);
                            }
                        }

                    } else {
                        // With run cleared, a tick reports the stop, hides the view and schedules
                        // nothing further.
                        if (callblcak!=null){
                            callblcak.stopTimeCall();
                        }
                        setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void stop() {
        if (handler!=null) {
            handler.removeMessages(0);
        }
        // After stop, a later setTimes still posts one tick, and that tick only hides the view and
        // reports a stop because run is false.
        run=false;
    }

    /**
     * Only sets the flag; ticks resume only through a later setTimes call.
     */
    public void satreop(boolean run) {
        this.run = run;
    }

    public void setPrefix(String string) {
        this.prefix = string;
    }
    public void setStopString(String string) {
        this.stopname = string;
    }

    private TimestopCallblcak callblcak;

    public void setTimestopCallblcak(TimestopCallblcak callblcak) {
        this.callblcak = callblcak;
    }

    /**
     * statTimeCall fires when setTimes finds time left; stopTimeCall fires when setTimes finds
     * none, when the countdown runs out, or when a tick sees run cleared.
     */
    public interface TimestopCallblcak{
        void stopTimeCall();
        void statTimeCall();
    }
}
