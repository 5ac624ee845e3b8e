/*
 * Declares four void callbacks; pullUpOk takes a boolean and setisBgshow an int.
 */
package com.dalrebex.user.selfmedia.listener;

/**
 * @function 足迹
 */

public interface MeadiaFootprintListener {

    void pullUpOk(boolean b);
    void dropDown();
    void nothingLeft();
    void setisBgshow(int value);
}
