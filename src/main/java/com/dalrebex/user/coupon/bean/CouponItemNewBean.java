/*
 * Holds one coupon as parsed from JSON into public string fields, with getters that turn those
 * fields into display text based on cpr_value_type and the claim state.
 */
package com.dalrebex.user.coupon.bean;

import android.text.TextUtils;


import com.dalrebex.user.util.Arith;

public class CouponItemNewBean {

    public String cpr_id;
    public String cpr_name;
    public String cpr_desc;
    public String cpr_type_id;
    public String cpr_child_type_id;
    public String cpr_value_type;
    public String cpr_cash;
    public String cpr_full;
    public String cpr_time_num;
    public String cpr_way;
    public String isreceived;

    public String dsp_id;
    public String dsp_name;
    public String dsp_photo;

    /**
     * Type "0" multiplies cpr_cash by 10 through Arith and appends 折. Type "1" rounds cpr_cash to
     * two places after ¥. Type "2" shows cpr_cash as is after ¥. An empty or other type gives "".
     */
    public String getValue() {
        if (!TextUtils.isEmpty(cpr_value_type)) {
            if (cpr_value_type.equals("0")) {
                return Arith.mul(cpr_cash, "10") + "折";
            } else if (cpr_value_type.equals("1")) {
                return "¥" + String.valueOf(Arith.roundString1(cpr_cash, 2));
            } else if (cpr_value_type.equals("2")) {
                return "¥" + cpr_cash;
            }
        }
        return "";
    }

    /**
     * For type "2" the description is rebuilt and stored back into cpr_desc, e.g. cpr_full "100"
     * and cpr_cash "20" give 满100减20. Other types return cpr_desc as parsed.
     */
    public String getDesc() {
        if (!TextUtils.isEmpty(cpr_value_type)) {
            if (cpr_value_type.equals("2")) {
                cpr_desc = "满" + cpr_full + "减" + cpr_cash;
            }
        }
        return cpr_desc;
    }

    /**
     * cpr_way is read without a null check, so it must be set. Way "2" always shows the claim
     * label whatever isreceived holds. Otherwise isreceived "1" shows 已领取.
     */
    public String getLshow() {
        if (cpr_way.equals("2")) {
            return "立即领取";
        }
        if (!TextUtils.isEmpty(isreceived) && isreceived.equals("1")) {
            return "已领取";
        }
        return "立即领取";
    }
}
