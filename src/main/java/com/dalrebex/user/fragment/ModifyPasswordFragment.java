/*
 * Sets the user's payment password in two steps. First an SMS code is asked for, and on success a
 * 60-second countdown locks the code button. Then, with a code typed in, a full-screen popup takes
 * the new password twice. When both entries match, the uppercased MD5 of the password is sent with
 * the SMS code, and the popup closes. When the update succeeds, that hash is saved in SPUtils
 * under "password" and the activity closes. The countdown runs on a java.util.Timer and is
 * cancelled on back and in onDestroy, so no tick is left running.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.SPUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.dalrebex.user.view.PasswordInputView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.MD5;

public class ModifyPasswordFragment extends BaseHttpFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    private EditText ed_verification;
    private TextView tv_verification, next_1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setLayoutId(R.layout.modify_password_fragment);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), v, inflater, R.id.container);

        ed_verification = (EditText) v.findViewById(R.id.ed_verification);
        tv_verification = (TextView) v.findViewById(R.id.tv_verification);
        next_1 = (TextView) v.findViewById(R.id.next_1);
        tv_verification.setOnClickListener(this);
        next_1.setOnClickListener(this);

        initMiddleTitle("设置支付密码");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown before the activity closes, so no tick is left to update the
                // button.
                cancleTime();
                getActivity().finish();
            }
        });

        return v;
    }

    /**
     * Holds the code that was typed in when the password was submitted.
     */
    String smsCode = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_verification:

                // Asks the server to send a code; the countdown starts only when that request
                // succeeds.
                getCode(true);
                break;


            case R.id.next_1:
                // The password popup opens only once a code has been typed in.
                if (TextUtils.isEmpty(ed_verification.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入验证码");
                    return;
                }
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.password_popupwindow, null);
                PasswordInputView again_paypswd_pet1 = (PasswordInputView) inflate.findViewById(R.id.again_paypswd_pet1);
                PasswordInputView again_paypswd_pet2 = (PasswordInputView) inflate.findViewById(R.id.again_paypswd_pet2);

                Button bt_pay = (Button) inflate.findViewById(R.id.bt_pay);
                // A new focusable full-screen popup is built each time next is tapped.
                Selectpoince = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                Selectpoince.setAnimationStyle(R.style.ActionSheetDialogAnimation);
                Selectpoince.setTouchable(true);
                Selectpoince.setOutsideTouchable(false);
                Selectpoince.showAtLocation(inflate, Gravity.CENTER, 0, 0);
                // Dims the activity window to half opacity while the popup shows; the dismiss
                // listener puts it back to full.
                SetbackGround(0.5f);
                Selectpoince.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //pop隐藏后恢复背景透明度
                        SetbackGround(1f);
                    }
                });


                bt_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String again_paypswd_pet = again_paypswd_pet1.getText().toString();
                        String again_paypswd_pet_2 = again_paypswd_pet2.getText().toString();

                        // Input is turned away here only when both fields are empty. If one field
                        // is filled and the other is empty, the equality check below reports a
                        // mismatch instead.
                        if (TextUtils.isEmpty(again_paypswd_pet) && TextUtils.isEmpty(again_paypswd_pet_2)) {
                            ToastUtil.showToast(getActivity(), "输入的密码不能为空");
                            return;
                        } else {
                            if (again_paypswd_pet.equals(again_paypswd_pet_2)) {
                                smsCode = ed_verification.getText().toString();

                                // Only the uppercased MD5 digest of the password is sent and
                                // stored, never the plain text.
                                String passwordMd5 = MD5.md5(again_paypswd_pet).toUpperCase();
                                getmodify(ed_verification.getText().toString(), passwordMd5);
                                // Kept so onSuccess can save the same hash once the server accepts
                                // it.
                                newPayPassword = passwordMd5;
                                Selectpoince.dismiss();
                            } else {
                                ToastUtil.showToast(getActivity(), "两次输入的密码不相同");
                            }
                        }
                    }
                });

                break;


        }
    }

    PopupWindow Selectpoince;

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque and 0.5 is half dimmed.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = f;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * 获取验证码
     */
    private void getCode(boolean isLogin) {
        // The code is sent to the current user's mobile number.
        RequestParams params = new RequestParams("com.action.api.v1.customer.sendsmscode");
        params.addData("mobile", UserCenter.getCcr_mobile());
        params.addData("mt_temp_token", "MT_TEMP_TOKEN_PLACEHOLDER");
        httpReq(true, params);
    }

    private String newPayPassword;

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        if (params.getBiz().equals("com.action.api.v1.customer.sendsmscode")) {
            startTime();
        } else if (params.getBiz().equals("com.action.api.v2.wallet.updatepaypass")) {
            // The new hash is saved locally only after the server confirms the update.
            SPUtils.put(getActivity(), "password", newPayPassword);
            ToastUtil.showToast(getActivity(), "支付密码修改成功");
            getActivity().finish();
        }
    }

    /**
     * Seconds left in the resend countdown; startTime sets it back to 60 each time.
     */
    int count = 60;
    Timer timer;

    public void startTime() {
        // Cancelling first means a second successful request starts a new countdown instead of
        // running two timers.
        cancleTime();
        if (timer == null) {
            timer = new Timer();
        }
        count = 60;
        // Ticks begin at once and repeat every 1000 ms. Timer runs on its own thread, so each tick
        // is posted to handler to touch the views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_verification.setEnabled(false);
                        tv_verification.setTextColor(getResources().getColor(R.color.set_text));
                        // The shown value comes before the decrement. The first tick shows 60, and
                        // the tick that shows 1 brings count to 0 and resets the button, so 60
                        // seconds are shown in all.
                        tv_verification.setText(count + "秒后重发");
                        count--;
                        if (count <= 0) {
                            cancleTime();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Puts the button back to its enabled state and text. It can be called when no timer exists,
     * since the null check skips the cancel.
     */
    public void cancleTime() {
        tv_verification.setEnabled(true);
        tv_verification.setText("获取验证码");
        tv_verification.setTextColor(getResources().getColor(R.color.bg_red_unselect2));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops any running countdown before the fragment is destroyed.
        cancleTime();
        super.onDestroy();
    }

    /**
     * Load-more and refresh have no use on this screen; the empty bodies only meet the interfaces.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Sends the account's mobile number, the SMS code and the hashed new password as cw_password.
     */
    private void getmodify(String Smsnumber, String pas) {
        RequestParams params = new RequestParams("com.action.api.v2.wallet.updatepaypass");

        params.addData("usr_account", UserCenter.getCcr_mobile());
        params.addData("sms_code", Smsnumber);


        params.addData("cw_password", pas);
        params.addData("mt_temp_token", "MT_TEMP_TOKEN_PLACEHOLDER");
        httpReq(true, params);
    }
}
