/*
 * Binds a network image into an ImageView through Glide. One resource serves as the loading
 * placeholder, the error image, and the image shown when the URL is empty.
 */
package com.dalrebex.user.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载（Glide），加载中和失败时显示占位图
 */
public class ImageLoadUitl {

    public static void bind(ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // No load is started for an Activity that is finishing or, on API 17 and later, destroyed,
        // because Glide rejects requests for a destroyed Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL shows the placeholder directly without going through Glide.
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
