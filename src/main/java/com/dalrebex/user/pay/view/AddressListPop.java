/*
 * Shows the user's shipping addresses in a bottom popup half the height given by
 * UiUtils.setHandoe, and dims the host window while it is open. Picking a row hands the bean to
 * the AddressOnItem callback and closes the popup. The add row opens HarvestAddressActivity, and
 * the adapter's edit callback opens ShippingAddressEditActivity with a copy of the item.
 * setListData fills the list after construction, and setOnDestroy releases it, after which the
 * popup can no longer be shown.
 */
package com.dalrebex.user.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.activity.ShippingAddressEditActivity;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.order.bean.ShipAddressItemBean;
import com.dalrebex.user.pay.AddressListAdapter;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;

public class AddressListPop implements View.OnClickListener, AdapterView.OnItemClickListener, AddressListAdapter.OnEditAdress {

    private PopupWindow popupWindow;
    private Context context;
    private int screenHeight;
    private AddressListAdapter addressListAdapter;
    private AddressOnItem addressOnItem;

    /**
     * Leaves context and popupWindow null; show, the click handlers and SetbackGround need the
     * context constructor.
     */
    public AddressListPop() {
    }

    public AddressListPop(Context context) {
        this.context = context;
        screenHeight = UiUtils.setHandoe(context);
        initview();
    }


    /**
     * Inflates the layout, wires the close and add views and the list to this object, and builds a
     * focusable, outside-touchable popup. The transparent background drawable lets a touch outside
     * close it, and the dismiss listener undoes the dimming from show, whatever closed it.
     */
    private void initview() {
        View view = LayoutInflater.from(context).inflate(R.layout.payorder_address_list, null);
        TextView tvClose = (TextView) view.findViewById(R.id.por_address_close);
        ListView list_data = (ListView) view.findViewById(R.id.por_list_data);
        RelativeLayout relAddress = (RelativeLayout) view.findViewById(R.id.por_relad_add);
        relAddress.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        list_data.setOnItemClickListener(this);
        addressListAdapter = new AddressListAdapter(context);
        addressListAdapter.setOnEditAdress(this);
        list_data.setAdapter(addressListAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setHeight(screenHeight / 2);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);//透明色
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1);
            }
        });

    }

    /**
     * Dims the window to half opacity and anchors the popup to the bottom centre of the window
     * that holds the given view.
     */
    public void show(View view) {
        SetbackGround(0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //设置数据
    public void setListData(ArrayList<ShipAddressItemBean> list, String uaid) {
        // Does nothing after setOnDestroy; uaid is passed on to the adapter together with the
        // list.
        if (addressListAdapter != null) {
            addressListAdapter.setList(list,uaid);
            addressListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The callback gets the item only if a listener is set, but the popup closes in every
        // case.
        if (addressOnItem != null) {
            if (addressListAdapter != null) {
                addressOnItem.onAdItem(addressListAdapter.getListItem(position));
            }
        }
        popupWindow.dismiss();
    }

    public void setAddressOnItem(AddressOnItem addressOnItem) {
        this.addressOnItem = addressOnItem;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.por_address_close:
                popupWindow.dismiss();
                break;
            case R.id.por_relad_add:
                // Adds the "payOrder" type extra and leaves the popup open.
                Intent intent = new Intent(context, HarvestAddressActivity.class);
                intent.putExtra("type","payOrder");
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void SetbackGround(float bgAlpha) {//设置屏幕透明度

        // Requires context to be an Activity, or the cast throws; 1 restores full opacity and 0.5
        // dims.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public interface AddressOnItem {
        void onAdItem(ShipAddressItemBean data);
    }

    /**
     * Call this last: later show, dismiss or item events would reach the null popupWindow.
     */
    public void setOnDestroy(){
        if (addressListAdapter!=null){
            addressListAdapter.onDestro();
        }
        addressListAdapter=null;
        popupWindow=null;
    }

    @Override
    public void editItem(ShipAddressItemBean listItem) {
        // Copies each address field from the list bean into a HarevetAddress, passes it as the
        // "data" extra, then closes the popup.
        Intent mIntent = new Intent(context, ShippingAddressEditActivity.class);
        HarevetAddress hAdress = new HarevetAddress();
        hAdress.setUad_add_detail(listItem.getUad_add_detail());
        hAdress.setUad_city(listItem.getUad_city());
        hAdress.setUad_create_time(listItem.getUad_create_time());
        hAdress.setUad_default_add(listItem.getUad_default_add());
        hAdress.setUad_district(listItem.getUad_district());
        hAdress.setUad_id(listItem.getUad_id());
        hAdress.setUad_modify_date(listItem.getUad_modify_date());
        hAdress.setUad_province(listItem.getUad_province());
        hAdress.setUad_reciever_name(listItem.getUad_reciever_name());
        hAdress.setUad_reciever_tel(listItem.getUad_reciever_tel());
        hAdress.setUad_zip_code(listItem.getUad_zip_code());
        mIntent.putExtra("data", hAdress);
        context.startActivity(mIntent);
        popupWindow.dismiss();
    }
}
