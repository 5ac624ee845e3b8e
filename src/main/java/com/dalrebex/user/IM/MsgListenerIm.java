/*
 * Receives events from the Hyphenate chat SDK's message listener and turns each one into a toast
 * on the stored context. Receipt, recall, status-change and command events show one fixed text per
 * callback, however many messages the list holds. Received messages instead produce one toast per
 * message.
 */
package com.dalrebex.user.IM;

import android.content.Context;

import com.dalrebex.user.util.ToastUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class MsgListenerIm implements EMMessageListener {
    private Context context;
    public MsgListenerIm(){}
    public MsgListenerIm(Context context){
        this.context=context;
    }
    //收到透传消息
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        ToastUtils.showToast(context,"收到透传消息");
    }
    //消息状态的变动
    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        ToastUtils.showToast(context,"收消息状态变动");
    }
    //收到已送达回执
    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        ToastUtils.showToast(context,"收到已送达回执");
    }
    //收到已读回执
    @Override
    public void onMessageRead(List<EMMessage> list) {
        ToastUtils.showToast(context,"收到已读回执");
    }
    //消息被撤回
    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        ToastUtils.showToast(context,"消息被撤回");
    }
    //收到消息
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // One toast is shown per message in list order, using the body's toString; an empty list
        // shows nothing.
        for (int i=0;i<list.size();i++){
            EMMessage getmessage= list.get(i);
            ToastUtils.showToast(context,getmessage.getBody().toString());
        }

    }
}
