/*
 * Holds the details of one group purchase. The activity data and order data arrive as JSON array
 * strings in actInfo and orderInfo, and jsonActInfo and jsonOrderInfo copy the first element of
 * each into typed fields. getendLog then combines fields from both parses to compute an end time
 * through TimeUtil, so for the effective-time branch both parse methods must run before it.
 * Participants are kept as GroupUserBean objects in item, and several getters turn empty or "null"
 * text into "".
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.util.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailsBean {

    private String cp_id;
    /**
     * Starts at 0; jsonActInfo also sets it to 0 when the key is missing, because optInt falls
     * back to 0.
     */
    private int coa_usernum = 0;//当前参与的人数
    private String ct_create_time;//拼团开启时间

    private String coa_desc;//拼团描述
    private String cp_create_time;//拼团加入时间
    private String coa_name;//拼团名字
    private String coa_pic;//拼团图片
    private String sim_target_price;//目标价格
    private String coa_price;//开团价格
    private String sim_name;//商品名
    private String sim_id;

    public String getCoa_effective_time() {
        return coa_effective_time;
    }

    public void setCoa_effective_time(String coa_effective_time) {
        this.coa_effective_time = coa_effective_time;
    }

    private String coa_effective_time;//有效期

    public String getSim_id() {
        return sim_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    public String getCp_is_master() {
        return cp_is_master;
    }

    public void setCp_is_master(String cp_is_master) {
        this.cp_is_master = cp_is_master;
    }

    private String cp_is_master;//是否是开团者
    private String coa_endtime;//拼团参与结束时间
    private String coa_starttime;//拼团参与开始时间


    private String ct_id;
    private String ct_coa_id;
    private String ct_status;

    /**
     * Prefers coa_effective_time. When it holds text other than "" or "null", it is parsed with
     * Integer.valueOf (for example "30" becomes 30) and passed with ct_create_time to
     * TimeUtil.addDateMinut, whose result TimeUtil.dataOne converts. Otherwise a usable
     * coa_endtime goes through TimeUtil.datatimeOne. With neither, 0 is returned. Non-numeric text
     * in coa_effective_time makes Integer.valueOf throw NumberFormatException. This reads the raw
     * ct_create_time field, not the trimmed getter.
     */
    public long getendLog(){
        long endLog = 0;
        if(!TextUtils.isEmpty(coa_effective_time) &&!coa_effective_time.equals("null")){
            endLog = TimeUtil.dataOne(TimeUtil.addDateMinut(ct_create_time,Integer.valueOf(coa_effective_time))) ;
        }else if(!TextUtils.isEmpty(coa_endtime) &&!coa_endtime.equals("null")){
            endLog = TimeUtil.datatimeOne(coa_endtime);
        }

        return endLog;
    }
    /**
     * Reads only index 0 of the actInfo array. An empty array or empty actInfo leaves every field
     * untouched. Malformed JSON, or a first element that is not an object, throws JSONException
     * before any assignment, so the fields are overwritten all together or not at all. optString
     * yields "" for a missing key and the text "null" for a JSON null, which getCoa_name,
     * getCoa_pic and getendLog screen out.
     */
    public void jsonActInfo(){
        JSONObject temp;
        if(!TextUtils.isEmpty(actInfo)){
            try {
                JSONArray json = new JSONArray(actInfo);
                if(json.length()>0){
                    temp = json.getJSONObject(0);
                    coa_usernum=temp.optInt("coa_usernum");
                    cp_id=temp.optString("cp_id");
                    coa_name=temp.optString("coa_name");
                    sim_target_price=temp.optString("sim_target_price");
                    coa_desc=temp.optString("coa_desc");
                    cp_create_time=temp.optString("cp_create_time");
                    coa_pic=temp.optString("coa_pic");
                    coa_price=temp.optString("coa_price");
                    coa_endtime=temp.optString("coa_endtime");
                    coa_starttime=temp.optString("coa_starttime");
                    sim_name=temp.optString("sim_name");
                    sim_id=temp.optString("sim_id");
                    cp_is_master=temp.optString("cp_is_master");
                    coa_effective_time=temp.optString("coa_effective_time");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as jsonActInfo applied to orderInfo. The ct_create_time set here is the start
     * point getendLog uses when coa_effective_time is present.
     */
    public void jsonOrderInfo(){
        JSONObject orderTemp;
        if(!TextUtils.isEmpty(orderInfo)){
            try {
                JSONArray orderJson = new JSONArray(orderInfo);
                if(orderJson.length()>0){
                    orderTemp = orderJson.getJSONObject(0);
                    ct_id=orderTemp.optString("ct_id");
                    ct_status=orderTemp.optString("ct_status");
                    ct_coa_id=orderTemp.optString("ct_coa_id");
                    ct_create_time=orderTemp.optString("ct_create_time");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public  String getCoa_notice() {
        return coa_notice;
    }

    public void setCoa_notice(String coa_notice) {
        this.coa_notice = coa_notice;
    }

    //购买须知
    private  String coa_notice;


    public String getSim_name() {
        return sim_name;
    }

    public void setSim_name(String sim_name) {
        this.sim_name = sim_name;
    }

    public String getCoa_endtime() {
        return coa_endtime;
    }

    public void setCoa_endtime(String coa_endtime) {
        this.coa_endtime = coa_endtime;
    }


    public String getCoa_starttime() {
        return coa_starttime;
    }

    public void setCoa_starttime(String coa_starttime) {
        this.coa_starttime = coa_starttime;
    }


    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }

    public String getCt_status() {
        return ct_status;
    }

    public void setCt_status(String ct_status) {
        this.ct_status = ct_status;
    }

    public String getCt_coa_id() {
        return ct_coa_id;
    }

    public void setCt_coa_id(String ct_coa_id) {
        this.ct_coa_id = ct_coa_id;
    }

    /**
     * Drops the last two characters; a 21-character value comes back as its first 19. Null or
     * empty gives "". A one-character value gives substring a negative end index, and substring
     * then throws StringIndexOutOfBoundsException. The field itself stays untrimmed.
     */
    public String getCt_create_time() {
        if (!TextUtils.isEmpty(ct_create_time)) {
            return ct_create_time.substring(0,ct_create_time.length() -2 );
        }

        return "";
    }

    public void setCt_create_time(String ct_create_time) {
        this.ct_create_time = ct_create_time;
    }


    public int getCoa_usernum() {
        return coa_usernum;
    }

    public void setCoa_usernum(int coa_usernum) {
        this.coa_usernum = coa_usernum;
    }

    public String getCp_id() {
        return cp_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }

    /**
     * Null, empty or the literal "null" all become "".
     */
    public String getCoa_name() {
        return !TextUtils.isEmpty(coa_name) && !coa_name.equals("null") ? coa_name : "";
    }

    public void setCoa_name(String coa_name) {
        this.coa_name = coa_name;
    }

    public String getSim_target_price() {
        return sim_target_price;
    }

    public void setSim_target_price(String sim_target_price) {
        this.sim_target_price = sim_target_price;
    }

    public String getCoa_desc() {
        return coa_desc;
    }

    public void setCoa_desc(String coa_desc) {
        this.coa_desc = coa_desc;
    }

    public String getCp_create_time() {
        return cp_create_time;
    }

    public void setCp_create_time(String cp_create_time) {
        this.cp_create_time = cp_create_time;
    }

    public String getCoa_pic() {
        return !TextUtils.isEmpty(coa_pic) && !coa_pic.equals("null") ? coa_pic : "";
    }

    public void setCoa_pic(String coa_pic) {
        this.coa_pic = coa_pic;
    }

    public String getCoa_price() {
        return coa_price;
    }

    public void setCoa_price(String coa_price) {
        this.coa_price = coa_price;
    }

    public String getActInfo() {
        return actInfo;
    }

    public void setActInfo(String actInfo) {
        this.actInfo = actInfo;
    }

    public ArrayList<GroupUserBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<GroupUserBean> item) {
        this.item = item;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing GroupDetailsBean to be created
     * and keeps a reference to it. getCcr_avatar maps null or empty to "".
     */
    public class GroupUserBean {
        private String ccr_name;
        private String ccr_avatar;
        private String cp_id;
        private String cp_user_id;

        public String getCcr_avatar() {
            return TextUtils.isEmpty(ccr_avatar) ? "" : ccr_avatar;
        }

        public void setCcr_avatar(String ccr_avatar) {
            this.ccr_avatar = ccr_avatar;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public String getCp_id() {
            return cp_id;
        }

        public void setCp_id(String cp_id) {
            this.cp_id = cp_id;
        }

        public String getCp_user_id() {
            return cp_user_id;
        }

        public void setCp_user_id(String cp_user_id) {
            this.cp_user_id = cp_user_id;
        }
    }

    /**
     * These hold raw JSON text. Setting them parses nothing; the matching json method must be
     * called before the derived fields are filled.
     */
    private String actInfo;
    private ArrayList<GroupUserBean> item;
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }



}
