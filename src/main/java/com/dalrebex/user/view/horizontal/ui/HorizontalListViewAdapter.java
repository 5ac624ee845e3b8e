/*
 * Feeds a horizontal list of discovery entries, one row per LatestDiscoveryItem, each showing a
 * picture, the poster's avatar and a user name. getView reuses recycled rows through ViewHolder.
 * setpoto then loads the first picture with Glide and setAvater loads the avatar, and both fall
 * back to a local drawable when the address is empty. The adapter keeps the caller's list object
 * as given, so changes to it, or to the list returned by getArraylist, appear once the list view
 * is refreshed.
 */
package com.dalrebex.user.view.horizontal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.c.util.BitmapUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.utils.GlideUtils;
import com.dalrebex.utils.PictureBlurred.GlideRoundTransform;

import java.util.ArrayList;

public class HorizontalListViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private int[] mIconIDs;
	private String[] mTitles;
	Bitmap iconBitmap;
	private ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> items =new ArrayList<>();
	private int selectIndex = -1;
	private GlideUtils glideUtils=new GlideUtils();

	/**
	 * items must not be null, because getCount and getView read it directly. The reference is
	 * stored, not copied.
	 */
	public HorizontalListViewAdapter(Context context, ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> items) {
		this.mContext = context;
		this.items=items;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> getArraylist() {

		return items;
	}
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the row index rather than the entry, so a caller that needs the entry reads it
		// from getArraylist().
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are looked up once. A recycled row carries its
		// ViewHolder as its tag, so findViewById is not repeated while scrolling.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.horizon_list_bview, null);
			holder.img_fienwd = (RoundImageView) convertView
					.findViewById(R.id.img_fienwd);
			holder.imgs= (ImageView) convertView
					.findViewById(R.id.imgs);
			holder.tv_irname= (TextView) convertView
					.findViewById(R.id.tv_irname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = items.get(position);
		//设置图片
		setpoto(latestDiscoveryItem.getCpp_path(),holder.imgs);
		//用户头像
		setAvater(latestDiscoveryItem.getCcp_post_pic(),holder.img_fienwd);
		//用户名
		holder.tv_irname.setText(latestDiscoveryItem.getCcp_user_name());

		return convertView;
	}

	private void setAvater(String ccp_post_pic, RoundImageView img_fienwd) {
		// Null and "" both fall back to emptypicture, which is also passed to ImageLoadUitl.bind.
		if (ccp_post_pic!=null&&!ccp_post_pic.equals("")){
			ImageLoadUitl.bind(img_fienwd,ccp_post_pic,R.drawable.emptypicture);
		}else {
			img_fienwd.setImageResource(R.drawable.emptypicture);
		}
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	static class ViewHolder {
		RoundImageView img_fienwd;
		ImageView imgs;
		TextView tv_irname;
	}

	private void setpoto(String url, ImageView imgProfile) {

		if (!TextUtils.isEmpty(url)) {
			// The path may hold several comma-separated addresses and only the first is shown, so
			// "a.jpg,b.jpg" loads a.jpg. A path with no comma is used whole.
			String[] split = url.split(",");
			// fales_asd is shown while loading and on failure. The image is centre-cropped to the
			// view, then passed through GlideRoundTransform, and DiskCacheStrategy.ALL caches both
			// the source and the transformed result on disk.
			Glide.with(mContext).load(split[0]).placeholder(R.drawable.fales_asd).error(R.drawable.fales_asd)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.bitmapTransform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 5))
					.into(imgProfile);
		}else {
			imgProfile.setImageResource(R.drawable.fales_asd);
		}

	}

	private Bitmap getPropThumnail(int id) {
		// Turns a drawable resource into a bitmap, then extractThumbnail scales and centre-crops
		// it to exactly the default thumbnail width and height read from dimension resources.
		Drawable d = mContext.getResources().getDrawable(id);
		Bitmap b = BitmapUtil.drawableToBitmap(d);
		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.thumnail_default_width);
		int height = mContext.getResources().getDimensionPixelSize(R.dimen.thumnail_default_height);
		return ThumbnailUtils.extractThumbnail(b, width, height);
	}

}
