/*
 * Binds each shop entry of a category listing into a card holding its rating, photo, price and
 * delivery texts, a nested list of discount rows and a nested list of the shop's items. Both
 * nested lists collapse or expand from flags stored on the entry itself. Their click handlers flip
 * the flag and call notifyDataSetChanged, so every visible card is bound again and its nested
 * adapters are rebuilt. Tapping the shop photo opens the store details screen.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.YouhuiAdapter;
import com.dalrebex.user.bean.YouhuiBean;
import com.dalrebex.user.commodity.bean.CategoriesEntity;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesNewAdapter extends BaseQuickAdapter<CategoriesEntity.DspItemsBean, BaseViewHolder> {
    /**
     * Full discount list and its collapsed prefix for the card most recently bound; both are
     * reassigned on each convert call.
     */
    private List<YouhuiBean> models = new ArrayList<>();
    private List<YouhuiBean> beans = new ArrayList<>();
    private RecyclerView recyclerView;

    public CategoriesNewAdapter(List<CategoriesEntity.DspItemsBean> data) {
        super(R.layout.item_two_classification_new, data);
    }

    private YouhuiAdapter adapter;
    @Override
    protected void convert(BaseViewHolder helper, final CategoriesEntity.DspItemsBean item) {
        // Hidden at first; the size check below sets its final visibility.
        helper.getView(R.id.item_youhui_more).setVisibility(View.GONE);

        recyclerView = helper.getView(R.id.item_youhui_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        final ImageView imgYoubei = helper.getView(R.id.item_youhui_more);
        models = YouhuiBean.getYouhuiFenleiBean(item,"1");
        adapter = new YouhuiAdapter();
        recyclerView.setAdapter(adapter);
        // A second list from the same call, with the freight (运\t\t费, tabs included) and coupon
        // rows removed. It is walked backwards so a removal never shifts an index still to be
        // visited, and models.size() - temp.size() then counts the removed rows.
        List<YouhuiBean> temp = YouhuiBean.getYouhuiFenleiBean(item,"1");
        for (int i = temp.size() - 1; i >= 0; i--) {
            if (temp.get(i).name.equals("运\t\t费") || temp.get(i).name.equals("优惠券")) {
                temp.remove(i);
            }
        }
        // Collapsed limit is 4 - (2 - removed), which is 2 + removed. With 6 rows and 1 removed,
        // the limit is 3, so the first 3 rows are kept and the arrow shows. With 3 rows and 2
        // removed, the limit is 4, so all rows stay and the arrow hides. subList is a view onto
        // models.
        if (models != null && models.size() > 0 && models.size() > 4 - (2 - (models.size() - temp.size()))) {
            beans = models.subList(0, 4 - (2 - (models.size() - temp.size())));
            imgYoubei.setVisibility(View.VISIBLE);
        } else {
            beans = models;
            imgYoubei.setVisibility(View.GONE);
        }

        // The entry's flag picks the full list with the jiantou_shang arrow or the collapsed list
        // with jiantou_xia.
        if (item.isShowMore()) {
            imgYoubei.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_shang));
            adapter.setNewData((models));
        } else {
            imgYoubei.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_xia));
            adapter.setNewData((beans));
        }

        // Toggles the flag on the data item and rebinds every row, because convert rebuilds the
        // nested adapter from that flag.
        imgYoubei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isShowMore()) {
                    item.setShowMore(false);
                    notifyDataSetChanged();
                } else {
                    item.setShowMore(true);
                    notifyDataSetChanged();
                }
            }
        });
        ((RatingBar) helper.getView(R.id.ratingBarnew)).setRating(item.getDsp_star());
        String imageurl = item.getDsp_photo();
        ImageView image = helper.getView(R.id.iv_shopiv);
        ImageLoadUitl.bind(image, imageurl, R.drawable.fales_asd);
        TextView layPrice = helper.getView(R.id.tv_prize);
        TextView txtYunfei = helper.getView(R.id.txtYunfei);
        TextView tvPerCapita = helper.getView(R.id.tv_per_capita);
        TextView tvDiatnce = helper.getView(R.id.tv_distance);
        TextView tvShuopName = helper.getView(R.id.tv_shop_name);
        TextView tvMeituanzhuansong = helper.getView(R.id.txtZisong);
        LinearLayout layPrice1 = helper.getView(R.id.layPrice);
        TextView txtCategoriesNewAccount = helper.getView(R.id.txtCategoriesNewAccount);
        // An empty start or delivery charge falls back to 0; an empty start value, for example,
        // shows 起送 ¥0元.
        layPrice.setText("起送" + " ¥" + (StringUtils.isEmpty(item.getDsp_start_send()) ? "0" : item.getDsp_start_send()) + "元");
        txtYunfei.setText("运费" + " ¥" + (StringUtils.isEmpty(item.getDsp_sendcharge()) ? "0" : item.getDsp_sendcharge()) + "元");
        tvPerCapita.setText("月销" + item.getDsp_sale_count() + "单");
        tvDiatnce.setText(item.getDistance() + "km");
        tvShuopName.setText(item.getDsp_name());
        // The delivery label and price row show only when dsp_is_send equals "1". The label text
        // and background then depend on whether the send type is non-empty and contains the marker
        // checked; any other case uses the merchant self-delivery variant.
        if (item.getDsp_is_send().equals("1")) {
            tvMeituanzhuansong.setVisibility(View.VISIBLE);
            layPrice1.setVisibility(View.VISIBLE);
            if(!com.blankj.utilcode.util.StringUtils.isEmpty(item.getDsp_send_type())&&item.getDsp_send_type().contains("MEITUAN")){
                helper.setText(R.id.txtZisong,"美团专送");
                helper.getView(R.id.txtZisong).setBackground(mContext.getResources().getDrawable(R.drawable.meituanzhuansong));
            }else {
                helper.setText(R.id.txtZisong,"商家自送");
                helper.getView(R.id.txtZisong).setBackground(mContext.getResources().getDrawable(R.drawable.shangjiazisong));
            }
        } else {
            tvMeituanzhuansong.setVisibility(View.GONE);
            layPrice1.setVisibility(View.GONE);
        }

        RecyclerView sonRecycler = helper.getView(R.id.recyclerCategoriesSub);
        SubCategoriesNewAdapter sonAdapter = new SubCategoriesNewAdapter(mContext);
        sonRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        sonRecycler.setAdapter(sonAdapter);

        // The expand toggle appears only for more than two shop items, and only then is the child
        // adapter given the current expand state.
        if(item.getShopItem().size()>2){
            txtCategoriesNewAccount.setVisibility(View.VISIBLE);
            boolean itemisShowMore = item.isItemShowMore();
            sonAdapter.setShowMore(itemisShowMore);
            txtCategoriesNewAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setItemShowMore(!item.isItemShowMore());
                    notifyDataSetChanged();
                }
            });
        }else{
            txtCategoriesNewAccount.setVisibility(View.GONE);
        }

        // The label gives the hidden count as size - 2, so 5 items read 查看更多3件商品; once expanded it
        // reads 收起.
        if(item.isItemShowMore()){
            txtCategoriesNewAccount.setText("收起");
        }else{
            txtCategoriesNewAccount.setText("查看更多"+(item.getShopItem().size()-2)+"件商品");
        }

        sonAdapter.setData(item.getShopItem());
        // Opens the store details screen, passing dsp_id as a string built by concatenation.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id",""+item.getDsp_id());
                mContext.startActivity(intent);
            }
        });
    }

}
