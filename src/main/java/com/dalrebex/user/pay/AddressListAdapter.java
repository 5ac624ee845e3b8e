/*
 * Supplies shipping-address rows to a list view and marks one row as chosen with a colour and a
 * visible check image. Callers fill it with setList, which also passes the id of the chosen
 * address. getView then picks the highlighted row by that id, else by selctposition, else by the
 * default-address flag. The edit button on each row hands that row's bean to the listener set
 * through setOnEditAdress, and rows reuse inflated views through a holder kept in the view tag.
 */
package com.dalrebex.user.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.order.bean.ShipAddressItemBean;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {


    /**
     * getView reads text colours through this context, so the one-argument constructor must be
     * used before rows are drawn.
     */
    private Context context;
    /**
     * Built from the context in the one-argument constructor; getView uses it to create new rows.
     */
    private     LayoutInflater from;

    /**
     * Replaces the list reference rather than copying it and does not call notifyDataSetChanged,
     * so the caller must refresh the view afterwards. An empty or null uad_id makes getView fall
     * back to position or default-flag selection.
     */
    public void setList(ArrayList<ShipAddressItemBean> items, String uad_id) {
        this.items = items;
        this.uad_id = uad_id;
    }

    private ArrayList<ShipAddressItemBean> items = new ArrayList<>();

     public AddressListAdapter(Context context){
        this.context=context;
        from=LayoutInflater.from(context);


    }

    public AddressListAdapter() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ShipAddressItemBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Id of the address to highlight; when non-empty it takes precedence over selctposition and
     * the default flag.
     */
    private String uad_id;
    /**
     * Row index to highlight when uad_id is empty; -1 means no index, so the default-address flag
     * decides.
     */
    private int selctposition = -1;

    private OnEditAdress adress;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdderssViewHolde holde;
        View view;
        // A null convertView means a fresh row, so it is inflated and its child views are cached
        // in a holder; otherwise the holder comes back from the tag and findViewById runs only
        // once per row view.
        if (convertView == null) {
            holde = new AdderssViewHolde();
            view = from.inflate(R.layout.item_poraddress_item, null);
            holde.tv_address_data = view.findViewById(R.id.tv_address_data);
            holde.tv_address_name = view.findViewById(R.id.tv_address_name);
            holde.iv_address_select = view.findViewById(R.id.iv_address_select);
            holde.address_addres_edit = view.findViewById(R.id.address_addres_edit);
            view.setTag(holde);
        } else {
            view = convertView;
            holde = (AdderssViewHolde) convertView.getTag();
        }
        final ShipAddressItemBean item = getItem(position);
        String address = item.getAdderss();
        holde.tv_address_data.setText(address);
        String uad_reciever_name = item.getUad_reciever_name();
        String uad_reciever_tel = item.getUad_reciever_tel();
        holde.tv_address_name.setText(uad_reciever_name + "   " + uad_reciever_tel);


        //编辑地址
        holde.address_addres_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                   // With no listener set, taps on the edit button do nothing; the handler
                   // captures the final item, so it reports the bean this row was last bound to.
                   if(adress!=null){
                       adress.editItem(item);
                   }

            }
        });
        // Every branch sets both colour and image visibility, because a reused row view keeps the
        // state of the row it showed before. Example: with uad_id "12", only the row whose bean id
        // equals "12" gets textwens and a visible mark, and all others are reset to textbwd and
        // GONE.
        if(!TextUtils.isEmpty(uad_id)){

          // Each item's id must be non-null here, since equals is called on it.
          if (item.getUad_id().equals(uad_id)) {
              int color = context.getResources().getColor(R.color.textwens);
              holde.tv_address_data.setTextColor(color);
              holde.tv_address_data.setTextColor(color);
              holde.iv_address_select.setVisibility(View.VISIBLE);
            } else {
              int color = context.getResources().getColor(R.color.textbwd);
              holde.tv_address_data.setTextColor(color);
              holde.tv_address_data.setTextColor(color);
              holde.iv_address_select.setVisibility(View.GONE);
            }
        }else {
            if (selctposition != -1) {
                if (position == selctposition) {
                    int color = context.getResources().getColor(R.color.textwens);
                    holde.tv_address_data.setTextColor(color);
                    holde.tv_address_data.setTextColor(color);
                    holde.iv_address_select.setVisibility(View.VISIBLE);
                } else {
                    int color = context.getResources().getColor(R.color.textbwd);
                    holde.tv_address_data.setTextColor(color);
                    holde.tv_address_data.setTextColor(color);
                    holde.iv_address_select.setVisibility(View.GONE);
                }

            } else {
                // Each item's default flag must be non-null here; "1" marks the row highlighted
                // when neither an id nor a position is chosen.
                if (item.getUad_default_add().equals("1")) {
                    int color = context.getResources().getColor(R.color.textwens);
                    holde.tv_address_data.setTextColor(color);
                    holde.tv_address_data.setTextColor(color);
                    holde.iv_address_select.setVisibility(View.VISIBLE);
                } else {
                    int color = context.getResources().getColor(R.color.textbwd);
                    holde.tv_address_data.setTextColor(color);
                    holde.tv_address_data.setTextColor(color);
                    holde.iv_address_select.setVisibility(View.GONE);
                }

            }
        }
        return view;

    }

    public ShipAddressItemBean getListItem(int position) {
        return items.get(position);
    }


    /**
     * Empties and drops the list; getCount reads items.size(), so the adapter must not be asked
     * for rows after this.
     */
    public void onDestro() {


        if (items != null) {
            items.clear();
        }
        items = null;

    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnEditAdress(OnEditAdress adres) {
        this.adress = adres;

    }

    public interface OnEditAdress {
        void editItem(ShipAddressItemBean item);

    }

    /**
     * Caches one row's child views so rebinding skips repeated lookups.
     */
    static class AdderssViewHolde {

        TextView tv_address_data;
        TextView tv_address_name;
        ImageView iv_address_select;
        ImageButton address_addres_edit;


    }
}
