// Stand-in for FlashView's FlashViewListener (not served by any registry): only the members this app calls.
package com.gc.flashview.listener;

/** Tap on a carousel page (index into the list given to setImageUris) and pager scroll-state changes. */
public interface FlashViewListener {
    void onClick(int position);

    void onPageScrollStateChanged(int state);
}
