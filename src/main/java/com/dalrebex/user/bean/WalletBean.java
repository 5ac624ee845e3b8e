/*
 * Groups one cash application, a count and a list of wallet flow entries, all as public fields
 * that are read and written directly. CashApply and WallModel are inner classes, so their
 * instances need an enclosing WalletBean. WallModel turns five of its getters' null or empty
 * results into "", while every CashApply getter returns its field as stored.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class WalletBean {

	/**
	 * Null until assigned. Its getters return the raw strings, so cwo_money and the other fields
	 * may be null.
	 */
	public CashApply cashApply;
	/**
	 * Set independently of wf_items; nothing in this class keeps it equal to wf_items.size().
	 */
	public int count;
	/**
	 * Null until assigned, so check it before iterating.
	 */
	public ArrayList<WallModel> wf_items;

	public class CashApply {
		private String cwo_create_time;
		private String cwo_cust_id;
		private String cwo_flow_no;
		private String cwo_id;
		private String cwo_money;
		private String cwo_pay_type;
		private String cwo_status;

		public String getCwo_status() {
			return cwo_status;
		}

		public void setCwo_status(String cwo_status) {
			this.cwo_status = cwo_status;
		}

		public String getCwo_flow_no() {
			return cwo_flow_no;
		}

		public void setCwo_flow_no(String cwo_flow_no) {
			this.cwo_flow_no = cwo_flow_no;
		}

		public String getCwo_cust_id() {
			return cwo_cust_id;
		}

		public void setCwo_cust_id(String cwo_cust_id) {
			this.cwo_cust_id = cwo_cust_id;
		}

		public String getCwo_money() {
			return cwo_money;
		}

		public void setCwo_money(String cwo_money) {
			this.cwo_money = cwo_money;
		}

		public String getCwo_pay_type() {
			return cwo_pay_type;
		}

		public void setCwo_pay_type(String cwo_pay_type) {
			this.cwo_pay_type = cwo_pay_type;
		}

		public String getCwo_id() {
			return cwo_id;
		}

		public void setCwo_id(String cwo_id) {
			this.cwo_id = cwo_id;
		}

		public String getCwo_create_time() {
			return cwo_create_time;
		}

		public void setCwo_create_time(String cwo_create_time) {
			this.cwo_create_time = cwo_create_time;
		}
	}

	/**
	 * Has no no-argument constructor, so any code creating a WallModel must supply all eight
	 * values that the constructor below takes.
	 */
	public class WallModel {
		private String wf_ret_type;
		private String wf_create_time;
		private String wf_ret_trade_no;
		private String wf_cust_id;
		private String wf_type;
		private String wf_source_type;
		private String wf_flow_no;

		/**
		 * Not among the constructor's parameters, so it stays null until setWf_remark is called.
		 * Its getter returns it unchanged.
		 */
		private String wf_remark;

		public String getWf_remark() {
			return wf_remark;
		}

		public void setWf_remark(String wf_remark) {
			this.wf_remark = wf_remark;
		}

		private String wf_price;

		/**
		 * Copies each argument into the matching field; wf_remark is the one field left out.
		 */
		public WallModel(String wf_ret_type, String wf_create_time,
				String wf_ret_trade_no, String wf_cust_id, String wf_type,
				String wf_source_type, String wf_flow_no, String wf_price) {
			super();
			this.wf_ret_type = wf_ret_type;
			this.wf_create_time = wf_create_time;
			this.wf_ret_trade_no = wf_ret_trade_no;
			this.wf_cust_id = wf_cust_id;
			this.wf_type = wf_type;
			this.wf_source_type = wf_source_type;
			this.wf_flow_no = wf_flow_no;
			this.wf_price = wf_price;
		}

		public String getWf_flow_no() {
			return wf_flow_no;
		}

		public void setWf_flow_no(String wf_flow_no) {
			this.wf_flow_no = wf_flow_no;
		}

		/**
		 * Returns "" for null or empty, as do the create-time, trade-number, source-type and price
		 * getters. getWf_cust_id, getWf_type, getWf_flow_no and getWf_remark can still return
		 * null.
		 */
		public String getWf_ret_type() {
			return TextUtils.isEmpty(wf_ret_type) ? "" : wf_ret_type;
		}

		public void setWf_ret_type(String wf_ret_type) {
			this.wf_ret_type = wf_ret_type;
		}

		public String getWf_create_time() {
			return TextUtils.isEmpty(wf_create_time) ? "" : wf_create_time;
		}

		public void setWf_create_time(String wf_create_time) {
			this.wf_create_time = wf_create_time;
		}

		public String getWf_ret_trade_no() {
			return TextUtils.isEmpty(wf_ret_trade_no) ? "" : wf_ret_trade_no;
		}

		public void setWf_ret_trade_no(String wf_ret_trade_no) {
			this.wf_ret_trade_no = wf_ret_trade_no;
		}

		public String getWf_cust_id() {
			return wf_cust_id;
		}

		public void setWf_cust_id(String wf_cust_id) {
			this.wf_cust_id = wf_cust_id;
		}

		public String getWf_type() {
			return wf_type;
		}

		public void setWf_type(String wf_type) {
			this.wf_type = wf_type;
		}

		public String getWf_source_type() {
			return TextUtils.isEmpty(wf_source_type) ? "" : wf_source_type;
		}

		public void setWf_source_type(String wf_source_type) {
			this.wf_source_type = wf_source_type;
		}

		public String getWf_price() {
			return TextUtils.isEmpty(wf_price) ? "" : wf_price;
		}

		public void setWf_price(String wf_price) {
			this.wf_price = wf_price;
		}
	}

}
