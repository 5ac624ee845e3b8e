/*
 * Callbacks a screen implements to receive order detail, delivery contact and invoice text, and to
 * be told to close or launch an intent.
 */
package com.dalrebex.user.order.listener;

import android.content.Intent;

import com.dalrebex.user.bean.DetailsBean;

public interface SelfOrderLiener {
    public void getOrderSend(String name, String phone, String address);
    public void getOrderData(DetailsBean.DataBean dataBean);
    public void getOrderIncData(String title, String logo,String type,String type_num);
    public void finsh();
    public void jumpOrdertion(Intent intent);
}
