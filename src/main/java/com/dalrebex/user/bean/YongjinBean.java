/*
 * Serializable holder pairing a customer's id, name and mobile with one order's number, payment
 * time, prices and pay mode.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * 佣金去向
 *
 */
public class YongjinBean implements Serializable {
	public String ccr_id;
	public String ccr_name;
	public String ccr_mobile;
	public String sor_order_no;
	public String sor_payment_time;
	public String sor_price;
	public String sor_dis_price;
	public String sor_pay_mode;
}
