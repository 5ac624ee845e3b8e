/*
 * Gson model of the coupon-list response. data arrives as JSON text, and getData parses it into a
 * DataBean, which holds a count and a list of ItemsBean. Each ItemsBean carries the coupon's
 * fields as strings: name, style, used flag, value type, value, threshold, start and end times,
 * and the ids it applies to. Only the effective flag has a setter, so the client can mark each
 * coupon against the current order after parsing.
 */
package com.dalrebex.user.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表接口的应答，Gson 解析。ItemsBean 会作为 Intent extra("items")回传，所以可序列化。
 */
public class CoupShowBean {
    /** data 为原始 JSON 文本（ResultBody 经 Gson 转出时即如此），取用时再解析 */
    private String data;

    /**
     * Returns a new DataBean on every call. Any setEffective changes made on one result's items
     * are lost if getData is called again, so hold on to the returned object.
     */
    public DataBean getData() {
        return new Gson().fromJson(data, DataBean.class);
    }

    public static class DataBean {
        /**
         * The count is reported by the server separately from the list, so it need not equal
         * items.size().
         */
        private int count;
        private List<ItemsBean> items;

        public int getCount() {
            return count;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * type：Shop 店铺、product 单品、Type 小类、parent 大类。
         * cp_value_type：0 折扣、1 立减、2 满减(cp_full 为门槛)。
         */
        public static class ItemsBean implements Serializable {
            private String cp_id;
            private String cp_name;
            private String cp_desc;
            private String cp_style;
            /**
             * Gson maps fields by exact name, so keep this spelling; renaming the field would
             * leave it null after parsing.
             */
            private String cp_isuserd;
            private String cp_value_type;
            /**
             * A numeric amount held as text; parse it before any arithmetic and allow for null.
             */
            private String cp_value;
            private String cp_full;
            private String cp_start_time;
            private String cp_end_time;
            private String cp_pro_id;
            private String cp_item_id;
            private String cp_sub_item_id;
            private String cp_supplier_id;
            private String type;
            /**
             * Gson leaves this false when the JSON lacks it. Because ItemsBean is Serializable,
             * the flag travels with it inside an Intent extra.
             */
            private boolean effective;//  本单是否满足使用条件，由 DiscountTypeCal 计算

            public String getCp_id() {
                return cp_id;
            }

            public String getCp_name() {
                return cp_name;
            }

            public String getCp_desc() {
                return cp_desc;
            }

            public String getCp_style() {
                return cp_style;
            }

            public String getCp_isuserd() {
                return cp_isuserd;
            }

            public String getCp_value_type() {
                return cp_value_type;
            }

            public String getCp_value() {
                return cp_value;
            }

            public String getCp_full() {
                return cp_full;
            }

            public String getCp_start_time() {
                return cp_start_time;
            }

            public String getCp_end_time() {
                return cp_end_time;
            }

            public String getCp_pro_id() {
                return cp_pro_id;
            }

            public String getCp_item_id() {
                return cp_item_id;
            }

            public String getCp_sub_item_id() {
                return cp_sub_item_id;
            }

            public String getCp_supplier_id() {
                return cp_supplier_id;
            }

            public String getType() {
                return type;
            }

            public boolean isEffective() {
                return effective;
            }

            public void setEffective(boolean effective) {
                this.effective = effective;
            }
        }
    }
}
