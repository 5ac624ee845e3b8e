/*
 * Bottom popup that offers two ways to share a product through ShareSDK. Each button builds a
 * ShareModel with a fixed title and promotional text, the product photo, a share URL from the
 * product id and mini-program name and path values, then closes the popup. The first button passes
 * the model to ShareApplets.bind4 and attaches the listener to the "Wechat" platform. The second
 * copies the model into Platform.ShareParams and calls share on the "WechatMoments" platform.
 * Results are not acted on, because every callback of the listener is empty.
 */
package com.dalrebex.user.popup;

import android.app.Activity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ShareApplets;
import com.dalrebex.user.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;

public class SharePopup extends BottomPopupView {
    private ShareSort shareSort;
    private GoodsBean bussBeans;
    /**
     * Kept as an Activity because ShareApplets and ShareSort take one.
     */
    private Activity activity;


    public SharePopup(Activity context, GoodsBean bussBeans) {
        super(context);
        activity = context;
        this.bussBeans = bussBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //微信分享
        findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked as a mini-program share, with its URL built from the "product" kind and
                // the product id.
                final ShareModel shareModel = new ShareModel();
                shareModel.setTitle("青禾优选");
                shareModel.setImageUrl(bussBeans.getSim_photo());
                shareModel.setText("你能想到的好酒,都在青禾优选。青禾优选作为专业的酒类销售平台,汇聚名品好酒,特供自营美酒,为用户 提供品类丰富的美酒佳酿。专享各大酒厂、酒企业直供货源,独创品牌白酒——禾丰·酱香白酒;澳洲自营酒庄大师 酿造,独创品牌红酒——禾丰·西拉葡萄酒。青禾优选让美酒无国界,让名酒跨地域,满足所有消费者的品酒需求");
                shareModel.setUrl(StringUtil.getCommShareUrl(bussBeans.getSim_id()));
                shareModel.setNameApplets(bussBeans.getSim_name());
                shareModel.setUrlApplets(StringUtil.getAppletsShareurl("product", bussBeans.getSim_id()));
                shareModel.setApplets(true);
                ShareApplets shareApplets = new ShareApplets(activity);
                // bind4 receives the model's image URL, mini-program name, path, URL and data, in
                // that order.
                shareApplets.bind4(shareModel.getImageUrl(),
                        shareModel.getNameApplets(),
                        shareModel.getPathurlApplets(),
                        shareModel.getUrlApplets(),
                        shareModel.getDataApplets());
                shareSort = new ShareSort(activity, shareModel, v, platformActionListener);
                Platform wechat = ShareSDK.getPlatform("Wechat");
                // The listener is set on the platform and then told of completion at once, with
                // code 0 and an empty map, instead of waiting for a platform callback.
                if (platformActionListener != null) {
                    wechat.setPlatformActionListener(platformActionListener);
                    platformActionListener.onComplete(wechat, 0, new HashMap<>());
                }
                dismiss();
            }
        });
        //朋友圈分享
        findViewById(R.id.share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShareModel shareModel = new ShareModel();
                shareModel.setTitle("青禾优选");
                shareModel.setImageUrl(bussBeans.getSim_photo());
                shareModel.setText("你能想到的好酒,都在青禾优选。青禾优选作为专业的酒类销售平台,汇聚名品好酒,特供自营美酒,为用户 提供品类丰富的美酒佳酿。专享各大酒厂、酒企业直供货源,独创品牌白酒——禾丰·酱香白酒;澳洲自营酒庄大师 酿造,独创品牌红酒——禾丰·西拉葡萄酒。青禾优选让美酒无国界,让名酒跨地域,满足所有消费者的品酒需求");
                shareModel.setUrl(StringUtil.getCommShareUrl(bussBeans.getSim_id()));
                shareModel.setNameApplets(bussBeans.getSim_name());
                shareModel.setUrlApplets(StringUtil.getAppletsShareurl("product", bussBeans.getSim_id()));
                shareModel.setApplets(true);
                Platform.ShareParams wechatMoments = new Platform.ShareParams();
                wechatMoments.setShareType(1);
                wechatMoments.setShareType(4);
                // Title, text, URL and image are copied from the model into the parameters that
                // share sends to the moments platform.
                wechatMoments.setTitle(shareModel.getTitle());
                wechatMoments.setText(shareModel.getText());
                wechatMoments.setUrl(shareModel.getUrl());
                wechatMoments.setImageUrl(shareModel.getImageUrl());
                shareSort = new ShareSort(activity, shareModel, v, platformActionListener);
                Platform platform2 = ShareSDK.getPlatform("WechatMoments");
                platform2.share(wechatMoments);
                dismiss();
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before any click; all three callbacks do
     * nothing.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

}
