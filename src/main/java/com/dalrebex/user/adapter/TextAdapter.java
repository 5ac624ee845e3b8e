/*
 * Shows a single-choice list of menu names and marks the selected one with a distinct background.
 * Selection is kept both as a position and as the selected item's name, and getView compares
 * names, not positions, to pick each background. A tap reads the row position from the text view's
 * tag, records it, redraws, then reports it to the optional OnItemClickListener. Text size comes
 * only from setTextSize, so it should be set before rows are drawn.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.TypeMenu;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends BaseAdapter
{
	private List<TypeMenu> mListData = new ArrayList<TypeMenu>();
	private Context mContext;
	private String selectedText ="";
	private int normalDrawbleId;
	private Drawable selectedDrawble;
	private View.OnClickListener onClickListener;
	/**
	 * -1 means nothing is chosen; getSelectedPosition also reports -1 when the stored position is
	 * at or past the list end.
	 */
	private int selectedPos = -1;
	private float textSize;
	public String getSelectedText()
	{
		return selectedText;
	}
	public void setSelectedText(String selectedText)
	{
		this.selectedText = selectedText;
	}
	public List<TypeMenu> getmListData()
	{
		return mListData;
	}
	public void setmListData(List<TypeMenu> mListData)
	{
		this.mListData = mListData;
	}
	
	public TextAdapter(Context context,ArrayList<TypeMenu> arrayList,int selectedDrawableId,int normalDrawableId){
		mContext = context;
		mListData = arrayList;
		// The selected drawable is loaded once and shared by every selected row; the normal one is
		// kept as an id and loaded again for each row.
		selectedDrawble = mContext.getResources().getDrawable(selectedDrawableId);
		normalDrawbleId = normalDrawableId;
		init();
	}
	
	private void init()
	{
		onClickListener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The tag set in getView carries the row position, so one shared listener can tell
				// which row was tapped.
				selectedPos = (Integer) v.getTag();
				setSelectedPosition(selectedPos);
				if(mOnItemClickListener != null)
				{
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};
	}
	
	public void setSelectedPosition(int pos)
	{
		// Only the upper bound is checked; a position at or past the list size changes nothing and
		// triggers no redraw.
		if(mListData != null && pos < mListData.size())
		{
		        selectedPos = pos;
		        selectedText = mListData.get(selectedPos).getIte_name();
			notifyDataSetChanged();
		}
	}
	/**
	 * Stores the position even when it is out of range, updates the name only when it is in range,
	 * and leaves the redraw to the caller.
	 */
	public void setSelectedPositionNoNotify(int pos)
	{
	       selectedPos = pos;
           if(mListData != null && pos < mListData.size())
            {
                selectedText = mListData.get(selectedPos).getIte_name();
            }
	}
	

	public int getSelectedPosition() {
		if(mListData != null && selectedPos < mListData.size())
		{
			return selectedPos;
	    }
		return -1;
	}
	public void setTextSize(float size)
	{
		textSize = size;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holeder holeder=null;
		if (convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.choose_item, null, false);
			holeder=new Holeder();
			holeder.t_content=(TextView) convertView.findViewById(R.id.t_content);
			holeder.img=(ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holeder);
		}else {
			holeder=(Holeder) convertView.getTag();
		}
		if (mListData.get(position).isHasdata()) {
			holeder.img.setVisibility(View.VISIBLE);
		}else {
			holeder.img.setVisibility(View.GONE);
		}
		holeder.t_content.setTag(position);
		String content = "";
		if (mListData != null && position < mListData.size())
		{
			content = mListData.get(position).getIte_name();
		}
		// Any name containing 不限 is shown as just 不限, while the full name is still used for the
		// selection match below.
		if (content.contains("不限")) {
			holeder.t_content.setText("不限");
		}else {
			holeder.t_content.setText(content);
		}
		holeder.t_content.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
		// Because matching is by name, two entries with the same name are both highlighted.
		if (selectedText != null && selectedText.equals(content))
		{
			holeder.t_content.setBackgroundDrawable(selectedDrawble);
		}
		else
		{
			holeder.t_content.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
		}
		// Padding is set after the background because setting a background drawable can replace
		// the view's padding with the drawable's own.
		holeder.t_content.setPadding(20, 0, 0, 0);
		holeder.t_content.setOnClickListener(onClickListener);
		return convertView;
	}
	class Holeder{
		TextView t_content=null;
		ImageView img;
	}
	private OnItemClickListener mOnItemClickListener;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		mOnItemClickListener = onItemClickListener;
	}
	
	public interface OnItemClickListener
	{
		public void onItemClick(View view,int position);
	}

	@Override
	public int getCount() {
		return mListData == null ? 0 : mListData.size();
	}

	/**
	 * Returns null; callers read data through getmListData instead.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
}
