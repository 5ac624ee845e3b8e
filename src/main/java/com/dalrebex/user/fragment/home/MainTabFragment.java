/*
 * Hosts a five-page tabbed home screen: a ViewPager holds the HomeMainFragment, NearbyFragment,
 * MineFragment, OrderTotalFragment and shopCarFragment children, tab clicks pick a page, and
 * onPageSelected restyles the tab icons and text. On creation it sends two requests through the
 * base class, a version lookup and a hot-topic list, and both replies arrive in onSuccess. A
 * version mismatch posts to BroadcastHandler, which shows an update dialog, and the first hot
 * topic is kept for the posting flows that open ReleaseActivity, with gallery and camera results
 * coming back through onActivityResult. An APK download runs on a worker thread and sends
 * progress, completion or error messages to handler, which checks the file's signature before
 * starting the installer. EventBus messages can also switch pages.
 */
package com.dalrebex.user.fragment.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.util.AppInfoUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.ReleaseActivity;
import com.dalrebex.user.activity.shopCarFragment;
import com.dalrebex.user.adapter.MyFragmentPagerAdapter;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.fragment.newhome.HomeMainFragment;
import com.dalrebex.user.fragment.newhome.MineFragment;
import com.dalrebex.user.fragment.newhome.NearbyFragment;
import com.dalrebex.user.fragment.newhome.OrderTotalFragment;
import com.dalrebex.user.fragment.newhome.UserAgreementPopupView;
import com.dalrebex.user.pay.bean.MeagerBean;
import com.dalrebex.user.util.GlideLoader;
import com.dalrebex.user.util.HomeProcessingUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.util.newutil.ImgInZoom;
import com.dalrebex.user.view.MyViewPager;
import com.dalrebex.user.view.TabPopWindow;
import com.dalrebex.user.view.dialognew.CommomDialog;
import com.dalrebex.user.view.dialognew.OnCloseListener;
import com.lxj.xpopup.XPopup;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root tab fragment that listens for its own tab clicks and for page changes on the pager it owns.
 */
