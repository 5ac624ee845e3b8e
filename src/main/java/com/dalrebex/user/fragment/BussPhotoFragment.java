/*
 * Shows one shop's photos in a grid. onCreateView builds the layout and adapter, then requests
 * that shop's photo list by dsp_id. onSuccess parses the reply into PhotoList and gives its items
 * to PhotoAdapter. setBussBean must be called before the view is created, because geList reads
 * bussBean.getDsp_id() during onCreateView.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.PhotoAdapter;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.PhotoList;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ParseUtil;

public class BussPhotoFragment extends BaseHttpFragment implements View.OnClickListener {
    GridView gridView;
    PhotoAdapter photoAdapter;
    BussBean bussBean;

    public GridView getGridView() {
        return gridView;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public void setPhotoAdapter(PhotoAdapter photoAdapter) {
        this.photoAdapter = photoAdapter;
    }

    public BussBean getBussBean() {
        return bussBean;
    }

    public void setBussBean(BussBean bussBean) {
        this.bussBean = bussBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLayoutId comes before super.onCreateView, whose returned view is then searched for
        // R.id.gridView.
        setLayoutId(R.layout.gridview_layout);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setImmerseLayout(true, R.color.white);
        initMiddleTitle("相册");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The adapter is created and attached before geList runs, so the reply handled in
        // onSuccess has a list to fill.
        gridView = (GridView) view.findViewById(R.id.gridView);
        photoAdapter = new PhotoAdapter(getActivity());
        gridView.setAdapter(photoAdapter);
        geList();
        return view;
    }

    private void geList() {
        RequestParams p = new RequestParams("com.api.v1.shop.photo.find");
        p.addData("dsp_id", bussBean.getDsp_id());
        p.setShowLog(false);
        httpReq(true, p);
    }

    @Override
    public void onSuccess(RequestParams p, ResultBody body) {
        super.onSuccess(p, body);
        // Requests are told apart by their biz string. Only the photo-find reply is handled here;
        // any other reply goes only to the base class.
        if (p.getBiz().equals("com.api.v1.shop.photo.find")) {
            // body.getData() is turned back into a JSON string and parsed as PhotoList. Its spoArr
            // replaces the adapter's whole list rather than being appended.
            PhotoList ss = ParseUtil.getIns().parseFromJson(body.getData().toString(), PhotoList.class);
            photoAdapter.setArrayList(ss.getSpoArr());
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
