/*
 * Loads and acts on one publisher's profile for a personal-center screen: getUserInfoData fetches
 * the profile and hands the parsed bean to the listener, setLikepublisher sends a follow toggle
 * and broadcasts the change on EventBus, and showShareView opens a share panel built from the
 * loaded profile. The publisher id used by the follow and share paths comes from setipr_id, so it
 * must be set first. A finished share by a logged-in user triggers a separate reward request.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.bean.MeaiaTagBean;
import com.dalrebex.user.selfmedia.bean.MeaiaUserBean;
import com.dalrebex.user.selfmedia.listener.MediaPersonalCenterener;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaPersonalCenterPer {
    private final LoadingDialog loadingDialog;
    private Context context;
    private MediaPersonalCenterener mediaPersonalCenterener;
    /**
     * Last successfully parsed profile; it stays null until getUserInfoData succeeds, and
     * showShareView does nothing while it is null.
     */
    private MeaiaUserBean meaiaUserBean;
    private ShareSort shareSort1;
    /**
     * Request parameters shared by getUserInfoData and setLikepublisher; each clears it first, so
     * it only holds the keys of the request built last.
     */
    private Map<String, Object> map;

    /**
     * Publisher id for the follow request and the share URL; getUserInfoData takes its own
     * argument and does not read or write this field.
     */
    private String ipr_id;

    public MediaPersonalCenterPer(Context context, MediaPersonalCenterener mediaPersonalCenterener) {
        this.context = context;
        this.mediaPersonalCenterener = mediaPersonalCenterener;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    public void setipr_id(String ipr_id) {
        this.ipr_id = ipr_id;
    }

    /**
     * Sends ipr_id, plus usr_id only when a user is logged in, so the same call works for guests.
     */
    public void getUserInfoData(String ipr_id) {
        map.clear();
        map.put("ipr_id", ipr_id);
        if (UserCenter.isLogin()) {
            map.put("usr_id", UserCenter.getCcr_id());
        }


        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.publisherInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String object) {
                meaiaUserBean = ParseUtil.getIns().parseFromJson(object, MeaiaUserBean.class);
                // A response that parses to null is dropped without a toast or callback, so the
                // screen keeps its previous state.
                if (meaiaUserBean != null) {
                    mediaPersonalCenterener.showData(meaiaUserBean);
                }
            }

            @Override
            public void loadFailure(String code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * user_followed is the state before the tap: true picks the first toast message and posts
     * collectiom false, and false picks the second and posts collectiom true.
     */
    public void setLikepublisher(final boolean user_followed) {
        map.clear();
        map.put("publisher_id", ipr_id);
        map.put("ccr_id", UserCenter.getCcr_id());
        loadingDialog.showDialog();

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.likepublisher", new LogRequestListener() {
            @Override
            public void loadSuccess(String object) {
                loadingDialog.dismissDialog();
                // The listener always receives true here, whichever direction the toggle went.
                mediaPersonalCenterener.modifyAttention(true);
                ToastUtils.showToast(context, user_followed ? "取消关注" : "关注成功");

                MeaiaTagBean bean = new MeaiaTagBean();
                bean.collectiom = !user_followed;
                bean.meaiaWhereGo = MeaiaTagBean.MEAIA_USER_HOME;
                bean.operating = MeaiaTagBean.MEAIA_ATTENTION;
                // Other screens subscribed to MeaiaTagBean learn the new follow state from this
                // event.
                EventBus.getDefault().post(bean);
            }

            @Override
            public void loadFailure(String code) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * 分享弹框
     */
    public void showShareView(View v) {
        if (meaiaUserBean != null) {
            // The panel is built once from the profile at first use and reused, so later profile
            // reloads do not change what is shared.
            if (shareSort1 == null) {
                ShareModel sm = new ShareModel();
                sm.setTitle("蕨林优选资讯-" + meaiaUserBean.ipr_name);
                sm.setImageUrl(meaiaUserBean.shareimage());
                sm.setText(meaiaUserBean.ipr_desc);
                sm.setUrl(StringUtil.getMeadiaUserUrl(ipr_id));
                shareSort1 = new ShareSort(context, sm, v, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        if (UserCenter.isLogin()) {
                            // Guests finish a share without the reward request.
                            shareGiveBlocks("infor");
                        }
                    }

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                    }
                });
            }
            shareSort1.shareShow(v);
        }
    }

    /**
     * Fire-and-forget: both the result and any failure are ignored.
     */
    private void shareGiveBlocks(String type) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserCenter.getCcr_id());
        param.put("type", type);
        ModelInternet.getInstance().CodeNumberGrowNew(param, "com.api.v1.block.giveBlock", new LogRequestListener() {
            @Override
            public void loadSuccess(String object) {

            }

            @Override
            public void loadFailure(String code) {
            }
        });
    }
}
