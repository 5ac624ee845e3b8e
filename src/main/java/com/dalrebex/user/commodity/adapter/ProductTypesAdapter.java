/*
 * Binds a RecyclerView of mixed store rows and picks one of two layouts from each MultipleItem's
 * item type: nearby-store rows are built from an itemsBean, and recommended-store rows from a
 * buyingDeliItmeBean. convert sends each row to setProductsFeatured or setShopRecommendation.
 * Those methods fill text, ratings and images, and attach click handlers that open the store page
 * or the goods page. A nearby row holds a nested promotion list whose expanded or collapsed state
 * is kept on its data bean and flipped through a full notifyDataSetChanged. A recommended row
 * shows up to three goods slots: setTextIsShow first clears every per-slot label and badge, then
 * the shop type picks which extra labels (struck-through original prices or 牛宝 badges from
 * createTextShow) are added.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.entity.ProductTypeBean;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.YouhuiAdapter;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.YouhuiBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.newhome.MultipleItem;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.view.NoScrollGridView;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ProductTypesAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    List<MultipleItem> multipleItems;
    /**
     * Fixed at construction: the width from UiUtils.setwidth, less 90dp converted to pixels, split
     * in three. For example, a 1080px width with 90dp equal to 270px gives (1080 - 270) / 3 = 270.
     */
    private final int setwidth;
    /**
     * The caller's Context, used for NearShopAdapter and createTextShow; the other calls here use
     * the base class's mContext.
     */
    private Context context;

    /**
     * Each item type is registered with its own layout; convert has a branch for each of the two
     * types registered here.
     */
    public ProductTypesAdapter(Context con, List<MultipleItem> multipleItems) {
        super(multipleItems);
        context = con;
        setwidth = (UiUtils.setwidth(context) - UiUtils.dp2px(90, context)) / 3;
        addItemType(MultipleItem.RECOMMENDER_NEARBY, R.layout.iten_home_near_shop_bg); // 产品类别
        addItemType(MultipleItem.SHOP_RECOMMENDER_NEARBY, R.layout.item_shop_recommendation_bg); // 商店类别
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Dispatch on item type; a type with no case binds nothing.
        switch (item.getItemType()) {
            case MultipleItem.RECOMMENDER_NEARBY:
                setProductsFeatured(helper, item);
                break;
            case MultipleItem.SHOP_RECOMMENDER_NEARBY:
                setShopRecommendation(helper, item);
                break;
        }
    }

    /**
     * 加载 附近商店
     *
     * @param helper
     * @param item
     */
    private void setProductsFeatured(BaseViewHolder helper, MultipleItem item) {
        // Source bean for the whole row. Its showMore flag holds the promotion list's expanded
        // state, so the state survives rebinds and holder recycling.
        final ProductTypeBean.ItemsBean nearbyStoreItmeBean = item.itemsBean;




        // Hidden first; the size check below decides whether the arrow is shown again.
        helper.getView(R.id.item_youhui_more).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_youhui_recyclerview);
        // A new layout manager and YouhuiAdapter are made on every bind, so the nested list keeps
        // nothing from a row previously bound to this holder.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ImageView item_youhui_more = (ImageView) helper.getView(R.id.item_youhui_more);
        // Full promotion list for the store, built with the "1" argument; the expanded state shows
        // this list as it is.
        final List<YouhuiBean> youhuiTuijianBeans = YouhuiBean.getYouhuiTuijianBean(nearbyStoreItmeBean, "1");
        List<YouhuiBean> beans = new ArrayList<>();
        final YouhuiAdapter youhuiAdapter = new YouhuiAdapter();

        recyclerView.setAdapter(youhuiAdapter);

        // The same list is fetched again and stripped of entries named "运\t\t费" or "优惠券". The
        // index runs backward so that remove(i) does not shift entries that are still to be
        // visited.
        List<YouhuiBean> youhuiBeans1 = YouhuiBean.getYouhuiTuijianBean(nearbyStoreItmeBean, "1");
        for (int i = youhuiBeans1.size()-1; i >= 0; i--) {
            if (youhuiBeans1.get(i).name.equals("运\t\t费") || youhuiBeans1.get(i).name.equals("优惠券")) {
                youhuiBeans1.remove(i);
            }
        }
        LogUtil.e("加载的数据youhuiBeans："+new Gson().toJson(youhuiBeans1));
        LogUtil.e("加载的数据大小："+(youhuiTuijianBeans.size()-youhuiBeans1.size()));
        // Defaults to the full list, so the collapsed view falls back to the same entries when the
        // size branch below is not taken.
        List<YouhuiBean> beans1 = youhuiTuijianBeans;
        if(youhuiTuijianBeans!=null && youhuiTuijianBeans.size()>0){
            // Collapsed length is 4 - (2 - d) = 2 + d, where d is the full list's size minus the
            // stripped list's size. Example: 6 entries with 1 stripped gives d = 1 and removeint =
            // 3, so the first three show and the arrow appears. With 3 entries and d = 1,
            // everything fits and the arrow stays hidden.
            int removeint = 4-(2-(youhuiTuijianBeans.size()-youhuiBeans1.size()));
            if(youhuiTuijianBeans.size() > removeint) {
                beans1 = youhuiTuijianBeans.subList(0, removeint);
                item_youhui_more.setVisibility(View.VISIBLE);
            }else {
                beans1 = youhuiTuijianBeans;
                item_youhui_more.setVisibility(View.GONE);
            }


        }

        LogUtil.e("加载的数据beans："+new Gson().toJson(beans1));
        // Expanded shows every entry with the up arrow; collapsed shows beans1 with the down
        // arrow.
        if (nearbyStoreItmeBean.isShowMore()) {
            item_youhui_more.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_shang));
            youhuiAdapter.setNewData(youhuiTuijianBeans);
        } else {
            item_youhui_more.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_xia));
            youhuiAdapter.setNewData(beans1);
        }


        // A click only flips the flag on the bean and refreshes the whole adapter; the rebind then
        // takes the other branch above and redraws this row.
        item_youhui_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nearbyStoreItmeBean.isShowMore()) {
                    nearbyStoreItmeBean.setShowMore(false);
                    notifyDataSetChanged();
                } else {
                    nearbyStoreItmeBean.setShowMore(true);
                    notifyDataSetChanged();
                }
            }
        });

        ImageView iv_shopiv = (ImageView) helper.getView(R.id.iv_shopiv);
        helper.setText(R.id.tv_shop_name, nearbyStoreItmeBean.getDsp_name());
        RatingBar ratingBarnew = (RatingBar) helper.getView(R.id.ratingBarnew);
        ratingBarnew.setRating(nearbyStoreItmeBean.getDsp_star());
        ImageLoadUitl.bind(iv_shopiv, nearbyStoreItmeBean.getFirst_photo(), R.drawable.fales_asd);

        // Distance gets a "km" suffix, and monthly sales get a "月销" prefix below.
        helper.setText(R.id.tv_distance, nearbyStoreItmeBean.getDistance() + "km");
        helper.setText(R.id.tv_per_capita, nearbyStoreItmeBean.getDsp_star() + "");
        helper.setText(R.id.tv_benefit, "月销" + nearbyStoreItmeBean.getSale_count());
        // An empty start-send amount or fee falls back to "0", e.g. "起送 ¥0元".
        helper.setText(R.id.tv_prize, "起送 ¥" + (StringUtils.isEmpty(nearbyStoreItmeBean.getDsp_start_send()) ? "0" : nearbyStoreItmeBean.getDsp_start_send()) + "元");
        helper.setText(R.id.txtYunfei, "运费 ¥" + (StringUtils.isEmpty(nearbyStoreItmeBean.getDsp_sendcharge()) ? "0" : nearbyStoreItmeBean.getDsp_sendcharge()) + "元");
        // Tapping anywhere on the row opens the store page, with dsp_id passed as a string extra.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id", "" + nearbyStoreItmeBean.getDsp_id());
                mContext.startActivity(intent);
            }
        });

        NoScrollGridView drawGridview = (NoScrollGridView) helper.getView(R.id.draw_gridview);
        // A new grid adapter is made per bind and filled only when there are goods.
        NearShopAdapter nearShopAdapter = new NearShopAdapter(context);
        // The divider line is hidden only when the holder's layout position equals the last index
        // of the data list.
        boolean b = helper.getLayoutPosition() == (getData().size() - 1);
        helper.getView(R.id.viewLine).setVisibility(b ? View.GONE : View.VISIBLE);
        // The goods grid is shown only when shopItem is non-empty; the adapter is attached either
        // way.
        if (nearbyStoreItmeBean.getShopItem() != null && nearbyStoreItmeBean.getShopItem().size() > 0) {
            nearShopAdapter.setNearList(nearbyStoreItmeBean.getShopItem());
            drawGridview.setVisibility(View.VISIBLE);
        } else {
            drawGridview.setVisibility(View.GONE);
        }
        drawGridview.setAdapter(nearShopAdapter);
        // Builds a GoodsBean from the shopItem entry at the tapped position, reading the bean's
        // list at click time, with an empty description. It passes the bean to the goods page as
        // the "data" extra.
        drawGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                GoodsBean data = new GoodsBean();
                data.setSim_desc_content("");
                data.setDsp_id(nearbyStoreItmeBean.getShopItem().get(position).getSim_shop_id());
                data.setSim_name(nearbyStoreItmeBean.getShopItem().get(position).getSim_name());

                data.setSim_photo(nearbyStoreItmeBean.getShopItem().get(position).getSim_photo());
                data.setSim_id(nearbyStoreItmeBean.getShopItem().get(position).getSim_id());
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 加载推荐商家
     *
     * @param helper
     * @param item
     */
    private void setShopRecommendation(BaseViewHolder helper, MultipleItem item) {
        // Marks the item as initialized on its first bind; the flag is not read again in this
        // method.
        boolean isInit = item.getIsInit();
        if (!isInit) {//未初始化时记为已初始化
            item.setIsInit(true);
        }
        // Child click listeners are registered on every bind, as holders are recycled. Clicks go
        // to the adapter's child click listener.
        helper.addOnClickListener(R.id.lin_simone)
                .addOnClickListener(R.id.lin_simtwo)
                .addOnClickListener(R.id.lin_simthree);

        // The store bean that supplies every field of this row.
        BuyingDeliBean.BuyingDeliItmeBean buyingDeliItmeBean = item.buyingDeliItmeBean;

        ImageView iv_shopiv = (ImageView) helper.getView(R.id.iv_shopiv);
        ImageView iv_wifi = (ImageView) helper.getView(R.id.iv_wifi);
        ImageView iv_parking = (ImageView) helper.getView(R.id.iv_parking);
        // The wifi and parking icons show only when the field is exactly "1"; any other value
        // hides them.
        iv_wifi.setVisibility(buyingDeliItmeBean.getdsp_wifi().equals("1") ? View.VISIBLE : View.GONE);
        iv_parking.setVisibility(buyingDeliItmeBean.getdsp_park().equals("1") ? View.VISIBLE : View.GONE);
        // tv_benefit visibility follows whether dsp_hascoupon is positive; its text is replaced
        // with monthly sales at the end of this method.
        helper.setGone(R.id.tv_benefit, buyingDeliItmeBean.dsp_hascoupon > 0);

        helper.setText(R.id.tv_shop_name, buyingDeliItmeBean.dsp_name);

        RatingBar ratingBarnew = (RatingBar) helper.getView(R.id.ratingBarnew);
        ratingBarnew.setRating(buyingDeliItmeBean.dsp_star);
        ImageLoadUitl.bind(iv_shopiv, buyingDeliItmeBean.dsp_photo, R.drawable.fales_asd);

        //设置配送、距离、人均等信息
        helper.setText(R.id.tv_per_capita, buyingDeliItmeBean.getDsp_cpi());//人均
        helper.setText(R.id.tv_distance, buyingDeliItmeBean.getDistance());//路程距离
        helper.setText(R.id.tv_description, buyingDeliItmeBean.getDspSend());//配送
        // Selects which extra labels the goods slots get in the branches below.
        int itemShopType = item.getItemShopType();
        TextView tv_old_price = (TextView) helper.getView(R.id.tv_old_price);
        TextView tv_old_pricetwo = (TextView) helper.getView(R.id.tv_old_pricetwo);
        TextView tv_old_pricethree = (TextView) helper.getView(R.id.tv_old_pricethree);
        RelativeLayout rela_attributes = (RelativeLayout) helper.getView(R.id.rela_attributes);
        RelativeLayout rela_attributestwo = (RelativeLayout) helper.getView(R.id.rela_attributestwo);
        RelativeLayout rela_attributesthree = (RelativeLayout) helper.getView(R.id.rela_attributesthree);
        // Reset before the type-specific setup. Holders are recycled, so old-price labels and
        // badge containers from an earlier row are hidden and emptied; otherwise each addView in
        // the badge methods would stack another badge.
        setTextIsShow(tv_old_price, tv_old_pricetwo, tv_old_pricethree, rela_attributes, rela_attributestwo, rela_attributesthree);

        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> items = item.buyingDeliItmeBean.items;
        // Sets slot visibility from the item count before any branch fills the slots.
        showSimItem(helper, item);
        if (items != null && items.size() > 0) {
            // Type 1 fills only images and prices. Types 2 to 4 fill them through their helper and
            // add extra labels. Any other type leaves slot images and prices as they were.
            if (itemShopType == 1) {
                // showSimData ignores indexes above 2, so items past the third are skipped.
                for (int i = 0; i < items.size(); i++) {
                    BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = items.get(i);
                    showSimData(item.typeData, buyingItmeBean, helper, i);
                }
            } else if (itemShopType == 2) { //设置降价
                setOldPrice(tv_old_price, tv_old_pricetwo, tv_old_pricethree, item, helper);
            } else if (itemShopType == 3) { //设置拼购
                setWinePurchase(rela_attributes, rela_attributestwo, rela_attributesthree, item, helper);
            } else if (itemShopType == 4) { //设置送积分
                setSendingCoins(rela_attributes, rela_attributestwo, rela_attributesthree, item, helper);
            }
        }
        // Bottom texts use the same "0" fallback for empty amounts as the nearby rows.
        helper.setText(R.id.tv_benefit, "月销" + buyingDeliItmeBean.getDsp_sale_count());
        helper.setText(R.id.tv_prize, "起送 ¥" + (StringUtils.isEmpty(buyingDeliItmeBean.getDsp_start_send()) ? "0" : buyingDeliItmeBean.getDsp_start_send()) + "元");
        helper.setText(R.id.txtYunfei, "运费 ¥" + (StringUtils.isEmpty(buyingDeliItmeBean.getDsp_sendcharge()) ? "0" : buyingDeliItmeBean.getDsp_sendcharge()) + "元");
    }

    private void showSimItem(BaseViewHolder helper, MultipleItem item) {
        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> items = item.buyingDeliItmeBean.items;
        // The size test always holds for a non-null list, so only a null list hides the goods row.
        // An empty list keeps lin_simall visible with all three slots INVISIBLE, which keeps their
        // space.
        if (items != null && items.size() >= 0) {//有商品信息
            helper.getView(R.id.lin_simall).setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_simone).setVisibility(items.size() >= 1 ? View.VISIBLE : View.INVISIBLE);
            helper.getView(R.id.lin_simtwo).setVisibility(items.size() >= 2 ? View.VISIBLE : View.INVISIBLE);
            helper.getView(R.id.lin_simthree).setVisibility(items.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
        } else {
            helper.getView(R.id.lin_simall).setVisibility(View.GONE);
        }
    }

    /**
     * Maps index 0, 1 or 2 to slot one, two or three, loading the photo with a fallback drawable
     * and setting the price text from getNewPrcie(typeData). Any other index does nothing.
     */
    public void showSimData(int typeData, BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean, BaseViewHolder helper, int i) {
        if (i == 0) {
            ImageView iv_commodityphoto_one = (ImageView) helper.getView(R.id.iv_commodityphoto_one);
            ImageLoadUitl.bind(iv_commodityphoto_one, buyingItmeBean.sim_photo, R.drawable.fales_asd);
            helper.setText(R.id.tv_price, buyingItmeBean.getNewPrcie(typeData));
        } else if (i == 1) {
            ImageView iv_commodityphoto_one = (ImageView) helper.getView(R.id.iv_commodityphoto_two);
            ImageLoadUitl.bind(iv_commodityphoto_one, buyingItmeBean.sim_photo, R.drawable.fales_asd);
            helper.setText(R.id.tv_pricetwo, buyingItmeBean.getNewPrcie(typeData));
        } else if (i == 2) {
            ImageView iv_commodityphoto_one = (ImageView) helper.getView(R.id.iv_commodityphoto_three);
            ImageLoadUitl.bind(iv_commodityphoto_one, buyingItmeBean.sim_photo, R.drawable.fales_asd);
            helper.setText(R.id.tv_pricethree, buyingItmeBean.getNewPrcie(typeData));
        }
    }

    /**
     * 设置降价商品的原价
     *
     * @param tv_old_price
     * @param tv_old_pricetwo
     * @param tv_old_pricethree
     * @param item
     */
    private void setOldPrice(TextView tv_old_price, TextView tv_old_pricetwo, TextView tv_old_pricethree, MultipleItem item, BaseViewHolder helper) {
        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> items = item.buyingDeliItmeBean.items;
        if (items != null) {
            // The loop and size checks together visit the first min(size, 3) items. For example,
            // two items fill slots one and two, and the third label stays hidden from
            // setTextIsShow.
            for (int i = 0; i < 3; i++) {
                if (items.size() > 0 && i == 0) {
                    BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = items.get(0);
                    showSimData(item.typeData, buyingItmeBean, helper, 0);
                    tv_old_price.setVisibility(View.VISIBLE);
                    // setFlags replaces the paint's whole flag set with strike-through plus
                    // anti-aliasing; the label reads "原价" followed by sim_source_price.
                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   //中划线;
                    tv_old_price.setText("原价" + buyingItmeBean.sim_source_price);
                } else if (items.size() > 1 && i == 1) {
                    BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = items.get(1);
                    showSimData(item.typeData, buyingItmeBean, helper, 1);
                    tv_old_pricetwo.setVisibility(View.VISIBLE);
                    tv_old_pricetwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   //中划线;
                    tv_old_pricetwo.setText("原价" + buyingItmeBean.sim_source_price);
                } else if (items.size() > 2 && i == 2) {
                    BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = items.get(2);
                    showSimData(item.typeData, buyingItmeBean, helper, 2);
                    tv_old_pricethree.setVisibility(View.VISIBLE);
                    tv_old_pricethree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   //中划线;
                    tv_old_pricethree.setText("原价" + buyingItmeBean.sim_source_price);
                }
            }
        }

    }

    /**
     * 设置文本内容不显示
     *
     * @param tv_old_price
     * @param tv_old_pricetwo
     * @param tv_old_pricethree
     * @param rela_attributes
     * @param rela_attributestwo
     * @param rela_attributesthree
     */
    private void setTextIsShow(TextView tv_old_price, TextView tv_old_pricetwo, TextView tv_old_pricethree, RelativeLayout rela_attributes, RelativeLayout rela_attributestwo, RelativeLayout rela_attributesthree) {
        tv_old_price.setVisibility(View.GONE);
        tv_old_pricetwo.setVisibility(View.GONE);
        tv_old_pricethree.setVisibility(View.GONE);

        rela_attributes.setVisibility(View.GONE);
        rela_attributestwo.setVisibility(View.GONE);
        rela_attributesthree.setVisibility(View.GONE);

        // Empties the badge containers so that badges added by an earlier bind do not remain.
        rela_attributes.removeAllViews();
        rela_attributestwo.removeAllViews();
        rela_attributesthree.removeAllViews();
    }

    /**
     * 设置送积分
     *
     * @param rela_attributes
     * @param rela_attributestwo
     * @param rela_attributesthree
     * @param item
     * @param helper
     */
    private void setSendingCoins(RelativeLayout rela_attributes, RelativeLayout rela_attributestwo, RelativeLayout rela_attributesthree, MultipleItem item, BaseViewHolder helper) {
        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> items = item.buyingDeliItmeBean.items;
        if (items != null) {
            // Same slot coverage as setOldPrice. Each filled slot gets a plain-style "需要N牛宝" badge
            // built from sim_change_block.
            for (int i = 0; i < 3; i++) {
                if (items.size() > i) {
                    BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = items.get(i);
                    showSimData(item.typeData, buyingItmeBean, helper, i);
                    if (i == 0) {
                        rela_attributes.setVisibility(View.VISIBLE);
                        TextView textView = createTextShow("需要" + buyingItmeBean.sim_change_block + "牛宝", true);
                        rela_attributes.addView(textView);
                    } else if (i == 1) {
                        rela_attributestwo.setVisibility(View.VISIBLE);
                        TextView textView = createTextShow("需要" + buyingItmeBean.sim_change_block + "牛宝", true);
                        rela_attributestwo.addView(textView);
                    } else if (i == 2) {
                        rela_attributesthree.setVisibility(View.VISIBLE);
                        TextView textView = createTextShow("需要" + buyingItmeBean.sim_change_block + "牛宝", true);
                        rela_attributesthree.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * 设置拼购信息
     *
     * @param rela_attributes
     * @param rela_attributestwo
     * @param rela_attributesthree
     * @param item
     */
    private void setWinePurchase(RelativeLayout rela_attributes, RelativeLayout rela_attributestwo, RelativeLayout rela_attributesthree, MultipleItem item, BaseViewHolder helper) {
        ArrayList<BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean> items = item.buyingDeliItmeBean.items;
        if (items != null) {
            // Same slot coverage as setOldPrice. Each filled slot gets a spanned-style "送N牛宝"
            // badge built from getsim_block.
            for (int i = 0; i < 3; i++) {
                if (items.size() >= i + 1) {
                    BuyingDeliBean.BuyingDeliItmeBean.BuyingItmeBean buyingItmeBean = items.get(i);
                    showSimData(item.typeData, buyingItmeBean, helper, i);
                    if (i == 0) {
                        rela_attributes.setVisibility(View.VISIBLE);
                        TextView textView = createTextShow("送" + buyingItmeBean.getsim_block() + "牛宝", false);
                        rela_attributes.addView(textView);

                    } else if (i == 1) {
                        rela_attributestwo.setVisibility(View.VISIBLE);
                        TextView textView = createTextShow("送" + buyingItmeBean.getsim_block() + "牛宝", false);
                        rela_attributestwo.addView(textView);
                    } else if (i == 2) {
                        rela_attributesthree.setVisibility(View.VISIBLE);
                        TextView textView = createTextShow("送" + buyingItmeBean.getsim_block() + "牛宝", false);
                        rela_attributesthree.addView(textView);
                    }
                }
            }
        }

    }

    /**
     * Builds a single-line, centred 8sp badge. isIsNormal chooses between white text on a
     * background with a left icon, and styled spans with an underline.
     */
    private TextView createTextShow(String str, boolean isIsNormal) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        textView.setMaxLines(1);
        textView.setEnabled(true);
        textView.setGravity(Gravity.CENTER);
        if (isIsNormal) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.icon_newcoindata_bg);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_insignia_bg);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // setCompoundDrawablePadding and setPadding take pixels, so these gaps do not scale
            // with screen density.
            textView.setCompoundDrawablePadding(5);
            textView.setPadding(5, 3, 5, 3);
            textView.setText(str);
        } else {
            // 首字与末尾"牛宝"用 style0，中间的数量用 style1
            SpannableString spanString = new SpannableString(str);
            TextAppearanceSpan style0 = new TextAppearanceSpan(context, R.style.style0);
            spanString.setSpan(style0, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextAppearanceSpan style1 = new TextAppearanceSpan(context, R.style.style1);
            // Example "送12牛宝" (length 5): style0 covers [0,1) "送", style1 covers [1,3) "12", and
            // style0 covers [3,5) "牛宝". The string needs at least 3 characters, or the middle span
            // would end before it starts; both callers add one leading and two trailing
            // characters.
            spanString.setSpan(style1, 1, str.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextAppearanceSpan style2 = new TextAppearanceSpan(context, R.style.style0);
            spanString.setSpan(style2, str.length() - 2, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // Underline spans the whole string with flags 0.
            spanString.setSpan(underlineSpan, 0, str.length(), 0);
            textView.setText(spanString);
        }
        return textView;
    }


}
