/*
 * Adapter that feeds a grid from a list of ShopAlbumBean.ItemBean entries, one album_item view per
 * entry. getView inflates a view only when no recycled one is given, and it caches the child views
 * in an AlbumHoler stored as the view's tag. It then fills the cover, title and description from
 * the entry at that position.
 */
package com.dalrebex.user.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

/**
 * 相册gridview设配器
 */
public class MyGridViewAdapter extends BaseAdapter{

	private Context mContext;
	ArrayList<ShopAlbumBean.ItemBean> mArrList = new ArrayList<>();
	/**
	 * Side length in pixels applied to each cover image, which makes it a width1 by width1 square.
	 */
	int width1;
	BussBean bussbean;

	public MyGridViewAdapter(Context context,int width) {
		this.mContext = context;
		width1=width;
	}
	@Override
	public int getCount() {
		return mArrList.size();
	}
	/**
	 * Replaces the list reference without refreshing the grid; callers need to call
	 * notifyDataSetChanged afterwards. Passing null makes getCount throw.
	 */
	public void setArrList(ArrayList<ShopAlbumBean.ItemBean> arr){
		this.mArrList=arr;
	}
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHoler holer;
		if (convertView == null) {
			holer = new AlbumHoler();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.album_item, parent, false);
			holer.tv_albumname = (TextView) convertView.findViewById(R.id.tv_albumname);
			holer.tv_albcontent = (TextView) convertView.findViewById(R.id.tv_albcontent);
			holer.iv_album = (ImageView) convertView.findViewById(R.id.iv_album);
			holer.ll_album = (RelativeLayout) convertView.findViewById(R.id.ll_album);
			holer.llalbum=(RelativeLayout)convertView.findViewById(R.id.llalbum);
			// The square size is set only when a view is first inflated; recycled views keep the
			// size they were given then.
			android.widget.RelativeLayout.LayoutParams p=(RelativeLayout.LayoutParams) holer.iv_album.getLayoutParams();
			p.width=width1;
			p.height=width1;
			holer.iv_album.setLayoutParams(p);
			convertView.setTag(holer);
		} else {
			holer = (AlbumHoler) convertView.getTag();
		}
		ShopAlbumBean.ItemBean bean = mArrList.get(position);
		ImageLoadUitl.bind(holer.iv_album,bean.getPa_coverPhoto(),R.drawable.fales_asd);
		holer.llalbum.setVisibility(View.VISIBLE);
		holer.tv_albumname.setText(bean.getPa_title());
		// A recycled view may still show the previous entry's description, so the null case clears
		// it explicitly.
		if (bean.getPa_desc()!=null) {
			holer.tv_albcontent.setText(bean.getPa_desc());
		} else {
			holer.tv_albcontent.setText("");
		}
		
		return convertView;
	}
	static class AlbumHoler{
		ImageView iv_album;
		RelativeLayout ll_album,llalbum;
		TextView tv_albumname,tv_albcontent;
	}

}
