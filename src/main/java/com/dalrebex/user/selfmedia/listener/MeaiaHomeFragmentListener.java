/*
 * Declares five void callbacks; shwNoDataBg takes a boolean and reScrollTop an int visibility.
 */
package com.dalrebex.user.selfmedia.listener;

/**
 * @function 自媒体首页界面的Listener回调
 */

public interface MeaiaHomeFragmentListener {

    void pullUpOk(boolean isBottom);
    void nothingLeft();
    void dropDown();
    void shwNoDataBg(boolean isTrue);
    void reScrollTop(int visibility);
}
