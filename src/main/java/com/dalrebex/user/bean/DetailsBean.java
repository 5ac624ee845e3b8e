/*
 * Holds an order-details response: a code and message at the top level, and a DataBean carrying
 * order, shop, coupon, delivery and payment fields plus a list of ProductdetailBean entries.
 * Almost every value is kept as a String, so numbers, flags and times arrive as text and any
 * parsing happens in the callers; only commentCount and soi_number are ints. Most accessors just
 * store and return a field, but several DataBean getters replace a null or empty value with a
 * fixed string so the caller gets something to display. The three classes share no state beyond
 * the references the outer objects hold to the inner ones.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.fragment.shopdetails.RightBean;

import java.util.List;

/**
 * Top-level envelope. code and message are plain strings with no defaults, and data stays null
 * until setData is called, so check getData before reading any order field.
 */
public class DetailsBean {

    private DataBean data;
    private String code;
    private String message;

    public String getCode(){
        return code;
    }

    public void setCode(String code){
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String message){
        this.message = message;
    }

    /**
     * Flat record for one order. Fields are grouped by prefix (dsp_, sor_, uad_, ccr_, cp_) but
     * declared in scattered places, often after the accessors that use them; Java resolves fields
     * anywhere in the class body, so this layout has no effect. Getters without a default return
     * null for any field that was never set.
     */
    public static class DataBean {
        private String distance;
        private String dsp_address;
        private String dsp_id;
        private String dsp_issend;
        private String dsp_latitude;
        private String dsp_longitude;
        private String dsp_name;
        private String dsp_phone;
        private String dsp_photo;
        private String dsp_sendcharge;
        private String sor_consumer_code;
        private String sor_price;
        private String sor_datetime;
        private String sor_id;
        private String sor_is_send;
        private String sor_order_no;
        private String sor_order_status;
        private String uad_id;
        private String uad_mode;
        /*原价*/
        private String sor_first_price;

        /**
         * Reads sor_coupon_price, which is declared lower down. This getter applies no default, so
         * it returns null when the value was never set.
         */
        public String getSor_coupon_price() {
            return sor_coupon_price;
        }

        public void setSor_coupon_price(String sor_coupon_price) {
            this.sor_coupon_price = sor_coupon_price;
        }

        public String getSor_first_price() {
            return sor_first_price;
        }

        public void setSor_first_price(String sor_first_price) {
            this.sor_first_price = sor_first_price;
        }

        /**
         * The identifier is spelled sor_couorpon_id, and both accessors use that exact spelling,
         * so the field, getter and setter must change together.
         */
        private String sor_couorpon_id;//优惠券id
        /**
         * The code is stored as text, and nothing in this class checks it against the values
         * listed beside it.
         */
        private String cp_value_type;//0减现 1折 2无门槛
        private String sor_dis_price;//折扣金额
        /*优惠券金额*/
        private String sor_coupon_price;
        public void setSor_couorpon_id(String sor_couorpon_id) {
            this.sor_couorpon_id = sor_couorpon_id;
        }

        public String getSor_couorpon_id() {
            return sor_couorpon_id;
        }

        public void setCp_value_type(String cp_value_type) {
            this.cp_value_type = cp_value_type;
        }

        public String getCp_value_type() {
            return cp_value_type;
        }

        public void setSor_dis_price(String sor_dis_price) {
            this.sor_dis_price = sor_dis_price;
        }

        public String getSor_dis_price() {
            return sor_dis_price;
        }

        public void setDsp_photo(String dsp_photo) {
            this.dsp_photo = dsp_photo;
        }

        public String getDsp_photo() {
            return dsp_photo;
        }

        /**
         * commentCount is an int, so it reads 0 when never set, while the String fields read null.
         */
        private int commentCount;
        private String ccr_mobile;
        public String getSor_id() {
            return sor_id;
        }

        public void setSor_id(String sor_id) {
            this.sor_id = sor_id;
        }

        public String getSor_remark() {
            return sor_remark;
        }

        public void setSor_remark(String sor_remark) {
            this.sor_remark = sor_remark;
        }

        private String sor_remark;

        private String ccr_name;

        public String getSor_price() {
            return sor_price;
        }

