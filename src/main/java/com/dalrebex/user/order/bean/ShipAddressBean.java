/*
 * Wraps a list of shipping address items; the list stays null until setItems is called.
 */
package com.dalrebex.user.order.bean;

import java.util.ArrayList;

public class ShipAddressBean {

    private ArrayList<ShipAddressItemBean> items;

    public ArrayList<ShipAddressItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ShipAddressItemBean> items) {
        this.items = items;
    }


}
