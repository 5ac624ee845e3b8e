/*
 * Holds a list of stores, each with coupons, goods lists and two lists of product entries, plus a
 * few getters that turn raw string fields into display text. The outer BuyingDeliBean carries two
 * lists of BuyingDeliItmeBean and a count, and each store entry owns lists of BuyingItmeBean and
 * CouponsBean. The nested types are inner (non-static) classes, so each instance is tied to an
 * instance of the class that encloses it. Most members are plain fields with accessors. The logic
 * sits in getDspSend, getDsp_cpi, getdsp_wifi, getdsp_park, getsim_block and getNewPrcie, which
 * only read fields and change no state.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.fragment.newhome.MultipleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * count starts at 0 and is not derived from either list, so it changes only when something assigns
 * it directly.
 */
public class BuyingDeliBean {
    public ArrayList<BuyingDeliItmeBean> items;
    public int count = 0;

    /**
     * Holds the same element type as items. Nothing in this class reads either list, so which one
     * holds data is up to the code that fills it.
     */
    public ArrayList<BuyingDeliItmeBean> item;


    /**
     * One store entry. Being an inner class, it can only be created through an enclosing
     * BuyingDeliBean instance, e.g. outer.new BuyingDeliItmeBean().
     */
    public class BuyingDeliItmeBean {

        public String dsp_send_type;
        private List<CouponsBean> dsp_coupons;
        /**
         * Defaults to false. Within this class it is read only through isShowMore.
         */
        private boolean showMore;
        public String dsp_id;
        public String dsp_latitude;
        public String dsp_longitude;
        public String dsp_name;

        private String dsp_park;
        /**
         * Defaults to "0" rather than null, so getDsp_wifi returns "0" until setDsp_wifi assigns
         * another value, which may be null.
         */
        private String dsp_wifi = "0";

        public String dsp_photo;
        public String dsp_sendcharge;
        public String dsp_start_send;

        public String dsp_send_full;
        public String dsp_is_send;
        public String dsp_sale_count;
        /**
         * Starts as an empty string, so getDistance returns "" rather than null unless null is set
         * explicitly.
         */
        public String distance = "";//距离


        private List<NearbyStoreBean.GoodsBean> goodsDesc;

        private List<NearbyStoreBean.GoodsBean> goodsNew;
        private List<PinkBean> pink_data;
        private List<NearbyStoreBean.GoodsBean> goodsKill;

        private List<NearbyStoreBean.GiftBean> buyGifts;


        private String first_discount_name;
        private String order_gifts_name;

        public String juli;

        public int dsp_hascoupon;

        /**
         * items and sim_items share the BuyingItmeBean type, and on their elements getNewPrcie
         * decides which price field is shown.
         */
        public ArrayList<BuyingItmeBean> items;
        public ArrayList<BuyingItmeBean> sim_items;

        /**
         * Stored raw, while getDsp_cpi wraps it in display text, so reading it back through the
         * getter does not return what setDsp_cpi stored.
         */
        public String dsp_cpi = "";
        public float dsp_star = 0;


        public String getDsp_send_type() {
            return dsp_send_type;
        }

        public void setDsp_send_type(String dsp_send_type) {
            this.dsp_send_type = dsp_send_type;
        }

        public List<CouponsBean> getDsp_coupons() {
            return dsp_coupons;
        }

