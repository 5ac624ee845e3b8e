/*
 * Represents one shop in the cart as a group that owns its Goods items, plus the shop's delivery
 * settings and order fields. ShoppingCartBiz flips isGroupSelected and isChildSelected and parses
 * each item's price, number and sim_service_charge to total the selection. Most amounts and counts
 * are kept as strings and parsed by their readers. Both classes implement Serializable so the
 * whole list can go into an Intent extra, which means every non-null field reached from them must
 * be serializable too.
 */
package com.dalrebex.entity;

import com.dalrebex.user.commodity.bean.HotDetailBean;
import com.dalrebex.user.fragment.shopdetails.RightBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车里的一家店铺(组)及其商品(子项)。整个列表会作为 Intent extra 传到下单页，所以连同 Goods 都是 Serializable。
 */
public class ShoppingCartBean implements Serializable {

    /**
     * ShoppingCartBiz keeps this flag in step with the items: selectOne sets it true only when
     * every item is selected, and selectGroup copies its new value to all items.
     */
    private boolean isGroupSelected;// 店铺是否选中
    /**
     * Defaults to false; this class never copies it to the isEditing flag of its items.
     */
    private boolean isEditing;// 店铺是否处于编辑状态
    /**
     * Starts as an empty list so that a newly built group can be looped over at once; if setGoods
     * is given null, the loops in ShoppingCartBiz throw.
     */
    private ArrayList<Goods> goods = new ArrayList<Goods>();
    private String merchantName;// 店铺名称
    private String merID;// 店铺 id (dsp_id)
    private String co_dsp_id;
    private String co_coa_id;
    private String co_params;
    private String co_price;
    private String dsp_photo;
    private String dsp_issend;// 是否配送
    /**
     * Neither this setter nor setDsp_send_charge changes the other field, so the code that builds
     * the order must set the settlement charge itself.
     */
    private String dsp_sendcharge;// 店铺配送费(服务器原值)
    private String dsp_send_charge;// 本次结算使用的配送费
    private String dsp_send_full;// 满额免配送
    /**
     * Kept as text and returned unchanged; this class does no comparison with the cart total.
     */
    private String dsp_start_send;// 起送价
    private String dsp_busi_time;// 营业时间 HH:mm~HH:mm

