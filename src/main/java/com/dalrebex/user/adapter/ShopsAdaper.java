/*
 * Shows shops as rows of a name and a photo loaded through ImageLoadUitl. Data comes from
 * setArrayList, which swaps in the caller's list; the with field is only stored and read back
 * through its accessors.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class ShopsAdaper extends BaseAdapter{
	int with;
	Context mContext;
    LayoutInflater inflater;
    public int getWith() {
		return with;
	}
	public void setWith(int with) {
		this.with = with;
	}

	public ArrayList<BussBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<BussBean> arrayList) {
		this.arrayList = arrayList;
	}

	public ShopsAdaper(Context context) {
        mContext =context;
        inflater = LayoutInflater.from(mContext);
    }
    ArrayList<BussBean> arrayList = new ArrayList<BussBean>();
    
 

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns null and getItemId returns 0 for every position, so callers read items through
     * getArrayList by position.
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
    public View getView(int position, View convertView, ViewGroup parent) {
    	

    	shopsHoler holer  = null;
    	if(convertView==null){
    		holer = new shopsHoler();
    		// A row is inflated only when there is no view to recycle; its holder is kept in the
    		// view's tag for later reuse.
    		convertView = View.inflate(mContext,R.layout.shops,null);
    		holer.img = (ImageView) convertView.findViewById(R.id.img);
    	    holer.tv_name12 = (TextView) convertView.findViewById(R.id.tv_name12);
    		convertView.setTag(holer);
    	}else {
    		holer =  (shopsHoler) convertView.getTag();
		}

    	BussBean bean =arrayList.get(position);
    	holer.tv_name12.setText(bean.getDsp_name());
    	// The photo value goes straight to bind, with no empty check before it.
    	ImageLoadUitl.bind(holer.img, bean.getDsp_photo(), R.drawable.lusuo);
    	
    	
        return convertView;
    }
   static class shopsHoler{
		ImageView img;
    	TextView tv_name12;
	}
}
