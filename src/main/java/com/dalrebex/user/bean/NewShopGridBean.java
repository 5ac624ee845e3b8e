/*
 * Holds two SteitemBean lists and derives, on first request, a cached list of names from one of
 * them.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class NewShopGridBean {
	
	private ArrayList<SteitemBean> ste_items ;
	private ArrayList<String> list;

	public ArrayList<SteitemBean> getSte_items() {
		return ste_items;
	}

	public void setSte_items(ArrayList<SteitemBean> ste_items) {
		this.ste_items = ste_items;
	}

	private ArrayList<SteitemBean> items ;

	public ArrayList<SteitemBean> getItems() {
		return items;
	}

	public void setItems(ArrayList<SteitemBean> items) {
		this.items = items;
	}

	/**
	 * The name list is built once from ste_items and then cached, so a later setSte_items is not
	 * reflected; while ste_items is null it returns null, and items is never consulted.
	 */
	public ArrayList<String> getSteStrings(){
		if(ste_items!= null && list == null){
			list = new ArrayList<String>();
			for (int i = 0; i < ste_items.size(); i++) {
				SteitemBean steitemBean = ste_items.get(i);
				list.add(steitemBean.getSte_name());
			}
		}
		return list;
	}
	
	

}
