/*
 * Lists open group-buy entries. Each row shows the creator's name with the missing-member count in
 * red, an avatar, a countdown and an action button. setlist supplies the items along with the
 * group size and end time that the item getters use for the remaining count and the countdown
 * target. The countdown callbacks switch each item's effective flag and the button background. A
 * click routes by login state, expiry and isusetid to login, to GroupDetailsActivity, or to the
 * GotoGroupsadapter listener with an encrypted ct_id, so that listener must be registered before
 * such a click.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.SmallGroupBean;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.teamwork.GroupDetailsActivity;
import com.dalrebex.user.util.DesEncrypt;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.user.view.TimeTextView;

import java.util.ArrayList;

public class GoodGroupAdapter extends BaseAdapter {


    private ArrayList<SmallGroupBean.SmallGroupItemBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Passed to item.getRemapop to compute how many members are still missing; stays "0" until
     * setlist is called.
     */
    private String groupSize = "0";
    private GotoGroupsadapter gotoGroupsadapter;
    /**
     * Passed to item.getGroupenTime to derive each row's countdown target.
     */
    private String end_time;
    /**
     * Leaves context and inflater unset, while getView and the click handlers rely on both, so the
     * Context constructor is the one to use.
     */
    public GoodGroupAdapter() {

    }

    public GoodGroupAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /***
     * 添加数据
     *
     * @param list
     */
    public void setlist(ArrayList<SmallGroupBean.SmallGroupItemBean> list, String groupSize, String end_time) {
        this.list = list;
        this.groupSize = groupSize;
        this.end_time = end_time;
    }

    public ArrayList<SmallGroupBean.SmallGroupItemBean> getlist() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SmallGroupBean.SmallGroupItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PoupGroupViewHolder viewHolder;
        // Rows are inflated once and their views cached in a PoupGroupViewHolder tag. Every view
        // state below is therefore set on each bind, so a recycled row keeps nothing from its
        // previous item.
        if (convertView == null) {
            viewHolder = new PoupGroupViewHolder();
            convertView = mInflater.inflate(R.layout.item_popugoodgroupitem, null);
            viewHolder.iv_goodgroup_name = (TextView) convertView.findViewById(R.id.iv_goodgroup_name);
            viewHolder.tv_gotogroup = (TextView) convertView.findViewById(R.id.tv_gotogroup);
            viewHolder.iv_goodgroup_time = (TimeTextView) convertView.findViewById(R.id.iv_goodgroup_time);
            viewHolder.img_goodgroup = (RoundImageView) convertView.findViewById(R.id.img_goodgroup);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PoupGroupViewHolder) convertView.getTag();
        }

        final SmallGroupBean.SmallGroupItemBean item = getItem(position);
        String ccr_name = item.getCcr_name();
        String text = ccr_name + " 还差" + item.getRemapop(groupSize) + "人成团";
        // The span starts after the name, the space and the two-character prefix, and ends before
        // the last two characters. For name "AB" and a count of 3, text is "AB 还差3人成团" (9 chars),
        // start 5, end 7, so "3人" turns red.
        settextcole(text, viewHolder.iv_goodgroup_name, ccr_name.length() + 3, text.length() - 2);
        ImageLoadUitl.bind(viewHolder.img_goodgroup, item.getCcr_avatar(), R.drawable.emptypicture);
        // The same flag picks the button label here and, later, what a click does.
        final boolean isusetid = item.isusetid();
        if (isusetid) {
            viewHolder.tv_gotogroup.setText("邀请好友");
        } else {
            viewHolder.tv_gotogroup.setText("去参团");
        }
        // The callbacks write the countdown state into the item, so it survives recycling and is
        // read back on the next bind.
        viewHolder.iv_goodgroup_time.setTimestopCallblcak(new TimeTextView.TimestopCallblcak() {
            @Override
            public void stopTimeCall() {
                item.setEffective(false);
                viewHolder.tv_gotogroup.setBackgroundResource(R.drawable.shape_good_timebagtv_bg);
            }

            @Override
            public void statTimeCall() {
                item.setEffective(true);
                viewHolder.tv_gotogroup.setBackgroundResource(R.drawable.shape_good_timetv_bg);
            }
        });
        //倒计时结束时间
        viewHolder.iv_goodgroup_time.setTimes(item.getGroupenTime(end_time));
        // The click handler checks this value as read at bind time. A later callback changes the
        // item and background, but clicks see the new flag only after the row is bound again.
        final boolean effective = item.isEffective();
        //判断是否过期
        if (!effective) {
            viewHolder.tv_gotogroup.setBackgroundResource(R.drawable.shape_good_timebagtv_bg);
        } else {
            viewHolder.tv_gotogroup.setBackgroundResource(R.drawable.shape_good_timetv_bg);
        }


        viewHolder.tv_gotogroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: login, then expiry, then the isusetid branch. An expired
                // entry only shows a toast.
                if (UserCenter.isLogin()) {
                    if (isusetid) {
                        if (!effective) {
                            ToastUtils.showToast(context, "活动已过期");
                            return;
                        }
                        Intent intent = new Intent(context, GroupDetailsActivity.class);
                        intent.putExtra("id", item.getCo_id());
                        context.startActivity(intent);
                    } else {
                        if (!effective) {
                            ToastUtils.showToast(context, "活动已过期");
                            return;
                        }
                        String ct_id = item.getCt_id();

                        // The ct_id is encrypted with a DesEncrypt keyed by
                        // UserCenter.getSystemCode(), and only the encrypted string reaches the
                        // listener.
                        DesEncrypt des = new DesEncrypt(UserCenter.getSystemCode());
                        String encrypts = des.encrypt(ct_id);

                        gotoGroupsadapter.gotoGroups(encrypts);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });

        return convertView;
    }

    //将指定区间的文字标红
    private void settextcole(String starName, TextView textView, int start, int end) {
        // Colours from start inclusive to end exclusive; indexes past the text length make setSpan
        // throw.
        SpannableStringBuilder style = new SpannableStringBuilder(starName);
        style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    public void setGotoGroupsadapter(GotoGroupsadapter gotoGroupsadapter) {
        this.gotoGroupsadapter = gotoGroupsadapter;

    }

    /**
     * Implemented by the host to act on the encrypted group code from the join branch of the click
     * handler.
     */
    public interface GotoGroupsadapter {
        void gotoGroups(String groupCode);
    }

    static class PoupGroupViewHolder {
        TextView iv_goodgroup_name;
        TextView tv_gotogroup;
        TimeTextView iv_goodgroup_time;
        RoundImageView img_goodgroup;
    }
}
