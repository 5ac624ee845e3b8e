/*
 * ClickableSpan that forwards a tap to an ISpanClick, along with the position it was created for,
 * and draws its text in a fixed color with no underline or shadow.
 */
package com.dalrebex.user.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.callback.ISpanClick;

public class NameClickable extends ClickableSpan implements View.OnClickListener {
	private final ISpanClick mListener;
	private int mPosition;

	public NameClickable(ISpanClick mListener, int position) {
		this.mListener = mListener;
		this.mPosition = position;
	}

	@Override
	public void onClick(View widget) {
		mListener.onClick(mPosition);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The super call first applies the link color and an underline; the lines after it
		// override both.
		super.updateDrawState(ds);
		ds.setColor(MyApplication.getContext().getResources()
				.getColor(R.color.color_8290AF));
		ds.setUnderlineText(false);
		ds.clearShadowLayer();
	}
}
