/*
 * Shows the user's personal centre as a pull-to-refresh list whose adapter is fed by four HTTP
 * requests, each identified by its biz string. When the user is logged in, onRefresh sends the
 * cart-count, customer-detail and sign-in-status requests. onSuccess routes each response by biz,
 * and the handler applies the result to the adapter. The adapter starts a sign-in through the
 * PersonDaily callback, and a successful sign-in patches the adapter's DailyTaskBean in place
 * instead of querying again. EventBus events and login callbacks both lead back into onRefresh.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.XListview.XListView;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ConsumerActivity;
import com.dalrebex.user.activity.SettingsActivity;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.Settingsbean;
import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.logsystem.bean.InformaMessageEvent;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.UserCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人中心界面
 */

public class PersonalCenterFragment extends BaseHttpFragment implements
		View.OnClickListener, XListView.IXListViewListener,
		PersonalCenterAdapter.PersonalCallBlack {

	private ImageView iv_xackground;
	private TextView t_title;
	private XListView xListView;
	private RelativeLayout title_bar;
	private PersonalCenterAdapter centerAdapter;
	/**
	 * These what codes pair each onSuccess branch with one handler case; AVATAR_WHAT and
	 * SIGN_IN_WHAT carry no payload and only redraw the adapter.
	 */
	private final int SHOPPING_CART_WHAT = 400;
	private final int AVATAR_WHAT = 200;
	private final int DAILY_TASK_WHAT = 300;
	private final int SIGN_IN_WHAT = 500;
	private TimeUtil timeUtil;
	/**
	 * Only the cart-count case stops the refresh and load-more indicators, so a logged-in refresh
	 * keeps its indicator until the findcount response arrives.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SHOPPING_CART_WHAT:
					String car_number = (String) msg.obj;
					centerAdapter.setCarnumber(car_number);
					centerAdapter.notifyDataSetChanged();
					xListView.stopRefresh();
					xListView.stopLoadMore();
					break;
				case DAILY_TASK_WHAT:
					DailyTaskBean dailyTaskBean = (DailyTaskBean) msg.obj;
					centerAdapter.setDailyTaskBean(dailyTaskBean);
					centerAdapter.notifyDataSetChanged();
					break;
				case AVATAR_WHAT:
				case SIGN_IN_WHAT:
					centerAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setLayoutId(R.layout.personalcenter_fragment);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setImmerseLayout(true, R.color.translate);
		initProgressView(getActivity(), view, inflater, R.id.container);
		// Guarded because onStart registers too; EventBus throws if the same subscriber is
		// registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		timeUtil = new TimeUtil();
		// initview has to run after timeUtil is created, because it ends in onRefresh, which reads
		// timeUtil for the refresh time.
		initview(view);
		return view;
	}

	private void initview(View view) {
		iv_xackground = (ImageView) view.findViewById(R.id.iv_xackground);
		t_title = (TextView) view.findViewById(R.id.t_title);
		t_title.setTextColor(getResources().getColor(R.color.white));
		View view_status_bar = view.findViewById(R.id.view_tar_bar);
		// Both title buttons pass this fragment as listener, so their clicks land in onClick and
		// are told apart by the layout_back and layout_right ids.
		initBack(this, R.drawable.shez_1280);
		initRightImg(this, R.drawable.xiaox_1280);
		view_status_bar.setVisibility(View.GONE);
		title_bar = (RelativeLayout) view.findViewById(R.id.title_bar);
		title_bar.setBackgroundColor(getResources().getColor(R.color.translate));
		xListView = (XListView) view.findViewById(R.id.xListView);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
		// Load-more stays off and onLoadMore is empty, so only pull-to-refresh and explicit
		// onRefresh calls reload data.
		xListView.setPullLoadEnable(false);
		centerAdapter = new PersonalCenterAdapter(getActivity());
		centerAdapter.setPersonalCallBlack(this);
		xListView.setAdapter(centerAdapter);
		onRefresh();
	}

	/**
	 * 获取购物车数量
	 */
	private void getcart_find_NUmber() {
		// Each request sends the current ccr_id as a string, under the key its endpoint uses
		// (usr_id here, ccr_id for detail, user_id for both winepower calls); replies come back
		// through onSuccess.
		RequestParams params = new RequestParams("com.api.v1.store.cart.findcount");
		params.addData("usr_id", UserCenter.getCcr_id() + "");
		params.setShowLog(false);
		httpReq(true, params);
	}

	/**
	 * 获取用户信息
	 */
	private void getdetail() {
		RequestParams params = new RequestParams("com.api.v1.customer.detail");
		params.addData("ccr_id", UserCenter.getCcr_id() + "");
		params.setShowLog(false);
		httpReq(true, params);
	}

	/**
	 * 获取签到信息
	 */
	private void getIsSignIn() {
		RequestParams reqParams = new RequestParams(
				"com.api.v1.winepower.getwinepower");
		reqParams.addData("user_id", UserCenter.getCcr_id() + "");
		reqParams.setShowLog(false);
		this.httpReq(true, reqParams);
	}

	/**
	 * 设置用户签到信息
	 */
	private void setSignIn() {
		RequestParams reqParams = new RequestParams(
				"com.api.v1.winepower.signIn");
		reqParams.addData("user_id", UserCenter.getCcr_id() + "");
		reqParams.setShowLog(false);
		this.httpReq(true, reqParams);
	}

	@Override
	public void onSuccess(RequestParams reqParams, ResultBody resultBody) {
		super.onSuccess(reqParams, resultBody);
		// A response is handled only if its biz equals the string used when the request was built;
		// any other biz is ignored here.
		if (reqParams.getBiz().equals("com.api.v1.store.cart.findcount")) {
			JSONObject json_data = resultBody.getData();
			// Without a data object the method returns early: no cart update is posted and the
			// refresh indicator is not stopped by this response.
			if (json_data == null || json_data.equals(""))
				return;
			// optString gives an empty string when count is absent, and that empty string is still
			// passed on to the adapter.
			String count = json_data.optString("count");
			Message message = new Message();
			message.obj = count;
			message.what = SHOPPING_CART_WHAT;
			handler.sendMessage(message);

		} else if (reqParams.getBiz().equals("com.api.v1.customer.detail")) {
			Settingsbean settingsbean = ParseUtil.getIns().parseFromJson(resultBody.getData().toString(), Settingsbean.class);
			// The parsed profile is cached in UserCenter rather than handed to the adapter;
			// AVATAR_WHAT then only triggers a redraw.
			UserCenter.setCcr_avatar(settingsbean.getCcr_avatar());
			UserCenter.setCcr_mobile(settingsbean.getCcr_mobile());
			UserCenter.setCcr_name(settingsbean.getCcr_name());
			handler.sendEmptyMessage(AVATAR_WHAT);
		} else if (reqParams.getBiz().equals("com.api.v1.winepower.getwinepower")) {//返回每日任务
			DailyTaskBean dailyTaskBean = ParseUtil.getIns().parseFromJson(resultBody.getData().toString(), DailyTaskBean.class);
			Message message = new Message();
			message.obj = dailyTaskBean;
			message.what = DAILY_TASK_WHAT;
			handler.sendMessage(message);
		} else if (reqParams.getBiz().equals("com.api.v1.winepower.signIn")) {
			// Success is applied locally: is_sign becomes "1" and the count rises by one, e.g. 4
			// to 5. If no task data has loaded yet, nothing is patched and only a redraw follows.
			DailyTaskBean dailyTaskBean = centerAdapter.getDailyTaskBean();
			if (dailyTaskBean != null) {
				dailyTaskBean.setIs_sign("1");
				dailyTaskBean.setSignCount(dailyTaskBean.getSignCount() + 1);
			}
			handler.sendEmptyMessage(SIGN_IN_WHAT);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_back:
				Intent intent = new Intent(getActivity(), SettingsActivity.class);
				setJump(intent);
				break;
			case R.id.layout_right:    //消息获取
				Intent intent1 = new Intent(getActivity(), ConsumerActivity.class);
				setJump(intent1);
				break;
		}
	}


	/**
	 * 跳转到指定页面
	 *
	 * @param intent 要跳转的意图
	 */
	private void setJump(Intent intent) {
		// Every target is login-gated: a logged-out user gets LoginActivity and the requested
		// intent is dropped.
		if (!UserCenter.isLogin()) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(InformaMessageEvent event) {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Logged out, no request is sent; the indicators are stopped directly and the adapter is
		// redrawn from its current data.
		if (UserCenter.isLogin()) {
			xListView.setRefreshTime(timeUtil.getNowTime());
			getcart_find_NUmber();
			getdetail();
			getIsSignIn();
		} else {
			xListView.stopRefresh();
			xListView.stopLoadMore();
			centerAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the logged-out case redraws on resume; logged-in data changes only through the
		// requests.
		if (!UserCenter.isLogin()) {
			centerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void PersonDaily() {
		setSignIn();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void loginRefresh() {
		super.loginRefresh();
		onRefresh();
	}
}
