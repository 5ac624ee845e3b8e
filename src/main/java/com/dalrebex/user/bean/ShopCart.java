/*
 * Describes one cart line: the product, its quantity, price, stock, photo and service charge, plus
 * the row id of that line in the cart. Every value, numeric ones included, is a string with no
 * default, so unset fields read as null and callers parse the numbers themselves.
 */
package com.dalrebex.user.bean;

public class ShopCart {

	/**
	 * Quantity and stock are strings, so compare them only after parsing: as strings, "10" sorts
	 * before "9".
	 */
	private String sct_number; // 商品数量
	private String sim_target_price; // 商品总价格
	private String sim_id; // 商品编号
	private String sim_name; // 商品名称
	private String sct_id; // 商品在购物车表中的ID
	private String sim_photo;
	private String sim_product_count; // 商品的库存

	private String sim_service_charge; // 商品服务费

	public String getSim_service_charge() {
		return sim_service_charge;
	}

	public void setSim_service_charge(String sim_service_charge) {
		this.sim_service_charge = sim_service_charge;
	}

	public String getSct_id() {
		return sct_id;
	}

	public void setSct_id(String sct_id) {
		this.sct_id = sct_id;
	}

	public String getSct_number() {
		return sct_number;
	}

	public void setSct_number(String sct_number) {
		this.sct_number = sct_number;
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
}
