/*
 * Declares three void callbacks, with pullUpOk taking one boolean.
 */
package com.dalrebex.user.selfmedia.listener;

/**
 * @function 评论
 */

public interface MeaiaCommListener {

    void pullUpOk(boolean b);
    void dropDown();
    void nothingLeft();
}
