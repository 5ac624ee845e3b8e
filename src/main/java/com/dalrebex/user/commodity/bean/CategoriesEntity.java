/*
 * Data holder for a store listing: a count plus a list of store entries. Each entry carries the
 * store's own fields, several goods and gift lists, coupon and shop-item lists, and two view-state
 * flags. Accessors return or store the list references directly, so editing a returned list
 * changes the entry itself. The only getter with logic is getDsp_is_send, which maps an empty
 * value to "0". The nested ShopItemBean and CouponsBean types keep every value as a string,
 * including prices and counts, so callers must parse them.
 */
package com.dalrebex.user.commodity.bean;

import com.dalrebex.user.bean.NearbyStoreBean;
import com.dalrebex.user.bean.PinkBean;
import com.dalrebex.utils.StringUtils;

import java.util.List;

public class CategoriesEntity {

    /**
     * Kept apart from dsp_items and never checked against its size, so it can differ from the list
     * length.
     */
    public int count;
    /**
     * May be null when nothing has filled it; callers must check before iterating.
     */
    public List<DspItemsBean> dsp_items;

    /**
     * One store entry. The snake_case fields are read through plain getters and setters, so
     * renaming a field also changes the name seen by any reflection-based serializer.
     */
    public static class DspItemsBean {

        /**
         * The three goods lists and buyGifts reuse the item types of NearbyStoreBean, so changes
         * to those types also affect this entry.
         */
        private List<NearbyStoreBean.GoodsBean> goodsDesc;
        private List<NearbyStoreBean.GoodsBean> goodsNew;
        private List<NearbyStoreBean.GoodsBean> goodsKill;
        private List<NearbyStoreBean.GiftBean> buyGifts;
        /**
         * Held as a list of PinkBean; its shape is defined outside this class.
         */
        private List<PinkBean> pink_data;
        private String first_discount_name;
        private String order_gifts_name;

        /**
         * Public and also exposed through accessors, so it can be written without going through
         * the setter.
         */
        public String  dsp_send_type;
        public String getDsp_send_type() {
            return dsp_send_type;
        }

        public void setDsp_send_type(String dsp_send_type) {
            this.dsp_send_type = dsp_send_type;
        }

        /**
         * View-state flag that starts false. It is separate from showMore below, and setting one
         * does not touch the other.
         */
        private boolean itemShowMore=false;
        public boolean isItemShowMore() {
            return itemShowMore;
        }

