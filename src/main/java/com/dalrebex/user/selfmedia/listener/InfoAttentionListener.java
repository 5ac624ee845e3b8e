/*
 * Declares three void callbacks, with pullUpOk taking one boolean.
 */
package com.dalrebex.user.selfmedia.listener;

/**
 * @function 资讯关注回调
 */

public interface InfoAttentionListener {

    void pullUpOk(boolean isBottom);
    void nothingLeft();
    void dropDown();

}
