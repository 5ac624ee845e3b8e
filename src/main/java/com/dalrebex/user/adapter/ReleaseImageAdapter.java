/*
 * Backs a picture grid in which each bitmap gets a cell with a delete button, plus one trailing
 * cell that shows an add image. Cells are sized to the square side passed to the constructor. A
 * tap on delete is only reported through the SetOnBitmapDelete callback with the cell's position.
 * The adapter never removes anything itself, so the list given to setDataList has to be changed
 * elsewhere and the grid refreshed.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrebex.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的适配器：图片项带删除按钮，最后一项是加号
 */
public class ReleaseImageAdapter extends BaseAdapter {

	private Context mcotext;
	/** 删除Bitmap点击事件 */
	private SetOnBitmapDelete setOnBitmapDelete;
	/** 传递进来的图集合 */
	private List<Bitmap> bitmap = new ArrayList<Bitmap>();
	/** 图片长和宽 */
	private int picture;

	public ReleaseImageAdapter(Context mcotext, int picture) {
		this.mcotext = mcotext;
		this.picture = picture;
	}

	/** 返回图片List.size() + 1 */
	@Override
	public int getCount() {
		// With 0 bitmaps there is still one item, the add cell; with 3 bitmaps, positions 0 to 2
		// are pictures and position 3 is the add cell.
		return bitmap.size() + 1;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolerRelease holerRelease = null;
		if (null == convertView) {
			holerRelease = new ViewHolerRelease();
			convertView = View.inflate(mcotext, R.layout.releaseimage, null);
			holerRelease.iv_relsease = (ImageView) convertView.findViewById(R.id.iv_relsease);
			// 设置图片长和宽
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holerRelease.iv_relsease.getLayoutParams();
			layoutParams.width = picture;
			layoutParams.height = picture;
			holerRelease.iv_relsease.setLayoutParams(layoutParams);
			holerRelease.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holerRelease);
		} else {
			holerRelease = (ViewHolerRelease) convertView.getTag();
		}
		// 最后一项是加号， 删除按钮隐藏
		if (position == bitmap.size()) {
			holerRelease.iv_delete.setVisibility(View.GONE);
			holerRelease.iv_relsease.setImageResource(R.drawable.addimabw);
		} else {
			holerRelease.iv_delete.setVisibility(View.VISIBLE);
			holerRelease.iv_relsease.setImageBitmap(bitmap.get(position));
		}
		// 按钮设置点击事件
		holerRelease.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setOnBitmapDelete.onDelete(position);
			}
		});
		return convertView;
	}

	/**
	 * 设置删除图片监听
	 * 
	 * @param setOnBitmapDelete
	 *            删除时触发
	 */
	public void setDeleteMap(SetOnBitmapDelete setOnBitmapDelete) {
		this.setOnBitmapDelete = setOnBitmapDelete;
	}

	/**
	 * 设置Bitmap 集合
	 */
	public void setDataList(List<Bitmap> bitmap) {
		// Stores the list reference and triggers no refresh; getCount and getView read it live.
		this.bitmap = bitmap;
	}

	static class ViewHolerRelease {
		ImageView iv_relsease, iv_delete;
	}

	/** 删除图片监听 */
	public interface SetOnBitmapDelete {
		public void onDelete(int position);
	}

}
