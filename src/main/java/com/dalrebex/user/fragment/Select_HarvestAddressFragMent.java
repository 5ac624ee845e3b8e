/*
 * Shows the signed-in user's saved delivery addresses in a list and closes the screen when one is
 * tapped, passing the choice on according to the mode given through setDataString. Each onResume
 * sends the address find request, so the list reloads after a new address is added in
 * HarvestAddressActivity. onSuccess parses the reply into the static mArrList and builds the
 * adapter from it, and the tap handler reads that same list by position.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.adapter.Select_HarvestAddressAdapter;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Select_HarvestAddressFragMent extends BaseHttpFragment {
    public static final int FLAG = 1;
    ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.select_address_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true, R.color.bg_top);
        RelativeLayout buildAddress = (RelativeLayout) view.findViewById(R.id.buildAddress);
        buildAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the add form; the new entry appears because onResume fetches the list
                // again when this screen comes back.
                getActivity().startActivity(new Intent().setClass(getActivity(), HarvestAddressActivity.class));
            }
        });
        mListView = ((ListView) view.findViewById(R.id.listView));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "0" only closes the screen; "1" hands the tapped address to the order
                // confirmation first. Any other value leaves the tap without effect.
                if(selectMode.equals("0")){
                    getActivity().finish();
                }else if(selectMode.equals("1")){
                    ShopCartNextOrderFragment.UpdateUI(mArrList.get(position));
                    getActivity().finish();
                }else if(selectMode.equals("2")){
                    EventBus.getDefault().post(mArrList.get(position));
                    getActivity().finish();
                }
            }
        });
        initMiddleTitle("选择收货地址");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        },R.drawable.pm_back);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        findconsumeraddress();
    }

    private void findconsumeraddress() {
        RequestParams params=new RequestParams("com.api.v1.consumeraddress.find");
        params.addData("usr_id","" + UserCenter.getCcr_id());
        httpReq(true,params);
    }

    /**
     * Static, so the last loaded list outlives this fragment and is shared by every instance; row
     * positions match it because the adapter is built from this same list.
     */
    public static ArrayList<HarevetAddress> mArrList;
    @Override
    public void onSuccess(RequestParams param, ResultBody result) {
        super.onSuccess(param, result);
        if (param.getBiz()=="com.api.v1.consumeraddress.find"){
            // Each reply replaces the whole list and the adapter rather than merging with earlier
            // data.
            mArrList= ParseUtil.getIns().HarevetAddress(result);
            mListView.setAdapter(new Select_HarvestAddressAdapter(getActivity(),mArrList));
        }
    }

    private String selectMode;

    public void setDataString(String selectMode) {
        this.selectMode=selectMode;
    }
    public String getDataString() {
        return selectMode;
    }
}
