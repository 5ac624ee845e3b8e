/*
 * Lets the logged-in user type feedback and send it. The submit button checks the text and posts
 * it with the user id; on success a toast is shown and the host activity is closed. The screen
 * also shows the current user's name.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.UserCenter;

public class FeedbackFragment extends BaseHttpFragment implements View.OnClickListener {
    private EditText text_ed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.feekbackfragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        initMiddleTitle("用户反馈");
        TextView t_right = (TextView) view.findViewById(R.id.t_right);
        TextView name_id = (TextView) view.findViewById(R.id.name_id);
        text_ed = (EditText) view.findViewById(R.id.text_ed);
        Button yuba_pay = (Button) view.findViewById(R.id.bt_pay);
        // Submitting goes through this listener on the button; the fragment's own onClick is
        // empty.
        yuba_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inittext();
            }
        });
        name_id.setText("当前用户：" + UserCenter.getCcr_name());
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    private void inittext() {
        String string = text_ed.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so input made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(string)) {
            ToastUtil.showToast(getActivity(), "提交内容不能为空");
        } else {
            geList(string);
        }

    }

    /*
        *  反馈
        * */
    private void geList(String string) {
        RequestParams rp = new RequestParams("com.api.v1.distributor.feedback.create");
        rp.addData("dfk_customer_id", UserCenter.getCcr_id());
        rp.addData("dfk_content", string);
        System.out.println(UserCenter.getCcr_id() + "asdsadsa2213211311asdsad2321231adasd" + string);
        httpReq(true, rp);
    }

    @Override
    public void onSuccess(RequestParams request, ResultBody rb) {
        // Only the feedback request is sent from this fragment, so any success is treated as the
        // feedback having been received.
        super.onSuccess(request, rb);
        ToastUtil.showToast(getActivity(), "您的意见我们已经收到。");
        // The host activity closes right after the toast, leaving the toast on screen over the
        // previous screen.
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {

    }
}
