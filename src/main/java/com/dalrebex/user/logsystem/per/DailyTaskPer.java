/*
 * Presenter for the daily sign-in screen, reporting through DailyTaskListener. getIsSignIn loads
 * the sign-in state and caches it in signInState. setSignIn posts a sign-in, then updates that
 * cached state, reports the new reward and refreshes the block data through getDataInfo. One
 * parameter map is shared by all three requests and is cleared before each one. setSignIn relies
 * on getIsSignIn having succeeded first. onDestroy drops the references so that late callbacks
 * skip the UI.
 */
package com.dalrebex.user.logsystem.per;

import android.content.Context;

import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.logsystem.listener.DailyTaskListener;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.pay.bean.AreadyBlockBean;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class DailyTaskPer {

    private DailyTaskListener listener;


    private Map<String, Object> map;
    private Context context;
    private DailyTaskBean signInState;

    private LoadingDialog loadingDialog;


    /**
     * Leaves every field null. The request methods need the two-argument constructor, which
     * creates the map and the loading dialog.
     */
    public DailyTaskPer (){}


    public DailyTaskPer (Context context,DailyTaskListener listener){

        this.listener =listener;
        this.context = context;

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancel(false);

        map = new HashMap<>();

    }



    public void getDataInfo (){

        // Clearing first removes keys from the previous request. The "type" key added below would
        // otherwise stay in the map for the sign-in calls.
        map.clear();

        map.put("user_id",UserCenter.getCcr_id());
        map.put("type","0");

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.cash.getBlockInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                //数据页初始化

                AreadyBlockBean data = ParseUtil.getIns().parseFromJson(json, AreadyBlockBean.class);

                if (listener != null){
                    listener.showDataText(data);
                    // Success and failure both reset the sign-in flag to false. Only success also
                    // passes the parsed data.
                    listener.setIsSignIn(false);
                }

            }

            @Override
            public void loadFailure(String msg) {

                if (listener != null){
                    listener.setIsSignIn(false);
                }

            }
        });
    }



    /**  获取签到信息 */
    public void getIsSignIn (){

        map.clear();
        map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.winepower.getwinepower", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                // The bean is cached here so setSignIn can update it. The first value reported to
                // the listener is true when is_sign is "0", meaning today is not signed yet.
                signInState = ParseUtil.getIns().parseFromJson(json, DailyTaskBean.class);
                int signCount = signInState.getSignCount() ;
                String cionCount = signInState.getCionCount(signCount);
                if(listener != null){

                    listener.showDailyIn(signInState.getIs_sign().equals("0"),""+ cionCount,signInState);

                }
            }

            @Override
            public void loadFailure(String msg) {
                // On failure, signInState keeps its previous value, which is null if no load has
                // succeeded. A later setSignIn then only dismisses the dialog after its reply.
                ToastUtils.showToast(context,msg);

            }
        });
    }



    public void setSignIn (){

        // Returns early when already signed. Expects getIsSignIn to have succeeded first, because
        // the success callback below uses signInState.
        if (signInState != null && signInState.getIs_sign().equals("1"))
            return;
        map.clear();

        map.put("user_id", UserCenter.getCcr_id());
        // The dialog is dismissed on every path of both callbacks, including when the listener is
        // gone.
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.winepower.signIn", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                // When no state was ever loaded, the reply cannot be applied, so only the dialog
                // is closed.
                if (signInState == null) {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog();
                    return;
                }
                // Marking the day signed locally makes a second setSignIn return at the top
                // without sending a request.
                signInState.setIs_sign("1");

                // For example, a count of 6 becomes 7 and shows "19". A count of 7 becomes 8,
                // wraps to 1 and shows "29".
                signInState.setSignCount(signInState.getSignCount()+1);
                int signCount = signInState.getSignCount();
                String cionCount = signInState.getCionCount(signCount);
                if (listener != null) {

                    // The first argument is now false, because is_sign was just set to "1".
                    listener.showDailyIn(signInState.getIs_sign().equals("0"),""+ cionCount,signInState);
                    // The block data is refreshed only while a listener is attached.
                    getDataInfo();
                    if (signInState != null)
                      signInState.setIs_sign("1");
                }

                if (loadingDialog != null)
                    loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String msg) {
                if (loadingDialog != null)
                    loadingDialog.dismissDialog();
            }
        });
    }


    /**
     * After this, callbacks find listener null and skip the UI. Any request method called
     * afterwards finds map null.
     */
    public void onDestroy(){
        map = null;
        listener= null;
        loadingDialog = null;
        signInState= null ;

    }
}
