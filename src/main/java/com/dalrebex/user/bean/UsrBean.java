/*
 * Holds a signed-in user's profile as package-private strings: id, app token, avatar, birthday,
 * city id, email, gender, name, user name, mobile and three counts. Each field has a plain getter
 * and setter with no checks, so any field left unset reads as null. toString prints every field,
 * in an order that differs from the declarations.
 */
package com.dalrebex.user.bean;

public class UsrBean {

	String ccr_id;
	String app_token;
	String ccr_avatar; 
	String ccr_birthday; 
	String ccr_city_id; 
	String ccr_email; 
	String ccr_gender; 
	String ccr_name; 
	
	/**
	 * Counts are strings, so parse them before doing arithmetic.
	 */
	String ictCount;
	String cfiCount;
	String cfsCount;
	String ccr_userName;
	
	public String getCcr_userName() {
		return ccr_userName;
	}
	public void setCcr_userName(String ccr_userName) {
		this.ccr_userName = ccr_userName;
	}
	public String getCcr_mobile() {
		return ccr_mobile;
	}
	public void setCcr_mobile(String ccr_mobile) {
		this.ccr_mobile = ccr_mobile;
	}
	/**
	 * Declared after its accessors; Java allows fields anywhere in the class body, so this
	 * placement changes nothing.
	 */
	String ccr_mobile;
	
	public String getApp_token() {
		return app_token;
	}
	public void setApp_token(String app_token) {
		this.app_token = app_token;
	}
	public String getCcr_avatar() {
		return ccr_avatar;
	}
	public void setCcr_avatar(String ccr_avatar) {
		this.ccr_avatar = ccr_avatar;
	}
	public String getCcr_birthday() {
		return ccr_birthday;
	}
	public void setCcr_birthday(String ccr_birthday) {
		this.ccr_birthday = ccr_birthday;
	}
	public String getCcr_city_id() {
		return ccr_city_id;
	}
	public void setCcr_city_id(String ccr_city_id) {
		this.ccr_city_id = ccr_city_id;
	}
	public String getCcr_email() {
		return ccr_email;
	}
	public void setCcr_email(String ccr_email) {
		this.ccr_email = ccr_email;
	}
	public String getCcr_gender() {
		return ccr_gender;
	}
	public void setCcr_gender(String ccr_gender) {
		this.ccr_gender = ccr_gender;
	}
	public String getCcr_id() {
		return ccr_id;
	}
	public void setCcr_id(String ccr_id) {
		this.ccr_id = ccr_id;
	}
	public String getCcr_name() {
		return ccr_name;
	}
	public void setCcr_name(String ccr_name) {
		this.ccr_name = ccr_name;
	}
	public String getCfiCount() {
		return cfiCount;
	}
	public void setCfiCount(String cfiCount) {
		this.cfiCount = cfiCount;
	}
	public String getCfsCount() {
		return cfsCount;
	}
	public void setCfsCount(String cfsCount) {
		this.cfsCount = cfsCount;
	}
	public String getIctCount() {
		return ictCount;
	}
	public void setIctCount(String ictCount) {
		this.ictCount = ictCount;
	}
	/**
	 * A null field shows as the text "null", because string concatenation turns null into that
	 * word, for example "ccr_email=null".
	 */
	@Override
	public String toString() {
		return "UsrBean [app_token=" + app_token + ", ccr_avatar="
				+ ccr_avatar + ", ccr_birthday=" + ccr_birthday
				+ ", ccr_city_id=" + ccr_city_id + ", ccr_email=" + ccr_email
				+ ", ccr_gender=" + ccr_gender + ", ccr_id=" + ccr_id
				+ ", ccr_name=" + ccr_name + ", cfiCount=" + cfiCount
				+ ", cfsCount=" + cfsCount + ", ictCount=" + ictCount
				+ ", ccr_userName=" + ccr_userName + ", ccr_mobile="
				+ ccr_mobile + "]";
	}
	
	
}
