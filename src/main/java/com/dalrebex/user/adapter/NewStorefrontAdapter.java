/*
 * Shows product pictures as square tiles and, when one is tapped, opens a full-screen image pager
 * over all pictures starting at the tapped one. The caller passes the tile side length to the
 * constructor and the items through setArrayList. getView sizes each new tile once, binds its
 * image, and on a tap builds the full list of picture paths with setPhone to pass along with the
 * tile's position.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.NewStorefrontBean;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class NewStorefrontAdapter extends BaseAdapter {
    ArrayList<NewStorefrontBean.ItemBean> mArrList = new ArrayList<NewStorefrontBean.ItemBean>();
    private Context mContext;
    EditeCall editecall;
    /**
     * Public, so callers can read or set it directly.
     */
    public int type=0;
    /**
     * Side length in pixels applied to every image tile.
     */
    int width1;
    public NewStorefrontAdapter(Context context,int width) {
        super();
        this.mContext = context;
        this.width1 = width;
    }

    public void setArrayList(ArrayList<NewStorefrontBean.ItemBean> mArrList) {
        this.mArrList = mArrList;
    }

    @Override
    public int getCount() {
        return mArrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the item at that position.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewStorefrontHoler holer;
        if (convertView == null) {
            holer = new NewStorefrontHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newstorefront_item, parent, false);
            holer.iv_description = (ImageView) convertView.findViewById(R.id.iv_description);
            holer.rl_description = (RelativeLayout) convertView.findViewById(R.id.rl_description);
            holer.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            // The size is set only when a row is inflated, because recycled rows keep their layout
            // params; the cast requires the image's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holer.iv_description.getLayoutParams();
            layoutParams.width=width1;
            layoutParams.height=width1;
            holer.iv_description.setLayoutParams(layoutParams);
            convertView.setTag(holer);
        } else {
            holer = (NewStorefrontHoler) convertView.getTag();
        }
        NewStorefrontBean.ItemBean item=mArrList.get(position);
        //产品图片路径（用于大图直接加载）
        String pap_picpath = item.getPap_picPath();
        ImageLoadUitl.bind(holer.iv_description, pap_picpath, R.drawable.fales_asd);
        //拿去大图
        holer.iv_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is checked again at tap time because setArrayList may have replaced it
                // since the row was bound.
                if (mArrList!=null&&mArrList.size()>0){
                    // The index sent with the intent points into this list, which keeps the
                    // adapter's order, so tile 2 opens the pager on the third path.
                    ArrayList<String> setPhone = setPhone();
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    // image urls as arraylist of strings
                    intent.putExtra("image_urls", setPhone);
                    // image positon
                    intent.putExtra("image_index",position);
                        mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    static class NewStorefrontHoler {
        ImageView iv_description;
        ImageView iv_select;
        RelativeLayout rl_description;
    }
    public void setEditeCall(EditeCall editecall) {
        this.editecall = editecall;
    }
    public interface EditeCall {
        void setHdcall(int pisotion);
    }

    /**
     * Collects every item's picture path in list order, including null paths, and returns a new
     * list each call.
     */
    public ArrayList<String> setPhone() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < mArrList.size(); i++) {
            list.add(mArrList.get(i).getPap_picPath());
        }
        return list;
    }
}
