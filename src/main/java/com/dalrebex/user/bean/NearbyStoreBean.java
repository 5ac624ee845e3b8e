/*
 * Describes a page of nearby stores: a count and a list of NearbyStoreItmeBean entries. Each entry
 * holds store details, coupon, goods and gift lists, plus getters that build display text.
 * getDistance, getDspCpi and getDspSend format raw strings into labels, and the dsp_wifi, dsp_park
 * and dsp_hascoupon getters replace empty values with defaults. GoodsBean, GiftBean and
 * NearbyStoreTopItmeBean are inner classes of the outer NearbyStoreBean, while CouponsBean is
 * nested inside the item class.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyStoreBean
{
    /**
     * Kept separately from dsp_items; nothing here keeps it equal to the list size.
     */
    public int count;
    public ArrayList<NearbyStoreItmeBean> dsp_items;

    public class NearbyStoreItmeBean
{
    public String dsp_id;

    public String dsp_name;
    public String dsp_busi_area;
    public String dsp_address;

    private String dsp_hascoupon;

    /**
     * Starts as "0", so getdsp_wifi returns "0" unless the field is later given a null or empty
     * value, in which case it returns "".
     */
    private String dsp_wifi="0";
    private String dsp_park;

    /**
     * Initialised to an empty list and has no setter, so entries are added through the list
     * returned by getTopItmeBeanList.
     */
    public List<NearbyStoreTopItmeBean> topItmeBeanList=new ArrayList<>();
    public String dsp_is_send;
    public String dsp_comment_count;
    public float dsp_star;
    public String dsp_sale_count;
    public String dsp_sendcharge;
    public String dsp_start_send;
    public String dsp_send_full;
    public String distance;
    public String juli;
    public String dsp_cpi;
    public String dsp_dc_desc;
    public String dsp_isself;
    /**
     * An int kept apart from the string dsp_hascoupon; the two are read by different getters and
     * are not linked.
     */
    public int hascoupon;
    private List<CouponsBean> dsp_coupons;
    private List<PinkBean> pink_data;
    private List<GoodsBean> goodsDesc;
    private List<GoodsBean> goodsNew;
    private List<GoodsBean> goodsKill;
    private List<GiftBean> buyGifts;
    public String dsp_phone;
    public String dsp_mobile;
    public String is_dspcount;
    public String dsp_photo;
    public String dsp_send_type;
    private String first_discount_name;//首单优惠

    private String order_gifts_name;//下单赠送

    /**
     * Defaults to false and is changed only through setShowMore.
     */
    private boolean showMore;

    public String getDsp_send_type() {
        return dsp_send_type;
    }

