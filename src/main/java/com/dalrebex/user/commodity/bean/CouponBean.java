/*
 * Coupon list with a separately supplied couponcount. All coupon fields are strings.
 */
package com.dalrebex.user.commodity.bean;

import java.util.ArrayList;

public class CouponBean {
    public ArrayList<CouponItemBean> item;
    public int couponcount;

    /**
     * Inner, non-static class, so it needs a CouponBean instance to construct. Amounts and
     * thresholds such as cpr_cash and cpr_full stay unparsed strings.
     */
    public class CouponItemBean{
        public String cp_value;
        public String cpr_cash;
        public String cpr_create_time;
        public String cpr_desc;
        public String cpr_full;
        public String cpr_id;
        public String cpr_isnormal;
        public String cpr_issuer_id;
        public String cpr_name;
        public String cpr_number;
        public String cpr_shop_type;
        public String cpr_style;
        public String cpr_time_num;
        public String cpr_type;
        public String cpr_value_type;
        public String cpr_way;
        public String tips;
        public String isShow;
    }

}
