/*
 * Binds each shop row of a search result: a collapsible list of promotion entries, shop name,
 * distance, rating, photo, monthly sales, a four-column grid of its goods, minimum order, delivery
 * fee and a delivery label. The expand state lives on each item through isShowMore. The arrow's
 * click listener flips that flag and calls notifyDataSetChanged, and the next convert pass then
 * picks either the full or the truncated promotion list. Tapping a goods cell opens the goods
 * detail screen, and tapping the row opens the store screen, both keyed by the shop's dsp_id.
 */
package com.dalrebex.user.commodity.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.adapter.YouhuiAdapter;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.YouhuiBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class SearchNewAdapter extends BaseQuickAdapter<BuyingDeliBean.BuyingDeliItmeBean, BaseViewHolder> {
    /**
     * Every row shares these four fields, and each convert call overwrites them, so after binding
     * they hold only the last bound row's lists and views.
     */
    private YouhuiAdapter adapter;
    private List<YouhuiBean> models = new ArrayList<>();
    private List<YouhuiBean> beans = new ArrayList<>();
    private RecyclerView recyclerView;
    public SearchNewAdapter( List<BuyingDeliBean.BuyingDeliItmeBean> data) {
        super(R.layout.item_search_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final BuyingDeliBean.BuyingDeliItmeBean item) {
        // The arrow starts hidden as a default, and the branch below sets its final visibility.
        holder.getView(R.id.item_youhui_more).setVisibility(View.GONE);
        recyclerView=holder.getView(R.id.item_youhui_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ImageView img_more= holder.getView(R.id.item_youhui_more);
        // models is the full promotion list, shown when the row is expanded.
        models= YouhuiBean.getYouhuiSearchBean(item,"1");
        adapter=new YouhuiAdapter();
        recyclerView.setAdapter(adapter);
        // This second list comes from the same call, with entries named freight or coupon removed;
        // it is used only to size the collapsed view.
        List<YouhuiBean> youhuiBeans = YouhuiBean.getYouhuiSearchBean(item, "1");
        // Walking backwards keeps the indexes of entries not yet visited valid while entries are
        // removed.
        for (int i = youhuiBeans.size() - 1; i >= 0; i--) {
            if (youhuiBeans.get(i).name.equals("运\t\t费") || youhuiBeans.get(i).name.equals("优惠券")) {
                youhuiBeans.remove(i);
            }
        }
        LogUtil.e("加载的数据youhuiBeans：" + new Gson().toJson(youhuiBeans));
        LogUtil.e("加载的数据大小：" + (models.size() -youhuiBeans.size()));
        // Let d be the difference between the two list sizes; the bound then reduces to 2 + d. For
        // example, 5 entries and 4 after filtering give d = 1 and a limit of 3, so the first 3
        // entries and the arrow are shown. 3 entries with none filtered give a limit of 2, so 2
        // entries and the arrow are shown.
        if (models != null && models.size() > 0 && models.size() > 4 - (2-(models.size() -youhuiBeans.size()))) {
            // subList returns a view backed by models, not a separate copy.
            beans = models.subList(0, 4 -  (2-(models.size() -youhuiBeans.size())));
            img_more.setVisibility(View.VISIBLE);
        } else {
            beans = models;
            img_more.setVisibility(View.GONE);
        }
        LogUtil.e("加载的数据beans：" + new Gson().toJson(beans));
        // An expanded row shows every entry with the up arrow, and a collapsed row shows the
        // truncated list with the down arrow.
        if (item.isShowMore()) {
            img_more.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_shang));
            adapter.setNewData(models);
        } else {
            img_more.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jiantou_xia));
            adapter.setNewData(beans);
        }
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle takes effect only through the rebind, because convert reads the flag
                // again for every row.
                if (item.isShowMore()) {
                    item.setShowMore(false);
                    notifyDataSetChanged();
                } else {
                    item.setShowMore(true);
                    notifyDataSetChanged();
                }
            }
        });
        // This local shadows the adapter field and feeds the shop's goods into the four-column
        // grid below.
        final SearchGoodsAdapter adapter = new SearchGoodsAdapter(new ArrayList<>());
        RecyclerView recyclerCategoriesSub = holder.getView(R.id.recyclerCategoriesSub);
        holder.setText(R.id.tv_shop_name, item.getDsp_name() + "");
        holder.setText(R.id.tv_distance, item.getDistance() + "km");
        RatingBar ratingBar = holder.getView(R.id.ratingBarnew);
        ratingBar.setRating(item.getDsp_star());
        ImageLoadUitl.bind((ImageView) holder.getView(R.id.iv_shopiv), item.getDsp_photo(), R.drawable.fales_asd);
        holder.setText(R.id.tv_per_capita, "月销" + item.getDsp_sale_count());
        recyclerCategoriesSub.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerCategoriesSub.setAdapter(adapter);
        adapter.setNewData(item.sim_items);
        // position indexes item.sim_items, the same list passed to setNewData just above, so it
        // matches the tapped cell.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                // The detail screen gets only these fields plus an empty description, and the shop
                // id is taken from the row, not from the goods entry.
                GoodsBean beans = new GoodsBean();
                beans.setSim_desc_content("");
                beans.setDsp_id(item.getDsp_id());
                beans.setSim_name(item.sim_items.get(position).getSim_name());
                beans.setSim_photo(item.sim_items.get(position).getSim_photo());
                beans.setSim_id(item.sim_items.get(position).getSim_id());
                intent.putExtra("data", beans);
                mContext.startActivity(intent);
            }
        });

        // An empty value shows as 0元; any other value gets 元 appended, so 20 becomes 起送 ¥20元. The
        // fee line below works the same way.
        holder.setText(R.id.tv_prize, "起送 ¥" + (StringUtils.isEmpty(item.getDsp_start_send()) ? "0元" : item.getDsp_start_send()+ "元"));
        holder.setText(R.id.txtYunfei, "运费 ¥" + (StringUtils.isEmpty(item.getDsp_sendcharge()) ? "0元" : item.getDsp_sendcharge()+ "元"));
        // When dsp_is_send is "1", a delivery label is shown, and its text and background depend
        // on whether the send type contains the checked token. Other shops hide the label. The
        // price row stays visible either way.
        if (item.getDsp_is_send().equals("1")) {
            holder.getView(R.id.txtZisong).setVisibility(View.VISIBLE);
            holder.getView(R.id.layPrice).setVisibility(View.VISIBLE);
            if(!com.blankj.utilcode.util.StringUtils.isEmpty(item.getDsp_send_type()) && item.getDsp_send_type().contains("MEITUAN")){
                holder.setText(R.id.txtZisong,"美团专送");
                holder.getView(R.id.txtZisong).setBackground(mContext.getResources().getDrawable(R.drawable.meituanzhuansong));
            }else{
                holder.setText(R.id.txtZisong,"商家自送");
                holder.getView(R.id.txtZisong).setBackground(mContext.getResources().getDrawable(R.drawable.shangjiazisong));
            }
        } else {
            holder.getView(R.id.txtZisong).setVisibility(View.GONE);
            holder.getView(R.id.layPrice).setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                // The shop id is passed to the store screen as a string extra named dsp_id.
                intent.putExtra("dsp_id",item.getDsp_id()+"");
                mContext.startActivity(intent);

            }
        });
    }
}
