/*
 * Holds a title, description, id and cover photo path plus a list of ItemBean entries, each
 * carrying its own id, picture path and create and modify times. All values are Strings stored
 * exactly as set, with no validation or parsing.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewStorefrontBean implements Serializable {

	private String pa_coverPhoto;

	private String pa_desc;

	private String pa_id;

	private String pa_title;

	public String getPa_title() {
		return pa_title;
	}

	public void setPa_title(String pa_title) {
		this.pa_title = pa_title;
	}

	public String getPa_id() {
		return pa_id;
	}

	public void setPa_id(String pa_id) {
		this.pa_id = pa_id;
	}

	public String getPa_coverPhoto() {
		return pa_coverPhoto;
	}

	public void setPa_coverPhoto(String pa_coverPhoto) {
		this.pa_coverPhoto = pa_coverPhoto;
	}

	public String getPa_desc() {
		return pa_desc;
	}

	public void setPa_desc(String pa_desc) {
		this.pa_desc = pa_desc;
	}

	/**
	 * The list reference is stored as given, not copied, so changes the caller later makes through
	 * that list show up in this bean.
	 */
	private ArrayList<ItemBean> item;

	public ArrayList<ItemBean> getItem() {
		return item;
	}

	public void setItem(ArrayList<ItemBean> item) {
		this.item = item;
	}

	/**
	 * ItemBean is a non-static inner class, so creating one directly requires an enclosing
	 * instance, as in storefront.new ItemBean().
	 */
	public class ItemBean {
		private String pap_createtime;
		
		public String getPap_id() {
			return pap_id;
		}

		public void setPap_id(String pap_id) {
			this.pap_id = pap_id;
		}

		private String pap_id;
		private String pap_picPath;
		private String pap_modifytime;

		public String getPap_picPath() {
			return pap_picPath;
		}

		public void setPap_picPath(String pap_picPath) {
			this.pap_picPath = pap_picPath;
		}

		public String getPap_createtime() {
			return pap_createtime;
		}

		public void setPap_createtime(String pap_createtime) {
			this.pap_createtime = pap_createtime;
		}

		public String getPap_modifytime() {
			return pap_modifytime;
		}

		public void setPap_modifytime(String pap_modifytime) {
			this.pap_modifytime = pap_modifytime;
		}
		
		

	}

}
