/*
 * Shows a list of users, each with a follow status, by filling recycled fens_items rows from a
 * list of ItemBean. getView caches the row's child views in a FensViewHold kept in the view tag.
 * It then sets the username through StringUtil.setPhoneData, a gender icon to the right of the
 * name, the status label's text, colour and left icon, and the avatar. Tapping the status label
 * passes the row's user id and position to the SetOnCallBack given to setOnCallLibnn, so one must
 * be set before any label is tapped. Tapping the avatar opens FriendUpdatesActivity for the
 * signed-in user's own id and FriendNewxdActivity for anyone else.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.FriendNewxdActivity;
import com.dalrebex.user.activity.FriendUpdatesActivity;
import com.dalrebex.user.bean.FensBean.ItemBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

/**
 *
 * 粉丝，关注
 */
public class AttentionAdapter extends BaseAdapter {
	private Context mcontext;
	/**
	 * Starts empty so getCount is 0 until setArraylist supplies data.
	 */
	private ArrayList<ItemBean> arraylist = new ArrayList<>();
	private SetOnCallBack setOnCallBack;


	public AttentionAdapter(Context mcontext) {
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return arraylist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final FensViewHold hold;
		// A null view means a new row must be inflated and its children looked up once; a recycled
		// row already carries its holder in the tag.
		if (view == null) {
			hold = new FensViewHold();
			view = View.inflate(mcontext, R.layout.fens_items, null);
			hold.fens_name = (TextView) view.findViewById(R.id.fens_name);
			hold.tv_fenstype=(TextView) view.findViewById(R.id.tv_fenstype);
			hold.img_fens_upad=(RoundImageView) view.findViewById(R.id.img_fens_upad);
			view.setTag(hold);
		} else {
			hold = (FensViewHold) view.getTag();
		}
		final ItemBean itemBean = arraylist.get(position);
		String ccr_avatar = itemBean.getCcr_avatar();
		String ccr_username = itemBean.getCcr_username();
		itemBean.getCcu_user_id();
		final String ccu_user_id=itemBean.getCcu_user_id();;
		String ccu_follow_status = itemBean.getCcu_follow_status();//关注状态
		String ccr_gender = itemBean.getCcr_gender();//性别
		hold.fens_name.setText(StringUtil.setPhoneData(ccr_username));
		setFenstyp(ccu_follow_status, hold.tv_fenstype);
		setGender(ccr_gender, hold.fens_name);
		// A null or empty avatar URL shows the emptypicture drawable directly; any other value is
		// loaded with the same drawable as placeholder.
		if (ccr_avatar != null) {
			if (!ccr_avatar.equals("")) {
				ImageLoadUitl.bind(hold.img_fens_upad, ccr_avatar,
						R.drawable.emptypicture);
			} else {
				hold.img_fens_upad.setImageResource(R.drawable.emptypicture);
			}
		} else {
			hold.img_fens_upad.setImageResource(R.drawable.emptypicture);
		}
		// Listeners are set again on every bind so that a recycled row's clicks use this row's id
		// and position, not those of the row it last showed.
		hold.tv_fenstype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOnCallBack.setOnLive(ccu_user_id,position);
			}
		});
		hold.img_fens_upad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares the row's user id with UserCenter.getCcr_id(); a match opens
				// FriendUpdatesActivity, otherwise FriendNewxdActivity, both with "user_id" in the
				// intent.
				if(ccu_user_id.equals(UserCenter.getCcr_id())){
					Intent intent=new Intent(mcontext, FriendUpdatesActivity.class);
					intent.putExtra("user_id", ccu_user_id);
					mcontext.startActivity(intent);
				}else{
					Intent intent=new Intent(mcontext, FriendNewxdActivity.class);
					intent.putExtra("user_id", ccu_user_id);
					mcontext.startActivity(intent);
				}

			}
		});
		return view;
	}



	static class FensViewHold {
		TextView fens_name;
		TextView tv_fenstype;
		RoundImageView img_fens_upad;

	}

	/**
	 * A null or empty gender is shown as "男". A value other than "男" or "女" sets no icon, so a
	 * recycled row keeps whatever icon it had before.
	 */
	private void setGender(String ccr_gender2, TextView fens_name2) {
		String gender = ccr_gender2;
		if (gender == null || gender.equals("")) {
			gender = "男";
		}
		switch (gender) {
			case "男":
				setPraiSestep(fens_name2, R.drawable.boynew);
				break;
			case "女":
				setPraiSestep(fens_name2, R.drawable.girlw);
				break;

			default:
				break;
		}
	}

	//根据关注状态设置按钮文字、颜色和图标
	private void setFenstyp(String followStatus, TextView statusView) {
		// Null is treated as "" (not followed). Any status other than "1", "2" or "" leaves the text,
		// colour and icon unchanged.
		String cfensType = followStatus;
		if (cfensType == null) {
			cfensType = "";
		}
		switch (cfensType) {
			case "1"://已关注
				statusView.setText("已关注");
				statusView.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
				setPraiSestepMap(statusView, R.drawable.following);
				break;
			case "2":
				statusView.setText("相互关注");
				statusView.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
				setPraiSestepMap(statusView, R.drawable.foollswech);
				break;
			case ""://未关注
				statusView.setText("关注");
				statusView.setTextColor(mcontext.getResources().getColor(R.color.textvewi));
				setPraiSestepMap(statusView, R.drawable.safiwa);
				break;

			default:
				break;
		}
	}


	/**
	 * Puts the drawable on the left of the text. Bounds are set from the minimum size because
	 * setCompoundDrawables draws only within the bounds it is given.
	 */
	public void setPraiSestepMap(TextView t, int drawable) {
		Drawable drawable3 = mcontext.getResources().getDrawable(drawable);
		drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
				drawable3.getMinimumHeight());
		t.setCompoundDrawables(drawable3, null, null, null);

	}

	/**
	 * Same as setPraiSestepMap but on the right. The other three slots become null, so any left
	 * icon already on the view is removed.
	 */
	public void setPraiSestep(TextView t, int drawable) {

		Drawable drawable2 = mcontext.getResources().getDrawable(drawable);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
				drawable2.getMinimumHeight());
		t.setCompoundDrawables(null, null, drawable2, null);

	}


	public void setOnCallLibnn(SetOnCallBack setOnCallBack){
		this.setOnCallBack=setOnCallBack;
	}

	public interface SetOnCallBack{
		public void setOnLive(String ccu_user_id, int poy);
	}

	/**
	 * Keeps the caller's list itself and does not call notifyDataSetChanged.
	 */
	public void setArraylist(ArrayList<ItemBean> arraylist) {
		this.arraylist = arraylist;
	}


	/**
	 * Returns the live list, so changes to it alter what the adapter shows.
	 */
	public ArrayList<ItemBean> getArraylist() {
		return arraylist;
	}

}
