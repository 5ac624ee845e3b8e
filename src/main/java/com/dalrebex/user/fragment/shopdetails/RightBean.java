/*
 * Holds one product row as text fields: prices, counts, a photo, promotion and gift details,
 * rebate rates and "aix" link fields. Setters fill it and getters read it back, and only
 * getAix_way alters what it returns. It implements Parcelable with a matching write and read, but
 * only twelve of its fields go into a parcel; every other field comes back null after a round
 * trip. The nested Gifts type is the element type of activity_gifts, and StoreGivePopupView takes
 * its list of gifts from it.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrebex.user.bean.PinkBean;

import java.io.Serializable;
import java.util.List;

public class RightBean implements Parcelable {

    /**
     * 分类
     */
    private int type;

    /**
     * 对应左面的item名字
     */
    private String name;

    /**
     * 类型名字
     */
    private String titleName;

    /**
     * 标识
     */
    private String tag;

    /**
     * 图片地址
     */
    private String imgsrc;

    /**
     * 商品id
     */
    private String sim_id;

    /**
     * 商品名称
     */
    private String sim_name;

    /**
     * 商品图片
     */
    private String sim_photo;

    /**
     * 商品原价
     */
    private String sim_source_price;

    /**
     * 优惠价格
     */
    private String sim_target_price;

    /**
     * 用于判断有没有优惠券
     */
    private String hascoupon;

    /**
     * 团购相关
     */
    private String activity_type;
    private String activity_sub_type;
    private String activity_name;
    private String activity_price;

    private String sale_count;



    /**
     * 赠品信息
     */
    private List<Gifts> activity_gifts;

    public String getActivity_number() {
        return activity_number;
    }

    public void setActivity_number(String activity_number) {
        this.activity_number = activity_number;
    }

    private String activity_number;


    public String getActivity_limit_num() {
        return activity_limit_num;
    }

    public void setActivity_limit_num(String activity_limit_num) {
        this.activity_limit_num = activity_limit_num;
    }

    /**
     * 限购数量
     */
    private String activity_limit_num;

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    /**
     * 活动时间
     */
    private String activity_start_time;
    private String activity_end_time;

    /**
     * A second sale count, kept apart from sale_count with its own accessors; neither one is
     * written to a parcel.
     */
    private String sim_sale_count;

    public List<Gifts> getActivity_gifts() {
        return activity_gifts;
    }

    public void setActivity_gifts(List<Gifts> activity_gifts) {
        this.activity_gifts = activity_gifts;
    }

    /**
     * Gifts is an inner (non-static) class, so code outside RightBean can only build one through
     * an existing RightBean instance, as outer.new Gifts(). Its fields are public and have no
     * accessors.
     */
    public class Gifts implements Serializable{

        /**
         * ”bgb_goods_id”: “赠品id”,
         ”bgb_goods_name”: “赠品名称”,
         ”bgb_goods_price”: “赠品原价”,
         ”bgb_goods_number”: “赠品数量”
         */
        public String bgb_goods_id;
        public String bgb_goods_name;
        public String bgb_goods_number;
        /**
         * bgb_goods_photo is a fifth field that the key list above does not include.
         */
        public String bgb_goods_photo;

        public String bgb_goods_price;

    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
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

    /**
     * 一级返利
     */
    private String sim_first_rate;

    /**
     * 二级返利
     */
    private String sim_second_rate;

    /**
     * Unlike sim_first_rate and sim_second_rate, award_rate has no comment of its own; like them,
     * it is never parceled.
     */
    private String award_rate;

    public String getSim_first_rate() {
        return sim_first_rate;
    }

    public void setSim_first_rate(String sim_first_rate) {
        this.sim_first_rate = sim_first_rate;
    }

    public String getAward_rate() {
        return award_rate;
    }

    public void setAward_rate(String award_rate) {
        this.award_rate = award_rate;
    }

    public String getSim_second_rate() {
        return sim_second_rate;
    }

    public void setSim_second_rate(String sim_second_rate) {
        this.sim_second_rate = sim_second_rate;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    /**
     * 用于活动判断的产品信息
     */
    private String sim_product_count;

    /**
     * 收藏数量
     */
    private String sim_favorite_count;


    public String getSim_favorite_count() {
        return sim_favorite_count;
    }

    public void setSim_favorite_count(String sim_favorite_count) {
        this.sim_favorite_count = sim_favorite_count;
    }

    public String getSim_sale_count() {
        return sim_sale_count;
    }

    public void setSim_sale_count(String sim_sale_count) {
        this.sim_sale_count = sim_sale_count;
    }

    private String  sim_shop_id;

    public void setSim_shop_id( String sim_shop_id) {
        this.sim_shop_id = sim_shop_id;
    }

    public String getSim_shop_id() {
        return sim_shop_id;
    }

    /**
     * Turns both null and "" into "", so callers always get a non-null string. The other getters
     * can return null, for example getAix_url() when setAix_url was never called.
     */
    public String getAix_way() {
        return TextUtils.isEmpty(aix_way) ? "" :  aix_way ;
    }

    public void setAix_way(String aix_way) {
        this.aix_way = aix_way;
    }

    private String aix_way;


    public void setAix_create_time(String aix_create_time) {
        this.aix_create_time = aix_create_time;
    }

    public void setAix_desc(String aix_desc) {
        this.aix_desc = aix_desc;
    }

    public void setAix_product_id(String aix_product_id) {
        this.aix_product_id = aix_product_id;
    }

    public void setAix_url(String aix_url) {
        this.aix_url = aix_url;
    }

    /**
     * These aix fields have plain accessors and, like aix_way, never go into a parcel.
     */
    private String  aix_create_time;
    private String  aix_desc;
    private String  aix_product_id;
    private String  aix_url;

    public String getAix_create_time() {
        return aix_create_time;
    }

    public String getAix_desc() {
        return aix_desc;
    }

    public String getAix_product_id() {
        return aix_product_id;
    }

    public String getAix_url() {
        return aix_url;
    }

    public String getHascoupon() {
        return hascoupon;
    }

    public void setHascoupon(String hascoupon) {
        this.hascoupon = hascoupon;
    }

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

    public String getSim_product_count() {
        return sim_product_count;
    }

    public void setSim_product_count(String sim_product_count) {
        this.sim_product_count = sim_product_count;
    }

    public String getSim_photo() {
        return sim_photo;
    }

    public void setSim_photo(String sim_photo) {
        this.sim_photo = sim_photo;
    }

    /**
     * Every String field starts as null and type starts as 0 until a setter runs.
     */
    public RightBean() {
        super();

    }

    /**
     * Sets only name; every other field keeps its default.
     */
    public RightBean(String name) {
        super();
        this.name = name;
    }

    /**
     * Rebuilds only the twelve values that writeToParcel wrote; all other fields of the new object
     * stay null.
     */
    protected RightBean(Parcel in) {
        name = in.readString();
        titleName = in.readString();
        tag = in.readString();
        // type is the only int in the stream and sits fourth, between tag and imgsrc. Adding,
        // removing or moving a read here without the same change in writeToParcel shifts every
        // later value into the wrong field.
        type = in.readInt();
        imgsrc = in.readString();
        // read the same fields, in the same order, as writeToParcel writes them
        hascoupon = in.readString();
        sim_target_price = in.readString();
        sim_id = in.readString();
        sim_name = in.readString();
        sim_source_price = in.readString();
        sim_product_count = in.readString();
        sim_photo = in.readString();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Android unmarshals a Parcelable through this static CREATOR field; createFromParcel hands
     * the parcel to the protected constructor.
     */
    public static final Creator<RightBean> CREATOR = new Creator<RightBean>() {
        @Override
        public RightBean createFromParcel(Parcel in) {
            return new RightBean(in);
        }

        @Override
        public RightBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RightBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }



    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes name, titleName, tag, type, imgsrc, hascoupon, the target price, id, name, source
     * price, product count and photo, in that order. Activity fields, rebate rates, gifts,
     * pink_data, the aix fields, the sale and favorite counts, sim_shop_id and isAwardGoods are
     * left out, so a RightBean sent through a Bundle arrives without them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(titleName);
        dest.writeString(tag);
        // type is written with writeInt so it matches the readInt in the constructor.
        dest.writeInt(type);
        dest.writeString(imgsrc);
        dest.writeString(hascoupon);
        dest.writeString(sim_target_price);
        dest.writeString(sim_id);
        dest.writeString(sim_name);
        dest.writeString(sim_source_price);
        dest.writeString(sim_product_count);
        dest.writeString(sim_photo);
    }

    /**
     * Not parceled; the getter and setter pass the list reference through as is.
     */
    private List<PinkBean> pink_data;

    public String getIsAwardGoods() {
        return isAwardGoods;
    }

    public void setIsAwardGoods(String isAwardGoods) {
        this.isAwardGoods = isAwardGoods;
    }

    private String isAwardGoods;

    public List<PinkBean> getPink_data() {
        return pink_data;
    }

    public void setPink_data(List<PinkBean> pink_data) {
        this.pink_data = pink_data;
    }
}
