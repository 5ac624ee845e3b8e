/*
 * Lists delivery addresses from the list passed in at construction, showing receiver name, phone
 * and province/city/district on each row. The first row is marked: its image is shown and its name
 * and phone take a highlight colour. Every getView call inflates a new row, so no holder or reset
 * logic is involved.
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
import com.dalrebex.user.bean.HarevetAddress;

import java.util.ArrayList;

public class Select_HarvestAddressAdapter extends BaseAdapter{

	  ArrayList<HarevetAddress> mArrList;
	  Context mContext;

        public Select_HarvestAddressAdapter(Context context,ArrayList<HarevetAddress> arrayList) {
            // The caller's list is kept by reference, so changes made to it show on the next
            // redraw.
            mArrList = arrayList;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mArrList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

        	 // convertView is ignored, so each row is inflated fresh from the layout.
        	 LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             View v = vi.inflate(R.layout.select_fragment_item, null);
             
             TextView mname = (TextView)v.findViewById(R.id.name);
             TextView mtelephone = (TextView)v.findViewById(R.id.telephone);
             TextView maddress = (TextView)v.findViewById(R.id.address);
            
             
             mname.setText(mArrList.get(position).getUad_reciever_name());
             mtelephone.setText(mArrList.get(position).getUad_reciever_tel());
             // For example, province A, city B and district C show as A/B/C.
             maddress.setText(mArrList.get(position).getUad_province()+"/"+mArrList.get(position).getUad_city()+"/"+mArrList.get(position).getUad_district());
             
             ImageView medit_img = (ImageView)v.findViewById(R.id.edit_img);
             ImageView img = (ImageView)v.findViewById(R.id.img);
             // Only position 0 changes text colour; since rows are never reused, the other rows
             // keep the layout's default colours without being reset.
             if(position==0)
             {
            	 img.setVisibility(View.VISIBLE);
            	 mname.setTextColor(mContext.getResources().getColor(R.color.e15153));
            	 mtelephone.setTextColor(mContext.getResources().getColor(R.color.e15153));
             }
             else
             {
             img.setVisibility(View.GONE);
             }
            
             return v;
        }
    
	
}
