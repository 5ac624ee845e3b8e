/*
 * Models a response with a code, a message and a data object holding a list of stores, each with a
 * list of items that carry only a name and a target price. Access goes top-down: getData gives
 * DataBean, whose getDsp_items gives DspItemsBean entries, and each entry's getSim_items gives
 * SimItemsBean entries. Every getter returns its field as stored, so absent parts come back as
 * null rather than as empty lists.
 */
package com.dalrebex.user.bean;

import java.util.List;

public class CollectionBean {

    /**
     * code is a String, so any check of its value must use string comparison, not ==.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * These are static nested classes, unlike the inner classes in BuyingDeliBean, so they can be
     * created without an enclosing CollectionBean, e.g. new CollectionBean.DataBean().
     */
    public static class DataBean {
        private List<DspItemsBean> dsp_items;

        public List<DspItemsBean> getDsp_items() {
            return dsp_items;
        }

        public void setDsp_items(List<DspItemsBean> dsp_items) {
            this.dsp_items = dsp_items;
        }

        /**
         * One store entry. cfs_id and ite_name sit beside the dsp_* fields and, like them, are
         * stored without any check.
         */
        public static class DspItemsBean {

            private String dsp_name;
            private String dsp_address;
            private String cfs_id;
            private String ite_name;
            private String dsp_id;
            private String dsp_busi_area;
            private String dsp_photo;
            private String dsp_comment_count;
            /**
             * May be null or empty, and getSim_items returns the field directly, so code that
             * iterates it has to handle both cases.
             */
            private List<SimItemsBean> sim_items;

            public String getDsp_name() {
                return dsp_name;
            }

            public void setDsp_name(String dsp_name) {
                this.dsp_name = dsp_name;
            }

            public String getDsp_address() {
                return dsp_address;
            }

            public void setDsp_address(String dsp_address) {
                this.dsp_address = dsp_address;
            }

            public String getCfs_id() {
                return cfs_id;
            }

            public void setCfs_id(String cfs_id) {
                this.cfs_id = cfs_id;
            }

            public String getIte_name() {
                return ite_name;
            }

            public void setIte_name(String ite_name) {
                this.ite_name = ite_name;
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

            public String getDsp_photo() {
                return dsp_photo;
            }

            public void setDsp_photo(String dsp_photo) {
                this.dsp_photo = dsp_photo;
            }

            public String getDsp_comment_count() {
                return dsp_comment_count;
            }

            public void setDsp_comment_count(String dsp_comment_count) {
                this.dsp_comment_count = dsp_comment_count;
            }

            public List<SimItemsBean> getSim_items() {
                return sim_items;
            }

            public void setSim_items(List<SimItemsBean> sim_items) {
                this.sim_items = sim_items;
            }

            /**
             * Item summary holding just a name and sim_target_price, both returned unformatted,
             * unlike BuyingItmeBean.getNewPrcie, which adds a currency prefix.
             */
            public static class SimItemsBean {

                private String sim_name;
                private String sim_target_price;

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
            }
        }
    }
}
