/*
 * A serializable holder of a couponcount int and a list of CouponModel records, all kept as public
 * fields that are set directly.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.List;

public class GiftsCouponBean implements Serializable{
    public List<CouponModel> items;

    /**
     * Kept apart from items.size() and defaults to 0 when never set.
     */
    public int couponcount;


        /**
         * As a non-static inner class, serializing one also writes out its enclosing
         * GiftsCouponBean.
         */
        public class CouponModel implements Serializable{
            public String tips;
            public String cpr_id;
            public String cpr_name;
            public String cpr_cash;
            public String cpr_value_type;
            public String cpr_desc;
            public String cpr_style;
            public String cpr_way;
            public String cpr_create_time;
            public String cpr_number;
            public String cpr_isnormal;
            public String cpr_end_time;
            public String cpr_type;
            public String cpr_shop_type;
            public String cpr_type_id;
            public String cpr_child_type_id;
            public String cpr_backgift_id;
            /**
             * The only boolean in the record, so it starts false, while isShow is a String that
             * starts null.
             */
            public boolean isLingqu;
            public String isShow;
            public String cpr_time_num;
        }
}