    public void setDsp_send_type(String dsp_send_type) {
        this.dsp_send_type = dsp_send_type;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setDsp_address(String dsp_address) {
        this.dsp_address = dsp_address;
    }

    public void setDsp_busi_area(String dsp_busi_area) {
        this.dsp_busi_area = dsp_busi_area;
    }

    public List<GoodsBean> getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(List<GoodsBean> goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public List<GoodsBean> getGoodsNew() {
        return goodsNew;
    }

    public void setGoodsNew(List<GoodsBean> goodsNew) {
        this.goodsNew = goodsNew;
    }

    public List<PinkBean> getPink_data() {
        return pink_data;
    }

    public void setPink_data(List<PinkBean> pink_data) {
        this.pink_data = pink_data;
    }

    public List<GoodsBean> getGoodsKill() {
        return goodsKill;
    }

    public void setGoodsKill(List<GoodsBean> goodsKill) {
        this.goodsKill = goodsKill;
    }

    public List<GiftBean> getBuyGifts() {
        return buyGifts;
    }

    public void setBuyGifts(List<GiftBean> buyGifts) {
        this.buyGifts = buyGifts;
    }

    public String getDsp_is_send() {
        return dsp_is_send;
    }

    public void setDsp_is_send(String dsp_is_send) {
        this.dsp_is_send = dsp_is_send;
    }

    public String getFirst_discount_name() {
        return first_discount_name;
    }

    public void setFirst_discount_name(String first_discount_name) {
        this.first_discount_name = first_discount_name;
    }

    public String getOrder_gifts_name() {
        return order_gifts_name;
    }

    public void setOrder_gifts_name(String order_gifts_name) {
        this.order_gifts_name = order_gifts_name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<NearbyStoreTopItmeBean> getTopItmeBeanList() {
        return topItmeBeanList;
    }

    public String getdsp_wifi(){
        return TextUtils.isEmpty( dsp_wifi)?"": dsp_wifi;
    }
    public String getdsp_park(){
        return TextUtils.isEmpty( dsp_park)?"": dsp_park;
    }
    /**
     * Parses the string as a double and returns 0 when it is null or empty. A non-numeric value
     * makes Double.valueOf throw NumberFormatException.
     */
    public double getdsp_hascoupon(){
        return TextUtils.isEmpty( dsp_hascoupon)?0: Double.valueOf(dsp_hascoupon);
    }
    public String getDsp_sale_count() {
        return dsp_sale_count;
    }

    public String getDsp_sendcharge() {
        return dsp_sendcharge;
    }



    public String getDsp_id() {
        return dsp_id;
    }

    public String getDsp_address() {
        return dsp_address;
    }

    public String getDsp_busi_area() {
        return dsp_busi_area;
    }

    public String getDsp_comment_count() {
        return dsp_comment_count;
    }

    public float getDsp_star() {
        return dsp_star;
    }

    public String getDsp_cpi() {
        return dsp_cpi;
    }

    public String getDsp_dc_desc() {
        return dsp_dc_desc;
    }

    public String getDsp_isself() {
        return dsp_isself;
    }

    public int getHascoupon() {
        return hascoupon;
    }

    public String getDsp_mobile() {
        return dsp_mobile;
    }

    public String getDsp_name() {
        return dsp_name;
    }

    /**
     * Always appends the unit, so "1.2" becomes "1.2km" and a null distance becomes "nullkm".
     */
    public String getDistance() {
        return distance+"km";
    }

    /**
     * Wraps a non-empty value as "¥" + value + "/人", so "35" gives "¥35/人"; null or empty gives
     * "".
     */
    public String getDspCpi() {
        if(!TextUtils.isEmpty(dsp_cpi)) {
            return "¥"+dsp_cpi+"/人";
        }
        return "";
    }

    public List<CouponsBean> getDsp_coupons() {
        return dsp_coupons;
    }

    public void setDsp_coupons(List<CouponsBean> dsp_coupons) {
        this.dsp_coupons = dsp_coupons;
    }

    public String getDsp_send_full() {
        return dsp_send_full;
    }

    public String getDsp_start_send() {
        return dsp_start_send;
    }

    /**
     * Joins up to three parts with "|": one from dsp_start_send, one from dsp_sendcharge and one
     * from dsp_send_full, each added only when its field is non-empty. A separator goes in only
     * between parts that are both present. With "20", "5" and "50" the result is "起送 ¥20|配送
     * ¥5|满50包邮", with only send_full "50" it is "满50包邮", and with none set it is "".
     */
    public String getDspSend() {
        String dspSendString="";

        if(!TextUtils.isEmpty(dsp_start_send)) {
            dspSendString="起送"+" ¥"+dsp_start_send;
        }
        if(!TextUtils.isEmpty(dsp_start_send)&&!TextUtils.isEmpty(dsp_sendcharge)) {
            dspSendString+="|";
        }
        if(!TextUtils.isEmpty(dsp_sendcharge)) {
            dspSendString+="配送"+" ¥"+dsp_sendcharge;
        }
        // The second separator is needed only if an earlier part exists; without this check a lone
        // send_full part would start with "|".
        if((!TextUtils.isEmpty(dsp_start_send)||!TextUtils.isEmpty(dsp_sendcharge))&&!TextUtils.isEmpty(dsp_send_full)) {
            dspSendString+="|";
        }
        if(!TextUtils.isEmpty(dsp_send_full)) {
            dspSendString+="满"+dsp_send_full+"包邮";
        }
        return dspSendString;
    }


    /**
     * Non-static inner class of the item, holding four coupon fields with no defaults.
     */
    public class CouponsBean
    {
        private String cpr_cash;
        private String cpr_full;
        private String cpr_name;
        private String cpr_value_type;

        public String getCpr_cash() {
            return cpr_cash;
        }

        public void setCpr_cash(String cpr_cash) {
            this.cpr_cash = cpr_cash;
        }

        public String getCpr_value_type() {
            return cpr_value_type;
        }

        public void setCpr_value_type(String cpr_value_type) {
            this.cpr_value_type = cpr_value_type;
        }

        public String getCpr_name() {
            return cpr_name;
        }

        public void setCpr_name(String cpr_name) {
            this.cpr_name = cpr_name;
        }

        public String getCpr_full() {
            return cpr_full;
        }

        public void setCpr_full(String cpr_full) {
            this.cpr_full = cpr_full;
        }
    }
}
    /**
     * Creating one with new requires an enclosing NearbyStoreBean instance, as for the other two
     * inner classes below.
     */
    public class GoodsBean
    {
        public String gp_name;
        public String id;
    }
    public class GiftBean
    {
        public String bg_id;
        public String bg_name;
    }
    /**
     * Price and url pairs stored in topItmeBeanList; values are returned as set, with no
     * formatting.
     */
    public class NearbyStoreTopItmeBean
    {
        public String price;
        public String url;

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
