/*
 * Binds promotion items to item_excitation rows through BaseQuickAdapter, which calls convert for
 * each item it shows. Each row gets a name, a shop, a coupon summary, a promotion amount derived
 * from two rates and the target price, the price, and an image loaded with Glide. The shop area
 * opens the store screen. The share button passes a ShareModel's applet fields to ShareApplets and
 * then fires the adapter's listener against the ShareSDK platform named Wechat.
 */
package com.dalrebex.user.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.ExcitationBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ShareApplets;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.StringUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;

public class ExcitationAdapter extends BaseQuickAdapter<ExcitationBean.ExcitationModel, BaseViewHolder> {
    public ExcitationAdapter() {
        super(R.layout.item_excitation);
    }

    private ShareSort shareSort;

    @Override
    protected void convert(BaseViewHolder helper, final ExcitationBean.ExcitationModel item) {
        // Prefixing "" turns a null field into the text "null" rather than throwing.
        helper.setText(R.id.excitation_name, ""+item.sim_name);
        helper.setText(R.id.excitation_storename, ""+item.shop_name);
        String couponstr="";
        // Builds one summary line from every coupon, each entry followed by three spaces.
        if(item.sim_coupons!=null&&item.sim_coupons.size()>0)
            for (int i=0;i<item.sim_coupons.size();i++){
                if(item.sim_coupons.get(i).cpr_value_type.equals("2")){
                    couponstr+="满"+item.sim_coupons.get(i).cpr_full+"减"+item.sim_coupons.get(i).cpr_cash+"   ";
                }else if(item.sim_coupons.get(i).cpr_value_type.equals("1")){
                    couponstr+="¥"+item.sim_coupons.get(i).cpr_cash+"   ";
                }else if(item.sim_coupons.get(i).cpr_value_type.equals("0")){
                    // The discount rate is scaled to tenths: "0.85" gives round(85.0)/10.0 = 8.5,
                    // so "8.5折", and "0.8" gives "8.0折". Entries of any other type add nothing.
                    couponstr+=Math.round(Double.valueOf(item.sim_coupons.get(i).cpr_cash)*100.0)/10.0+"折   ";
                }
            }

        // An empty summary hides the coupon layout. That happens when there are no coupons or only
        // coupons of unknown types.
        if(StringUtils.isEmpty(couponstr)){
            helper.getView(R.id.excitation_coupon_layout).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.excitation_coupon_layout).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.excitation_coupon, ""+couponstr);

        // The promotion amount is shown only when both rates and the target price are present.
        // Arith.add combines the two rates, its result is turned into a string, and Arith.mul
        // applies it to the target price before format.
        if(!StringUtils.isEmpty(item.sim_first_rate)&&!StringUtils.isEmpty(item.sim_second_rate)&&!StringUtils.isEmpty(item.sim_target_price))
            helper.setText(R.id.excitation_tuiguang, ""+format(Arith.mul(""+(Arith.add(item.sim_first_rate,item.sim_second_rate)),item.sim_target_price)));
        else
            helper.setText(R.id.excitation_tuiguang, "");
        helper.setText(R.id.excitation_price, "售价：¥"+item.sim_target_price);
        Glide.with(mContext).load(item.sim_photo).into((ImageView) helper.getView(R.id.excitation_img));

        // Listeners are set on every convert call, so each one captures the current item.
        helper.getView(R.id.excitation_store_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id", item.sim_shop_id);
                mContext.startActivity(intent);
            }
        });
        //分享
        helper.getView(R.id.excitation_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel=new ShareModel();
                shareModel.setTitle("云栖酒馆");
                shareModel.setImageUrl(item.sim_photo);
                shareModel.setText("你能想到的好酒,都在云栖酒馆。云栖酒馆作为专业的酒类销售平台,汇聚名品好酒,特供自营美酒,为用户 提供品类丰富的美酒佳酿。专享各大酒厂、酒企业直供货源,独创品牌白酒——松岩·酱香白酒;澳洲自营酒庄大师 酿造,独创品牌红酒——松岩·西拉葡萄酒。云栖酒馆让美酒无国界,让名酒跨地域,满足所有消费者的品酒需求");
                shareModel.setUrl(StringUtil.getCommShareUrl(item.sim_id));

                shareModel.setNameApplets(item.sim_name);
                shareModel.setUrlApplets(StringUtil.getAppletsShareurl("product",item.sim_id));
                shareModel.setApplets(true);
                // bind4 receives the image url, applet name, path url, applet url and applet data
                // read back from the model.
                ShareApplets shareApplets = new ShareApplets(mContext);
                shareApplets.bind4(shareModel.getImageUrl(),shareModel.getNameApplets(),shareModel.getPathurlApplets(),shareModel.getUrlApplets(),shareModel.getDataApplets());
                Platform platformWx = ShareSDK.getPlatform("Wechat");
                // The listener field is initialized at construction, so this branch runs. It
                // attaches the listener and calls its onComplete directly with code 0 and an empty
                // map.
                if (platformActionListener != null) {
                    platformWx.setPlatformActionListener(platformActionListener);
                    platformActionListener.onComplete(platformWx, 0, new HashMap<String, Object>());
                }
            }
        });


    }


    /**
     * Shared by every row's share button. All three callbacks have empty bodies.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    /**
     * Keeps at most two fraction digits, rounds half-up and uses no grouping separators: 3.14159
     * gives "3.14" and 1234.5 gives "1234.5". It uses the default locale, so the decimal separator
     * follows the device settings.
     */
    public static String format(double value) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        //设置舍入模式
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setGroupingUsed(false);
        return nf.format(value);
    }
}
