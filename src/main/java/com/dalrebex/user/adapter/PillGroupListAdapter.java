/*
 * Binds a list of GroupListBean.GroupItemBean entries, handed in through setlist, to
 * pillgroup_list_item rows. Each row shows an image, a name, the coa_price value, the
 * sim_target_price value struck through, and two further texts from the item.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.GroupListBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.TimeTextView;
import com.dalrebex.user.view.XCRoundRectImageView;

import java.util.ArrayList;

public class PillGroupListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<GroupListBean.GroupItemBean> list;
    /**
     * This constructor leaves the context and inflater null, so getView cannot inflate rows. Only
     * the Context constructor yields a usable adapter.
     */
    public PillGroupListAdapter() {

    }
    public PillGroupListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference and does not refresh the view, so notifyDataSetChanged
     * has to follow.
     */
    public void setlist(ArrayList<GroupListBean.GroupItemBean> list) {
        this.list = list;
    }

    public ArrayList<GroupListBean.GroupItemBean> getlist() {
        return list;
    }

    @Override
    public int getCount() {
        // setlist must be called first; with no list this throws.
        return list.size();
    }

    @Override
    public GroupListBean.GroupItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PilGroupViewHoder viewHoder;
        // Views are inflated and looked up once per new row, and recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            viewHoder = new PilGroupViewHoder();
            convertView = mInflater.inflate(R.layout.pillgroup_list_item, null);
            viewHoder.img_homenemeu = (XCRoundRectImageView) convertView.findViewById(R.id.img_homenemeu);
            viewHoder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHoder.tv_currentsprice = (TextView) convertView.findViewById(R.id.tv_currentsprice);
            viewHoder.tv_oldsprice = (TextView) convertView.findViewById(R.id.tv_oldsprice);
            viewHoder.tv_favorablerate = (TextView) convertView.findViewById(R.id.tv_favorablerate);
            viewHoder.tv_goodping = (TextView) convertView.findViewById(R.id.tv_goodping);
            viewHoder.iv_shoppingnew = (TextView) convertView.findViewById(R.id.iv_shoppingnew);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (PilGroupViewHoder) convertView.getTag();
        }
        GroupListBean.GroupItemBean item = getItem(position);
        ImageLoadUitl.bind(viewHoder.img_homenemeu, item.getSim_photo(), R.drawable.fales_asd);
        viewHoder.tv_name.setText(item.getSim_name());
        // Prices are shown as the raw value prefixed with ¥. For example, a coa_price of 12.5
        // becomes ¥12.5.
        viewHoder.tv_currentsprice.setText("¥" + item.getCoa_price());
        viewHoder.tv_oldsprice.setText("¥" + item.getSim_target_price());
        // OR-ing the strike-through flag into the existing flags keeps the other paint flags, and
        // repeating it on a recycled row changes nothing.
        viewHoder.tv_oldsprice.setPaintFlags(viewHoder.tv_oldsprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHoder.tv_favorablerate.setText(item.getgoodconunt());
        viewHoder.tv_goodping.setText(item.getgoodlevel());
        return convertView;
    }

    static class PilGroupViewHoder {
        XCRoundRectImageView img_homenemeu;
        TextView tv_name;
        TextView tv_currentsprice;
        TimeTextView tvtime_teamwork;
        TextView tv_favorablerate;
        TextView tv_oldsprice;
        TextView tv_goodping;
        TextView iv_shoppingnew;
    }
}
