/*
 * Shows one shop's photo albums in a grid and opens a storefront screen for the album the user
 * taps. The host sets the shop id through setdsp_id before the view is built, because onCreateView
 * sends the album request at once with whatever dsp_id then holds. onSuccess parses the reply into
 * the item list and gives that list to the adapter. The click handler reads the tapped album's
 * pa_id from that same list, so the grid stays empty and untappable until a reply has arrived.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.NewStorefrontActivity;
import com.dalrebex.user.bean.MyGridViewAdapter;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.ShopAlbumBean;
import com.dalrebex.user.util.UiUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AlbumFragment extends BaseHttpFragment implements View.OnClickListener {



    private GridView gid_view;
    private MyGridViewAdapter myGridViewAdapter;
    /**
     * Albums from the last successful reply; the same list is given to the adapter and indexed by
     * grid position in the click handler.
     */
    private ArrayList<ShopAlbumBean.ItemBean> item;
    /**
     * Shop id sent with the album request and passed on to the storefront screen; it stays null
     * unless setdsp_id is called first.
     */
    private String dsp_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.albumfragemt);
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initMiddleTitle("店铺相册");
        initProgressView(getActivity(),inflate,inflater,R.id.container);

        int cellSize = UiUtils.setHandoe(getActivity(), 30, 2);
        gid_view = (GridView) inflate.findViewById(R.id.gid_view);
        myGridViewAdapter = new MyGridViewAdapter(getActivity(),cellSize);
        gid_view.setAdapter(myGridViewAdapter);
        // The request goes out here with the current dsp_id, so setdsp_id has to be called before
        // this fragment's view is created.
        dspHomeShow();
        gid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewStorefrontActivity.class);
                // The album's pa_id travels under the key "data", next to the shop id, and
                // position indexes item, the list last handed to the adapter.
                intent.putExtra("data",item.get(position).getPa_id());
                intent.putExtra("dsp_id",dsp_id);
               startActivity(intent);

            }
        });

        return inflate;
    }

    private void dspHomeShow()  {
        RequestParams params = new RequestParams("com.api.shop.shopPhotoAlbumLs");
        // Only page 1 with up to 50 albums is requested; no further page is fetched here.
        params.addData("page","1");
        params.addData("limit","50");
        params.addData("dsp_id",dsp_id);
        params.setShowLog(false);
        httpReq(true,params);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody body) {
        super.onSuccess(params, body);
        // Replies are told apart by the business name set in RequestParams.
        if ("com.api.shop.shopPhotoAlbumLs".equals(params.getBiz())){
            String json = body.getData().toString();
            ShopAlbumBean shopAlbumBean = new Gson().fromJson(json, ShopAlbumBean.class);
            item = shopAlbumBean.getItem();

            // item keeps the same list the adapter shows, so click positions and album ids stay in
            // step.
            myGridViewAdapter.setArrList(item);
            myGridViewAdapter.notifyDataSetChanged();


        }
    }

    public void setdsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    @Override
    public void onClick(View v) {

    }
}
