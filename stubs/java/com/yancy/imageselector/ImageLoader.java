// Stand-in for ImageSelector's ImageLoader (not served by any registry): the loader type ImageConfig.Builder takes.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/** Shows the image at path in imageView; supplied by the app (e.g. backed by Glide). */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
