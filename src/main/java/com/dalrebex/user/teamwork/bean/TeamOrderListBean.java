/*
 * Holds one order-list response: a count and the orders, each a TeamOrderBean. Several
 * TeamOrderBean getters turn an empty value into "" or "0", and the address getters also turn the
 * text "null" into "", so callers can call equals or show the value without null checks; the other
 * getters return the raw field. isshowTeam, orderPayShow and isGopay combine the status fields
 * into the choices the order adapter uses for its button labels, and orderPayShow calls isGopay
 * for open activities.
 */
package com.dalrebex.user.teamwork.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamOrderListBean {
	/**
	 * Kept separately from item; nothing here keeps it equal to the list's size.
	 */
	private int count;    // 数量
	/**
	 * Null until setItem is called.
	 */
	private ArrayList<TeamOrderBean> item;
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<TeamOrderBean> getItem() {
		return item;
	}

	public void setItem(ArrayList<TeamOrderBean> item) {
		this.item = item;
	}

	/**
	 * One order with its status, price, team, shop, product and delivery fields, filled through
	 * the setters.
	 */
	public class TeamOrderBean implements Serializable  {
		private String co_id;//id
		private String co_no;//订单号
		private String co_status;//订单状态
		private String co_mode;//支付状态
		private String co_stt;    // 订单状态标识
		private String coa_stt;    // 订单活动标识,0表示无效
		private String co_user_id;//用户ID
		private String coa_price;//拼团的促销价格
		private String co_team_id;// 开团团队id
		private String courier_code;// 快递方式的code值
		private String co_price;//订单总金额
		private String co_pay_time;// 支付的时间
		private String co_pay_account;//支付账号
		private String co_sendprice;//单店配送费
		private String dsp_sendcharge;// 邮费
		private String sim_id;//商品ID
		private String dsp_photo;//店铺图片
		private Double co_latitude;//发货城市的经纬度
		private Double co_longitude;//发货城市的经纬度
		private String team_is_full;// 团队是否已满，ENUM(NOTFULL，FULL)
		private String is_team_member;//当前用户是否是团员
		private String sim_target_price;// 商品原价
		private String sim_name;//商品名
		private String co_coa_id;//商品拼团id(coa_id)
		private Double dsp_latitude;// 商家经纬度
		private Double dsp_longitude;// 商家经纬度
		private String ct_status;// 团购是否过期，TheEnd表示已过期
		private String sim_photo;//商品图片
		private String coa_status;// 拼团状态，ToOpen表示开团中
		private String dsp_mobile;//店铺的联系电话
		private String dsp_name;//店铺名称
		private String co_reciever_name;//收货人的名称
		private String co_reciever_tel;//收货人的电话
		private String t_flag;//团队状态（空表示普通订单. isTeam: 团购为待开奖团队）
		private String co_type;//购买的拼团的类型
		private String co_create_time;// 订单生成的时间
		private String co_remark;//订单备注
		private String coa_type;//拼团的类型
		private String co_code;//收件人的邮编
		private String co_address;//详细地址
		private String co_province;//省
		private String co_city;//市
		private String co_district;//县
		private String co_date_time;//订单生成的日期
		private String co_notify_no;//第三方的支付单号

		public Double getCo_latitude() {
			return co_latitude;
		}

		public void setCo_latitude(Double co_latitude) {
			this.co_latitude = co_latitude;
		}

		public Double getCo_longitude() {
			return co_longitude;
		}

		public void setCo_longitude(Double co_longitude) {
			this.co_longitude = co_longitude;
		}

		public Double getDsp_latitude() {
			return dsp_latitude;
		}

		public void setDsp_latitude(Double dsp_latitude) {
			this.dsp_latitude = dsp_latitude;
		}

		public Double getDsp_longitude() {
			return dsp_longitude;
		}

		public void setDsp_longitude(Double dsp_longitude) {
			this.dsp_longitude = dsp_longitude;
		}

        public String getCourier_code() {
            return courier_code;
        }

        public void setCourier_code(String courier_code) {
            this.courier_code = courier_code;
        }

		/**
		 * 判断是否为待开奖团队或团已满
		 */
		public boolean isshowTeam() {
			// Example: t_flag "isTeam" gives true at once; an empty t_flag with team_is_full
			// "FULL" also gives true; a null team_is_full becomes "" through its getter and gives
			// false. Both comparisons are case-sensitive.
			if (!TextUtils.isEmpty(t_flag) && t_flag.equals("isTeam")) {
				return true;
			} else if (getTeam_is_full().equals("FULL")) {
				return true;
			} else {
				return false;
			}
		}


		public boolean coaType() {
			// True only when coa_status is exactly "ToOpen". As in orderPayShow and isGopay, a
			// missing value yields false.
			if ("ToOpen".equals(coa_status)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * 防止套团订单,在未支付页面来判断
		 * 0是活动无效
		 * 1是活动有效，
		 *
		 * @return
		 */
		public String orderPayShow() {
			/*只要订单管理的活动无效则显示活动结束*/
			if (!TextUtils.isEmpty(coa_stt) && coa_stt.equals("0")) {
				// The checks run in order and the first match wins: an inactive activity (coa_stt
				// "0") comes before an expired team (ct_status "TheEnd"), which comes before the
				// open check. coa_stt is read raw here, so null is not treated as "0", even though
				// getCoa_stt would return "0".
				return "活动失效";
			} else {
				if (!TextUtils.isEmpty(ct_status) && ct_status.equals("TheEnd")) {//这是活动结束
					return "此团已过期";
				} else {
					if (!TextUtils.isEmpty(coa_status) && coa_status.equals("ToOpen")) {//ToOpen表示开始
						// Example: coa_stt "1", empty ct_status, coa_status "ToOpen",
						// is_team_member "EXCEPT" and team_is_full "NOTFULL" give 去支付; the same
						// order with team_is_full "FULL" fails isGopay and gives 再次开团.
						if (isGopay()) {
							return "去支付";
						} else {
							return "再次开团";
						}
					} else {
						// Any coa_status other than "ToOpen", null included, ends here.
						return "活动已过期";
					}
				}
			}
		}


		/**
		 * 判断自己是否能够支付
		 * 判断订单的活动是否是有效的
		 * 判断订单是否过期
		 * 判断该订单是否是超出限制的订单
		 * 判断该订单是否是该团的团员
		 * 判断团是是否已满
		 *
		 * @return
		 */
		public boolean isGopay() {
			// All six checks must pass. coa_stt is read raw, so null passes the not-"0" test.
			// ct_status, is_team_member and team_is_full go through getters that return "" for
			// empty, so equals never meets null, and an empty value fails the EXCEPT and NOTFULL
			// tests.
			return !TextUtils.isEmpty(coa_status) && coa_status.equals("ToOpen") && !"0".equals(coa_stt)
					&& !getCt_status().equals("TheEnd") && getIs_team_member().equals("EXCEPT") && getTeam_is_full().equals("NOTFULL");
		}

		public String getCoa_stt() {
			// Empty becomes "0", the inactive value, while orderPayShow and isGopay read the field
			// itself and so treat null differently.
			return TextUtils.isEmpty(coa_stt) ? "0" : coa_stt;
		}

		public String getDsp_photo() {
			return dsp_photo;
		}

		public void setDsp_photo(String dsp_photo) {
			this.dsp_photo = dsp_photo;
		}

		public String getCoa_price() {
			return coa_price;
		}

		public void setCoa_price(String coa_price) {
			this.coa_price = coa_price;
		}

		public void setCoa_stt(String coa_stt) {
			this.coa_stt = coa_stt;
		}

		public String getCoa_status() {
			return coa_status;
		}

		public void setCoa_status(String coa_status) {
			this.coa_status = coa_status;
		}

		public String getCoa_type() {
			return coa_type;
		}

		public void setCoa_type(String coa_type) {
			this.coa_type = coa_type;
		}

		public String getIs_team_member() {
			// Returning "" for empty lets isGopay compare with "EXCEPT" without a null check.
			return TextUtils.isEmpty(is_team_member) ? "" : is_team_member;
		}

		public void setIs_team_member(String is_team_member) {
			this.is_team_member = is_team_member;
		}

		public String getTeam_is_full() {
			// Returning "" for empty makes isshowTeam and isGopay treat a missing value as neither
			// FULL nor NOTFULL.
			return TextUtils.isEmpty(team_is_full) ? "" : team_is_full;
		}

		public void setTeam_is_full(String team_is_full) {
			this.team_is_full = team_is_full;
		}

		public String getT_flag() {
			return t_flag;
		}

		public void setT_flag(String t_flag) {
			this.t_flag = t_flag;
		}

		public String getCo_reciever_name() {
			// Returns "" for null, empty or the literal text "null"; the tel, address, province,
			// district and city getters follow the same rule.
			return (!TextUtils.isEmpty(co_reciever_name) && !co_reciever_name.equals("null")) ? co_reciever_name : "";
		}

		public void setCo_reciever_name(String co_reciever_name) {
			this.co_reciever_name = co_reciever_name;
		}

		public String getCo_reciever_tel() {
			return (!TextUtils.isEmpty(co_reciever_tel) && !co_reciever_tel.equals("null")) ? co_reciever_tel : "";
		}

		public void setCo_reciever_tel(String co_reciever_tel) {
			this.co_reciever_tel = co_reciever_tel;
		}

		public String getSim_id() {
			return sim_id;
		}

		public void setSim_id(String sim_id) {
			this.sim_id = sim_id;
		}

		public String getDsp_mobile() {
			return dsp_mobile;
		}

		public void setDsp_mobile(String dsp_mobile) {
			this.dsp_mobile = dsp_mobile;
		}

		public String getSim_photo() {
			return sim_photo;
		}

		public String getCt_status() {
			// Returning "" for empty lets isGopay compare with "TheEnd" directly.
			return TextUtils.isEmpty(ct_status) ? "" : ct_status;
		}

		public void setCt_status(String ct_status) {
			this.ct_status = ct_status;
		}

		public void setSim_photo(String sim_photo) {
			this.sim_photo = sim_photo;
		}

		public String getCo_pay_time() {
			return co_pay_time;
		}

		public void setCo_pay_time(String co_pay_time) {
			this.co_pay_time = co_pay_time;
		}

		public String getCo_stt() {
			return co_stt;
		}

		public void setCo_stt(String co_stt) {
			this.co_stt = co_stt;
		}

		public String getCo_price() {
			// An empty total becomes "0".
			return TextUtils.isEmpty(co_price) ? "0" : co_price;
		}

		public void setCo_price(String co_price) {
			this.co_price = co_price;
		}

		public String getCo_mode() {
			return co_mode;
		}

		public void setCo_mode(String co_mode) {
			this.co_mode = co_mode;
		}

		public String getCo_status() {
			// Empty gives "", which the adapter's button methods treat as an unknown status, so
			// both buttons are hidden.
			return TextUtils.isEmpty(co_status) ? "" : co_status;
		}

		public void setCo_status(String co_status) {
			this.co_status = co_status;
		}

		public String getCo_id() {
			return co_id;
		}

		public void setCo_id(String co_id) {
			this.co_id = co_id;
		}

		public String getCo_no() {
			return co_no;
		}

		public void setCo_no(String co_no) {
			this.co_no = co_no;
		}

		public String getDsp_sendcharge() {
			// Empty gives "0", so the adapter's freight text and total always get a number.
			return TextUtils.isEmpty(dsp_sendcharge) ? "0" : dsp_sendcharge;
		}

		public void setDsp_sendcharge(String dsp_sendcharge) {
			this.dsp_sendcharge = dsp_sendcharge;
		}

		public String getDsp_name() {
			return TextUtils.isEmpty(dsp_name) ? "" : dsp_name;
		}

		public void setDsp_name(String dsp_name) {
			this.dsp_name = dsp_name;
		}

		public String getSim_name() {
			return TextUtils.isEmpty(sim_name) ? "" : sim_name;
		}

		public void setSim_name(String sim_name) {
			this.sim_name = sim_name;
		}

		public String getCo_notify_no() {
			return co_notify_no;
		}

		public void setCo_notify_no(String co_notify_no) {
			this.co_notify_no = co_notify_no;
		}

		public String getCo_pay_account() {
			return co_pay_account;
		}

		public void setCo_pay_account(String co_pay_account) {
			this.co_pay_account = co_pay_account;
		}

		public String getCo_create_time() {
			return co_create_time;
		}

		public void setCo_create_time(String co_create_time) {
			this.co_create_time = co_create_time;
		}

		public String getCo_sendprice() {
			return co_sendprice;
		}

		public void setCo_sendprice(String co_sendprice) {
			this.co_sendprice = co_sendprice;
		}

		public String getCo_address() {
			return (!TextUtils.isEmpty(co_address) && !co_address.equals("null")) ? co_address : "";
		}

		public void setCo_address(String co_address) {
			this.co_address = co_address;
		}

		public String getCo_date_time() {
			return co_date_time;
		}

		public void setCo_date_time(String co_date_time) {
			this.co_date_time = co_date_time;
		}

		public String getCo_province() {
			return (!TextUtils.isEmpty(co_province) && !co_province.equals("null")) ? co_province : "";
		}

		public void setCo_province(String co_province) {
			this.co_province = co_province;
		}

		public String getCo_user_id() {
			return co_user_id;
		}

		public void setCo_user_id(String co_user_id) {
			this.co_user_id = co_user_id;
		}

		public String getCo_team_id() {
			return co_team_id;
		}

		public void setCo_team_id(String co_team_id) {
			this.co_team_id = co_team_id;
		}

		public String getSim_target_price() {
			// Empty gives "", so the adapter's struck-through original price shows only the
			// currency sign.
			return TextUtils.isEmpty(sim_target_price) ? "" : sim_target_price;
		}

		public void setSim_target_price(String sim_target_price) {
			this.sim_target_price = sim_target_price;
		}

		public String getCo_district() {
			return (!TextUtils.isEmpty(co_district) && !co_district.equals("null")) ? co_district : "";
		}

		public void setCo_district(String co_district) {
			this.co_district = co_district;
		}

		public String getCo_code() {
			return co_code;
		}

		public void setCo_code(String co_code) {
			this.co_code = co_code;
		}

		public String getCo_remark() {
			return co_remark;
		}

		public void setCo_remark(String co_remark) {
			this.co_remark = co_remark;
		}

		public String getCo_city() {
			return (!TextUtils.isEmpty(co_city) && !co_city.equals("null")) ? co_city : "";
		}

		public void setCo_city(String co_city) {
			this.co_city = co_city;
		}

		public String getCo_type() {
			return co_type;
		}

		public void setCo_type(String co_type) {
			this.co_type = co_type;
		}

		public String getCo_coa_id() {
			return co_coa_id;
		}

		public void setCo_coa_id(String co_coa_id) {
			this.co_coa_id = co_coa_id;
		}

	}
}
