/*
 * Shows the user's invoices in a list whose adapter and data come from InvoicePresenter, and
 * routes each action on them. Tapping an item returns it to the caller with result 300, and
 * editing opens PersonalInvoiceActivity or BusinessInvoiceActivity depending on the invoice type.
 * Deleting goes to the presenter, and the add button offers both kinds of invoice through an
 * InvoicePopu. The editors report success with result codes, and onActivityResult matches these to
 * its request codes before it reloads the list.
 */
package com.dalrebex.user.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.InvoiceAdapter;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.invoice.presenter.InvoicePresenter;
import com.dalrebex.user.view.popupwindow.InvoicePopu;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    private InvoicePopu invoicePopu;
    private ListView invoice_list;
    private InvoicePresenter invoicePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_invoice);
        super.onCreate(savedInstanceState);
        invoicePresenter = new InvoicePresenter(InvoiceActivity.this);
        initview();
    }

    private void initview() {
        invoice_list = (ListView) findViewById(R.id.invoice_list);
        TextView addTVinvoice = (TextView) findViewById(R.id.add_tv_invoice);
        addTVinvoice.setOnClickListener(this);
        initMiddleTitle("发票列表");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter's callbacks are attached before the adapter is set on the list and before
        // getInvoicelist loads the data.
        InvoiceAdapter invoiceAdapter=invoicePresenter.setListAdapter();
        invoiceAdapter.setOnInvoice(new InvoiceAdapter.InvoiceOncall() {
            @Override
            public void oninvoicedelete(InvoiceBean.InvoiceItemBean itemBean, int position) {
                invoicePresenter.setdeleteinc(itemBean, position);
            }

            @Override
            public void oninvoiceitem(InvoiceBean.InvoiceItemBean itemBean) {
                Intent intent = new Intent();
                intent.putExtra("item", itemBean);
                // Result 300, with the chosen item in the "item" extra, lets the screen that
                // opened this list use the selection.
                setResult(300, intent);
                finish();
            }

            @Override
            public void oninvoiceedit(InvoiceBean.InvoiceItemBean itemBean) {
                String inc_type = itemBean.getInc_type();
                // Type "0" is personal (request 100) and "1" is business (request 300); any other
                // or empty type opens nothing.
                if (!TextUtils.isEmpty(inc_type) && inc_type.equals("0")) {
                    Intent intent = new Intent(InvoiceActivity.this, PersonalInvoiceActivity.class);
                    intent.putExtra("item", itemBean);
                    startActivityForResult(intent, 100);
                } else if (!TextUtils.isEmpty(inc_type) && inc_type.equals("1")) {
                    Intent intent = new Intent(InvoiceActivity.this, BusinessInvoiceActivity.class);
                    intent.putExtra("item", itemBean);
                    startActivityForResult(intent, 300);
                }
            }
        });
        invoice_list.setAdapter(invoiceAdapter);
        invoicePresenter.getInvoicelist();

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.add_tv_invoice) {//点击添加发票
            // The popup and its callbacks are built on the first tap and reused afterwards.
            if (invoicePopu == null) {
                invoicePopu = new InvoicePopu(this);
                invoicePopu.setOnInvoiceCall(new InvoicePopu.InvoiceCall() {
                    @Override
                    public void onPersonal() {//个人发票
                        Intent intent = new Intent(InvoiceActivity.this, PersonalInvoiceActivity.class);
                        // No "type" extra is passed, so the editor sets its result on success and
                        // this screen can reload.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onVAT() {//增值发票
                        Intent intent = new Intent(InvoiceActivity.this, BusinessInvoiceActivity.class);
                        startActivityForResult(intent, 300);
                    }
                });
            }
            invoicePopu.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check pairs an editor's request code with the result it sets on success: personal
        // 100 with 200, and business 300 with 400. Any other pair, or a null Intent, leaves the
        // list unchanged.
        if (data != null) {
            if (requestCode == 100 && resultCode == 200) {
                if (invoicePresenter != null) {
                    invoicePresenter.getInvoicelist();
                }
            } else if (requestCode == 300 && resultCode == 400) {
                if (invoicePresenter != null) {
                    invoicePresenter.getInvoicelist();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invoicePresenter.deletrin();
        invoicePopu = null;
    }
}
