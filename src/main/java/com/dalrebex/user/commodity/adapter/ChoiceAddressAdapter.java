/*
 * ListView adapter for choosing a delivery address, backed by a list that setArrayList replaces.
 * Each row shows the receiver's name, phone and a slash-joined address, and a tap opens the
 * address edit screen for that entry.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShippingAddressEditActivity;
import com.dalrebex.user.bean.HarevetAddress;

import java.util.ArrayList;

public class ChoiceAddressAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * Width value kept only through its getter and setter in this class.
     */
    int with;
    ArrayList<HarevetAddress> arrayList = new ArrayList<>();

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public ArrayList<HarevetAddress> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<HarevetAddress> arrayList) {
        this.arrayList = arrayList;
    }

    public ChoiceAddressAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns null for every position, so callers get the address from getArrayList instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the holder tagged on a recycled view, or inflates the row and caches its three text
     * views. The address text joins province, city, district and detail with slashes, giving
     * A/B/C/D for example.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddressViewHoled addressViewHoled = null;

        if (convertView == null) {
            addressViewHoled = new AddressViewHoled();
            convertView = View.inflate(mContext, R.layout.item_choice_address, null);
            addressViewHoled.tv_address_name = convertView.findViewById(R.id.tv_address_name);
            addressViewHoled.tv_phone = convertView.findViewById(R.id.tv_phone);
            addressViewHoled.tv_address_details = convertView.findViewById(R.id.tv_address_details);
            convertView.setTag(addressViewHoled);
        } else {
            addressViewHoled = (AddressViewHoled) convertView.getTag();
        }
        final HarevetAddress harevetAddress = arrayList.get(position);

        addressViewHoled.tv_address_name.setText(harevetAddress.getUad_reciever_name() );
        addressViewHoled.tv_phone.setText(harevetAddress.getUad_reciever_tel());
        addressViewHoled.tv_address_details.setText(harevetAddress.getUad_province()+ "/"+harevetAddress.getUad_city() + "/" +  harevetAddress.getUad_district() +  "/"+ harevetAddress.getUad_add_detail());
        // Each bind sets a new listener capturing this row's address, so a recycled view always
        // opens the entry it currently shows. It is passed as the "data" extra, which putExtra
        // accepts only for a Serializable or Parcelable type.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShippingAddressEditActivity.class);
                intent.putExtra("data",harevetAddress);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

     static  class AddressViewHoled {
        TextView tv_address_name;
        TextView tv_phone;
        TextView tv_address_details;

    }

}