    /** 抽奖活动下单时使用 */
    public String act_id;
    /**
     * It is serialized with the group, so writing the list into an Intent fails unless a non-null
     * HotDetailBean is itself Serializable.
     */
    public HotDetailBean hotDetailBean;

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setIsGroupSelected(boolean isGroupSelected) {
        this.isGroupSelected = isGroupSelected;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this group
     * directly.
     */
    public ArrayList<Goods> getGoods() {
        return goods;
    }

    /**
     * Keeps the reference it is given; later changes to that list show up in this group.
     */
    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getCo_dsp_id() {
        return co_dsp_id;
    }

    public void setCo_dsp_id(String co_dsp_id) {
        this.co_dsp_id = co_dsp_id;
    }

    public String getCo_coa_id() {
        return co_coa_id;
    }

    public void setCo_coa_id(String co_coa_id) {
        this.co_coa_id = co_coa_id;
    }

    public String getCo_params() {
        return co_params;
    }

    public void setCo_params(String co_params) {
        this.co_params = co_params;
    }

    public String getCo_price() {
        return co_price;
    }

    public void setCo_price(String co_price) {
        this.co_price = co_price;
    }

    public String getDsp_photo() {
        return dsp_photo;
    }

    public void setDsp_photo(String dsp_photo) {
        this.dsp_photo = dsp_photo;
    }

    public String getDsp_issend() {
        return dsp_issend;
    }

    public void setDsp_issend(String dsp_issend) {
        this.dsp_issend = dsp_issend;
    }

    public String getDsp_sendcharge() {
        return dsp_sendcharge;
    }

    public void setDsp_sendcharge(String dsp_sendcharge) {
        this.dsp_sendcharge = dsp_sendcharge;
    }

    public String getDsp_send_charge() {
        return dsp_send_charge;
    }

    public void setDsp_send_charge(String dsp_send_charge) {
        this.dsp_send_charge = dsp_send_charge;
    }

    public void setDsp_send_full(String dsp_send_full) {
        this.dsp_send_full = dsp_send_full;
    }

    public String getDsp_start_send() {
        return dsp_start_send;
    }

    public void setDsp_start_send(String dsp_start_send) {
        this.dsp_start_send = dsp_start_send;
    }

    public String getDsp_busi_time() {
        return dsp_busi_time;
    }

    public void setDsp_busi_time(String dsp_busi_time) {
        this.dsp_busi_time = dsp_busi_time;
    }

    /**
     * 购物车中的一件商品。
     */
    public static class Goods implements Serializable {
        /**
         * selectOne toggles it for one item, while selectGroup and selectAll overwrite it for a
         * whole group or for the whole cart.
         */
        private boolean isChildSelected;// 商品是否选中
        private boolean isEditing;
        /**
         * ShoppingCartBiz parses it with BigDecimal, and an empty or non-numeric value counts as 0
         * in the total.
         */
        private String price;// 单价
        /**
         * Kept as text: ShoppingCartBiz uses the whole number for price and service fee but only
         * its integer part for the item count, and addOrReduceGoodsNum writes it back as an
         * integer string.
         */
        private String number;// 数量
        private String goodsName;
        private String goodsLogo;
        /**
         * This differs from productID: the local quantity store in DBHelper is keyed by productID,
         * not by this id.
         */
        private String goodsID;// 购物车条目 id (sct_id)
        /**
         * ShoppingCartBiz skips the local quantity save and delete when this is null.
         */
        private String productID;// 商品 id (sim_id)
        /**
         * The fee for one unit: getShoppingCount multiplies it by number, and an empty value adds
         * nothing.
         */
        private String sim_service_charge;// 每件服务费
        private String sim_product_count;
        private String sim_favorite_count;// 限购数量，0 为不限
        private String sim_change_block;
        private String sim_child_type;
        private String sim_type_id;
        private String soi_send_scope;
        private String activity_type;
        private String activity_id;
        private String activity_number;
        // 以下来自订单详情等接口的 JSON(Gson 直接填入)或由下单页设置
        private String activity_sub_type;
        private String activity_name;
        private String activity_price;
        private String activity_amount;
        private String activity_limit_num;
        private String activity_start_time;
        private String activity_end_time;
        private String activity_is_coupon;
        /**
         * When the list is not empty, each RightBean.Gifts element must be Serializable, or
         * writing this item into an Intent fails.
         */
        private List<RightBean.Gifts> activity_gifts;
        private String sim_target_price;
        private String sim_block;
        private String sim_name;
        private String sim_photo;
        private String soi_number;
        private String soi_activity_number;
        /**
         * groupPosition and childPosition have setters only, and nothing in this class reads them.
         */
        private int groupPosition;
        private int childPosition;

        public boolean isChildSelected() {
            return isChildSelected;
        }

        public void setIsChildSelected(boolean isChildSelected) {
            this.isChildSelected = isChildSelected;
        }

        public boolean isEditing() {
            return isEditing;
        }

        public void setIsEditing(boolean isEditing) {
            this.isEditing = isEditing;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /** 购物车接口给的 sim_target_price（ParseUtil.paseShopCart_），结算页按 getSim_target_price 读 */
        public void setMkPrice(String mkPrice) {
            this.sim_target_price = mkPrice;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getProductID() {
            return productID;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public String getSim_service_charge() {
            return sim_service_charge;
        }

        public void setSim_service_charge(String sim_service_charge) {
            this.sim_service_charge = sim_service_charge;
        }

        public void setSim_product_count(String sim_product_count) {
            this.sim_product_count = sim_product_count;
        }

        public String getSim_favorite_count() {
            return sim_favorite_count;
        }

        public void setSim_favorite_count(String sim_favorite_count) {
            this.sim_favorite_count = sim_favorite_count;
        }

        public String getSim_change_block() {
            return sim_change_block;
        }

        public void setSim_change_block(String sim_change_block) {
            this.sim_change_block = sim_change_block;
        }

        public String getSim_child_type() {
            return sim_child_type;
        }

        public void setSim_child_type(String sim_child_type) {
            this.sim_child_type = sim_child_type;
        }

        public String getSim_type_id() {
            return sim_type_id;
        }

        public void setSim_type_id(String sim_type_id) {
            this.sim_type_id = sim_type_id;
        }

        public String getSoi_send_scope() {
            return soi_send_scope;
        }

        public void setSoi_send_scope(String soi_send_scope) {
            this.soi_send_scope = soi_send_scope;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_number() {
            return activity_number;
        }

        public void setActivity_number(String activity_number) {
            this.activity_number = activity_number;
        }

        public String getActivity_sub_type() {
            return activity_sub_type;
        }

        public void setActivity_sub_type(String activity_sub_type) {
            this.activity_sub_type = activity_sub_type;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getActivity_amount() {
            return activity_amount;
        }

        public void setActivity_amount(String activity_amount) {
            this.activity_amount = activity_amount;
        }

        public String getActivity_limit_num() {
            return activity_limit_num;
        }

        public void setActivity_limit_num(String activity_limit_num) {
            this.activity_limit_num = activity_limit_num;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public String getActivity_is_coupon() {
            return activity_is_coupon;
        }

        public void setActivity_is_coupon(String activity_is_coupon) {
            this.activity_is_coupon = activity_is_coupon;
        }

        public List<RightBean.Gifts> getActivity_gifts() {
            return activity_gifts;
        }

        public void setActivity_gifts(List<RightBean.Gifts> activity_gifts) {
            this.activity_gifts = activity_gifts;
        }

        /** 没有另给原价时（如网页购物车只给 sim_target_price 并按 setPrice 设入），原价就是单价 */
        public String getSim_target_price() {
            // The fallback applies only to null: with sim_target_price null and price "12.5" this
            // returns "12.5", but an empty string that has been set is returned as "".
            return sim_target_price != null ? sim_target_price : price;
        }

        public void setSim_target_price(String sim_target_price) {
            this.sim_target_price = sim_target_price;
        }

        public String getSim_block() {
            return sim_block;
        }

        public void setSim_block(String sim_block) {
            this.sim_block = sim_block;
        }

        /**
         * sim_name, sim_photo, soi_number and soi_activity_number have no setters, so they stay
         * null unless deserialization fills them.
         */
        public String getSim_name() {
            return sim_name;
        }

        public String getSim_photo() {
            return sim_photo;
        }

        public String getSoi_number() {
            return soi_number;
        }

        public String getSoi_activity_number() {
            return soi_activity_number;
        }

        public void setGroupPosition(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        public void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }
    }
}
