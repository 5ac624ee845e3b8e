/*
 * Shows the pictures of one shop album in a grid. The album id and shop id must be set through
 * setpd_id before the view is created, because onCreateView reads them and sends the request only
 * when both are non-empty. A single request asks for page 1 with up to 100 pictures, and the
 * response list is handed to the adapter and redrawn.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.NewStorefrontAdapter;
import com.dalrebex.user.bean.NewStorefrontBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UiUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 新版相册
 */
public class NewStorefrontFragment extends BaseHttpFragment implements View.OnClickListener {

    private GridView grid_viewstor;
    private NewStorefrontAdapter newStorefrontAdapter;
    private String albumId;
    private String dsp_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.new_storefront);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initMiddleTitle("相册");
        initProgressView(getActivity(), view, inflater, R.id.container);
        //初始化数据
        grid_viewstor = (GridView) view.findViewById(R.id.grid_viewstor);
        // The size computed by UiUtils is passed to the adapter for its cells.
        int cellSize = UiUtils.setHandoe(getActivity(), 16, 3);
        newStorefrontAdapter = new NewStorefrontAdapter(getActivity(), cellSize);
        grid_viewstor.setAdapter(newStorefrontAdapter);
        // With either id missing or empty no request is sent and the grid stays empty.
        if (albumId != null && dsp_id != null && !dsp_id.equals("") && !albumId.equals("")) {
            dspHomeShow(albumId, dsp_id);
        }
        return view;
    }

    //相册列表
    private void dspHomeShow(String pa_id, String dsp_id) {//相册列表
        RequestParams params = new RequestParams("com.api.shop.shopPhotoAlbumPicLs");
        params.addData("pa_id", pa_id);
        params.addData("page", "1");
        params.addData("limit", "100");
        params.addData("dsp_id", dsp_id);
        httpReq(true, params);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        if ("com.api.shop.shopPhotoAlbumPicLs".equals(params.getBiz())) {//相册列表
            String data = resultBody.getData().toString();
            // Parses the reply into NewStorefrontBean and keeps only its item list.
            ArrayList<NewStorefrontBean.ItemBean> item = new Gson().fromJson(data, NewStorefrontBean.class).getItem();
            newStorefrontAdapter.setArrayList(item);
            newStorefrontAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must be called before onCreateView; setting the ids afterwards sends no request.
     */
    public void setpd_id(String pd_id,String dsp_id) {
        this.albumId = pd_id;
        this.dsp_id=dsp_id;
    }
}
