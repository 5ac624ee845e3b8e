/*
 * Serializable detail record for an activity, holding only public string fields.
 * setLotteryItemBean fills most of them from a LotteryBean item.
 */
package com.dalrebex.user.commodity.bean;

import com.dalrebex.user.bean.LotteryBean;

import java.io.Serializable;

public class HotDetailBean implements Serializable{
    public String act_desc;
    public String act_drawn_num;
    public String act_endtime;
    public String act_id;
    public String act_iscompleted;

    public String act_jump_type;
    public String act_limit_num;
    public String act_name;
    public String act_price;
    public String act_region;
    public String act_starttime;
    public String act_stt;
    public String act_title;
    public String act_title_pic;

    public String act_type;
    public String act_user_num;
    public String act_user_type;
    public String buy_num;
    public String me_buy_num;

    /**
     * Copies the fields from act_desc through act_region, act_starttime and act_stt through the
     * item's getters. act_title, act_title_pic, act_type, act_user_num, act_user_type, buy_num and
     * me_buy_num are not touched and keep their previous values.
     */
    public void setLotteryItemBean(LotteryBean.LotteryItemBean itemBean){
        act_desc = itemBean.getAct_desc();
        act_drawn_num = itemBean.getAct_drawn_num();
        act_endtime = itemBean.getAct_endtime();
        act_id = itemBean.getAct_id();
        act_iscompleted = itemBean.getAct_iscompleted();
        act_jump_type = itemBean.getAct_jump_type();
        act_limit_num = itemBean.getAct_limit_num();
        act_name = itemBean.getAct_name();
        act_price = itemBean.getAct_price();
        act_region = itemBean.getAct_region();

        // Both the start time and act_stt are taken straight from the item as strings.
        act_starttime=itemBean.getAct_starttime();
        act_stt=itemBean.getAct_stt();

        act_stt = itemBean.getAct_stt();
    }


}
