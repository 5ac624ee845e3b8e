/*
 * Binds feed posts into rows showing the author, location with elapsed time, follow state, text
 * with clickable @mentions, and like, dislike and comment counts. For the "IMAGE" type a row also
 * shows an image grid. setArrlist supplies the posts and setType the row variant, which must be
 * set before the first getView because both switches read that string. Each tappable view gets
 * this adapter as its listener and the row position as its tag. onClick then routes by view id to
 * the InterClick callback, which can read the position from that tag.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.callback.InterClick;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.CircleMovementMethod;
import com.dalrebex.user.view.MultiImageView;
import com.dalrebex.user.view.NameClickable;
import com.dalrebex.user.view.NameUserClickListener;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

/**
 * 最新发现(朋友圈)
 */
public class FrineFindAdapter extends BaseAdapter implements View.OnClickListener {
	private Context mcontext;

	/**
	 * Row variant; "IMAGE" adds the image grid. Both switches in getView read it, so it has to be
	 * non-null before binding.
	 */
	private String type;

	private ArrayList<String> list;

	/**
	 * setArrlist replaces this reference rather than copying the list, so later changes to the
	 * caller's list show here once the list view refreshes.
	 */
	private ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> item = new ArrayList<>();

	public FrineFindAdapter(Context mcontext, InterClick callback) {
		super();
		this.mcontext = mcontext;
		this.callback = callback;
	}

	/**
	 * Receives every click routed by onClick; the view it gets carries the row position as its
	 * tag.
	 */
	private InterClick callback;

	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setType(String type) {
		this.type = type;
	}

	static class ViewHoderFinde {
		ViewStub linkOrImgViewStub;

		/**
		 * 图片多一个控件
		 */
		MultiImageView multiImageView;
		TextView tv_finename;
		TextView tv_addressfine;
		TextView tv_attention;
		TextView tv_context;// 内容
		RoundImageView img_fien;// 我的头像

		TextView tv_like;// 赞
		TextView tv_stepon;// 踩
		TextView tv_comment;// 评论
		ImageView iv_report;// 举报
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoderFinde holder = null;
		if (convertView == null) {
			holder = new ViewHoderFinde();

			convertView = View.inflate(mcontext, R.layout.newfinen_item, null);
			ViewStub linkOrImgViewStub = (ViewStub) convertView
					.findViewById(R.id.linkOrImgViewStub);

			holder.tv_finename = (TextView) convertView
					.findViewById(R.id.tv_finename);
			holder.tv_addressfine = (TextView) convertView
					.findViewById(R.id.tv_addressfine);
			holder.tv_attention = (TextView) convertView
					.findViewById(R.id.tv_attention);
			holder.tv_context = (TextView) convertView
					.findViewById(R.id.tv_context);
			holder.img_fien = (RoundImageView) convertView
					.findViewById(R.id.img_fien);

			holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
			holder.tv_stepon = (TextView) convertView
					.findViewById(R.id.tv_stepon);
			holder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			holder.iv_report = (ImageView) convertView
					.findViewById(R.id.iv_report);
			// The stub is inflated only when a row view is first created; recycled views keep
			// their grid, and binding just toggles its visibility below.
			switch (type) {
			case "IMAGE":
				linkOrImgViewStub.setLayoutResource(R.layout.viewstb_imgsnew);
				linkOrImgViewStub.inflate();
				MultiImageView view = (MultiImageView) convertView
						.findViewById(R.id.multiImagView);
				if (view != null) {
					holder.multiImageView = view;
				}
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHoderFinde) convertView.getTag();

		}

		LatestDiscoveryBean.LatestDiscoveryItem item2 = item.get(position);

