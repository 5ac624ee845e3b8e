/*
 * Adapts Glide to the image selector's ImageLoader interface, loading a local path into the given
 * view.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * 图片选择器使用的图片加载器（Glide，本地路径）
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // centerCrop scales the image to fill the view and crops whatever overflows.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
