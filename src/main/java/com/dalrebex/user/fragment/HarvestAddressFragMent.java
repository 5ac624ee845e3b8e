/*
 * Collects a new delivery address and posts it to the consumeraddress.create service. On creation
 * it requests the province and city tree, keeping provinces in a list and each province's cities
 * in a map keyed by province id. Tapping the region field opens a bottom popup that steps from
 * province to city, then fetches that city's districts and lets the Handler swap in the district
 * list. The picks are kept in static fields that the save request reads. Save validates the form
 * and sends the request, and the reply goes through the Handler, which closes the activity.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.ListViewAdapter_Pvo;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.TypeBean;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址新增
 * 
 */
public class HarvestAddressFragMent extends BaseHttpFragment implements
		View.OnClickListener {

	// 收货地址表单
	private EditText harvest_name;// 姓名
	/**
	 * Static like the picked ids and names below, so the values are shared by every instance and
	 * outlive this fragment; reset to empty whenever a province is picked.
	 */
	public static String Are_Name = "";// 区
	private TextView harvest_var1;// 地区
	private EditText harvest_tel1;// 电话
	private EditText harvest_X_address1;// 详细地址
	private EditText harvest_code1;// 邮政编码
	private Button SaveButton;// 保存地址

	// 判断是根据判断，收货地址管理还是其他做不同是处理
	private String type;
	private static final int HANDLER_FLAG = 0x01;// 区域列表已加载
	private static final int HANDLER_ADDADDRESS = 200;// 地址已新增
	/**
	 * Index into arrYListPvo of the province last tapped; the city click handler reads the
	 * province back from it.
	 */
	int provincePosition = 0;
	public static String ProVonceId;// 省
	public static String CityVonceId;// 市
	public static String Are_Id;// 区域编号
	public static String ProVonceName;
	public static String CityVonceName;
	PopupWindow Selectpoince;
	/**
	 * Filled by the province.city.find reply in server order; the popup's first list shows it.
	 */
	ArrayList<TypeBean> arrYListPvo = new ArrayList<TypeBean>();
	ArrayList<TypeBean> arrYListCitys;
	/**
	 * Maps a province id to its cities; a province whose list is empty is treated by the picker as
	 * having no cities.
	 */
	HashMap<String, ArrayList<TypeBean>> mHashMapCitys = new HashMap<String, ArrayList<TypeBean>>();
	ListView mListView1, mListView2;
	TextView textView_sure;
	TextView textView3;
	TextView textView4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setLayoutId(R.layout.harvestaddress);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initMiddleTitle("新增地址");
		initBack(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		InitView(view);
		getCitys();
		return view;
	}

	public void InitView(View v) {

		harvest_name = (EditText) v.findViewById(R.id.harvest_name);
		harvest_var1 = (TextView) v.findViewById(R.id.harvest_var1);
		harvest_tel1 = (EditText) v.findViewById(R.id.harvest_tel1);
		harvest_X_address1 = (EditText) v.findViewById(R.id.harvest_X_address1);
		harvest_code1 = (EditText) v.findViewById(R.id.harvest_code1);
		SaveButton = (Button) v.findViewById(R.id.SaveButton);

		harvest_var1.setOnClickListener(this);
		SaveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SaveButton:
			// Fields are checked in order, and the first failure shows a toast and returns, so
			// nothing is sent.
			String edHarvest_name = harvest_name.getText().toString().trim();
			if (TextUtils.isEmpty(edHarvest_name)) {
				ToastUtil.showToast(getActivity(), "收获人姓名不能为空");
				return;
			}
			String edhHarvest_var1 = harvest_var1.getText().toString().trim();
			// The region is refused while the field still shows the "请选择地区" placeholder that a
			// province pick resets it to.
			if (TextUtils.isEmpty(edHarvest_name)
					|| edhHarvest_var1.equals("请选择地区")) {
				ToastUtil.showToast(getActivity(), "请选择地区");
				return;
			}
			String edHarvest_tel1 = harvest_tel1.getText().toString().trim();
			if (TextUtils.isEmpty(edHarvest_tel1)) {
				ToastUtil.showToast(getActivity(), "请输入收货人电话");
				return;
			}
			String edHarvest_X_address1 = harvest_X_address1.getText()
					.toString().trim();
			if (TextUtils.isEmpty(edHarvest_X_address1)) {
				ToastUtil.showToast(getActivity(), "请输入详细地址");
				return;
			}
			// The postal code is optional and is sent as an empty string when left blank.
			String edHarvest_code1 = harvest_code1.getText().toString().trim();// 地址编码
			if (TextUtils.isEmpty(edHarvest_code1)) {
				edHarvest_code1 = "";
			}
			Updateconsumeraddress(edHarvest_name, edhHarvest_var1,
					edHarvest_tel1, edHarvest_X_address1, edHarvest_code1);
			break;
		case R.id.harvest_var1:
			getCity();
			break;
		default:
			break;
		}
	}

	// 获取地址
	private void getCity() {
		DailogshowSelectpoince();
		return;
	}

	// 添加地址
	private void Updateconsumeraddress(String harvestName,
			String harvestVar1, String harvestTel1, String harvestXAddress1,
			String harvestCode1) {
		// Province, city and district names come from the static picker fields, not from the
		// region text passed in.
		RequestParams rp = new RequestParams(
				"com.api.v1.consumeraddress.create");
		rp.addData("uad_usr_id", "" + UserCenter.getCcr_id());
		rp.addData("uad_reciever_name", harvestName);// 取货人
		rp.addData("uad_reciever_tel", harvestTel1); // 手机号
		rp.addData("uad_province", ProVonceName); // 省
		rp.addData("uad_city", CityVonceName);// 市
		rp.addData("uad_district", Are_Name); // 区名称
		rp.addData("uad_add_detail", harvestXAddress1);// 详细地址
		rp.addData("uad_zip_code", "" + harvestCode1); // 邮政编码
		httpReq(true, rp);

	}

	// 查询省市列表
	public void getCitys() {
		// Its reply fills arrYListPvo and mHashMapCitys; until it arrives the picker's province
		// list is empty.
		RequestParams rp = new RequestParams("com.api.v1.province.city.find");
		httpReq(true, rp);
	}

	// 查询城市下的区域
	public void getArea(String cityid) {
		// The reply is handled in onSuccess, which refills arrYListAre and then posts
		// HANDLER_FLAG.
		RequestParams rp = new RequestParams("com.api.v1.district.area.find");
		rp.addData("cty_id", cityid);// 市id
		httpReq(true, rp);
	}

	/**
	 * Builds a fresh popup view on each call, so picking restarts at the province level; the city
	 * and district lists are revealed one after another as picks are made.
	 */
	public void DailogshowSelectpoince() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_layout_select_povice, null);
		textView_sure = (TextView) view.findViewById(R.id.textView_sure);
		textView3 = (TextView) view.findViewById(R.id.textView3); // 市
		textView4 = (TextView) view.findViewById(R.id.textView4); // 区

		TextView textView_cancel = (TextView) view.findViewById(R.id.textView_cancel);
		textView_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Selectpoince != null && Selectpoince.isShowing())
					Selectpoince.dismiss();
			}
		});
		// 省份列表

		final ListView mListView = (ListView) view
				.findViewById(R.id.list_view_pvo1);
		mListView1 = (ListView) view.findViewById(R.id.list_view_pvo2);
		mListView2 = (ListView) view.findViewById(R.id.list_view_pvo3);

		mListView1.setVisibility(View.GONE);
		mListView2.setVisibility(View.GONE);
		ListViewAdapter_Pvo mListViewAdapter = new ListViewAdapter_Pvo(
				arrYListPvo, getActivity());
		mListView.setAdapter(mListViewAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Picking a province clears the earlier city and district names and puts the
				// placeholder back, so an older choice cannot carry into a save.
				provincePosition = position;
				mListView.setVisibility(View.GONE);
				mListView1.setVisibility(View.VISIBLE);
				TypeBean data = arrYListPvo.get(position);

				ProVonceId = data.getId();
				ProVonceName = data.getName();
				textView_sure.setText(ProVonceName);
				CityVonceName = "";
				Are_Name = "";
				harvest_var1.setText("请选择地区");

				ArrayList<TypeBean> arrYList1 = mHashMapCitys.get(ProVonceId);
				// With cities, the city list replaces the province list; with none, the province
				// name alone becomes the region and the popup closes. E.g. a province with an
				// empty cty_items array leaves CityVonceName and Are_Name empty, so the save sends
				// only the province name.
				if (arrYList1 != null && arrYList1.size() > 0) {
					ListViewAdapter_Pvo mListViewAdapter = new ListViewAdapter_Pvo(
							arrYList1, getActivity());
					mListView1.setAdapter(mListViewAdapter);
				} else {
					harvest_var1.setText(ProVonceName);
					Selectpoince.dismiss();
					// Cleared so the cancel button and district handler find no popup to dismiss.
					Selectpoince = null;
				}
			}
		});
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Cities are read back from the map by the stored province id, the same list the
				// city adapter was built from, so position lines up.
				TypeBean data11 = mHashMapCitys.get(ProVonceId).get(position);
				CityVonceId = data11.getId();
				CityVonceName = data11.getName();

				TypeBean data = arrYListPvo.get(provincePosition);
				ProVonceId = data.getId();
				ProVonceName = data.getName();
				textView3.setText(CityVonceName);
				// The district request is asynchronous; the district list appears only once the
				// reply reaches the Handler.
				getArea(CityVonceId);
			}
		});

		// The true argument makes the popup focusable.
		Selectpoince = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		Selectpoince.setAnimationStyle(R.style.ActionSheetDialogAnimation);
		Selectpoince.setTouchable(true);
		Selectpoince.setOutsideTouchable(false);
		Selectpoince.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// Dims the activity window to half opacity while the popup shows; the dismiss listener
		// restores full opacity.
		SetbackGround(0.5f);
		Selectpoince.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				SetbackGround(1f);
			}
		});
	}

	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * the fragment and handles messages there.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case HANDLER_FLAG:
				// Replaces the city list with the district list; the adapter wraps arrYListAre
				// itself, which the district reply has just cleared and refilled.
				mListView1.setVisibility(View.GONE);
				mListView2.setVisibility(View.VISIBLE);
				mListView2.setAdapter(new ListViewAdapter_Pvo(arrYListAre,
						getActivity()));
				mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Picking a district completes the region, shown as
								// province/city/district (e.g. "A/B/C"), and closes the popup.
								Are_Id = arrYListAre.get(position).getId();// 地区编号
								Are_Name = arrYListAre.get(position).getName();

								harvest_var1.setText(ProVonceName + "/"
										+ CityVonceName + "/" + Are_Name);
								textView4.setText(arrYListAre.get(position)
										.getName());
								if (Selectpoince != null
										&& Selectpoince.isShowing()) {
									Selectpoince.dismiss();
									Selectpoince = null;
								}

							}
						});

				break;
			case HANDLER_ADDADDRESS:
				// Only when settype gave a non-empty type is a HarevetAddress built from the form
				// and the returned id; the activity finishes either way.
				if (!TextUtils.isEmpty(type)
						) {
					String response = (String) msg.obj;// 返回的地址id
					HarevetAddress ha = new HarevetAddress();
					ha.setAllData("",
							harvest_code1.getText().toString().trim(),
							ProVonceName, "", Are_Name, "", response,
							harvest_tel1.getText().toString().trim(),
							harvest_name.getText().toString().trim(),
							CityVonceName,
							harvest_X_address1.getText().toString().trim());
				}
				getActivity().finish();
				break;
			default:
				break;
			}
		}
	};

	public void SetbackGround(float bg) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bg;
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void onSuccess(RequestParams rp, ResultBody rb) {
		super.onSuccess(rp, rb);
		if (rp.getBiz().equals("com.api.v1.consumeraddress.create")) {
			JSONObject data = rb.getData();
			// optString yields an empty string when uad_id is missing; the id travels to the
			// Handler in msg.obj.
			String response = data.optString("uad_id");
			Message message = new Message();
			message.obj = response;
			message.what = HANDLER_ADDADDRESS;
			mHandler.sendMessage(message);
		}
		if (rp.getBiz().equals("com.api.v1.province.city.find")) {
			JSONArray rb_items2 = rb.getData().optJSONArray("items");
			for (int i = 0; i < rb_items2.length(); i++) {
				JSONObject optJSONObject = rb_items2.optJSONObject(i);
				String provice_id = optJSONObject.optString("pvc_id");
				String provice_name = optJSONObject.optString("pvc_name");
				TypeBean tb = new TypeBean();
				tb.setId(provice_id);
				tb.setName(provice_name);
				arrYListPvo.add(tb);

				// 城市列表
				JSONArray rb_items3 = optJSONObject.optJSONArray("cty_items");
				// A new list per province, so each map entry owns its own list, and a province
				// with no cities still gets an empty one.
				arrYListCitys = new ArrayList<TypeBean>();
				for (int j = 0; j < rb_items3.length(); j++) {
					JSONObject optJSONObject1 = rb_items3.optJSONObject(j);
					String cty_id = optJSONObject1.optString("cty_id");
					String cty_name = optJSONObject1.optString("cty_name");
					TypeBean tb1 = new TypeBean();
					tb1.setId(cty_id);
					tb1.setName(cty_name);
					arrYListCitys.add(tb1);
				}
				// arrYListPvo.get(i) is the province just added only because the list starts empty
				// and this reply is processed once.
				mHashMapCitys.put(arrYListPvo.get(i).getId(), arrYListCitys);
			}
		}
		if (rp.getBiz().equals("com.api.v1.district.area.find")) {
			JSONArray rb_items = rb.getData().optJSONArray("items");
			// 只保留当前城市的区域
			arrYListAre.clear();
			for (int i = 0; i < rb_items.length(); i++) {
				JSONObject optJSONObject = rb_items.optJSONObject(i);
				String dis_name = optJSONObject.optString("dis_name");
				String dis_id = optJSONObject.optString("dis_id");

				TypeBean tb = new TypeBean();
				tb.setId(dis_id);
				tb.setName(dis_name);
				arrYListAre.add(tb);

			}
			// The Handler then switches the popup from the city list to the district list.
			mHandler.sendEmptyMessage(HANDLER_FLAG);
		}
	}

	// 区域列表
	private ArrayList<TypeBean> arrYListAre = new ArrayList<TypeBean>();

	public void settype(String typt) {
		this.type = typt;
	}
}
