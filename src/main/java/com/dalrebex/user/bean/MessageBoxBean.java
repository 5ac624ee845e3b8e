/*
 * Carries a page of pushed messages: a count kept as a string and a list of ItemMessageBean
 * entries. Each entry is a set of plain string fields with getters and setters. No getter applies
 * a default, so any field the source leaves out reads as null.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class MessageBoxBean {
	/**
	 * Stored as text; nothing here checks it against the size of items, so the two may differ.
	 */
	private String count;
	private ArrayList<ItemMessageBean> items;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it are seen by this bean.
	 */
	public ArrayList<ItemMessageBean> getItems() {
		return items;
	}

	public void setItems(ArrayList<ItemMessageBean> items) {
		this.items = items;
	}

	/**
	 * Non-static inner class, so every instance is tied to an enclosing MessageBoxBean.
	 */
	public class ItemMessageBean {
		private String push_title;
		private String ccr_name;
		private String space_time;
		private String push_id;
		private String ccp_path;
		private String push_content;
		private String push_type;
		private String ccr_avatar;
		private String push_func_id;
		private String push_time;
		private String ccr_gender;

		public String getPush_type() {
			return push_type;
		}

		public void setPush_type(String push_type) {
			this.push_type = push_type;
		}

		public String getPush_content() {
			return push_content;
		}

		public void setPush_content(String push_content) {
			this.push_content = push_content;
		}

		/**
		 * Explicit public no-argument constructor; as an inner class it still implicitly receives
		 * the enclosing MessageBoxBean instance.
		 */
		public ItemMessageBean() {
		}

		public String getPush_id() {
			return push_id;
		}

		public void setPush_id(String push_id) {
			this.push_id = push_id;
		}

		public String getCcr_name() {
			return ccr_name;
		}

		public void setCcr_name(String ccr_name) {
			this.ccr_name = ccr_name;
		}
		
		public String getCcp_path() {
			return ccp_path;
		}

		public void setCcp_path(String ccp_path) {
			this.ccp_path = ccp_path;
		}

		public String getCcr_avatar() {
			return ccr_avatar;
		}

		public void setCcr_avatar(String ccr_avatar) {
			this.ccr_avatar = ccr_avatar;
		}

		public String getPush_func_id() {
			return push_func_id;
		}

		public void setPush_func_id(String push_func_id) {
			this.push_func_id = push_func_id;
		}

		public String getPush_title() {
			return push_title;
		}

		public void setPush_title(String push_title) {
			this.push_title = push_title;
		}

		public String getSpace_time() {
			return space_time;
		}

		public void setSpace_time(String space_time) {
			this.space_time = space_time;
		}

		public String getPush_time() {
			return push_time;
		}

		public void setPush_time(String push_time) {
			this.push_time = push_time;
		}

		public String getCcr_gender() {
			return ccr_gender;
		}

		public void setCcr_gender(String ccr_gender) {
			this.ccr_gender = ccr_gender;
		}
	}
}
