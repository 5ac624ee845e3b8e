/*
 * Binds a list of FensBean.ItemBean records to rows of the fens_items layout, one row per record.
 * For each row, getView shows the username formatted by StringUtil.setPhoneData, a gender icon
 * after the name, the avatar, and a follow-status label drawn by setFenstyp. A tap on the label is
 * handed to the SetOnCallBack registered through setOnCallLibn. A tap on the avatar starts one of
 * two activities, chosen by whether the row's fans id equals UserCenter.getCcr_id(). The caller
 * supplies the data through setArraylist and must register the callback before any label can be
 * tapped, since the click handler calls it without a null check.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.FriendNewxdActivity;
import com.dalrebex.user.activity.FriendUpdatesActivity;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class FensAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 until setArraylist supplies data; setArraylist stores the
     * caller's list object rather than a copy.
     */
    private ArrayList<FensBean.ItemBean> arraylist = new ArrayList<>();
    private Context mcontext;
    private SetOnCallBack setOnCallBack;
    public FensAdapter (Context mcontext){
        this.mcontext = mcontext;
    }
    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FensViewHold fensViewHold;
        // A recycled row already carries its holder in its tag, so the layout is inflated and the
        // views are looked up only once per row view.
        if(convertView==null){
            fensViewHold = new FensViewHold();
            convertView = View.inflate(mcontext, R.layout.fens_items,null);
            fensViewHold.fens_name = (TextView) convertView.findViewById(R.id.fens_name);
            fensViewHold.tv_fenstype = (TextView) convertView.findViewById(R.id.tv_fenstype);
            fensViewHold.img_fens_upad = (RoundImageView) convertView.findViewById(R.id.img_fens_upad);
            convertView.setTag(fensViewHold);
        }else {
            fensViewHold = (FensViewHold) convertView.getTag();
        }
        FensBean.ItemBean itemBean = this.arraylist.get(position);
        String ccr_name = itemBean.getCcr_name();
        final String ccr_avatar = itemBean.getCcr_avatar();
        String ccr_username = itemBean.getCcr_username();
        String ccu_user_id = itemBean.getCcu_user_id();
            // This id is what the callbacks receive and what the avatar tap sends as the "user_id"
            // extra.
            final String ccu_fans_id = itemBean.getCcu_fans_id();//查看的id
        final String ccu_follow_status = itemBean.getCcu_follow_status();//状态
        String ccr_gender = itemBean.getCcr_gender();
        fensViewHold.fens_name.setText(StringUtil.setPhoneData(ccr_username));
        setFenstyp(ccu_follow_status,fensViewHold.tv_fenstype);
        setGender(ccr_gender,fensViewHold.fens_name);
        // A null or empty avatar skips the image load and shows the placeholder.
        if(ccr_avatar!=null&&!ccr_avatar.equals("")){
            ImageLoadUitl.bind(fensViewHold.img_fens_upad,ccr_avatar,R.drawable.emptypicture);
        }else{
            fensViewHold.img_fens_upad.setImageResource(R.drawable.emptypicture);
        }
        // A new listener is set on every bind, so a recycled view always acts on the record at its
        // current position rather than an earlier one.
        fensViewHold.tv_fenstype.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Only "2" leads to setOnCancel; every other value, including null, "" and "1",
                // leads to setOnLive. For example, status "1" at position 3 calls setOnLive(id,
                // 3).
                if(!"2".equals(ccu_follow_status)){
                    setOnCallBack.setOnLive(ccu_fans_id,position);
                }else if("2".equals(ccu_follow_status)){
                    setOnCallBack.setOnCancel(ccu_fans_id,position);
                }
            }
        });
        fensViewHold.img_fens_upad.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // A row whose fans id matches the signed-in user's id opens FriendUpdatesActivity;
                // any other id opens FriendNewxdActivity. Both receive the same "user_id" extra.
                if(ccu_fans_id.equals(UserCenter.getCcr_id())){
                    Intent intent = new Intent(mcontext, FriendUpdatesActivity.class);
                    intent.putExtra("user_id",ccu_fans_id);
                    mcontext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mcontext, FriendNewxdActivity.class);
                    intent.putExtra("user_id",ccu_fans_id);
                    mcontext.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    private void setGender(String gender,TextView textView){
        // Null or empty is treated as "男". Any value other than "男" or "女" sets no icon and leaves
        // the view's drawables as they were.
        if (gender==null||gender.equals("")){
            gender = "男";
        }
        switch (gender){
            case "男":
                setPraiSestep(textView,R.drawable.boynew);
                break;
            case "女":
                setPraiSestep(textView,R.drawable.girlw);
                break;
        }
    }
    private void setFenstyp(String followStatus,TextView statusView){
        // Null is mapped to "" so the switch can run, and "" is then styled the same as "1". A
        // value outside "", "1" and "2" leaves the label's text, color and icon unchanged.
        if(followStatus==null){
            followStatus="";
        }
        switch (followStatus){
            case "":
                statusView.setText("关注");
                statusView.setTextColor(mcontext.getResources().getColor(R.color.textvewi));
                setPraiSestepMap(statusView,R.drawable.safiwa);
                break;
            case "1":
                statusView.setText("关注");
                statusView.setTextColor(mcontext.getResources().getColor(R.color.textvewi));
                setPraiSestepMap(statusView,R.drawable.safiwa);
                break;
            case "2":
                statusView.setText("相互关注");
                statusView.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
                setPraiSestepMap(statusView,R.drawable.foollswech);
            break;
        }
    }

    /**
     * Puts the icon at the start of the label. The bounds are set first because
     * setCompoundDrawables draws with the drawable's existing bounds and does not size it.
     */
    public void setPraiSestepMap(TextView textView,int mipmap){
        Drawable drawable = mcontext.getResources().getDrawable(mipmap);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
    //设置图片 性别
    public void setPraiSestep(TextView textView,int mipmap){
        Drawable drawable = mcontext.getResources().getDrawable(mipmap);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
    /**
     * Receives the row's fans id and list position. The adapter's click handler calls setOnCancel
     * for status "2" and setOnLive for every other status.
     */
    public interface SetOnCallBack{
        void setOnLive(String id,int postion);
        void setOnCancel(String id,int postion);
    }
    public void setOnCallLibn(SetOnCallBack setOnCallBack){
        this.setOnCallBack = setOnCallBack;
    }

    public void setArraylist(ArrayList<FensBean.ItemBean> arraylist) {
        this.arraylist = arraylist;
    }

    public ArrayList<FensBean.ItemBean> getArraylist() {
        return arraylist;
    }

    /**
     * Holds the three row views so that binding a recycled row does not repeat the findViewById
     * lookups.
     */
    static class FensViewHold{
        TextView fens_name;
        TextView tv_fenstype;
        RoundImageView img_fens_upad;
    }
}
