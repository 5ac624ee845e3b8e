/*
 * Holds one order's data: store details, service item details, order number, price, status, time,
 * consumer contact and code, plus a list of store items, as package-private fields with accessors.
 * The class is Serializable, so Java serialization writes every non-transient field, including the
 * store_items list and its elements. Only getSim_change_block transforms its value; every other
 * accessor returns or stores the field as is, and the issend pair maps onto sor_is_send rather
 * than onto a dsp_ field.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable{
	/**
	 * Fields have package access, so other classes in this package can read or write them directly
	 * without going through the accessors.
	 */
	String sim_desc;
	String sim_id;
	String sim_photo;
	String sim_service_charge;

	String dsp_id;
	String dsp_name;
	String dsp_address;
	/**
	 * Coordinates are stored as text; a caller that computes a distance or places a marker must
	 * parse them first.
	 */
	String dsp_longitude;

	String dsp_latitude;
	String dsp_mobile;
	String dsp_phone;
	String sor_consumer_code;
	String sor_order_no;

	String sor_datetime;
	/**
	 * The price and charge fields are Strings, so arithmetic on them needs parsing and care with
	 * rounding.
	 */
	String sor_price;
	String sor_remark;
	String sor_order_status;
	String sor_is_send;

	String sor_id;
	String dsp_sendcharge;
	String ccr_name;
	String ccr_mobile;

	String sim_score;
	/**
	 * Distance is text like the coordinates; nothing here derives it from dsp_longitude and
	 * dsp_latitude.
	 */
	String distance;
	String sim_name;
	String soi_name;
	String soi_desc;
	String soi_number;
	/**
	 * resId is the only primitive field and reads 0 until setResId runs.
	 */
	int resId;

	String content ;
	String url;
	/**
	 * The list reference is stored and returned as is, so callers share and can modify the same
	 * list.
	 */
	ArrayList<orderitem> store_items;

	/**
	 * Normalizes the value for display: null, "" and the four-letter text "null" all come back as
	 * "", so a stored "null" shows nothing while "abc" is returned unchanged. The TextUtils check
	 * must come first so equals is never called on null.
	 */
	public String getSim_change_block() {
		if (!TextUtils.isEmpty(sim_change_block)&& !sim_change_block.equals("null")){
			return sim_change_block;
		}
		return "";
	}

	public void setSim_change_block(String sim_change_block) {
		this.sim_change_block = sim_change_block;
	}

	String sim_change_block;

	/**
	 * Despite the dsp_ name, this pair reads and writes sor_is_send; no separate dsp_issend field
	 * exists, so both names refer to the same value.
	 */
	public String getDsp_issend() {
		return sor_is_send;
	}
	
	public void setDsp_issend(String sor_is_send) {
		this.sor_is_send = sor_is_send;
	}
	public String getDsp_sendcharge() {
		return dsp_sendcharge;
	}

	public void setDsp_sendcharge(String dsp_sendcharge) {
		this.dsp_sendcharge = dsp_sendcharge;
	}

	/**
	 * Returns the dsp_phone field, which setDsp_phone writes.
	 */
	public String getDsp_phone() {
		return dsp_phone;
	}

	// 写入的是 dsp_phone
	public void setDsp_phone(String dsp_phone) {
		// Writes dsp_phone only; the mobile value is kept separately.
		this.dsp_phone = dsp_phone;
	}

	public String getDsp_mobile() {
		return dsp_mobile;
	}

	public void setDsp_mobile(String dsp_mobile) {
		this.dsp_mobile = dsp_mobile;
	}

	public String getSim_score() {
		return sim_score;
	}

	public void setSim_score(String sim_score) {
		this.sim_score = sim_score;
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

	public String getSor_consumer_code() {
		return sor_consumer_code;
	}

	public void setSor_consumer_code(String sor_consumer_code) {
		this.sor_consumer_code = sor_consumer_code;
	}

	public String getSoi_name() {
		return soi_name;
	}

	public void setSoi_name(String soi_name) {
		this.soi_name = soi_name;
	}

	public String getSoi_number() {
		return soi_number;
	}

	public void setSoi_number(String soi_number) {
		this.soi_number = soi_number;
	}

	public String getSoi_desc() {
		return soi_desc;
	}

	public void setSoi_desc(String soi_desc) {
		this.soi_desc = soi_desc;
	}

	public String getDsp_id() {
		return dsp_id;
	}

	public void setDsp_id(String dsp_id) {
		this.dsp_id = dsp_id;
	}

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

	public String getDsp_longitude() {
		return dsp_longitude;
	}

	public void setDsp_longitude(String dsp_longitude) {
		this.dsp_longitude = dsp_longitude;
	}

	public String getDsp_latitude() {
		return dsp_latitude;
	}

	public void setDsp_latitude(String dsp_latitude) {
		this.dsp_latitude = dsp_latitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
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

	public String getSim_desc() {
		return sim_desc;
	}

	public void setSim_desc(String sim_desc) {
		this.sim_desc = sim_desc;
	}

	public String getSim_service_charge() {
		return sim_service_charge;
	}

	public void setSim_service_charge(String sim_service_charge) {
		this.sim_service_charge = sim_service_charge;
	}

	public ArrayList<orderitem> getStore_items() {
		return store_items;
	}

	public void setStore_items(ArrayList<orderitem> store_items) {
		this.store_items = store_items;
	}

	public String getSor_order_no() {
		return sor_order_no;
	}

	public void setSor_order_no(String sor_order_no) {
		this.sor_order_no = sor_order_no;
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

	public String getSor_remark() {
		return sor_remark;
	}

	public void setSor_remark(String sor_remark) {
		this.sor_remark = sor_remark;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	/**
	 * Delegates to Object.toString, so the result is the class name and a hash code, not the
	 * order's fields; read individual getters when the contents matter.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
