/*
 * Collects a personal invoice's title, mobile number and ID card number and saves them through
 * InvoicAddPresenter. It either adds a new invoice or updates the one passed in the "item" extra.
 * Success comes back through onSuccess, which sets result 200 for InvoiceActivity, posts an "Inc"
 * MeagerBean when the screen was opened with "typeOrder", and closes the screen.
 */
package com.dalrebex.user.invoice;

import android.content.Intent;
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
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PersonalInvoiceActivity extends BaseActivity implements View.OnClickListener, InvoiceCleView {
    /**
     * ADD creates a new invoice and SET updates inc_id; initview chooses between them from the
     * "item" extra.
     */
    private String type = "ADD";
    private String inc_id;
    private EditText addince_tv_name, addince_tv_phone, addince_tv_card;
    private InvoicAddPresenter invoicAddPresenter;
    private String callerType;
    private String typeOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_personal_invoice);
        super.onCreate(savedInstanceState);
        invoicAddPresenter = new InvoicAddPresenter(PersonalInvoiceActivity.this, this);
        initview();
    }

    private void initview() {
        Intent intent = getIntent();
        InvoiceBean.InvoiceItemBean details = (InvoiceBean.InvoiceItemBean) intent.getSerializableExtra("item");
        callerType = intent.getStringExtra("type");
        typeOrder = intent.getStringExtra("typeOrder");
        addince_tv_name = (EditText) findViewById(R.id.addince_tv_name);//名字（发票抬头）Inc_title
        addince_tv_phone = (EditText) findViewById(R.id.addince_tv_phone);//手机号（邮寄电话）Inc_reg_mobile
        addince_tv_card = (EditText) findViewById(R.id.addince_tv_card);//身份证(开户行账号) Inc_bankno
        // Without an item the fields stay empty; with one, they are filled from the saved title,
        // mobile and bank-number fields.
        if (details == null) {
            type = "ADD";
            initMiddleTitle("添加发票");
        } else {
            inc_id = details.getInc_id();
            type = "SET";
            initMiddleTitle("修改发票");
            addince_tv_name.setText(details.getInc_title());
            addince_tv_phone.setText(details.getInc_reg_mobile());
            addince_tv_card.setText(details.getInc_bankno());
        }
        TextView addinc_save = findViewById(R.id.addinc_save);
        addinc_save.setOnClickListener(this);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addinc_save) {
             String  addince_card = addince_tv_card.getText().toString().trim();
            String addince_phone = addince_tv_phone.getText().toString().trim();
            // The ID card is checked before the phone, so when both are wrong only the ID card
            // toast shows; the title is not checked.
            if (TextUtils.isEmpty(addince_card) || !StringUtil.validateIdCard(addince_card)) {
                ToastUtils.showToast(this, "请输入正确的身份证号码");
                return;
            }
            if (!StringUtil.isMobile(addince_phone)) {
                ToastUtils.showToast(this, "请输入正确的手机号码");
                return;
            }
            // "0" marks a personal invoice, the type that InvoiceActivity routes back to this
            // screen for editing.
            if (type.equals("ADD")) {
                invoicAddPresenter.setSave(addince_tv_name.getText().toString().trim(), addince_tv_phone.getText().toString().trim(), addince_tv_card.getText().toString().trim(), "0");
            } else if (type.equals("SET")) {

                invoicAddPresenter.setSaveupd(addince_tv_name.getText().toString().trim(), addince_tv_phone.getText().toString().trim(), addince_tv_card.getText().toString().trim(), "0", inc_id);

            }
        }

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        invoicAddPresenter.delete();
        invoicAddPresenter = null;

    }


    @Override
    public void onSuccess() {
        // Result 200 is what InvoiceActivity waits for on request 100; callers that pass a "type"
        // extra get no result set here.
        if (TextUtils.isEmpty(callerType)) {
            Intent intent = new Intent(this,InvoiceActivity.class);
            setResult(200, intent);
        }
        if (!TextUtils.isEmpty(typeOrder)) {
            MeagerBean meagerBean = new MeagerBean();
            meagerBean.setMesageType("Inc");
            EventBus.getDefault().post(meagerBean);
        }
        finish();
    }
}