public class MainTabFragment extends BaseHttpFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Message code that handler accepts and then ignores.
     */
    private final int MSG_SHOW_TAB_POP = 900;
    private ImageView img_tab1, img_tab2, img_tab3, img_tab5;

    private TextView t_tab1, t_tab2, t_tab3, t_tab4, t_tab5;
    private LinearLayout item_tab1, item_tab2, item_tab3, item_tab4, item_tab5;
    private RelativeLayout relk_img_tab4;
    private MyViewPager myViewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private ArrayList<Fragment> fragmentsList;
    private HomeMainFragment mainTab;
    private NearbyFragment mainTab2;
    private OrderTotalFragment mainTab5;
    private MineFragment mainTab3;
    private shopCarFragment mainTab4;
    private ImageView img_tab4;
    /**
     * Last download percentage shown by handler; it is static, so every instance shares it.
     */
    public static int loading_process;
    private ProgressBar pb;
    private TextView tv;
    private RotateAnimation rotate;
    private TabPopWindow tabPopWindow;
    private Bitmap captureScreen;
    private AlertDialog loadDialog;

    /**
     * Copied from the reply's verForceUpdate field; 0 picks the update dialog with no negative
     * button, any other value the dialog with both buttons.
     */
    public int verForcUpdate2;
    /**
     * 打开相机
     */
    private final int REQUEST_CODE_CAMERA = 100;
    /**
     * 临时文件
     */
    private File tempFile;
    /**
     * Set to the path of tempFile just before the camera starts and read back when the
     * REQUEST_CODE_CAMERA result arrives; if it is empty at that point the result is dropped.
     */
    private String path;
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Download address and release notes taken from the version reply; apk_url is what Beginning
     * downloads and verDesc is the dialog text.
     */
    String apk_url = "";
    String verDesc = "";
    private boolean sesd = true;
    private String faist = "THE_FIRST_TIME";
    private String turn = "TURN_OVER";
    private String reduction = "TURN_BACK";



    /**
     * The layout id is set before the base onCreateView runs so the base sees it; the two requests
     * are sent before the views and pager are built, so their replies are handled in onSuccess
     * later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_main_tab);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens here as well as in onStart; the guard in onStart keeps a second
        // call from registering twice.
        EventBus.getDefault().register(this);
        getTopicHotLs();
        initView(view);
        initPaper(view);
        //首次进入显示用户协议
        userAgreement();
        checkVersion();
        // Camera output file in the external storage root, named by ImgInZoom; setOntong passes
        // its Uri to the camera.
        tempFile = new File(Environment.getExternalStorageDirectory(), ImgInZoom.getPhotoFileName());

        // onSuccess's hot-topic branch parses through this helper, so it must be assigned before
        // that reply is handled.
        homeProcessingUtil=new HomeProcessingUtil(getActivity());
        return view;
    }
    private HomeProcessingUtil homeProcessingUtil;
    /**
     * Shows the agreement popup until UserCenter reports it accepted; back press and outside
     * touches are turned off, so only the popup's own controls can close it.
     */
    private void userAgreement(){
        if (!UserCenter.getUserAgreement()){
            new XPopup.Builder(getActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new UserAgreementPopupView(getActivity())).show();
        }
    }

    /**
     * EventBus throws if an object registers twice, so registration is checked first; this
     * re-registers after a stop without a destroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * clear runs before super.onDestroy while the child fragment manager can still commit
     * removals; the EventBus subscription is dropped last.
     */
    @Override
    public void onDestroy() {
        this.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every posted MeagerBean; the type must be non-null because
     * equals is called on it. "JUMPHOME" goes to page 0 and "JUMPCOMMUNITY" to page 4, the
     * shopCarFragment page; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeagerBean bean) {
        String mesageType = bean.getMesageType();
        if (mesageType.equals("JUMPHOME")) {
            select(0);
        } else if (mesageType.equals("JUMPCOMMUNITY")) {
            select(4);
        }
    }

    /**
     * Asks the server for the current version record; verType and verPlatform are both sent as
     * "1".
     */
    private void checkVersion() {
        RequestParams params = new RequestParams("com.api.v1.app.ver.find");
        params.addData("verType", "1");
        params.addData("verPlatform", "1");
        httpReq(true, params);
    }

    /**
     * Replies are routed by their biz name; a reply to any other request gets only the base
     * handling.
     */
    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        if (params.getBiz().equals("com.api.v1.app.ver.find")) {
            String s = resultBody.getData().optString("ver");
            verForcUpdate2 = resultBody.getData().optInt("verForceUpdate");
            apk_url = resultBody.getData().optString("apk_url");
            verDesc = resultBody.getData().optString("verDesc");
            // Stops here if the fragment is detached or the installed version name can't be read,
            // so the dialog is never built without an activity.
            if (getActivity() == null || AppInfoUtil.getAppVersionName(getActivity())==null){
                return;
            }
            // This is a plain string comparison, so any difference brings up the dialog: "2.0.9"
            // against an installed "2.1.0" does so just as "2.1.1" would, and an empty "ver" also
            // counts as different.
            if (!s.equals(AppInfoUtil.getAppVersionName(getActivity()))) {
                Message message = BroadcastHandler.obtainMessage();
                BroadcastHandler.sendMessage(message);
            }
        }else if (params.getBiz().equals("com.api.circle.topicHotLs")) {
            // A null or empty parse result leaves hotBean unchanged, so the posting flows keep the
            // earlier topic, or nothing if no topic has arrived.
            ArrayList<HotHomeBean.HotBean> devStrings_hot =homeProcessingUtil.setHotData(resultBody.getData().toString());
            if (devStrings_hot!=null&&devStrings_hot.size()>0){
                hotBean = devStrings_hot.get(0);
            }


        }
    }

    /**
     * 版本升级
     */
    private Handler BroadcastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches open the same download page in a browser through ACTION_VIEW. The
            // listener ignores the confirm flag and dismisses the dialog after starting the
            // activity; the two dialogs differ only in whether the negative button is shown.
            if (verForcUpdate2 == 0) {
                new CommomDialog(getActivity()).setTitle("版本更新")
                        .setcontext(verDesc)
                        .setNegativeButtonshow(false)
                        .setPositiveButton("去更新")
                        .setListener(new OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url=Uri.parse("https://downloads.example/appdownload/cus_down.html");
                                intent.setData(content_url);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                new CommomDialog(getActivity()).setTitle("版本更新")
                        .setcontext(verDesc)
                        .setPositiveButton("去更新")
                        .setListener(new OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url=Uri.parse("https://downloads.example/appdownload/cus_down.html");
                                intent.setData(content_url);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    };

    /**
     * Binds the five tab icons, labels and click areas. Each click area sends its clicks to
     * onClick, and relk_img_tab4 is the container whose visibility the init methods set.
     */
    private void initView(View view) {
        img_tab1 = (ImageView) view.findViewById(R.id.img_tab1);
        img_tab2 = (ImageView) view.findViewById(R.id.img_tab2);
        img_tab3 = (ImageView) view.findViewById(R.id.img_tab3);
        img_tab4 = (ImageView) view.findViewById(R.id.img_tab4);
        img_tab5 = (ImageView) view.findViewById(R.id.img_tab5);
        relk_img_tab4 = (RelativeLayout) view.findViewById(R.id.relk_img_tab4);
        t_tab1 = (TextView) view.findViewById(R.id.t_tab1);
        t_tab2 = (TextView) view.findViewById(R.id.t_tab2);
        t_tab3 = (TextView) view.findViewById(R.id.t_tab3);
        t_tab4 = (TextView) view.findViewById(R.id.t_tab4);
        t_tab5 = (TextView) view.findViewById(R.id.t_tab5);
        item_tab1 = (LinearLayout) view.findViewById(R.id.item_tab1);
        item_tab2 = (LinearLayout) view.findViewById(R.id.item_tab2);
        item_tab3 = (LinearLayout) view.findViewById(R.id.item_tab3);
        item_tab4 = (LinearLayout) view.findViewById(R.id.item_tab4);
        item_tab5 = (LinearLayout) view.findViewById(R.id.item_tab5);
        item_tab1.setOnClickListener(this);
        item_tab2.setOnClickListener(this);
        item_tab3.setOnClickListener(this);
        item_tab4.setOnClickListener(this);
        item_tab5.setOnClickListener(this);

    }

    /**
     * Marks the third tab (page 2) as selected: only t_tab3 turns red, while img_tab3 keeps its
     * min_nor icon.
     */
    private void init3() {

        img_tab1.setImageResource(R.drawable.home_nor_1280);
        img_tab2.setImageResource(R.drawable.bus_sel_1280);
        img_tab3.setImageResource(R.drawable.min_nor_1280);
        img_tab4.setImageResource(R.drawable.finde);
        img_tab5.setImageResource(R.drawable.icon_order_sel);
        t_tab1.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab2.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab3.setTextColor(getResources().getColor(R.color.text_red_select));
        t_tab4.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab5.setTextColor(getResources().getColor(R.color.text_grey));
        relk_img_tab4.setVisibility(View.VISIBLE);

    }

    /**
     * Marks the fourth tab (page 4) with a red icon and label; unlike the other init methods it
     * leaves the visibility of relk_img_tab4 as it was.
     */
    private void init4() {

        img_tab1.setImageResource(R.drawable.home_nor_1280);
        img_tab2.setImageResource(R.drawable.bus_sel_1280);
        img_tab3.setImageResource(R.drawable.min_sel_1280);
        img_tab4.setImageResource(R.drawable.finde_red);
        img_tab5.setImageResource(R.drawable.icon_order_sel);
        t_tab1.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab2.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab3.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab4.setTextColor(getResources().getColor(R.color.text_red_select));
        t_tab5.setTextColor(getResources().getColor(R.color.text_grey));

    }

    /**
     * Marks the second tab (page 1) with the bus_nor icon and a red label.
     */
    private void init2() {
        img_tab1.setImageResource(R.drawable.home_nor_1280);
        img_tab2.setImageResource(R.drawable.bus_nor_1280);
        img_tab3.setImageResource(R.drawable.min_sel_1280);
        img_tab4.setImageResource(R.drawable.finde);
        img_tab5.setImageResource(R.drawable.icon_order_sel);
        t_tab1.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab2.setTextColor(getResources().getColor(R.color.text_red_select));
        t_tab3.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab4.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab5.setTextColor(getResources().getColor(R.color.text_grey));
        relk_img_tab4.setVisibility(View.VISIBLE);

    }

    /**
     * Marks the first tab (page 0) with the home_sel icon and a red label; initPaper calls it for
     * the first page.
     */
    private void init1() {

        img_tab1.setImageResource(R.drawable.home_sel_1280);
        img_tab2.setImageResource(R.drawable.bus_sel_1280);
        img_tab3.setImageResource(R.drawable.min_sel_1280);
        img_tab4.setImageResource(R.drawable.finde);
        img_tab5.setImageResource(R.drawable.icon_order_sel);
        t_tab1.setTextColor(getResources().getColor(R.color.text_red_select));
        t_tab2.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab3.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab4.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab5.setTextColor(getResources().getColor(R.color.text_grey));
        relk_img_tab4.setVisibility(View.VISIBLE);
    }


    /**
     * Marks the fifth tab (page 3) with a red order icon and label.
     */
    private void init5() {

        img_tab1.setImageResource(R.drawable.home_nor_1280);
        img_tab2.setImageResource(R.drawable.bus_sel_1280);
        img_tab3.setImageResource(R.drawable.min_sel_1280);
        img_tab4.setImageResource(R.drawable.finde);
        img_tab5.setImageResource(R.drawable.icon_order_red);
        t_tab1.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab2.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab3.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab4.setTextColor(getResources().getColor(R.color.text_grey));
        t_tab5.setTextColor(getResources().getColor(R.color.text_red_select));
        relk_img_tab4.setVisibility(View.VISIBLE);

    }

    /**
     * The order in which fragments are added fixes the page indices: 0 home, 1 nearby, 2 mine, 3
     * order total, 4 shopCarFragment. onClick, onPageSelected and the event handler all depend on
     * this order.
     */
    private void initPaper(View view) {
        myViewPager = (MyViewPager) view.findViewById(R.id.myViewPager);
        // With five pages, a limit of 5 on each side keeps every page attached whichever page is
        // shown, so switching tabs never rebuilds a page.
        myViewPager.setOffscreenPageLimit(5);
        fragmentsList = new ArrayList<>();
        mainTab = new HomeMainFragment();
        fragmentsList.add(mainTab);
        mainTab2 = new NearbyFragment();
        fragmentsList.add(mainTab2);
        mainTab3 = new MineFragment();
        fragmentsList.add(mainTab3);
        mainTab5 = new OrderTotalFragment();
        fragmentsList.add(mainTab5);
        mainTab4 = new shopCarFragment();
        fragmentsList.add(mainTab4);
        // Child pages go in the child fragment manager, which is what clear later removes them
        // from.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList);
        myViewPager.setAdapter(myFragmentPagerAdapter);
        myViewPager.setOnPageChangeListener(this);
        // Setting the adapter does not call onPageSelected for the first page, so page 0's styling
        // is applied here directly.
        init1();
    }

    /**
     * Jumps without animation; ViewPager calls onPageSelected only when the page actually changes,
     * so selecting the page already shown does not restyle the tabs.
     */
    public void select(int tab) {
        myViewPager.setCurrentItem(tab, false);
    }

    /**
     * Builds a new empty adapter in the field, which is not set on myViewPager, then removes each
     * child fragment that the manager still finds by its tag, and empties the list. When
     * fragmentsList is null it does nothing.
     */
    public void clear() {
        if (fragmentsList != null) {
            myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<Fragment>());
            myFragmentPagerAdapter.notifyDataSetChanged();
            for (Fragment fragment : fragmentsList) {
                if (fragment != null && getChildFragmentManager().findFragmentByTag(fragment.getTag()) != null) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
            fragmentsList.clear();
        }
    }

    /**
     * Click areas and pages don't line up one to one: item_tab4 opens page 4 and item_tab5 opens
     * page 3, which matches the styling chosen in onPageSelected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_tab1:
                select(0);
                break;
            case R.id.item_tab2:
                select(1);
                break;
            case R.id.item_tab3:

                select(2);
                break;
            case R.id.item_tab4:
                select(4);
                break;
            case R.id.item_tab5:
                    select(3);
                break;
            default:
                break;
        }

    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Page index to styling method: 0→init1, 1→init2, 2→init3, 3→init5, 4→init4. Indices outside
     * 0–4 change nothing.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                init1();
                break;
            case 1:
                init2();
                break;
            case 2:
                init3();
                break;
            case 3:
                init5();
                break;
            case 4:
                init4();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Stores the flag in getlocation, which starts as true.
     */
    public void setReqLocation(boolean getlocation) {
        this.getlocation = getlocation;
    }

    Boolean getlocation = true;

    /**
     * Shows a progress dialog that can't be cancelled, then downloads apk_url on a new thread; the
     * dialog closes only when handler gets a done or error message.
     */
    public void Beginning() {
        LinearLayout vw = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_loadapk, null);
        pb = (ProgressBar) vw.findViewById(R.id.down_pb);
        tv = (TextView) vw.findViewById(R.id.tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(vw);
        builder.setCancelable(false);
        loadDialog = builder.show();
        new Thread() {
            @Override
            public void run() {
                loadFile(apk_url);
            }
        }.start();
    }

    /**
     * Runs on the worker thread, so it never touches views; it streams the response into a fixed
     * file in the external storage root and reports through handler with code 1 for progress, 2
     * for done and -1 for failure.
     */
    public void loadFile(String url) {
        InputStream is = null;
        FileOutputStream fos = null;
        float count = 0;

        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);

        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // Content length as a float, so the percentage below uses float division. A server
            // that sends no length gives -1, and then no percentage is reported.
            float length = entity.getContentLength();
            is = entity.getContent();
            if (is != null) {
                File file = new File(Environment.getExternalStorageDirectory(), "NightMan.apk");
                fos = new FileOutputStream(file);
                int ch;
                byte[] buffer = new byte[1024];
                // Copies in chunks of up to 1024 bytes; count adds up the bytes written so far.
                while ((ch = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                    count += ch;
                    if (length > 0) {
                        // For example, 1,024,000 of 2,048,000 bytes gives (1024000 × 100) /
                        // 2048000 = 50, sent as arg1 of a code-1 message. One message goes out per
                        // chunk, so the same percentage can repeat.
                        int process = (int) ((count * 100) / length);
                        sendMsg(1, process);
                    }
                }
                fos.flush();
                fos.close();
            }
            // The finished message is queued after the stream is flushed and closed.
            sendMsg(2, 0);
        } catch (Exception e) {
            // Any failure, network or file, becomes a -1 message whose "error" string is shown as
            // a toast; no code-2 message is sent in that case.
            Message msg = new Message();
            msg.what = -1;
            Bundle data = new Bundle();
            data.putString("error", e.toString());
            msg.setData(data);
            handler.sendMessage(msg);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
            // Releases the client's connections on success and on failure alike.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Packs a message code and a percentage into a Message for handler.
     */
    private void sendMsg(int flag, int process) {
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = process;
        handler.sendMessage(msg);
    }

    /**
     * Built without an explicit Looper, so it handles messages on the looper of the thread that
     * created the fragment; this lets the worker thread's messages update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        pb.setProgress(msg.arg1);
                        loading_process = msg.arg1;
                        tv.setText("已为您加载了：" + loading_process + "%");
                        break;
                    case 2:
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                        // The file name must match the one loadFile writes.
                        File apkFile = new File(Environment.getExternalStorageDirectory(), "NightMan.apk");
                        // A file that fails the signature check is deleted and never handed to the
                        // installer.
                        if (!isSignedLikeThisApp(apkFile)) {
                            apkFile.delete();
                            break;
                        }
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setDataAndType(
                                Uri.fromFile(apkFile),
                                "application/vnd.android.package-archive");
                        startActivity(installIntent);
                        break;
                    // Closes the dialog and shows the exception text from loadFile.
                    case -1:
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                        String error = msg.getData().getString("error");
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_SHOW_TAB_POP:
                        break;

                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Returns true only when the downloaded archive parses, carries at least one signature,
     * declares this app's package name, and its signature array equals the installed app's.
     * Returns false if the fragment is detached, the path is not a regular file, or this package
     * can't be looked up.
     */
    private boolean isSignedLikeThisApp(File apk) {
        Context context = getActivity();
        if (context == null || !apk.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals needs the same length and Signature.equals at each position, so both
            // the order and the number of signatures must match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when there is an active network, it reports connected, and its state is
     * CONNECTED; a missing ConnectivityManager gives false.
     */
    public boolean isConnect(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Order matters here: any result that carries an intent, except the image picker's 1002,
        // goes to the home tab whenever it exists, so the branches below run only for 1002 or when
        // the intent is null or the home tab is null.
        if (requestCode != 1002 && null != intent && null != mainTab)
            mainTab.getBitmap(intent.getStringArrayListExtra("select_result"));
        else if (requestCode == 1002 && resultCode == Activity.RESULT_OK && intent != null) {
            // Picker results with no paths, or arriving before any hot topic, start nothing.
            List<String> result = intent.getStringArrayListExtra("select_result");
            if (result != null && result.size() > 0) {
                if (null==hotBean){
                    return;
                }
                Intent intent1 = new Intent(getActivity(), ReleaseActivity.class);
                intent1.putExtra("data", hotBean);
                intent1.putStringArrayListExtra("pathlist", (ArrayList<String>) result);
                startActivity(intent1);
            }
        }
        else if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (null==hotBean){
                    return;
                }
                // The single camera image travels in the same "pathlist" extra as picker results,
                // so ReleaseActivity receives both the same way.
                ArrayList<String> result = new ArrayList<>();
                result.add(path);
                Intent intent1 = new Intent(getActivity(), ReleaseActivity.class);
                intent1.putExtra("data", hotBean);
                intent1.putStringArrayListExtra("pathlist", result);
                startActivity(intent1);
            }
        }
    }
    /**
     * First hot topic from the latest topicHotLs reply; the ReleaseActivity flows return early
     * while it is null.
     */
    private HotHomeBean.HotBean hotBean;
    /**
     * 显示popuwindow
     *
     */
    private void showTabPop() {
        // The popup gets the current hotBean, which may be null, and three callbacks: gallery
        // picker, camera, and a post with no images.
        TabPopWindow window = new TabPopWindow(getActivity(),hotBean);
        window.show();
        window.setOnclanw(new TabPopWindow.SetOnclBn() {
            @Override
            public void setOnfu() {
                // Opens a multi-select picker that allows up to 9 images and starts with none
                // selected; its result comes back through onActivityResult.
                ArrayList<String> pathList = new ArrayList<>();
                ImageConfig imageConfig
                        = new ImageConfig.Builder(
                        new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.bg_red_unselect2))
                        // title bar 背景色
                        .titleBgColor(getResources().getColor(R.color.bg_red_unselect2))
                        // 提交按钮字体
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        // title 字体颜色值
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 开启多选
                        .mutiSelect()
                        // 多选时的最大数量
                        .mutiSelectMaxSize(9)

                        // 已选择的图片路径
                        .pathList(pathList)

                        .build();
                ImageSelector.open(getActivity(), imageConfig);
            }

            @Override
            public void setOntong() {

                String state = Environment.getExternalStorageState();
                //调用系统相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // path is stored before the camera starts because the camera's result carries no
                // data; onActivityResult reads path instead.
                Uri uri = Uri.fromFile(tempFile);
                path=uri.getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void setOnfa() {
                // A text-only post needs a topic; without hotBean nothing opens.
                if (null==hotBean){
                    return;
                }
                Intent intent1 = new Intent(getActivity(), ReleaseActivity.class);
                intent1.putExtra("data", hotBean);
                startActivity(intent1);
            }
        });
    }

    /**
     * 获取最热话题
     */
    private void getTopicHotLs() {
        // Requests the hot-topic list with an empty "params" value and logging off; onSuccess
        // keeps the first entry in hotBean.
        RequestParams params = new RequestParams("com.api.circle.topicHotLs");
        params.addData("params", "");
        params.setShowLog(false);
        httpReq(true, params);
    }
}
