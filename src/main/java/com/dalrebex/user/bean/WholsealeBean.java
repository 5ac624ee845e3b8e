/*
 * Wraps one list of ItemsTypeBean entries. The getter returns the stored list itself, which is
 * null if never set.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class WholsealeBean {
	private ArrayList<ItemsTypeBean> items;

	public ArrayList<ItemsTypeBean> getItems() {
		return items;
	}

	public void setItems(ArrayList<ItemsTypeBean> items) {
		this.items = items;
	}
	
}
