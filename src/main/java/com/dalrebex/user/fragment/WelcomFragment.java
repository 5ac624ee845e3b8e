/*
 * Runs the full-screen splash page: it requests the index ad for the selected city and starts the
 * welcome countdown on a Handler at the same time. When the countdown reaches zero, it either
 * shows the stored ad image with a skip countdown or tells the host, through fragmentCallBack, to
 * move on. The ad image is downloaded and saved on a separate thread, and its path, id and URL go
 * into UserCenter, so a later launch can reuse the file. Tapping the shown ad builds an Intent
 * chosen by aix_way and hands it to the host inside a FragmentMessage.
 */
package com.dalrebex.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.FragmentMessage;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.IndexGGList;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ImageFactory;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.newutil.FileUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 引导页
 */

public class WelcomFragment extends BaseHttpFragment implements View.OnClickListener {
    private  TextView btn_jumpover;
    private ImageView iv_cowelcom;
    private Timer timer;
    private  long    mintime=2500;
    private int maxtime=3000;
    private IndexGGList.IndexItemBean indexItemBean; //广告实体
    /**
     * volatile because the download thread sets it while the Handler reads it on the main thread.
     */
    private volatile boolean isIndex = false;     //是否显示广告
    private int refterCont=0;//刷新次数


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setFullScreen(getActivity());
        setLayoutId(R.layout.weilcom);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        iv_cowelcom = view.findViewById(R.id.iv_cowelcom); //当前广告展示
        btn_jumpover = view.findViewById(R.id.btn_jumpover); //跳过广告
        iv_cowelcom.setOnClickListener(this);
        btn_jumpover.setOnClickListener(this);
        getSystem();  //拉取广告
        return view;
    }

    /**
     * 拉取广告，判断是否进入首页或者展示广告信息
     */
    private void getSystem() {
        refterCont++;
        getadvertising();
        // The countdown does not wait for the ad request, so an ad appears only if it is stored or
        // downloaded by the time the countdown ends.
        handler.sendEmptyMessage(MSG_WELCOME_COUNTDOWN);  //开始计时
        Map<String, String> map = new HashMap<>();
        String userId = UserCenter.getCcr_id();
        map.put("user_id", userId);
    }



    /**
     * 拉取广告
     */
    private void getadvertising() {
        // With no selected city, no request is sent, isIndex stays false, and the countdown leads
        // straight to the host callback.
        if(!TextUtils.isEmpty(UserCenter.getSelectCityId())){
            RequestParams params = new RequestParams("com.api.v1.ad.index.find");
            params.addData("city_id",UserCenter.getSelectCityId());
            params.addData("acr_type", "index");
            params.setShowLog(false);
            httpReq(true, params);

        }
    }


    @Override
    public void onSuccess(RequestParams request, ResultBody result) {
        // Only the ad response is handled here.
        if (request.getBiz().equals("com.api.v1.ad.index.find")) {
          JSONObject data = result.getData();
            IndexGGList indexGGList = ParseUtil.getIns().parseFromJson(data.toString(), IndexGGList.class);
            if(indexGGList!=null){
                if(indexGGList.getItems()!=null&&indexGGList.getItems().size() > 0){
                    // Only the first ad in the list is used.
                    indexItemBean = indexGGList.getItems().get(0);
                    //判断是否存在本地
                    String aix_path = UserCenter.getAix_path(); //上一次存储的地址
                    String aix_id = indexItemBean.getAix_id();
                    String aix_photo = indexItemBean.getAix_photo(); //本次图片地址
                    // The stored file is reused only if a path was stored, the ad id and photo URL
                    // both match the stored ones, and the file still exists; otherwise the image
                    // is downloaded again.
                    if (!TextUtils.isEmpty(aix_path)&&aix_id.equals(UserCenter.getAix_id()) && aix_photo.equals(UserCenter.getAix_photo()) && FileUtil.init().IsExist(aix_path)) { //如果本地存在展示本地图片
                        isIndex = true;  //显示广告
                    }else{
                        // get() blocks, and Glide allows it only off the main thread, where this
                        // callback arrives; so the download and save run on a thread of their own.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                        try {
                            // On interruption or a load failure, isIndex stays false and no ad is shown.
                            Bitmap bitmap = Glide.with(getActivity()).load(indexItemBean.getAix_photo()).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            String s = ImageFactory.saveImageToGallery(getActivity(), bitmap);  //存储图片
                            System.out.println(s);
                            // Storing the URL, path and id is what lets the check above match on
                            // the next launch.
                            UserCenter.setIndexPath(indexItemBean.getAix_photo(),s,aix_id);//设置图片地址和广告id
                            // Set after the save, so the countdown only sees true once the file
                            // path is stored.
                            isIndex=true;//设置显示广告
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        } catch (ExecutionException e1) {
                            e1.printStackTrace();
                        }
                            }
                        }).start();

                    }
                }

            }
        }
    }


    public final int MSG_SKIP_COUNTDOWN = 100; //跳过文字提示
    public final int MSG_WELCOME_COUNTDOWN = 200; //跳转页面
    /**
     * Seconds in the skip countdown shown on the skip button.
     */
    public       int jumpint = 3;
    /**
     * Welcome countdown ticks; the first tick is sent with no delay, so from 3 it reaches 0 after
     * about 2 seconds.
     */
    public       int jumpWelcom = 3; //定时时间
    /**
     * Drives both countdowns by re-posting its own messages every second until a count reaches
     * zero.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SKIP_COUNTDOWN:
                    jumpint--;
                    // From 3, the button shows "2s", "1s", then "0s", after which the host is
                    // called, so the ad stays for about 3 seconds.
                    btn_jumpover.setText(jumpint + "s 跳过");
                    if (jumpint > 0) {
                        handler.sendEmptyMessageDelayed(MSG_SKIP_COUNTDOWN, 1000);
                    } else {
                        // Ending on its own, the ad passes an empty message, as the skip button
                        // and the no-ad path also do.
                        fragmentCallBack.onClick(WelcomFragment.this, -1, new FragmentMessage());
                    }
                    break;
                case MSG_WELCOME_COUNTDOWN:
                    jumpWelcom--;
                    if (jumpWelcom <= 0) {
                        if(isIndex) {//是否显示广告
                            // Loads the stored local file, not the remote URL.
                            Glide.with(getActivity()).load(UserCenter.getAix_path()).into(iv_cowelcom);  //设置图片
                            btn_jumpover.setVisibility(View.VISIBLE);         //显示文字提示
                            iv_cowelcom.setScaleType(ImageView.ScaleType.FIT_XY);  //设置图片填充
                            isIndex=false;
                            handler.sendEmptyMessageDelayed(MSG_SKIP_COUNTDOWN, 1000);   //开始跳过倒计时
                        }else{
                            fragmentCallBack.onClick(WelcomFragment.this, -1, new FragmentMessage());  //进入首页
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_WELCOME_COUNTDOWN,1000);      //定时1s
                    }
                    break;
            }
        }
    };




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cowelcom:  //跳转指定页面
                // Nothing happens when no ad was received, or when the ad has no text, product or
                // URL to open.
                if(indexItemBean==null){
                    return;
                }
                String aix_desc = indexItemBean.getAix_desc();
                String aix_product_id = indexItemBean.getAix_product_id();
                String aix_url = indexItemBean.getAix_url();
                if(TextUtils.isEmpty(aix_desc)&&TextUtils.isEmpty(aix_product_id)&&TextUtils.isEmpty(aix_url)){
                    return;
                }
                // Taps count only once the welcome countdown has ended, which is when the ad image
                // is shown.
                if(indexItemBean!=null&&jumpWelcom<=0){
                    // Both countdowns are stopped so the skip timer does not also call the host
                    // after the tap.
                    handler.removeMessages(MSG_SKIP_COUNTDOWN);
                    handler.removeMessages(MSG_WELCOME_COUNTDOWN);
                    String aix_way = indexItemBean.getAix_way();
                    FragmentMessage msg = new FragmentMessage();
                    msg.setMsg(aix_way);
                    Intent intent = null;
                    if("content".equals(aix_way)){
                         intent = jumpShowText();
                    }else if("detail".equals(aix_way)){
                        intent = jumpShowData();
                    }else if ("url".equals(aix_way)){
                        intent = jumpShowWeb();
                    }
                    msg.setObj1(intent);
                    fragmentCallBack.onClick(this, -1,msg);
                }else{
                    return;
                }
                break;
            case R.id.btn_jumpover:  //直接跳首页
                // Only the skip countdown messages are removed here before the host is called.
                cancletime();
                if(handler!=null){
                    handler.removeMessages(MSG_SKIP_COUNTDOWN);
                }
                fragmentCallBack.onClick(WelcomFragment.this, -1, new FragmentMessage());
                break;
        }
    }





    /**
     * 跳转商品详情页
     */
    private Intent jumpShowData() {
        // Only the product id is filled in; the other GoodsBean fields are sent as empty strings.
        String data = indexItemBean.getAix_product_id();
        Intent intent = new Intent(getActivity(), GoodDetailActivity.class);  //跳转商品页面
        GoodsBean  goodsBean = new GoodsBean();
        goodsBean.setSim_desc_content("");  //描述
        goodsBean.setDsp_id("");  //商品类型id
        goodsBean.setSim_name("");//商品名称
        goodsBean.setSim_photo("");//商品图片
        goodsBean.setSim_id(data);//商品id
        intent.putExtra("data", goodsBean);
        return  intent;

    }
    /**
     * 跳转文字公告
     */
    private Intent jumpShowText() {
        Intent intent = null;
        String data = indexItemBean.getAix_desc();
        String aix_create_time = indexItemBean.getAix_create_time();
        // Returns null when the description is empty, so the caller must handle a missing Intent.
        if(!TextUtils.isEmpty(data)){
             intent = new Intent(getActivity(), AdvertisingActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("type", "content");
            intent.putExtra("time",aix_create_time);//时间
        }
        return  intent;
    }

    /**
     * 跳转H5页面
     */
    private Intent jumpShowWeb() {
        Intent intent;
        intent = new Intent(getActivity(), ShowActivity.class);
        String aix_url = indexItemBean.getAix_url();
        String userId = UserCenter.getCcr_id();
        // A URL u becomes u?origin=adr&userId=<user id from UserCenter.getCcr_id()>.
        intent.putExtra("url", aix_url + "?origin=adr"+"&userId="+userId);
        intent.putExtra("data", "广告");
        return  intent;
    }


    /**
     * 销毁定时器
     */
    public void cancletime() {
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void onDestroy() {
        cancelFullScreen(getActivity());
        cancletime();
        if(handler!=null){
            // Clears pending countdown ticks so none fires after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        // Nulled after cleanup; the skip handler checks it for null before use.
        handler=null;
    }


    /**
     * 全屏
     */
    public void setFullScreen(Activity context) {
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置当前窗体为全屏显示
    }

    /**
     * 取消全屏
     */
    public void cancelFullScreen(Activity context) {
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 清除当前窗体全屏显示
    }

}
