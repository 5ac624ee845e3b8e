/*
 * Holds a count and two section lists, item and items, filled independently.
 */
package com.dalrebex.user.commodity.bean;

import java.util.ArrayList;

public class CommListBean {
	public ArrayList<MySection> item;
	public int count;
	
	public ArrayList<MySection> items;
}