		String ccp_user_name = item2.getCcp_user_name();
		String ccp_province_name = item2.getCcp_province_name() == null ? ""
				: item2.getCcp_province_name();
		if (ccp_province_name == null) {
			ccp_province_name = "";
		}
		String ccp_city_name = item2.getCcp_city_name() == null ? ""
				: item2.getCcp_city_name();
		if (ccp_city_name == null) {
			ccp_city_name = "";
		}
		String ccp_content = item2.getCcp_content() == null ? ""
				: item2.getCcp_content();
		if (ccp_content == null) {
			ccp_content = "";
		}
		String ccp_user_faceimg = ""; // 图片
		// The avatar view is loaded from ccp_post_pic. A null value becomes empty, and then
		// the placeholder is shown.
		String ccp_post_pic = item2.getCcp_post_pic();
		if (ccp_post_pic != null) {
			ccp_user_faceimg = ccp_post_pic;
		}
		String ccp_create_time = item2.getCcp_create_time();
		String ccp_good_count = item2.getCcp_good_count();// 赞
		String ccp_bad_count = item2.getCcp_bad_count() ;// 踩

		// 当前用户与此人关系
		String ccu_follow_status = item2.getCcu_follow_status();

		String pl_is_good = item2.getPl_is_good();
		// 赞踩判断
		judgment(pl_is_good, holder.tv_like, holder.tv_stepon);

		String ccp_comment_count = item2.getCcp_comment_count();
		String ccp_reprint_count = item2.getCcp_reprint_count();
		String at_user_name = item2.getAt_user_name();
		String at_user_id = item2.getAt_user_id();

		String cpp_path = item2.getCpp_path();
		// An empty or null path gives an empty list, and the image branch below then hides the
		// grid.
		ArrayList<String> setPhone = setPhone(cpp_path);
		String space_time = item2.getSpace_time();
		if (space_time == null) {
			space_time = "";
		}

		// 需要设置的

		holder.tv_finename.setText(ccp_user_name == null ? ""
				: StringUtil.setPhoneData(ccp_user_name));// 名称
		// space_time is parsed as a double for StringUtil.minConvertDayHourMin; an empty value
		// leaves nothing after the city, and a non-numeric one throws NumberFormatException.
		holder.tv_addressfine.setText(ccp_province_name + " " + ccp_city_name
				+ " "
				+ (space_time.equals("") ? "" : StringUtil.minConvertDayHourMin(Double.valueOf(space_time))));
		// The follow button is hidden on the current user's own posts, matched by comparing the
		// post's user id with UserCenter.getCcr_id().
		if (UserCenter.getCcr_id().equals(item2.getCcp_user_id())) {
			holder.tv_attention.setVisibility(View.GONE);
		} else {
			holder.tv_attention.setVisibility(View.VISIBLE);
			// 关注
			setAttention(ccu_follow_status, holder.tv_attention);
		}
		if (ccp_user_faceimg != null) {

			if (!ccp_user_faceimg.equals("")) {
				ImageLoadUitl.bind(holder.img_fien, ccp_user_faceimg,R.drawable.emptypicture);
			} else {
				holder.img_fien.setImageResource(R.drawable.emptypicture);
			}
		}

		SetcontextDta(ccp_content, holder.tv_context, at_user_name, at_user_id);

		// Counts arrive as strings, and null shows as "0".
		holder.tv_like.setText(ccp_good_count == null ? "0" : ccp_good_count);// 赞
		holder.tv_stepon.setText(ccp_bad_count == null ? "0" : ccp_bad_count);// 踩
		holder.tv_comment.setText(ccp_comment_count == null ? "0"
				: ccp_comment_count);// 评论

