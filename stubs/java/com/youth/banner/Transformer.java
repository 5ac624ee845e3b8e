// Stand-in for youth banner 1.x's Transformer (not served by any registry): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DepthPageTransformer;

/** Page animations for Banner.setBannerAnimation. */
public class Transformer {
    public static final Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}
