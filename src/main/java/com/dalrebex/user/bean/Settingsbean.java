/*
 * Holds one user's profile and account fields as plain strings, set and read one at a time through
 * accessors that do no checks and set no defaults, so any field left unset reads as null. Counts
 * such as ictCount are kept as strings, and callers must parse them before doing arithmetic.
 */
package com.dalrebex.user.bean;

public class Settingsbean {

	String ccr_id;
	
	String ccr_email;
	String ccr_mobile;
	String ccr_name;
	String ccr_birthday;
	String ccr_gender;
	String ccr_token;
	String ccr_avatar;
	
	String ictCount;
	String cfiCount;
	String cfsCount;
	String cty_name;

	/**
	 * Stored as a string, not a boolean; this class gives its values no meaning.
	 */
	String isBind;
	
	public String getCty_name() {
		return cty_name;
	}

	public void setCty_name(String cty_name) {
		this.cty_name = cty_name;
	}

	public String getIsBind() {
		return isBind;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public String getCfsCount() {
		return cfsCount;
	}

	public void setCfsCount(String cfsCount) {
		this.cfsCount = cfsCount;
	}

	/**
	 * Same field as getCty_name: both getter and setter pairs read and write cty_name, so either
	 * spelling sees the other's writes.
	 */
	public String getcty_name() {
		return cty_name;
	}

	public void setcty_name(String cty_name) {
		this.cty_name = cty_name;
	}

	public String getCfiCount() {
		return cfiCount;
	}

	public void setCfiCount(String cfiCount) {
		this.cfiCount = cfiCount;
	}

	public String getIctCount() {
		return ictCount;
	}

	public void setIctCount(String ictCount) {
		this.ictCount = ictCount;
	}

	public String getCcr_id() {
		return ccr_id;
	}

	public void setCcr_id(String ccr_id) {
		this.ccr_id = ccr_id;
	}

	public String getCcr_email() {
		return ccr_email;
	}

	public void setCcr_email(String ccr_email) {
		this.ccr_email = ccr_email;
	}

	public String getCcr_mobile() {
		return ccr_mobile;
	}

	public void setCcr_mobile(String ccr_mobile) {
		this.ccr_mobile = ccr_mobile;
	}

	public String getCcr_name() {
		return ccr_name;
	}

	public void setCcr_name(String ccr_name) {
		this.ccr_name = ccr_name;
	}

	public String getCcr_birthday() {
		return ccr_birthday;
	}

	public void setCcr_birthday(String ccr_birthday) {
		this.ccr_birthday = ccr_birthday;
	}

	public String getCcr_gender() {
		return ccr_gender;
	}

	public void setCcr_gender(String ccr_gender) {
		this.ccr_gender = ccr_gender;
	}

	public String getCcr_token() {
		return ccr_token;
	}

	public void setCcr_token(String ccr_token) {
		this.ccr_token = ccr_token;
	}

	public String getCcr_avatar() {
		return ccr_avatar;
	}

	public void setCcr_avatar(String ccr_avatar) {
		this.ccr_avatar = ccr_avatar;
	}

}
