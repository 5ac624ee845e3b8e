/*
 * Carries a response made of a code string, a message string and one nested Data record of user
 * profile fields, all read and written through plain getters and setters. Data is an inner class,
 * so each Data instance belongs to an enclosing UsrBean_1. Most getters return their field as
 * stored, but three do more: getTag1 and getApp_token turn null or empty into "", and
 * getCcr_userName falls back to the lowercase-n ccr_username field. toString prints only a subset
 * of Data's fields.
 */
package com.dalrebex.user.bean;

import android.text.TextUtils;

public class UsrBean_1 {

	/**
	 * code message data
	 */
	private String code;
	private String message;
	/**
	 * Stays null until setData is called, so callers of getData() must check for null before
	 * reading any profile field.
	 */
	private Data data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Declared without static, so it can only be created from an enclosing instance, as in
	 * outer.new Data(). Its fields are package-private and are otherwise reached through the
	 * accessors below.
	 */
	public class Data {
		String app_token; // app_token
		String ccr_avatar; // ccr_avatar
		String ccr_birthday; // ccr_birthday
		String ccr_city_id; // ccr_city_id
		String ccr_email; // ccr_email
		String ccr_gender; // ccr_gender
		String ccr_id; // ccr_id
		String ccr_name; // ccr_name
		String cfiCount; // cficount
		String cfsCount; // cfscount
		String ictCount; // ictcount
		/**
		 * Differs from ccr_username on the next line only by the case of one letter. The two are
		 * separate fields, and getCcr_userName reads this one first.
		 */
		String ccr_userName; // userName
		String ccr_username; // ccr_username
		String ccr_mobile; // ccr_mobile
		String ccr_stt; // 状态
		String ccr_industry;// 行业
		String ccr_reg_code;// 推荐码
		String ccr_province_id;// 省份

		String tag1;

		String isBind;
		String ccr_education;
		String ccr_marital_status;
		String ccr_resident_city;

		String op_id;
		String ccr_modify_time, ccr_code, ccr_income;

		/**
		 * Neither of these fields appears in toString. The same is true of ccr_stt, ccr_industry,
		 * ccr_reg_code, ccr_province_id, tag1 and every field declared after them.
		 */
		String ccr_idcard, ccr_password;

		public String getCcr_reg_code() {
			return ccr_reg_code;
		}

		public void setCcr_reg_code(String ccr_reg_code) {
			this.ccr_reg_code = ccr_reg_code;
		}

		public String getCcr_username() {
			return ccr_username;
		}

		public void setCcr_username(String ccr_username) {
			this.ccr_username = ccr_username;
		}

		public String getCcr_idcard() {
			return ccr_idcard;
		}

		public void setCcr_idcard(String ccr_idcard) {
			this.ccr_idcard = ccr_idcard;
		}

		public String getCcr_code() {
			return ccr_code;
		}

		public void setCcr_code(String ccr_code) {
			this.ccr_code = ccr_code;
		}

		public String getCcr_income() {
			return ccr_income;
		}

		public void setCcr_income(String ccr_income) {
			this.ccr_income = ccr_income;
		}

		public String getOp_id() {
			return op_id;
		}

		public void setOp_id(String op_id) {
			this.op_id = op_id;
		}

		public String getCcr_modify_time() {
			return ccr_modify_time;
		}

		public void setCcr_modify_time(String ccr_modify_time) {
			this.ccr_modify_time = ccr_modify_time;
		}

		public String getIsBind() {
			return isBind;
		}

		public void setIsBind(String isBind) {
			this.isBind = isBind;
		}

		public String getCcr_password() {
			return ccr_password;
		}

		public void setCcr_password(String ccr_password) {
			this.ccr_password = ccr_password;
		}

		public String getCcr_industry() {
			return ccr_industry;
		}

		public void setCcr_industry(String ccr_industry) {
			this.ccr_industry = ccr_industry;
		}

		public String getCcr_province_id() {
			return ccr_province_id;
		}

		public void setCcr_province_id(String ccr_province_id) {
			this.ccr_province_id = ccr_province_id;
		}

		public String getCcr_resident_city() {
			return ccr_resident_city;
		}

		public void setCcr_resident_city(String ccr_resident_city) {
			this.ccr_resident_city = ccr_resident_city;
		}

		public String getCcr_stt() {
			return ccr_stt;
		}

		public void setCcr_stt(String ccr_stt) {
			this.ccr_stt = ccr_stt;
		}

		public String getCcr_education() {
			return ccr_education;
		}

		public void setCcr_education(String ccr_education) {
			this.ccr_education = ccr_education;
		}

		public String getCcr_marital_status() {
			return ccr_marital_status;
		}

		public void setCcr_marital_status(String ccr_marital_status) {
			this.ccr_marital_status = ccr_marital_status;
		}

		public String getTag1() {
			// Maps both null and "" to "", so the result is never null. For example, tag1 = null
			// gives "" and tag1 = "x" gives "x".
			return TextUtils.isEmpty(tag1) ? "" : tag1;
		}

		public void setTag1(String tag1) {
			this.tag1 = tag1;
		}

		public String getCcr_userName() {
			// Falls back to ccr_username when ccr_userName is null or empty, so ccr_userName =
			// null with ccr_username = "u1" returns "u1". Unlike getTag1 there is no final
			// default: if both are unset, the result is whatever ccr_username holds, possibly
			// null.
			return TextUtils.isEmpty(ccr_userName) ? ccr_username : ccr_userName;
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

		public String getApp_token() {
			// Uses the same null-to-empty rule as getTag1, so callers can concatenate or compare
			// the token without a null check. An unset token and an empty one both read as "".
			return TextUtils.isEmpty(app_token) ? "" : app_token;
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

		@Override
		public String toString() {
			// Labels the output "UsrBean" and concatenates the raw fields. So ccr_userName prints
			// as stored, possibly null, rather than with the fallback that getCcr_userName
			// applies. Only the fields from app_token through ccr_mobile, in the order shown, are
			// included.
			return "UsrBean [app_token=" + app_token + ", ccr_avatar="
					+ ccr_avatar + ", ccr_birthday=" + ccr_birthday
					+ ", ccr_city_id=" + ccr_city_id + ", ccr_email="
					+ ccr_email + ", ccr_gender=" + ccr_gender + ", ccr_id="
					+ ccr_id + ", ccr_name=" + ccr_name + ", cfiCount="
					+ cfiCount + ", cfsCount=" + cfsCount + ", ictCount="
					+ ictCount + ", ccr_userName=" + ccr_userName
					+ ", ccr_mobile=" + ccr_mobile + "]";
		}

	}
}
