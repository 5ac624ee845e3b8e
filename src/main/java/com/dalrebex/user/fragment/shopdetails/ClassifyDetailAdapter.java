/*
 * Draws one product row per RightBean in a shop category list. convert chooses price labels,
 * badges and cart controls from the item's award rate and activity type. It shows the cart
 * quantity kept in shopMap under the item's sim_id and passes plus and minus taps to
 * ClassifyShopCartLinener, leaving the map itself unchanged. Tapping the row opens
 * GoodDetailActivity with a GoodsBean built from the item. Counts change on screen only after the
 * owner passes an updated map through setShopMap, which redraws every row. dateProcessing turns
 * activity and target prices into a discount figure, and jumpShow builds an intent from the item's
 * aix redirect fields.
 */
package com.dalrebex.user.fragment.shopdetails;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.entity.StoreGoodBean;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.lxj.xpopup.XPopup;

import java.text.DecimalFormat;
import java.util.HashMap;

public class ClassifyDetailAdapter extends BaseQuickAdapter<RightBean, BaseViewHolder> {

    /**
     * When null, plus and minus taps do nothing.
     */
    ClassifyShopCartLinener classifyShopCartLinener;
    /**
     * Keyed by sim_id; a missing key or a count of zero hides the minus button and the count.
     */
    public HashMap<String, StoreGoodBean.ItemsBean> shopMap = new HashMap<>();

    /**
     * Holds the caller's map by reference and redraws all rows.
     */
    public void setShopMap(HashMap<String, StoreGoodBean.ItemsBean> shopMap) {
        this.shopMap = shopMap;
        notifyDataSetChanged();
    }

    public void setClassifyShopCartLinener(ClassifyShopCartLinener classifyShopCartLinener) {
        this.classifyShopCartLinener = classifyShopCartLinener;
    }

    public ClassifyDetailAdapter() {
        super(R.layout.item_classify_detail);
    }

