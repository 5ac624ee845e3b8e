/*
 * List of winner entries, each of which can build a one-line winner message.
 */
package com.dalrebex.user.commodity.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.StringUtil;

import java.util.ArrayList;

public class HotListWinBen {
    public ArrayList<HotItemWinBen> item;

    public class HotItemWinBen{
        public String act_name;
        public String ccr_avatar;
        public String ccr_name;
        public String ccr_username;
        public String coa_name;
        /**
         * Uses coa_name when it is non-empty, otherwise act_name, and returns "" when both are
         * empty. ccr_name passes through StringUtil.setPhoneData before being inserted.
         */
        public String data(){
            if(!TextUtils.isEmpty(coa_name)){
                return "恭喜"+StringUtil.setPhoneData(ccr_name)+"在"+coa_name+"中获奖";
            }else if(!TextUtils.isEmpty(act_name)){
                return "恭喜"+StringUtil.setPhoneData(ccr_name)+"在"+act_name+"中获奖";
            }
            return "";
        }
    }
}
