/*
 * Edits an existing delivery address. The form is filled from the HarevetAddress given through
 * setHarevetAddress, the region is chosen in a bottom popup that steps from province to city to
 * district, and saving sends an update request that closes the screen on success. The province and
 * city tree comes from one request made when the view is built and is kept in arrYListPvo and
 * mHashMapCitys. Districts are fetched for each city, and that reply reaches the popup through
 * mHandler. The chosen ids and names live in static fields, which every instance shares and which
 * Updateconsumeraddress sends.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShippingAddressEditFragment extends BaseHttpFragment implements View.OnClickListener {
    /**
     * Message code that tells mHandler a district list has arrived and should be shown.
     */
    private static final int HANDLER_FLAG = 1;
    //收货人姓名
    private EditText harvest_name_address;
    //收货人电话
    private EditText harvest_tel1_address;
    //收货人地址
    private EditText harvest_X_address1_addresss;
    //收货人邮编
    private EditText harvest_code1_address;
    //收货人选择地区
    private TextView harvest_var1_address;
    PopupWindow Selectpoince;
    TextView textView3;
    TextView textView4;
    TextView textView_sure;
    ListView mListView2;
    ListView mListView1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.shipping_address_edit_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        initMiddleTitle("修改收货地址");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        harvest_name_address = ((EditText) view.findViewById(R.id.harvest_name_address));
        harvest_tel1_address = ((EditText) view.findViewById(R.id.harvest_tel1_address));
        harvest_var1_address = (TextView) view.findViewById(R.id.harvest_var1_address);
        harvest_X_address1_addresss = (EditText) view.findViewById(R.id.harvest_X_address1_addresss);
        harvest_code1_address = (EditText) view.findViewById(R.id.harvest_code1_address);
        Button button = (Button) view.findViewById(R.id.SaveButton_address);
        button.setOnClickListener(this);
        harvest_var1_address.setOnClickListener(this);
        // setHarevetAddress must run before the view is created for the form to be filled; the
        // static names are seeded as well, so saving without touching the region resends the
        // stored province, city and district.
        if (getHarevetAddress()!=null){
            harvest_name_address.setText(harevetAddress.getUad_reciever_name());
            harvest_tel1_address.setText(harevetAddress.getUad_reciever_tel());
            harvest_var1_address.setText(harevetAddress.getUad_province()+"/"+harevetAddress.getUad_city()+"/"+harevetAddress.getUad_district());
            ProVonceName=harevetAddress.getUad_province();
            CityVonceName=harevetAddress.getUad_city();
            Are_Name=harevetAddress.getUad_district();
            harvest_X_address1_addresss.setText(harevetAddress.getUad_add_detail());
            harvest_code1_address.setText(harevetAddress.getUad_zip_code());
        }
        // Loads the province and city tree now so the popup has data when the region field is
        // tapped; a tap before the reply arrives shows an empty list.
        getCitys();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SaveButton_address:
                // Checks run in order and stop at the first failure with a toast: name, region,
                // phone, detail address, postcode.
                String Name = harvest_name_address.getText().toString().trim();
                if (TextUtils.isEmpty(Name)) {
                    ToastUtil.showToast(getActivity(), "收获人姓名不能为空");
                    return;
                }
                String Area = harvest_var1_address.getText().toString().trim();
                // Region text still equal to the prompt "请选择地区" means no region has been chosen.
                if (TextUtils.isEmpty(Name) || Area.equals("请选择地区")) {
                    ToastUtil.showToast(getActivity(), "请选择地区");
                    return;
                }
                String tel = harvest_tel1_address.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showToast(getActivity(), "请输入收货人电话");
                    return;
                }
                String X_Address = harvest_X_address1_addresss.getText().toString().trim();
                if (TextUtils.isEmpty(X_Address)) {
                    ToastUtil.showToast(getActivity(), "请输入详细地址");
                    return;
                }
                String Code = harvest_code1_address.getText().toString().trim();
                if (TextUtils.isEmpty(Code)) {
                    ToastUtil.showToast(getActivity(), "请输入邮编");
                    return;
                }
                Updateconsumeraddress(Name, Area, tel, X_Address, Code);
                break;
            case R.id.harvest_var1_address:
                DailogshowSelectpoince();
                break;
        }
    }
    private void Updateconsumeraddress(String name, String area, String tel, String x_address, String code) {
        RequestParams params=new RequestParams("com.api.v1.consumeraddress.update");
        params.addData("uad_reciever_name",name);
        params.addData("uad_reciever_tel",tel);
        // Province, city and district are taken from the static fields, which the picker sets or
        // which were seeded from the loaded address.
        params.addData("uad_province",ProVonceName);
        params.addData("uad_city",CityVonceName);
        params.addData("uad_district",Are_Name);
        params.addData("uad_add_detail",x_address);
        params.addData("uad_zip_code",code);
        // harevetAddress must be set, because its id selects which stored address is updated.
        params.addData("uad_id",harevetAddress.getUad_id());
        httpReq(true,params);
    }
    /**
     * Index of the last province tapped in the popup; the city tap uses it to read that province
     * back from arrYListPvo.
     */
    int provincePosition = 0;
    ArrayList<TypeBean> arrYListPvo = new ArrayList<>();
    /**
     * City lists keyed by province id, filled from the province and city reply.
     */
    HashMap<String, ArrayList<TypeBean>> mHashMapCitys = new HashMap<>();
    ArrayList<TypeBean> arrYListCitys;
    public static String ProVonceId;
    public static String ProVonceName;
    public static String CityVonceId;
    public static String CityVonceName;
    public static String Are_Id;
    public static String Are_Name;
    /**
     * The reply is parsed in onSuccess into arrYListPvo and mHashMapCitys.
     */
    public void getCitys() {
        RequestParams params = new RequestParams("com.api.v1.province.city.find");
        httpReq(true, params);
    }
    /**
     * The reply is parsed in onSuccess into arrYListAre and then shown through mHandler.
     */
    public void getArea(String cty_id) {
        RequestParams params = new RequestParams("com.api.v1.district.area.find");
        params.addData("cty_id", cty_id);
        httpReq(true, params);
    }
    /**
     * Builds a new popup on each call with only the province list visible; the city and district
     * lists are swapped in as the user steps down.
     */
    public void DailogshowSelectpoince() {
        View view_City = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_select_povice, null);
        textView_sure = (TextView) view_City.findViewById(R.id.textView_sure);
        textView3 = (TextView) view_City.findViewById(R.id.textView3);
        textView4 = (TextView) view_City.findViewById(R.id.textView4);
        TextView textView_cancel = (TextView) view_City.findViewById(R.id.textView_cancel);
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Selectpoince != null && Selectpoince.isShowing()) {
                    Selectpoince.dismiss();
                }
            }
        });
        final ListView mListView = (ListView) view_City.findViewById(R.id.list_view_pvo1);
        mListView1 = (ListView) view_City.findViewById(R.id.list_view_pvo2);
        mListView2 = (ListView) view_City.findViewById(R.id.list_view_pvo3);
        mListView1.setVisibility(View.GONE);
        mListView2.setVisibility(View.GONE);
        mListView.setAdapter(new ListViewAdapter_Pvo(arrYListPvo, getActivity()));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provincePosition = position;
                mListView.setVisibility(View.GONE);
                mListView1.setVisibility(View.VISIBLE);
                TypeBean typeBean = arrYListPvo.get(position);
                ProVonceId = typeBean.getId();
                ProVonceName = typeBean.getName();
                textView_sure.setText(ProVonceName);
                // A province with no cities ends the choice at province level: the city and
                // district names are cleared and the field shows the province name alone.
                ArrayList<TypeBean> arr = mHashMapCitys.get(ProVonceId);
                if (arr != null && arr.size() > 0) {
                    mListView1.setAdapter(new ListViewAdapter_Pvo(arr, getActivity()));
                } else {
                    CityVonceName = "";
                    Are_Name = "";
                    harvest_var1_address.setText(ProVonceName);
                    Selectpoince.dismiss();
                    // Set to null so the cancel button and the district tap, which both check for
                    // null, leave an already closed popup alone.
                    Selectpoince = null;
                }
            }

        });
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the city list again from the map by the stored province id, and the
                // province from provincePosition, so the ids and names match the rows tapped.
                ArrayList<TypeBean> arr = mHashMapCitys.get(ProVonceId);
                TypeBean typeBean = arr.get(position);
                CityVonceId = typeBean.getId();
                CityVonceName = typeBean.getName();
                TypeBean typeBean_1 = arrYListPvo.get(provincePosition);
                ProVonceId = typeBean_1.getId();
                ProVonceName = typeBean_1.getName();
                textView3.setText(CityVonceName);
                // The district list appears only when the area reply comes back, not here.
                getArea(CityVonceId);
            }
        });
        // Focusable, and taps outside do not close it; besides cancel, it is closed by a district
        // choice or by a province with no cities.
        Selectpoince = new PopupWindow(view_City, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Selectpoince.setAnimationStyle(R.style.ActionSheetDialogAnimation);  //设置加载动画
        Selectpoince.setTouchable(true); //设置PopupWindow可触摸
        Selectpoince.setOutsideTouchable(false);    //设置非PopupWindow区域不可触摸
        Selectpoince.showAtLocation(view_City, Gravity.BOTTOM, 0, 0);
        // Dims the activity window while the popup is open; onDismiss restores full opacity.
        SetbackGround(0.5F);
        // Snapshot of the region text and of the province and city values taken when the popup
        // opens, used to roll back an unfinished choice.
        final String oldArea = harvest_var1_address.getText().toString();
        final String oldPvoId = ProVonceId, oldPvoName = ProVonceName;
        final String oldCityId = CityVonceId, oldCityName = CityVonceName;
        Selectpoince.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unchanged text means neither a district nor a city-less province was picked.
                // Example: the field shows "A/B/C", the user taps a province and then a city, and
                // cancels; the text is still "A/B/C", so the province and city revert to the
                // snapshot. Are_Id and Are_Name are not in the snapshot and stay as they are.
                if (harvest_var1_address.getText().toString().equals(oldArea)) {
                    ProVonceId = oldPvoId;
                    ProVonceName = oldPvoName;
                    CityVonceId = oldCityId;
                    CityVonceName = oldCityName;
                }

                SetbackGround(1.0f);

            }
        });
    }
    ArrayList<TypeBean> arrYListAre = new ArrayList<>();
    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = f;
        getActivity().getWindow().setAttributes(attributes);
    }
    /**
     * Runs the district step of the popup; it uses mListView1, mListView2 and textView4, which
     * exist only after DailogshowSelectpoince has built a popup.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_FLAG) {
                mListView1.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mListView2.setAdapter(new ListViewAdapter_Pvo(arrYListAre, getActivity()));
                // The listener is attached again with each district reply and reads arrYListAre by
                // position, so it follows the latest list.
                mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Are_Id = arrYListAre.get(position).getId();
                        Are_Name = arrYListAre.get(position).getName();
                        // Writes "province/city/district", the same form used when filling from a
                        // loaded address; because the text changes, onDismiss keeps the picked
                        // values.
                        harvest_var1_address.setText(ProVonceName + "/" + CityVonceName + "/" + Are_Name);
                        textView4.setText(arrYListAre.get(position).getName());
                        if (Selectpoince != null && Selectpoince.isShowing()) {
                            Selectpoince.dismiss();
                            Selectpoince = null;
                        }
                    }
                });

            }


        }

    };
    HarevetAddress harevetAddress;

    public void setHarevetAddress(HarevetAddress harevetAddress) {
         this.harevetAddress=harevetAddress;
    }
    public HarevetAddress getHarevetAddress() {
         return harevetAddress;
    }
    @Override
    public void onSuccess(RequestParams param, ResultBody result) {
        super.onSuccess(param, result);
        if (param.getBiz().equals("com.api.v1.consumeraddress.update")){
            // A successful update ends the screen; no new values are handed back from here.
            getActivity().finish();
        }else if(param.getBiz().equals("com.api.v1.province.city.find")){
            JSONArray items = result.getData().optJSONArray("items");
            // Each province item becomes one entry in arrYListPvo, and its cty_items become a
            // fresh list stored under the province id. For example, a province with id "p1" and
            // two cities is appended to arrYListPvo, and mHashMapCitys maps "p1" to a two-element
            // list.
            for (int i = 0; i < items.length(); i++) {
                JSONObject jsonObject = items.optJSONObject(i);
                String pvc_id = jsonObject.optString("pvc_id");
                String pvc_name = jsonObject.optString("pvc_name");
                TypeBean typeBean = new TypeBean();
                typeBean.setId(pvc_id);
                typeBean.setName(pvc_name);
                arrYListPvo.add(typeBean);
                JSONArray cty_items = jsonObject.optJSONArray("cty_items");
                arrYListCitys = new ArrayList<>();
                for (int j = 0; j < cty_items.length(); j++) {
                    JSONObject j_object = cty_items.optJSONObject(j);
                    String cty_id = j_object.optString("cty_id");
                    String cty_name = j_object.optString("cty_name");
                    TypeBean typeBean2 = new TypeBean();
                    typeBean2.setId(cty_id);
                    typeBean2.setName(cty_name);
                    arrYListCitys.add(typeBean2);
                }
                // The key is read back from arrYListPvo by the loop index i, which is the province
                // just added when the list started empty.
                mHashMapCitys.put(arrYListPvo.get(i).getId(), arrYListCitys);
            }
        }else if(param.getBiz().equals("com.api.v1.district.area.find")){
            JSONArray items = result.getData().optJSONArray("items");
            // 只保留当前所选城市的区县
            arrYListAre.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject jsonObject = items.optJSONObject(i);
                String dis_name = jsonObject.optString("dis_name");
                String are_id = jsonObject.optString("dis_id");
                TypeBean typeBean = new TypeBean();
                typeBean.setId(are_id);
                typeBean.setName(dis_name);
                arrYListAre.add(typeBean);
            }
            // Hands the view switch to mHandler, which hides the city list and shows this district
            // list.
            mHandler.sendEmptyMessage(HANDLER_FLAG);

        }
    }
}