    /**
     * Every callback is empty, so share completion, cancel and error are all ignored.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform arg0, int errorCode, Throwable arg2) {
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        }

        @Override
        public void onCancel(Platform arg0, int errorCode) {
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, final RightBean item) {
        // The row's content view is the tap target that opens the product detail.
        RelativeLayout lay_cartheader = helper.getView(R.id.content);
        final TextView txtShopName = helper.getView(R.id.txtShopName);
        TextView txtShopAmount = helper.getView(R.id.txtShopAmount);
        TextView txtShopPiece = helper.getView(R.id.txtShopPiece);
        TextView txtShopMoney = helper.getView(R.id.txtShopMoney);
        TextView txtShopRealMoney = helper.getView(R.id.txtShopRealMoney);
        TextView txtShopNumber = helper.getView(R.id.txtShopNumber);
        ImageView imgReduce = helper.getView(R.id.imgReduce);
        ImageView imgPlus = helper.getView(R.id.imgPlus);
        TextView xianzhi = helper.getView(R.id.xianzhi);
        LinearLayout layoutPlus = helper.getView(R.id.layout_Plus);
        RelativeLayout classifyChoose = helper.getView(R.id.classify_choose);
        ImageView imgShopLeft = helper.getView(R.id.imgShopLeft);
        ImageView buhuozhong = helper.getView(R.id.buhuozhong);
        TextView itemActivity = helper.getView(R.id.item_activity);
        TextView lijiqianggou = helper.getView(R.id.lijiqianggou);
        TextView yuanjia = helper.getView(R.id.yuanjia);
        TextView tuiguang = helper.getView(R.id.tuiguang);

        // Rows are recycled, so each flag and label is reset here and set again below. The
        // out-of-stock mark comes back only when stock is empty.
        buhuozhong.setVisibility(View.GONE);
        // A positive award rate marks a distribution product: cart controls and badge are hidden,
        // and the sale price and share earning are shown. A non-numeric rate throws
        // NumberFormatException.
        if (!StringUtils.isEmpty(item.getAward_rate()) && Double.parseDouble(item.getAward_rate()) > 0) {
            //分销商品
            classifyChoose.setVisibility(View.GONE);
            itemActivity.setVisibility(View.GONE);
            yuanjia.setVisibility(View.VISIBLE);
            tuiguang.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getAward_rate()) && !StringUtils.isEmpty(item.getSim_target_price())) {
                // The earning is award rate times target price passed to Arith.round with scale 2;
                // a rate of 0.1 on a price of 59.9 gives 5.99, shown as "分享赚 ¥5.99".
                tuiguang.setText("分享赚 ¥" + Arith.round(Arith.mul(item.getAward_rate(), item.getSim_target_price()), 2));
            }
            yuanjia.setText("售价：¥ " + (StringUtils.isEmpty(item.getSim_target_price()) ? "0" : item.getSim_target_price()));
        } else {
            //非分销商品
            classifyChoose.setVisibility(View.VISIBLE);
            itemActivity.setVisibility(View.VISIBLE);
            yuanjia.setVisibility(View.GONE);
            tuiguang.setVisibility(View.GONE);
        }
        // An empty sale count shows as zero sold.
        txtShopPiece.setText(StringUtils.isEmpty(item.getSale_count()) ? "月售0件" : "月售" + item.getSale_count() + "件");
        txtShopMoney.setText("¥" + (StringUtils.isEmpty(item.getSim_target_price()) ? "0" : item.getSim_target_price()));
        // The purchase limit shows only when the value parses to a positive number, and then it
        // shows as given.
        if (!StringUtils.isEmpty(item.getSim_favorite_count()) && Double.parseDouble(item.getSim_favorite_count()) > 0) {
            xianzhi.setVisibility(View.VISIBLE);
            xianzhi.setText("限购" + item.getSim_favorite_count() + "件");
        } else {
            xianzhi.setVisibility(View.GONE);
        }
        // The struck-through original price stays hidden unless a group-buy or flash-sale branch
        // below shows it.
        txtShopRealMoney.setVisibility(View.GONE);
        // Attached to every row, but only activity type "2" opens the gift popup.
        itemActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(item.getActivity_type())) {
                    if (item.getActivity_type().equals("2")) {
                        new XPopup.Builder(mContext).asCustom(new GivePopupView(mContext, item)).show();
                    }
                }
            }
        });
        // The buy-now label shows only for activity type "1".
        lijiqianggou.setVisibility(View.GONE);
        // Any non-empty activity type shows the badge again, even for distribution products hidden
        // above. A type other than "1", "2" or "3" keeps the badge's earlier text and background.
        if (!StringUtils.isEmpty(item.getActivity_type())) {
            itemActivity.setVisibility(View.VISIBLE);
            switch (item.getActivity_type()) {
                case "1": //拼团
                    // Group buy hides the cart controls and badge and takes its price from the
                    // first pink_data entry, showing ¥0.00 when that price is empty.
                    layoutPlus.setVisibility(View.GONE);
                    itemActivity.setVisibility(View.GONE);
                    if (item.getPink_data() != null && item.getPink_data().size() > 0) {
                        txtShopMoney.setText(StringUtils.isEmpty(item.getPink_data().get(0).coa_price) ? "¥0.00" : "¥" + item.getPink_data().get(0).coa_price);
                    }

                    txtShopRealMoney.setVisibility(View.VISIBLE);
                    // setFlags replaces all paint flags, and the paint keeps them across
                    // recycling; this view stays hidden for other types, so the lasting
                    // strike-through does not show there.
                    txtShopRealMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    txtShopRealMoney.setText("¥" + item.getSim_target_price());
                    lijiqianggou.setVisibility(View.VISIBLE);

                    break;
                case "2": //赠品
                    layoutPlus.setVisibility(View.VISIBLE);
                    itemActivity.setText("赠品");
                    itemActivity.setBackgroundResource(R.drawable.youhui_zengpin);
                    break;
                case "3": //秒杀
                    // Flash sale shows the activity price with the target price struck through
                    // beside it.
                    txtShopMoney.setText("¥" + item.getActivity_price());
                    txtShopRealMoney.setVisibility(View.VISIBLE);
                    // 中划线
                    txtShopRealMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    txtShopRealMoney.setText("¥" + item.getSim_target_price());
                    layoutPlus.setVisibility(View.VISIBLE);
                    // The sub type picks badge text and background; an unknown sub type leaves the
                    // earlier badge content.
                    if (!StringUtils.isEmpty(item.getActivity_sub_type())) {
                        switch (item.getActivity_sub_type()) {
                            case "1":   //直降
                                // A price of 45 against 50 gives "直降 9折".
                                itemActivity.setText("直降 " + dateProcessing(item) + "折");
                                itemActivity.setBackgroundResource(R.drawable.youhui_zhijiang);
                                break;
                            case "2":   //新人享受
                                itemActivity.setText("新人专享 " + dateProcessing(item) + "折");
                                itemActivity.setBackgroundResource(R.drawable.youhui_xinren);
                                break;
                            case "3":   //秒杀
                                itemActivity.setText("秒杀 " + dateProcessing(item) + "折");
                                itemActivity.setBackgroundResource(R.drawable.youhui_miaosha);
                                break;
                        }
                    }
                    break;
            }
        } else {
            layoutPlus.setVisibility(View.VISIBLE);
            itemActivity.setVisibility(View.GONE);
        }
        ImageLoadUitl.bind(imgShopLeft, item.getSim_photo(), R.drawable.fales_asd);
        txtShopName.setText(StringUtils.isEmpty(item.getSim_name()) ? "" : item.getSim_name());
        // Appending "" shows a null count as "null".
        txtShopAmount.setText(item.getSim_product_count() + "");
        // Only an empty count or exactly "0" marks the item as out of stock; "0.0" does not match.
        if (StringUtils.isEmpty(item.getSim_product_count()) || item.getSim_product_count().equals("0")) {
            buhuozhong.setVisibility(View.VISIBLE);
        } else {
            buhuozhong.setVisibility(View.GONE);
        }
        // Integer.valueOf throws on a non-integer sct_number.
        if (shopMap.get(item.getSim_id()) != null) {
            StoreGoodBean.ItemsBean itemsBean = shopMap.get(item.getSim_id());
            if (Integer.valueOf(itemsBean.getSct_number()) > 0) {
                txtShopNumber.setText(itemsBean.getSct_number());
                imgReduce.setVisibility(View.VISIBLE);
                txtShopNumber.setVisibility(View.VISIBLE);
            } else {
                imgReduce.setVisibility(View.GONE);
                txtShopNumber.setVisibility(View.GONE);
                // Resetting to "0" keeps a recycled row from showing the count of the product it
                // showed before.
                txtShopNumber.setText("0");
            }
        } else {
            imgReduce.setVisibility(View.GONE);
            txtShopNumber.setVisibility(View.GONE);
            txtShopNumber.setText("0");
        }
        // Minus goes to classifyPlumShopSelect and plus to classifyAddShopSelect; the listener
        // changes the cart and must hand back a new map for the count to update.
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyShopCartLinener != null) {
                    classifyShopCartLinener.classifyPlumShopSelect(item);
                }
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyShopCartLinener != null) {
                    classifyShopCartLinener.classifyAddShopSelect(item);
                }
            }
        });
        // The detail screen gets a GoodsBean under the "data" extra, with the shop id as dsp_id
        // and an empty description.
        lay_cartheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setSim_desc_content("");
                goodsBean.setDsp_id(item.getSim_shop_id());
                goodsBean.setSim_name(item.getSim_name());
                goodsBean.setSim_photo(item.getSim_photo());
                goodsBean.setSim_id(item.getSim_id());
                goodsBean.setIsAwardGoods(item.getIsAwardGoods());
                intent.putExtra("data", goodsBean);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Activity price divided by target price times ten, kept to one decimal and with ".0" removed:
     * 45 and 50 give 9.0, shown as "9", while 44 and 50 give "8.8". DecimalFormat rounds half-even
     * by default. Empty or non-numeric prices throw NumberFormatException, and a zero target price
     * produces an infinite or NaN result that DecimalFormat prints as its matching symbol.
     */
    public static String dateProcessing(RightBean item) {
        String val = "";
        String price = item.getActivity_price();
        String oldPrice = item.getSim_target_price();
        float newPrice = Float.parseFloat(price);
        float price2 = Float.parseFloat(oldPrice);
        float val1 = newPrice / price2 * 10;
        val = new DecimalFormat("0.0").format(val1);

        return val.replace(".0", "");
    }


