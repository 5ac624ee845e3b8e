/*
 * Shows message notifications, one MessageBoxBean.ItemMessageBean per row. Each row has an avatar,
 * a name with a gender icon, optional text, an optional picture and a formatted elapsed time. The
 * first comma-separated token of push_type chooses between the text layout and the like layout.
 * Data comes in through setArrlist. A row tap goes to the OnclicTen set by setOnlictehn, carrying
 * the item's push_func_id, push_id and position. Rows are recycled through ViewHolder, so each
 * bind sets the visibility of the optional views again.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.MessageBoxBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class MessageBoxAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setArrlist is called.
	 */
	private ArrayList<MessageBoxBean.ItemMessageBean> arraylist=new ArrayList<MessageBoxBean.ItemMessageBean>();
	private OnclicTen onclicTen;
   public MessageBoxAdapter(Context context) {
		super();
		this.context=context;
	}

	@Override
	public int getCount() {
		
		return arraylist.size();
	}

	/**
	 * getItem returns null and getItemId returns 0, so callers reach the items through getArrlist.
	 */
	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewhei;
		View view;
		if (convertView==null){
			viewhei = new ViewHolder();
			view = View.inflate(context, R.layout.messagebox_items, null);
			viewhei.img_fienmess = (RoundImageView) view.findViewById(R.id.img_fienmess);
			viewhei.tv_namemessag = (TextView) view.findViewById(R.id.tv_namemessag);
			viewhei.tv_contextmess = (TextView) view.findViewById(R.id.tv_contextmess);
			viewhei.tv_timemes = (TextView) view.findViewById(R.id.tv_timemes);
			viewhei.rl_details = (RelativeLayout) view.findViewById(R.id.rl_details);
			viewhei.mesg_img=(ImageView) view.findViewById(R.id.mesg_img);
			viewhei.iv_like=(ImageView) view.findViewById(R.id.iv_like);
			view.setTag(viewhei);

		}else{
			viewhei= (ViewHolder) convertView.getTag();
			view=convertView;
		}
		MessageBoxBean.ItemMessageBean itemMessageBean=arraylist.get(position);
		String ccr_name = itemMessageBean.getCcr_name();
		String ccr_gender = itemMessageBean.getCcr_gender();
		// A null or empty gender is treated as "男", which selects the boy_nan icon below.
		if (ccr_gender==null||ccr_gender.equals("")){
			ccr_gender="男";
		}
		String push_type = itemMessageBean.getPush_type();
		// Only the first token is used; for example, "like,extra" splits into ["like", "extra"],
		// and only "like" is read.
		String[] split = push_type.split(",");
		String ccp_path = itemMessageBean.getCcp_path();
		String ccr_avatar = itemMessageBean.getCcr_avatar();
		final String push_func_id = itemMessageBean.getPush_func_id();
		final String push_id = itemMessageBean.getPush_id();
		//评论的时间
		String space_time = itemMessageBean.getSpace_time();
		String push_content = itemMessageBean.getPush_content();
		// "post" and "at" hide the like icon and show the content only when it is non-empty.
		// "like" shows the icon and hides the content. Any other token changes neither view, so
		// both keep whatever the recycled row last had.
		switch (split[0]){
			case "post":
				viewhei.iv_like.setVisibility(View.GONE);
				System.out.println(split[0]+"123");
				if (push_content!=null&&!push_content.equals("")){
					viewhei.tv_contextmess.setVisibility(View.VISIBLE);
					viewhei.tv_contextmess.setText(push_content);
				}else{
					viewhei.tv_contextmess.setVisibility(View.GONE);
				}

				break;
			case "at":
				viewhei.iv_like.setVisibility(View.GONE);
				if (push_content!=null&&!push_content.equals("")){
					viewhei.tv_contextmess.setVisibility(View.VISIBLE);
					viewhei.tv_contextmess.setText(push_content);
				}else{
					viewhei.tv_contextmess.setVisibility(View.GONE);
				}

				break;
			case "like":
				System.out.println(split[0]+"123456");
				viewhei.iv_like.setVisibility(View.VISIBLE);
				viewhei.tv_contextmess.setVisibility(View.GONE);
				break;
		}
		// With no avatar path, the placeholder is set directly, so a recycled row never keeps the
		// previous sender's avatar.
		if (ccr_avatar!=null&&!ccr_avatar.equals("")){
			ImageLoadUitl.bind(viewhei.img_fienmess,ccr_avatar,R.drawable.emptypicture);

		}else{
			viewhei.img_fienmess.setImageResource(R.drawable.emptypicture);
		}
		if (ccp_path!=null&&!ccp_path.equals("")){
			viewhei.mesg_img.setVisibility(View.VISIBLE);
			ImageLoadUitl.bind(viewhei.mesg_img,ccp_path,R.drawable.fales_asd);
		}else{
			viewhei.mesg_img.setVisibility(View.GONE);
		}
		// "女" selects girl_ap; "男" and every other value select boy_nan.
		switch (ccr_gender){
			case "男":
				setPraiSestep(viewhei.tv_namemessag,R.drawable.boy_nan);
				break;
			case  "女":
				setPraiSestep(viewhei.tv_namemessag,R.drawable.girl_ap);
				break;
			default:
				setPraiSestep(viewhei.tv_namemessag,R.drawable.boy_nan);
				break;
		}
		viewhei.tv_namemessag.setText(ccr_name);
		// space_time must parse as a number, because Double.valueOf throws on null or non-numeric
		// text. The parsed value is handed to StringUtil for display.
		viewhei.tv_timemes.setText(StringUtil.minConvertDayHourMin(Double.valueOf(space_time)));
		// The listener is rebound on each bind so that the ids and position it sends match the row
		// now shown.
		viewhei.rl_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onclicTen.setOnclt(push_func_id,push_id,position);
			}
		});
		return view;
	}
	public interface OnclicTen{
		void setOnclt(String push_func_id,String push_id,int position);
	}
	public void setOnlictehn(OnclicTen onclicTen){
		this.onclicTen=onclicTen;
	}
	/**
	 * setCompoundDrawables draws nothing unless the drawable already has bounds, so they are first
	 * set to its minimum width and height. The icon is then placed to the right of the text, and
	 * the left, top and bottom slots are cleared.
	 */
	public void setPraiSestep(TextView textView,int id){
		Drawable drawable2 = context.getResources().getDrawable(id);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable2, null);
	}
	/**
	 * Keeps the caller's list object, not a copy.
	 */
	public void setArrlist(ArrayList<MessageBoxBean.ItemMessageBean> arrlist){
		this.arraylist=arrlist;
	}
	public ArrayList<MessageBoxBean.ItemMessageBean> getArrlist(){
		return arraylist;
	}

	static  class ViewHolder{
		RoundImageView img_fienmess;//头像
		TextView tv_namemessag;//消息名称
		TextView tv_contextmess;//消息内容
		TextView tv_timemes;//发表时间
		RelativeLayout rl_details;//点击查看详情
		ImageView mesg_img;//图片
		ImageView  iv_like;//点赞
	}

}
