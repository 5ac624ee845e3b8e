/*
 * Serializable holder of five public string fields for wallet amounts and related identifiers,
 * with no logic.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable {
	/** 返现金额 */
	public String  cw_award_money;
	/** 现金余额 */
	public String  cw_balance;
	/** 是否设置有支付密码 */
	public String  cw_haspaypass;
	public String  ali_no;
	public String  open_id;
}
