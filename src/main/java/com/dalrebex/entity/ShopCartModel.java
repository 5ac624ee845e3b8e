/*
 * Serializable record of public fields: an identifier, a name, distance text and a list of nested
 * goods entries.
 */
package com.dalrebex.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCartModel implements Serializable {

    public String dsp_id;
    public String dsp_name;
    public String distance;
    public List<ShopCartGoodsModel> goods_items;

    /**
     * Non-static inner class, so each instance needs an enclosing ShopCartModel and serializing
     * one also writes that outer object.
     */
    public class ShopCartGoodsModel implements Serializable{
        public String sim_name;
        public String sim_target_price;
        public String sim_photo;
    }

}
