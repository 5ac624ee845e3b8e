/*
 * Shows a centered popup with a PasswordInputView and reports the entry to a PasswordCall as soon
 * as its trimmed text reaches six characters. The forgot-password link calls secretOncall and
 * closes the popup; cancel only closes it. The Activity window is dimmed while the popup is shown,
 * dismiss hides the soft keyboard, and every dismissal clears the field and restores full opacity.
 * setPasswordCall has to run before the user types or taps the link, because both paths call the
 * listener directly.
 */
package com.dalrebex.user.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.view.PasswordInputView;

public class PasswordPop implements View.OnClickListener, TextWatcher{
    private Context context;
    private PopupWindow popupWindow;
    private PasswordInputView again_paypswd_pet1;//输入框
    private PasswordCall call;

    public PasswordPop() {
    }
    public PasswordPop(Context context) {
        this.context = context;
        initview();
    }
    /**
     * Connects the cancel and forgot links to onClick and the field to this watcher, then builds a
     * wrap-content popup on the ccc colour.
     */
    private void initview() {
        View view = LayoutInflater.from(context).inflate(R.layout.immunity_popupwindow, null);
        again_paypswd_pet1 = (PasswordInputView) view.findViewById(R.id.again_paypswd_pet1);
        TextView forgetPassword = (TextView) view.findViewById(R.id.tv_password);
        TextView cancelInput = (TextView)view.findViewById(R.id.cancel_input);
        cancelInput.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        again_paypswd_pet1.addTextChangedListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(R.color.ccc));
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing the field makes the next show start empty, and the resulting text has
                // length 0, so it triggers no verification.
                if(again_paypswd_pet1!=null){
                    again_paypswd_pet1.setText("");
                }
                SetbackGround(1.0F);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_input:
                dismiss();
                break;
            case R.id.tv_password:
                call.secretOncall();
                dismiss();
                break;
        }
    }
    public void show(){
        SetbackGround(0.5F);
        // Anchors on the first child of the Activity's content view, so the popup is centered in
        // the app window.
        ViewGroup view = (ViewGroup) ((Activity)context).findViewById(android.R.id.content);
        popupWindow.showAtLocation(view.getChildAt(0), Gravity.CENTER,0,0);
    }
    public void setPasswordCall(PasswordCall call1){
        call = call1;
    }
    public interface PasswordCall{
        void secretOncall();
        void verificationOncall(String pas);
    }
    public void dismiss(){
        // The keyboard is hidden first, and any failure there is ignored so that the popup still
        // closes.
        try{
            InputMethodManager  imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(again_paypswd_pet1.getWindowToken(), 0);
        }catch (Exception e){
        }

        popupWindow.dismiss();
    }
    public void SetbackGround(float f){
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces are trimmed before counting: "123456" calls verificationOncall with that value,
        // while five or seven characters do nothing.
        String password =s.toString().trim();
        if(password.length()==6){
            call.verificationOncall(password);
        }
    }
}
