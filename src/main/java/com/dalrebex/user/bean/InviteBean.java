/*
 * Holds invitation data as five String fields with plain getters and setters; counts such as
 * invitCount and useCount are kept as text and never parsed or checked here.
 */
package com.dalrebex.user.bean;

public class InviteBean {
	private String invitCount;
	private String invCharge;
	private String invitMsg;
	private String invtcode;
	/**
	 * Nothing ties useCount to invitCount, and either can be null.
	 */
	private String useCount;

	public String getInvitCount() {
		return invitCount;
	}

	public void setInvitCount(String invitCount) {
		this.invitCount = invitCount;
	}

	public String getInvCharge() {
		return invCharge;
	}

	public void setInvCharge(String invCharge) {
		this.invCharge = invCharge;
	}

	public String getInvitMsg() {
		return invitMsg;
	}

	public void setInvitMsg(String invitMsg) {
		this.invitMsg = invitMsg;
	}

	public String getInvtcode() {
		return invtcode;
	}

	public void setInvtcode(String invtcode) {
		this.invtcode = invtcode;
	}

	public String getUseCount() {
		return useCount;
	}

	public void setUseCount(String useCount) {
		this.useCount = useCount;
	}
}
