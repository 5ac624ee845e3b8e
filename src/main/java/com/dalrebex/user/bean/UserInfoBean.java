/*
 * Carries the personal center counts and balance as public string fields in a Serializable class,
 * with no accessors or defaults.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    /**
     * 个人中心返回信息
     */
    /**
     * 绿币数
     */
    public String totalBlock;
    /**
     * 余额
     */
    public String cw_balance;
    /**
     * 评论
     */
    public String commentCount;
    /**
     * 收藏
     */
    public String favoriteCount;
    /**
     * 足迹
     */
    public String footMarkCount;
}
