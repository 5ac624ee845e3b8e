package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.utils.UpdateShopCart;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cart as groups and children: each group is a ShoppingCartBean with a merchant name,
 * and its children are that merchant's goods.
 */
public class MyExpandableListAdapter_ extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ShoppingCartBean> mListGoods;
    ArrayList<ShoppingCartBean> mArrayList;

    UpdateShopCart mUpdateShopCart;


    public MyExpandableListAdapter_(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Must be called before the list is shown, because every count and getter dereferences
     * mListGoods, which is null until set. The list is stored by reference.
     */
    public void setList(List<ShoppingCartBean> mList) {
        this.mListGoods = mList;
    }

    //Gets the number of groups.
    public int getGroupCount() {
        return mListGoods.size();
    }

    //Gets the number of children in a specified group.
    public int getChildrenCount(int groupPosition) {
        return mListGoods.get(groupPosition).getGoods().size();
    }

    //Gets the data associated with the given group.
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    //Gets the data associated with the given child within the given group.
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition).getGoods().get(childPosition);
    }

    //Gets the ID for the given child within the given group. This ID must be unique across all children within the group.
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, unique only within one group. This is why hasStableIds returns
        // false: the IDs shift whenever items are added or removed.
        return childPosition;
    }

    //Gets the ID for the group at the given position. This group ID must be unique across groups.
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //Indicates whether the child and group IDs are stable across changes to the underlying data.
    @Override
    public boolean hasStableIds() {
        return false;
    }

    //Whether the child at the specified position is selectable.
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means ExpandableListView delivers no child click events. Interaction has
        // to go through listeners on the child's own views.
        return false;
    }

    //Gets a View that displays the given group. This View is only for the group--the Views for the group's children will be fetched using getChildView(int, int, boolean, View, ViewGroup).
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            // Inflating with parent and false resolves the layout params against the list without
            // attaching the view; the list attaches the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_elv_group, parent, false);
            groupViewHolder.tvGroup = (TextView) convertView.findViewById(R.id.tvShopNameGroup);
            groupViewHolder.tvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
            groupViewHolder.ivCheckGroup = (ImageView) convertView.findViewById(R.id.ivCheckGroup);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvGroup.setText(mListGoods.get(groupPosition).getMerchantName());
        // The tags carry the group position to click handlers outside this class. They are reset
        // on every bind because a recycled view may belong to another group.
        groupViewHolder.ivCheckGroup.setTag(groupPosition);
        groupViewHolder.tvEdit.setTag(groupPosition);
        return convertView;
    }

    //Gets a View that displays the data for the given child within the given group.
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_elv_child_test, parent, false);
            childViewHolder.tvChild = (TextView) convertView.findViewById(R.id.tvItemChild);
            childViewHolder.tvDel = (TextView) convertView.findViewById(R.id.tvDel);
            childViewHolder.ivCheckGood = (ImageView) convertView.findViewById(R.id.ivCheckGood);
            childViewHolder.ivAdd = (Button) convertView.findViewById(R.id.ivAdd);
            childViewHolder.ivReduce = (Button) convertView.findViewById(R.id.ivReduce);
            childViewHolder.tvPriceNew = (TextView) convertView.findViewById(R.id.tvPriceNew);
            childViewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            childViewHolder.tvNum2 = (TextView) convertView.findViewById(R.id.tvNum2);
            childViewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            childViewHolder.Relative_number = (RelativeLayout) convertView.findViewById(R.id.Relative_number);
            childViewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            childViewHolder.viewBackGround = (View) convertView.findViewById(R.id.viewBackGround);


            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        ShoppingCartBean.Goods goodsInfo = mListGoods.get(groupPosition).getGoods().get(childPosition);
        // For example, a price of 12.5 displays as "¥12.5". The quantity is shown twice below, as
        // "X 3" and as "3".
        String sim_price_new = "¥" + goodsInfo.getPrice();//价钱
        String sim_number = goodsInfo.getNumber();//数量
        String pst_name = mListGoods.get(groupPosition).getGoods().get(childPosition).getGoodsName();//商品名字
        String img_path = goodsInfo.getGoodsLogo();//地址
        String sim_service_charge = goodsInfo.getSim_service_charge();
        // The tag is encoded as "group,child", e.g. "2,0" for the first good of the third group,
        // so a reader must split it on the comma.
        childViewHolder.ivCheckGood.setTag(groupPosition + "," + childPosition);
        childViewHolder.tvChild.setText(pst_name);
        childViewHolder.tvPriceNew.setText(sim_price_new);
        childViewHolder.tvNum.setText("X " + sim_number);
        childViewHolder.tvNum2.setText(sim_number);
        ImageLoadUitl.bind(childViewHolder.ivGoods, img_path, R.drawable.lusuo);
        childViewHolder.tv_goods_price.setText("服务费" + sim_service_charge + "元/瓶");
        // The background view shows only under a group's last child. For example, with 3 goods it
        // appears at childPosition 2. Both branches are needed because rows are recycled.
        if (childPosition == mListGoods.get(groupPosition).getGoods().size() - 1) {
            childViewHolder.viewBackGround.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.viewBackGround.setVisibility(View.GONE);
        }
        return convertView;
    }

    class GroupViewHolder {
        TextView tvGroup;
        TextView tvEdit;
        ImageView ivCheckGroup;
    }

    class ChildViewHolder {
        TextView tvChild;
        ImageView ivCheckGood;
        TextView tvPriceNew;
        TextView tvNum, tvNum2,tv_goods_price;
        TextView tvDel;
        Button ivAdd;
        Button ivReduce;
        ImageView ivGoods;
        RelativeLayout Relative_number;
        View viewBackGround;

    }

}
