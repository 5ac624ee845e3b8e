/*
 * Shows a confirm dialog that cannot be cancelled, with its title, message, button labels, title
 * text colour and cancel-button visibility set through chained setters before it is shown. The
 * setters only store values. onCreate inflates the layout and initView copies those values into
 * the views, so setter calls made after the dialog has been created do not reach the screen.
 * Clicks return through onClick, where cancel dismisses the dialog and submit reports confirm=true
 * to the OnCloseListener.
 */
package com.dalrebex.user.view.dialognew;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dalrebex.user.R;

public class CommomDialogN extends Dialog implements android.view.View.OnClickListener {
	private String title;
	private String positiveName;
	private OnCloseListener listener;
	private String content;
	private String negativeName;
	private TextView contentTxt;
	private TextView titleTxt;
	private TextView submitTxt;
	private TextView cancelTxt;
	private Context mContext;
	private int titleBgRes=R.drawable.version_title;
	private int titleTextColorRes=R.color.white;
	/**
	 * Controls the cancel button: false hides it with GONE, so it also gives up its layout space.
	 */
	private boolean show=true;
	public CommomDialogN(Context context) {
		super(context, R.style.dialog);
		this.mContext = context;
	}

	public CommomDialogN(Context context, int themeResId) {
		super(context, themeResId);
		this.mContext = context;
	}
	public CommomDialogN settextcolol(int colorRes) {
		this.titleTextColorRes=colorRes;
		return this;
	}
	public CommomDialogN setTitle(String title) {
		this.title = title;
		return this;
	}
	public CommomDialogN setTitleba(int resId) {
		this.titleBgRes = resId;
		return this;
	}
	public CommomDialogN setcontext(String text) {
		this.content = text;
		return this;
	}
	public CommomDialogN setPositiveButton(String title) {
		this.positiveName = title;
		return this;
	}
	public CommomDialogN setListener(OnCloseListener listener) {
		this.listener = listener;
		return this;
	}

	public CommomDialogN setNegativeButton(String title) {
		this.negativeName = title;
		return this;
	}
	public CommomDialogN setNegativeButtonshow(boolean show) {
		this.show = show;
		return this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_commomnn);
		setCanceledOnTouchOutside(false);
		// Neither a touch outside nor the back key closes the dialog, so the only ways out are the
		// two buttons or code that calls dismiss.
		setCancelable(false);
		initView();
	}
	public CommomDialogN(Context context, int themeResId, String content) {
		super(context, themeResId);
		this.mContext = context;
		this.content = content;
	}

	public CommomDialogN(Context context, int themeResId, String content, OnCloseListener listener) {
		super(context, themeResId);
		this.mContext = context;
		this.content = content;
		this.listener = listener;
	}

	protected CommomDialogN(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	private void initView(){
		contentTxt = (TextView)findViewById(R.id.content);
		// Lets a message longer than the view scroll inside it instead of being cut off.
		contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
		titleTxt=(TextView)findViewById(R.id.title);
		submitTxt = (TextView)findViewById(R.id.submit);
		submitTxt.setOnClickListener(this);
		cancelTxt = (TextView)findViewById(R.id.cancel);
		cancelTxt.setOnClickListener(this);

		// The message is set even when it is null, which shows as empty text. The labels and title
		// below keep the layout's own text when they are null or empty.
		contentTxt.setText(content);
		if(!TextUtils.isEmpty(positiveName)){
			submitTxt.setText(positiveName);
		}
		if(!TextUtils.isEmpty(negativeName)){
			cancelTxt.setText(negativeName);
		}
		if(!TextUtils.isEmpty(title)){
			titleTxt.setText(title);
		}
		// titleTextColorRes holds a colour resource id, not a colour value, so it is resolved
		// here. It is R.color.white unless settextcolol changed it.
		titleTxt.setTextColor(mContext.getResources().getColor(titleTextColorRes));
		if(!show){
			cancelTxt.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Cancel closes the dialog without calling the listener.
			case R.id.cancel:
				if(listener != null){
					dismiss();
				}
				dismiss();
				break;
			// Submit does not dismiss the dialog. The listener receives the dialog and
			// confirm=true and must close it itself if needed. With no listener set, the click
			// does nothing.
			case R.id.submit:
				if(listener != null){
					listener.onClick(this,true);
				}
				break;
			default:
				break;
		}
	}
}
