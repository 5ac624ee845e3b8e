/*
 * Shows a home-screen list of the current user's recent orders in one of two modes: plain orders
 * from OrderBean_1.DataBean or team orders from TeamOrderListBean, chosen by setDataBean or
 * setTeamOrder, each of which drops the other source and sets isOrderGr. The rows are a title
 * strip of five status buttons with count badges filled from setLookNUmber, a 最近订单 header, one row
 * per order, and a view-all tail; getCount and getItemViewType work out these positions, and
 * getView binds each row type through a view holder kept in the view's tag. judgment (plain mode)
 * or setright (team mode) turns each order's status code into a label and up to two action
 * buttons. The shared listener handles clicks on the title buttons and the tail, opening
 * MyOrderActivity or TeamOrderActivity, or LoginActivity when UserCenter.isLogin() is false.
 * Clicks inside an order row go to the OrderAtionLinsten set by the host.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.MyOrderActivity;
import com.dalrebex.user.bean.NumberLookTabmain3Bean;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.teamwork.order.TeamOrderActivity;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.TimeTextView;
import com.dalrebex.utils.GlideUtils;
import com.dalrebex.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class OrderPersonalAdapter extends BaseAdapter {
    /**
     * The setters keep at most one of orderData and groupData non-null and set isOrderGr to match;
     * getCount, getItem and getView read whichever source isOrderGr selects.
     */
    private OrderBean_1.DataBean orderData;
    private TeamOrderListBean groupData;
    /**
     * Mode flag: false means plain orders, true means team orders. It decides the title labels,
     * how rows are bound, which source getItem reads and where the status buttons navigate;
     * onDesty leaves it unchanged.
     */
    private boolean isOrderGr = false;
    private Context context;
    private OrderAtionLinsten ationLinsten;
    /**
     * Badge counts for the five title buttons, stored by setLookNUmber. They are shown only in
     * plain mode and only when non-empty and not "0".
     */
    private String paymentText;
    private String consumptionText;
    private String shipText;
    private String evaluationText;
    private String refundText;
    private LayoutInflater from;
    /**
     * View-type ids returned by getItemViewType; they must stay below getViewTypeCount's 5 because
     * the list uses them to choose which recycled view to pass back.
     */
    private final int orderTitle = 0;                //标题
    private final int orderHeader = 1;               //条目
    private final int orderContent = 2;              //内容列表
    private final int orderTail = 3;                 //尾部
    private final int orderFoot = 4;


    /**
     * Leaves context and the inflater null, and nothing else here sets them, so getView and the
     * click handlers need the two-argument constructor.
     */
    public OrderPersonalAdapter() {
    }

    /**
     * Keeps the context for inflating, for resources and for starting activities; with no data set
     * yet, getCount gives 1 (title only) for a signed-in user.
     */
    public OrderPersonalAdapter(Context context, boolean orderGr) {
        this.context = context;
        from = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // When signed out the list is empty, without even the title strip.
        if (!UserCenter.isLogin()) return 0;
        // title row is always shown; header and tail rows are added with the order rows
        int count = 1;
        // After onDesty both sources are null, so only the title row remains.
        if (orderData != null || groupData != null) {
            if (!isOrderGr) {
                List<OrderBean_1.DataBean.ItemsBean> items = orderData.getItems();
                if (items != null && items.size() > 0) {
                    // Worked example: 3 orders give 1 + 2 + 3 = 6 rows, with title 0, header 1,
                    // orders 2-4 and tail 5. A null or empty list keeps the count at 1, so neither
                    // header nor tail appears.
                    count = count + 2 + items.size();
                }
            } else {
                ArrayList<TeamOrderListBean.TeamOrderBean> item = groupData.getItem();
                if (item != null && item.size() > 0) {
                    count = count + 2 + item.size();
                }
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Order rows start after the title and header, hence the offset of 2; for example,
        // position 4 maps to list index 2. Only order-row positions are valid here: positions 0
        // and 1 or the tail give an index outside the list.
        if (isOrderGr) {
            return groupData.getItem().get(position - 2);
        } else {
            return orderData.getItems().get(position - 2);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an order when the data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first so that with no orders (count 1) the single row is the title
        // and not the tail. The tail is always the last position, so it moves as the order list
        // grows.
        if (position == 0) {
            return orderTitle;
        } else if (position == 1) {
            return orderHeader;
        } else if (position == getCount() - 1) {
            return orderTail;
        } else {
            return orderContent;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest id getItemViewType returns (3), because the list keeps
        // one recycle pool per type.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView comes from a row of the same view type, so its tag can be cast to
        // the matching holder below.
        int itemViewType = getItemViewType(position);
        HomeORviewHolder titleHolder = null;
        HomeNavVHoder tailHolder = null;
        HomeOrLiVhoder orderHolder = null;
        HomeOrTiVHoder headerHolder = null;
        View view = convertView;
        // First use: inflate the type's layout and cache its child views in a holder stored as the
        // view tag, so later binds skip findViewById.
        if (view == null) {
            if (itemViewType == orderTitle) {
                titleHolder = new HomeORviewHolder();
                view = from.inflate(R.layout.home_orderlist_title, null);
                titleHolder.btn_payment = (TextView) view.findViewById(R.id.btn_payment);
                titleHolder.btn_consumption = (TextView) view.findViewById(R.id.btn_consumption);
                titleHolder.btn_ship = (TextView) view.findViewById(R.id.btn_ship);
                titleHolder.btn_evaluation = (TextView) view.findViewById(R.id.btn_evaluation);
                titleHolder.btn_refund = (TextView) view.findViewById(R.id.btn_refund);
                titleHolder.baview_payment = (BadgeView) view.findViewById(R.id.baview_payment);
                titleHolder.baview_consumption = (BadgeView) view.findViewById(R.id.baview_consumption);
                titleHolder.baview_ship = (BadgeView) view.findViewById(R.id.baview_ship);
                titleHolder.baview_evaluation = (BadgeView) view.findViewById(R.id.baview_evaluation);
                titleHolder.baview_refund = (BadgeView) view.findViewById(R.id.baview_refund);
                view.setTag(titleHolder);
            } else if (itemViewType == orderHeader) {
                headerHolder = new HomeOrTiVHoder();
                view = from.inflate(R.layout.item_personal_entrytit, null);
                headerHolder.tv_entry = (TextView) view.findViewById(R.id.tv_entry);
                view.setTag(headerHolder);
            } else if (itemViewType == orderContent) {
                orderHolder = new HomeOrLiVhoder();
                view = from.inflate(R.layout.home_orderlist_order, null);
                orderHolder.orhome_shopname = (TextView) view.findViewById(R.id.orhome_shopname);
                orderHolder.orhomehome_time = (TextView) view.findViewById(R.id.orhomehome_time);
                orderHolder.orhomehome_total = (TextView) view.findViewById(R.id.orhomehome_total);
                orderHolder.orhomehome_left = (TextView) view.findViewById(R.id.orhomehome_left);
                orderHolder.orhomehome_right = (TextView) view.findViewById(R.id.orhomehome_right);
                orderHolder.orhomehome_comm = (LinearLayout) view.findViewById(R.id.orhomehome_comm);
                orderHolder.img_shopphoto = (ImageView) view.findViewById(R.id.img_shopphoto);
                orderHolder.tv_orderstaus = (TextView) view.findViewById(R.id.tv_orderstaus);
                orderHolder.orhomehome_paytime = (TimeTextView) view.findViewById(R.id.orhomehome_paytime);
                view.setTag(orderHolder);
            } else if (itemViewType == orderTail) {
                tailHolder = new HomeNavVHoder();
                view = from.inflate(R.layout.home_orderlist_navorder, null);
                tailHolder.tv_view_all = (TextView) view.findViewById(R.id.tv_view_all);
                view.setTag(tailHolder);
            }
        } else {
            // Reuse: take back the holder stored when this view was inflated.
            if (itemViewType == orderTitle) {
                titleHolder = (HomeORviewHolder) view.getTag();
            } else if (itemViewType == orderHeader) {
                headerHolder = (HomeOrTiVHoder) view.getTag();
            } else if (itemViewType == orderContent) {
                orderHolder = (HomeOrLiVhoder) view.getTag();
            } else if (itemViewType == orderTail) {
                tailHolder = (HomeNavVHoder) view.getTag();
            }
        }
        if (itemViewType == orderTitle) {
            // Team mode relabels three buttons, swaps four icons for team statuses and hides every
            // badge, whatever counts are stored; the payment button keeps its layout label.
            if (isOrderGr) {
                titleHolder.btn_consumption.setText("待分享");
                titleHolder.btn_evaluation.setText("待收货");
                titleHolder.btn_refund.setText("待评价");
                setTvImage(titleHolder.btn_consumption, R.drawable.icon_home_group_sharefri);
                setTvImage(titleHolder.btn_ship, R.drawable.icon_home_group_ship);
                setTvImage(titleHolder.btn_evaluation, R.drawable.receipt);
                setTvImage(titleHolder.btn_refund, R.drawable.comment);
                titleHolder.baview_payment.setVisibility(View.GONE);
                titleHolder.baview_consumption.setVisibility(View.GONE);
                titleHolder.baview_ship.setVisibility(View.GONE);
                titleHolder.baview_evaluation.setVisibility(View.GONE);
                titleHolder.baview_refund.setVisibility(View.GONE);
            } else {
                // Plain mode shows a badge only for a non-empty count other than "0": paymentText
                // "2" shows 2, while null or "0" hides it. Each badge is set visible or gone on
                // every bind, so a recycled title never keeps an old badge.
                if (!TextUtils.isEmpty(paymentText) && !paymentText.equals("0")) {
                    titleHolder.baview_payment.setText(paymentText);
                    titleHolder.baview_payment.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.baview_payment.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(consumptionText) && !consumptionText.equals("0")) {
                    titleHolder.baview_consumption.setText(consumptionText);
                    titleHolder.baview_consumption.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.baview_consumption.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(shipText) && !shipText.equals("0")) {
                    titleHolder.baview_ship.setText(shipText);
                    titleHolder.baview_ship.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.baview_ship.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(evaluationText) && !evaluationText.equals("0")) {
                    titleHolder.baview_evaluation.setText(evaluationText);
                    titleHolder.baview_evaluation.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.baview_evaluation.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(refundText) && !refundText.equals("0")) {
                    titleHolder.baview_refund.setText(refundText);
                    titleHolder.baview_refund.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.baview_refund.setVisibility(View.GONE);
                }

            }
            // All five buttons share listener, which tells them apart by view id.
            titleHolder.btn_payment.setOnClickListener(listener);
            titleHolder.btn_consumption.setOnClickListener(listener);
            titleHolder.btn_ship.setOnClickListener(listener);
            titleHolder.btn_evaluation.setOnClickListener(listener);
            titleHolder.btn_refund.setOnClickListener(listener);
        } else if (itemViewType == orderHeader) {
            headerHolder.tv_entry.setText("最近订单");
        } else if (itemViewType == orderContent) {
            // Team row: status label, shop name, shortened order time, price, action buttons, shop
            // photo and one goods line.
            if (isOrderGr) {
                TeamOrderListBean.TeamOrderBean teamOrderBean = (TeamOrderListBean.TeamOrderBean) getItem(position);
                orderHolder.tv_orderstaus.setText(TeamStatusBean.getOrderType(teamOrderBean.getCo_status(), teamOrderBean));
                orderHolder.orhome_shopname.setText(teamOrderBean.getDsp_name());
                String co_create_time = teamOrderBean.getCo_create_time();
                // Drops the last two characters of co_create_time; the value must be non-null and
                // at least two characters long, or substring throws.
                orderHolder.orhomehome_time.setText("下单时间:" + co_create_time.substring(0, co_create_time.length() - 2));
                orderHolder.orhomehome_total.setText("总价: ¥" + teamOrderBean.getCo_price());
                setright(orderHolder.orhomehome_left, orderHolder.orhomehome_right, teamOrderBean.getCo_status(), teamOrderBean);
                String dsp_photo = teamOrderBean.getDsp_photo();
                // An empty photo URL falls back to the ic_shop drawable. The image is set on every
                // bind, so a recycled row never shows the previous shop.
                if (!TextUtils.isEmpty(dsp_photo)) {
                    GlideUtils.getInstance().LoadfragmentCircleBitmap(context, dsp_photo, orderHolder.img_shopphoto);
                } else {
                    orderHolder.img_shopphoto.setImageResource(R.drawable.ic_shop);
                }
                // Replaces the goods container's content with the single line for this team order.
                setItemOrderView(teamOrderBean, orderHolder.orhomehome_comm);
                // Only a team order in ToPaid shows the countdown; its end time is derived from
                // the create time through TimeUtil.addDateMinut with 24 and then TimeUtil.dataOne.
                // For other statuses stop is called before hiding, so a recycled row does not
                // carry over the previous order's countdown.
                if (teamOrderBean.getCo_status().equals(TeamStatusBean.ToPaid)) {
                    orderHolder.orhomehome_paytime.setVisibility(View.VISIBLE);
                    orderHolder.orhomehome_paytime.setPrefix("剩余支付时间: ");
                    orderHolder.orhomehome_paytime.setTimes(TimeUtil.dataOne(TimeUtil.addDateMinut(co_create_time, 24)));
                    orderHolder.orhomehome_paytime.satreop(true);
                } else {
                    orderHolder.orhomehome_paytime.stop();
                    orderHolder.orhomehome_paytime.setVisibility(View.GONE);
                }
            } else {
                // Plain row: judgment sets the two action buttons and returns the status label
                // shown in tv_orderstaus.
                OrderBean_1.DataBean.ItemsBean itemsBean = (OrderBean_1.DataBean.ItemsBean) getItem(position);
                orderHolder.tv_orderstaus.setText(judgment(itemsBean, orderHolder.orhomehome_left, orderHolder.orhomehome_right));
                orderHolder.orhome_shopname.setText(itemsBean.getDsp_name());
                String sor_datetime = itemsBean.getSor_datetime();
                // Same trimming as the team row: sor_datetime must be non-null and at least two
                // characters long.
                orderHolder.orhomehome_time.setText("下单时间:" + sor_datetime.substring(0, sor_datetime.length() - 2));
                String sor_pay_mode = itemsBean.getSor_pay_mode();
                // Pay modes "5", "6" and "7" show the price after a 牛宝 prefix without a ¥ sign,
                // and any other mode shows ¥. sor_pay_mode must be non-null.
                if (sor_pay_mode.equals("5") || sor_pay_mode.equals("6") || sor_pay_mode.equals("7")) {
                    orderHolder.orhomehome_total.setText("牛宝:" + itemsBean.getSor_price());
                } else {
                    orderHolder.orhomehome_total.setText("总价:¥" + itemsBean.getSor_price());
                }
                setordinaryOrderView(itemsBean, orderHolder.orhomehome_comm);
                // Status "0" is the plain counterpart of ToPaid and the only plain status that
                // gets the countdown; judgment labels it 待支付 unless the pay mode is 5, 6 or 7.
                if (itemsBean.getSor_order_status().equals("0")) {
                    orderHolder.orhomehome_paytime.setVisibility(View.VISIBLE);
                    orderHolder.orhomehome_paytime.setPrefix("剩余支付时间: ");
                    orderHolder.orhomehome_paytime.setTimes(TimeUtil.dataOne(TimeUtil.addDateMinut(sor_datetime, 24)));
                    orderHolder.orhomehome_paytime.satreop(true);
                } else {
                    orderHolder.orhomehome_paytime.stop();
                    orderHolder.orhomehome_paytime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(itemsBean.getDsp_photo())) {
                    GlideUtils.getInstance().LoadfragmentCircleBitmap(context, itemsBean.getDsp_photo(), orderHolder.img_shopphoto);
                } else {
                    orderHolder.img_shopphoto.setImageResource(R.drawable.ic_shop);
                }
            }
            // The three click handlers are replaced on every bind and capture this bind's
            // position, then fetch the order through getItem when clicked. While no
            // OrderAtionLinsten is set, the clicks do nothing.
            orderHolder.orhomehome_comm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ationLinsten != null) {
                        if (isOrderGr) {
                            TeamOrderListBean.TeamOrderBean teamOrderBean = (TeamOrderListBean.TeamOrderBean) getItem(position);
                            ationLinsten.jumorderGroupData(teamOrderBean);
                        } else {
                            OrderBean_1.DataBean.ItemsBean itemsBean = (OrderBean_1.DataBean.ItemsBean) getItem(position);
                            ationLinsten.jumorderData(itemsBean);
                        }
                    }
                }
            });
            // The left button calls orderLeft or orderGroupLeft, whatever label judgment or
            // setright gave it.
            orderHolder.orhomehome_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ationLinsten != null) {
                        if (isOrderGr) {
                            TeamOrderListBean.TeamOrderBean teamOrderBean = (TeamOrderListBean.TeamOrderBean) getItem(position);
                            ationLinsten.orderGroupLeft(teamOrderBean);
                        } else {
                            OrderBean_1.DataBean.ItemsBean itemsBean = (OrderBean_1.DataBean.ItemsBean) getItem(position);
                            ationLinsten.orderLeft(itemsBean);
                        }
                    }
                }
            });
            // The right button calls orderRight or orderGroupRight, in the same way.
            orderHolder.orhomehome_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ationLinsten != null) {
                        if (isOrderGr) {
                            TeamOrderListBean.TeamOrderBean teamOrderBean = (TeamOrderListBean.TeamOrderBean) getItem(position);
                            ationLinsten.orderGroupRight(teamOrderBean);
                        } else {
                            OrderBean_1.DataBean.ItemsBean itemsBean = (OrderBean_1.DataBean.ItemsBean) getItem(position);
                            ationLinsten.orderRight(itemsBean);
                        }
                    }
                }
            });
        } else if (itemViewType == orderTail) {
            // The tail's view-all text goes through the shared listener.
            tailHolder.tv_view_all.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Rebuilds the goods list of a plain order. The container is cleared first because the row may
     * be recycled, and otherwise the previous order's lines would stay. One simcomm line is
     * inflated per sor item, and a null list leaves the container empty.
     */
    private void setordinaryOrderView(OrderBean_1.DataBean.ItemsBean order, LinearLayout orhomehomeComm) {
        List<OrderBean_1.DataBean.ItemsBean.SorItemsBean> sor_items = order.getSor_items();
        orhomehomeComm.removeAllViews();
        String sor_issend = order.getSor_issend();
        if (sor_items != null) {
            for (int i = 0; i < sor_items.size(); i++) {
                OrderBean_1.DataBean.ItemsBean.SorItemsBean sorItemsBean = sor_items.get(i);
                View inflate = from.inflate(R.layout.home_orderlist_simcomm, null);
                ImageView hoor_iv_comm = (ImageView) inflate.findViewById(R.id.hoor_iv_comm);
                TextView tv_groupname = (TextView) inflate.findViewById(R.id.tv_groupname);
                TextView tv_groupoldprice = (TextView) inflate.findViewById(R.id.tv_groupoldprice);
                TextView tv_groupprice = (TextView) inflate.findViewById(R.id.tv_groupprice);
                TextView tv_re = (TextView) inflate.findViewById(R.id.tv_groupsend);
                TextView tv_groupold = (TextView) inflate.findViewById(R.id.tv_groupold);
                ImageLoadUitl.bind(hoor_iv_comm, sorItemsBean.getSim_photo(), R.drawable.fales_asd);
                tv_groupname.setText(sorItemsBean.getSoi_name());
                tv_groupoldprice.setText("¥" + sorItemsBean.getSim_source_price());
                // Strike-through is added to the view's paint flags, so anti-aliasing is kept.
                tv_groupoldprice.setPaintFlags(tv_groupoldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_groupprice.setText("¥ " + sorItemsBean.getSim_target_price());

                // When sor_issend is empty or "0", each line shows its item's service charge per
                // bottle; otherwise every line repeats the order's dsp_send_charge as freight.
                if (TextUtils.isEmpty(sor_issend) || sor_issend.equals("0")) {
                    tv_re.setText("服务费:¥" + sorItemsBean.getSim_service_charge() + "/瓶");
                } else {
                    tv_re.setText("运费:¥" + order.getDsp_send_charge());

                }
                tv_groupold.setText("×" + sorItemsBean.getSoi_number());
                orhomehomeComm.addView(inflate);
            }
        }
    }

    /**
     * Builds the single goods line of a team order, with the quantity fixed at ×1. The locals are
     * crossed with their ids: tv_groupoldprice holds R.id.tv_groupprice and tv_groupprice holds
     * R.id.tv_groupoldprice. So the struck-through R.id.tv_groupoldprice view shows
     * sim_target_price, and R.id.tv_groupprice shows coa_price.
     */
    private void setItemOrderView(TeamOrderListBean.TeamOrderBean teamOrderBean, LinearLayout orhomehomeComm) {
        orhomehomeComm.removeAllViews();
        View inflate = from.inflate(R.layout.home_orderlist_simcomm, null);
        ImageView hoor_iv_comm = (ImageView) inflate.findViewById(R.id.hoor_iv_comm);
        TextView tv_groupname = (TextView) inflate.findViewById(R.id.tv_groupname);
        TextView tv_groupoldprice = (TextView) inflate.findViewById(R.id.tv_groupprice);
        TextView tv_re = (TextView) inflate.findViewById(R.id.tv_groupsend);
        TextView tv_groupold = (TextView) inflate.findViewById(R.id.tv_groupold);
        TextView tv_groupprice = (TextView) inflate.findViewById(R.id.tv_groupoldprice);
        // Strike-through is added to the view's paint flags; the others stay.
        tv_groupprice.setPaintFlags(tv_groupprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoadUitl.bind(hoor_iv_comm, teamOrderBean.getSim_photo(), R.drawable.fales_asd);
        tv_groupname.setText(teamOrderBean.getSim_name());
        tv_groupoldprice.setText("¥" + teamOrderBean.getCoa_price());
        tv_re.setText("运费:" + teamOrderBean.getCo_sendprice());
        tv_groupold.setText("×1");
        tv_groupprice.setText("¥" + teamOrderBean.getSim_target_price());
        orhomehomeComm.addView(inflate);
    }

    /**
     * Switches to plain mode with the given data and drops any team data. The adapter does not
     * notify the list itself, so the list redraws only after notifyDataSetChanged.
     */
    public void setDataBean(OrderBean_1.DataBean orderData) {
        this.orderData = orderData;
        this.groupData = null;
        isOrderGr = false;
    }

    /**
     * Holder for the title strip: the five status buttons and their count badges, in matching
     * order.
     */
    static class HomeORviewHolder {
        TextView btn_payment, btn_consumption, btn_ship, btn_evaluation, btn_refund;
        BadgeView baview_payment, baview_consumption, baview_ship, baview_evaluation, baview_refund;
    }

    /**
     * Puts the icon above the button text. setCompoundDrawables draws with the drawable's own
     * bounds, so setBounds to its minimum size must come first or the icon has no size.
     */
    private void setTvImage(TextView textView, int bgResource) {
        Drawable icon = context.getResources().getDrawable(bgResource);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(null, icon, null, null);
    }

    /**
     * Holder for the header row's single label.
     */
    static class HomeOrTiVHoder {
        TextView tv_entry;
    }

    /**
     * Holder for an order row: shop photo and name, time, total, status label, two action buttons,
     * goods container and payment countdown.
     */
    static class HomeOrLiVhoder {
        TextView orhome_shopname;
        TextView orhomehome_time;
        TextView orhomehome_total;
        TextView orhomehome_left;
        TextView orhomehome_right;
        LinearLayout orhomehome_comm;
        ImageView img_shopphoto;
        TextView tv_orderstaus;
        TimeTextView orhomehome_paytime;
    }

    /**
     * Holder for the tail row's view-all text.
     */
    static class HomeNavVHoder {
        TextView tv_view_all;
    }


    /**
     * Switches to team mode with the given list and drops plain data; as with setDataBean, the
     * list redraws only after notifyDataSetChanged.
     */
    public void setTeamOrder(TeamOrderListBean teamOrderList) {
        this.groupData = teamOrderList;
        this.orderData = null;
        isOrderGr = true;
    }

    /**
     * Drops both data sources but keeps isOrderGr, so a later getCount returns just the title row
     * for a signed-in user.
     */
    public void onDesty() {
        this.orderData = null;
        groupData = null;
    }

    /**
     * Shared click handler for the title buttons and the tail, dispatched by view id. Team mode
     * passes a status number from 1 to 5 to TeamOrderActivity, and plain mode passes a
     * sor_order_status filter string and a title to MyOrderActivity.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_view_all:
                    if (isOrderGr) {
                        // The team view-all opens TeamOrderActivity directly, with no login check
                        // and no status extra.
                        context.startActivity(new Intent(context, TeamOrderActivity.class));
                    } else {
                        // The plain view-all passes an empty status filter with the title 全部订单.
                        setOrder("", "全部订单");
                    }
                    break;
                case R.id.btn_payment:
                    if (isOrderGr) {
                        jumpGroupList(1);
                    } else {
                        setOrder("0", "待付款");
                    }
                    break;
                case R.id.btn_consumption:
                    if (isOrderGr) {
                        jumpGroupList(2);
                    } else {
                        setOrder("3", "待消费");
                    }
                    break;
                case R.id.btn_ship:
                    if (isOrderGr) {
                        jumpGroupList(3);
                    } else {
                        // Several plain statuses go as one comma-separated string: "8,10" covers
                        // the statuses judgment labels 待发货 and 待收货.
                        setOrder("8,10", "待收货");
                    }
                    break;
                case R.id.btn_evaluation:
                    if (isOrderGr) {
                        jumpGroupList(4);
                    } else {
                        setOrder("4", "待评价");
                    }
                    break;
                case R.id.btn_refund:
                    if (isOrderGr) {
                        jumpGroupList(5);
                    } else {
                        // "6,7,11" covers the statuses judgment labels 待退款 (6 and 11) and 已退款 (7).
                        setOrder("6,7,11", "退款/售后");
                    }
                    break;
            }
        }
    };

    /**
     * Opens TeamOrderActivity with the status number under "data", or LoginActivity instead when
     * signed out. The intent is built before the check but is started only when signed in.
     */
    private void jumpGroupList(int status) {
        Intent intent = new Intent(context, TeamOrderActivity.class);
        intent.putExtra("data", status);
        if (!UserCenter.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens MyOrderActivity with the status filter under "sor_order_status" and the screen title
     * under "title", or sends a signed-out user to LoginActivity instead.
     */
    private void setOrder(String stuString, String name) {
        if (!UserCenter.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("sor_order_status", stuString);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    /**
     * Stores the five wait counts shown as title badges; body must be non-null. The badges change
     * only on the next bind of the title row, so the list must be refreshed afterwards.
     */
    public void setLookNUmber(NumberLookTabmain3Bean body) {
        paymentText = body.getWait_pay_count();
        consumptionText = body.getWait_cost_count();
        shipText = body.getWait_receive_count();
        evaluationText = body.getWait_comment_count();
        refundText = body.getWait_return_count();

    }

    /**
     * Sets a team row's buttons from its co status. Every branch sets the visibility of both
     * buttons, which recycled rows need, and an unmatched status hides both. coStatus must be
     * non-null, since equals is called on it.
     */
    private void setright(TextView left, TextView right, String coStatus, TeamOrderListBean.TeamOrderBean body) {
        if (coStatus.equals(TeamStatusBean.ToPaid)) {
            right.setVisibility(View.VISIBLE);
            right.setText("取消订单");
            right.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
            right.setTextColor(context.getResources().getColor(R.color.light_text1));
            // The pay button's text comes from the order itself through orderPayShow.
            left.setText(body.orderPayShow());
            //选择支付
            left.setVisibility(View.VISIBLE);
            left.setBackgroundResource(R.drawable.team_btn_bgred_shape);
            left.setTextColor(context.getResources().getColor(R.color.light_red2));
        } else
            //拼团成功
            if (coStatus.equals(TeamStatusBean.SUCCESS)) {
                left.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
                // isshowTeam picks the single right button: a red 等待开奖 when true, otherwise 邀请好友拼团
                // in white text.
                if (body.isshowTeam()) {
                    right.setText("等待开奖");
                    right.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                    right.setTextColor(context.getResources().getColor(R.color.light_red2));
                } else {
                    right.setText("邀请好友拼团");
                    right.setBackgroundResource(R.drawable.shape_good_timetv_bg);
                    right.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else
                //等待发货
                if (coStatus.equals(TeamStatusBean.ToSend)) {
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                    right.setText("联系商家");
                    right.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                    right.setTextColor(context.getResources().getColor(R.color.light_red2));
                } else
                    //等待评论
                    if (coStatus.equals(TeamStatusBean.ToComment)) {
                        left.setVisibility(View.GONE);
                        right.setVisibility(View.VISIBLE);
                        right.setText("去评论");
                        right.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                        right.setTextColor(context.getResources().getColor(R.color.light_red2));
                    } else
                        //订单结束
                        if (coStatus.equals(TeamStatusBean.TheEnd)) {
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.VISIBLE);
                            right.setText("删除订单");
                            right.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
                            right.setTextColor(context.getResources().getColor(R.color.light_text1));
                        } else
                            //确认收货
                            if (coStatus.equals(TeamStatusBean.ToReceipt)) {
                                left.setVisibility(View.VISIBLE);
                                left.setText("确认收货");
                                left.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                                left.setTextColor(context.getResources().getColor(R.color.light_red2));
                                right.setVisibility(View.VISIBLE);
                                right.setText("联系商家");
                                right.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                                right.setTextColor(context.getResources().getColor(R.color.light_red2));
                            } else
                                //已退款
                                if (coStatus.equals(TeamStatusBean.HasRefund)) {
                                    right.setVisibility(View.VISIBLE);
                                    right.setText("删除订单");
                                    right.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
                                    right.setTextColor(context.getResources().getColor(R.color.light_text1));
                                    // A refunded order shows the left 中奖详情 button only when
                                    // isshowTeam is true.
                                    if (body.isshowTeam()) {
                                        left.setVisibility(View.VISIBLE);
                                        left.setText("中奖详情");
                                        left.setBackgroundResource(R.drawable.team_btn_bgred_shape);
                                        left.setTextColor(context.getResources().getColor(R.color.light_red2));
                                    } else {
                                        left.setVisibility(View.GONE);
                                    }
                                } else
                                    //取消
                                    if (coStatus.equals(TeamStatusBean.Cancel)) {
                                        right.setVisibility(View.VISIBLE);
                                        right.setText("删除订单");
                                        right.setBackgroundResource(R.drawable.team_btn_bgsemicircle_shape);
                                        right.setTextColor(context.getResources().getColor(R.color.light_text1));
                                        left.setVisibility(View.GONE);
                                    } else {
                                        right.setVisibility(View.GONE);
                                        left.setVisibility(View.GONE);
                                    }
    }

    /**
     * Maps a plain order's sor_order_status to the label it returns and sets both action buttons
     * through setBtn. Example: status "10" shows 查看物流 on the left and 确认收货 on the right and
     * returns 待收货; "9" or an unlisted status such as "12" hides both and returns 错误.
     */
    public String judgment(OrderBean_1.DataBean.ItemsBean order, TextView left, TextView right) {
        String value = "";
        //渲染按钮
        if (order.getSor_order_status().equals("0")) {
            String sor_pay_mode = order.getSor_pay_mode();
            // Pay modes 5, 6 and 7 keep only the cancel button and return an empty label, so
            // neither a pay button nor 待支付 appears.
            if (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5")) {
                setBtn(left, right, "取消订单", "");
                value = "";
            } else {
                setBtn(left, right, "取消订单", "去支付");
                value = "待支付";
            }

        } else if (order.getSor_order_status().equals("1")) {
            setBtn(left, right, "", "");
            value = "已完成";
        } else if (order.getSor_order_status().equals("2")) {
            setBtn(left, right, "删除订单", "再次购买");
            value = "已取消";
        } else if (order.getSor_order_status().equals("3")) {
            setBtn(left, right, "退款", "再来一单");
            value = "待消费";
        } else if (order.getSor_order_status().equals("4")) {
            setBtn(left, right, "晒单评价", "再次购买");
            value = "待评价";
        } else if (order.getSor_order_status().equals("5")) {
            setBtn(left, right, "删除订单", "再次购买");
            value = "关闭";
        } else if (order.getSor_order_status().equals("6")) {
            setBtn(left, right, "", "");
            value = "待退款";
        } else if (order.getSor_order_status().equals("7")) {
            setBtn(left, right, "", "");
            value = "已退款";
        } else if (order.getSor_order_status().equals("8")) {
            setBtn(left, right, "", "退款");
            value = "待发货";
        } else if (order.getSor_order_status().equals("9")) {
            setBtn(left, right, "", "");
            value = "错误";
        } else if (order.getSor_order_status().equals("10")) {
            setBtn(left, right, "查看物流", "确认收货");
            value = "待收货";
        } else if (order.getSor_order_status().equals("11")) {
            setBtn(left, right, "", "");
            value = "待退款";
        } else {
            setBtn(left, right, "", "");
            value = "错误";
        }

        return value;
    }

    /**
     * An empty string hides its button and any other text shows it. Both visibilities are set on
     * every call, so a recycled row never keeps a stale button; only text and visibility change,
     * not background or colour.
     */
    private void setBtn(TextView left, TextView right, String btn, String btn2) {

        if (!TextUtils.isEmpty(btn2)) {
            right.setVisibility(View.VISIBLE);
            right.setText(btn2);
        } else {
            right.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(btn)) {
            left.setVisibility(View.VISIBLE);
            left.setText(btn);
        } else {
            left.setVisibility(View.GONE);
        }
    }

    /**
     * Host callback for order rows; while it is null, row clicks do nothing.
     */
    public void setOrderAtionLinsten(OrderAtionLinsten ationLinsten) {
        this.ationLinsten = ationLinsten;
    }

    /**
     * Order-row callbacks: the jum methods for the goods area and Left/Right for the two action
     * buttons, each with a plain and a Group variant chosen by isOrderGr.
     */
    public interface OrderAtionLinsten {
        void jumorderData(OrderBean_1.DataBean.ItemsBean orderData);

        void jumorderGroupData(TeamOrderListBean.TeamOrderBean orderData);

        void orderLeft(OrderBean_1.DataBean.ItemsBean orderData);

        void orderRight(OrderBean_1.DataBean.ItemsBean orderData);

        void orderGroupLeft(TeamOrderListBean.TeamOrderBean orderData);

        void orderGroupRight(TeamOrderListBean.TeamOrderBean orderData);
    }


}
