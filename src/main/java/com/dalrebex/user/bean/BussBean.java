/*
 * Holds one record of string, list and id fields, bound through xUtils db annotations to the table
 * "BussBean". In this class, only four fields carry @Column; every other field lives only in
 * memory. Nearly every accessor is a plain get or set. The exceptions are getSim_score,
 * getDsp_latitude and getDsp_longitude: each replaces an empty value with "0" and writes that
 * value back into the field, so the substitution persists for later reads.
 */
package com.dalrebex.user.bean;

import com.c.util.StringUtil;

import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BussBean")
public class BussBean extends BaseItemBean {

	/**
	 * Several string fields start as "" rather than null, so their getters return an empty string
	 * until a setter replaces the value. Fields declared without an initializer, such as
	 * dsp_sale_count, start as null.
	 */
	@Column(name = "dsp_address")
	String dsp_address = "";
	String dsp_mobile = "";

	String dsp_busi_area = "";
	@Column(name = "dsp_id")
	String dsp_id = "";
	String dsp_photo = "";

	String dsp_phone = "";
	/**
	 * dsp_latitude and dsp_longitude must not be set to null. Their getters call equals on the
	 * field itself, so a null here would throw NullPointerException on the next read.
	 */
	String dsp_latitude = "";
	String dsp_longitude = "";
	/**
	 * This persisted column is separate from sale_count declared further down. Each has its own
	 * getter and setter, and neither is derived from the other.
	 */
	@Column(name = "dsp_sale_count")
	String dsp_sale_count;

	/**
	 * The three lists start empty, so their getters never return null unless a setter passes null.
	 * Nothing in this class fills them; callers add entries or replace the list.
	 */
	ArrayList<String> dsp_photo_items = new ArrayList<String>();
	ArrayList<GoodsBean> sim_items = new ArrayList<GoodsBean>();

	ArrayList<PingBean> ict_item = new ArrayList<PingBean>();

	String dsp_usr_tip;
	String dsp_start;

	public String getIs_dspcount() {
		return is_dspcount;
	}

	public void setIs_dspcount(String is_dspcount) {
		this.is_dspcount = is_dspcount;
	}

	String is_dspcount;
	public String getDsp_dc_desc() {
		return dsp_dc_desc;
	}

	public void setDsp_dc_desc(String dsp_dc_desc) {
		this.dsp_dc_desc = dsp_dc_desc;
	}

	String dsp_dc_desc;

	public String getDsp_isself() {
		return dsp_isself;
	}

	public void setDsp_isself(String dsp_isself) {
		this.dsp_isself = dsp_isself;
	}

	String dsp_isself;

	String dsp_star,ict_score,ict_count,sale_count;

