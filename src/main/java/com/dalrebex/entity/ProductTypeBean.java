/*
 * Holds an int count and a list of ItemsBean records. Each record bundles many String fields, a
 * float dsp_star, an int sale_count, three lists of NearbyStoreBean.GoodsBean, one list of
 * NearbyStoreBean.GiftBean, one of PinkBean, a list of photo strings, and nested ShopItemBean and
 * CouponsBean lists. Every accessor only stores or returns a field, with no parsing, validation or
 * derived values. Each field therefore keeps its Java default of 0, false or null until its setter
 * runs, and callers reading the lists must handle null as well as empty.
 */
package com.dalrebex.entity;

import com.dalrebex.user.bean.NearbyStoreBean;
import com.dalrebex.user.bean.PinkBean;

import java.io.Serializable;
import java.util.List;

public class ProductTypeBean implements Serializable {

    /**
     * Stored independently of items: no code here sets it from items.size(), so a count of 10
     * alongside a three-element list is kept exactly as given.
     */
    private int count;
    /**
     * Null until setItems runs; the setter keeps the caller's list reference and getItems returns
     * that same object, so outside edits to the list show up here.
     */
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested class, so instances are built without any ProductTypeBean; it mixes lists of
     * goods and gift entries with the flat text fields declared further down.
     */
    public static class ItemsBean {

        /**
         * goodsDesc, goodsNew and goodsKill share the element type NearbyStoreBean.GoodsBean, so
         * the compiler cannot catch a list stored under the wrong field; only the getter used
         * tells them apart.
         */
        private List<NearbyStoreBean.GoodsBean> goodsDesc;
        private List<NearbyStoreBean.GoodsBean> goodsNew;
        /**
         * Its accessors keep the underscore spelling, getPink_data and setPink_data, unlike the
         * camel-case lists around it, so code that maps fields by accessor name must use that
         * exact form.
         */
        private List<PinkBean> pink_data;
        private List<NearbyStoreBean.GoodsBean> goodsKill;
        private List<NearbyStoreBean.GiftBean> buyGifts;
        /**
         * Defaults to false and changes only through setShowMore; nothing in this class derives it
         * from the sizes of the lists.
         */
        private boolean showMore;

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

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        private String dsp_is_send;
        /**
         * Public while its neighbours are private, so it can be written directly or through
         * setDsp_issend. It is a distinct field from dsp_is_send, and no method here copies a
         * value between the two, so each must be set on its own.
         */
        public String dsp_issend;
        private String first_discount_name;
        private String order_gifts_name;
        private String first_photo;
        private String dsp_wifi;
        private String dsp_comment_count;
        /**
         * Latitude and longitude are kept as text, so any numeric use must parse them and cope
         * with null or non-numeric input; for example "31.2" becomes 31.2 only after
         * Double.parseDouble.
         */
        private String dsp_latitude;
        private String dsp_longitude;
        /**
         * Stored as given; nothing here computes it from dsp_latitude and dsp_longitude, so it can
         * disagree with them.
         */
        private String distance;
        private String dsp_id;
        private String dsp_busi_area;
        private String dsp_send_full;
        private String dsp_park;
        private String dsp_cpi;
        private String dsp_name;
        private String dsp_sendcharge;
        private String dsp_start_send;
        private String dsp_address;
        /**
         * The only float field; together with the int sale_count it is the only numeric scalar
         * here. Every other scalar, including dsp_comment_count, stays a String that needs parsing
         * before arithmetic.
         */
        private float dsp_star;
        private String dsp_mobile;
        private String dsp_phone;
        /**
         * Reads 0 when never set, which cannot be told apart from a real zero.
         */
        private int sale_count;

        public String getDsp_is_send() {
            return dsp_is_send;
        }

        public void setDsp_is_send(String dsp_is_send) {
            this.dsp_is_send = dsp_is_send;
        }

        public String getDsp_issend() {
            return dsp_issend;
        }

