/*
 * Dialog with a text field and a button that passes the trimmed input to an OnDialogCoinData
 * callback and then closes. The body is sized from the value returned by UiUtils.setHandoe: the
 * container takes half of it, and the field and the button a third each. Touching outside or
 * pressing back closes the dialog without calling the callback.
 */
package com.dalrebex.user.view;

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

public class ReceiveCoinDialog extends Dialog implements View.OnClickListener {
    private  int screenHeight;

    private EditText ed_coinphonr;
    public ReceiveCoinDialog(Context context) {
        super(context, R.style.dialog);
        // Read once, at construction; initview divides it into pixel widths. For example, 1080
        // gives 540 for the container and 360 each for the field and the button.
        screenHeight = UiUtils.setHandoe(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_coin);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initview();
    }
    private void initview(){
        ed_coinphonr = findViewById(R.id.ed_coinphonr);
        TextView tv_rece_coup = findViewById(R.id.tv_rece_coup);
        LinearLayout lin_view = findViewById(R.id.lin_view);
        ViewGroup.LayoutParams layoutParams = lin_view.getLayoutParams();
        layoutParams.width = screenHeight / 2;
        lin_view.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParam_one = ed_coinphonr.getLayoutParams();
        layoutParam_one.width = screenHeight / 3;
        ed_coinphonr.setLayoutParams(layoutParam_one);

        ViewGroup.LayoutParams layoutParam_two = tv_rece_coup.getLayoutParams();
        layoutParam_two.width = screenHeight / 3;
        tv_rece_coup.setLayoutParams(layoutParam_two);
        tv_rece_coup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rece_coup:
                if(coinData != null){
                    // The text is read before setTextData clears the field, so the callback gets
                    // the entered value and the field is empty the next time it shows.
                    String trim = ed_coinphonr.getText().toString().trim();
                    setTextData();
                    coinData.onCoinData(trim);
                }
                // Dismisses even when no callback is registered; the input is then dropped.
                dismiss();
                break;
        }
    }

    public void setTextData() {
        // The null check covers calls made before onCreate has looked up the field.
        if(ed_coinphonr != null ){
            ed_coinphonr.setText("");
        }
    }

    private OnDialogCoinData coinData;

    public interface OnDialogCoinData{
        void onCoinData(String code);
    }

    public void setOnDialogCoinData(OnDialogCoinData coinData){
        this.coinData = coinData;
    }
}
