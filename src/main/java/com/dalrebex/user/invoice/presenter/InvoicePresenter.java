/*
 * Loads and soft-deletes the current user's invoices and keeps an InvoiceAdapter in step with the
 * server. setListAdapter creates the adapter, getInvoicelist fills it from the list API, and
 * setdeleteinc removes a row after the server accepts an update that sets inc_stt to 0. Every
 * request sends UserCenter's ccr_id as inc_order_id, and every failure only shows the message as a
 * toast.
 */
package com.dalrebex.user.invoice.presenter;

import android.content.Context;

import com.dalrebex.user.adapter.InvoiceAdapter;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.bean.InvoiceBeasBean;
import com.dalrebex.user.logsystem.LogInModel;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvoicePresenter {

    private Context context;
    private LogInModel logInModel;
    private InvoiceAdapter invoiceAdapter;

    public InvoicePresenter() {
    }

    public InvoicePresenter(Context context) {
        this.context = context;
        logInModel=new LogInModel();
    }

    /**
     * setListAdapter must run before the reply arrives, because the success handler uses
     * invoiceAdapter without a null check.
     */
    public void getInvoicelist() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("inc_order_id", UserCenter.getCcr_id());
        logInModel.CodeNumber(stringMap, "com.api.user.invoince.list", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                Gson gson=new Gson();
                InvoiceBeasBean invoiceBean=gson.fromJson(s,InvoiceBeasBean.class);
                ArrayList<InvoiceBean.InvoiceItemBean>invoicelist=invoiceBean.getData().getItem();
                // A null or empty list leaves the adapter's current rows unchanged instead of
                // clearing them.
                if (invoicelist!=null&&(invoicelist.size()>0)){
                    invoiceAdapter.setArraylist(invoicelist);
                    invoiceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void loadFailure(String msg) {
                ToastUtils.showToast(context,msg);
            }
        });
    }

    public InvoiceAdapter setListAdapter() {
        invoiceAdapter=new InvoiceAdapter(context);
        return invoiceAdapter;
    }

    /**
     * Deletion is an update request for the item's inc_id with inc_stt set to 0, not a separate
     * delete API.
     */
    public void setdeleteinc(InvoiceBean.InvoiceItemBean invoiceItemBeans, int post){
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id",invoiceItemBeans.getInc_id());//inc_id--- 编号
        stringMap.put("inc_order_id", UserCenter.getCcr_id());
        stringMap.put("inc_stt","0");//inc_stt--- 状态 0删除

        logInModel.CodeNumber(stringMap, "com.api.user.invoince.update", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {

                ToastUtils.showToast(context,"删除成功");
                if (invoiceAdapter!=null){
                    // The row is looked up by its item when the reply arrives; it is
                    // removed locally only after the server confirms.
                    invoiceAdapter.getArraylist().remove(invoiceItemBeans);
                    invoiceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void loadFailure(String msg) {

                ToastUtils.showToast(context,msg);
            }
        });
    }

    /**
     * Clears the adapter and model; no request may start afterwards, since each one calls the
     * model.
     */
    public void deletrin(){
        invoiceAdapter=null;
        logInModel=null;
    }

}
