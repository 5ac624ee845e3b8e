/*
 * Holds one serializable record made of string fields, several nested lists and four inner item
 * types. Almost every member is a plain getter and setter that stores and returns the value
 * unchanged. A few getters derive values instead: the charge getter substitutes "0", the photo
 * getter substitutes an empty string, a flag getter reads a string as a boolean, and getDspSend
 * joins three price fields into one display line. Several fields are public and also have
 * accessors, so code can reach the same value either way.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import com.dalrebex.user.fragment.shopdetails.RightBean;
import com.dalrebex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts as null, except the two public ints, which start at 0. Callers of the plain
 * getters must therefore handle null for any value that was never set.
 */
public class BussBeanNew implements Serializable {
	private String dsp_address;
	private String dsp_regulations;
	private String dsp_busi_area;
	private String dsp_busi_day;
	private String dsp_photo_count;
	private String dsp_busi_status;
	private String dsp_busi_time;
	private String dsp_cpi;
	private String dsp_dc_desc;
	private String dsp_id;
	private String dsp_isfav;
	private String dsp_isself;
	private String dsp_latitude;
	private String dsp_limit_tip;

	private String dsp_longitude;
	private String dsp_mobile;
	private String dsp_name;
	private String dsp_park;
	private String dsp_phone;
	private String dsp_photo;
	private String dsp_star;
	private String dsp_usr_tip;
	private String dsp_wifi;
	private String is_dspcount;
	private String sale_count;
	/**
	 * This int is kept apart from the string dsp_isfav, and nothing here ties the two together.
	 * Setting one never changes the other, so code that updates one must update the other itself.
	 */
	public int dsp_isfav_count = 0;

	public void setDsp_isfav_count(int dsp_isfav_count) {
		this.dsp_isfav_count = dsp_isfav_count;
	}

	public int getDsp_isfav_count() {
		return dsp_isfav_count;
	}

	public List<Gift> getBack_gifts() {
		return back_gifts;
	}

	public void setBack_gifts(List<Gift> back_gifts) {
		this.back_gifts = back_gifts;
	}

	public List<Discount> getFirst_discount() {
		return first_discount;
	}

	public void setFirst_discount(List<Discount> first_discount) {
		this.first_discount = first_discount;
	}

	/**
	 * Because this list is public and also has accessors, direct field writes and setter calls
	 * replace the same reference. The getter returns that list itself, so changes a caller makes
	 * to it are seen by every other holder of this object.
	 */
	public List<Gift> back_gifts;
	public List<Discount> first_discount;
	public String cofav;

	public String getEq_regcode() {
		return eq_regcode;
	}

	public String eq_regcode;
	public String eq_busifrontphoto;

	public void setEq_regcode(String eq_regcode) {
		this.eq_regcode = eq_regcode;
	}

	public void setEq_busifrontphoto(String eq_busifrontphoto) {
		this.eq_busifrontphoto = eq_busifrontphoto;
	}

	// 起送价
	public String dsp_start_send;
	// 配送费
	public String dsp_sendcharge;

	/**
	 * getDspSend reads this raw field to build its last segment. It also decides from this field
	 * whether a second separator is placed before that segment.
	 */
	public String dsp_send_full;

	/**
	 * This field starts at 0 and has no accessor, so it is read and written only as a public
	 * field.
	 */
	public int issend = 0;
	private String goods_count;

	public String getEq_busifrontphoto() {
		return eq_busifrontphoto;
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

	/**
	 * This getter falls back to "0" whenever StringUtils.isEmpty reports the stored value empty.
	 * getDspSend reads the raw field instead, so an empty charge is left out of that line rather
	 * than shown as zero.
	 */
	public String getDsp_sendcharge() {
		if (StringUtils.isEmpty(dsp_sendcharge)) {
			return "0";
		}
		return dsp_sendcharge;
	}

	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}

	public String getGoods_count() {
		return goods_count;
	}

	private String sim_count;
	/**
	 * Both item lists are typed as ArrayList, not List, so a setter call needs an ArrayList
	 * instance. Each element is an inner-class object that is tied to an enclosing BussBeanNew.
	 */
	private ArrayList<ItenBeanBussNew> sim_items;
	private ArrayList<ItenBeanBussZhan> disitems;

	public String getDsp_is_send() {
		return dsp_is_send;
	}

