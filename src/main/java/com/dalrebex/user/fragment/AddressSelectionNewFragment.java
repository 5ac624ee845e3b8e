/*
 * Shows the user's saved delivery addresses and lets them set one as the default, delete one after
 * confirming, or open the screen to add a new one. Every change goes to the server through
 * httpReq. onSuccess tells the replies apart by their business code: the list reply refills the
 * adapter, while a default or delete reply shows a toast and fetches the list again. onResume also
 * fetches the list, so returning from the add or edit screen refreshes it without needing a
 * result.
 */
package com.dalrebex.user.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.adapter.AddressSelectAdapter;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;

/**
 * 收货地址管理：列表，设为默认、删除、编辑（编辑由适配器打开），新增地址
 */
public class AddressSelectionNewFragment extends BaseHttpFragment implements AddressSelectAdapter.EditCallback_address {
    ListView listView;
    ImageView empty;
    private AddressSelectAdapter addressSelectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.address_selection_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("地址管理");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initProgressView(getActivity(), view, inflater, R.id.container);
        listView = (ListView) view.findViewById(R.id.listView);
        empty = (ImageView) view.findViewById(R.id.address_empty);
        // The adapter reports default and delete taps back to this fragment through this callback.
        addressSelectAdapter = new AddressSelectAdapter(getActivity());
        addressSelectAdapter.setEditCallback(this);
        listView.setAdapter(addressSelectAdapter);
        RelativeLayout buildAddress = (RelativeLayout) view.findViewById(R.id.buildAddress);
        buildAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is requested here; onResume reloads the list when this screen comes
                // back.
                startActivity(new Intent(getActivity(), HarvestAddressActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 新增/编辑地址返回后刷新
        findconsumeraddress();
    }

    private void findconsumeraddress() {
        RequestParams rp = new RequestParams(HttpURL.BIZ.findconsumerfind);
        rp.addData("usr_id", "" + UserCenter.getCcr_id());
        httpReq(true, rp);
    }

    @Override
    public void default_address(HarevetAddress address, int position) {
        // Tapping the address that is already the default ("1") sends no request.
        if ("1".equals(address.getUad_default_add())) {
            return;
        }
        RequestParams rp = new RequestParams(HttpURL.BIZ.findconsumerfind_modify);
        rp.addData("usr_id", "" + UserCenter.getCcr_id());
        rp.addData("uad_id", address.getUad_id());
        httpReq(true, rp);
    }

    @Override
    public void delete_address(final HarevetAddress address, int position) {
        // The delete request is sent only after the user confirms; Cancel just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("确定删除该收货地址吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // address is declared final so that this click listener can read it when
                        // the dialog is confirmed.
                        RequestParams rp = new RequestParams(HttpURL.BIZ.findconsumerCreate_removle);
                        rp.addData("usr_id", "" + UserCenter.getCcr_id());
                        rp.addData("uad_id", address.getUad_id());
                        httpReq(true, rp);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onSuccess(RequestParams request, ResultBody rb) {
        super.onSuccess(request, rb);
        if (request.getBiz().equals(HttpURL.BIZ.findconsumerfind)) {
            ArrayList<HarevetAddress> list = ParseUtil.getIns().HarevetAddress(rb);
            // A null parse result is treated as an empty list, so the adapter and the visibility
            // checks below always get a list.
            if (list == null) {
                list = new ArrayList<>();
            }
            addressSelectAdapter.setArrayList(list);
            addressSelectAdapter.notifyDataSetChanged();
            // The empty image and the list are toggled as opposites, so exactly one of them is
            // visible.
            empty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            listView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (request.getBiz().equals(HttpURL.BIZ.findconsumerfind_modify)) {
            ToastUtils.showToast(getActivity(), "已设为默认地址");
            // The list is fetched again rather than edited locally, so the default marker matches
            // the server.
            findconsumeraddress();
        } else if (request.getBiz().equals(HttpURL.BIZ.findconsumerCreate_removle)) {
            ToastUtils.showToast(getActivity(), "删除成功");
            findconsumeraddress();
        }
    }
}
