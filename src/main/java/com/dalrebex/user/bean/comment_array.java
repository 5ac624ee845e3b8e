/*
 * Holds one review's content, three score strings and its photos as an org.json JSONArray, all
 * through plain getters and setters.
 */
package com.dalrebex.user.bean;

import org.json.JSONArray;

public class comment_array {
	String ict_circum_score;
	String ict_content;
	String ict_flavour_score;
	/**
	 * Kept as a raw JSONArray, so callers read each photo entry themselves. It is null until
	 * setIct_photo is called.
	 */
	JSONArray ict_photo;
	String ict_server_score;

	public String getIct_circum_score() {
		return ict_circum_score;
	}

	public void setIct_circum_score(String ict_circum_score) {
		this.ict_circum_score = ict_circum_score;
	}

	public String getIct_content() {
		return ict_content;
	}

	public void setIct_content(String ict_content) {
		this.ict_content = ict_content;
	}

	public String getIct_flavour_score() {
		return ict_flavour_score;
	}

	public JSONArray getIct_photo() {
		return ict_photo;
	}

	public void setIct_photo(JSONArray ict_photo) {
		this.ict_photo = ict_photo;
	}

	public void setIct_flavour_score(String ict_flavour_score) {
		this.ict_flavour_score = ict_flavour_score;
	}

	public String getIct_server_score() {
		return ict_server_score;
	}

	public void setIct_server_score(String ict_server_score) {
		this.ict_server_score = ict_server_score;
	}

	@Override
	public String toString() {

		// Returns Object's default text, the class name and hash code, not the field values.
		return super.toString();
	}

}
