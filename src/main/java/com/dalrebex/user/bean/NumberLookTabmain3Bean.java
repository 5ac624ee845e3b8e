/*
 * Holds five order counts, one per status listed in the comment below, as Strings with a getter
 * and setter each and no other logic.
 */
package com.dalrebex.user.bean;

public class NumberLookTabmain3Bean {
	
//	wait_comment_count	待评价订单
//	wait_cost_count	待确认费用订单
//	wait_pay_count	待付款订单
//	wait_receive_count	待领取订单
//	wait_return_count	退货订单
	
	private String wait_comment_count;
	/**
	 * Counts are kept as text, so a caller showing a badge or comparing against zero must parse
	 * them and handle null, which each field holds until its setter runs.
	 */
	private String wait_cost_count;
	private String wait_pay_count;
	private String wait_receive_count;
	private String wait_return_count;
	public String getWait_comment_count() {
		return wait_comment_count;
	}
	public void setWait_comment_count(String wait_comment_count) {
		this.wait_comment_count = wait_comment_count;
	}
	public String getWait_cost_count() {
		return wait_cost_count;
	}
	public void setWait_cost_count(String wait_cost_count) {
		this.wait_cost_count = wait_cost_count;
	}
	public String getWait_pay_count() {
		return wait_pay_count;
	}
	public void setWait_pay_count(String wait_pay_count) {
		this.wait_pay_count = wait_pay_count;
	}
	public String getWait_receive_count() {
		return wait_receive_count;
	}
	public void setWait_receive_count(String wait_receive_count) {
		this.wait_receive_count = wait_receive_count;
	}
	public String getWait_return_count() {
		return wait_return_count;
	}
	public void setWait_return_count(String wait_return_count) {
		this.wait_return_count = wait_return_count;
	}
	
	

}
