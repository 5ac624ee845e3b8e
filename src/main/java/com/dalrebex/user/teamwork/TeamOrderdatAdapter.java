/*
 * Binds a list of group-buy orders to list rows. Each row shows the shop, product, prices,
 * freight, a status label and up to two action buttons. getView inflates a row or reuses a
 * recycled one through TeamorderViewHolder, fills in the text from the order, then lets setleftBg
 * and setright pick each button's label, style and visibility from the order status. Clicks go to
 * the TeamOnCallback registered with setOncallback, together with the order, its position and its
 * current status. The Context constructor and setlist must both run before the list asks for rows,
 * because getCount, getView and the button styling use the list, the inflater and the context.
 */
package com.dalrebex.user.teamwork;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

/**
 * 团购订单适配器
 */
public class TeamOrderdatAdapter extends BaseAdapter {

    /**
     * Order rows shown by the list; setlist stores the caller's list by reference, and getCount
     * and getItem read it directly.
     */
    private ArrayList<TeamOrderListBean.TeamOrderBean> list;
    private LayoutInflater mlayinflater;
    private Context context;

    /**
     * Leaves context and mlayinflater null, so an instance built this way cannot run getView or
     * the button styling that reads colors from context.
     */
    public TeamOrderdatAdapter() {

    }