        public void setDsp_coupons(List<CouponsBean> dsp_coupons) {
            this.dsp_coupons = dsp_coupons;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public List<NearbyStoreBean.GoodsBean> getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(List<NearbyStoreBean.GoodsBean> goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public List<NearbyStoreBean.GoodsBean> getGoodsNew() {
            return goodsNew;
        }

        public void setGoodsNew(List<NearbyStoreBean.GoodsBean> goodsNew) {
            this.goodsNew = goodsNew;
        }

        public List<PinkBean> getPink_data() {
            return pink_data;
        }

        public void setPink_data(List<PinkBean> pink_data) {
            this.pink_data = pink_data;
        }

        public List<NearbyStoreBean.GoodsBean> getGoodsKill() {
            return goodsKill;
        }

        public void setGoodsKill(List<NearbyStoreBean.GoodsBean> goodsKill) {
            this.goodsKill = goodsKill;
        }

        public List<NearbyStoreBean.GiftBean> getBuyGifts() {
            return buyGifts;
        }

        public void setBuyGifts(List<NearbyStoreBean.GiftBean> buyGifts) {
            this.buyGifts = buyGifts;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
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

        public String getDsp_is_send() {
            return dsp_is_send;
        }

        public void setDsp_is_send(String dsp_is_send) {
            this.dsp_is_send = dsp_is_send;
        }

        public String getDsp_sale_count() {

            return dsp_sale_count;
        }

        public void setDsp_sale_count(String dsp_sale_count) {
            this.dsp_sale_count = dsp_sale_count;
        }

        public void setDsp_id(String dsp_id) {
            this.dsp_id = dsp_id;
        }

        public void setDsp_latitude(String dsp_latitude) {
            this.dsp_latitude = dsp_latitude;
        }

        public void setDsp_longitude(String dsp_longitude) {
            this.dsp_longitude = dsp_longitude;
        }


        public String getDsp_name() {
            return dsp_name;
        }

        public void setDsp_name(String dsp_name) {
            this.dsp_name = dsp_name;
        }

        public String getDsp_park() {
            return dsp_park;
        }

        public void setDsp_park(String dsp_park) {
            this.dsp_park = dsp_park;
        }


        public String getDsp_photo() {
            return dsp_photo;
        }

        public void setDsp_photo(String dsp_photo) {
            this.dsp_photo = dsp_photo;
        }

        public String getDsp_sendcharge() {
            return dsp_sendcharge;
        }

        public void setDsp_sendcharge(String dsp_sendcharge) {
            this.dsp_sendcharge = dsp_sendcharge;
        }

        public String getDsp_wifi() {
            return dsp_wifi;
        }

        public void setDsp_wifi(String dsp_wifi) {
            this.dsp_wifi = dsp_wifi;
        }

        public String getDsp_start_send() {
            return dsp_start_send;
        }

        public void setDsp_start_send(String dsp_start_send) {
            this.dsp_start_send = dsp_start_send;
        }

        public String getDsp_send_full() {
            return dsp_send_full;
        }

        public void setDsp_send_full(String dsp_send_full) {
            this.dsp_send_full = dsp_send_full;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDsp_cpi(String dsp_cpi) {
            this.dsp_cpi = dsp_cpi;
        }

        public void setDsp_star(float dsp_star) {
            this.dsp_star = dsp_star;
        }

        public void setDsp_hascoupon(int dsp_hascoupon) {
            this.dsp_hascoupon = dsp_hascoupon;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public ArrayList<BuyingItmeBean> getSim_items() {
            return sim_items;
        }

        public void setSim_items(ArrayList<BuyingItmeBean> sim_items) {
            this.sim_items = sim_items;
        }

        public void setItems(ArrayList<BuyingItmeBean> items) {
            this.items = items;
        }

        public float getDsp_star() {
            return dsp_star;
        }

        public int getDsp_hascoupon() {
            return dsp_hascoupon;
        }

        public ArrayList<BuyingItmeBean> getItems() {
            return items;

        }

        public String getDsp_latitude() {
            return dsp_latitude;
        }

        public String getDsp_longitude() {
            return dsp_longitude;
        }

        public String getDsp_id() {
            return dsp_id;
        }

        /**
         * Null-safe counterpart of getDsp_wifi. TextUtils.isEmpty treats null and "" alike, so
         * both come back as "", while any other value, such as the default "0", is returned
         * unchanged.
         */
        public String getdsp_wifi() {

            return TextUtils.isEmpty(dsp_wifi) ? "" : dsp_wifi;

        }

        /**
         * Applies the same null-to-empty rule as getdsp_wifi to dsp_park. getDsp_park, by
         * contrast, returns the raw field, which may be null.
         */
        public String getdsp_park() {
            return TextUtils.isEmpty(dsp_park) ? "" : dsp_park;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * Builds per-person price text: for dsp_cpi "35" the result is "¥35/人", and for null or ""
         * it returns "", never null.
         */
        public String getDsp_cpi() {
            String cpi = "";
            if (!TextUtils.isEmpty(dsp_cpi)) {
                cpi = "¥" + dsp_cpi + "/人";
            }
            return cpi;
        }

        /**
         * Joins up to three optional parts (start price, delivery charge and the send-full amount)
         * and puts "|" only between parts that are present. Example: dsp_start_send "20",
         * dsp_sendcharge "" and dsp_send_full "99" give "起送 ¥20|满99包邮". If all three are empty or
         * null, the result is "".
         */
        public String getDspSend() {

            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(dsp_start_send)) {
                stringBuilder.append("起送 ¥" + dsp_start_send);
            }
            // The first separator needs both neighbours present, so a lone start price or a lone
            // charge never gets a stray bar.
            if (!TextUtils.isEmpty(dsp_start_send) && !TextUtils.isEmpty(dsp_sendcharge)) {
                stringBuilder.append("|");
            }
            if (!TextUtils.isEmpty(dsp_sendcharge)) {
                stringBuilder.append("配送 ¥" + dsp_sendcharge);
            }
            // The second separator goes before the send-full part whenever any earlier part
            // exists. This covers the case where only the charge is set, e.g. "配送 ¥5|满99包邮".
            if ((!TextUtils.isEmpty(dsp_start_send) || !TextUtils.isEmpty(dsp_sendcharge)) && !TextUtils.isEmpty(dsp_send_full)) {
                stringBuilder.append("|");
            }
            if (!TextUtils.isEmpty(dsp_send_full)) {
                stringBuilder.append("满" + dsp_send_full + "包邮");
            }
            return stringBuilder.toString();
        }


        /**
         * One product entry of a store, carrying sim_* fields and coa_* fields, and getNewPrcie
         * picks between coa_price and sim_target_price. As an inner class of BuyingDeliItmeBean,
         * it needs a store instance to be created.
         */
        public class BuyingItmeBean {


            public String coa_drawnum;
            public String coa_endtime;
            public String coa_price;
            public String coa_starttime;
            public String coa_usernum;

            /**
             * Kept as the raw string: getSim_block returns it unchanged, while getsim_block
             * abbreviates large counts.
             */
            private String sim_block;

            public String sim_id;
            public String sim_name;
            public String sim_photo;
            public String sim_sale_count;
            public String sim_target_price;

            public String sim_price;
            public String sim_change_block;
            public String sim_source_price;

            public String sim_favorite_count;


            public String getSim_block() {
                return sim_block;
            }

            public void setSim_block(String sim_block) {
                this.sim_block = sim_block;
            }

            public String getSim_id() {
                return sim_id;
            }

            public void setSim_id(String sim_id) {
                this.sim_id = sim_id;
            }

            public String getSim_name() {
                return sim_name;
            }

            public void setSim_name(String sim_name) {
                this.sim_name = sim_name;
            }

            public String getSim_photo() {
                return sim_photo;
            }

            public void setSim_photo(String sim_photo) {
                this.sim_photo = sim_photo;
            }

            public String getSim_sale_count() {
                return sim_sale_count;
            }

            public void setSim_sale_count(String sim_sale_count) {
                this.sim_sale_count = sim_sale_count;
            }

            public String getSim_target_price() {
                return sim_target_price;
            }

            public void setSim_target_price(String sim_target_price) {
                this.sim_target_price = sim_target_price;
            }

            public String getSim_price() {
                return sim_price;
            }

            public void setSim_price(String sim_price) {
                this.sim_price = sim_price;
            }

            public String getSim_change_block() {
                return sim_change_block;
            }

            public void setSim_change_block(String sim_change_block) {
                this.sim_change_block = sim_change_block;
            }

            public String getSim_source_price() {
                return sim_source_price;
            }

            public void setSim_source_price(String sim_source_price) {
                this.sim_source_price = sim_source_price;
            }


            public String getCoa_drawnum() {
                return coa_drawnum;
            }

            public void setCoa_drawnum(String coa_drawnum) {
                this.coa_drawnum = coa_drawnum;
            }

            public String getCoa_endtime() {
                return coa_endtime;
            }

            public void setCoa_endtime(String coa_endtime) {
                this.coa_endtime = coa_endtime;
            }

            public String getCoa_price() {
                return coa_price;
            }

            public void setCoa_price(String coa_price) {
                this.coa_price = coa_price;
            }

            public String getCoa_starttime() {
                return coa_starttime;
            }

            public void setCoa_starttime(String coa_starttime) {
                this.coa_starttime = coa_starttime;
            }

            public String getCoa_usernum() {
                return coa_usernum;
            }

            public void setCoa_usernum(String coa_usernum) {
                this.coa_usernum = coa_usernum;
            }

            public String getSim_favorite_count() {
                return sim_favorite_count;
            }

            public void setSim_favorite_count(String sim_favorite_count) {
                this.sim_favorite_count = sim_favorite_count;
            }

            /**
             * Abbreviates the numeric string in sim_block using 万 units. Integer division by 10000
             * gives the leading figure, and any remainder adds "+". Examples: "25000" gives 2 with
             * remainder 5000, so "2万+"; "20000" gives "2万"; "9999" gives 0, so the original string
             * is returned; null or "" give "".
             */
            public String getsim_block() {
                if (!TextUtils.isEmpty(sim_block)) {
                    // Integer.valueOf throws NumberFormatException for text that is not a plain
                    // int, such as decimals or values above Integer.MAX_VALUE. Nothing in this
                    // method catches it.
                    int blockCount = Integer.valueOf(sim_block);
                    int tenThousands = blockCount / 10000;
                    String text = "";
                    // A negative count such as "-20000" gives -2 here, so it also falls through to
                    // the raw string.
                    if (tenThousands > 0) {
                        if (blockCount % 10000 > 0) {
                            text = tenThousands + "万+";
                        } else {
                            text = tenThousands + "万";
                        }
                        return text;
                    } else {
                        return sim_block;
                    }
                } else {
                    return "";
                }

            }

            /**
             * Prefixes the chosen price with "¥ " (note the space), choosing the field by
             * comparing type with MultipleItem.FIGHTING_GROUP. A null price field is concatenated
             * as the text "null", giving "¥ null".
             */
            public String getNewPrcie(int type) {

                // type 113 shows the coa price instead of the target price
                if (type == MultipleItem.FIGHTING_GROUP) {
                    return "¥ " + coa_price;
                } else {
                    return "¥ " + sim_target_price;
                }

            }
        }

        /**
         * Coupon entry whose four private string fields have plain accessors and no formatting, so
         * values reach callers exactly as stored.
         */
        public class CouponsBean {

            private String cpr_cash;
            private String cpr_value_type;
            private String cpr_name;
            private String cpr_full;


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
}
