/*
 * Lets the user type free-text content and submits it as a report against a post, then closes the
 * hosting activity when the server accepts it. The post id comes only from setpostid, so it must
 * be called before the right-title submit button is pressed; otherwise post_id is still null when
 * the request is built.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

public class ReportOtherFragment extends BaseHttpFragment implements View.OnClickListener {

	private EditText re_release;
	private String post_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setLayoutId(R.layout.reportother);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initMiddleTitle("其他");
		initProgressView(getActivity(), view, inflater, R.id.container);
		initRightTitle(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setSubmit();
			}
		}, "提交");

		re_release = (EditText) view.findViewById(R.id.re_release);
		return view;
	}

	/**
	 * The text is trimmed first, so input made only of spaces counts as empty and shows a toast
	 * instead of sending a request.
	 */
	protected void setSubmit() {
		String name = re_release.getText().toString().trim();
		// 判断输入不能为空
		if (TextUtils.isEmpty(name)) {
			ToastUtils.showToast(getActivity(), "输入不能为空。。。");
		} else {
			Tipoff(post_id,"5",name);
			
		}

	}

	/**
	 * Sends the fixed type code "5" with the typed content, and uses the logged-in user's id as
	 * the reporter.
	 */
	private void Tipoff(String post_id, String tpo_type, String tpo_content) {
		RequestParams requestParams = new RequestParams("com.api.circle.tipoff");
		requestParams.addData("post_id",post_id);
		requestParams.addData("tpo_type",tpo_type);
		requestParams.addData("tpo_content",tpo_content);
		requestParams.addData("tip_user", UserCenter.getCcr_id());
		httpReq(true, requestParams);
	}

	@Override
	public void onSuccess(RequestParams requestParams, ResultBody resultBody) {
		super.onSuccess(requestParams, resultBody);
		// Only the reply to this report request shows the thanks toast and finishes the activity;
		// any other reply gets only the base-class handling above.
		if(requestParams.getBiz().equals("com.api.circle.tipoff")){
			ToastUtils.showToast(getActivity(), "谢谢您的举报我们会尽快处理");
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View arg0) {

	}
	public void setpostid(String post_id){
		this.post_id=post_id;
	}
}
