/*
 * Binds FensBean.ItemBean entries to remindpeople_item rows, each showing a round avatar and a
 * name with a gender icon drawn to its right. getView loads the avatar or a default and sets the
 * name through StringUtil.setPhoneData. It then calls setGender, which picks the icon, and
 * setPraiSestep, which attaches it. The list is stored by setArraylist and returned by getArrlist.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

//提醒的人的适配器
public class RemindPeopleAdapder extends BaseAdapter {
	private ArrayList<FensBean.ItemBean> list = new ArrayList<FensBean.ItemBean>();
	private Context context;
	public RemindPeopleAdapder(Context context) {
		super();
		this.context = context;
	}
	

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHouldw houldw = null;
		if(null==convertView){
			houldw = new ViewHouldw();
			convertView = View.inflate(context, R.layout.remindpeople_item, null);
			houldw.fens_name = (TextView)convertView.findViewById(R.id.fens_name);
			houldw.img_fens_upad = (RoundImageView)convertView.findViewById(R.id.img_fens_upad);
			convertView.setTag(houldw);
		}else {
			houldw = (ViewHouldw)convertView.getTag();
		}
		FensBean.ItemBean itemBean = list.get(position);
		String ccr_gender = itemBean.getCcr_gender();
		
		String img_url = itemBean.getCcr_avatar();
		// A null or empty avatar URL skips the loader and shows emptypicture directly.
		if(img_url !=null && !img_url.equals("")){
			ImageLoadUitl.bind(houldw.img_fens_upad,img_url, R.drawable.emptypicture);
		}else {
			houldw.img_fens_upad.setImageResource(R.drawable.emptypicture);
		}
		houldw.fens_name.setText(StringUtil.setPhoneData(itemBean.getCcr_name()));
		setGender(ccr_gender,houldw.fens_name);
		return convertView;
	}

	private void setGender(String gender,TextView tv_name) {
		// A missing gender is treated as "男", so such rows get the boy icon.
		if(gender == null || gender.equals("")){
			gender = "男";
		}
		switch (gender) {
		case "男":
			setPraiSestep(tv_name, R.drawable.boynew);
			break;
		case "女":
			setPraiSestep(tv_name, R.drawable.girlw);
			break;
		// Any other gender value sets no icon here.
		default:
			break;
		}
	}

	static class ViewHouldw {
		RoundImageView img_fens_upad;
		TextView fens_name;
	}
	
	public void setPraiSestep(TextView textView,int res) {
	    // Bounds must be set before setCompoundDrawables, which draws using the drawable's own
	    // bounds. Using the minimum width and height draws it at its natural minimum size, and the
	    // icon is placed to the right of the text.
	    Drawable drawable = context.getResources().getDrawable(res);
	    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
		textView.setCompoundDrawables(null, null, drawable, null);
	}
	
	public void setArraylist(ArrayList<FensBean.ItemBean> list){
		this.list = list;
	}
	
	public ArrayList<FensBean.ItemBean> getArrlist(){
		return list;
	}


}
