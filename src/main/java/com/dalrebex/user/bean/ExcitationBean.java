/*
 * Holds an int count and a list of item records, each with its own coupon list. All fields are
 * public and set directly, and the prices, rates and counts inside each record are strings.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExcitationBean implements Serializable {
    public ArrayList<ExcitationModel> items;
    public int count;
    /**
     * As a non-static inner class, each instance keeps a reference to an enclosing ExcitationBean.
     */
    public class ExcitationModel{
        public String sim_id;
        public String sim_photo;
        public String sim_name;
        public String sim_sku;
        public String sim_shop_id;
        public String sim_source_price;
        public String sim_target_price;
        public String sim_sale_count;
        public String sim_first_rate;
        public String sim_second_rate;
        public String shop_name;
        public ArrayList<CouponsBean> sim_coupons;
    }
    public class CouponsBean {
        public String cpr_name;
        public String cpr_full;
        public String cpr_cash;
        public String cpr_value_type;
    }
}
