/*
 * Binds FriendsBean.invItemBean invite records to recordsinvit_item rows. Each row shows the
 * invited friend's avatar, a name formatted by StringUtil.setPhoneData and a trimmed create time.
 * The caller supplies the list through setArrayList, and getView reuses a viewHoler_1 stored in
 * each row's tag. The constructor casts the Context to Activity to read the window width, so it
 * needs an Activity.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.FriendsBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友邀请记录的适配器
 */
public class RecordsInviteFriendsAdapter extends BaseAdapter {
	int with;
	ArrayList<FriendsBean.invItemBean> arrayList = new ArrayList<FriendsBean.invItemBean>();
	Context mContext;
	LayoutInflater inflater;

	public RecordsInviteFriendsAdapter(Context mContext) {
		with = SystemUtil.getWindowWidth((Activity) mContext);
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public ArrayList<FriendsBean.invItemBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(List<FriendsBean.invItemBean> list) {
		// Casts the given List to ArrayList, so the caller must pass an ArrayList or a
		// ClassCastException is thrown; the list is stored, not copied.
		this.arrayList = (ArrayList<FriendsBean.invItemBean>) list;
	}

	@Override
	public int getCount() {
		return arrayList.size();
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
		viewHoler_1 holer_1 = null;
		if (convertView == null) {
			holer_1 = new viewHoler_1();
			convertView = View.inflate(mContext, R.layout.recordsinvit_item, null);
			holer_1.iv_tu = (ImageView) convertView.findViewById(R.id.iv_tu);
			holer_1.tv_name_friend = (TextView) convertView.findViewById(R.id.tv_name_friend);
			holer_1.tv_juan = (TextView) convertView.findViewById(R.id.tv_juan);
			convertView.setTag(holer_1);
		} else {
			holer_1 = (viewHoler_1) convertView.getTag();
		}
		FriendsBean.invItemBean invitBean = arrayList.get(position);// 获取集合里面的数据
		String imgurl = invitBean.getCcr_avatar();
		// A null or empty avatar URL shows the default picture directly. Otherwise a fixed size
		// query suffix is appended to the URL, and the same drawable serves as the placeholder.
		if (imgurl != null && !imgurl.equals("")) {
			ImageLoadUitl.bind(holer_1.iv_tu, imgurl + "?imageView2/1/w/140/h/140",
					R.drawable.tupian_pengyou);
		} else {
			holer_1.iv_tu.setImageResource(R.drawable.tupian_pengyou);
		}
		holer_1.tv_name_friend.setText(StringUtil.setPhoneData(invitBean.getCcr_name()));
		String creatTime = invitBean.getCcr_create_time();
		 // Drops the last two characters of the create time, so a 12-character value keeps 10. An
		 // empty value or one of 2 characters or fewer clears the text, so a recycled row shows
		 // nothing.
		 if (!TextUtils.isEmpty(creatTime) && creatTime.length() > 2) {
			 creatTime = creatTime.substring(0, creatTime.length() - 2);
			 holer_1.tv_juan.setText(creatTime);
		}else{
			holer_1.tv_juan.setText("");
		}
		return convertView;
	}

	static class viewHoler_1 {
		ImageView iv_tu;
		TextView tv_juan;
		TextView tv_name_friend;
	}

}
