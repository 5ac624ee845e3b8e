/*
 * Shows the details of one group-buy team and lets the user invite friends to it. onCreate builds
 * the GroupDetailsper presenter with this activity as its listener, binds the views, then reads
 * the intent extras and starts the presenter's work. The presenter answers through showData, filsh
 * and setsharenew. showData fills in prices, members, a countdown and the remaining places, and
 * the countdown's callbacks flip shareType, which decides whether a tap on the countdown shares.
 * Sharing captures a layout as bytes for the presenter, and setsharenew opens a share popup that
 * dims the window until it is dismissed.
 */
package com.dalrebex.user.teamwork;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.GroupDetailsBean;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.SharePopupWindow;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.bean.TeamStatusBean;
import com.dalrebex.user.teamwork.listener.GroupDetailslintener;
import com.dalrebex.user.teamwork.persenter.GroupDetailsper;
import com.dalrebex.user.util.ImageFactory;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.ViewUtil;
import com.dalrebex.user.view.TimeTextView;
import com.dalrebex.user.view.horizontal.ui.HorizontalListView;
import com.dalrebex.user.view.popupwindow.InstructionsPop;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团购详情
 */

public class GroupDetailsActivity extends BaseActivity implements GroupDetailslintener,View.OnClickListener, PlatformActionListener {
    private HorizontalListView horizontalListView;
    private ImageView iv_groupdata_photo;
    private TextView tv_grouppice_number,tv_groupold_pice_number,tv_group_time,tv_product_name,tv_remaining_places,tv_flash_sale,
            tv_group_instru;
    private TimeTextView timetv_time_left;
    private RelativeLayout rela_share;
    /**
     * True while the countdown runs. It is cleared when the countdown expires, so a tap on the
     * countdown no longer starts a share.
     */
    private boolean shareType=true;
    private GroupDetailsper detailsper;
    private InstructionsPop instructionsPop;
    /**
     * Intent extra "type". When it is non-empty, the flash-sale button only closes the screen and
     * skips the presenter's getGoodsIntent.
     */
    private   String  type;
    private SharePopupWindow popupWindow;
    /**
     * Order passed in as the "data" extra; it may be null. When it is null, showData neither hides
     * the countdown nor shows the formed-team label.
     */
    private TeamOrderListBean.TeamOrderBean  teamOrderBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_group_details);
        super.onCreate(savedInstanceState);
        initMiddleTitle("邀请好友参团");
        // The presenter must exist before initview, which takes its horizontal adapter, and before
        // initdata, which starts its requests.
        detailsper=new GroupDetailsper(this,this);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Views are bound before initdata so they exist by the time the presenter calls back into
        // showData.
        initview();
        initdata();
    }

    private void initdata() {
        String id=getIntent().getStringExtra("id");
        // type and teamOrderBean are read before the presenter calls below, because onClick and
        // showData depend on them.
        type=getIntent().getStringExtra("type");
        teamOrderBean= (TeamOrderListBean.TeamOrderBean) getIntent().getSerializableExtra("data");
        detailsper.getGropDera(id);
        detailsper.gets();

    }
    private void initview(){
        rela_share= (RelativeLayout) findViewById(R.id.rela_share);
        LinearLayout lin_group_instructions= (LinearLayout) findViewById(R.id.lin_group_instructions);
        horizontalListView= (HorizontalListView) findViewById(R.id.group_horizon_listview);
        iv_groupdata_photo= (ImageView) findViewById(R.id.iv_groupdata_photo);
        tv_remaining_places= (TextView) findViewById(R.id.tv_remaining_places);
        tv_grouppice_number= (TextView) findViewById(R.id.tv_grouppice_number);
        tv_groupold_pice_number= (TextView) findViewById(R.id.tv_groupold_pice_number);
        tv_flash_sale= (TextView) findViewById(R.id.tv_flash_sale);
        timetv_time_left= (TimeTextView) findViewById(R.id.timetv_time_left);
        tv_product_name= (TextView) findViewById(R.id.tv_product_name);
        tv_group_time= (TextView) findViewById(R.id.tv_group_time);
        tv_group_instru= (TextView) findViewById(R.id.tv_group_instru);
        horizontalListView.setAdapter(detailsper.getHorizAdapter());
        tv_flash_sale.setOnClickListener(this);
        timetv_time_left.setOnClickListener(this);
        lin_group_instructions.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_flash_sale:
                if (!TextUtils.isEmpty(type)){
                    filsh();
                }else{
                    detailsper.getGoodsIntent();
                    filsh();
                }
                break;
            case R.id.timetv_time_left:
                    // The countdown view also acts as the share button. It captures rela_share as
                    // a bitmap, scales and compresses it, and passes the bytes to the presenter,
                    // but only while shareType is true.
                    if (shareType){
                        byte[] bitmapByte=ImageFactory.compressImage(ImageFactory.compressScale(ViewUtil.getbitmap(this,rela_share)) , 127);
                        detailsper.share(bitmapByte);
                    }
                break;
            case R.id.lin_group_instructions:
                // The instructions popup is built once, sized by UiUtils.setwidth, and reused on
                // later taps.
                if (instructionsPop==null){
                    instructionsPop=new InstructionsPop(this, UiUtils.setwidth(this),detailsper.getInster());
                }
                instructionsPop.showPopupWindow(view);
                break;

        }
    }

    @Override
    public void filsh() {
        finish();
    }

    @Override
    public void showData(GroupDetailsBean detailsBean) {
        // item is the member list. It feeds the horizontal list, and its size is subtracted from
        // the team size further down.
        ArrayList item=detailsBean.getItem();
        detailsper.setHorList(item);
        tv_grouppice_number.setText("¥"+detailsBean.getCoa_price());
        tv_groupold_pice_number.setText("¥"+detailsBean.getSim_target_price());
        // OR-ing in the strike-through flag keeps the view's other paint flags while crossing out
        // the original price.
        tv_groupold_pice_number.setPaintFlags(tv_groupold_pice_number.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        timetv_time_left.setPrefix("邀请好友开团，剩余");
        // Expiry shows a grey expired label and stops sharing; a start turns sharing back on.
        timetv_time_left.setTimestopCallblcak(new TimeTextView.TimestopCallblcak() {
            @Override
            public void stopTimeCall() {
                timetv_time_left.setText("此团已过期");
                timetv_time_left.setTextColor(getResources().getColor(R.color.grey));
                timetv_time_left.setBackgroundResource(R.drawable.shape_groups_share_bg);
                timetv_time_left.setVisibility(View.VISIBLE);
                shareType=false;
            }

            @Override
            public void statTimeCall() {
                shareType=true;
            }
        });
        timetv_time_left.setTimes(detailsBean.getendLog());
        tv_product_name.setText(detailsBean.getSim_name());
        tv_group_time.setText(detailsBean.getCt_create_time());
        tv_group_instru.setText(detailsBean.getCoa_desc());
        // The countdown is stopped and hidden when the order reports coaType false or isshowTeam
        // true.
        if (teamOrderBean!=null&&!teamOrderBean.coaType()){
            timetv_time_left.stop();
            timetv_time_left.setVisibility(View.GONE);
        }
        if (teamOrderBean!=null&&teamOrderBean.isshowTeam()){
            timetv_time_left.stop();
            timetv_time_left.setVisibility(View.GONE);
            teamOrderBean.getCo_status().equals(TeamStatusBean.SUCCESS);
        }

        // A formed team (isshowTeam with status SUCCESS) gets a label plus the product name
        // instead of a count of places.
        if (teamOrderBean!=null&&teamOrderBean.isshowTeam()&&teamOrderBean.getCo_status().equals(TeamStatusBean.SUCCESS)){
            tv_remaining_places.setText("【已成团,待开奖】 "+ detailsBean.getSim_name());
        }else{
            // Remaining places are the team size minus the members. For example, a size of 5 with
            // 2 members gives "剩3个名额", which has length 5, so the span [1,2) colours just "3".
            // With 10 places left, the span [1,3) covers "10".
            String s="剩"+(detailsBean.getCoa_usernum()-item.size())+"个名额";
            settextcole(s,tv_remaining_places,1, s.length()-3);
        }

    }
    /**
     * Colours the characters from first (inclusive) to last (exclusive) red. EXCLUSIVE_EXCLUSIVE
     * leaves text inserted later at either edge uncoloured.
     */
    private void settextcole(String str, TextView textView, int first, int last){
        SpannableStringBuilder builder=new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.RED);
        builder.setSpan(foregroundColorSpan,first,last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public void setsharenew(String shareImage, String shareTitle, String shareContent, String sharePath) {
        // The arguments are reordered because setshare takes the content before the title.
        setshare(shareImage,shareContent,shareTitle,sharePath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown and the field is nulled; the release
        // is skipped if the field is already null.
        if (detailsper!=null){
            detailsper.ondestroy();
        }
        detailsper=null;
    }

    public void setshare(String shareImage, String shareContent, String shareTitle, String sharePath) {
        // One popup is created per activity and reused; its listener and share parameters are set
        // again on every call.
        if (popupWindow==null)
            popupWindow = new SharePopupWindow(this);
        //监听回调
        popupWindow.setPlatformActionListener(this);
        ShareModel shareModel = new ShareModel();
        //标题
        shareModel.setTitle(shareTitle);
        // 内容
        shareModel.setText(shareContent);
        // 网络图片地址
        shareModel.setImageUrl(shareImage);
        // 跳转页面路径
        shareModel.setUrl(sharePath);
        popupWindow.initShareParams(shareModel);
        popupWindow.showShareWindow();
        // Anchored to the container view at bottom centre, with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x0000FFF);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the whole activity to half opacity while the popup is open; the dismiss listener
        // below restores full opacity.
        SetbackGround(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1.0f);
            }
        });
    }
    /**
     * Sets the alpha of the activity's whole window, where 1.0 is fully opaque and smaller values
     * are more transparent.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