    /**
     * The inflater is taken from the same context that later supplies the button colors.
     */
    public TeamOrderdatAdapter(Context context) {
        this.context = context;
        this.mlayinflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference; the list view is not notified, so the caller must refresh it
     * after changing the data.
     */
    public void setlist(ArrayList<TeamOrderListBean.TeamOrderBean> list) {
        this.list = list;
    }

    public ArrayList<TeamOrderListBean.TeamOrderBean> getlist() {
        return list;
    }

    @Override
    public int getCount() {
        // Calls size() on list directly, so setlist must have been called before the adapter is
        // attached to a list view.
        return list.size();
    }

    @Override
    public TeamOrderListBean.TeamOrderBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // order itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TeamorderViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in a holder kept as the view's tag; later binds of a recycled row skip
        // the findViewById calls.
        if (convertView == null) {
            holder = new TeamorderViewHolder();
            convertView = mlayinflater.inflate(R.layout.team_orderdat_item, null);
            holder.tv_teamordershop_name = convertView.findViewById(R.id.tv_teamordershop_name);
            holder.tv_order_type = convertView.findViewById(R.id.tv_order_type);
            holder.tv_terancomm_name = convertView.findViewById(R.id.tv_terancomm_name);
            holder.tv_terancomm_price = convertView.findViewById(R.id.tv_terancomm_price);
            holder.tv_terancommold_price = convertView.findViewById(R.id.tv_terancommold_price);
            holder.tv_teamorder_freight = convertView.findViewById(R.id.tv_teamorder_freight);
            holder.tv_tram_total = convertView.findViewById(R.id.tv_tram_total);
            holder.tv_team_left = convertView.findViewById(R.id.tv_team_left);
            holder.tv_team_right = convertView.findViewById(R.id.tv_team_right);
            holder.iv_order_listphoto = convertView.findViewById(R.id.iv_order_listphoto);
            convertView.setTag(holder);
        } else {
            holder = (TeamorderViewHolder) convertView.getTag();
        }
        final TeamOrderListBean.TeamOrderBean item = getItem(position);
        /*商品实际金额,不包含运费*/
        String youhuijia = item.getCoa_price();
        /*运费*/
        String sendcharge = item.getDsp_sendcharge();

        holder.tv_teamordershop_name.setText(item.getDsp_name());
        holder.tv_terancomm_name.setText(item.getSim_name());
        holder.tv_terancomm_price.setText("\u00A5" + youhuijia);
        holder.tv_terancommold_price.setText("\u00A5" + item.getSim_target_price());
        // Strike-through is added to the paint's existing flags, so anti-aliasing is kept. It
        // runs on every bind, so a recycled row always keeps the strike.
        holder.tv_terancommold_price.setPaintFlags(holder.tv_terancommold_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_teamorder_freight.setText("运费:\u00A5" + sendcharge);
        // The paid line adds the freight to the promotion price through Arith.add and repeats the
        // freight in brackets; with an empty freight value the text ends in "(运费:¥0)".
        holder.tv_tram_total.setText("实付:\u00A5" + Arith.add(youhuijia, sendcharge) + "(运费:\u00A5" + sendcharge + ")");


        // getCo_status returns "" rather than null, so the equals checks in setleftBg and setright
        // never meet null, and an empty or unknown status falls through to their hidden branches.
        final String co_status = item.getCo_status();
        /*订单状态*/
        String ordertype = TeamStatusBean.getOrderType(co_status, item);
        holder.tv_order_type.setText(ordertype);
        /*操作的位置*/
        setleftBg(holder.tv_team_left, co_status, item);
        setright(holder.tv_team_right, co_status, item);

        ImageLoadUitl.bind(holder.iv_order_listphoto, item.getSim_photo(), R.drawable.fales_asd);

        // New listeners are made on each bind and capture this row's final item and position, so a
        // recycled row reports its current order; callback is read only when a click happens, so
        // setOncallback must have run by then.
        holder.tv_team_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time and is "" when the order has none.
                callback.onLeft(item, position, item.getCo_status());
            }
        });
        holder.tv_team_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRight(item, position, item.getCo_status());
            }
        });
        return convertView;
    }

    /**
     * 右边的按钮设置
     *
     * @param v
     * @param co_status
     */
    private void setright(TextView v, String co_status, TeamOrderListBean.TeamOrderBean item) {
        if (co_status.equals(TeamStatusBean.ToPaid)) {//待支付
            v.setVisibility(View.VISIBLE);
            v.setText("取消订单");
            v.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_text1));
        } else if (co_status.equals(TeamStatusBean.SUCCESS)) {//交易成功
            v.setVisibility(View.VISIBLE);
            // isshowTeam is true for a team flagged isTeam or for a full team.
            if (item.isshowTeam()) {
                v.setText("等待开奖");
                v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                v.setTextColor(context.getResources().getColor(R.color.light_red2));
            } else {
                v.setText("邀请好友拼团");
                v.setBackgroundResource(R.drawable.shape_good_timetv_bg);
                v.setTextColor(context.getResources().getColor(R.color.white));
            }


        } else if (co_status.equals(TeamStatusBean.ToSend)) {//待发货
            v.setVisibility(View.VISIBLE);
            v.setText("联系商家");
            v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_red2));
        } else if (co_status.equals(TeamStatusBean.ToComment)) {//待评论
            v.setVisibility(View.VISIBLE);
            v.setText("去评论");
            v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_red2));
        } else if (co_status.equals(TeamStatusBean.TheEnd)) {//已结束
            v.setVisibility(View.VISIBLE);
            v.setText("删除订单");
            v.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_text1));
        } else if (co_status.equals(TeamStatusBean.ToReceipt)) {//待收货
            v.setVisibility(View.VISIBLE);
            v.setText("联系商家");
            v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_red2));
        } else if (co_status.equals(TeamStatusBean.HasRefund)) {//退款
            v.setVisibility(View.VISIBLE);
            v.setText("删除订单");
            v.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_text1));
        } else if (co_status.equals(TeamStatusBean.Cancel)) {//取消
            v.setVisibility(View.VISIBLE);
            v.setText("删除订单");
            v.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_text1));
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 左边的按钮设置
     *
     * @param v
     */
    private void setleftBg(TextView v, String co_status, TeamOrderListBean.TeamOrderBean item) {
        if (co_status.equals(TeamStatusBean.ToPaid)) {
            // For example, coa_stt "0" gives 活动失效, and an open activity the user may still pay for
            // gives 去支付.
            v.setText(item.orderPayShow());
            v.setVisibility(View.VISIBLE);
            v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_red2));
        } else if (co_status.equals(TeamStatusBean.SUCCESS)) {
            v.setVisibility(View.GONE);
        } else if (co_status.equals(TeamStatusBean.ToSend)) {
            v.setVisibility(View.GONE);
        } else if (co_status.equals(TeamStatusBean.ToComment)) {
            v.setVisibility(View.GONE);
        } else if (co_status.equals(TeamStatusBean.TheEnd)) {
            v.setVisibility(View.GONE);
        } else if (co_status.equals(TeamStatusBean.ToReceipt)) {
            v.setVisibility(View.VISIBLE);
            v.setText("确认收货");
            v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
            v.setTextColor(context.getResources().getColor(R.color.light_red2));
        } else if (co_status.equals(TeamStatusBean.HasRefund)) {
            if (item.isshowTeam()) {
                v.setVisibility(View.VISIBLE);
                v.setText("中奖详情");
                v.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                v.setTextColor(context.getResources().getColor(R.color.light_red2));
            } else {
                v.setVisibility(View.GONE);
            }
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public void setOncallback(TeamOnCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives clicks from both buttons; it is null until setOncallback runs, and the click
     * handlers in getView call it without a check.
     */
    private TeamOnCallback callback;

    /**
     * Each method receives the clicked order, its row position and its status read at click time;
     * which method is called tells which button was pressed.
     */
    public interface TeamOnCallback {
        void onLeft(TeamOrderListBean.TeamOrderBean item, int post, String co_status);

        void onRight(TeamOrderListBean.TeamOrderBean item, int post, String co_status);
    }

    /**
     * Caches one row's child views; one instance lives in the tag of each inflated row.
     */
    static class TeamorderViewHolder {
        TextView tv_teamordershop_name;//店铺名称
        TextView tv_order_type;//订单状态
        TextView tv_terancomm_name;//商品名称
        TextView tv_terancomm_price;//商品现价(最终价格)
        TextView tv_terancommold_price;//商品原价
        TextView tv_teamorder_freight;//运费
        TextView tv_tram_total;//实付
        TextView tv_team_left, tv_team_right;//产生订单的行为动作
        ImageView iv_order_listphoto;//商品图片

    }
}