        public void setItemShowMore(boolean itemShowMore) {
            this.itemShowMore = itemShowMore;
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


        /**
         * Getter returns "0" for null or empty, so callers never see an empty value, but the
         * stored field stays as it was.
         */
        private String dsp_is_send;
        public String getDsp_is_send() {
            if(StringUtils.isEmpty(dsp_is_send)){
                return "0";
            }
            return dsp_is_send;
        }

        public void setDsp_is_send(String dsp_is_send) {
            this.dsp_is_send = dsp_is_send;
        }


        /**
         * A second expand flag, independent of itemShowMore; it defaults to false.
         */
        private boolean showMore;
        public void setShowMore(boolean showMore){
            this.showMore=showMore;
        }

        public boolean isShowMore(){
            return showMore;
        }
        /**
         * Most store fields are strings, while dsp_sale_count is an int and dsp_star is a float,
         * so they default to 0 when unset rather than null.
         */
        private String dsp_wifi;
        private String dsp_id;
        private String dsp_photo;
        private int dsp_sale_count;
        private String dsp_send_full;
        private String dsp_sendcharge;
        private String distance;
        private String dsp_name;
        private String dsp_park;
        private String dsp_start_send;
        /**
         * Float rating. An unset value reads as 0.0, not as missing.
         */
        private float dsp_star;
        private String dsp_address;
        private String dsp_mobile;
        private String dsp_phone;
        /**
         * Coupon summaries for this store, built from CouponsBean; the list may be null.
         */
        private List<CouponsBean> dsp_coupons;
        /**
         * Product entries shown under the store, built from ShopItemBean; the list may be null.
         */
        private List<ShopItemBean> shopItem;

        public String getDsp_wifi() {
            return dsp_wifi;
        }

        public void setDsp_wifi(String dsp_wifi) {
            this.dsp_wifi = dsp_wifi;
        }

        public String getDsp_id() {
            return dsp_id;
        }

        public void setDsp_id(String dsp_id) {
            this.dsp_id = dsp_id;
        }

        public String getDsp_photo() {
            return dsp_photo;
        }

        public void setDsp_photo(String dsp_photo) {
            this.dsp_photo = dsp_photo;
        }

        public int getDsp_sale_count() {
            return dsp_sale_count;
        }

        public void setDsp_sale_count(int dsp_sale_count) {
            this.dsp_sale_count = dsp_sale_count;
        }

        public String getDsp_send_full() {
            return dsp_send_full;
        }

        public void setDsp_send_full(String dsp_send_full) {
            this.dsp_send_full = dsp_send_full;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDsp_sendcharge() {
            return dsp_sendcharge;
        }

        public void setDsp_sendcharge(String dsp_sendcharge) {
            this.dsp_sendcharge = dsp_sendcharge;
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

        public String getDsp_start_send() {
            return dsp_start_send;
        }

        public void setDsp_start_send(String dsp_start_send) {
            this.dsp_start_send = dsp_start_send;
        }

        public String getDsp_address() {
            return dsp_address;
        }

        public void setDsp_address(String dsp_address) {
            this.dsp_address = dsp_address;
        }

        public float getDsp_star() {
            return dsp_star;
        }

        public void setDsp_star(float dsp_star) {
            this.dsp_star = dsp_star;
        }

        public String getDsp_mobile() {
            return dsp_mobile;
        }

        public void setDsp_mobile(String dsp_mobile) {
            this.dsp_mobile = dsp_mobile;
        }

        public String getDsp_phone() {
            return dsp_phone;
        }

        public void setDsp_phone(String dsp_phone) {
            this.dsp_phone = dsp_phone;
        }

        public List<CouponsBean> getDsp_coupons() {
            return dsp_coupons;
        }

        public void setDsp_coupons(List<CouponsBean> dsp_coupons) {
            this.dsp_coupons = dsp_coupons;
        }

        public List<ShopItemBean> getShopItem() {
            return shopItem;
        }

        public void setShopItem(List<ShopItemBean> shopItem) {
            this.shopItem = shopItem;
        }

        /**
         * One product row. Ids, prices, sales count and score are all strings, so sorting or
         * arithmetic needs explicit parsing.
         */
        public static class ShopItemBean {
            private String sim_id;
            /**
             * Target and source prices are separate strings; nothing here compares them or derives
             * one from the other.
             */
            private String sim_target_price;
            private String sim_name;
            private String sim_shop_id;
            private String sim_source_price;
            private String sim_photo;
            private String sim_sale_count;
            private String sim_score;

            public void setSim_score(String sim_score) {
                this.sim_score = sim_score;
            }

            public String getSim_score() {
                return sim_score;
            }

            public void setSim_sale_count(String sim_sale_count) {
                this.sim_sale_count = sim_sale_count;
            }

            public String getSim_sale_count() {
                return sim_sale_count;
            }

            public void setSim_id(String sim_id) {
                this.sim_id = sim_id;
            }

            public String getSim_id() {
                return sim_id;
            }

            public void setSim_shop_id(String sim_shop_id) {
                this.sim_shop_id = sim_shop_id;
            }

            public String getSim_shop_id() {
                return sim_shop_id;
            }

            public String getSim_target_price() {
                return sim_target_price;
            }

            public void setSim_target_price(String sim_target_price) {
                this.sim_target_price = sim_target_price;
            }

            public String getSim_name() {
                return sim_name;
            }

            public void setSim_name(String sim_name) {
                this.sim_name = sim_name;
            }

            public String getSim_source_price() {
                return sim_source_price;
            }

            public void setSim_source_price(String sim_source_price) {
                this.sim_source_price = sim_source_price;
            }

            public String getSim_photo() {
                return sim_photo;
            }

            public void setSim_photo(String sim_photo) {
                this.sim_photo = sim_photo;
            }
        }

        /**
         * Coupon summary with four string fields. Cash and threshold amounts are not parsed here.
         */
        public static class CouponsBean {
            private String cpr_cash;
            private String cpr_value_type;
            private String cpr_name;
            /**
             * Kept as a string like cpr_cash; empty or non-numeric text is the caller's to handle.
             */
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