	public String dsp_is_send;

	/**
	 * This returns true only when the stored string equals "1" exactly. Null, empty, "0", " 1" and
	 * any other text all give false. The isEmpty check keeps equals from being called on a null
	 * value.
	 */
	public boolean getdsp_isbuiness() {
		if (!TextUtils.isEmpty(dsp_isbuiness) && dsp_isbuiness.equals("1")) {
			return true;
		}
		return false;
	}

	private String dsp_isbuiness;

	/**
	 * This builds up to three segments, joined by "|", and leaves out each segment whose field is
	 * null or empty. For example, start 20, charge 5 and full 50 give "起送 ¥20|配送 ¥5|满50包邮". When
	 * all three fields are empty, the result is "".
	 */
	public String getDspSend() {
		String allStr = "";
		if (!TextUtils.isEmpty(dsp_start_send)) {
			allStr += "起送 " + "¥" + dsp_start_send;
		}
		// A separator goes here only when both neighbours are present. This way the line never
		// starts or ends with "|" and never holds "||".
		if (!TextUtils.isEmpty(dsp_start_send)
				&& !TextUtils.isEmpty(dsp_sendcharge)) {
			allStr += "|";
		}
		if (!TextUtils.isEmpty(dsp_sendcharge)) {
			allStr += "配送 " + "¥" + dsp_sendcharge;
		}
		// The second separator needs a non-empty full value and at least one earlier segment. For
		// example, start 20 with full 50 and no charge gives "起送 ¥20|满50包邮". Full 50 alone gives
		// "满50包邮" with no leading separator.
		if ((!TextUtils.isEmpty(dsp_start_send) || !TextUtils
				.isEmpty(dsp_sendcharge)) && !TextUtils.isEmpty(dsp_send_full)) {
			allStr += "|";
		}
		if (!TextUtils.isEmpty(dsp_send_full)) {
			allStr += "满" + dsp_send_full + "包邮";
		}
		return allStr;
	}

	public String getDsp_photo_count() {
		return dsp_photo_count;
	}

	public void setDsp_photo_count(String dsp_photo_count) {
		this.dsp_photo_count = dsp_photo_count;
	}

	public String getDsp_address() {
		return dsp_address;
	}

	public String getDsp_regulations() {
		return dsp_regulations;
	}

	public void setDsp_address(String dsp_address) {
		this.dsp_address = dsp_address;
	}

	public String getDsp_busi_area() {
		return dsp_busi_area;
	}

	public void setDsp_busi_area(String dsp_busi_area) {
		this.dsp_busi_area = dsp_busi_area;
	}

	public String getDsp_busi_day() {
		return dsp_busi_day;
	}

	public void setDsp_busi_day(String dsp_busi_day) {
		this.dsp_busi_day = dsp_busi_day;
	}

	public String getDsp_busi_status() {
		return dsp_busi_status;
	}

	public void setDsp_busi_status(String dsp_busi_status) {
		this.dsp_busi_status = dsp_busi_status;
	}

	public String getDsp_busi_time() {
		return dsp_busi_time;
	}

	public void setDsp_busi_time(String dsp_busi_time) {
		this.dsp_busi_time = dsp_busi_time;
	}

	public String getDsp_cpi() {
		return dsp_cpi;
	}

	public void setDsp_cpi(String dsp_cpi) {
		this.dsp_cpi = dsp_cpi;
	}

	public String getDsp_dc_desc() {
		return dsp_dc_desc;
	}

	public void setDsp_dc_desc(String dsp_dc_desc) {
		this.dsp_dc_desc = dsp_dc_desc;
	}

	public String getDsp_id() {
		return dsp_id;
	}

	public void setDsp_id(String dsp_id) {
		this.dsp_id = dsp_id;
	}

	public String getDsp_isfav() {
		return dsp_isfav;
	}

	public void setDsp_isfav(String dsp_isfav) {
		this.dsp_isfav = dsp_isfav;
	}

	public String getDsp_isself() {
		return dsp_isself;
	}

	public void setDsp_isself(String dsp_isself) {
		this.dsp_isself = dsp_isself;
	}

	public String getDsp_latitude() {
		return dsp_latitude;
	}

	public void setDsp_latitude(String dsp_latitude) {
		this.dsp_latitude = dsp_latitude;
	}

