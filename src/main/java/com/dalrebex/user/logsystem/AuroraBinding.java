/*
 * Binds a push alias and tag through JPush. Messages posted to mHandler call
 * JPushInterface.setAliasAndTags, and mAliasCallback receives the result. When the result code is
 * 6002 and the device is connected, the callback posts the stored alias/tag pair again one minute
 * later. The constructor taking an array resumes push and stores that pair in a static field that
 * every instance shares.
 */
package com.dalrebex.user.logsystem;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.util.ExampleUtil;

import java.util.Set;
import java.util.TreeSet;

public class AuroraBinding {
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_APP_token = 1002;

    /**
     * Static, so the pair from the most recently constructed AuroraBinding(arr) is the one every
     * instance retries with.
     */
    private static String[] arrs;

    //绑定别名
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // obj must be the alias String; tags are passed as null, so only the alias is
                    // sent.
                    JPushInterface.setAliasAndTags(MyApplication.getIns(), (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_APP_token:
                    // obj must be a String[] of at least two entries, the alias first and then the
                    // single tag.
                    String[] strings= (String[]) msg.obj;
                    Set<String> sets=new TreeSet<>();
                    sets.add(strings[1]);
                    JPushInterface.setAliasAndTags(MyApplication.getIns(),strings[0],sets,mAliasCallback);
                    break;

                default:
            }
        }
    };

    //绑定回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("System.out", "success");
                    System.out.println("绑定成 共");

                    break;
                case 6002:
                    Log.e("System.out", "timeout. Try");
                    System.out.println("失败");

                    try {
                        if (ExampleUtil.isConnected(MyApplication.getIns())) {
                            // If no array was ever stored, arrs is null and the catch swallows the
                            // exception, so no retry is scheduled.
                            if (arrs.length>0){
                                // A delay of 1000 * 60 ms is one minute; the retry reports back to
                                // this same callback, so each further 6002 while connected
                                // schedules another one.
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_APP_token, arrs), 1000 * 60);
                            }
                        }
                    }catch (Exception e){

                    }
                    break;

                default:
            }


        }
    };


    public AuroraBinding() {
    }

    public AuroraBinding(String[] arr) {
        JPushInterface.resumePush(MyApplication.getIns());
        System.out.println( JPushInterface.isPushStopped(MyApplication.getIns())+"========================");
        arrs=arr;
    }
}
