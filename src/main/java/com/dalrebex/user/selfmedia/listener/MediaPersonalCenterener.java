/*
 * Declares two callbacks: one receives a MeaiaUserBean, the other a boolean attention status.
 */
package com.dalrebex.user.selfmedia.listener;

import com.dalrebex.user.selfmedia.bean.MeaiaUserBean;

/**
 * @function 关注
 */

public interface MediaPersonalCenterener {

    void showData(MeaiaUserBean meaiaUserBean);
    void modifyAttention(boolean attentionStatus);
}
