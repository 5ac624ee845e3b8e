/*
 * Builds a bottom popup with a grid of share targets and sends the chosen share through ShareSDK.
 * initShareParams must run before an item is tapped, because share reads shareModel and
 * shareParams. Position 0 shares to WeChat friends, either as a mini-program through ShareApplets
 * when the model asks for it or as a normal share; position 1 goes to WeChat Moments; any other
 * position does nothing. Every tap dismisses the popup, and results go to the listener given to
 * setPlatformActionListener.
 */
package com.dalrebex.user.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalrebex.user.R;
import com.dalrebex.user.teamwork.ShareApplets;

import java.util.HashMap;

public class SharePopupWindow extends PopupWindow {
    private Platform.ShareParams shareParams;
    private Context context;
    private ShareModel shareModel;//分享模型
    private ShareApplets shareApplets;//分享小程序模型
    private PlatformActionListener platformActionListener;//分享回调
    private String wechattype="";

    /**
     * Only the context is stored; the layout is built later in showShareWindow.
     */
    public SharePopupWindow(Context contexts) {
        this.context = contexts;
    }

    /**
     * 设置分享监听器
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    //显示界面
    public void showShareWindow() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.share_gridview);
        ShareAdapter sharAdapter = new ShareAdapter(context);
        gridView.setAdapter(sharAdapter);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // 将布局文件设置给popupWindow
        this.setContentView(contentView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        this.setFocusable(true);
        // 设置动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置背景颜色
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x0000000);
        this.setBackgroundDrawable(dw);
        //点击事件
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * 单击事件
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The grid position is used directly as the channel, so ShareAdapter's item order must
            // match the 0 and 1 mapping in share and getPlatform.
            share(i);
            pop.dismiss();
        }
    }

    /**
     * 分享信息，0 为微信好友，1 为朋友圈
     */
    private void share(int channel) {
        if (channel == 0) {
            //小程序分享
            if (shareModel.isApplets()) {
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                shareApplets();
                if (platformActionListener != null) {
                    platform.setPlatformActionListener(platformActionListener);
                    platformActionListener.onComplete(platform, channel, new HashMap<String, Object>());
                }
            } else {
                // Normal share: the listener is attached before share so ShareSDK reports the
                // result to it.
                Platform platform = ShareSDK.getPlatform(getPlatform(channel));
                if (platformActionListener != null) {
                    platform.setPlatformActionListener(platformActionListener);
                }
                platform.share(shareParams);
            }

        } else if (channel == 1) {
            Platform platform = ShareSDK.getPlatform(getPlatform(channel));
            if (platformActionListener != null) {
                platform.setPlatformActionListener(platformActionListener);
            }
            platform.share(shareParams);
        }

    }

    /**
     * 初始化默认分享内容
     */
    public void initShareParams(ShareModel shareModels) {
        // A null model leaves shareModel and shareParams unset, so the fields keep whatever an
        // earlier call gave them.
        if (shareModels != null) {

            this.shareModel = shareModels;
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(1);
            // Only the last setShareType call takes effect, so the params carry type 4.
            sp.setShareType(4);
            sp.setTitle(shareModel.getTitle());
            sp.setText(shareModels.getText());
            sp.setUrl(shareModels.getUrl());
            sp.setImageUrl(shareModels.getImageUrl());
            shareParams = sp;
        }

    }

    /**
     * 分享小程序
     */
    private void shareApplets() {
        // Created on the first mini-program share and reused after that.
        if (shareApplets==null) {
            shareApplets=new ShareApplets(context);
        }

        // The mini-program reuses the model's normal image url, with its own name, path, url and
        // data fields.
        shareApplets.bind4(shareModel.getImageUrl(),shareModel.getNameApplets(),shareModel.getPathurlApplets(),shareModel.getUrlApplets(),shareModel.getDataApplets());
    }

    /**
     * 获取分享平台名称
     */
    private String getPlatform(int index) {
        // Indexes other than 0 and 1 give an empty name; share only calls this with 0 or 1.
        String platform = "";
        switch (index) {
            case 0:
                platform = Wechat.NAME;
                break;
            case 1:
                platform = WechatMoments.NAME;
                break;
        }

        return platform;
    }


}