	public String getSale_count() {
		return sale_count;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	public String getDsp_star() {
		return dsp_star;
	}

	public void setDsp_star(String dsp_star) {
		this.dsp_star = dsp_star;
	}

	String dsp_isfav;

	public String getDsp_isfav() {
		return dsp_isfav;
	}

	public void setDsp_isfav(String dsp_isfav) {
		this.dsp_isfav = dsp_isfav;
	}

	public ArrayList<String> getDsp_photo_items() {
		return dsp_photo_items;
	}

	/**
	 * Stores the caller's list reference as given. Later changes to that list through either
	 * reference are seen by both the caller and this bean.
	 */
	public void setDsp_photo_items(ArrayList<String> dsp_photo_items) {
		this.dsp_photo_items = dsp_photo_items;
	}

	String cfs_id;
	String dsp_park,dsp_cpi,dsp_busi_day, dsp_wifi, dsp_busi_time;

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

	public String getDsp_busi_day() {
		return dsp_busi_day;
	}

	public void setDsp_busi_day(String dsp_busi_day) {
		this.dsp_busi_day = dsp_busi_day;
	}

	public String getDsp_wifi() {
		return dsp_wifi;
	}

	public void setDsp_wifi(String dsp_wifi) {
		this.dsp_wifi = dsp_wifi;
	}

	public String getDsp_busi_time() {
		return dsp_busi_time;
	}

	public void setDsp_busi_time(String dsp_busi_time) {
		this.dsp_busi_time = dsp_busi_time;
	}

	public String getCfs_id() {
		return cfs_id;
	}

	public void setIct_score(String ict_score) {
		this.ict_score = ict_score;
	}

	public String getIct_score() {
		return ict_score;
	}

	public void setCfs_id(String cfs_id) {
		this.cfs_id = cfs_id;
	}

	public String getIct_count() {
		return ict_count;
	}

	public void setIct_count(String ict_count) {
		this.ict_count = ict_count;
	}

	/**
	 * These thirteen fields sit flat on this bean, apart from the GoodsBean entries kept in
	 * sim_items. Each is a plain string with a matching getter and setter.
	 */
	String sim_purchase_notice,sim_id,sim_name,sim_comment_count,sim_score,
			sim_photo,spt_name,sim_sale_count,sim_target_price,sim_desc,
			spt_id,sim_source_price,sim_service_charge;

	public String getSim_purchase_notice() {
		return sim_purchase_notice;
	}

	public void setSim_purchase_notice(String sim_purchase_notice) {
		this.sim_purchase_notice = sim_purchase_notice;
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

	public String getSim_comment_count() {
		return sim_comment_count;
	}

	public String getDsp_sale_count() {
		return dsp_sale_count;
	}

	public void setDsp_sale_count(String dsp_sale_count) {
		this.dsp_sale_count = dsp_sale_count;
	}

	public void setSim_comment_count(String sim_comment_count) {
		this.sim_comment_count = sim_comment_count;
	}

	/**
	 * Emptiness is judged by StringUtil.isStringEmpty. When it reports empty, "0" is stored into
	 * sim_score before being returned. For example, after setSim_score(""), getSim_score() returns
	 * "0", and the field now holds "0".
	 */
	public String getSim_score() {
		if (StringUtil.isStringEmpty(sim_score))
			sim_score = "0";
		return sim_score;
	}

	public void setSim_score(String sim_score) {
		this.sim_score = sim_score;
	}

	public String getSim_photo() {
		return sim_photo;
	}

	public void setSim_photo(String sim_photo) {
		this.sim_photo = sim_photo;
	}

	public String getSpt_name() {
		return spt_name;
	}

	public void setSpt_name(String spt_name) {
		this.spt_name = spt_name;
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

	public String getSim_desc() {
		return sim_desc;
	}

	public void setSim_desc(String sim_desc) {
		this.sim_desc = sim_desc;
	}

	public String getSpt_id() {
		return spt_id;
	}

	public void setSpt_id(String spt_id) {
		this.spt_id = spt_id;
	}

	public String getSim_source_price() {
		return sim_source_price;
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

	/**
	 * The primary key column is named "id". As an int it defaults to 0 until setId is called or a
	 * value is loaded.
	 */
	@Column(isId = true, name = "id")
	int id;

	String dsp_comment_count;

	public String getDsp_limit_tip() {
		return dsp_limit_tip;
	}

	public void setDsp_limit_tip(String dsp_limit_tip) {
		this.dsp_limit_tip = dsp_limit_tip;
	}

	String dsp_limit_tip;

	public String getDsp_start() {
		return dsp_start;
	}

	public void setDsp_start(String dsp_start) {
		this.dsp_start = dsp_start;
	}

	public String getDsp_usr_tip() {
		return dsp_usr_tip;
	}

	public void setDsp_usr_tip(String dsp_usr_tip) {
		this.dsp_usr_tip = dsp_usr_tip;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Only the exact empty string is replaced. A value such as " " is returned unchanged because
	 * equals does no trimming. After setDsp_latitude(""), the first read stores and returns "0".
	 */
	public String getDsp_latitude() {
		if (dsp_latitude.equals(""))
			dsp_latitude = "0";
		return dsp_latitude;
	}

	public void setDsp_latitude(String dsp_latitude) {
		this.dsp_latitude = dsp_latitude;
	}

	/**
	 * Follows the same rule as getDsp_latitude. The empty string becomes "0", is written back to
	 * the field, and then returned.
	 */
	public String getDsp_longitude() {
		if (dsp_longitude.equals(""))
			dsp_longitude = "0";
		return dsp_longitude;
	}

	public void setDsp_longitude(String dsp_longitude) {
		this.dsp_longitude = dsp_longitude;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing GoodsBean entries through
	 * the result changes this bean's contents.
	 */
	public ArrayList<GoodsBean> getSim_items() {
		return sim_items;
	}

	public void setSim_items(ArrayList<GoodsBean> sim_items) {
		this.sim_items = sim_items;
	}

	/**
	 * Also returns the live PingBean list. It starts empty and is replaced wholesale by
	 * setIct_item.
	 */
	public ArrayList<PingBean> getIct_item() {
		return ict_item;
	}

	public void setIct_item(ArrayList<PingBean> ict_item) {
		this.ict_item = ict_item;
	}

	public String getDsp_address() {
		return dsp_address;
	}

	public void setDsp_address(String dsp_address) {
		this.dsp_address = dsp_address;
	}

	public String getDsp_mobile() {
		return dsp_mobile;
	}

	public void setDsp_mobile(String dsp_mobile) {
		this.dsp_mobile = dsp_mobile;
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

	public String getDsp_phone() {
		return dsp_phone;
	}

	public void setDsp_phone(String dsp_phone) {
		this.dsp_phone = dsp_phone;
	}

}
