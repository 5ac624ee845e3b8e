package com.dalrebex.user.fragment.newhome;

import com.dalrebex.user.bean.Settingsbean;
import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.pay.bean.AreadyBlockBean;

/**
 * Implemented by PersonalNewCenterFragment, which passes itself into PersonalNewCenterPer so the
 * request results can update its header and list.
 */
public interface PersonalNewCenterListener {
    /**
     * 显示用户个人信息数据
     *
     * @param settingsbean 个人数据bean
     */
    void showUserData(Settingsbean settingsbean);

    /**
     * 显示购物车数量
     *
     * @param car_number 购物车数量
     */
    void showCarNu(String car_number);


    /**
     * 签到信息展示
     *
     * @param resultBody 每日任务bean
     */
    void showinepower(DailyTaskBean resultBody);


    /**
     * 显示钱包金额
     *
     * @param walletCount 钱包金额
     */
    void showWallentCount(String walletCount);

    /**
     * 显示代币数量
     *
     * @param resultBody 代币信息bean
     */
    void setAreadyBlock(AreadyBlockBean resultBody);
}
