/*
 * Builds invoice maps keyed by the server's inc_* names and sends them through
 * LogInModel.CodeNumbernew to the invoice add or update API, always adding UserCenter's ccr_id as
 * inc_order_id. The personal forms (setSave, setSaveupd) first require title, mobile and bank
 * number to be non-empty. The company forms (addbusInc, putbusInc) send whatever they are given.
 * Every success shows a toast and calls InvoiceCleView.onSuccess, and every failure toasts the
 * returned message. After delete the presenter holds no model, so no request method may run.
 */
package com.dalrebex.user.invoice.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dalrebex.user.logsystem.LogInModel;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.HashMap;
import java.util.Map;

public class InvoicAddPresenter {

    private Context context;
    /**
     * Set only by the two-argument constructor; an instance made with the no-argument constructor
     * has a null model and context and cannot send requests.
     */
    private LogInModel logInModel;
    private InvoiceCleView invoiceCleView;

    public InvoicAddPresenter() {
    }

    public InvoicAddPresenter(Context context, InvoiceCleView invoiceCleView) {
        this.context=context;
        logInModel=new LogInModel();
        this.invoiceCleView=invoiceCleView;
    }

    /**
     * 个人发票
     * @param title
     * @param mobile
     * @param bankNo
     * @param type
     */

    public void setSave(String title, String mobile, String bankNo, String type){
        // Type is not checked, so a null or empty type still reaches the server; an empty title,
        // mobile or bank number stops here with a toast and no network call.
        if (TextUtils.isEmpty(title)||TextUtils.isEmpty(mobile)||TextUtils.isEmpty(bankNo)){
            ToastUtils.showToast(context,"请输入正确的信息");
            return;
        }
        Map<String,String>stringStringMap=new HashMap<>();
        stringStringMap.put("inc_type",type);//inc_type--- 发票类型
        stringStringMap.put("inc_title",title);//inc_title--- 抬头
        stringStringMap.put("inc_reg_mobile",mobile);
        stringStringMap.put("inc_bankno",bankNo);
        // inc_order_id is filled from UserCenter.getCcr_id, not from an argument, so the invoice
        // is tied to whatever ccr_id UserCenter holds at call time.
        stringStringMap.put("inc_order_id", UserCenter.getCcr_id());
        logInModel.CodeNumbernew(stringStringMap, "com.api.user.invoince.add", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                ToastUtils.showToast(context,"保存成功");
                // delete may have cleared the view while the request was in flight, so it is
                // checked before use.
                if (invoiceCleView != null) {
                    invoiceCleView.onSuccess();
                }
            }

            @Override
            public void loadFailure(String msg) {
                ToastUtils.showToast(context,msg);
            }
        });
    }

    /**
     * Same validation and fields as setSave plus incId, and it goes to the update API instead of
     * add.
     */
    public void setSaveupd(String title, String mobile, String bankNo, String type, String incId){
        if (TextUtils.isEmpty(title)||TextUtils.isEmpty(mobile)||TextUtils.isEmpty(bankNo)){
            ToastUtils.showToast(context,"请输入正确的信息");
            return;
        }
        Map<String,String>stringStringMap=new HashMap<>();
        // The key sent is id; the list screen reads the same number from an item's getInc_id.
        stringStringMap.put("id",incId);//inc_id--- 编号
        stringStringMap.put("inc_type",type);//inc_type--- 发票类型
        stringStringMap.put("inc_title",title);//inc_title--- 抬头
        stringStringMap.put("inc_reg_mobile",mobile);
        stringStringMap.put("inc_bankno",bankNo);
        stringStringMap.put("inc_order_id", UserCenter.getCcr_id());
        logInModel.CodeNumbernew(stringStringMap, "com.api.user.invoince.update", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                ToastUtils.showToast(context,"修改成功");

                if (invoiceCleView != null) {
                    invoiceCleView.onSuccess();
                }
            }

            @Override
            public void loadFailure(String msg) {

                ToastUtils.showToast(context,msg);
            }
        });
    }

    /**
     * Nulls the model and view; every request method calls the model, so none may be called after
     * this.
     */
    public void delete(){
        logInModel=null;
        invoiceCleView=null;
    }

    /**
     * 单位发票
     */

    public void addbusInc(String inc_title,String inc_reg_mobile,String displayAddress,String inc_reg_addrss
            ,String inc_nbr_code,String inc_open_bank,String inc_bankno,String inc_type){
        // No field is checked here, so null or empty values go into the map as they are; HashMap
        // accepts null values.
        Map<String,String>stringStringMap=new HashMap<>();
        stringStringMap.put("inc_order_id", UserCenter.getCcr_id());
        stringStringMap.put("inc_type",inc_type);//inc_type--- 类型
        stringStringMap.put("inc_title",inc_title);//发票抬头
        // The title is sent twice, so inc_title and inc_company_name always carry the same text.
        stringStringMap.put("inc_company_name",inc_title);//单位名称
        stringStringMap.put("inc_nbr_code",inc_nbr_code);//纳税人识别号
        stringStringMap.put("inc_reg_addrss",inc_reg_addrss);//inc_reg_addrss--- 注册地址
        stringStringMap.put("inc_reg_mobile",inc_reg_mobile);//注册电话
        stringStringMap.put("inc_open_bank",inc_open_bank);//开户银行
        stringStringMap.put("inc_bankno",inc_bankno);//银行账号
        logInModel.CodeNumbernew(stringStringMap, "com.api.user.invoince.add", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                ToastUtils.showToast(context,"保存成功");
                // The view is used without a null check, so delete must not have run before this
                // reply arrives.
                invoiceCleView.onSuccess();
            }

            @Override
            public void loadFailure(String msg) {
                ToastUtils.showToast(context,msg);
            }
        });
    }

    /**
     * Update form of addbusInc, but with a different parameter order and incId last, so callers
     * must match each signature on its own.
     */
    public void putbusInc(String inc_title,String inc_reg_mobile,String inc_reg_addrss,String inc_nbr_code
            ,String inc_open_bank,String inc_bankno,String inc_type,String incId){

        // Builds the same company map as addbusInc plus id, and posts it to the update API.
        Map<String,String>stringStringMap=new HashMap<>();
        stringStringMap.put("inc_order_id", UserCenter.getCcr_id());
        stringStringMap.put("inc_type",inc_type);//inc_type--- 类型
        stringStringMap.put("inc_title",inc_title);//inc_title--- 抬头
        stringStringMap.put("inc_company_name",inc_title);//inc_company_name--- 单位名称
        stringStringMap.put("inc_nbr_code",inc_nbr_code);//inc_nbr_code--- 纳税人识别号
        stringStringMap.put("inc_reg_addrss",inc_reg_addrss);//inc_reg_addrss--- 注册地址
        stringStringMap.put("inc_reg_mobile",inc_reg_mobile);//注册电话
        stringStringMap.put("inc_open_bank",inc_open_bank);//开户银行
        stringStringMap.put("inc_bankno",inc_bankno);//银行账号
        stringStringMap.put("id",incId);

        logInModel.CodeNumbernew(stringStringMap, "com.api.user.invoince.update", new LogRequestListener() {
            @Override
            public void loadSuccess(String s) {
                ToastUtils.showToast(context,"修改成功");
                // As in addbusInc, the view must still be set when this reply comes back.
                invoiceCleView.onSuccess();
            }

            @Override
            public void loadFailure(String msg) {
                ToastUtils.showToast(context,msg);
            }
        });
    }

}
