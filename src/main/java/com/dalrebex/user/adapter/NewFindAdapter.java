/*
 * Feeds a list of discovery posts held as LatestDiscoveryItem objects, each row showing poster
 * name, place and elapsed time, follow state, avatar, text with clickable @-mentions, like,
 * step-on and comment counts and, for the "IMAGE" type, a MultiImageView of pictures. getView
 * builds or reuses a row through ViewHoderFinde, fills it from the item at that position, and tags
 * each tappable view with the position. Taps on those views all land in onClick, which forwards
 * them by view id to the InterClick callback given to the constructor. setType must run before the
 * first getView, and setArrlist supplies the rows.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.callback.InterClick;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.CircleMovementMethod;
import com.dalrebex.user.view.MultiImageView;
import com.dalrebex.user.view.NameClickListener;
import com.dalrebex.user.view.NameClickable;
import com.dalrebex.user.view.NameUserClickListener;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;

public class NewFindAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing rows; starts empty so getCount is 0 until setArrlist supplies a list.
     */
    private ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> item=new ArrayList<>();
    private Context mcontext;
    private ArrayList<String>list;
    private InterClick callback;
    /**
     * Chooses the picture layout; getView switches on it, and a switch on a null String throws
     * NullPointerException, so setType must be called before the list asks for rows.
     */
    private String type;
    public NewFindAdapter(Context mcontext, InterClick callback) {
        this.mcontext=mcontext;
        this.callback=callback;
    }

    @Override
    public int getCount() {
        return item.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public void setType(String type){
            this.type=type;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoderFinde hoderFinde=null;
        final View inflate;
        // New row: inflate the item layout, look up each view once and keep them in the holder
        // stored as the view's tag; a reused convertView skips all of this.
        if (convertView==null){
            hoderFinde=new ViewHoderFinde();
            inflate = View.inflate(mcontext, R.layout.newfinen_item, null);
            ViewStub itemViewStub = (ViewStub) inflate.findViewById(R.id.linkOrImgViewStub);
            hoderFinde.tv_finename=(TextView)inflate.findViewById(R.id.tv_finename);
            hoderFinde.rla_oid=(RelativeLayout) inflate.findViewById(R.id.rla_oid);
            hoderFinde.tv_addressfine=(TextView)inflate.findViewById(R.id.tv_addressfine);
            hoderFinde.tv_attention=(TextView)inflate.findViewById(R.id.tv_attention);
            hoderFinde.tv_context=(TextView)inflate.findViewById(R.id.tv_context);
            hoderFinde.img_fien=(RoundImageView)inflate.findViewById(R.id.img_fien);
            hoderFinde.tv_like=(TextView)inflate.findViewById(R.id.tv_like);
            hoderFinde.tv_stepon=(TextView)inflate.findViewById(R.id.tv_stepon);
            hoderFinde.tv_comment=(TextView)inflate.findViewById(R.id.tv_comment);
            hoderFinde.iv_report=(ImageView)inflate.findViewById(R.id.iv_report);
            // The stub is filled only when a row view is first created, so a reused view keeps the
            // picture layout chosen by the type in force at that moment; types other than "IMAGE"
            // leave the stub empty and multiImageView null.
            switch (type) {
                case "IMAGE":
                    itemViewStub.setLayoutResource(R.layout.viewstb_imgsnew);
                    itemViewStub.inflate();
                    MultiImageView mImgView = (MultiImageView) inflate.findViewById(R.id.multiImagView);
                    if (mImgView != null) {
                        hoderFinde.multiImageView=mImgView;
                    }
                    break;
            }
            inflate.setTag(hoderFinde);
        }else {
            inflate=convertView;
            hoderFinde=(ViewHoderFinde)inflate.getTag();

        }
        // Province, city, content and elapsed time are replaced by empty strings when null, so the
        // later setters and string joins below never see null.
        final LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem = item.get(position);
        String ccp_user_name = latestDiscoveryItem.getCcp_user_name();//用户的昵称
        String ccp_province_name;//用户的地址
        if (latestDiscoveryItem.getCcp_province_name()==null){
            ccp_province_name="";
        }else {
            ccp_province_name=latestDiscoveryItem.getCcp_province_name();
        }
        if (ccp_province_name==null){
            ccp_province_name="";
        }
        String ccp_city_name = latestDiscoveryItem.getCcp_city_name();//城市
        if (ccp_city_name==null){
            ccp_city_name="";
        }
        String ccp_content = latestDiscoveryItem.getCcp_content();//内容
        if (ccp_content==null){
            ccp_content="";
        }
        String ccp_post_pic = latestDiscoveryItem.getCcp_post_pic();//图片
        String ccp_create_time = latestDiscoveryItem.getCcp_create_time();//时间
        String ccp_good_count = latestDiscoveryItem.getCcp_good_count();//赞的数量
        String ccp_bad_count = latestDiscoveryItem.getCcp_bad_count();//踩的数量
        String ccu_follow_status = latestDiscoveryItem.getCcu_follow_status();//关注状态
        String  pl_is_good = latestDiscoveryItem.getPl_is_good(); //这个是点赞的和踩的的样式
        // Set on every bind, including the default case, so a reused row drops the like or step-on
        // icon of the row it showed before.
        judgment(pl_is_good,hoderFinde.tv_like,hoderFinde.tv_stepon);

        String ccp_comment_count = latestDiscoveryItem.getCcp_comment_count();//评论的数量
        String ccp_reprint_count = latestDiscoveryItem.getCcp_reprint_count();//转发数量
        String at_user_name = latestDiscoveryItem.getAt_user_name();//名字
        final String at_user_id = latestDiscoveryItem.getAt_user_id();//id
        String cpp_path = latestDiscoveryItem.getCpp_path();//图片   小图片

        String space_time = latestDiscoveryItem.getSpace_time();// 时间差
        if (space_time==null){
            space_time="";
        }else {
            space_time =latestDiscoveryItem.getSpace_time();
        }


//******************************************************************************************************/

         hoderFinde.tv_finename.setText(ccp_user_name==null? "" : StringUtil.setPhoneData(ccp_user_name));//用户的名字
         setDataTime(ccp_province_name,ccp_city_name,space_time,hoderFinde.tv_addressfine);//这里设置详细的地址
          // Own posts, where the logged-in id from UserCenter equals the poster id, hide the
          // follow button; other posts show it and style it from ccu_follow_status.
          if (UserCenter.getCcr_id().equals(latestDiscoveryItem.getCcp_user_id())){//判断是否是自己发的图片
              hoderFinde.tv_attention.setVisibility(View.GONE);
          }else {
              hoderFinde.tv_attention.setVisibility(View.VISIBLE);
              setAttention(ccu_follow_status,hoderFinde.tv_attention);
          }
        // A missing or empty avatar address shows the emptypicture placeholder directly; otherwise
        // the image loader gets the same drawable as its placeholder.
        if (ccp_post_pic!=null && !ccp_post_pic.equals("")){
            ImageLoadUitl.bind(hoderFinde.img_fien, ccp_post_pic, R.drawable.emptypicture);//头像的图片
        }else {
            hoderFinde.img_fien.setImageResource(R.drawable.emptypicture);
        }
        SetcontextDta(ccp_content,hoderFinde.tv_context,at_user_name,at_user_id);//这里设置获取的内容
         // Missing counts display as "0" rather than blank.
         hoderFinde.tv_like.setText(ccp_good_count==null? "0":ccp_good_count);//设置赞得数量
         hoderFinde.tv_stepon.setText(ccp_bad_count==null? "0":ccp_bad_count);//设置踩得数量
         hoderFinde.tv_comment.setText(ccp_comment_count==null? "0":ccp_comment_count);//评论的数量
////************************** 下面是设置的图片 这里只设置IMAGE的类型  链接的类型还没有做*************************************************************************************/
        final ArrayList<String> setPhone = setPhone(cpp_path);//小图片列表
        // Only the "IMAGE" type shows pictures: a non-empty cpp_path list fills multiImageView,
        // and a tap on picture n opens ImagePagerActivity with the whole list, index n and the
        // item itself; an empty list hides the view.
        switch (type){
            case "IMAGE":
                if (setPhone!=null&&setPhone.size()>0){
                    hoderFinde.multiImageView.setVisibility(View.VISIBLE);
                    hoderFinde.multiImageView.setList(setPhone);
                    hoderFinde.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent =new Intent(mcontext,ImagePagerActivity.class);
                            intent.putExtra("image_urls",setPhone);
                            intent.putExtra("image_index",position);
                            intent.putExtra("CONTEXT", latestDiscoveryItem);
                            mcontext.startActivity(intent);
                        }
                    });
                }else {
                    hoderFinde.multiImageView.setVisibility(View.GONE);
                }
                break;
        }
        // All eight views share this adapter as listener; onClick tells them apart by view id.
        hoderFinde.img_fien.setOnClickListener(this);
        hoderFinde.tv_attention.setOnClickListener(this);
        hoderFinde.tv_context.setOnClickListener(this);
        hoderFinde.tv_like.setOnClickListener(this);
        hoderFinde.tv_stepon.setOnClickListener(this);
        hoderFinde.tv_comment.setOnClickListener(this);
        hoderFinde.rla_oid.setOnClickListener(this);
        hoderFinde.iv_report.setOnClickListener(this);
        // Tags are rewritten on every bind because a reused view would otherwise still carry the
        // position of the row it last showed; a handler can read the row back with getTag().
        hoderFinde.rla_oid.setTag(position);
        hoderFinde.img_fien.setTag(position);
        hoderFinde.tv_attention.setTag(position);
        hoderFinde.tv_context.setTag(position);
        hoderFinde.tv_like.setTag(position);
        hoderFinde.tv_stepon.setTag(position);
        hoderFinde.tv_comment.setTag(position);
        hoderFinde.iv_report.setTag(position);
        return inflate;
    }

    /**
     * Shows "province city time" joined by spaces. If either province or city is empty, only the
     * time is shown. A non-empty space_time is parsed as a double, so it must hold a number; an
     * empty one leaves the time out.
     */
    private void setDataTime(String ccp_province_name,String ccp_city_name,String space_time,TextView view){
        String prvons;
        String citys;
        String  setSapce;
        if (ccp_province_name==null){
            prvons="";
        }else {
            prvons=ccp_province_name;
        }
        if (ccp_city_name==null){
            citys="";
        }else {
            citys=ccp_city_name;
        }
        if (space_time==null){
            setSapce="";
        }else {
            setSapce=space_time;
        }
        // Example: province "A", city "B", time "" gives "A B"; province "", time "90" gives the
        // converted 90 alone; all three present gives "A B " followed by the converted time. Empty
        // time with a missing place part leaves the view blank.
        if (TextUtils.isEmpty(setSapce)){
            view.setText(TextUtils.isEmpty(prvons)||TextUtils.isEmpty(citys) ? "" : prvons+" "+citys);
        }else if (TextUtils.isEmpty(prvons)||TextUtils.isEmpty(citys)){
            view.setText(StringUtil.minConvertDayHourMin(Double.valueOf(setSapce)));
        }else {
            view.setText(prvons+" "+citys+" "+StringUtil.minConvertDayHourMin(Double.valueOf(setSapce)));
        }
    }
    /**
     * Hides the text view for empty content; otherwise shows it, adding clickable mentions only
     * when both at_user_name and at_user_id are non-null and non-empty, and plain text in every
     * other case.
     */
    private void SetcontextDta(String ccp_content,TextView tv_context,String at_user_name,String at_user_id){
        if (ccp_content==null||ccp_content.equals("")){
            tv_context.setVisibility(View.GONE);
        }else {
            if (at_user_name!=null&&at_user_id!=null){
                if (at_user_name.equals("")||at_user_id.equals("")){
                    tv_context.setText(ccp_content);
                }else {
                    setAtPeople(ccp_content,tv_context,at_user_name,at_user_id);
                }
            }else {
                tv_context.setText(ccp_content);
            }
            tv_context.setVisibility(View.VISIBLE);
        }
    }
    /**
     *
     * 给TextView 里的某些部分设置点击事件
     */
    private void setAtPeople(String ccp_content, TextView tv_text, String names,String ids) {
        tv_text.setMovementMethod(new CircleMovementMethod());
        // names and ids are comma-separated lists read in parallel, the i-th name taking the i-th
        // id, so ids must have an entry for every name index found in the text, or idList[i] goes
        // out of bounds.
        String[] nameList = names.split(",");
        String[] idList = ids.split(",");
        String str =ccp_content;
        for (int i = 0; i < nameList.length; i++) {
            final String regex1 = "<[aA]@" + nameList[i] + "[aA]>";
            str = str.replace(regex1, "@"+nameList[i]);
        }
        SpannableString span = new SpannableString(str);
        // Only the first occurrence of each "@name" is made clickable, found with indexOf; names
        // absent from the text are skipped. Example: names "Ann,Bo", ids "7,9", text "hi @Bo"
        // gives one span over "@Bo" carrying id "9".
        for (int i = 0; i < nameList.length; i++) {
            String atName = "@"+nameList[i];
            int start = str.indexOf(atName);
            int end = start + atName.length();
            if (start != -1) {
                span.setSpan(new NameClickable(new NameUserClickListener(atName, idList[i], mcontext), 0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv_text.setText(span);
    }
        /**
         * Splits a comma-separated list of picture addresses; null or empty input gives an empty
         * list, never null. Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg]; String.split drops
         * trailing empty parts, so "a.jpg," gives just [a.jpg].
         */
        private ArrayList<String> setPhone(String cpp_path){
            ArrayList<String>list1=new ArrayList<>();
            if (cpp_path!=null && !cpp_path.equals("")){
            String[] split = cpp_path.split(",");
           for (int i=0;i<split.length;i++){
               list1.add(split[i]);
            }
            }
            return list1;
        }
    /**
     * A null status is treated as "": "" shows the follow label and icon, "1" the following state,
     * "2" the mutual state. Any other value changes nothing, so the view keeps the text, colour
     * and icon it last had.
     */
    private void setAttention(String ccu_follow_status,TextView tv_attention){
        if (ccu_follow_status==null){
            ccu_follow_status="";
        }
        switch (ccu_follow_status){
            case "":
                tv_attention.setText("关注");
                tv_attention.setTextColor(mcontext.getResources().getColor(R.color.textvewi));
                setPraiSestepMap(tv_attention,R.drawable.safiwa);
                break;
            case "1":
                tv_attention.setText("已关注");
                tv_attention.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
                setPraiSestepMap(tv_attention,R.drawable.following);
                break;
            case "2":
                tv_attention.setText("相互关注");
                tv_attention.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
                setPraiSestepMap(tv_attention,R.drawable.foollswech);
                break;
        }
    }
    /**
     * Replaces list with nine copies of one sample image address.
     */
    public void setIngd(){
        list=new ArrayList<>();
        for (int i=0;i<9;i++){
            list.add("http://cdn.example/sample_image");
        }
    }

    /**
     * Forwards each tap to the matching InterClick method; the content text and the rla_oid
     * container both go to Details. Views with other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_fien://头像
                callback.Avatar(view);
                break;
            case R.id.tv_attention://是否关注
                callback.Attention(view);
                break;
            case R.id.tv_like://点赞
                callback.like(view);
                break;
            case R.id.tv_stepon://踩
                callback.Stepon(view);
                break;
            case R.id.tv_comment://评论
                callback.commentClick(view);
                break;
            case R.id.tv_context://详情
                callback.Details(view);
                break;
            case R.id.iv_report://举报
                callback.Report(view);
                break;
            case R.id.rla_oid://详情
                callback.Details(view);
                break;
        }
    }

    /**
     * Holds the row's looked-up views so reuse avoids findViewById; multiImageView is set only for
     * rows created under the "IMAGE" type.
     */
    static class ViewHoderFinde{
        ViewStub linkOrImgViewStub;
        TextView tv_finename;
        TextView tv_addressfine;
        TextView tv_attention;
        TextView tv_context;
        TextView tv_like;
        TextView tv_stepon;
        TextView tv_comment;
        TextView tv_shareit;
        RoundImageView img_fien;
        ImageView iv_report;
        RelativeLayout rla_oid;
        MultiImageView multiImageView;
    }
    /**
     * Keeps the caller's list as the backing data without redrawing, so the caller must call
     * notifyDataSetChanged afterwards; getArrlist returns that same list.
     */
    public void setArrlist(ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> item1){
        this.item=item1;
    }
    public ArrayList<LatestDiscoveryBean.LatestDiscoveryItem> getArrlist(){
        return item;
    }

    /****
     *
     * 判断点击是哪个点
     *
     */

    public void judgment(String pl_is_good,TextView tv_like,TextView tv_stepon){
        // pl_is_good "1" marks the like icon and "2" the step-on icon; null, "", "0" and any other
        // value show both plain icons.
        if (pl_is_good!=null){
            switch (pl_is_good){
                case "0":
                case "":
                    setPraiSestepMap(tv_like,R.drawable.like_newfien);
                    setPraiSestepMap(tv_stepon,R.drawable.shop_newfimnew);
                    break;
                case "1":
                    setPraiSestepMap(tv_like,R.drawable.comment_fabul);
                    setPraiSestepMap(tv_stepon,R.drawable.shop_newfimnew);
                    break;
                case "2":
                    setPraiSestepMap(tv_like,R.drawable.like_newfien);
                    setPraiSestepMap(tv_stepon,R.drawable.commit_step);
                    break;
                default:
                    setPraiSestepMap(tv_like,R.drawable.like_newfien);
                    setPraiSestepMap(tv_stepon,R.drawable.shop_newfimnew);
                    break;
            }
        }else {
            setPraiSestepMap(tv_like,R.drawable.like_newfien);
            setPraiSestepMap(tv_stepon,R.drawable.shop_newfimnew);
        }
    }
    /**
     * Puts the drawable on the left of the text. setCompoundDrawables uses the drawable's own
     * bounds, so they are set to its minimum size first.
     */
    public void setPraiSestepMap(TextView tv_like,int img){
        Drawable dr= mcontext.getResources().getDrawable(img);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        tv_like.setCompoundDrawables(dr, null, null, null);
    }
    /**
     * Same as setPraiSestepMap but places the drawable to the right of the text.
     */
    public void setPraiSestep(TextView tv_like,int img){
        Drawable dr= mcontext.getResources().getDrawable(img);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        tv_like.setCompoundDrawables(null,null,dr,  null);
    }
//********************************************************************************************/
    private SpannableString setClickableSpan(String text, final int textColor, final String atId) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new NameClickable(new NameClickListener(spanText, atId, mcontext), textColor), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }



}
