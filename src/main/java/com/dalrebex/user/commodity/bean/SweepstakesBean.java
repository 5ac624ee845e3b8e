/*
 * Sweepstakes list with a count, where each entry holds string fields and a display flag.
 */
package com.dalrebex.user.commodity.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.TimeUtil;

import java.util.ArrayList;

public class SweepstakesBean {

    public ArrayList<SweepstakesItmeBean> item;
    public int count;

    public class SweepstakesItmeBean {
        /**
         * Every value here, counts and times included, is a string and must be parsed by the
         * caller.
         */
        public String coa_back_way, coa_city, coa_create_time, coa_desc, coa_drawnum,
                coa_effective_time, coa_endtime, coa_id, coa_name, coa_pic, coa_price, coa_product_id,
                coa_shop_id, coa_starttime, coa_status, coa_stt, coa_teamnum, coa_type, coa_usernum,
                coa_way, dsp_id, dsp_name,p_count,sale_count;

        /**
         * Ignores the entry's own fields and converts only the argument. It returns 0 for null or
         * empty input, otherwise the result of TimeUtil.datatimeOne.
         */
        public long getGroupenTime(String endTime) {
            long startTime = 0;
            if(!TextUtils.isEmpty(endTime)) {
                startTime = TimeUtil.datatimeOne(endTime);
            }
            return startTime;
        }

        public String sim_change_block;
        public String sim_ivtd_parent;

        public String sim_isgroom;
        public String sim_json;
        public boolean isShow=false;

    }
}
