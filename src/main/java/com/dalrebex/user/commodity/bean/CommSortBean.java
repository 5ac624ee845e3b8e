/*
 * Sort option for a header bar: its label, its flags and three icon ids chosen by state.
 */
package com.dalrebex.user.commodity.bean;

import com.dalrebex.user.R;

public class CommSortBean {
	public String name;
	public String id;
	public boolean isLift=false;
	public boolean isSelected = false;
	public boolean isLiftstatus = true;
	
	
	public int ivResource =R.drawable.icon_paijydwbb;
	public int ivResource_drop =R.drawable.icon_paijiydwbb_drop;
	public int ivResource_health =R.drawable.icon_paijiydwbb_health;
	
	/**
	 * Uses the health icon only when isLift, isSelected and isLiftstatus are all true, and the
	 * drop icon when the first two hold but isLiftstatus is false. Otherwise it uses ivResource,
	 * which a fresh bean always gets because isLift starts false.
	 */
	public int getDropResource(){
		if(isLift && isSelected){
			if(isLiftstatus){
				return ivResource_health;
			}else{
				return ivResource_drop;
			}
		}else{
			return ivResource;
		}
	}
	
}
