/*
 * Flat holder that places summary values (goodcooment, count, good_percent) next to one product's
 * sim_ fields and a typre string, all as Strings with plain getters and setters. No value is
 * derived from another: good_percent is not computed from count or goodcooment, and the prices are
 * not checked against each other. A field that is never set reads back as null.
 */
package com.dalrebex.user.bean;

public class ItenBeanBussNew {
	private String goodcooment;
	private String count;
	private String good_percent;

	private String sim_id;
	private String sim_name;
	private String sim_photo;
	/**
	 * Prices and charges are kept as text, so "9.90" keeps its trailing zero; any parsing or
	 * arithmetic happens in callers.
	 */
	private String sim_service_charge;
	private String sim_source_price;
	private String sim_target_price;
    private String typre;


    public String getTypre() {
        return typre;
    }

    public void setTypre(String typre) {
        this.typre = typre;
    }

    public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getGood_percent() {
		return good_percent;
	}

	public void setGood_percent(String good_percent) {
		this.good_percent = good_percent;
	}

	public String getGoodcooment() {
		return goodcooment;
	}

	public void setGoodcooment(String goodcooment) {
		this.goodcooment = goodcooment;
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

	public String getSim_photo() {
		return sim_photo;
	}

	public void setSim_photo(String sim_photo) {
		this.sim_photo = sim_photo;
	}

	public String getSim_service_charge() {
		return sim_service_charge;
	}

	public void setSim_service_charge(String sim_service_charge) {
		this.sim_service_charge = sim_service_charge;
	}

	public String getSim_source_price() {
		return sim_source_price;
	}

	public void setSim_source_price(String sim_source_price) {
		this.sim_source_price = sim_source_price;
	}

	public String getSim_target_price() {
		return sim_target_price;
	}

	public void setSim_target_price(String sim_target_price) {
		this.sim_target_price = sim_target_price;
	}
}