        public void setDsp_issend(String dsp_issend) {
            this.dsp_issend = dsp_issend;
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

        public String getFirst_photo() {
            return first_photo;
        }

        public void setFirst_photo(String first_photo) {
            this.first_photo = first_photo;
        }

        public String getDsp_wifi() {
            return dsp_wifi;
        }

        public void setDsp_wifi(String dsp_wifi) {
            this.dsp_wifi = dsp_wifi;
        }

        public String getDsp_latitude() {
            return dsp_latitude;
        }

        public void setDsp_latitude(String dsp_latitude) {
            this.dsp_latitude = dsp_latitude;
        }

        public int getSale_count() {
            return sale_count;
        }

        public void setSale_count(int sale_count) {
            this.sale_count = sale_count;
        }

        public String getDsp_id() {
            return dsp_id;
        }

        public void setDsp_id(String dsp_id) {
            this.dsp_id = dsp_id;
        }

        public String getDsp_busi_area() {
            return dsp_busi_area;
        }

        public void setDsp_busi_area(String dsp_busi_area) {
            this.dsp_busi_area = dsp_busi_area;
        }

        public String getDsp_comment_count() {
            return dsp_comment_count;
        }

        public void setDsp_comment_count(String dsp_comment_count) {
            this.dsp_comment_count = dsp_comment_count;
        }

        public String getDsp_longitude() {
            return dsp_longitude;
        }

        public void setDsp_longitude(String dsp_longitude) {
            this.dsp_longitude = dsp_longitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDsp_send_full() {
            return dsp_send_full;
        }

        public void setDsp_send_full(String dsp_send_full) {
            this.dsp_send_full = dsp_send_full;
        }

        public String getDsp_park() {
            return dsp_park;
        }

        public void setDsp_park(String dsp_park) {
            this.dsp_park = dsp_park;
        }

        public String getDsp_cpi() {
            return dsp_cpi;
        }

        public void setDsp_cpi(String dsp_cpi) {
            this.dsp_cpi = dsp_cpi;
        }

        public String getDsp_name() {
            return dsp_name;
        }

        public void setDsp_name(String dsp_name) {
            this.dsp_name = dsp_name;
        }

        public String getDsp_sendcharge() {
            return dsp_sendcharge;
        }

        public void setDsp_sendcharge(String dsp_sendcharge) {
            this.dsp_sendcharge = dsp_sendcharge;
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

        /**
         * Returns 0.0f when never set, the same value as an explicit zero rating.
         */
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

        /**
         * These three lists belong to the same record as the fields above and likewise stay null
         * until their setters run.
         */
        private List<String> dsp_photo_items;
        private List<ShopItemBean> shopItem;
        private List<CouponsBean> coupons;

        /**
         * Returns the stored list itself, so adding to or clearing the result changes this bean's
         * state.
         */
        public List<String> getDsp_photo_items() {
            return dsp_photo_items;
        }

        public void setDsp_photo_items(List<String> dsp_photo_items) {
            this.dsp_photo_items = dsp_photo_items;
        }

        public List<ShopItemBean> getShopItem() {
            return shopItem;
        }

        public void setShopItem(List<ShopItemBean> shopItem) {
            this.shopItem = shopItem;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }


        /**
         * Flat record of seven Strings. Prices and sale count are text, so comparing
         * sim_source_price with sim_target_price needs parsing first: for "12.5" against "9.9",
         * string order puts "12.5" first even though it is the larger number.
         */
        public static class ShopItemBean {

            private String sim_id;
            private String sim_name;
            private String sim_source_price;
            private String sim_shop_id;
            private String sim_photo;
            private String sim_sale_count;
            private String sim_target_price;

            public String getSim_target_price() {
                return sim_target_price;
            }

            public void setSim_target_price(String sim_target_price) {
                this.sim_target_price = sim_target_price;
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

            public String getSim_source_price() {
                return sim_source_price;
            }

            public void setSim_source_price(String sim_source_price) {
                this.sim_source_price = sim_source_price;
            }

            public String getSim_shop_id() {
                return sim_shop_id;
            }

            public void setSim_shop_id(String sim_shop_id) {
                this.sim_shop_id = sim_shop_id;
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
        }

        /**
         * Four String fields with plain accessors. cpr_value_type is text, so any branching on it
         * happens in callers by string comparison, and cpr_cash and cpr_full must be parsed before
         * arithmetic.
         */
        public static class CouponsBean {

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
