package com.dalrebex.user.bean;

import java.util.ArrayList;

/**
 * Groups cart lines under one template with its name, id and shipping charge, all as strings.
 * mArr_shopCart stays null until setmArr_shopCart is called, and the getter returns that same
 * list, not a copy.
 */
public class ShopCart_dsp {
	private String dsp_name; // 模板名称
	private String dsp_id; // 模板ID
	private String dsp_sendcharge; // 模板运费
	private ArrayList<ShopCart> mArr_shopCart;

	public String getDsp_sendcharge() {
		return dsp_sendcharge;
	}

	public ArrayList<ShopCart> getmArr_shopCart() {
		return mArr_shopCart;
	}

	public void setmArr_shopCart(ArrayList<ShopCart> mArr_shopCart) {
		this.mArr_shopCart = mArr_shopCart;
	}

	public void setDsp_sendcharge(String dsp_sendcharge) {
		this.dsp_sendcharge = dsp_sendcharge;
	}

	public String getDsp_name() {
		return dsp_name;
	}

	public void setDsp_name(String dsp_name) {
		this.dsp_name = dsp_name;
	}

	public String getDsp_id() {
		return dsp_id;
	}

	public void setDsp_id(String dsp_id) {
		this.dsp_id = dsp_id;
	}
}
