/*
 * Backs a two-level shopping cart list, with one group row per shop and one child row per item,
 * and holds the cart's selection, editing, deletion, quantity and checkout logic. One shared click
 * listener takes taps from the checkboxes, edit label, delete label and plus and minus buttons
 * bound in the rows, and reads which shop or item was tapped from the view's tag. Cart data lives
 * in the list passed to setList and is changed in place. After each change, setSettleInfo pushes
 * totals to the change listener and notifyDataSetChanged redraws. The panduan field keeps item
 * selection to one shop at a time, and settlement also refuses more than one shop.
 */
package com.dalrebex.shopcart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.listener.OnShoppingCartChangeListener;
import com.dalrebex.listener.ShoppingCartBiz;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.fragment.GoodDetailFragment_;
import com.dalrebex.user.fragment.shopCarFragment_;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.util.Arith;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.utils.StringUtils;
import com.dalrebex.utils.ToastHelper;
import com.dalrebex.utils.UpdateShopCart;
import com.dalrebex.view.UIAlertView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Group positions index mListGoods directly and child positions index that shop's getGoods() list,
 * so every position-based lookup below assumes the list has not shifted since the row was bound.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Receives quantity and deletion updates after local changes; the plus, minus and delete paths
     * call it directly, so SetUpdateNUmber must be called before those buttons are used.
     */
    UpdateShopCart mUpdateShopCart;
    /**
     * setList replaces this with the caller's own list object, so deletions and the settle
     * filtering below change that caller's list too.
     */
    private List<ShoppingCartBean> mListGoods = new ArrayList<>();
    /**
     * Holds the last result returned by the ShoppingCartBiz selection calls; selectAll forwards it
     * to the change listener and the select-all case hands it back to ShoppingCartBiz.selectAll.
     */
    private boolean isSelectAll = false;
    private Context mContext;
    private OnShoppingCartChangeListener mChangeListener;
    /**
     * Index of the shop whose items may currently be checked, or -1 when any shop may be; taps on
     * other shops' checkboxes are ignored while it is set, and delGoods shifts it when a shop row
     * is removed.
     */
    int panduan = -1;

    public MyExpandableListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Runs setSettleInfo straight away, so the change listener should be registered before this
     * call to receive the initial totals.
     */
    public void setList(List<ShoppingCartBean> list){
        this.mListGoods = list;
        setSettleInfo();
    }

    public void SetUpdateNUmber(UpdateShopCart mUpdateShopCart){
        this.mUpdateShopCart = mUpdateShopCart;
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener changeListener){
        this.mChangeListener = changeListener;
    }

    /**
     * Hands the shared listener to views outside the list; the select-all and settle cases are
     * only reached this way, since no row view bound here has those ids.
     */
    public OnClickListener getAdapterListener(){
        return listener;
    }

    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mListGoods.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart at zero in every shop, which works only because hasStableIds returns false
     * and the list does not rely on ids across changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the holder stored on a recycled view, then rebinds text, checkbox state, labels and
     * tags every time, because a recycled view may still carry another shop's values.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if(convertView == null){
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_elv_group_test,parent,false);
            holder.tvGroup = (TextView)convertView.findViewById(R.id.tvShopNameGroup);
            holder.tvEdit = (TextView)convertView.findViewById(R.id.tvEdit);
            holder.ivCheckGroup = (ImageView)convertView.findViewById(R.id.ivCheckGroup);
            holder.ivShopArrow = (ImageView)convertView.findViewById(R.id.ivShopArrow);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder)convertView.getTag();
        }
        holder.tvGroup.setText(mListGoods.get(groupPosition).getMerchantName());
        // Listeners are recreated on every bind so the captured groupPosition matches the shop now
        // shown; the merchant id is sent as a string extra under dsp_id.
        holder.tvGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id", mListGoods.get(groupPosition).getMerID() + "");
                mContext.startActivity(intent);
            }
        });
        holder.ivShopArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsNewActivity.class);
                intent.putExtra("dsp_id", mListGoods.get(groupPosition).getMerID() + "");
                mContext.startActivity(intent);
            }
        });
        ShoppingCartBiz.checkItem(mListGoods.get(groupPosition).isGroupSelected(),holder.ivCheckGroup);
        holder.ivCheckGroup.setOnClickListener(listener);
        // The edit label shows the finish text while the shop is in edit mode and the edit text
        // otherwise; tapping it flips that mode in the tvEdit case.
        if(mListGoods.get(groupPosition).isEditing()){
            holder.tvEdit.setText("完成");
        }else{
            holder.tvEdit.setText("编辑");
        }

        // Group views carry the bare group index as their tag, which the tvEdit and ivCheckGroup
        // cases parse back with Integer.parseInt.
        holder.ivCheckGroup.setTag(groupPosition);
        holder.ivCheckGroup.setOnClickListener(listener);
        holder.tvEdit.setTag(groupPosition);
        holder.tvEdit.setOnClickListener(listener);
        convertView.setOnClickListener(listener);

        return convertView;
    }

    /**
     * Binds one item row; the display and edit layouts live in the same view, and edit mode only
     * switches which parts are visible.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null){
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_elv_child_test,parent,false);
            holder.tvChild = (TextView)convertView.findViewById(R.id.tvItemChild);
            holder.tvDel = (TextView)convertView.findViewById(R.id.tvDel);
            holder.ivCheckGood = (ImageView)convertView.findViewById(R.id.ivCheckGood);
            holder.ivAdd = (Button) convertView.findViewById(R.id.ivAdd);
            holder.ivReduce = (Button) convertView.findViewById(R.id.ivReduce);
            holder.tvPriceNew = (TextView)convertView.findViewById(R.id.tvPriceNew);
            holder.tvNum = (TextView)convertView.findViewById(R.id.tvNum);
            holder.tvNum2 = (TextView)convertView.findViewById(R.id.tvNum2);
            holder.ivGoods = (ImageView)convertView.findViewById(R.id.ivGoods);
            holder.Relative_number = (RelativeLayout) convertView.findViewById(R.id.Relative_number);
            holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.viewBackGround = convertView.findViewById(R.id.viewBackGround);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder)convertView.getTag();
        }
        try {
            final ShoppingCartBean.Goods good = mListGoods.get(groupPosition).getGoods().get(childPosition);
            boolean isSelect = mListGoods.get(groupPosition).getGoods().get(childPosition).isChildSelected();
            boolean isEditing = good.isEditing();
            String price = "¥" + good.getPrice();
            String number = good.getNumber();
            String goodName = mListGoods.get(groupPosition).getGoods().get(childPosition).getGoodsName();

            // Checkbox and delete views carry a "group,child" string tag, e.g. "2,0" for the first
            // item of the third shop, which the listener splits on the comma.
            holder.ivCheckGood.setTag(groupPosition+","+childPosition);
            holder.tvChild.setText(goodName);
            holder.tvPriceNew.setText(price);
            holder.tvNum.setText("X "+number);
            holder.tvNum2.setText(number);
            ImageLoadUitl.bind(holder.ivGoods,good.getGoodsLogo(),R.drawable.lusuo);
            // A missing service charge is written back into the item as "0" so the label never
            // shows null; this changes the model, not just the text.
            if (good.getSim_service_charge()==null||good.getSim_service_charge().equals("")){
                good.setSim_service_charge("0");
            }
            holder.tv_goods_price.setText("服务费" + good.getSim_service_charge() + "元/件");

            // The item's positions are refreshed on every bind and the item itself becomes the tag
            // of the plus and minus buttons, so those cases get the bean directly instead of
            // parsing a tag.
            good.setGroupPosition(groupPosition);
            good.setChildPosition(childPosition);
            holder.ivAdd.setTag(good);
            holder.ivReduce.setTag(good);
            holder.tvDel.setTag(groupPosition+","+childPosition);
            holder.tvDel.setTag(groupPosition+","+childPosition);
            // The background spacer shows only under the last item of each shop; for a shop with
            // three items only childPosition 2 shows it.
            if(childPosition == mListGoods.get(groupPosition).getGoods().size() - 1){
                holder.viewBackGround.setVisibility(View.VISIBLE);
            }else{
                holder.viewBackGround.setVisibility(View.GONE);
            }
            ShoppingCartBiz.checkItem(isSelect,holder.ivCheckGood);
            // Edit mode shows the delete label and quantity stepper and hides name, price, service
            // charge and count, and normal mode does the reverse; both branches set every view
            // because recycled rows keep their old visibility.
            if(isEditing){
                holder.tvDel.setVisibility(View.VISIBLE);
                holder.Relative_number.setVisibility(View.VISIBLE);
                holder.tvChild.setVisibility(View.GONE);
                holder.tv_goods_price.setVisibility(View.GONE);
                holder.tvPriceNew.setVisibility(View.GONE);
                holder.tvNum.setVisibility(View.GONE);
            }else{
                holder.tvDel.setVisibility(View.GONE);
                holder.Relative_number.setVisibility(View.GONE);
                holder.tvChild.setVisibility(View.VISIBLE);
                holder.tv_goods_price.setVisibility(View.VISIBLE);
                holder.tvPriceNew.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.VISIBLE);
            }
            holder.ivCheckGood.setOnClickListener(listener);
            holder.tvDel.setOnClickListener(listener);
            holder.ivAdd.setOnClickListener(listener);
            holder.ivReduce.setOnClickListener(listener);
            // Tapping the row body opens the product page with a GoodsBean built from the merchant
            // id and the item's name, logo and product id, with an empty description.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,GoodDetailActivity.class);
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setSim_desc_content("");
                    goodsBean.setDsp_id(mListGoods.get(groupPosition).getMerID());
                    goodsBean.setSim_name(mListGoods.get(groupPosition).getGoods().get(childPosition).getGoodsName());
                    goodsBean.setSim_photo(mListGoods.get(groupPosition).getGoods().get(childPosition).getGoodsLogo());
                    goodsBean.setSim_id(mListGoods.get(groupPosition).getGoods().get(childPosition).getProductID());
                    intent.putExtra("data", goodsBean);
                    mContext.startActivity(intent);
                }
            });
        }catch (Exception e){
        }

        return convertView;
    }

    /**
     * Children report as not selectable; taps on item rows rely on the click listener set on each
     * row in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Forwards isSelectAll, the flag from the last ShoppingCartBiz selection call, to
     * onSelectItem; nothing happens when no listener is set.
     */
    private void selectAll(){
        if(null != mChangeListener){
            mChangeListener.onSelectItem(isSelectAll);
        }
    }


    /**
     * Flips each shop's edit flag on its own, so mixed states invert per shop: shop 0 editing and
     * shop 1 not become shop 0 not editing and shop 1 editing. Every item takes its shop's new
     * flag.
     */
    public void EditAll() {
        for(int i = 0; i < mListGoods.size(); i++){
            boolean isEditing = !(mListGoods.get(i).isEditing());
            mListGoods.get(i).setIsEditing(isEditing);
            ArrayList<ShoppingCartBean.Goods> goods = mListGoods.get(i).getGoods();
            for(int j = 0; j < goods.size(); j++){
                goods.get(j).setIsEditing(isEditing);
            }
        }
        shopCarFragment_.expandAllGroup();

        notifyDataSetChanged();
    }

    /**
     * Serves every interactive row view and, through getAdapterListener, the host's select-all and
     * settle views; the view id picks the action and the tag says which shop or item.
     */
    View.OnClickListener listener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.tvEdit:
                // Same per-shop toggle as EditAll, limited to the tapped shop; an exception from
                // expandAllGroup is caught so the redraw still happens.
                int groupPosition = Integer.parseInt(String.valueOf(v.getTag()));
                boolean isEdit = mListGoods.get(groupPosition).isEditing();
                isEdit = !isEdit;
                mListGoods.get(groupPosition).setIsEditing(isEdit);
                ArrayList<ShoppingCartBean.Goods> goods = mListGoods.get(groupPosition).getGoods();
                for(int i = 0; i < goods.size(); i++){
                    mListGoods.get(groupPosition).getGoods().get(i).setIsEditing(isEdit);
                }
                try {
                    shopCarFragment_.expandAllGroup();
                }catch (Exception e){}

                notifyDataSetChanged();
                break;
            case R.id.ivCheckGood:
                String s = String.valueOf(v.getTag());
                if(s.contains(",")){
                    String[] split = s.split(",");
                    int groupPosition1 = Integer.parseInt(split[0]);
                    int childPosition = Integer.parseInt(split[1]);

                    // With panduan at -1 any shop may be picked and it is claimed at once;
                    // afterwards only that shop's items react, e.g. with panduan 1 a tap on an
                    // item in shop 0 does nothing.
                    if(groupPosition1 == panduan || panduan == -1)
                    {
                        if (panduan==-1){
                            panduan = groupPosition1;
                        }
                        try {
                            // After the toggle, panduan keeps this shop when
                            // ShoppingCartBiz.isSelectAllGroup_1 returns true and falls back to -1
                            // otherwise, which reopens every shop.
                            isSelectAll = ShoppingCartBiz.selectOne(mListGoods, groupPosition1, childPosition);

                            if (ShoppingCartBiz.isSelectAllGroup_1(mListGoods)){
                                panduan = groupPosition1;
                            }else{
                                panduan = -1;
                            }
                            selectAll();
                            setSettleInfo();
                            notifyDataSetChanged();
                            shopCarFragment_.expandAllGroup();
                        }catch (Exception e){}
                    }
                }
                break;
            case R.id.ivCheckGroup:
                int groupp = Integer.parseInt(String.valueOf(v.getTag()));
                // Uses the same panduan gate and follow-up as the item checkbox, but selects
                // through ShoppingCartBiz.selectGroup; an open gate is not claimed before the
                // call, so panduan depends only on the isSelectAllGroup_1 result.
                if(groupp == panduan || panduan == -1) {
                    try {
                            isSelectAll = ShoppingCartBiz.selectGroup(mListGoods, groupp);
                            if (ShoppingCartBiz.isSelectAllGroup_1(mListGoods)){
                                panduan = groupp;
                            }else{
                                panduan = -1;
                            }
                            selectAll();
                            setSettleInfo();
                            notifyDataSetChanged();
                            shopCarFragment_.expandAllGroup();
                        }catch (Exception e){
                    }
                }
                break;
            case R.id.tvDel:
                String s1 = String.valueOf(v.getTag());
                if(s1.contains(",")){
                    String[] split = s1.split(",");
                    int groupPosition1 = Integer.parseInt(split[0]);
                    int childPosition = Integer.parseInt(split[1]);
                    // Deletion waits for the confirm dialog; nothing changes until its right
                    // button is pressed.
                    showDelDialog(groupPosition1, childPosition);
                }

                break;
            case R.id.ivAdd:
                {
                    // A limit of 0 means no cap; otherwise adding stops at the cap, e.g. with a
                    // limit of 5 and a current count of "5" only the toast appears.
                    ShoppingCartBean.Goods goodsbean = (ShoppingCartBean.Goods) v.getTag();

                    double number2 = Double.valueOf(goodsbean.getNumber().trim());
                    double sim_favorite_count = Double.valueOf(goodsbean.getSim_favorite_count());
                    if (sim_favorite_count != 0 && number2 >= sim_favorite_count) {
                        ToastUtils.showToast(mContext, "最大限购数量" + sim_favorite_count);
                    } else {
                        // The count text updated is the tvNum2 found through the button's parent,
                        // so the stepper layout must keep both views under the same parent.
                        ShoppingCartBiz.addOrReduceGoodsNum(true, (ShoppingCartBean.Goods) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tvNum2));
                        setSettleInfo();
                        mUpdateShopCart.UpdateNUmberAdd((ShoppingCartBean.Goods) v.getTag());
                    }
                }
                break;
            case R.id.ivReduce:
                // Reducing has no limit check here; the count change goes to
                // ShoppingCartBiz.addOrReduceGoodsNum with false, then totals refresh and the
                // update callback gets the item.
                ShoppingCartBiz.addOrReduceGoodsNum(false, (ShoppingCartBean.Goods) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tvNum2));
                setSettleInfo();
                mUpdateShopCart.UpdateNUmberRela((ShoppingCartBean.Goods) v.getTag());
                break;
            case R.id.ivSelectAll:
                // Passes the current flag and the tapped image to ShoppingCartBiz.selectAll and
                // stores its result for the next tap.
                isSelectAll = ShoppingCartBiz.selectAll(mListGoods, isSelectAll, (ImageView)v);
                setSettleInfo();
                notifyDataSetChanged();
                break;
            case R.id.btnSettle:
                // Builds shopList from the selected items, then refuses on more than one shop, an
                // item over its limit, a total under the shop's minimum or a time outside business
                // hours, in that order; each refusal shows a toast and breaks before the payment
                // screen opens.
                ArrayList<ShoppingCartBean> shopList = new ArrayList<>();
                ArrayList<ShoppingCartBean.Goods> goodsSettle1 = new ArrayList<>();
                if(ShoppingCartBiz.hasSelectedGoods(mListGoods)){
                    String overLimitMessage = "";
                    boolean withinLimit = true;
                    for (int i = 0; i < mListGoods.size(); i++) {
                        //重置配送费
                        ShoppingCartBean shoppingCartBean1 = mListGoods.get(i);
                        // Each shop's send charge is copied back from getDsp_sendcharge on every
                        // settle attempt.
                        shoppingCartBean1.setDsp_send_charge(mListGoods.get(i).getDsp_sendcharge());
                        ArrayList<ShoppingCartBean.Goods> goodsSettle = new ArrayList<>();
                        // The goods list is replaced on the same bean that mListGoods holds, so
                        // after settling, each shop in the adapter keeps only its selected goods
                        // until the cart reloads (a refused settlement asks for that through
                        // Refresh). Shops with nothing selected end up with an empty list and stay
                        // out of shopList (the checkout reads the first goods of every shop it gets).
                        ArrayList<ShoppingCartBean.Goods> mlistgood = shoppingCartBean1.getGoods();
                        for (int k = 0; k < mlistgood.size(); k++) {
                            ShoppingCartBean.Goods goods1 = mlistgood.get(k);
                            if (goods1.isChildSelected()) {
                                Double sim_favorite_count = Double.valueOf(goods1.getSim_favorite_count());
                                // overCount is the count minus the limit, e.g. count "7" with
                                // limit 5 gives 2; only the first over-limit item sets the
                                // message, but every selected item is still collected.
                                double overCount = Arith.sub(goods1.getNumber(), sim_favorite_count + "");
                                //当本品购买数量超过本品限购数量
                                if (sim_favorite_count != 0&& overCount > 0) {
                                    if (withinLimit) {
                                        overLimitMessage = goods1.getGoodsName() + "超过限购数量" + overCount + "个";
                                        withinLimit = false;
                                    }
                                }
                                goodsSettle.add(goods1);
                            }
                        }
                        shoppingCartBean1.setGoods(goodsSettle);
                        if (goodsSettle.size() > 0) {
                            shopList.add(shoppingCartBean1);
                        }

                    }
                    ShoppingCartBean bean = new ShoppingCartBean();
                    //只允许结算一家店铺的商品
                    int shopCount = 0;
                    // Every entry in shopList already has items, so shopCount equals its size and
                    // bean ends as the last shop; with exactly one shop it is that shop, the only
                    // case that passes the next check.
                    for(int i = 0;i<shopList.size();i++){
                        if (shopList.get(i).getGoods().size()>0){
                            bean=shopList.get(i);
                            goodsSettle1 = shopList.get(i).getGoods();
                            shopCount++;
                        }
                    }
                    if (shopCount>=2){
                        ToastHelper.getInstance()._toast("只能选择一家的商品的进行购买");
                        editCallback.Refresh();
                        break;
                    }
                    if (!withinLimit){
                        ToastUtils.showToast(mContext, overLimitMessage);
                        if (editCallback!=null){
                            editCallback.Refresh();
                        }

                        break;
                    }
                    double selectedTotal = 0.0;
                    // Sums price times count for the chosen shop, e.g. price "12.5" with count "2"
                    // plus price "3" with count "1" gives 28.0, which a minimum of "30" would
                    // refuse.
                    for (int i=0;i<goodsSettle1.size();i++){
                        selectedTotal += Double.parseDouble(goodsSettle1.get(i).getPrice()) *Integer.parseInt(goodsSettle1.get(i).getNumber());
                    }
                    // An empty minimum skips this check.
                    if (!StringUtils.isEmpty(bean.getDsp_start_send()) && selectedTotal < Double.parseDouble(bean.getDsp_start_send())){
                        ToastUtil.showToast(mContext, "不足起送价，起送价为：" + bean.getDsp_start_send());
                        if (editCallback!=null){
                            editCallback.Refresh();
                        }
                        break;
                    }

                    // "HH:mm~HH:mm" is exactly 11 characters. For example, "08:30~22:00" gives
                    // startHour=8, startMinute=30, endHour=22, endMinute=0.
                    if (bean != null && !StringUtils.isEmpty(bean.getDsp_busi_time()) && bean.getDsp_busi_time().length() >= 11) {
                        List<String> arrayList= Arrays.asList(bean.getDsp_busi_time().split("~"));
                        List<String> arrayList1 = Arrays.asList(arrayList.get(0).split(":"));
                        int startHour = Integer.parseInt(arrayList1.get(0));
                        int startMinute = Integer.parseInt(arrayList1.get(1));
                        List<String> arrayList2 = Arrays.asList(arrayList.get(1).split(":"));
                        int endHour = Integer.parseInt(arrayList2.get(0));
                        int endMinute = Integer.parseInt(arrayList2.get(1));
                        // Empty strings or ones shorter than 11 characters skip the opening-hours
                        // check entirely, so such shops settle at any time of day.
                        boolean isOpen=GoodDetailFragment_.isCurrentInTimeScope(startHour,startMinute,endHour,endMinute);
                            if (!isOpen){
                                ToastUtils.showToast(mContext, "店铺未营业，营业时间：" + bean.getDsp_busi_time());
                                if (editCallback!=null){
                                    editCallback.Refresh();
                                }
                                break;
                            }
                        }
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    //传递数据
                    intent.putExtra("data",shopList);
                    intent.putExtra("type", "orderCar");
                    mContext.startActivity(intent);
                }else{
                    // Nothing is selected, so only a toast appears and the list is left unchanged.
                    ToastHelper.getInstance()._toast("请先选择要购买的产品");
                }
                break;
            default:
                break;
            }
        }
    };
    private void setSettleInfo() {
        // Gets three strings from ShoppingCartBiz.getShoppingCount and passes them to onDataChange
        // in order; a null array or missing listener skips the update.
        String[] settle = ShoppingCartBiz.getShoppingCount(mListGoods);
        if (null != mChangeListener && null != settle) {
            mChangeListener.onDataChange(settle[0], settle[1],settle[2]);
        }

    }

    //删除弹框
    private void showDelDialog(final int groupPosition, final int childPosition){
        // The left button only dismisses; the right button deletes.
        final UIAlertView delDialog = new UIAlertView(mContext, "温馨提示", "确认删除该商品吗?", "取消", "确定");

        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                // The product id is read before delGoods removes the item, because afterwards
                // those positions point at another item or at nothing.
                String productID = mListGoods.get(groupPosition).getGoods().get(childPosition).getProductID();
                ShoppingCartBiz.delGood(productID);
                delGoods(groupPosition, childPosition);
                setSettleInfo();
                notifyDataSetChanged();
                delDialog.dismiss();

                // The update callback runs after the dialog closes and receives only the product
                // id.
                mUpdateShopCart.UpdateNumberDelete(productID);
            }
        });
    }

    //删除项目
    private void delGoods(int groupPosition, int childPosition){
        // Removing a shop's last item removes the shop too, and panduan follows the shift: if it
        // pointed at the removed shop it resets to -1, and if it pointed past it it drops by one,
        // e.g. 3 becomes 2 when shop 1 goes.
        mListGoods.get(groupPosition).getGoods().remove(childPosition);
        if(0 == mListGoods.get(groupPosition).getGoods().size()){
            mListGoods.remove(groupPosition);
            if(panduan == groupPosition){
                panduan = -1;
            }else if(panduan > groupPosition){
                panduan--;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Asked to reload the cart when settlement is refused; the multi-shop refusal calls it
     * directly, so it must be set before the settle button is used.
     */
    EditCallback1223 editCallback;

    public EditCallback1223 getEditCallback() {
        return editCallback;
    }

    public void setEditCallback(EditCallback1223 editCallback) {
        this.editCallback = editCallback;
    }

    /**
     * Holders cache each row's child views in the view tag so rebinds skip findViewById.
     */
    class GroupViewHolder{
        TextView tvGroup;
        TextView tvEdit;
        ImageView ivCheckGroup;
        ImageView ivShopArrow;
    }

    class ChildViewHolder{
        TextView tvChild;
        TextView tvDel;
        ImageView ivCheckGood;
        Button ivAdd;
        Button ivReduce;
        TextView tvPriceNew;
        TextView tvNum,tv_goods_price;
        TextView tvNum2;
        RelativeLayout Relative_number;
        ImageView ivGoods;
        View viewBackGround;
    }

    public interface EditCallback{
        void Refresh();
    }
    public interface EditCallback1223{
        void Refresh();
    }
}
