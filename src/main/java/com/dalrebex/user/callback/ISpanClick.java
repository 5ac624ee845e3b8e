/*
 * Callback fired with the index of the tapped span.
 */
package com.dalrebex.user.callback;

//点击接口
public interface ISpanClick {
    void onClick(int spanIndex);
}