        public void setSor_price(String sor_price) {
            this.sor_price = sor_price;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either one yields the fixed
         * placeholder text saying there is no shipping time yet. A value such as " " is not empty
         * and is returned as stored. The setter keeps the raw value, so after
         * setSor_send_time(null) this getter still returns the placeholder, never null.
         */
        public String getSor_send_time() {
            return TextUtils.isEmpty(sor_send_time)?"暂无发货时间":sor_send_time;
        }

        public void setSor_send_time(String sor_send_time) {
            this.sor_send_time = sor_send_time;
        }

        private String sor_send_time;

        public String getSor_isinc() {
            return sor_isinc;
        }

        public void setSor_isinc(String sor_isinc) {
            this.sor_isinc = sor_isinc;
        }

        private String sor_isinc;

        public String getSor_send_charge() {
            return sor_send_charge;
        }

        public void setSor_send_charge(String sor_send_charge) {
            this.sor_send_charge = sor_send_charge;
        }

        private String sor_send_charge;

        /**
         * Returns the stored list object itself, not a copy, so changes a caller makes to it are
         * seen through this bean. It is null until setProductdetail runs.
         */
        public List<ProductdetailBean> getProductdetail() {
            return productdetail;
        }

        public void setProductdetail(List<ProductdetailBean> productdetail) {
            this.productdetail = productdetail;
        }

        private List<ProductdetailBean> productdetail;
        private String star;

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        /**
         * Null and empty both become "", so callers can call equals or length on the result
         * without a null check; any other value is returned unchanged.
         */
        public String getSor_pay_mode() {
            return TextUtils.isEmpty(sor_pay_mode)?"":sor_pay_mode;
        }

        public void setSor_pay_mode(String sor_pay_mode) {
            this.sor_pay_mode = sor_pay_mode;
        }

        private String sor_pay_mode;



        /**
         * sor_courier_no is read and written through two accessor pairs:
         * getSor_courier_no/setSor_courier_no and getCourier_no/setCourier_no. All four touch this
         * one field, so whichever setter runs last wins.
         */
        private String sor_courier_no;
        private String sor_courier_code;

        /**
         * Raw view of the courier number. It returns null when unset, unlike getCourier_no, which
         * substitutes placeholder text.
         */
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

        public String getCcr_mobile() {
            return ccr_mobile;
        }

        public void setCcr_mobile(String ccr_mobile) {
            this.ccr_mobile = ccr_mobile;
        }

        public String getCcr_name() {
            return ccr_name;
        }

        public void setCcr_name(String ccr_name) {
            this.ccr_name = ccr_name;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
        /**
         * Reads the same field as getSor_courier_no, but null or empty becomes the fixed
         * placeholder text saying there is no courier information yet. For example, null gives the
         * placeholder, while "12345" gives "12345".
         */
        public String getCourier_no() {
            return TextUtils.isEmpty(sor_courier_no)?"暂无快递信息":sor_courier_no;
        }

        /**
         * Writes sor_courier_no exactly as setSor_courier_no does; the two setters are
         * interchangeable.
         */
        public void setCourier_no(String sor_courier_no) {
            this.sor_courier_no = sor_courier_no;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDsp_address() {
            return dsp_address;
        }

        public void setDsp_address(String dsp_address) {
            this.dsp_address = dsp_address;
        }

        public String getDsp_id() {
            return dsp_id;
        }

        public void setDsp_id(String dsp_id) {
            this.dsp_id = dsp_id;
        }

        public String getDsp_issend() {
            return dsp_issend;
        }

        public void setDsp_issend(String dsp_issend) {
            this.dsp_issend = dsp_issend;
        }

        public String getDsp_latitude() {
            return dsp_latitude;
        }

        public void setDsp_latitude(String dsp_latitude) {
            this.dsp_latitude = dsp_latitude;
        }

        public String getDsp_longitude() {
            return dsp_longitude;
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

        public String getDsp_phone() {
            return dsp_phone;
        }

        public void setDsp_phone(String dsp_phone) {
            this.dsp_phone = dsp_phone;
        }

        /**
         * Null or empty becomes "0", so an unset charge reads as zero text rather than null. For
         * example, null gives "0" and "6.5" gives "6.5". Whitespace-only text is not empty and
         * passes through unchanged.
         */
        public String getDsp_sendcharge() {//固定运费
            return TextUtils.isEmpty(dsp_sendcharge)?"0":dsp_sendcharge;
        }

        public void setDsp_sendcharge(String dsp_sendcharge) {
            this.dsp_sendcharge = dsp_sendcharge;
        }

        public String getSor_consumer_code() {
            return sor_consumer_code;
        }

        public void setSor_consumer_code(String sor_consumer_code) {
            this.sor_consumer_code = sor_consumer_code;
        }

        public String getSor_datetime() {
            return sor_datetime;
        }

        public void setSor_datetime(String sor_datetime) {
            this.sor_datetime = sor_datetime;
        }



        /**
         * Null and empty both become "", so the result is never null; other values pass through as
         * stored.
         */
        public String getSor_is_send() {
            return TextUtils.isEmpty(sor_is_send)?"":sor_is_send;
        }

        public void setSor_is_send(String sor_is_send) {
            this.sor_is_send = sor_is_send;
        }



        public String getSor_order_no() {
            return sor_order_no;
        }

        public void setSor_order_no(String sor_order_no) {
            this.sor_order_no = sor_order_no;
        }

        public String getSor_order_status() {
            return sor_order_status;
        }

        public void setSor_order_status(String sor_order_status) {
            this.sor_order_status = sor_order_status;
        }


        public String getUad_id() {
            return uad_id;
        }

        public void setUad_id(String uad_id) {
            this.uad_id = uad_id;
        }

        /**
         * Null or empty returns the same placeholder text that getCourier_no uses; any other value
         * is returned unchanged.
         */
        public String getUad_mode() {
            return TextUtils.isEmpty(uad_mode)?"暂无快递信息":uad_mode;
        }

        public void setUad_mode(String uad_mode) {
            this.uad_mode = uad_mode;
        }

        /**
         * One entry of the productdetail list, holding product, quantity, price and promotion
         * fields. Like the outer classes it only stores values: its getters apply no defaults, so
         * every String field reads null until set.
         */
        public static class ProductdetailBean{
            public String getActivity_end_time() {
                return activity_end_time;
            }

            public void setActivity_end_time(String activity_end_time) {
                this.activity_end_time = activity_end_time;
            }

            private String activity_end_time;//活动结束时间

            public String getActivity_start_time() {
                return activity_start_time;
            }

            public void setActivity_start_time(String activity_start_time) {
                this.activity_start_time = activity_start_time;
            }

            private String activity_start_time;//活动开始时间

            /**
             * The gift list uses RightBean.Gifts from the shop-details fragment package, so this
             * bean depends on that class. The list is returned as stored and is null until set.
             */
            public List<RightBean.Gifts> getActivity_gifts() {
                return activity_gifts;
            }

            public void setActivity_gifts(List<RightBean.Gifts> activity_gifts) {
                this.activity_gifts = activity_gifts;
            }

            private List<RightBean.Gifts> activity_gifts;

            public String getActivity_name() {
                return activity_name;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            private String activity_name;

            public String getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            /**
             * getActivity_type returns the raw field, so the null case described beside it reaches
             * callers as null rather than as an empty string.
             */
            private String activity_type;//活动类型：null为无活动

            public String getActivity_sub_type() {
                return activity_sub_type;
            }

            public void setActivity_sub_type(String activity_sub_type) {
                this.activity_sub_type = activity_sub_type;
            }

            private String activity_sub_type;//活动子类型

            public String getSoi_send_scope() {
                return soi_send_scope;
            }

            public void setSoi_send_scope(String soi_send_scope) {
                this.soi_send_scope = soi_send_scope;
            }

            private String soi_send_scope;

            public String getSim_id() {
                return sim_id;
            }

            public void setSim_id(String sim_id) {
                this.sim_id = sim_id;
            }

            private String sim_id;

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

            public String getSim_service_charge() {
                return sim_service_charge;
            }

            public void setSim_service_charge(String sim_service_charge) {
                this.sim_service_charge = sim_service_charge;
            }

            public String getSim_source_price() {
                return sim_source_price;
            }

            public void setSim_source_price(String sim_source_price) {
                this.sim_source_price = sim_source_price;
            }

            public String getSim_target_price() {
                return sim_target_price;
            }

            public void setSim_target_price(String sim_target_price) {
                this.sim_target_price = sim_target_price;
            }

            public int getSoi_number() {
                return soi_number;
            }

            public void setSoi_number(int soi_number) {
                this.soi_number = soi_number;
            }

            private String sim_name;
            private String sim_photo;
            private String sim_service_charge;
            private String sim_source_price;
            private String sim_target_price;
            /**
             * soi_number is an int, so an unset quantity reads 0 rather than null.
             */
            private int soi_number;

            public String getSor_price() {
                return sor_price;
            }

            public void setSor_price(String sor_price) {
                this.sor_price = sor_price;
            }

            /**
             * This sor_price belongs to each product entry and is separate from
             * DataBean.sor_price; setting one does not change the other.
             */
            private String sor_price;
        }
    }
}