	public String getDsp_limit_tip() {
		return dsp_limit_tip;
	}

	public void setDsp_limit_tip(String dsp_limit_tip) {
		this.dsp_limit_tip = dsp_limit_tip;
	}

	public String getDsp_longitude() {
		return dsp_longitude;
	}

	public void setDsp_longitude(String dsp_longitude) {
		this.dsp_longitude = dsp_longitude;
	}

	public String getDsp_mobile() {
		return dsp_mobile;
	}

	public void setDsp_mobile(String dsp_mobile) {
		this.dsp_mobile = dsp_mobile;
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

	public String getDsp_phone() {
		return dsp_phone;
	}

	public void setDsp_phone(String dsp_phone) {
		this.dsp_phone = dsp_phone;
	}

	/**
	 * This returns "" instead of null when no value is stored. Callers can then pass the result on
	 * without a null check, though they still need to test for an empty result.
	 */
	public String getDsp_photo() {
		if (TextUtils.isEmpty(dsp_photo)) {
			return "";
		}
		return dsp_photo;
	}

	public void setDsp_photo(String dsp_photo) {
		this.dsp_photo = dsp_photo;
	}

	public String getDsp_star() {
		return dsp_star;
	}

	public void setDsp_star(String dsp_star) {
		this.dsp_star = dsp_star;
	}

	public String getDsp_usr_tip() {
		return dsp_usr_tip;
	}

	public void setDsp_usr_tip(String dsp_usr_tip) {
		this.dsp_usr_tip = dsp_usr_tip;
	}

	public String getDsp_wifi() {
		return dsp_wifi;
	}

	public void setDsp_wifi(String dsp_wifi) {
		this.dsp_wifi = dsp_wifi;
	}

	public String getIs_dspcount() {
		return is_dspcount;
	}

	public void setIs_dspcount(String is_dspcount) {
		this.is_dspcount = is_dspcount;
	}

	public String getSale_count() {
		return sale_count;
	}

	public String getCofav() {
		return cofav;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	public String getSim_count() {
		return sim_count;
	}

	public void setSim_count(String sim_count) {
		this.sim_count = sim_count;
	}

	public ArrayList<ItenBeanBussNew> getSim_items() {
		return sim_items;
	}

	public void setSim_items(ArrayList<ItenBeanBussNew> sim_items) {
		this.sim_items = sim_items;
	}

	public ArrayList<ItenBeanBussZhan> getDisitems() {
		return disitems;
	}

	public void setDisitems(ArrayList<ItenBeanBussZhan> disitems) {
		this.disitems = disitems;
	}

	/**
	 * This is a non-static inner class, so each instance keeps a reference to the enclosing
	 * BussBeanNew. Creating one with new therefore needs an outer instance, and serializing one
	 * also writes out that outer object.
	 */
	public class ItenBeanBussNew implements Serializable {
		private String count;
		private String good_percent;
		private String goodcooment;
		private String sim_id;
		private String sim_name;

		/**
		 * The accessors follow the field's own name, typre, so a reflective mapper that matches
		 * property names would use that exact spelling.
		 */
		public String getTypre() {
			return typre;
		}

		public void setTypre(String typre) {
			this.typre = typre;
		}

		private String typre;
		private String sim_photo;
		private String sim_service_charge;
		private String sim_source_price;
		private String sim_target_price;

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getGood_percent() {
			return good_percent;
		}

		public void setGood_percent(String good_percent) {
			this.good_percent = good_percent;
		}

		public String getGoodcooment() {
			return goodcooment;
		}

		public void setGoodcooment(String goodcooment) {
			this.goodcooment = goodcooment;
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

	}

	/**
	 * This is a second item shape, made of five plain string fields with accessors and no derived
	 * values. Like the other inner classes, it is bound to an enclosing instance.
	 */
	public class ItenBeanBussZhan implements Serializable {

		private String sid_id;
		private String sid_name;
		private String sid_photo;
		private String sid_source_price;
		private String sid_target_price;

		public String getSid_id() {
			return sid_id;
		}

		public void setSid_id(String sid_id) {
			this.sid_id = sid_id;
		}

		public String getSid_name() {
			return sid_name;
		}

		public void setSid_name(String sid_name) {
			this.sid_name = sid_name;
		}

		public String getSid_photo() {
			return sid_photo;
		}

		public void setSid_photo(String sid_photo) {
			this.sid_photo = sid_photo;
		}

		public String getSid_source_price() {
			return sid_source_price;
		}

		public void setSid_source_price(String sid_source_price) {
			this.sid_source_price = sid_source_price;
		}

		public String getSid_target_price() {
			return sid_target_price;
		}

		public void setSid_target_price(String sid_target_price) {
			this.sid_target_price = sid_target_price;
		}
	}

	/**
	 * This holds a single string with a getter and setter. Instances fill the back_gifts list of
	 * the enclosing object.
	 */
	public class Gift implements Serializable {

		public String getOrder_gifts_name() {
			return order_gifts_name;
		}

		public void setOrder_gifts_name(String order_gifts_name) {
			this.order_gifts_name = order_gifts_name;
		}

		private String order_gifts_name;
	}

	/**
	 * Instances fill the first_discount list. All amounts stay strings here and are never parsed,
	 * so any number format or check is left to callers.
	 */
	public class Discount implements Serializable {
		private String fd_id;
		private String fd_full_money;
		private String fd_discount_money;

		public String getFd_id() {
			return fd_id;
		}

		public void setFd_id(String fd_id) {
			this.fd_id = fd_id;
		}

		public String getFd_full_money() {
			return fd_full_money;
		}

		public void setFd_full_money(String fd_full_money) {
			this.fd_full_money = fd_full_money;
		}

		public String getFd_discount_money() {
			return fd_discount_money;
		}

		public void setFd_discount_money(String fd_discount_money) {
			this.fd_discount_money = fd_discount_money;
		}

		public String getFirst_discount_name() {
			return first_discount_name;
		}

		public void setFirst_discount_name(String first_discount_name) {
			this.first_discount_name = first_discount_name;
		}

		private String first_discount_name;

	}

	/**
	 * This second group of fields is declared after the inner classes but belongs to the outer
	 * object like the fields above. Each field still starts as null until it is set.
	 */
	private String activity_type;
	private String activity_sub_type;
	private String distance;
	private String activity_price;
	private String activity_name;
	private String activity_amount;
	private List<RightBean.Gifts> activity_gifts;
	private List<PinkBean> pink_spell_data;
	private List<PinkBean> pink_draw_data;
	/**
	 * This outer field and order_gifts_name below share their names with fields of the inner
	 * Discount and Gift types. They are stored separately, so setting one never changes the other.
	 */
	private String first_discount_name;
	private String order_gifts_name;
	/**
	 * These three goods lists and buyGifts use types from NearbyStoreBean. They are stored and
	 * returned by reference, with no copy made.
	 */
	private List<NearbyStoreBean.GoodsBean> goodsDesc;
	private List<NearbyStoreBean.GoodsBean> goodsNew;
	private List<NearbyStoreBean.GoodsBean> goodsKill;
	private List<NearbyStoreBean.GiftBean> buyGifts;

	public String getDsp_send_type() {
		return dsp_send_type;
	}

	public void setDsp_send_type(String dsp_send_type) {
		this.dsp_send_type = dsp_send_type;
	}

	/**
	 * This field is public and also has a getter and setter, so both paths read and write the same
	 * value.
	 */
	public String dsp_send_type;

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

	public String getActivity_price() {
		return activity_price;
	}

	public void setActivity_price(String activity_price) {
		this.activity_price = activity_price;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public String getActivity_amount() {
		return activity_amount;
	}

	public void setActivity_amount(String activity_amount) {
		this.activity_amount = activity_amount;
	}

	public List<RightBean.Gifts> getActivity_gifts() {
		return activity_gifts;
	}

	public void setActivity_gifts(List<RightBean.Gifts> activity_gifts) {
		this.activity_gifts = activity_gifts;
	}

	public List<PinkBean> getPink_spell_data() {
		return pink_spell_data;
	}

	public void setPink_spell_data(List<PinkBean> pink_spell_data) {
		this.pink_spell_data = pink_spell_data;
	}

	public List<PinkBean> getPink_draw_data() {
		return pink_draw_data;
	}

	public void setPink_draw_data(List<PinkBean> pink_draw_data) {
		this.pink_draw_data = pink_draw_data;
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
	 * The distance is kept as the string it was set with, with no unit conversion or formatting,
	 * so any display rule lives with the caller.
	 */
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
