/*
 * Binds comment entries into rows that show the buyer's avatar, a masked or plain name, the
 * purchase date, the comment text, a score, photos and an optional merchant reply. setArrayList
 * supplies the list, and getView builds each row from it, reusing inflated views through a cached
 * holder. Optional fields hide their views when missing, so recycled rows do not show stale
 * values.
 */
package com.dalrebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.c.util.StringUtil;
import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.Comment1;
import com.dalrebex.user.bean.PingPicture;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.user.view.ShowPictureView;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends BaseAdapter{
    Context mContext;
    LayoutInflater inflater;
    ArrayList<Comment1.DataBean.ItemsBean> arrayList=new ArrayList<>();
    int screenWidth;
    public ArrayList<Comment1.DataBean.ItemsBean> getArrayList() {
        return arrayList;
    }

    /**
     * The context must be an Activity, because it is cast to one to read the window width.
     */
    public DetailAdapter(Context mContext) {
        this.screenWidth = SystemUtil.getWindowWidth((Activity) mContext);
        this.mContext = mContext;
        inflater= LayoutInflater.from(mContext);

    }
    /**
     * The list must be an ArrayList or the cast throws. It must not be null, since getCount calls
     * size on it without a check.
     */
    public  void setArrayList(List<Comment1.DataBean.ItemsBean>arrayList){
        this.arrayList=(ArrayList<Comment1.DataBean.ItemsBean>)arrayList;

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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holer holer;
        if (convertView==null){
            holer=new Holer();
            convertView=inflater.inflate(R.layout.comments_project,null,false);
            holer.showPictureView1= (ShowPictureView) convertView.findViewById(R.id.showPictureView);
            holer.t_repy= (TextView) convertView.findViewById(R.id.t_repy);
            holer.t_content= (TextView) convertView.findViewById(R.id.t_content);
            holer.t_name= (TextView) convertView.findViewById(R.id.t_name);
            holer.ict_reply= (TextView) convertView.findViewById(R.id.ict_reply);
            holer.t_time= (TextView) convertView.findViewById(R.id.t_time);
            holer.tv_time_buy = (TextView) convertView.findViewById(R.id.tv_time_buy);
            holer.roundImageView = (RoundImageView) convertView.findViewById(R.id.roundImageView);
            holer.ratingBar = convertView.findViewById(R.id.ratingBar);
            convertView.setTag(holer);
        }else {
            holer= (Holer) convertView.getTag();
        }
        Comment1.DataBean.ItemsBean dataBeans=arrayList.get(position);
       // The purchase time is shown only when it has at least ten characters, and its last two
       // characters are dropped before display.
       if(dataBeans.getSor_create_time()!=null&&! dataBeans.getSor_create_time().equals("")&&dataBeans.getSor_create_time().length()>=10){
           holer.tv_time_buy.setText("购买日期：" +  dataBeans.getSor_create_time().substring(0, dataBeans.getSor_create_time().length() - 2));
           holer.tv_time_buy.setVisibility(View.VISIBLE);
       }else {
           holer.tv_time_buy.setVisibility(View.GONE);
       }
        // Rows without an avatar URL get the placeholder directly, which also replaces a recycled
        // row's image.
        if(dataBeans.getCcr_avatar()!=null&&!dataBeans.getCcr_avatar().equals("")){
            ImageLoadUitl.bind(holer.roundImageView,dataBeans.getCcr_avatar(), R.drawable.emptypicture);
        }else {
            holer.roundImageView.setImageResource(R.drawable.emptypicture);
        }
        if(dataBeans.getIct_reply()!=null&&!dataBeans.getIct_reply().equals("")) {
            holer.ict_reply.setVisibility(View.VISIBLE);
            holer.ict_reply.setText("商家回复:"+dataBeans.getIct_reply());
        }else {
            holer.ict_reply.setVisibility(View.GONE);
        }
        // Concatenation turns a null name or number into the text "null" rather than throwing.
        holer.t_repy.setText(dataBeans.getSoi_name()+"   "+"购买数量:"+dataBeans.getSoi_number()+ " 瓶");
        holer.t_content.setText(dataBeans.getIct_content());
        // When the display name equals the mobile number, characters 3 to 6 are replaced by four
        // asterisks, so an 11-character value shows its first 3 and last 4 characters. This needs
        // at least 7 characters and a non-null name.
        if(dataBeans.getCcr_mobile()!=null&&!dataBeans.getCcr_mobile().equals("")) {
            if (dataBeans.getCcr_name().equals(dataBeans.getCcr_mobile())){
                String phone = dataBeans.getCcr_name();
                String phoneNumber;
                phoneNumber = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                holer.t_name.setText(phoneNumber);
            }else {
                holer.t_name.setText(dataBeans.getCcr_name());
            }
        }else {
            holer.t_name.setText(dataBeans.getCcr_name());
        }
        if(dataBeans.getIct_create_time()!=null&&!dataBeans.getIct_create_time().equals("")) {
            String times = dataBeans.getIct_create_time();
            // Drops the last two characters of the comment time. It is checked only for being
            // non-empty, so it needs at least two characters.
            holer.t_time.setText(dataBeans.getIct_create_time().subSequence(0,times.length()-2));
            holer.t_time.setVisibility(View.VISIBLE);
        }else {
            holer.t_time.setVisibility(View.GONE);
        }

        // A missing score falls back to "0". Float.valueOf throws NumberFormatException on
        // non-numeric text.
        String ict_score;
        if (!StringUtil.isStringEmpty(dataBeans.getIct_score())) {
            ict_score = dataBeans.getIct_score();
        } else {
            ict_score = "0";
        }
        holer.ratingBar.setRating(Float.valueOf(ict_score));
        // A fresh list is built on each bind, with each photo URL wrapped in a PingPicture. The
        // item's photo list must be non-null.
        ArrayList<PingPicture> imgList=new ArrayList<>();
            /* 图片*/

            for (int i=0;i<dataBeans.getIct_photo_items().size();i++){
                PingPicture pictrue = new PingPicture();
                pictrue.setUrl( dataBeans.getIct_photo_items().get(i));
                imgList.add(pictrue);
            }
        holer.showPictureView1.setPingPictures(imgList);
             return convertView;
    }

    /**
     * Caches the row's child views. It is created once per inflated row and read back through the
     * view tag.
     */
    class Holer{
        TextView t_repyt,t_repy,t_content,t_name,t_time,ict_reply,tv_time_buy;
        LinearLayout imgs_layout,ll_1;//放图片的容器
         RoundImageView roundImageView;
         RatingBar ratingBar;
        ShowPictureView showPictureView1;
    }
}
