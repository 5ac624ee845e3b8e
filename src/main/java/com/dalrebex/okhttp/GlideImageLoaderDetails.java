/*
 * A banner image loader for items that must be IndexGG objects: it loads getAix_photo with Glide,
 * and any other item type throws ClassCastException.
 */
package com.dalrebex.okhttp;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalrebex.user.bean.IndexGG;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品详情轮播图：条目为IndexGG，用Glide加载其图片
 */
public class GlideImageLoaderDetails extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((IndexGG) path).getAix_photo()).into(imageView);
    }
}
