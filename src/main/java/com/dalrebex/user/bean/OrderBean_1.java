/*
 * Holds one response with a message, a code and a data payload, where the payload is kept as raw
 * JSON text and is turned into objects only when asked for. getData parses that text with Gson
 * into DataBean, which carries a count string and a list of ItemsBean. Each ItemsBean is one
 * order: string fields, boxed Double coordinates, a list of ShoppingCartBean.Goods and a list of
 * SorItemsBean line items. ItemsBean and SorItemsBean are Serializable, but the outer class and
 * DataBean are not. Two getters, pay mode and source price, replace empty values with defaults,
 * and the rest return their fields as stored.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.entity.ShoppingCartBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBean_1 {

    private String message;
    /**
     * Stored as unparsed JSON text, not as a DataBean, so the typed view exists only as the result
     * of getData.
     */
    private String data;
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Creates a new Gson and parses data on each call, so every call returns a fresh DataBean.
     * Edits to the returned object are not written back to data; to change the payload, call
     * setData with new JSON. If data is null, Gson returns null, so check the result before
     * calling getItems on it.
     */
    public com.dalrebex.user.bean.OrderBean_1.DataBean getData() {
        return new Gson().fromJson(data,com.dalrebex.user.bean.OrderBean_1.DataBean.class);
    }

    /**
     * Takes JSON text for a DataBean. Parsing waits until getData, so malformed text fails there
     * as a Gson exception, not here.
     */
    public void setData(String data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * Kept as a string alongside items; nothing here checks it against the size of items.
         */
        private String count;
        private List<ItemsBean> items;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Defers to Object's toString, so the output shows the class name and hash, not count or
         * items.
         */
        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * One order in the list. Java serialization of an instance succeeds only if the objects
         * held in productdetail and sor_items are serializable too. SorItemsBean is; the Goods
         * elements must be as well.
         */
        public static class ItemsBean  implements Serializable{

            private String sor_id;
            private String sor_order_no;
            private String sor_price;
            private String sor_remark;
            private String sor_datetime;
            private String sor_order_status;
            private String dsp_name;
            private String sor_payment_time;
            private String sor_modify_time;
            private String sor_old_price;
            private String dsp_issend;
            private String dsp_send_charge;
            private String sor_issend;
            private String dsp_photo;
            private String dsp_id;
            private String sor_pay_mode;
            private String sor_courier_code;
            private String sor_courier_no;
            private String dsp_phone;
            /**
             * These fields use boxed Double, so a coordinate missing from the JSON stays null
             * instead of becoming 0.0. Unboxing a null getter result into a double throws
             * NullPointerException. There are two pairs: t_lon/t_lat and
             * uad_longitude/uad_latitude.
             */
            private Double t_lon;
            private Double t_lat;
            private Double uad_longitude;
            private Double uad_latitude;
            private String sor_isdiscount;
            private String dc_discount;
            private String sor_send_charge;
            private String uad_id;
            /**
             * Declared as a concrete ArrayList, so its setter accepts only an ArrayList, not any
             * List.
             */
            private ArrayList<com.dalrebex.entity.ShoppingCartBean.Goods> productdetail;// 商品详情
            private String sor_dis_price;// 折扣价格
            private String sor_is_send;// 是否配送
            private String sor_send_time;// 配送时间
            /**
             * Line items for the order. This list and productdetail are separate, and nothing here
             * keeps them consistent.
             */
            private List<SorItemsBean> sor_items;

            public String getSor_send_time() {
                return sor_send_time;
            }

            public void setSor_send_time(String sor_send_time) {
                this.sor_send_time = sor_send_time;
            }

            public String getSor_is_send() {
                return sor_is_send;
            }

            public void setSor_is_send(String sor_is_send) {
                this.sor_is_send = sor_is_send;
            }

            public String getSor_dis_price() {
                return sor_dis_price;
            }

            public void setSor_dis_price(String sor_dis_price) {
                this.sor_dis_price = sor_dis_price;
            }

            public ArrayList<com.dalrebex.entity.ShoppingCartBean.Goods> getProductdetail() {
                return productdetail;
            }

            public void setProductdetail(ArrayList<com.dalrebex.entity.ShoppingCartBean.Goods> productdetail) {
                this.productdetail = productdetail;
            }

            public String getUad_id() {
                return uad_id;
            }

            public void setUad_id(String uad_id) {
                this.uad_id = uad_id;
            }

            public Double getT_lat() {
                return t_lat;
            }

            public void setT_lat(Double t_lat) {
                this.t_lat = t_lat;
            }

            public Double getT_lon() {
                return t_lon;
            }

            public void setT_lon(Double t_lon) {
                this.t_lon = t_lon;
            }

            public Double getUad_latitude() {
                return uad_latitude;
            }

            public void setUad_latitude(Double uad_latitude) {
                this.uad_latitude = uad_latitude;
            }

            public Double getUad_longitude() {
                return uad_longitude;
            }

            public void setUad_longitude(Double uad_longitude) {
                this.uad_longitude = uad_longitude;
            }

            public String getDsp_phone() {
                return dsp_phone;
            }

            public void setDsp_phone(String dsp_phone) {
                this.dsp_phone = dsp_phone;
            }

            public String getSor_courier_no() {
                return sor_courier_no;
            }

            public void setSor_courier_no(String sor_courier_no) {
                this.sor_courier_no = sor_courier_no;
            }

            public String getSor_courier_code() {
                return sor_courier_code;
            }

            public void setSor_courier_code(String sor_courier_code) {
                this.sor_courier_code = sor_courier_code;
            }

            /**
             * Returns "" when sor_pay_mode is null or empty, so callers can compare or display it
             * without a null check. For example, a null field gives "" and "1" gives "1". The
             * other plain string getters in this class return their field unchanged and may return
             * null.
             */
            public String getSor_pay_mode() {
                return  TextUtils.isEmpty(sor_pay_mode)?"":sor_pay_mode;
            }

            public void setSor_pay_mode(String sor_pay_mode) {
                this.sor_pay_mode = sor_pay_mode;
            }



            public String getSor_send_charge() {
                return sor_send_charge;
            }

            public void setSor_send_charge(String sor_send_charge) {
                this.sor_send_charge = sor_send_charge;
            }

            public String getSor_isdiscount() {
                return sor_isdiscount;
            }

            public void setSor_isdiscount(String sor_isdiscount) {
                this.sor_isdiscount = sor_isdiscount;
            }

            public String getDc_discount() {
                return dc_discount;
            }

            public void setDc_discount(String dc_discount) {
                this.dc_discount = dc_discount;
            }

            public String getDsp_issend() {
                return dsp_issend;
            }

            public void setDsp_issend(String dsp_issend) {
                this.dsp_issend = dsp_issend;
            }

            public String getDsp_photo() {
                return dsp_photo;
            }

            public void setDsp_photo(String dsp_photo) {
                this.dsp_photo = dsp_photo;
            }

            public String getDsp_send_charge() {
                return dsp_send_charge;
            }

            public void setDsp_send_charge(String dsp_send_charge) {
                this.dsp_send_charge = dsp_send_charge;
            }

            public String getSor_issend() {
                return sor_issend;
            }

            public void setSor_issend(String sor_issend) {
                this.sor_issend = sor_issend;
            }

            public String getSor_modify_time() {
                return sor_modify_time;
            }

            public void setSor_modify_time(String sor_modify_time) {
                this.sor_modify_time = sor_modify_time;
            }

            public String getSor_old_price() {
                return sor_old_price;
            }

            public void setSor_old_price(String sor_old_price) {
                this.sor_old_price = sor_old_price;
            }

            public String getSor_payment_time() {
                return sor_payment_time;
            }

            public void setSor_payment_time(String sor_payment_time) {
                this.sor_payment_time = sor_payment_time;
            }

            public String getSor_order_status() {
                return sor_order_status;
            }

            public void setSor_order_status(String sor_order_status) {
                this.sor_order_status = sor_order_status;
            }

            public String getSor_id() {
                return sor_id;
            }

            public void setSor_id(String sor_id) {
                this.sor_id = sor_id;
            }

            public String getDsp_name() {
                return dsp_name;
            }

            public void setDsp_name(String dsp_name) {
                this.dsp_name = dsp_name;
            }

            public String getSor_datetime() {
                return sor_datetime;
            }

            public void setSor_datetime(String sor_datetime) {
                this.sor_datetime = sor_datetime;
            }

            public String getSor_price() {
                return sor_price;
            }

            public void setSor_price(String sor_price) {
                this.sor_price = sor_price;
            }

            public String getDsp_id() {
                return dsp_id;
            }

            public void setDsp_id(String dsp_id) {
                this.dsp_id = dsp_id;
            }

            public String getSor_remark() {
                return sor_remark;
            }

            public void setSor_remark(String sor_remark) {
                this.sor_remark = sor_remark;
            }

            public String getSor_order_no() {
                return sor_order_no;
            }

            public void setSor_order_no(String sor_order_no) {
                this.sor_order_no = sor_order_no;
            }

            public List<SorItemsBean> getSor_items() {
                return sor_items;
            }

            public void setSor_items(List<SorItemsBean> sor_items) {
                this.sor_items = sor_items;
            }

            /**
             * One line item of an order. Names, photos and prices are strings, and only the count
             * is numeric.
             */
            public static class SorItemsBean implements Serializable {

                private String soi_item_id;
                private String sim_photo;
                private String soi_name;
                private String sim_source_price;
                private String soi_price;
                private String sim_service_charge;
                private String sim_send_charge;
                private String sim_target_price;
                /**
                 * A primitive int, so a count missing from the JSON reads as 0, not null. PingBean
                 * keeps soi_number as a string and defaults it to "1" instead.
                 */
                private int soi_number;//商品个数

                public int getSoi_number() {
                    return soi_number;
                }

                public void setSoi_number(int soi_number) {
                    this.soi_number = soi_number;
                }

                public String getSoi_name() {
                    return soi_name;
                }

                public void setSoi_name(String soi_name) {
                    this.soi_name = soi_name;
                }

                public String getSim_send_charge() {
                    return sim_send_charge;
                }

                public void setSim_send_charge(String sim_send_charge) {
                    this.sim_send_charge = sim_send_charge;
                }

                public String getSoi_price() {
                    return soi_price;
                }

                public void setSoi_price(String soi_price) {
                    this.soi_price = soi_price;
                }

                public String getSim_target_price() {
                    return sim_target_price;
                }

                public void setSim_target_price(String sim_target_price) {
                    this.sim_target_price = sim_target_price;
                }

                public String getSoi_item_id() {
                    return soi_item_id;
                }

                public void setSoi_item_id(String soi_item_id) {
                    this.soi_item_id = soi_item_id;
                }

                /**
                 * Returns "0" when sim_source_price is null or empty, so passing the result to a
                 * parser such as Double.parseDouble does not hit null or an empty string. For
                 * example, "" gives "0" and "12.5" stays "12.5". soi_price and sim_target_price
                 * have no such default.
                 */
                public String getSim_source_price() {
                    return TextUtils.isEmpty(sim_source_price)?"0":sim_source_price;
                }

                public void setSim_source_price(String sim_source_price) {
                    this.sim_source_price = sim_source_price;
                }

                public String getSim_service_charge() {
                    return sim_service_charge;
                }

                public void setSim_service_charge(String sim_service_charge) {
                    this.sim_service_charge = sim_service_charge;
                }

                public String getSim_photo() {
                    return sim_photo;
                }

                public void setSim_photo(String sim_photo) {
                    this.sim_photo = sim_photo;
                }
            }
        }
    }
}
