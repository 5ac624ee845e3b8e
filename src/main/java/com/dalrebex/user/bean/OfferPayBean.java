/*
 * Holds an is_discount flag together with a list of DiscountInformation entries, each describing
 * one discount by name, description, rate, a validity window and a payment window, plus two ids.
 * Everything is a String, and nothing here interprets the flag or checks that the list agrees with
 * it, so a caller must apply that rule itself.
 */
package com.dalrebex.user.bean;

import java.util.List;

public class OfferPayBean {
	
	/**
	 * Any text, including null, is accepted for the flag; no set of allowed values is enforced.
	 */
	private String is_discount;
	private List<DiscountInformation> items;
	
	

	public String getIs_discount() {
		return is_discount;
	}



	public void setIs_discount(String is_discount) {
		this.is_discount = is_discount;
	}



	public List<DiscountInformation> getItems() {
		return items;
	}



	public void setItems(List<DiscountInformation> items) {
		this.items = items;
	}



	/**
	 * DiscountInformation is a non-static inner class, so each instance is tied to an enclosing
	 * OfferPayBean and must be created through one.
	 */
	public class DiscountInformation{
		private String dsp_dc_desc;
		private String dsp_dc_discount;
		/**
		 * Start and end times, for both the discount and its payment window, are stored as
		 * unparsed text; deciding whether a moment falls inside either window is left to the
		 * caller.
		 */
		private String dsp_dc_endtime;
		private String dsp_dc_name;
		private String dsp_dc_payendtime;
		private String dsp_dc_paystarttime;
		private String dsp_dc_starttime;
		private String dsp_id;
		private String id;
		
		
		
		public String getDsp_dc_desc() {
			return dsp_dc_desc;
		}



		public void setDsp_dc_desc(String dsp_dc_desc) {
			this.dsp_dc_desc = dsp_dc_desc;
		}



		public String getDsp_dc_discount() {
			return dsp_dc_discount;
		}



		public void setDsp_dc_discount(String dsp_dc_discount) {
			this.dsp_dc_discount = dsp_dc_discount;
		}



		public String getDsp_dc_endtime() {
			return dsp_dc_endtime;
		}



		public void setDsp_dc_endtime(String dsp_dc_endtime) {
			this.dsp_dc_endtime = dsp_dc_endtime;
		}



		public String getDsp_dc_name() {
			return dsp_dc_name;
		}



		public void setDsp_dc_name(String dsp_dc_name) {
			this.dsp_dc_name = dsp_dc_name;
		}



		public String getDsp_dc_payendtime() {
			return dsp_dc_payendtime;
		}



		public void setDsp_dc_payendtime(String dsp_dc_payendtime) {
			this.dsp_dc_payendtime = dsp_dc_payendtime;
		}



		public String getDsp_dc_paystarttime() {
			return dsp_dc_paystarttime;
		}



		public void setDsp_dc_paystarttime(String dsp_dc_paystarttime) {
			this.dsp_dc_paystarttime = dsp_dc_paystarttime;
		}



		public String getDsp_dc_starttime() {
			return dsp_dc_starttime;
		}



		public void setDsp_dc_starttime(String dsp_dc_starttime) {
			this.dsp_dc_starttime = dsp_dc_starttime;
		}



		public String getDsp_id() {
			return dsp_id;
		}



		public void setDsp_id(String dsp_id) {
			this.dsp_id = dsp_id;
		}



		public String getId() {
			return id;
		}



		public void setId(String id) {
			this.id = id;
		}



		public DiscountInformation(){
			super();
		}
		
	}
}
