/*
 * Shows the logged-in user's saved addresses in a list, with a placeholder image when there is
 * nothing to show, and offers two ways out: a search screen or a map screen. onCreateView wires
 * the views and the adapter. onResume fetches the list again each time the fragment returns to the
 * foreground, or shows the placeholder when no user is logged in. onSuccess fills the adapter from
 * the parsed response, and onActivityResult closes the host activity once the map screen reports
 * success.
 */
package com.dalrebex.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorvivia.Activity1;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.commodity.adapter.ChoiceAddressAdapter;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.map.function.activity.MapActivity;

import java.util.ArrayList;

public class ChoiceAddressFragment extends BaseHttpFragment implements View.OnClickListener {
    ListView listView;
    private ChoiceAddressAdapter addressSelectAdapter;
    private ArrayList<HarevetAddress> harevetAddress;
    ImageView imgBack;
    RelativeLayout layLocation;
    LinearLayout address, layLocationSearch;
    ImageView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView runs, and every lookup below searches the
        // view that call returns.
        setLayoutId(R.layout.activity_choice_address);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.listView);
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        layLocation = (RelativeLayout) view.findViewById(R.id.layLocation);
        layLocationSearch = (LinearLayout) view.findViewById(R.id.layLocationSearch);

        layLocation.setOnClickListener(this);
        layLocationSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        addressSelectAdapter = new ChoiceAddressAdapter(getActivity());
        listView.setAdapter(addressSelectAdapter);
        // address and empty are used by onResume and onSuccess; onCreateView runs before onResume
        // in the fragment lifecycle, so they are set by the time either needs them.
        address = (LinearLayout) view.findViewById(R.id.address_address);
        empty = (ImageView) view.findViewById(R.id.address_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list each time the user comes back
        // from a screen started by this fragment.
        if (UserCenter.isLogin()) {
            findconsumeraddress();
        } else {
            address.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layLocationSearch:
                Intent intent2 = new Intent(getContext(), Activity1.class);
                // The search activity is told it is not a first launch, and the host activity is
                // closed so that back does not return to this list.
                intent2.putExtra("first", false);
                startActivity(intent2);
                getActivity().finish();
                break;
            case R.id.layLocation:
                Intent intent = new Intent(getContext(), MapActivity.class);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.img_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 查询地址列表
     */
    private void findconsumeraddress() {
        RequestParams rp = new RequestParams("com.api.v1.consumeraddress.find");
        // Prefixing with an empty string turns the id into a String, whatever type getCcr_id
        // returns.
        rp.addData("usr_id", "" + UserCenter.getCcr_id());
        httpReq(true, rp);
    }


    @Override
    public void onSuccess(RequestParams request, ResultBody rb) {
        super.onSuccess(request, rb);
        if (request.getBiz() == "com.api.v1.consumeraddress.find") {
            harevetAddress = ParseUtil.getIns().HarevetAddress(rb);
            // A null or empty list leaves both the list and the placeholder as they were.
            if (harevetAddress != null && harevetAddress.size() > 0) {
                addressSelectAdapter.setArrayList(harevetAddress);
                addressSelectAdapter.notifyDataSetChanged();
                address.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            }
        } else {
            // A response to any other request hides the list and shows the placeholder.
            address.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map screen or any other result keeps this screen open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }


}