    /**
     * Chooses the target from aix_way: "url" opens ShowActivity, "content" opens
     * AdvertisingActivity and "detail" opens GoodDetailActivity. Any other value returns null, and
     * a null aix_way throws.
     */
    protected Intent jumpShow(RightBean item) {
        Intent intent = null;
        String aixRedirectWay = item.getAix_way();
        if (aixRedirectWay.equals("url")) {
            intent = new Intent(mContext, ShowActivity.class);
            HashMap<String, String> InputData = new HashMap<String, String>();
            // The URL gets a trailing "?" and an empty parameter map before
            // StringUtil.setWebWeiwUrl builds the final address.
            String data = item.getAix_url() + "?";
            intent.putExtra("url", StringUtil.setWebWeiwUrl(data, InputData));
        } else if (aixRedirectWay.equals("content")) {
            intent = new Intent(mContext, AdvertisingActivity.class);
            intent.putExtra("data", item.getAix_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", item.getAix_create_time());
        } else if (aixRedirectWay.equals("detail")) {
            intent = new Intent(mContext, GoodDetailActivity.class);
            // Only sim_id is filled from aix_product_id; the other fields are set to empty
            // strings.
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id("");
            goodsBean.setSim_name("");
            goodsBean.setSim_photo("");
            goodsBean.setSim_id(item.getAix_product_id());
            intent.putExtra("data", goodsBean);
        }
        return intent;

    }

    /**
     * Implemented by the owner of the cart; the adapter calls these from plus and minus taps and
     * does not change counts itself.
     */
    public interface ClassifyShopCartLinener {
        void classifyAddShopSelect(RightBean item);

        void classifyPlumShopSelect(RightBean item);
    }

}
