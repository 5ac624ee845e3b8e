/*
 * Shows a group's members as avatar rows, one GroupUserBean per position, each loaded with
 * emptypicture as the fallback. setlist swaps the backing list. getView needs the inflater that
 * only the Context constructor creates.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.GroupDetailsBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class GroupDetailsAdapter extends BaseAdapter{


    /**
     * Starts empty, so getCount returns 0 before setlist is called.
     */
    private ArrayList<GroupDetailsBean.GroupUserBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public GroupDetailsAdapter(){

    }
    public GroupDetailsAdapter(Context context){
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /***
     *添加数据
     * @param list
     */
    public void setlist(ArrayList<GroupDetailsBean.GroupUserBean> list){
        this.list = list;
    }
    public ArrayList<GroupDetailsBean.GroupUserBean> getlist(){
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
    public GroupDetailsBean.GroupUserBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupDetViewHolder viewHolder;
        // The holder caches the single avatar view so recycled rows skip the lookup.
        if(convertView == null){
            viewHolder = new GroupDetViewHolder();
            convertView = mInflater.inflate(R.layout.groupdetails_item,null);
            viewHolder.img_goodgroup = (RoundImageView)convertView.findViewById(R.id.img_goodgroup);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (GroupDetViewHolder) convertView.getTag();
        }

        GroupDetailsBean.GroupUserBean item = getItem(position);
        String ccr_avatar = item.getCcr_avatar();
        // Runs on every bind, including recycled rows, so each row is loaded with its own member's
        // avatar URL.
        ImageLoadUitl.bind(viewHolder.img_goodgroup,ccr_avatar,R.drawable.emptypicture);
        return convertView;
    }



    static class GroupDetViewHolder{
        RoundImageView img_goodgroup;
    }
}
