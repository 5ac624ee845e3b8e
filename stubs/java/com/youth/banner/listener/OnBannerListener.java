// Stand-in for youth banner 1.x's OnBannerListener (not served by any registry): only the members this app calls.
package com.youth.banner.listener;

/** Tap on the banner page at position (0-based, in the order of the images). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
