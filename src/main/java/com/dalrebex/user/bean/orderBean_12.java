/*
 * Serializable holder for one order line: item id, name, an integer quantity, and price, charge
 * and photo values kept as strings. It only stores values; no total, discount or charge is
 * computed here, and each getter returns its field as stored.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

public class orderBean_12 implements Serializable {

	private String soi_item_id; // 商品ID,
	private String soi_name; // 名称,
	/**
	 * An int, so it reads 0 when never set, while every other field reads null.
	 */
	private int soi_number; // 数量,
	private String sim_send_charge;
	/**
	 * Prices and charges are strings, so any arithmetic must parse them first. A malformed or null
	 * value fails at that point, not here.
	 */
	private String soi_price;
	private String sim_target_price;
	private String sim_source_price;
	private String sim_service_charge; // sim_service_charge 服务费,
	private String sim_photo; // sim_photo 商品图片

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

	public String getSim_photo() {
		return sim_photo;
	}

	public void setSim_photo(String sim_photo) {
		this.sim_photo = sim_photo;
	}

}
