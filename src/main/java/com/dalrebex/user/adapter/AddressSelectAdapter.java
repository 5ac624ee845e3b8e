/*
 * Lists saved shipping addresses, each row showing recipient, phone, the
 * province/city/district/detail path and whether it is the default. Making an address the default
 * and deleting it are passed to the EditCallback_address holder with the address and its position.
 * Editing opens ShippingAddressEditActivity directly, with the address as the "data" extra.
 * setArrayList swaps the list reference without refreshing the view.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.ShippingAddressEditActivity;
import com.dalrebex.user.bean.HarevetAddress;

import java.util.ArrayList;

public class AddressSelectAdapter extends BaseAdapter {


    Context mContext;
    LayoutInflater inflater;
    EditCallback_address editCallback_address;
    ArrayList<HarevetAddress> arrayList = new ArrayList<>();

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    int with;

    public AddressSelectAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public ArrayList<HarevetAddress> getArrayList() {
        return arrayList;
    }

    /**
     * Replaces the list reference only; the ListView is not notified here, so the caller must
     * trigger a refresh.
     */
    public void setArrayList(ArrayList<HarevetAddress> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    public EditCallback_address getEditCallback() {
        return editCallback_address;
    }

    /**
     * Must be set before the default or delete labels are tapped, since their listeners call it
     * without a null check.
     */
    public void setEditCallback(EditCallback_address editCallback_address) {
        this.editCallback_address = editCallback_address;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        AddressViewHoled holed = null;
        // Rows are recycled through the holder kept in the view tag; only a new row looks up its
        // child views.
        if (convertView == null) {
            holed = new AddressViewHoled();
            convertView = View.inflate(mContext, R.layout.address_selection_item, null);
            holed.tv_address_name = convertView.findViewById(R.id.tv_address_name);
            holed.tv_phone = convertView.findViewById(R.id.tv_phone);
            holed.tv_address_details = convertView.findViewById(R.id.tv_address_details);
            holed.tv_address_edit = convertView.findViewById(R.id.tv_address_edit);
            holed.tv_address_delete = convertView.findViewById(R.id.tv_address_delete);
            holed.radioButton3 = convertView.findViewById(R.id.radioButton3);
            holed.tv_default_address = convertView.findViewById(R.id.tv_default_address);
            convertView.setTag(holed);
        } else {
            holed = (AddressViewHoled) convertView.getTag();
        }
        final HarevetAddress harevetAddress = arrayList.get(position);
        holed.tv_address_name.setText(harevetAddress.getUad_reciever_name());
        holed.tv_phone.setText(harevetAddress.getUad_reciever_tel());
        // Parts are joined with "/", so province A, city B, district C and detail "12 Main St"
        // show as "A/B/C/12 Main St".
        holed.tv_address_details.setText(harevetAddress.getUad_province() + "/" + harevetAddress.getUad_city()
                + "/" + harevetAddress.getUad_district() + "/" + harevetAddress.getUad_add_detail());
        // Only the exact string "1" marks the default; both branches set the check state and
        // drawable, so a recycled row keeps no previous address's look.
        if (harevetAddress.getUad_default_add().equals("1")){
            holed.radioButton3.setChecked(true);
            holed.radioButton3.setButtonDrawable(R.drawable.check);
        }else {
            holed.radioButton3.setChecked(false);
            holed.radioButton3.setButtonDrawable(R.drawable.unchec);
        }

        // Listeners are set again on each bind so they capture this row's address and position,
        // not those the recycled view showed before.
        holed.tv_default_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCallback_address.default_address(harevetAddress,position);
            }
        });
        holed.tv_address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCallback_address.delete_address(harevetAddress,position);
            }
        });


        holed.tv_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,ShippingAddressEditActivity.class);
                // The whole address object goes into the intent, so HarevetAddress is Serializable
                // or Parcelable, as putExtra accepts only those for objects.
                intent.putExtra("data",harevetAddress);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    public interface EditCallback_address {
        public void default_address(HarevetAddress str, int position);
        public void delete_address(HarevetAddress str, int position);
    }


    static class AddressViewHoled {
        TextView tv_address_name,tv_phone,tv_address_details,tv_address_edit,tv_address_delete,tv_default_address;
        RadioButton radioButton3;
    }
}
