/*
 * Singleton that builds sort options for a header bar. getHanderTile maps a screen number to title
 * strings, and getShowData turns those titles into CommSortBean objects with their initial state.
 * The two are meant to be chained, so an unknown number gives an empty array and then an empty
 * list.
 */
package com.dalrebex.user.commodity.bean;

import java.util.ArrayList;

public class CommSortListBean {
	
	/**
	 * Holder-class idiom: the JVM creates INSTANCE when getInstance first touches the holder, and
	 * class initialisation makes that single creation thread-safe.
	 */
	private static class LocationHolder {
		private final static CommSortListBean INSTANCE = new CommSortListBean();
	}
	public static CommSortListBean getInstance() {
		return LocationHolder.INSTANCE;
	}
	
	/**
	 * Creates one bean per title in order. A null or empty array returns an empty list, and a null
	 * element throws when whetherLift switches on it.
	 */
	public ArrayList<CommSortBean> getShowData(String[] ss){
		ArrayList<CommSortBean> sortList = new ArrayList<CommSortBean>();
		if(ss!=null && ss.length>0){
			for(int i=0;i<ss.length;i++){
				CommSortBean bean = new CommSortBean();
				bean.name=ss[i];
				// Every bean gets the same id "10", so the id cannot tell options apart; use the
				// list index or name instead.
				bean.id="10";
				bean.isLift=whetherLift(ss[i]);
				bean.isLiftstatus=true;
				// Marks only the first option as selected, so {"综合","销量","价格"} gives
				// selected=true, false, false.
				bean.isSelected=(i==0);
				sortList.add(bean);
			}
		}
		return sortList;
	}
	
	/**
	 * Returns true only for the exact title "价格"; every other label returns false.
	 */
	private boolean whetherLift(String name){
		boolean lift = false;
		switch (name) {
		case "价格":
			lift = true;
			break;

		default:
			break;
		}
		return lift;
	}
	
	/**
	 * Numbers 0, 1 and 3 give three titles, while 2, 4, 5 and 6 give four, with "新品" added before
	 * "价格".
	 */
	public String[] getHanderTile(int number){
		String[] strings = new String[]{};
		switch (number) {
		case 0:
			strings=new String[]{"综合","销量","价格"};
			break;
		case 1:
			strings=new String[]{"综合","销量","价格"};
			break;

		case 2:
			strings=new String[]{"综合","销量","新品","价格"};
			break;
		case 3:
			strings=new String[]{"综合","销量","价格"};
			break;

		case 4:
			strings=new String[]{"综合","销量","新品","价格"};
			break;
		case 5:
			strings=new String[]{"综合","销量","新品","价格"};
			break;
			
		case 6:
			strings=new String[]{"综合","销量","新品","价格"};
			break;
		// Any other number, negative included, keeps the empty array created above.
		default:
			break;
		}
		return strings;
	}
}
