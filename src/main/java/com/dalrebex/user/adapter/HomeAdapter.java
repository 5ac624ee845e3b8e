/*
 * Binds nearby stores for a BaseQuickAdapter list: photo, name, rating, monthly sales, minimum
 * order, freight, delivery label, distance and description, plus a nested RecyclerView of
 * YouhuiBean discount entries. The nested list is cut to a computed length unless the item's
 * showMore flag is set. The arrow toggles that flag and redraws the whole list. Tapping a row
 * opens StoreDetailsNewActivity with the store's dsp_id.
 */
package com.dalrebex.user.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.NearbyStoreBean;
import com.dalrebex.user.bean.YouhuiBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class HomeAdapter extends BaseQuickAdapter<NearbyStoreBean.NearbyStoreItmeBean, BaseViewHolder> {

    /**
     * These four fields are overwritten on every convert call, so afterwards they hold only the
     * last row's values; each row's data lives in the nested adapter it was given.
     */
    private List<YouhuiBean> models = new ArrayList<>();
    private YouhuiAdapter adapter;
    private RecyclerView recyclerView;
    private List<YouhuiBean> beans = new ArrayList<>();

    public HomeAdapter() {
        super(R.layout.iten_home_products_featured_bg);
    }


    @Override
    protected void convert(BaseViewHolder helper, NearbyStoreBean.NearbyStoreItmeBean item) {
        // Hidden first; the collapse check below decides whether the arrow shows.
        helper.getView(R.id.item_youhui_more).setVisibility(View.GONE);
        recyclerView = helper.getView(R.id.item_youhui_recyclerview);
        // A fresh layout manager and YouhuiAdapter are created on every bind, so a recycled row
        // shares no nested state with its previous store.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        ImageView ivMore = helper.getView(R.id.item_youhui_more);

        models = YouhuiBean.getYouhuiBean(item, "1");
        adapter = new YouhuiAdapter();
        recyclerView.setAdapter(adapter);
        List<YouhuiBean> youhuiBeans = YouhuiBean.getYouhuiBean(item, "1");

        //去掉运费和优惠券，用于计算折叠时显示的条数
        for (int i = youhuiBeans.size()-1; i >=0; i--) {
            if (youhuiBeans.get(i).name.equals("运\t\t费") || youhuiBeans.get(i).name.equals("优惠券")) {
                youhuiBeans.remove(i);
            }
        }

        LogUtil.e("加载的数据youhuiBeans：" + new Gson().toJson(youhuiBeans));
        LogUtil.e("加载的数据大小：" + (models.size() - youhuiBeans.size()));
        // With k removed entries (models size minus youhuiBeans size), the collapsed limit is 4 -
        // (2 - k) = 2 + k. Example: 5 entries including freight and coupon give k = 2 and limit 4,
        // so 4 show with the arrow. 3 entries with neither give limit 2, so 2 show.
        if (models != null && models.size() > 0 && (models.size() > (4 - (2 - (models.size() - youhuiBeans.size()))))) {

            // subList returns a view backed by models, not a copy.
            beans = models.subList(0, (4 - (2 - (models.size() - youhuiBeans.size()))));
            ivMore.setVisibility(View.VISIBLE);
        } else {
            beans = models;
            ivMore.setVisibility(View.GONE);
        }
        LogUtil.e("加载的数据beans：" + new Gson().toJson(beans));
        // The expanded state lives on the item, so it survives recycling and is restored on each
        // bind.
        if (item.isShowMore()) {

            ivMore.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_shang));
            adapter.setNewData(models);

        } else {
            ivMore.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_xia));
            adapter.setNewData(beans);
        }


        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and calling notifyDataSetChanged rebinds every row; this row
                // then takes the full or shortened list in the branch above.
                if (item.isShowMore()) {
                    item.setShowMore(false);
                    notifyDataSetChanged();
                } else {
                    item.setShowMore(true);
                    notifyDataSetChanged();
                }
            }
        });

        RoundedImageView shopImage = helper.getView(R.id.iv_shopiv);
        helper.setText(R.id.tv_shop_name, item.dsp_name);

        RatingBar ratingBar = helper.getView(R.id.ratingBarnew);

        ratingBar.setRating(item.dsp_star);


        String url = item.dsp_photo;


        Glide.with(mContext).load(url).into(shopImage);
        helper.setText(R.id.tv_benefit, "月销" + item.getDsp_sale_count());
        helper.setText(R.id.tv_prize, "起送 ¥" + (StringUtils.isEmpty(item.getDsp_start_send()) ? ("0") : item.getDsp_start_send()) + "元");

        helper.setText(R.id.txtYunfei, "运费 ¥" + (!StringUtils.isEmpty(item.getDsp_sendcharge()) ? (item.getDsp_sendcharge()) : ("0")) + "元");


        // Only "1" shows the delivery label and price block. A send type containing the checked
        // marker picks the first label and background; anything else gets the merchant's own.
        if (item.getDsp_is_send().equals("1")) {
            helper.getView(R.id.txtZisong).setVisibility(View.VISIBLE);
            helper.getView(R.id.layPrice).setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getDsp_send_type()) && item.getDsp_send_type().contains("MEITUAN")) {

                helper.setText(R.id.txtZisong, "美团专送");
                helper.getView(R.id.txtZisong).setBackground(mContext.getResources().getDrawable(R.drawable.meituanzhuansong));
            } else {
                helper.setText(R.id.txtZisong, "商家自送");
                helper.getView(R.id.txtZisong).setBackground(mContext.getResources().getDrawable(R.drawable.shangjiazisong));
            }
        } else {
            helper.getView(R.id.txtZisong).setVisibility(View.GONE);
            helper.getView(R.id.layPrice).setVisibility(View.GONE);
        }


        // dsp_star is shown here as text as well as on the rating bar above.
        helper.setText(R.id.tv_per_capita, item.getDsp_star() + "");
        helper.setText(R.id.tv_distance, item.getDistance());
        helper.setText(R.id.tv_description, item.getDspSend());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, StoreDetailsNewActivity.class);
                intent1.putExtra("dsp_id", item.getDsp_id() + "");
                mContext.startActivity(intent1);
            }
        });
    }
}
