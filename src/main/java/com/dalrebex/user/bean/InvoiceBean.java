/*
 * Carries a count and a list of invoice entries, each entry a set of String fields with plain
 * accessors. The outer bean and its inner item class both implement Serializable, so the whole
 * structure can go through Java serialization. The item class is non-static, so each item keeps a
 * hidden reference to its enclosing InvoiceBean. Serializing a single item therefore also writes
 * that enclosing bean, list included.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceBean implements Serializable {
	/**
	 * count is text and independent of item; nothing here keeps it equal to the list size.
	 */
	private String count;
	private ArrayList<InvoiceItemBean> item;

	public class InvoiceItemBean implements Serializable {
		private String inc_bankno;
		private String inc_company_name;
		private String inc_content;
		private String inc_id;
		/**
		 * inc_isdef is a String, not a boolean, so callers compare its text; the getter returns
		 * exactly what the setter received.
		 */
		private String inc_isdef;
		private String inc_nbr_code;
		private String inc_open_bank;
		private String inc_order_id;
		private String inc_reg_addrss;
		private String inc_reg_mobile;
		private String inc_title;
		private String inc_type;

		public String getInc_bankno() {
			return inc_bankno;
		}

		public void setInc_bankno(String inc_bankno) {
			this.inc_bankno = inc_bankno;
		}

		public String getInc_company_name() {
			return inc_company_name;
		}

		public void setInc_company_name(String inc_company_name) {
			this.inc_company_name = inc_company_name;
		}

		public String getInc_content() {
			return inc_content;
		}

		public void setInc_content(String inc_content) {
			this.inc_content = inc_content;
		}

		public String getInc_id() {
			return inc_id;
		}

		public void setInc_id(String inc_id) {
			this.inc_id = inc_id;
		}

		public String getInc_isdef() {
			return inc_isdef;
		}

		public void setInc_isdef(String inc_isdef) {
			this.inc_isdef = inc_isdef;
		}

		public String getInc_nbr_code() {
			return inc_nbr_code;
		}

		public void setInc_nbr_code(String inc_nbr_code) {
			this.inc_nbr_code = inc_nbr_code;
		}

		public String getInc_open_bank() {
			return inc_open_bank;
		}

		public void setInc_open_bank(String inc_open_bank) {
			this.inc_open_bank = inc_open_bank;
		}

		public String getInc_order_id() {
			return inc_order_id;
		}

		public void setInc_order_id(String inc_order_id) {
			this.inc_order_id = inc_order_id;
		}

		public String getInc_reg_addrss() {
			return inc_reg_addrss;
		}

		public void setInc_reg_addrss(String inc_reg_addrss) {
			this.inc_reg_addrss = inc_reg_addrss;
		}

		public String getInc_reg_mobile() {
			return inc_reg_mobile;
		}

		public void setInc_reg_mobile(String inc_reg_mobile) {
			this.inc_reg_mobile = inc_reg_mobile;
		}

		public String getInc_title() {
			return inc_title;
		}

		public void setInc_title(String inc_title) {
			this.inc_title = inc_title;
		}

		public String getInc_type() {
			return inc_type;
		}

		public void setInc_type(String inc_type) {
			this.inc_type = inc_type;
		}

	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from it changes this
	 * bean. It is null until setItem runs.
	 */
	public ArrayList<InvoiceItemBean> getItem() {
		return item;
	}

	public void setItem(ArrayList<InvoiceItemBean> item) {
		this.item = item;
	}

}