		switch (type) {
		case "IMAGE":
			if (setPhone != null && setPhone.size() > 0) {

				holder.multiImageView.setVisibility(View.VISIBLE);
				holder.multiImageView.setList(setPhone);
				// Replaced on every bind so it captures this row's URL list and post; the position
				// inside the handler is the tapped image index, not the row.
				holder.multiImageView
						.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								Intent intentPhoto = new Intent(mcontext,
										ImagePagerActivity.class);
								// ImagePagerActivity receives the full URL list, the tapped image
								// index and the post itself.
								intentPhoto.putExtra("image_urls", setPhone);
								intentPhoto.putExtra("image_index", position);
								intentPhoto.putExtra("CONTEXT", item2);
								mcontext.startActivity(intentPhoto);

							}
						});
			} else {
				holder.multiImageView.setVisibility(View.GONE);
			}
			break;

		}

		// Tags are reset to the position on every bind, since a recycled view would otherwise
		// report an earlier row's position to the callback.
		holder.img_fien.setOnClickListener(this);
		holder.tv_attention.setOnClickListener(this);
		holder.tv_context.setOnClickListener(this);
		holder.tv_like.setOnClickListener(this);
		holder.tv_stepon.setOnClickListener(this);
		holder.tv_comment.setOnClickListener(this);
		holder.iv_report.setOnClickListener(this);
		// 添加标记
		holder.img_fien.setTag(position);
		holder.tv_attention.setTag(position);
		holder.tv_context.setTag(position);
		holder.tv_like.setTag(position);
		holder.tv_stepon.setTag(position);
		holder.tv_comment.setTag(position);
		holder.iv_report.setTag(position);

		return convertView;
	}

	private void SetcontextDta(String ccp_content, TextView ct_context,
			String uaerName, String uaerToken) {

		if (ccp_content != null) {
			if (ccp_content.equals("")) {
				ct_context.setVisibility(View.GONE);
			} else {
				if (uaerName == null || uaerToken == null || uaerName.equals("")
						|| uaerToken.equals("")) {
					ct_context.setText(ccp_content);
				} else {

					setAtPeople(ccp_content, ct_context, uaerName, uaerToken);
				}
				ct_context.setVisibility(View.VISIBLE);
			}
		} else {
			ct_context.setVisibility(View.GONE);
		}
	}

	/**
	 * 解析一个人人以上
	 * 
	 * @param content
	 */
	private void setAtPeople(String content, TextView ct_context,
			String uaerName, String uaerToken) {
		// The movement method is set so that taps on the NameClickable spans reach their
		// listeners.
		ct_context.setMovementMethod(new CircleMovementMethod());
		// Names and ids are parallel comma-separated lists, with the j-th id belonging to the j-th
		// name; an id list shorter than the name list throws ArrayIndexOutOfBoundsException below.
		String[] names = uaerName.split(",");
		String[] tokens = uaerToken.split(",");
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			String a = "[aA]";
			content = content.replace("<" + a + "@" + name + a + ">", "@"
					+ name);

		}

		SpannableString spannableString = new SpannableString(content);
		for (int j = 0; j < names.length; j++) {
		int indext =-1; String	atName = "@" +names[j];
			
			// Only the first occurrence of each @name gets a span. For "hi @bob and @bob", only
			// the first "@bob" is linked, from index 3 to 7.
			indext = content.indexOf(atName);
			if (indext != -1) {
				NameClickable mNameClickable = new NameClickable(
						new NameUserClickListener(atName, tokens[j],
								mcontext), 0);
				// Exclusive-exclusive bounds keep text inserted at either edge out of the span.
				spannableString.setSpan(mNameClickable, indext, indext
						+ atName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}

		}
		ct_context.setText(spannableString);
	}

	/**
	 * Splits on commas, so "a.jpg,b.jpg" gives two URLs; String.split drops trailing empty
	 * strings, so "a.jpg,b.jpg," also gives two.
	 */
	private ArrayList<String> setPhone(String cpp_path) {
		ArrayList<String> list = new ArrayList<>();

		if (cpp_path != null) {

			if (!cpp_path.equals("")) {
				String[] split = cpp_path.split(",");

				for (int i = 0; i < split.length; i++) {
					list.add(split[i]);
				}
			}
		}

		return list;

	}

	// 关注设置
	private void setAttention(String attention, TextView tv_attention) {
		// Null counts as "" (not followed); any value other than "", "1" or "2" leaves the
		// button's text, colour and drawable as they were.
		if (attention == null) {
			attention = "";
		}
		switch (attention) {
		case "":
			// 未关注

			tv_attention.setText("关注");
			tv_attention.setTextColor(mcontext.getResources().getColor(
					R.color.textvewi));// 关注颜色
			setPraiSestepMap(tv_attention,R.drawable.safiwa );//关注按钮创建
			break;
		case "1":
			// 已关注
			tv_attention.setText("已关注");
			tv_attention.setTextColor(mcontext.getResources().getColor(
					R.color.textbwd));// 已关注
			setPraiSestepMap(tv_attention,R.drawable.following );//已关注按钮创建
			break;
		case "2":
			// 关注
			tv_attention.setText("相互关注");
			tv_attention.setTextColor(mcontext.getResources().getColor(
					R.color.textbwd));// 相互关注
			setPraiSestepMap(tv_attention,R.drawable.foollswech );//相互关注按钮创建
			break;
		}

	}

	/**
	 * 模拟数据
	 */
	public void setIngd() {
		list = new ArrayList<String>();
		for (int i = 0; i < 9; i++) {

			list.add("http://images.example/sample-image");
		}

	}

	@Override
	public void onClick(View v) {
		// Each case matches one of the seven views given this listener in getView.
		switch (v.getId()) {
		case R.id.img_fien:
			// 头像
			callback.Avatar(v);
			break;
		case R.id.tv_attention:
			// 关注
			callback.Attention(v);
			break;
		case R.id.tv_context:
			// 详情
			callback.Details(v);
			break;
		case R.id.tv_like:
			// 赞
			callback.like(v);
			break;
		case R.id.tv_stepon:
			// 踩
			callback.Stepon(v);
			break;
		case R.id.tv_comment:
			// 评论
			callback.commentClick(v);
			break;
		case R.id.iv_report:
			// 举报
			callback.Report(v);
			break;

		}

	}

	/**
	 * 设置本身数据
	 */
	public void setArrlist(ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> item2) {
		this.item = item2;
	}

	public ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> getArrlist() {
		return item;
	}

	/**
	 * 判断赞踩
	 * 
	 * @param bar
	 */
	public void judgment(String bar, TextView tv_like, TextView tv_stepon) {

		// "1" highlights like and "2" highlights dislike; null, "", "0" or any other value shows
		// both plain. Both views are set every time, so recycled rows drop their old state.
		if (bar == null || bar.equals("0") || bar.equals("")) {
			setPraiSestepMap(tv_like, R.drawable.like_newfien);
			setPraiSestepMap(tv_stepon, R.drawable.shop_newfimnew);
		} else if (bar.equals("1")) {
			setPraiSestepMap(tv_like, R.drawable.comment_fabul);
			setPraiSestepMap(tv_stepon, R.drawable.shop_newfimnew);
		} else if (bar.equals("2")) {
			setPraiSestepMap(tv_like, R.drawable.like_newfien);
			setPraiSestepMap(tv_stepon, R.drawable.commit_step);
		} else {
			setPraiSestepMap(tv_like, R.drawable.like_newfien);
			setPraiSestepMap(tv_stepon, R.drawable.shop_newfimnew);

		}

	}

	/**
	 * 赞踩设置
	 * 
	 * @param tv_like
	 */
	public void setPraiSestepMap(TextView tv_like, int restId) {

		// Compound drawables need explicit bounds; here they take the drawable's minimum size, and
		// the drawable goes to the left of the text.
		Resources resources = mcontext.getResources();
		Drawable drawable = resources.getDrawable(restId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_like.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 赞踩设置
	 * 
	 * @param tv_like
	 */
	public void setPraiSestep(TextView tv_like, int restId) {

		// Same as setPraiSestepMap except that the drawable goes to the right of the text.
		Resources resources = mcontext.getResources();
		Drawable drawable = resources.getDrawable(restId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv_like.setCompoundDrawables(null, null, drawable, null);
	}
}
