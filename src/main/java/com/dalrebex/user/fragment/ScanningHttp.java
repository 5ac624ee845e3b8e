/*
 * Sends four kinds of requests: shop discount lookup, store order detail, discount order creation
 * and following a user. It turns each reply into navigation or a toast on the Activity given to
 * the constructor. onSuccess tells replies apart by their biz string, and most handled replies end
 * by finishing that Activity, either at once or through the Handler after 200 ms. A failed request
 * also finishes it after a toast. The context is cast to Activity on these paths, so it must be
 * one.
 */
package com.dalrebex.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.NotFavorablePay;
import com.dalrebex.user.activity.OfferpayActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.bean.OfferPayBean;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.PreferentiaBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;

import java.util.List;

public class ScanningHttp extends BaseHttpFragment{
	/**
	 * Used to start the next screen, show toasts and finish the host. Passing a plain Context
	 * would throw ClassCastException where it is cast to Activity.
	 */
	Context context;
	/**
	 * Message code that the Handler below turns into finishing the host Activity.
	 */
	private final int MSG_FINISH_HOST =100;
	public ScanningHttp(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 扫描优惠信息
	 * @param shop_id
	 */
	public void geDetail(String shop_id){
		// The reply is routed to the findShopDisCount branch of onSuccess, which picks the next
		// screen from the reply's is_discount flag.
		RequestParams requestParams = new RequestParams("com.api.v1.shop.discount.findShopDisCount");
		requestParams.addData("shop_id", shop_id);
		httpReq(true, requestParams);
	}
	public void  getOrderDetail(String sor_id){
		RequestParams reqParams = new RequestParams("com.api.v2.store.order.detail");
		// The order id is stored as the request flag, so the reply branch reads it back through
		// params.getFlag() instead of taking it from the response.
		reqParams.setFlag(sor_id);
		reqParams.addData("sor_id", sor_id);
		reqParams.addData("longitude",UserCenter.getLongitude());
		reqParams.addData("latitude",UserCenter.getLatitude());
		reqParams.addData("is_discount", "1");
		httpReq(true, reqParams);
	}

	/**
	 * 创建订单
	 * usr_id   用户id
	 * charge   金额
	 * is_discount  是否支持优惠
	 * discount     优惠金额
	 * discharge	 特色服务费
	 * @param paraShopid
	 * @param paraCharge
	 * @param paraDiscount
	 * @param paraIsDiscout
	 * @param paraDischarge
	 */
	public void setOrderCreation(String paraShopid,String paraCharge,String paraDiscount,String paraIsDiscout,String paraDischarge) {
		RequestParams requestParams = new RequestParams("com.api.v1.shop.discount.create");
		showProgress(getActivity(), "订单创建中");
		requestParams.addData("shop_id", paraShopid);
		requestParams.addData("usr_id", UserCenter.getCcr_id());
		requestParams.addData("charge", paraCharge);
		// Each optional amount falls back to "0" when null, so all three keys are always sent. For
		// example, a null paraDiscount sends discount=0.
		if(paraDiscount!=null){
			requestParams.addData("discount", paraDiscount);
		}else{
			requestParams.addData("discount", "0");
		}
		if(paraIsDiscout!=null){
			requestParams.addData("is_discount", paraIsDiscout);
		}else{
			requestParams.addData("is_discount", "0");
		}
		if(paraDischarge!=null){
			requestParams.addData("discharge", paraDischarge);
		}else{
			requestParams.addData("discharge", "0");
		}
		httpReq(true, requestParams);
	}
	public void setAddFriend(String paraFollowuserId) {
		RequestParams requestParams = new RequestParams("com.api.circle.follow");
		requestParams.addData("user_id", UserCenter.getCcr_id());//当前登录用户id
		requestParams.addData("follow_user_id",paraFollowuserId);
		httpReq(true, requestParams);
	}
	/**
	 * Any failed request shows a retry toast and closes the host. Both steps run in a single
	 * Runnable handed to runUi.
	 */
	public void onFailed(RequestParams params, ResultBody ret) {
		super.onFailed(params, ret);
		runUi(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast((Activity)context, "数据请求失败，请重试");
				((Activity)context).finish();
			}
		});
	}
	public void onSuccess(RequestParams params, ResultBody ret) {
		super.onSuccess(params, ret);
		// All parsing and navigation run inside this try. Any exception, such as malformed JSON or
		// null data, shows a failure toast and finishes the host after 200 ms.
		try {
			if(params.getBiz().equals("com.api.v1.shop.discount.create")){
				Gson gson = new Gson();
				PayBean payBean = gson.fromJson(ret.getData().toString(),PayBean.class);
				Intent intent=new Intent(context, PayOrderActivity.class);

				// The source label is set before the bean is put into the Intent, so the pay
				// screen receives it.
				payBean.setWhere_come_fromyou("优惠买单");

				intent.putExtra("data", payBean);
				intent.putExtra("sor_id", payBean.getSor_id());
				context.startActivity(intent);
				ToastUtil.showToast((Activity)context, "订单创建成功");
				((Activity)context).finish();
			}else if(params.getBiz().equals("com.api.v1.shop.discount.findShopDisCount")){
				Gson gson = new Gson();
				OfferPayBean offerInfo = gson.fromJson(ret.getData().toString(), OfferPayBean.class);
				// A missing or empty items list closes the host without navigating. This also
				// keeps list.get(0) below from running on an empty list.
				if(offerInfo.getItems()==null||offerInfo.getItems().isEmpty()){
					((Activity)context).finish();
					return;
				}
				String isDiscount = offerInfo.getIs_discount();
				List<OfferPayBean.DiscountInformation> list = offerInfo.getItems();
				// Only the first entry's dsp_id is used.
				String dsp_id = list.get(0).getDsp_id();
				// "0" opens NotFavorablePay and "1" opens OfferpayActivity; both receive dsp_id
				// under "data". Any other value starts no screen.
				switch(isDiscount){
				case "0":
					//没用优惠
					Intent intent1=new Intent(context, NotFavorablePay.class);
					intent1.putExtra("data", dsp_id);
					context.startActivity(intent1);
					((Activity) context).finish();
					break;
				case "1":
					//有优惠
					Intent intent=new Intent(context, OfferpayActivity.class);
					intent.putExtra("data", dsp_id);
					context.startActivity(intent);
					((Activity) context).finish();
					break;

				}
			}else if(params.getBiz().equals("com.api.v2.store.order.detail")){
				Gson gson = new Gson();
				PreferentiaBean preferentiaInfo = gson.fromJson(ret.getData().toString(), PreferentiaBean.class);
				//优惠之后要付款的逻辑
				PayBean paybean=new PayBean();
				paybean.setSor_price(preferentiaInfo.getSor_price());
				paybean.setSor_id(params.getFlag());
				paybean.setWhere_come_fromyou("优惠买单");
				paybean.setWIDout_trade_no(preferentiaInfo.getSor_order_no());
				Intent intent=new Intent(context, PayOrderActivity.class);
				intent.putExtra("data", paybean);
				intent.putExtra("sor_id", params.getFlag());
				context.startActivity(intent);
				((Activity) context).finish();
			}else if(params.getBiz().equals("com.api.circle.follow")){
				ToastUtils.showToast(context, "关注成功");
				// After a successful follow, the host is finished 200 ms later through the
				// Handler, not right away.
				handler.sendEmptyMessageDelayed(MSG_FINISH_HOST, 200);
			}
		}catch (Exception e){
			ToastUtils.showToast(context, "操作失败");
			handler.sendEmptyMessageDelayed(MSG_FINISH_HOST, 200);
		}
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object. It acts
	 * only on MSG_FINISH_HOST.
	 */
	Handler handler =new Handler(){
		public void handleMessage(Message msg) {

			if (msg.what ==MSG_FINISH_HOST) {
				((Activity)context).finish();
			}
		};
	};
}
