/*
 * Reacts to IM connection drops. onDisconnected forwards every error code to a Handler. For the
 * two codes it handles, the Handler acts only while a user is logged in. It shows a dialog that
 * leads to LoginActivity, broadcasts "login_refresh" and clears the stored user. Any other code is
 * ignored.
 */
package com.dalrebex.user.logsystem.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalrebex.user.R;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.dialognew.CommomDialogN;
import com.dalrebex.user.view.dialognew.OnCloseListener;
import com.hyphenate.EMConnectionListener;

/**
 * IM 聊天 监听器
 */
public class MyConnectionListener implements EMConnectionListener {

    private Context context;

    public MyConnectionListener(Context context) {
        this.context = context;
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the thread whose Looper
     * was current when this listener was constructed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 206: // 用户在另一台设备登陆了

                    // The login check stops a repeated disconnect from showing a second dialog
                    // once the user has been removed.
                    if (UserCenter.isLogin()) {
                        showReloginDialog("账号在其他设备登录了");

                        // In this case the broadcast goes out before removeUser. In case 207, the
                        // user is removed first.
                        context.sendBroadcast(new Intent("login_refresh"));

                        UserCenter.removeUser();
                    }
                    break;

                case 207: // 帐户被移除

                    if (UserCenter.isLogin()) {

                       UserCenter.removeUser();

                       showReloginDialog("账号下线了，请重新登录。");

                       context.sendBroadcast(new Intent("login_refresh"));
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Confirming the dialog opens LoginActivity and then dismisses the dialog.
     */
    private void showReloginDialog(String message) {
        CommomDialogN dialog = new CommomDialogN(context);
            dialog.setTitle("账户异常提醒").settextcolol(R.color.select)
            .setcontext(message).setPositiveButton("去登陆")
            .setTitleba(R.drawable.imlogin)
            .setListener(new OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    dialog.dismiss();
                }
            }).show();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {
        // msg.what carries the raw error code. Only 206 and 207 lead to any action.
        handler.sendEmptyMessage(error);
    }
}
