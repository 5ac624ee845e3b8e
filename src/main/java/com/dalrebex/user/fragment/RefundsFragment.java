/*
 * Submits a refund request for one order. The order must be given through setitemsBean before the
 * view is built, because onCreateView reads its pay mode and draw_back reads its id. Two rows
 * choose the refund way, stored in arr. The submit view sends it with the order id, and a
 * successful response shows a toast and finishes the activity.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;

public class RefundsFragment extends BaseHttpFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
    private ImageView cb_1;
    private ImageView cb_2;
    /**
     * Refund way sent as sor_backway: 0 for the first row, 1 for the second. The default is 1,
     * matching the starting images, where button_i_01 marks the selected row.
     */
    int arr = 1;
    OrderBean_1.DataBean.ItemsBean itemsBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.refunds_fragment);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        initMiddleTitle("退款");
        initProgressView(getActivity(), view, inflater, R.id.container);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        RelativeLayout rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        RelativeLayout rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        TextView loginin = (TextView) view.findViewById(R.id.loginin);

         cb_1 = (ImageView) view.findViewById(R.id.cb_1);
         cb_2 = (ImageView) view.findViewById(R.id.cb_2);

        cb_1.setImageResource(R.drawable.button_i_02);
        cb_2.setImageResource(R.drawable.button_i_01);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        loginin.setOnClickListener(this);

            // Pay modes "5", "6" and "7" hide the first option, so arr stays at its default of 1
            // for those orders.
            if (itemsBean != null){
                String sor_pay_mode = itemsBean.getSor_pay_mode();
                if (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5")) {
                    rl_1.setVisibility(View.GONE);
                }
            }



        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_1:
                // Selecting a row sets arr and swaps the two images, so only the chosen row shows
                // button_i_01.
                arr = 0;
                cb_1.setImageResource(R.drawable.button_i_01);
                cb_2.setImageResource(R.drawable.button_i_02);

                break;
            case R.id.rl_2:
                arr = 1;
                cb_1.setImageResource(R.drawable.button_i_02);
                cb_2.setImageResource(R.drawable.button_i_01);
                break;
            case R.id.loginin:

                draw_back();

                break;



        }
    }
    private void draw_back(){

        RequestParams requestParams = new RequestParams("com.api.v2.store.draw.back");
        // itemsBean must be set by this point; the id and the refund way (for example "0") are
        // sent as strings.
        requestParams.addData("sor_id", itemsBean.getSor_id());
        requestParams.addData("ccr_id", UserCenter.getCcr_id()+"");
        requestParams.addData("sor_backway", arr+"");
        httpReq(true, requestParams);
    }

    @Override
    public void onSuccess(RequestParams requestParams, ResultBody result) {
        super.onSuccess(requestParams, result);

        // Only the draw.back response is handled; it confirms the submission with a toast and then
        // closes the screen.
        if (requestParams.getBiz().equals("com.api.v2.store.draw.back")) {

            ToastUtil.showToast(getActivity(),"退款申请提交成功");
            getActivity().finish();
        }
    }
    public void setitemsBean(OrderBean_1.DataBean.ItemsBean itemsBean){
        this.itemsBean =itemsBean;
    }
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoad() {

    }
}
