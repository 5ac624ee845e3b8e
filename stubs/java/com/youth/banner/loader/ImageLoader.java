// Stand-in for youth banner 1.x's ImageLoader (not served by any registry): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** ImageLoaderInterface for plain ImageView pages; subclasses load the image (Glide etc.). */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
