/*
 * Holds a group listing: two counts and a list of SmallGroupItemBean entries. Each entry works out
 * values for display: whether the current user, read from UserCenter, appears in its
 * comma-separated cp_ids, when the entry ends, how many places remain, and which name to show.
 * Several getters replace null or empty fields with "" or "0", so views can show them without null
 * checks.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;

public class SmallGroupBean {

    private int col_user_count;
    private int teamcount;
    private ArrayList<SmallGroupItemBean> items;

    public int getCol_user_count() {
        return col_user_count;
    }

    public void setCol_user_count(int col_user_count) {
        this.col_user_count = col_user_count;
    }

    public int getTeamcount() {
        return teamcount;
    }

    public void setTeamcount(int teamcount) {
        this.teamcount = teamcount;
    }

    public ArrayList<SmallGroupItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<SmallGroupItemBean> items) {
        this.items = items;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing SmallGroupBean to be created.
     */
    public class SmallGroupItemBean {

        private String ccr_avatar;
        private String ccr_id;
        private String ccr_mobile;
        private String ccr_username;
        private String cp_ids;
        private String ct_create_time;
        private String ct_id;
        private String ct_status;
        private int ct_user_count;
        private String coa_effective_time;
        private String co_id;
        /**
         * Starts true and changes only through setEffective.
         */
        private boolean isEffective = true;
        private String ccr_name;

        /**
         * True only when cp_ids is non-empty and one of its comma-separated entries equals the
         * current user's id. A null or empty cp_ids gives false.
         */
        public boolean isusetid() {
            if (!TextUtils.isEmpty(cp_ids)) {
                String userId = UserCenter.getCcr_id();
                for (String id : cp_ids.split(",")) {
                    // Trimming lets the list "7, 8" match user 8; a null userId never matches,
                    // because the trimmed entry is never null.
                    if (TextUtils.equals(id.trim(), userId)) {
                        return true;
                    }
                }
            }
            return false;
        }

        // The earlier of (create time + effective minutes) and the given end time
        public long getGroupenTime(String endtime) {
            // Needs both the create time and the effective minutes; a non-numeric
            // coa_effective_time makes Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(ct_create_time) && !TextUtils.isEmpty(coa_effective_time)) {
                // Example: created at 10:00 with effective minutes "30" gives 10:30, so an endtime
                // of 11:00 returns the 10:30 value and an endtime of 10:15 returns the 10:15
                // value. getCt_create_time logs each time it is called here.
                long creatime = TimeUtil.dataOne(TimeUtil.addDateMinut(getCt_create_time(), Integer.valueOf(coa_effective_time)));
                long time = TimeUtil.datatimeOne(endtime);
                return creatime >= time ? time : creatime;
            } else if (!TextUtils.isEmpty(endtime)) {
                return TimeUtil.datatimeOne(endtime);
            } else {
                // Zero when neither the create and effective times nor endtime are given.
                return 0;
            }
        }

        /**
         * Remaining places are count minus ct_user_count, so "5" with 3 members gives "2", and
         * more members than count gives a negative string; a non-numeric count throws
         * NumberFormatException. With an empty count, ct_status is returned instead, and a null
         * ct_status becomes the string "null".
         */
        public String getRemapop(String count) {
            if (!TextUtils.isEmpty(count)) {
                return String.valueOf(Integer.valueOf(count) - ct_user_count);
            } else
                return ct_status + "";
        }

        public boolean isEffective() {
            return isEffective;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }

        public String getCp_ids() {
            return cp_ids;
        }

        public void setCp_ids(String cp_ids) {
            this.cp_ids = cp_ids;
        }

        public String getCo_id() {
            return TextUtils.isEmpty(co_id) ? "" : co_id;
        }

        public void setCo_id(String co_id) {
            this.co_id = co_id;
        }

        public String getCoa_effective_time() {
            return TextUtils.isEmpty(coa_effective_time) ? "0" : coa_effective_time;
        }

        public void setCoa_effective_time(String coa_effective_time) {
            this.coa_effective_time = coa_effective_time;
        }

        /**
         * Logs the value through LogUtils on every call, including calls from getGroupenTime, and
         * returns "0" in place of a null or empty time.
         */
        public String getCt_create_time() {
            LogUtils.e(TextUtils.isEmpty(ct_create_time) ? "时间：0" : "时间：" + ct_create_time);
            return TextUtils.isEmpty(ct_create_time) ? "0" : ct_create_time;
        }

        public void setCt_create_time(String ct_create_time) {
            this.ct_create_time = ct_create_time;

        }

        public int getCt_user_count() {
            return ct_user_count;
        }

        public void setCt_user_count(int ct_user_count) {
            this.ct_user_count = ct_user_count;
        }

        public String getCcr_id() {
            return ccr_id;
        }

        public void setCcr_id(String ccr_id) {
            this.ccr_id = ccr_id;
        }

        public String getCcr_avatar() {
            return TextUtils.isEmpty(ccr_avatar) ? "" : ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getCt_id() {
            return ct_id;
        }

        public void setCt_id(String ct_id) {
            this.ct_id = ct_id;
        }

        public String getCcr_mobile() {
            return ccr_mobile;
        }

        public void setCcr_mobile(String ccr_mobile) {
            this.ccr_mobile = ccr_mobile;
        }

        public String getCcr_username() {
            return ccr_username;
        }

        public void setCcr_username(String ccr_username) {
            this.ccr_username = ccr_username;
        }
        /**
         * Prefers ccr_name and falls back to ccr_username when ccr_name is empty; a name that
         * StringUtil.isMobileNO accepts goes through StringUtil.setPhoneData before it is
         * returned.
         */
        public String getCcr_name() {

            String name = TextUtils.isEmpty(ccr_name) ? ccr_username : ccr_name;

            if (StringUtil.isMobileNO(name)){
                return StringUtil.setPhoneData(name);

            }else {
                return name;
            }
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public String getCt_status() {
            return ct_status;
        }

        public void setCt_status(String ct_status) {
            this.ct_status = ct_status;
        }
    }
}
