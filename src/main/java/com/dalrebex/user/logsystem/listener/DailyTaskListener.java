/*
 * Callbacks through which DailyTaskPer hands sign-in results and block data back to its
 * implementer.
 */
package com.dalrebex.user.logsystem.listener;

import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.pay.bean.AreadyBlockBean;

/**
 * 每日签到
 */
public interface DailyTaskListener {


    /**
     * signIn is true when today is not yet signed, and bd is the reward string from getCionCount.
     */
    void showDailyIn(boolean signIn, String bd , DailyTaskBean parseFromJson);

    void showDataText (AreadyBlockBean data);

    void dailyFish ();


    void setIsSignIn (boolean signIn);

}
