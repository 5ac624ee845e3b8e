/*
 * Collects and validates a business (VAT) invoice form and submits it through InvoicAddPresenter,
 * either as a new invoice or as an edit of the one passed in the "item" extra. The province, city
 * and district picker data is built off the main thread by CityJsonAnalysis and comes back as a
 * CityBean EventBus event. For that reason the activity registers on the bus in onStart, and the
 * first address tap only starts loading. Picker choices fill province, city, district and address,
 * which save then joins with the detail field. The presenter reports success through onSuccess,
 * which sets the result for InvoiceActivity, may post an "Inc" message, and closes the screen.
 */
package com.dalrebex.user.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.invoice.presenter.InvoicAddPresenter;
import com.dalrebex.user.invoice.presenter.InvoiceCleView;
import com.dalrebex.user.pay.bean.MeagerBean;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.pickerview.JsonBean;
import com.pickerview.OptionsPickerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessInvoiceActivity extends BaseActivity implements View.OnClickListener, InvoiceCleView {
    /**
     * Picker data, indexed in parallel: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j. All three stay empty until a
     * CityBean event replaces them.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private EditText bus_tv_name, bus_tv_phone, bus_tv_addressdata, bus_tv_taxpayer, bus_tv_bank, bus_tv_banknum;
    private TextView bus_tv_address;
    private String province, city, district;
    private String uad_id;//地址id
    private String address;//当前选中的地址
    private String inc_id;//发票id
    private InvoicAddPresenter invoicAddPresenter;
    /**
     * ADD creates a new invoice and SET updates inc_id; initview chooses between them by whether
     * an item was passed in.
     */
    private String setTypr = "ADD";
    /**
     * Read from the "type" extra; when it is empty, onSuccess sets a result for the calling list
     * screen.
     */
    private String callerType;
    /**
     * Read from the "typeOrder" extra; when it is non-empty, onSuccess posts an "Inc" MeagerBean.
     */
    private String typeOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_business_invoice);
        super.onCreate(savedInstanceState);
        invoicAddPresenter = new InvoicAddPresenter(BusinessInvoiceActivity.this, this);
        loadingDialog = new LoadingDialog(this);
        initview();
    }


    private void initview() {
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bus_tv_name = findViewById(R.id.bus_tv_name);
        bus_tv_phone = findViewById(R.id.bus_tv_phone);
        bus_tv_address = findViewById(R.id.bus_tv_address);
        bus_tv_addressdata = findViewById(R.id.bus_tv_addressdata);
        bus_tv_taxpayer = findViewById(R.id.bus_tv_taxpayer);
        bus_tv_bank = findViewById(R.id.bus_tv_bank);
        bus_tv_banknum = findViewById(R.id.bus_tv_banknum);
        TextView addinc_save = findViewById(R.id.addinc_save);
        bus_tv_address.setOnClickListener(this);
        addinc_save.setOnClickListener(this);
        Intent intent = getIntent();
        InvoiceBean.InvoiceItemBean item = (InvoiceBean.InvoiceItemBean) intent.getSerializableExtra("item");
        callerType = getIntent().getStringExtra("type");
        typeOrder = getIntent().getStringExtra("typeOrder");
        // No item means a new invoice; otherwise the form is prefilled and save updates inc_id.
        if (item == null) {
            initMiddleTitle("添加发票");
            setTypr = "ADD";
        } else {
            initMiddleTitle("修改发票");
            setTypr = "SET";


            String address = item.getInc_reg_addrss();
            inc_id = item.getInc_id();
            // The stored address is space-joined as province, city, district, detail. For example,
            // "P C D Road" splits into 4 parts and "Road" becomes the detail. The split is limited
            // to 4 parts, so split[3] keeps the whole detail, including any further spaces.
            String[] split = address.split(" ", 4);
            // With fewer than four parts the address fields stay unset, so save stops at the
            // address checks until a place is picked again.
            if (split.length > 3) {
                bus_tv_address.setText(split[0] + "  " + split[1] + "  " + split[2]);
                bus_tv_addressdata.setText(split[3]);
                province = split[0];
                city = split[1];
                district = split[2];
                // The trailing space lets save append the detail directly, which rebuilds the same
                // space-joined form that is split above.
                this.address = province + " " + city + " " + district + " ";
            }
            bus_tv_name.setText(item.getInc_title());
            bus_tv_phone.setText(item.getInc_reg_mobile());
            bus_tv_taxpayer.setText(item.getInc_nbr_code());
            bus_tv_bank.setText(item.getInc_open_bank());
            bus_tv_banknum.setText(item.getInc_bankno());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bus_tv_address:
                // The lists load once per screen. On the first tap a parse is started, and the
                // picker opens from onEventMainThread when the CityBean arrives.
                if (options1Items != null && options1Items.size() >= 1) {
                    ShowPickerView();
                } else {
                    new CityJsonAnalysis(this).JsonStat();
                    loadingDialog.showDialog();
                }
                break;
            case R.id.addinc_save:
                // Fields are checked in screen order, and the first empty or invalid one shows a
                // toast and stops the save.
                String addinc_name = bus_tv_name.getText().toString().trim();
                if (TextUtils.isEmpty(addinc_name)) {
                    ToastUtils.showToast(this, "公司名不能为空");
                    return;
                }
                String addinc_phone = bus_tv_phone.getText().toString().trim();
                if (TextUtils.isEmpty(addinc_phone)) {
                    ToastUtils.showToast(this, "电话不能为空");
                    return;
                }
                if (!StringUtil.isMobile(addinc_phone)) {
                    ToastUtils.showToast(this, "正确的电话");
                    return;
                }
                String tv_address = bus_tv_address.getText().toString().trim();
                if (TextUtils.isEmpty(tv_address)) {
                    ToastUtils.showToast(this, "请先选择地址");
                    return;
                }
                String addinc_addressdata = bus_tv_addressdata.getText().toString().trim();
                if (TextUtils.isEmpty(addinc_addressdata)) {
                    ToastUtils.showToast(this, "请输入详细地址");
                    return;
                }
                String addinc_taxpayer = bus_tv_taxpayer.getText().toString().trim();
                if (TextUtils.isEmpty(addinc_taxpayer)) {
                    ToastUtils.showToast(this, "请输入纳税人识别号");
                    return;
                }
                String addinc_bank = bus_tv_bank.getText().toString().trim();
                if (TextUtils.isEmpty(addinc_bank)) {
                    ToastUtils.showToast(this, "请输入开户行");
                    return;
                }
                String addinc_banknum = bus_tv_banknum.getText().toString().trim();
                if (TextUtils.isEmpty(addinc_banknum)) {
                    ToastUtils.showToast(this, "请输入开户行账号");
                    return;
                }
                // address is set only by the picker or by a prefilled four-part address, so text
                // in the address view alone does not pass this check.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, "请选择地址");
                    return;
                }
                // Both calls send "1" as the invoice type, the business value that InvoiceActivity
                // routes back to this screen; only ADD also sends the display text of the picked
                // area.
                if (setTypr.equals("ADD")) {
                    invoicAddPresenter.addbusInc(addinc_name, addinc_phone, tv_address, address + addinc_addressdata, addinc_taxpayer, addinc_bank, addinc_banknum, "1");
                } else if (setTypr.equals("SET")) {
                    invoicAddPresenter.putbusInc(addinc_name, addinc_phone, address + addinc_addressdata, addinc_taxpayer, addinc_bank, addinc_banknum, "1", inc_id);
                }

                break;
        }
    }


    @Override
    public void onSuccess() {
        // Result code 400 is what InvoiceActivity expects for its request 300 before it reloads
        // the list, and that screen also requires a non-null Intent.
        if (TextUtils.isEmpty(callerType)) {
            Intent intent = new Intent(BusinessInvoiceActivity.this,InvoiceActivity.class);
            setResult(400,intent);
        }
        if(!TextUtils.isEmpty(typeOrder)) {
            MeagerBean meagerBean = new MeagerBean();
            meagerBean.setMesageType("Inc");
            EventBus.getDefault().post(meagerBean);
        }
        finish();
    }

    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // Example: options1=2, option2=0, options3=1 reads city 0 of province 2 and
                // district 1 of that city.
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);
                // The view shows the parts separated by two spaces, while address uses single
                // spaces plus a trailing one for the detail.
                bus_tv_address.setText(province + "  " + city + "  " + district);
                address = province + " " + city + " " + district + " ";
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Delivered on the main thread even though CityJsonAnalysis posts from its worker thread; a
     * null CityBean means parsing failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityBean json) {
        loadingDialog.dismissDialog();
        if (json != null) {
            options1Items = json.getOptions1Items();
            options2Items = json.getOptions2Items();
            options3Items = json.getOptions3Items();
            ShowPickerView();
        } else {
            ToastUtils.showToast(this, "地址解析失败");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration when onStart runs again after the
        // screen was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps a late CityBean from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        // onClick checks options1Items for null before it uses the list.
        options1Items = null;
        options2Items = null;
        options3Items = null;
        loadingDialog = null;
        options1Items = null;
        invoicAddPresenter = null;
    }
}
