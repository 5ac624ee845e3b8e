/*
 * List adapter for group items; each row shows the item photo, a countdown TimeTextView fed the
 * group end time, a price and the item name. setList replaces the list by reference without
 * notifying, and getList returns the same list. Rows are recycled through a static holder filled
 * when a row is first inflated.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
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

public class MyTeamworkAdapter extends BaseAdapter {
    private Context mcontext;
    private LayoutInflater mInflater;
    private ArrayList<GroupListBean.GroupItemBean> list = new ArrayList<GroupListBean.GroupItemBean>();

    /**
     * Obtains the LayoutInflater that getView needs; the no-argument constructor leaves it null.
     */
    public MyTeamworkAdapter(Context context) {
        this.mcontext = context;
        this.mInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MyTeamworkAdapter() {
        super();
    }

    public void setList(ArrayList<GroupListBean.GroupItemBean> list) {
        this.list = list;
    }

    public ArrayList<GroupListBean.GroupItemBean> getList() {
        return list;
    }

    /**
     * No null check, so setList(null) makes this throw NullPointerException.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupListBean.GroupItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TeamViewHolder teamViewHolder;
        if (convertView == null) {
            teamViewHolder = new TeamViewHolder();
            convertView = mInflater.inflate(R.layout.item_mytab_teamwork, null);
            teamViewHolder.img_teamworkdraw = (XCRoundRectImageView) convertView.findViewById(R.id.img_teamworkdraw);
            teamViewHolder.tv_teamworkname = (TextView) convertView.findViewById(R.id.tv_teamworkname);
            teamViewHolder.tv_teamworknumber = (TextView) convertView.findViewById(R.id.tv_teamworknumber);
            teamViewHolder.tv_teamworkcomm = (TextView) convertView.findViewById(R.id.tv_teamworkcomm);
            // The countdown view is cached like the text views so binding only updates its time.
            teamViewHolder.tvtime_teamwork = (TimeTextView) convertView.findViewById(R.id.tvtime_teamwork);
            convertView.setTag(teamViewHolder);
        } else {
            teamViewHolder = (TeamViewHolder) convertView.getTag();
        }
        final GroupListBean.GroupItemBean groupItemBean = getItem(position);
        ImageLoadUitl.bind(teamViewHolder.img_teamworkdraw, groupItemBean.getSim_photo(), R.drawable.fales_asd);
        // The end time is passed on every bind so a recycled row takes the current item's value
        // rather than the previous one's.
        teamViewHolder.tvtime_teamwork.setTimes(groupItemBean.getGroupendtime());
        teamViewHolder.tv_teamworknumber.setText("¥"+groupItemBean.getCoa_price());
        // The item name goes into tv_teamworkcomm.
        teamViewHolder.tv_teamworkcomm.setText(groupItemBean.getSim_name());
        return convertView;
    }

    static class TeamViewHolder {
        TextView tv_teamworkcomm;
        TextView tv_teamworkname;
        TextView tv_teamworknumber;
        TimeTextView tvtime_teamwork;
        XCRoundRectImageView img_teamworkdraw;
    }
}
