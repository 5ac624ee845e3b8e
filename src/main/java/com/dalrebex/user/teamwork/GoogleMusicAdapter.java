/*
 * Supplies pages and tab titles for a pager of team orders. Pages come from a fragment list given
 * by the caller, titles and page count come from a fixed six-entry array, and getFragmebnt turns
 * an order status string into one of those pages.
 */
package com.dalrebex.user.teamwork;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.dalrebex.user.teamwork.order.TeamOrderdatFragment;

import java.util.ArrayList;

public class GoogleMusicAdapter extends FragmentPagerAdapter {
    /**
     * The order of these titles fixes the indexes used by getFragmebnt, so the list must hold one
     * fragment per title, in the same order.
     */
    private static final String[] CONTENT = new String[] { "全部", "待付款", "待分享", "待发货", "待收货", "待评论" };
    private  ArrayList<Fragment>arrayList=new ArrayList<>();

    public GoogleMusicAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    public GoogleMusicAdapter(FragmentManager fragmentManager,ArrayList<Fragment>arrayList) {
        super(fragmentManager);
        this.arrayList=arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT[position].toUpperCase();
    }

    @Override
    public int getCount() {
        return CONTENT.length;
    }
    /**
     * A null, empty or unknown status falls back to page 0; for example, "ToSend" gives page 3.
     * The fragment at that index must be a TeamOrderdatFragment, or the cast fails.
     */
    public TeamOrderdatFragment getFragmebnt(String status){
        int position=0;
        if (!TextUtils.isEmpty(status)){
            if (status.equals("ToPaid")){
                position=1;
            }else if(status.equals("SUCCESS")){
                position=2;
            }else if(status.equals("ToSend")){
                position=3;
            }else if(status.equals("ToReceipt")){
                position=4;
            }else if(status.equals("ToComment")){
                position=5;
            }
        }
        return  (TeamOrderdatFragment) getItem(position);
    }
    /**
     * Empties and drops the list, so getItem must not be called after this.
     */
    public void onDester(){
        arrayList.clear();
        arrayList=null;
    }
}
