/*
 * Serializable order line whose item id, name, price and quantity are all strings, plus a
 * description, a type and a list of pho entries, each exposed through a plain getter and setter.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class orderitem implements Serializable {

	String soi_item_id;
	String soi_name;
	String soi_price;
	/**
	 * A String here, unlike the int quantity in orderBean_12.
	 */
	String soi_number;
	String soi_desc;
	String type;
	/**
	 * Java serialization of an orderitem whose list holds pho objects succeeds only if pho is
	 * itself Serializable. The list is null until setPho_items is called.
	 */
	ArrayList<pho> pho_items;

	public String getSoi_item_id() {
		return soi_item_id;
	}

	public void setSoi_item_id(String soi_item_id) {
		this.soi_item_id = soi_item_id;
	}

	public String getSoi_name() {
		return soi_name;
	}

	public void setSoi_name(String soi_name) {
		this.soi_name = soi_name;
	}

	public String getSoi_price() {
		return soi_price;
	}

	public void setSoi_price(String soi_price) {
		this.soi_price = soi_price;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<pho> getPho_items() {
		return pho_items;
	}

	public void setPho_items(ArrayList<pho> pho_items) {
		this.pho_items = pho_items;
	}

}
