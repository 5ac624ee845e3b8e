/*
 * Runs a bill-payment screen for one shop, where part of the total can get the shop's discount.
 * When the view is built it sets up two decimal input fields and asks the server for the shop's
 * discount rule. Each change to either field recalculates the reduction and the amount to pay
 * through calculatePrice. The iv_select tag records whether the discount is on. It controls
 * whether the discount-amount field can be edited and sets the is_discount flag sent when the
 * confirm button creates an order. onSuccess tells the two server replies apart by request name; a
 * created order opens the payment screen and closes this one.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.PayOrderActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.OfferPayBean;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.MyRefreshLayout;
import com.google.gson.Gson;

public class OfferpayFragment extends BaseHttpFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,MyRefreshLayout.OnLoadListener  {
    /**
     * Must be set through setShop_id before onCreateView, because the discount lookup started
     * there sends it, and order creation sends it again later.
     */
    private String shop_id;

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public String getShpo_id() {
        return shop_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before calling the base method, whose returned view is then
        // searched for every widget below.
        setLayoutId(R.layout.offer_pay_please);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view,inflater, R.id.container);
        initMiddleTitle("买单");
        initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the discount lookup has filled fromJson with at least one
                // item.
                if (fromJson==null||fromJson.getItems()==null||fromJson.getItems().size()<1){
                    return;
                }
                OfferPayBean.DiscountInformation discountInformation = fromJson.getItems().get(0);

                Intent intent =new Intent(getActivity(),ShowActivity.class);
                // The explanation page gets the first item's discount and its pay time and date
                // window as query parameters, joined as plain text without encoding.
                intent.putExtra("url","http://admin.shop.example/payexplain.html"+"?discount="+discountInformation.getDsp_dc_discount()+"&paystarttime="+discountInformation.getDsp_dc_paystarttime()+"&payendtime="
                        +discountInformation.getDsp_dc_payendtime()+"&paystartdate="+discountInformation.getDsp_dc_starttime()+"&payenddate="+discountInformation.getDsp_dc_endtime());
                startActivity(intent);
            }
        }, "优惠买单说明");

        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        money_zhi =view.findViewById(R.id.money_zhi_dazhe);
        money_zhi_zongjiner =view.findViewById(R.id.money_zhi_zongjiner);
        // Both fields get a decimal number keyboard, and the watchers below also limit input to
        // two decimal places.
        money_zhi.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        money_zhi_zongjiner.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_countext = view.findViewById(R.id.tv_countext);
        discount_name = view.findViewById(R.id.discount_name);//折扣
        reduction_name = view.findViewById(R.id.reduction_name);//减免
        tv_actual_amount = view.findViewById(R.id.tv_actual_amount);//实际金额
        loginin_Offer = view.findViewById(R.id.loginin_Offer);//确认支付
        iv_select =view.findViewById(R.id.iv_select);//选择
        // The tag starts as true, so discount mode is on at first. onClick casts it to Boolean, so
        // it must always hold a Boolean.
        iv_select.setTag(true);
        iv_select.setOnClickListener(this);
        loginin_Offer.setOnClickListener(this);
        // The confirm button is passed as actual_amount, so that parameter inside initr is the
        // button and not the payable-amount label.
        initr(money_zhi,reduction_name,loginin_Offer,tv_actual_amount);
        initrtotal(money_zhi_zongjiner);
        // The discount rule arrives later in onSuccess; until then dsp_dc_discount is null.
        geDetail(getShpo_id());
        return view;
    }
    private void initrtotal(final EditText money_zhi_zongjiner) {
        money_zhi_zongjiner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals. For example, "12.345" has length 6 and its dot at
                // index 2, so 6-1-2=3 is more than 2 and the text becomes "12.34" with the cursor
                // at the end. setText runs this watcher again, and the shorter text then passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        money_zhi_zongjiner.setText(s);
                        money_zhi_zongjiner.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." is turned into "0.",
                // with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    money_zhi_zongjiner.setText(s);
                    money_zhi_zongjiner.setSelection(2);
                }

                // A leading zero followed by anything except a dot, such as "05", is cut back to
                // "0". So "0.5" is kept, but whole numbers never start with zero.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        money_zhi_zongjiner.setText(s.subSequence(0, 1));
                        money_zhi_zongjiner.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //计算实际金额和减额
                if (TextUtils.isEmpty(money_zhi_zongjiner.getText().toString())) {
                    loginin_Offer.setText("¥：0.00元");
                    reduction_name.setText("0.00元");
                    tv_actual_amount.setText("0.00元");
                } else {
                    calculatePrice();
                }
            }
        });
    }
    private void initr(final EditText money_zhi, final TextView reduction_name, final TextView actual_amount, final TextView tv_actual_amount) {
        money_zhi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same two-decimal, lone-dot and leading-zero rules as the total
                // field's watcher.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        money_zhi.setText(s);
                        money_zhi.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    money_zhi.setText(s);
                    money_zhi.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        money_zhi.setText(s.subSequence(0, 1));
                        money_zhi.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                    // With no discount amount, the reduction shows zero and the payable label and
                    // button show the total rounded to two places. If the total is empty too,
                    // those two labels keep their previous text.
                    String discountText = money_zhi.getText().toString();
                    if (TextUtils.isEmpty(discountText)||discountText==null){
                        reduction_name.setText("- ¥ 0.00");
                        if (!TextUtils.isEmpty( money_zhi_zongjiner.getText().toString())) {
                            actual_amount.setText("¥ " + Arith.roundString1( money_zhi_zongjiner.getText().toString(),2)+"确认买单");
                            tv_actual_amount.setText("¥ " + Arith.roundString1( money_zhi_zongjiner.getText().toString(),2));
                        }
                    }else {
                        calculatePrice();
                    }
            }
        });
    }

    /**
     * Treats empty fields as "0". Arith.offerAmount acts here as a difference check: a negative
     * result for (total, discount) is reported as the discount amount being larger than the total.
     * In that case the discount field is cleared, which runs its watcher again, and the full total
     * is shown as payable. Otherwise Arith.calculateAmount applies the loaded discount rate to the
     * discount amount. The reduction is offerAmount of the discount amount and that value, and the
     * payable amount is offerAmount of the total and that reduction.
     */
    public  void calculatePrice(){
        String total = money_zhi_zongjiner.getText().toString();
        String sdiscount = money_zhi.getText().toString();
        if (total==null||TextUtils.isEmpty(total)){
            total="0";
        }
        if (sdiscount==null||TextUtils.isEmpty(sdiscount)){
            sdiscount="0";
        }
        double offerAmount = Arith.offerAmount(total,sdiscount);
        if (offerAmount<0){
            ToastUtil.showToast(getActivity(),"折扣金额不能大于总金额");
            money_zhi.setText("");
            reduction_name.setText("- ¥ 0.00");
            tv_actual_amount.setText("¥ " + Arith.roundString1( total,2));
            loginin_Offer.setText("¥ " + Arith.roundString1( total,2)+"确认买单");
            return;
        }else {
            if (sdiscount==null){
                return;
            }
            // Before the discount lookup succeeds, nothing is updated here, so the labels keep
            // whatever they showed last.
            if (dsp_dc_discount!=null) {
                double calculateAmount = Arith.calculateAmount(sdiscount, dsp_dc_discount);
                // offerAmount1 equals the reduction shown on the next line; the payable label and
                // the button are both derived from it.
                double offerAmount1 = Arith.offerAmount(sdiscount, calculateAmount);
                //减额
               reduction_name.setText("-¥ " + Arith.offerAmount(sdiscount,calculateAmount));
               tv_actual_amount.setText("¥ " + Arith.offerAmount(total,offerAmount1));
               loginin_Offer.setText("¥" + Arith.offerAmount(total,offerAmount1)+"确认买单");
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }
    private TextView tv_countext;
    private TextView discount_name;
    private TextView reduction_name;
    private TextView tv_actual_amount;
    private TextView loginin_Offer;
    private EditText money_zhi;
    private EditText money_zhi_zongjiner;
    /**
     * Holds the parsed discount lookup; the right-title handler reads its first item.
     */
    private OfferPayBean fromJson;
    /**
     * Holds the first item's discount rate as a string. It is shown rounded to one decimal and
     * sent with order creation.
     */
    private String dsp_dc_discount;
    private double offerAmount;
    private ImageView iv_select;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_select:
                // Turning the discount off makes the discount field unreachable by touch, clears
                // it, moves focus to the total, and shows the total as the amount to pay. Turning
                // it back on makes the field editable again and recalculates.
                if ((Boolean) iv_select.getTag()){
                    //不能编辑
                    money_zhi.setFocusableInTouchMode(false);
                    // Clearing the field runs its watcher right away, which sets "- ¥ 0.00"; the
                    // line after the image change then overwrites the reduction with "0.00元".
                    money_zhi.setText("");
                    money_zhi_zongjiner.setFocusableInTouchMode(true);
                    money_zhi_zongjiner.setFocusable(true);
                    money_zhi_zongjiner.requestFocus();
                    iv_select.setTag(false);
                    iv_select.setImageResource(R.drawable.check_offer_maey);
                    reduction_name.setText("0.00元");
                    //计算实际金额
                    if (TextUtils.isEmpty(money_zhi_zongjiner.getText().toString())) {
                        loginin_Offer.setText("¥：0.00元");
                    }else {
                        tv_actual_amount.setText("¥ " + Arith.roundString1( money_zhi_zongjiner.getText().toString(),2));
                        loginin_Offer.setText("¥" + Arith.roundString1( money_zhi_zongjiner.getText().toString(),2)+"确认买单");
                    }

                }else {
                    money_zhi.setFocusableInTouchMode(true);
                    money_zhi.setFocusable(true);
                    money_zhi.requestFocus();
                    iv_select.setTag(true);
                    iv_select.setImageResource(R.drawable.dhjsdzg_nagwxu_tuha);
                    calculatePrice();
                }
                break ;
            case    R.id.loginin_Offer:
                arr=1;
                // An empty total or a zero or negative rounded total blocks order creation.
                if (TextUtils.isEmpty(money_zhi_zongjiner.getText().toString())||Arith.roundString1( money_zhi_zongjiner.getText().toString(),2)<=0){
                    ToastUtil.showToast(getActivity(),"支付的金额不正确，请重新输入");
                  return;
                }
                //优惠支付
                if ((Boolean) iv_select.getTag()){
                    setOrderCreation(shop_id,money_zhi_zongjiner.getText().toString(),"1");
                }else {
                    setOrderCreation(shop_id,money_zhi_zongjiner.getText().toString(),"0");
                }
                break;
        }
    }

    int arr=0;

    @Override
    public void onSuccess(RequestParams r, ResultBody resultBody) {
        super.onSuccess(r, resultBody);
        // The biz names checked here match the names used by geDetail and setOrderCreation.
        if (r.getBiz().equals("com.api.v1.shop.discount.findShopDisCount")) {
            fromJson = new Gson().fromJson(resultBody.getData().toString(), OfferPayBean.class);
            // With no items, the labels keep their layout defaults and dsp_dc_discount stays null.
            if (fromJson.getItems() ==null||fromJson.getItems().size()==0){
                return;
            }
            OfferPayBean.DiscountInformation discountInformation = fromJson.getItems().get(0);
            dsp_dc_discount = discountInformation.getDsp_dc_discount();
            // The rate is rounded to one decimal and shown with the "折" suffix, both next to the
            // discount name and on its own.
            double roundString = Arith.roundString(dsp_dc_discount,1);
            tv_countext.setText(discountInformation.getDsp_dc_name()+""+roundString+"折");
            discount_name.setText(roundString+"折");
        }else if (r.getBiz().equals("com.api.v1.shop.discount.create")) {
            // The created order is tagged with its source label and shop id, then passed as "data"
            // with sor_id as a separate extra. The current activity then finishes.
            PayBean create = new Gson().fromJson(resultBody.getData().toString(), PayBean.class);
            Intent intent =new Intent(getActivity(), PayOrderActivity.class);
            create.setWhere_come_fromyou("优惠买单");
            create.setShop_id(shop_id);
            intent.putExtra("data", create);
             intent.putExtra("sor_id",create.getSor_id());
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Despite its name, product_id carries the shop id passed from onCreateView.
     */
    private void geDetail(String product_id){
        RequestParams r = new RequestParams("com.api.v1.shop.discount.findShopDisCount");
        r.addData("shop_id",product_id);
        httpReq(true,r);
    }


    /**
     * A progress dialog is shown before the request is sent. discharge falls back to "0" when the
     * discount field is empty, which is the case after discount mode is switched off, since
     * switching it off clears the field.
     */
    private void setOrderCreation(String shop_id,String charge,String isDiscount){
        RequestParams r = new RequestParams("com.api.v1.shop.discount.create");
        showProgress(getActivity(),"订单创建中");
        r.addData("shop_id",shop_id);
        r.addData("usr_id", UserCenter.getCcr_id());
        r.addData("charge",charge);
        r.addData("discount",dsp_dc_discount);
        r.addData("is_discount",isDiscount);
        if (TextUtils.isEmpty(money_zhi.getText().toString())){
            r.addData("discharge","0");
        }else {
            r.addData("discharge",money_zhi.getText().toString());
        }
        httpReq(true,r);
    }

}
