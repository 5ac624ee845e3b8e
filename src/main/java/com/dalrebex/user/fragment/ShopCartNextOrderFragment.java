/*
 * Builds the order confirmation screen from the static cart list mArrayList. It sums goods prices
 * and service charges into totals, then lets the user choose home delivery, a delivery time, a
 * coupon, an invoice and a remark before submitting. onCreateView binds the views and then sends
 * requests for the consumer address and, outside group mode, for coupon availability and item
 * configuration. onSuccess dispatches each response by its biz name. The price state (priceStr_z,
 * servicePrice_z, z_price, dsp_send_charge, itemsBean, isSend) is shared by the checkbox listener,
 * setAmount and the order request. mArrayList must be filled, and setType called for group mode,
 * before the view is created.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AvailableCouponsActivity;
import com.dalrebex.user.activity.HarvestAddressActivity;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.Select_HarvestAddressActivity;
import com.dalrebex.user.adapter.MyExpandableListAdapter_;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.bean.ItemCfgBean;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.invoice.InvoiceActivity;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.DiscountTypeCal;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.timeselect.Timepopuwindow;
import com.dalrebex.user.view.timeview.CustomDatePicker;
import com.dalrebex.utils.DecimalUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class ShopCartNextOrderFragment extends BaseHttpFragment implements View.OnClickListener, DiscountTypeCal.Discounlisten {
	/**
	 * Matched against the result code, not the request code, in onActivityResult; the coupon
	 * screen is started with request code 1 and must return this code for the chosen coupon to be
	 * read.
	 */
	private final int couponResultCode =100;

	private MyExpandableListAdapter_ adapter;

	ExpandableListView expandableListView;
	ImageView ivSelectAll;
	TextView btnSettle;
	TextView tvCountMoney, tvPostPrice;
	TextView tvTitle;
	RelativeLayout rlShoppingCartEmpty, rlBottomBar;

	private static TextView name, telephone, address;
	private RelativeLayout address_Layout;
	TextView textView_number;
	/**
	 * Cart groups that initView, setAdapter and the request builders read. It must be set before
	 * onCreateView runs. The itemCfg response replaces it with the list that setDtasend returns.
	 */
	public static ArrayList<ShoppingCartBean> mArrayList;

	private DiscountTypeCal discountTypeCal;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			int what = message.what;
		}
	};

	/**
	 * Must be called before onCreateView; the value "group" switches the screen to group-order
	 * submission.
	 */
	public void setType(String types) {
		this.types = types;
	}

	private String types;// 拼团订单跳转过来的 in的时候 直接下单

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 原界面layout
		setLayoutId(R.layout.layout_shopcart_fragment);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initMiddleTitle("确认订单");
		initProgressView(getActivity(), view, inflater, R.id.container);
		initBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		discountTypeCal = new DiscountTypeCal(getActivity());
		discountTypeCal.setDiscounlisten(this);
		// initView must run before setAdapter, because it binds expandableListView and the footer
		// views that setAdapter and the checkbox listener use.
		initView(view);
		setAdapter();
		// Group mode pre-checks delivery, hides the delivery config block and skips the coupon
		// query, the item config and the remark footer. The address is fetched in both modes.
		if (!TextUtils.isEmpty(types) && types.equals("group")) {
			// setChecked fires the listener registered in initView, so isSend becomes true and the
			// totals switch to include the delivery charge.
			checkBox.setChecked(true);
			lin_peconfig.setVisibility(View.GONE);
		} else {
			getAvailable();
			ItemCfg();// 执行宅配配置  需要判断 是否能配送
			addFootRemark();
		}
		findconsumeraddress();// 收货地址
		return view;
	}

	String z_price;

	private void initView(View view) {
		expandableListView = (ExpandableListView) $(view, R.id.expandableListView_);
		ivSelectAll = (ImageView) $(view, R.id.ivSelectAll);
		btnSettle = (TextView) $(view, R.id.btnSettle);
		btnSettle.setOnClickListener(this);
		tvCountMoney = (TextView) $(view, R.id.tvCountMoney);
		rlShoppingCartEmpty = (RelativeLayout) $(view, R.id.rlShoppingCartEmpty);
		rlBottomBar = (RelativeLayout) $(view, R.id.rlBottomBar);
		tvPostPrice = (TextView) $(view, R.id.tvPostPrice);
		address_Layout = (RelativeLayout) $(view, R.id.address_Layout);
		address_Layout.setOnClickListener(this);
		textView_number = (TextView) $(view, R.id.textView_number);
		name = (TextView) $(view, R.id.name);
		telephone = (TextView) $(view, R.id.telephone);
		address = (TextView) $(view, R.id.address);

		String m_price = "" + servicePrice_z;

		// This footer holds the delivery checkbox, time row, coupon row and invoice row. It is
		// added before the remark footer, so it sits above it.
		View foot = View.inflate(getActivity(), R.layout.placeorder, null);
		expandableListView.addFooterView(foot);
		setAddFOOl(foot);

		int countNumber = 0;
		for (int i = 0; i < mArrayList.size(); i++) {
			ShoppingCartBean shoppingCartBean = mArrayList.get(i);
			// 不支持配送时隐藏配送选项
			if (shoppingCartBean.isGroupSelected() || mArrayList.size() <= 1) {
				String itemSend = shoppingCartBean.getDsp_issend();
				if (shoppingCartBean.getDsp_send_charge() == null || shoppingCartBean.getDsp_send_charge().equals("")) {
					dsp_send_charge = "0.0";
				} else {
					dsp_send_charge = shoppingCartBean.getDsp_send_charge();
				}
				if (itemSend == null || itemSend.equals("") || itemSend.equals("0")) {
					rl_distribution.setVisibility(View.GONE);
				}
			}

			ArrayList<ShoppingCartBean.Goods> goods = shoppingCartBean.getGoods();
			for (int j = 0; j < goods.size(); j++) {
				String pri = goods.get(j).getPrice();
				String number = goods.get(j).getNumber();
				String service_price = goods.get(j).getSim_service_charge();
				float price;
				if (pri == null || pri.equals("")) {
					price = 0;
				} else {
					// Line price is unit price times quantity using DecimalUtil string arithmetic,
					// e.g. "12.5" and "2" give 25.0. number must be an integer string, because
					// Integer.parseInt below throws otherwise.
					price = Float.parseFloat(DecimalUtil.multiply(pri, number));
				}
				priceStr_z = Float.parseFloat(DecimalUtil.add("" + priceStr_z, "" + price));
				float service_price_f;
				if (service_price == null || service_price.equals("")) {
					service_price_f = 0;
				} else {
					service_price_f = Float.parseFloat(DecimalUtil.multiply(service_price, number));
				}
				servicePrice_z = servicePrice_z + service_price_f;
				// After each item, the running service total is passed through Arith.doubleFormat1
				// and parsed back to a float.
				servicePrice_z = Float.valueOf("" + Arith.doubleFormat1("" + servicePrice_z));
				countNumber = countNumber + Integer.parseInt(number);
			}
			// Recomputed for every group, so after the loop z_price holds the goods total plus the
			// service total over all groups, e.g. 25.0 + 3.0 gives "28.0". The labels are
			// overwritten on each pass in the same way.
			z_price = DecimalUtil.add("" + priceStr_z, "" + servicePrice_z);

			tvCountMoney.setText("合计：¥" + (z_price));
			tvPostPrice.setText("含服务费¥" + servicePrice_z);
			textView_number.setText("共" + countNumber + "瓶");
		}

		// Recomputes the totals when delivery is toggled. When checked, the total is based on
		// goods plus the delivery charge, with the service charge left out. When unchecked, it
		// falls back to z_price (goods plus service). Once a coupon is chosen, setAmount does this
		// calculation instead.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String totalText = z_price;
				String goodsPriceText = "" + priceStr_z;
				String servicePriceText = "" + servicePrice_z;
				String add_new = "";
				if (isChecked) {
					// Showtime is set only by the itemCfg response. If the box is checked before
					// that response arrives, the response shows the time row.
					if (Showtime) {
						rela_time.setVisibility(View.VISIBLE);
					}
					isSend = true;
					if (itemsBean == null) {
						// With no coupon, the shown total combines the goods subtotal and
						// dsp_send_charge through Arith.setWantStringadd; servicePrice_z is not
						// part of this figure.
						add_new = Arith.setWantStringadd("" + goodsPriceText, dsp_send_charge);
						tvCountMoney.setText("合计：¥ " + add_new);
						tvPostPrice.setText("含运费" + dsp_send_charge + "/元");
					} else {
						setAmount();
						tvPostPrice.setText("含运费" + dsp_send_charge + "/元");
					}
				} else {
					rela_time.setVisibility(View.GONE);
					isSend = false;
					if (itemsBean == null) {
						tvCountMoney.setText("合计：¥ " + totalText);
						tvPostPrice.setText("含服务费" + servicePriceText + "/元");
					} else {
						setAmount();
						tvPostPrice.setText("含服务费" + servicePrice_z + "/元");
					}
				}
			}
		});

	}

	/**
	 * Goods subtotal and service-charge subtotal. Both start at 0 and are only accumulated in
	 * initView.
	 */
	float priceStr_z = 0;
	float servicePrice_z = 0;

	// 是否选择送货上门
	public boolean isSend;

	private void findconsumeraddress() {
		RequestParams param = new RequestParams("com.api.v1.consumeraddress.find");
		param.addData("usr_id", "" + UserCenter.getCcr_id());
		httpReq(true, param);
	}

	/**
	 * Asks for coupons usable on these products at the goods subtotal, which excludes the service
	 * charge, fetching page 1 with 10 per page. onSuccess only uses the returned count to show or
	 * hide the coupon row.
	 */
	private void getAvailable() {
		RequestParams param = new RequestParams("com.action.api.v2.coupon.useshow");
		param.addData("usr_id", UserCenter.getCcr_id());
		param.addData("sim_id", discountTypeCal.getProductNumber(mArrayList));
		param.addData("limit", "" + 10);
		param.addData("page", "" + 1);
		param.addData("price", "" + priceStr_z);
		httpReq(true, param);
	}

	/**
	 * The response sets Showtime and merges the configuration into mArrayList.
	 */
	private void ItemCfg() {
		RequestParams param = new RequestParams("com.api.store.itemCfg");
		param.addData("sim_id", discountTypeCal.getProductNumber(mArrayList));
		httpReq(true, param);
	}

	@Override
	public void onSuccess(RequestParams param, ResultBody resultBody) {
		super.onSuccess(param, resultBody);
		// The first returned address becomes the default, and its Uad_id is what RequestToOrder
		// sends. An empty result leaves Uad_id unchanged (initially "") and prompts the user to
		// add an address.
		if (param.getBiz() == "com.api.v1.consumeraddress.find") {
			mArrList = ParseUtil.getIns().HarevetAddress(resultBody);
			if (mArrList != null && mArrList.size() > 0) {
				mHarevetAddress = mArrList.get(0);
				String uad_reciever_name = mHarevetAddress.getUad_reciever_name();
				String uad_province = mHarevetAddress.getUad_province();
				String uad_city = mHarevetAddress.getUad_city();
				String uad_district = mHarevetAddress.getUad_district();
				String uad_reciever_tel = mHarevetAddress.getUad_reciever_tel();
				Uad_zip_code = mHarevetAddress.getUad_zip_code();
				Uad_id = mHarevetAddress.getUad_id();
				name.setText(uad_reciever_name);
				telephone.setText(uad_reciever_tel);
				address.setText(uad_province + "/" + uad_city + "/" + uad_district);
			} else {
				name.setText("");
				telephone.setText("");
				address.setText("请添加收货地址");
			}
		}

		// The payment bean's count is set from z_price, the goods plus service total. The pay
		// screen then opens and the host activity finishes.
		if (param.getBiz() == "com.action.api.createOrder") {
			PayBean pay = ParseUtil.getIns().pasePay(resultBody);
			pay.setCount("" + z_price);
			Intent intent = new Intent(getActivity(), PayOrderActivity.class);
			intent.putExtra("data", pay);
			intent.putExtra("sor_id", pay.getSor_id());
			startActivity(intent);
			getActivity().finish();
		}
		// 优惠卷
		else if (param.getBiz() == "com.action.api.v2.coupon.useshow") {
			int count = resultBody.getData().optInt("count");
			if (count > 0) {
				available.setVisibility(View.VISIBLE);
			} else {
				available.setVisibility(View.GONE);
			}
		} else if (param.getBiz() == "com.api.store.itemCfg") {
			// Configuration
			String data = resultBody.getData().toString();
			ArrayList<ItemCfgBean.CfgBean> cfgList = ParseUtil.getIns().setConfiguration(data);
			mArrayList = ParseUtil.getIns().setDtasend(mArrayList, cfgList);
			// Showtime becomes true if any config entry has tc_is_send "1"; nothing in this class
			// sets it back to false.
			for (int i = 0; i < cfgList.size(); i++) {
				String tc_is_send = cfgList.get(i).getTc_is_send();
				if (!TextUtils.isEmpty(tc_is_send) && tc_is_send.equals("1")) {
					Showtime = true;
				}
			}
			if (Showtime && checkBox.isChecked()) {
				rela_time.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean Showtime;// 是否能显示时间

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.address_Layout:
				// With saved addresses, the list is handed to the selection screen through its
				// static field. Otherwise the add-address screen opens with type "payOrder".
				if (mArrList != null && mArrList.size() >= 1) {
					Select_HarvestAddressActivity.mArrList = mArrList;
					intent = new Intent(getActivity(), Select_HarvestAddressActivity.class);
					intent.putExtra("data", "1");
					getActivity().startActivity(intent);

				} else {
					intent = new Intent(getActivity(), HarvestAddressActivity.class);
					intent.putExtra("type", "payOrder");
					getActivity().startActivity(intent);
				}
				break;

			case R.id.btnSettle:
				// In group mode, submission goes through DiscountTypeCal.setGroupitem; otherwise
				// the order request is built here.
				if (!TextUtils.isEmpty(types) && types.equals("group")) {
					groupOrders();
				} else {
					RequestToOrder();
				}
				break;
			// 优惠卷//我的优惠卷
			case R.id.available:
				// The coupon picker receives the goods subtotal and the product ids. Its choice
				// comes back through onActivityResult under couponResultCode.
				intent = new Intent(getActivity(), AvailableCouponsActivity.class);
				intent.putExtra("price", "" + priceStr_z);
				intent.putExtra("data", discountTypeCal.getProductNumber(mArrayList));
				// 添加参数 回调时候使用到
				startActivityForResult(intent, 1);
				break;
			// 发票
			case R.id.lin_incove:
				// Started with request code 200, but the invoice is read when the result code is
				// 300.
				startActivityForResult(new Intent(getActivity(), InvoiceActivity.class), 200);
				break;
			case R.id.rela_time:
				// The picker is created once and reused. Its range starts at
				// TimeUtil.setTimenew(), and the chosen time replaces timesegment, which
				// RequestToOrder sends.
				String timeStart = TimeUtil.setTimenew();
				if (customDatePicker1 == null) {
					customDatePicker1 = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
						@Override
						public void handle(String time) {
							timesegment = time;
							tv_showtime.setText(timesegment);
						}
					}, timeStart, "2100-06-06 12:24");
					customDatePicker1.showSpecificTime(true);
					customDatePicker1.setIsLoop(false);
				}
				customDatePicker1.show(TimeUtil.getsTime());
				break;
			default:
				break;
		}

	}

	/**
	 * 拼团执行
	 */
	private void groupOrders() {
		// An address is required only when delivery is chosen.
		if (isSend && TextUtils.isEmpty(Uad_id)) {
			ToastUtil.showToast(getActivity(), "请添加收货地址");
			return;
		}
		discountTypeCal.setGroupitem(mArrayList, mHarevetAddress);

	}

	private void RequestToOrder() {
		if (isSend && TextUtils.isEmpty(Uad_id)) {
			ToastUtil.showToast(getActivity(), "请添加收货地址");
			return;
		}
		// Checked after the address. timesegment starts as today's default window from setAddFOOl,
		// so this fails only if it has been made empty.
		if (isSend && Showtime && timesegment.equals("")) {
			ToastUtils.showToast(getActivity(), "请选择收货时间");
			return;
		}
		// A null result from JsonData shows the invalid-coupon toast, and no request is sent.
		JSONArray jsons = discountTypeCal.JsonData(mArrayList, isSend, timesegment);
		if (jsons != null) {
			RequestParams param = discountTypeCal.getmtParams(isSend, Uad_id, priceStr_z, jsons);
			String remark = ed_order_remark.getText().toString();
			if (TextUtils.isEmpty(remark)) {
				remark = "";
			}
			// The remark is always sent, as an empty string when blank; the invoice id is added
			// only when an invoice was chosen.
			param.addData("remark", remark);
			if (!TextUtils.isEmpty(inc_id)) {
				param.addData("sor_isinc", inc_id);
			}
			httpReq(true, param);
		} else {
			ToastUtils.showToast(getActivity(), "无效的优惠卷");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, so each returning screen is recognised by the code it sets:
		// 100 for a coupon, 300 for an invoice.
		switch (resultCode) {
			case 50:
				Log.i("TAG", requestCode + "//" + resultCode + data.getDataString());
				break;
			case couponResultCode:
				// 优惠券选择返回
				itemsBean = (CoupShowBean.DataBean.ItemsBean) data.getSerializableExtra("items");
				discountTypeCal.setItemBean(itemsBean);
				setAmount();
				break;
			case 300:
				// The invoice branch ignores a missing intent and leaves inc_id unchanged.
				if (data == null) {
					return;
				}
				InvoiceBean.InvoiceItemBean item = (InvoiceBean.InvoiceItemBean) data.getSerializableExtra("item");
				tv_invoice.setText(item.getInc_title());
				inc_id = item.getInc_id();
				break;
			default:
				break;
		}
	}

	private String inc_id;// 发票id

	CheckBox checkBox;
	private Timepopuwindow timepopuwindow;
	private RelativeLayout rela_time;
	private TextView tv_showtime;// 时间
	/**
	 * Sent as the delivery time. It is empty until setAddFOOl fills in the default window.
	 */
	private String timesegment = "";
	private RelativeLayout available;
	private TextView tv_coupons;
	private TextView tv_invoice;
	private LinearLayout lin_peconfig;

	/**
	 * Null until a coupon comes back; null means the totals are shown without a coupon.
	 */
	private CoupShowBean.DataBean.ItemsBean itemsBean;

	private RelativeLayout rl_distribution;// 配送
	private CustomDatePicker customDatePicker1;
	private String dsp_send_charge;// 配送费

	private EditText ed_order_remark;// 订单备注

	/**
	 * Called only outside group mode, so ed_order_remark stays null in group mode. RequestToOrder,
	 * which reads it, also runs only outside group mode.
	 */
	public void addFootRemark() {
		View foot = View.inflate(getActivity(), R.layout.foot_itemshop_order, null);
		ed_order_remark = (EditText) foot.findViewById(R.id.ed_order_remark);
		expandableListView.addFooterView(foot);
	}

	private void setAddFOOl(View foot) {
		lin_peconfig = (LinearLayout) foot.findViewById(R.id.lin_peconfig);
		checkBox = (CheckBox) foot.findViewById(R.id.checkBox);
		rela_time = (RelativeLayout) foot.findViewById(R.id.rela_time);
		tv_showtime = (TextView) foot.findViewById(R.id.tv_showtime);
		available = (RelativeLayout) foot.findViewById(R.id.available);
		tv_coupons = (TextView) foot.findViewById(R.id.tv_coupons);
		tv_invoice = (TextView) foot.findViewById(R.id.tv_invoice);
		LinearLayout line = (LinearLayout) foot.findViewById(R.id.lin_incove);
		rl_distribution = (RelativeLayout) foot.findViewById(R.id.rl_distribution);
		// The default delivery window is today 9:00 to 18:00, shown until the picker replaces it.
		timesegment = TimeUtil.getTimeday() + " 9:00 ~ 18:00";
		tv_showtime.setText(timesegment);
		rela_time.setOnClickListener(this);
		available.setOnClickListener(this);
		line.setOnClickListener(this);
	}

	private void setAmount() {
		if (itemsBean != null) {
			String cp_value_type = itemsBean.getCp_value_type();// 优惠卷类型：0折扣卷；1代金卷；2满减卷
			// The label follows the coupon type, e.g. type "2" with full 100 and value 20 shows
			// "满100减20".
			if (cp_value_type.equals("0")) {
				tv_coupons.setText(Arith.roundString(itemsBean.getCp_value(), 2) + "折");
			} else if (cp_value_type.equals("2")) {
				// 满减卷
				tv_coupons.setText("满" + itemsBean.getCp_full() + "减" + itemsBean.getCp_value());
			} else if (cp_value_type.equals("1")) {
				tv_coupons.setText(" - " + Arith.roundString1(itemsBean.getCp_value(), 2) + "元");
			}
			// calculatePrice gives the coupon-adjusted goods price. The delivery charge is then
			// added when isSend is true, otherwise the service charge, so the delivery charge
			// takes the place of the service charge in the total.
			double newPrice = discountTypeCal.calculatePrice(mArrayList, "" + priceStr_z);
			String couponsPrice = "" + newPrice;
			String countPrice = "";
			if (isSend) {
				countPrice = Arith.setWantStringadd("" + newPrice, dsp_send_charge);
			} else {
				countPrice = Arith.setWantStringadd("" + newPrice, "" + servicePrice_z);
			}
			tvCountMoney.setText("合计：¥" + countPrice);
			itemsBean.getCp_id();
		} else {
			// Without a coupon, z_price is shown whether or not delivery is chosen.
			tvCountMoney.setText("合计：¥  " + z_price);
		}
	}

	/**
	 * Static so that it can be called without an instance. It writes to the static views, so it
	 * must run while this fragment's view exists; after onDestroy they are null.
	 */
	public static void UpdateUI(HarevetAddress mHarevetAddress1) {
		mHarevetAddress = mHarevetAddress1;
		String uad_reciever_name = mHarevetAddress.getUad_reciever_name();
		String uad_province = mHarevetAddress.getUad_province();
		String uad_city = mHarevetAddress.getUad_city();
		String uad_district = mHarevetAddress.getUad_district();
		String uad_reciever_tel = mHarevetAddress.getUad_reciever_tel();
		Uad_zip_code = mHarevetAddress.getUad_zip_code();
		Uad_id = mHarevetAddress.getUad_id();
		name.setText(uad_reciever_name);
		telephone.setText(uad_reciever_tel);
		address.setText(uad_province + "/" + uad_city + "/" + uad_district);
	}

	static String Uad_zip_code;
	/**
	 * Starts as "" so that TextUtils.isEmpty reports no address; onDestroy sets it to null, which
	 * isEmpty also treats as empty.
	 */
	static String Uad_id = "";

	/**
	 * Shows either the list or the empty-cart placeholder, and hides the bottom bar when empty.
	 */
	private void showEmpty(boolean empty) {// 空购物车 显示隐藏问缺省页面
		if (empty) {
			expandableListView.setVisibility(View.GONE);
			rlShoppingCartEmpty.setVisibility(View.VISIBLE);
			rlBottomBar.setVisibility(View.GONE);
		} else {
			expandableListView.setVisibility(View.VISIBLE);
			rlShoppingCartEmpty.setVisibility(View.GONE);
			rlBottomBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Callback from DiscountTypeCal that closes the host activity.
	 */
	@Override
	public void droPout() {
		getActivity().finish();
	}

	/**
	 * 设置列表适配器
	 */
	private void setAdapter() {
		adapter = new MyExpandableListAdapter_(getActivity());

		ArrayList<ShoppingCartBean> maArrayList = setcaiData(mArrayList);
		adapter.setList(maArrayList);

		expandableListView.setAdapter(adapter);
		expandableListView.setGroupIndicator(null);
		// Group clicks are consumed, so groups cannot collapse and stay expanded after
		// updateListView.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView p, View v, int position, long id) {
				return true;
			}
		});
		updateListView(maArrayList);
	}

	/**
	 * 展开全部
	 *
	 * @param mArrayList2
	 */
	private void expandAllGroup(ArrayList<ShoppingCartBean> mArrayList2) {
		for (int i = 0; i < mArrayList2.size(); i++) {
			expandableListView.expandGroup(i);
		}
	}


	/**
	 * 刷新适配器
	 */
	private void updateListView(ArrayList<ShoppingCartBean> data) {
		adapter.setList(data);
		adapter.notifyDataSetChanged();
		expandAllGroup(data);
	}

	/**
	 * Keeps a single group: the last one with at least one goods item, or a new empty bean if none
	 * has goods. For example, groups A (2 goods), B (0) and C (1) yield [C].
	 */
	private ArrayList<ShoppingCartBean> setcaiData(ArrayList<ShoppingCartBean> mArrayList) {
		ArrayList<ShoppingCartBean> mArrayListg = new ArrayList<>();
		ShoppingCartBean sb = new ShoppingCartBean();
		for (int i = 0; i < mArrayList.size(); i++) {
			ShoppingCartBean cartBean = mArrayList.get(i);
			ArrayList<ShoppingCartBean.Goods> goods = cartBean.getGoods();
			if (goods.size() > 0) {
				sb = cartBean;
			}
		}
		mArrayListg.add(sb);
		return mArrayListg;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These statics outlive the fragment, so they are cleared here along with the instance
		// state.
		Uad_id = null;
		name = null;
		telephone = null;
		address = null;
		Uad_zip_code = null;
		discountTypeCal = null;
		mHarevetAddress = null;
		adapter = null;
		mArrList = null;
	}

	ArrayList<HarevetAddress> mArrList;
	/**
	 * Shared with the static UpdateUI and passed to setGroupitem for group orders.
	 */
	static HarevetAddress mHarevetAddress;// 缺省值
}
