/*
 * Shows the time left until an absolute end time as two-digit hours, minutes and seconds in six
 * inflated TextViews laid out horizontally. setTime works out the milliseconds remaining from the
 * device clock. It hides the view when nothing is left or a day or more remains; otherwise it
 * starts a once-a-second Handler tick that redraws the digits and subtracts 1000 ms. Clearing
 * isRun through stoporstatr makes the next tick stop and hide the view. Attaching to a window
 * restarts from the stored endTime, and detaching cancels pending ticks.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;

import java.util.Date;

/**
 * 类 描 述：购生长币倒计时
 */
public class TimeCountdown extends LinearLayout {

	private TextView tv_grow_hourten, tv_grow_hourone, tv_grow_minuteten, tv_grow_minuteone, tv_grow_secondten,
			tv_grow_secondone;
	private final int MSG_TICK = 100;
	private long Time;
	private long endTime;

	public TimeCountdown(Context context) {
		this(context,null);
	}

	public TimeCountdown(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public TimeCountdown(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initview(context);
	}


	private void initview(Context context) {
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.view_tiem_countdown, this);
		tv_grow_hourten = (TextView) findViewById(R.id.tv_grow_hourten);
		tv_grow_hourone = (TextView) findViewById(R.id.tv_grow_hourone);
		tv_grow_minuteten = (TextView) findViewById(R.id.tv_grow_minuteten);
		tv_grow_minuteone = (TextView) findViewById(R.id.tv_grow_minuteone);
		tv_grow_secondten = (TextView) findViewById(R.id.tv_grow_secondten);
		tv_grow_secondone = (TextView) findViewById(R.id.tv_grow_secondone);
	}

	public void setTime(long endTimeMillis) {
		// endTimeMillis is an absolute epoch time in milliseconds; Time holds the milliseconds still
		// left.
		this.endTime = endTimeMillis;
		// Read from the clock only here; after this the ticks count down in fixed 1000 ms steps.
		this.Time = endTimeMillis - (new Date()).getTime();
		if (Time>0) {
			// formatTime both draws the digits and reports whether the remainder fits in under one
			// day; if it does not, the view is hidden.
			if (formatTime(Time)) {
				// Clearing queued ticks before posting keeps a single tick chain, so repeated
				// setTime calls cannot make the countdown run twice as fast.
				handler.removeMessages(MSG_TICK);
				handler.sendEmptyMessage(MSG_TICK);
				setVisibility(VISIBLE);
			} else {
				setVisibility(GONE);
				handler.removeMessages(MSG_TICK);
			}
		} else {
			setVisibility(GONE);
			handler.removeMessages(MSG_TICK);
		}
	}

	/**
	 * When false, the next tick hides the view and posts no further tick; setting it back to true
	 * does not restart anything by itself.
	 */
	private boolean isRun = true;

	public void stoporstatr(boolean run) {
		isRun = run;
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the view, so ticks and
	 * text updates run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case MSG_TICK:
					if (isRun) {
						if (Time > 0) {
							// The digits show the value before the decrement. Example: Time 2500
							// shows 00:00:02, then 1500 shows 00:00:01, then 500 shows 00:00:00,
							// and at -500 the view is hidden.
							formatTime(Time);
							Time = Time - 1000;
							handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
						} else {
							handler.removeMessages(MSG_TICK);
							setVisibility(GONE);
						}
					} else {
						handler.removeMessages(MSG_TICK);
						setVisibility(GONE);
					}

					break;
				default:
					break;
			}
		}

	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Calling setTime again recomputes the remainder from the clock, so time spent detached is
		// counted; a stopped countdown is not restarted.
		if (endTime > 0 && isRun) {
			setTime(endTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeMessages(MSG_TICK);
		super.onDetachedFromWindow();
	}

	/**
	 * Splits the milliseconds into day, hour, minute and second by successive remainders. Example:
	 * 3,725,000 ms gives day 0, hour 1, minute 2, second 5, shown as 01 02 05.
	 */
	private boolean formatTime(Long millisecond) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		Long day = millisecond / dd;
		Long hour = (millisecond - day * dd) / hh;
		Long minute = (millisecond - day * dd - hour * hh) / mi;
		Long second = (millisecond - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = millisecond - day * dd - hour * hh - minute * mi - second * ss;
		if (day > 0 || hour >= 24) {
			return false;
		} else {
			// (x % 100) / 10 takes the tens digit and x % 10 takes the ones digit, so each field
			// always shows exactly two characters.
			tv_grow_hourten.setText(String.valueOf((hour % 100) / 10));
			tv_grow_hourone.setText(String.valueOf(hour % 10));
			tv_grow_minuteten.setText(String.valueOf((minute % 100) / 10));
			tv_grow_minuteone.setText(String.valueOf(minute % 10));
			tv_grow_secondten.setText(String.valueOf((second % 100) / 10));
			tv_grow_secondone.setText(String.valueOf(second % 10));
			return true;
		}
	}
}
