/*
 * Holds the input for a new review: three rating counts kept as strings, the review text, and a
 * list of strings, each with a plain getter and setter.
 */
package com.dalrebex.user.teamwork.bean;

import java.util.ArrayList;

public class NewAddCommBean {
	/**
	 * 5+"" yields "5", so each rating starts at five until a setter changes it.
	 */
	private String servicenumber=5+"";//服务评分个数
	private String tastenumber=5+"";//味道评分的个数
	private String surronumber=5+"";//周边环境的评分个数
	private String commData = "";// 评论的数据
	/**
	 * Stays null until setArr is called; nothing in this class creates the list.
	 */
	private ArrayList<String> arr;

	public String getServicenumber() {
		return servicenumber;
	}

	public void setServicenumber(String servicenumber) {
		this.servicenumber = servicenumber;
	}

	public String getTastenumber() {
		return tastenumber;
	}

	public void setTastenumber(String tastenumber) {
		this.tastenumber = tastenumber;
	}

	public String getSurronumber() {
		return surronumber;
	}

	public void setSurronumber(String surronumber) {
		this.surronumber = surronumber;
	}

	public String getCommData() {
		return commData;
	}

	public void setCommData(String commData) {
		this.commData = commData;
	}

	public ArrayList<String> getArr() {
		return arr;
	}

	public void setArr(ArrayList<String> arr) {
		this.arr = arr;
	}

	
}
