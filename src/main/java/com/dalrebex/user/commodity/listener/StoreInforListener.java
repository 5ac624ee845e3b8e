/*
 * Callbacks that deliver store data and a boolean created flag.
 */
package com.dalrebex.user.commodity.listener;

import com.dalrebex.user.bean.BussBeanNew;

public interface StoreInforListener {
    void showBusData(BussBeanNew bussBean);

    void setCrreate(boolean isCreate);
}
