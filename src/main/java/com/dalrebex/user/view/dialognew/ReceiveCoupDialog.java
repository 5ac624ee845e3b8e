/*
 * Small cancelable dialog with a text field and a button that hands the trimmed text to an
 * Onexchange callback. The constructor reads a size from UiUtils.setHandoe. initview sizes the
 * panel and its two children from that value once the layout is inflated. A click on the button
 * dismisses the dialog, passes the text on and clears the field; setTextData clears the field from
 * outside.
 */
package com.dalrebex.user.view.dialognew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.util.UiUtils;

public class ReceiveCoupDialog extends Dialog implements View.OnClickListener{
	private int screenHeight;
	private EditText ed_rece_coup;
	private Onexchange onexchange;

	public ReceiveCoupDialog(Context context) {
		super(context, R.style.dialog);
		screenHeight = UiUtils.setHandoe(context);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_coup);
        setCanceledOnTouchOutside(true);
		setCancelable(true);
        initview();
    }

	private void initview() {
		ed_rece_coup= (EditText) findViewById(R.id.ed_rece_coup);
		TextView tv_rece_coup= (TextView) findViewById(R.id.tv_rece_coup);
		LinearLayout lin_view= (LinearLayout) findViewById(R.id.lin_view);
		ViewGroup.LayoutParams lin_viewLayoutParams = lin_view.getLayoutParams();
		// Widths are set in pixels from the stored value. With 1200, the panel gets 600 and the
		// field and the button get 400 each.
		lin_viewLayoutParams.width=screenHeight/2;
		lin_view.setLayoutParams(lin_viewLayoutParams);
		ViewGroup.LayoutParams ed_rece_coupParams = ed_rece_coup.getLayoutParams();
		ed_rece_coupParams.width=screenHeight/3;
		ed_rece_coup.setLayoutParams(ed_rece_coupParams);
		ViewGroup.LayoutParams layoutParams = tv_rece_coup.getLayoutParams();
		layoutParams.width=screenHeight/3;
		tv_rece_coup.setLayoutParams(layoutParams);
		tv_rece_coup.setOnClickListener(this);
	}


	public void setTextData() {
		// ed_rece_coup stays null until onCreate has run, so calling this earlier does nothing
		// instead of failing.
		if (ed_rece_coup!=null){
			ed_rece_coup.setText("");
		}
	}

	public interface Onexchange{
		void exchangeCoup(String exchange);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// setOnexchange must have been called before this click. The text is read after
			// dismiss, which only hides the window and leaves the field's text intact. An empty
			// field sends an empty string.
			case R.id.tv_rece_coup:
				dismiss();
				String str = ed_rece_coup.getText().toString().trim();
				onexchange.exchangeCoup(str);
				ed_rece_coup.setText("");
				break;
		}
	}

	public void setOnexchange(Onexchange onexchange) {
		this.onexchange = onexchange;
	}
}
