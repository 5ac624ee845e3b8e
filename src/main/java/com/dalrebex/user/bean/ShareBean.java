/*
 * Serializable holder for four share strings set together in the constructor; the public fields
 * can still be changed after construction.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;

public class ShareBean implements Serializable{

	public String flag;
	public String url1;
	public String url2;
	public String title;
	
	public ShareBean(String flag,String url1,String url2,String title){
		super();
		this.flag = flag;
		this.url1 = url1;
		this.url2 = url2;
		this.title = title;
	}
}
