/*
 * Binds order records (ItemsBean) to rows of an order list, each row showing the merchant, a
 * nested list of purchased items, a price summary and up to two action buttons. getView fills each
 * row: it builds the price line with Calculateprice and typeConversion, then calls getState to
 * turn the order's status code into a display label and a button setup. It then attaches click
 * handlers that branch on that same label string. The handlers either open screens directly
 * (refund, goods detail, checkout via dataPackaging, phone dialer) or pass the order and its row
 * position to the host's EditCallback. The labels returned by getState and the strings compared in
 * the handlers must stay in sync, because nothing else links a button to its action.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.BaseFragment.EditDialogCallBack;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.Refunds;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.OrderBean_1.DataBean.ItemsBean;
import com.dalrebex.user.bean.OrderBean_1.DataBean.ItemsBean.SorItemsBean;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.util.Arith;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount and getView. setArrayList only swaps the reference, so the
     * caller must call notifyDataSetChanged afterwards for the list to redraw.
     */
    ArrayList<ItemsBean> arrayList = new ArrayList<>();
    Context mContext;
    LayoutInflater inflater;
    /**
     * Host hooks for order actions. Most button handlers call it without a null check, so it must
     * be set before the user can tap a row button.
     */
    EditCallback editCallback;
    /**
     * Flipped by changeEdit, which also redraws every row.
     */
    boolean isEdit;
    public int with;

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public ArrayList<ItemsBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    public EditCallback getEditCallback() {
        return editCallback;
    }

    public void setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
    }


    public OrderAdapter(Context context) {
        // Kept for inflating rows, starting activities and showing confirmation dialogs from the
        // row buttons.
        this.mContext = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder;
        View view = convertView;
        // Views are inflated and looked up only for a new row. A recycled row reuses the holder
        // stored as its tag, so any field not set below keeps the value from the order that row
        // showed before.
        if (convertView == null) {
            viewHolder = new viewHolder();
            view = View.inflate(mContext, R.layout.f_listview, null);
            viewHolder.btn_aciton = (TextView) view.findViewById(R.id.btn_payment);
            viewHolder.btn_close = (TextView) view.findViewById(R.id.btn_close);
            viewHolder.tv_numberofProducts = (TextView) view.findViewById(R.id.Service);
            viewHolder.tv_unpaid = (TextView) view.findViewById(R.id.tv_unpaid);

            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.lv_child = (ListView) view.findViewById(R.id.parent_lv);
            viewHolder.iv_business = (ImageView) view.findViewById(R.id.iv_business);
            viewHolder.rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
            viewHolder.rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
            view.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) view.getTag();
        }

        final ItemsBean itemBean = arrayList.get(position);
        // Only "1" and "0" are handled. A discounted-checkout order hides the price block rl2 and
        // shows a fixed label in place of the merchant name. equals is called on the value, so
        // sor_isdiscount must be non-null.
        if (itemBean.getSor_isdiscount().equals("1")) {
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.iv_business.setImageResource(R.drawable.offerpay_order);
            viewHolder.tv_name.setText("享受买单打折");
        } else if (itemBean.getSor_isdiscount().equals("0")) {

            viewHolder.rl2.setVisibility(View.VISIBLE);
            viewHolder.iv_business.setImageResource(R.drawable.businessicon);
            int count = 0;
            if (itemBean.getSor_items() != null) {
                count = itemBean.getSor_items().size();
            }

            String serviceCharge = "";
            String total = "";
            String totalString = "";
            // Wraps the summed service charge in a suffix. For example, a sum of 3.2 becomes
            // "(含服务费3.20元)".
            serviceCharge = Calculateprice(itemBean);
            serviceCharge = "(含服务费" + serviceCharge + "元)";
            total = itemBean.getSor_price();
            //付款方式
            String sor_pay_mode = itemBean.getSor_pay_mode();
            // For delivered orders the freight suffix uses the order's own send charge. It falls
            // back to the merchant's dsp_send_charge when that is null or empty. typeConversion
            // formats the amount, so "5" shows as "5.00".
            if (itemBean.getSor_issend().equals("1")) {//是否配送
                String dsp_send_charge = itemBean.getSor_send_charge();
                if (dsp_send_charge == null || dsp_send_charge.equals("")) {
                    dsp_send_charge = itemBean.getDsp_send_charge();
                    totalString = " (含运费" + typeConversion(dsp_send_charge) + "元)";

                } else {
                    totalString = " (含运费" + typeConversion(dsp_send_charge) + "元)";
                }
            }
            // Pay modes 5, 6 and 7 drop the service-charge suffix and show the merchant freight
            // unformatted. The price line below also uses a different currency label in place of
            // "实付款¥" for these modes.
            if (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5")) {
                totalString = "";
                serviceCharge = "";
                if (itemBean.getSor_issend().equals("1")) {
                    totalString = " 运费:" + itemBean.getDsp_send_charge() + "元";
                }
            }

            // Thousands separators are stripped before the total reaches Arith.roundString1, so
            // "1,200.5" is passed as "1200.5".
            if (total.contains(",")) {
                total = total.replace(",", "");
            }
            // Delivered orders append the freight suffix. Other orders append the service-charge
            // suffix only when sor_price is non-empty. If building that line throws, the row falls
            // back to a zero amount and a zero service charge.
            if (itemBean.getSor_issend().equals("1")) {

                viewHolder.tv_numberofProducts.setText("共计" + count + "件商品 " + (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5") ? "牛宝:" : "实付款¥") + Arith.roundString1(total, 2) + "元" + totalString);
            } else if (itemBean.getSor_price() != null && !itemBean.getSor_price().equals("")) {
                try {
                    viewHolder.tv_numberofProducts.setText("共计" + count + "件商品 " + (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5") ? "牛宝:" : "实付款¥") + Arith.roundString1(total, 2) + "元" + serviceCharge);
                } catch (Exception e) {
                    viewHolder.tv_numberofProducts.setText("共计" + count + "件商品 " + (sor_pay_mode.equals("6") || sor_pay_mode.equals("7") || sor_pay_mode.equals("5") ? "牛宝:" : "实付款¥") + 0.00 + "元(含服务费" + 0.00 + "元)");
                }
            }

            // Only non-discount rows replace the label with the merchant name. Discount rows keep
            // the fixed text set above.
            viewHolder.tv_name.setText(itemBean.getDsp_name());

        }


        // A fresh child adapter is built on every bind. Its item clicks are forwarded to the host
        // together with this row's position, which is captured as final so the listener reports
        // the row it was bound for.
        ChildAdapter adapter = new ChildAdapter(mContext, itemBean);
        adapter.setOnChilItemClick(new ChildAdapter.OnChilItemClick() {
            @Override
            public void onChilClick(ItemsBean bean) {
                if (editCallback != null) {
                    editCallback.onItemChilClick(bean, position);
                }
            }
        });
        viewHolder.lv_child.setAdapter(adapter);

        // getState both configures the buttons and returns the label shown in tv_unpaid. The
        // handlers below compare that label, not the raw status code, so two status codes can
        // share one branch. Both listeners are replaced on every bind, so a recycled row never
        // runs the previous order's handler.
        final String action = getState(viewHolder.btn_aciton, viewHolder.btn_close, itemBean, viewHolder.rl3);
        viewHolder.tv_unpaid.setText(action);
        // 次要按钮：取消、退款、评价、删除、查看物流
        viewHolder.btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Among the statuses mapped to the cancelled label, only status "5" shows this
                // button; tapping it asks the host to remove the order.
                if (action.equals("已取消")) {
                    editCallback.remove1(itemBean, position);

                } else if (action.equals("待消费")) {
                    // After the user confirms, Refunds opens with the whole order as the "data"
                    // extra.
                    MyApplication.getIns().showDialog(mContext, "提示", "确认申请退款吗？", new EditDialogCallBack() {
                        @Override
                        public void onFinish(String text) {
                            Intent i = new Intent(mContext, Refunds.class);
                            i.putExtra("data", itemBean);
                            mContext.startActivity(i);
                        }
                    });

                } else if (action.equals("待评价")) {
                    editCallback.ping(itemBean, position);
                } else if (action.equals("待支付")) {
                    MyApplication.getIns().showDialog(mContext, "提示", "确认关闭订单吗？", new EditDialogCallBack() {
                        @Override
                        public void onFinish(String text) {
                            editCallback.close(itemBean, position);
                        }
                    });
                } else if (action.equals("待收货")) {
                    // A courier code that is empty but not null counts as merchant delivery and
                    // goes straight to setad. Otherwise the user first confirms; if the code or
                    // the tracking number is missing, a second dialog offers to dial the merchant.
                    // Only a complete code and number reach the host's wuda.
                    final String courierCode = itemBean.getSor_courier_code();
                    final String courierNo = itemBean.getSor_courier_no();
                    if (courierCode != null && courierCode.equals("")) {
                        //是商家配送
                        setad(itemBean.getDsp_phone());
                    } else {
                        MyApplication.getIns().showDialog(mContext, "提示", "查看物流？", new EditDialogCallBack() {
                            @Override
                            public void onFinish(String text) {
                                if (courierCode == null || courierCode.equals("") || courierNo == null || courierNo.equals("")) {
                                   MyApplication.getIns().showDialog(mContext, "提示", "该订单由商家进行配送，您可以联系商家了解订单配送情况", new EditDialogCallBack() {
                                       @Override
                                       public void onFinish(String text) {
                                           String dsp_phone = itemBean.getDsp_phone();
                                           // If the merchant has no phone number, no dialer is
                                           // opened.
                                           if(TextUtils.isEmpty(dsp_phone)){
                                               return;
                                           }
                                           Intent intent = new Intent(Intent.ACTION_DIAL,
                                                   Uri.parse("tel:" + dsp_phone));
                                           mContext.startActivity(intent);
                                       }
                                   });
                                }
                                else {
                                    editCallback.wuda(courierCode, courierNo);
                                }
                            }
                        });
                    }
                }
            }
        });
        // 主按钮：支付、再次购买、确认收货、退款
        viewHolder.btn_aciton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Primary button: pay hands the order to the host; the consumable and review
                // states reorder.
                if (action.equals("待支付")) {
                    editCallback.pay(itemBean, position);
                } else if (action.equals("待消费")) {
                    // When the order has at most one item, reordering opens that item's detail
                    // screen, carrying only the merchant id, the photo and the item id. Orders
                    // with several items go to OrderPayActivity with a cart built by
                    // dataPackaging.
                    List<SorItemsBean> sor_items = itemBean.getSor_items();
                    int size = 0;
                    if (sor_items != null) {
                        size = sor_items.size();
                        if (size <= 1) {
                            SorItemsBean sorItemsBean = sor_items.get(0);
                            Intent intent = new Intent(mContext, GoodDetailActivity.class);
                            GoodsBean bean = new GoodsBean();
                            bean.setSim_desc_content("");
                            bean.setDsp_id(itemBean.getDsp_id());
                            bean.setSim_name("");
                            bean.setSim_photo(sorItemsBean.getSim_photo());
                            bean.setSim_id(sorItemsBean.getSoi_item_id());
                            intent.putExtra("data", bean);
                            mContext.startActivity(intent);
                            return;
                        }
                    }
                    List<ShoppingCartBean> data = dataPackaging(itemBean);

                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    // The cast is needed because putExtra wants a Serializable and List is not
                    // one. dataPackaging always returns an ArrayList, so the cast succeeds.
                    intent.putExtra("data", ((ArrayList<ShoppingCartBean>) data));
                    mContext.startActivity(intent);
                } else if (action.equals("待评价")) {
                    // Same reorder flow as the pending-consumption branch above.
                    List<SorItemsBean> sor_items = itemBean.getSor_items();
                    int size = 0;
                    if (sor_items != null) {
                        size = sor_items.size();
                        if (size <= 1) {

                            SorItemsBean sorItemsBean = sor_items.get(0);
                            Intent intent = new Intent(mContext, GoodDetailActivity.class);
                            GoodsBean bean = new GoodsBean();
                            bean.setSim_desc_content("");
                            bean.setDsp_id(itemBean.getDsp_id());
                            bean.setSim_name("");
                            bean.setSim_photo(sorItemsBean.getSim_photo());
                            bean.setSim_id(sorItemsBean.getSoi_item_id());
                            intent.putExtra("data", bean);
                            mContext.startActivity(intent);
                            return;
                        }
                    }

                    List<ShoppingCartBean> data = dataPackaging(itemBean);
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    intent.putExtra("data", ((ArrayList<ShoppingCartBean>) data));
                    mContext.startActivity(intent);

                } else if (action.equals("待收货")) {
                    MyApplication.getIns().showDialog(mContext, "提示", "确认收货吗？", new EditDialogCallBack() {
                        @Override
                        public void onFinish(String text) {
                            // Runs only after the user confirms receipt in the dialog.
                            editCallback.Receipt(itemBean, position);
                        }
                    });
                } else if (action.equals("已取消")) {
                    // A cancelled order is reordered only when it carried no discount (dc_discount
                    // is null); otherwise tapping does nothing.
                    if (itemBean.getDc_discount() == null) {
                        List<ShoppingCartBean> data = dataPackaging(itemBean);

                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        intent.putExtra("data", ((ArrayList<ShoppingCartBean>) data));
                        mContext.startActivity(intent);
                    }

                } else if (action.equals("待发货")) {
                    // Status "8" (awaiting shipment) offers refund on the primary button. It uses
                    // the same confirm-then-Refunds flow as the secondary button.
                    MyApplication.getIns().showDialog(mContext, "提示", "确认申请退款吗？", new EditDialogCallBack() {
                        @Override
                        public void onFinish(String text) {
                            Intent intent = new Intent(mContext, Refunds.class);
                            intent.putExtra("data", itemBean);
                            mContext.startActivity(intent);

                        }
                    });


                }

            }
        });

        return view;
    }

    /**
     * Turns one order into the cart shape that OrderPayActivity receives: exactly one
     * ShoppingCartBean (the outer loop runs once) holding one Goods entry per ordered item. Both
     * price fields take sim_target_price, and the quantity is turned into a string, so soi_number
     * 3 becomes "3". sor_items is expected to be non-null here.
     */
    protected List<ShoppingCartBean> dataPackaging(ItemsBean itemBean) {

        List<ShoppingCartBean> data = new ArrayList<>();
        for (int j = 0; j < 1; j++) {
            ShoppingCartBean bean = new ShoppingCartBean();

            bean.setMerchantName(itemBean.getDsp_name());
            bean.setDsp_send_charge(itemBean.getDsp_send_charge());
            bean.setDsp_issend(itemBean.getDsp_issend());
            ArrayList<ShoppingCartBean.Goods> goods = new ArrayList<>();
            List<SorItemsBean> items = itemBean.getSor_items();
            int size1 = items.size();
            for (int i = 0; i < size1; i++) {
                ShoppingCartBean.Goods good = new ShoppingCartBean.Goods();
                good.setSim_target_price(items.get(i).getSim_target_price());
                good.setPrice(items.get(i).getSim_target_price());
                good.setNumber(String.valueOf(items.get(i).getSoi_number()));
                good.setSim_service_charge(items.get(i).getSim_service_charge());
                good.setGoodsLogo(items.get(i).getSim_photo());
                good.setGoodsName(items.get(i).getSoi_name());
                good.setProductID(items.get(i).getSoi_item_id());
                goods.add(good);
            }
            bean.setGoods(goods);
            data.add(bean);
        }

        return data;
    }

    class Holer {
        TextView t_name;
        TextView t_price;

        TextView t_time;
        ImageView img;
        TextView t_state;
        TextView btn_aciton;
        TextView btn_close;
        LinearLayout layout_delete;
        LinearLayout bg;
    }

    /**
     * Per-row cache of the views found once at inflate time and reused through the view tag.
     */
    static class viewHolder {

        TextView btn_aciton;
        ImageView iv_business;
        TextView btn_close;
        ListView lv_child;
        TextView tv_name;
        TextView tv_numberofProducts;
        TextView tv_unpaid;
        RelativeLayout rl2;
        RelativeLayout rlquan;
        RelativeLayout rl3;

    }

    /**
     * 计算服务费
     */
    private String Calculateprice(ItemsBean itemBean) {
        // Sums service charge times quantity over all items, treating a null or empty charge as 0.
        // For example, "1.50" × 2 plus "0.20" × 1 gives 3.2, returned as "3.20". A null item list
        // returns "0".
        Double serviceCharge = 0.00;
        String formatted = "0";
        List<SorItemsBean> itemsBeen = itemBean.getSor_items();
        if (itemsBeen == null) {
            return "0";
        }
        for (int j = 0; j < itemsBeen.size(); j++) {
            Double service;
            String sim_service_charge = itemsBeen.get(j).getSim_service_charge();//服务费
            int soi_number = itemsBeen.get(j).getSoi_number();//产品购买数量
            if (sim_service_charge == null || sim_service_charge.equals("")) {
                service = 0.00;
            } else {
                service = Double.valueOf(sim_service_charge);
            }

            serviceCharge = serviceCharge + service * soi_number;

        }
        DecimalFormat df = new DecimalFormat("#.00");

        // The pattern "#.00" drops the leading zero below 1, so 0.5 formats as ".50" and gets a
        // "0" prepended to read "0.50". A sum of exactly zero returns "0.00" directly.
        if (serviceCharge == 0.00) {
            return "0.00";
        } else if (serviceCharge < 1.00) {
            formatted = "0" + df.format(serviceCharge);

        } else {
            formatted = df.format(serviceCharge);

        }
        return formatted;
    }

    private String getState(TextView btn_aciton, TextView btn_close, ItemsBean itemBean, RelativeLayout rl3) {
        // Maps sor_order_status to a label and sets up the two buttons and the button bar rl3. The
        // status must be non-null, since equals is called on it.
        String action = itemBean.getSor_order_status();

        // Resets to a default first because rows are recycled. Each branch below then overrides
        // only what differs from this default.
        btn_aciton.setVisibility(View.VISIBLE);
        btn_close.setVisibility(View.GONE);
        rl3.setVisibility(View.VISIBLE);

        // Status "0", awaiting payment.
        if (action.equals("0")) {//待支付
            String Pay = itemBean.getSor_pay_mode();
            // Pay modes 5, 6 and 7 show only the cancel button. They return the unpaid label so the
            // cancel button still closes the order.
            if (Pay.equals("6") || Pay.equals("7") || Pay.equals("5")) {
                //牛宝付款显示1个按钮
                btn_aciton.setText("");
                btn_close.setText("取消订单");
                btn_close.setVisibility(View.VISIBLE);
                btn_aciton.setVisibility(View.GONE);
                return "待支付";
            } else {
                //不是牛宝付款
                btn_aciton.setText("去支付");
                btn_close.setText("取消订单");
                btn_close.setVisibility(View.VISIBLE);
                btn_aciton.setVisibility(View.VISIBLE);
                return "待支付";
            }
        }
        if (action.equals("1")) {//已完成
            btn_aciton.setText("已完成");
            btn_aciton.setVisibility(View.GONE);
            return "已完成";
        }

        if (action.equals("2")) {//已取消
            btn_aciton.setText("已取消");
            btn_aciton.setVisibility(View.GONE);
            return "已取消";
        }

        if (action.equals("3")) {//待消费
            btn_aciton.setText("再来一单");
            btn_close.setText("退款");
            btn_close.setVisibility(View.VISIBLE);
            btn_aciton.setVisibility(View.VISIBLE);
            return "待消费";
        }

        if (action.equals("4")) {//待评价
            btn_close.setText("评价晒单");
            btn_aciton.setText("再次购买");
            btn_close.setVisibility(View.VISIBLE);
            btn_aciton.setVisibility(View.VISIBLE);
            return "待评价";
        }

        // Status "5" returns the cancelled label, so its buttons run the cancelled branches in
        // getView: delete via remove1 and reorder.
        if (action.equals("5")) {
            btn_aciton.setText("再次购买");
            btn_close.setText("删除");
            btn_close.setVisibility(View.VISIBLE);
            btn_aciton.setVisibility(View.VISIBLE);
            return "已取消";
        }

        // Statuses "6" and "11" both return the pending-refund label.
        if (action.equals("6")) {//待退款
            btn_aciton.setVisibility(View.GONE);
            // Refund and error states hide the whole button bar. The reset above shows rl3 again
            // for other states.
            rl3.setVisibility(View.GONE);
            return "待退款";
        }
        if (action.equals("8")) {//待发货
            btn_close.setVisibility(View.GONE);
            btn_aciton.setVisibility(View.VISIBLE);
            btn_aciton.setText("退款");
            return "待发货";
        }

        if (action.equals("7")) {//已退款
            btn_aciton.setVisibility(View.GONE);
            btn_close.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            return "已退款";
        }

        if (action.equals("9")) {//错误
            btn_aciton.setVisibility(View.GONE);
            btn_close.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            return "错误";
        }
        // Status "10", awaiting receipt: the primary button confirms receipt and the secondary one
        // opens the logistics flow.
        if (action.equals("10")) {//待收货
            btn_aciton.setVisibility(View.VISIBLE);
            btn_close.setVisibility(View.VISIBLE);
            btn_aciton.setText("确认收货");
            btn_close.setText("查看物流");
            return "待收货";
        }
        if (action.equals("11")) {//待退款
            btn_aciton.setVisibility(View.GONE);
            btn_close.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            return "待退款";
        }
        // An unrecognised status hides the action button and returns "", which matches no click
        // branch.
        btn_aciton.setVisibility(View.GONE);
        return "";

    }

    private String typeConversion(String pay) {
        // Formats a money string to two decimals. "" gives "0.00", "12" gives "12.00", and "0.5"
        // gives ".50", which becomes "0.50" once the leading zero is added. pay must be non-null
        // and either empty or numeric.
        if (pay.equals("")) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        Double price = Double.valueOf(pay);
        String total = df.format(price);
        if (price < 1.00) {
            total = "0" + df.format(price);
        } else if (price == 0.00) {
            return "0.00";
        }
        return total;
    }

    public void changeEdit() {
        // Flips edit mode and redraws every row.
        isEdit = !isEdit;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen. Most methods receive the order and its row position so the
     * host can update the backing list. wuda instead receives the courier code and the tracking
     * number.
     */
    public interface EditCallback {
        void pay(ItemsBean bean, int pos);

        void Receipt(ItemsBean bean, int pos);

        void canclePay(ItemsBean bean, int pos);

        void close(ItemsBean bean, int pos);

        void onItemChilClick(ItemsBean bean, int pos);

        void remove1(ItemsBean bean, int pos);

        void ping(ItemsBean bean, int pos);
        void wuda(String code, String courierNo);
    }
    public void setad(final String phone) {
        // Opens the dialer pre-filled with the merchant's number once the user confirms.
        // ACTION_DIAL does not place the call itself.
        MyApplication.getIns().showDialog(mContext, "提示", "该订单为商家配送请电话联系商家", new EditDialogCallBack() {
            @Override
            public void onFinish(String text) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                mContext.startActivity(intent);
            }
        });
    }


}
