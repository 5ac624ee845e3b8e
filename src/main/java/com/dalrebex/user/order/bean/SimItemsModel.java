/*
 * Serializable record of an item's id, number and price, all kept as strings, so it can be placed
 * in an Intent extra or a Bundle.
 */
package com.dalrebex.user.order.bean;

import java.io.Serializable;

public class SimItemsModel implements Serializable{
    public String sim_id;
    public String sim_number;
    public String sim_price;

    public SimItemsModel(String sim_id, String sim_number, String sim_price) {
        this.sim_id = sim_id;
        this.sim_number = sim_number;
        this.sim_price = sim_price;
    }

    /**
     * Debug text with each field quoted, for example SimItemsModel{sim_id='1', sim_number='2',
     * sim_price='3.5'}.
     */
    @Override
    public String toString() {
        return "SimItemsModel{" +
                "sim_id='" + sim_id + '\'' +
                ", sim_number='" + sim_number + '\'' +
                ", sim_price='" + sim_price + '\'' +
                '}';
    }
}
