package com.dalrebex.user.callback;

import android.view.View;

/**
 * Each callback receives only the tapped View.
 */
public interface InterClick {
    //点赞
    void like(View view);

    //踩
    void Stepon(View view);

    //评论
    void commentClick(View view);

    //举报
    void Report(View view);

    //点击进入详情页面
    void Details(View view);

    //点击头像
    void Avatar(View view);

    //点击分享
    void shareClick(View view);

    //点击关注
    void Attention(View view);
}
