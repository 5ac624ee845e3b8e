/*
 * Lets the user compose and publish a post made of text with emoji and @-mentions, up to nine
 * images and an optional location. Picked image paths come back through getBitmap, are decoded on
 * an AsyncTask into the shared bitmap list and are shown by the grid adapter. When the send button
 * is tapped, releaseNew uploads each bitmap as PNG with the token fetched at view creation. Once
 * as many URLs are collected as there are bitmaps, a handler message runs geDetail, which rewrites
 * mentions into markup, builds at_users and sends the "com.api.circle.newPost" request. On success
 * a refresh broadcast is sent and the activity finishes; on failure the images are cleared.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.City;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.RemindPeopleActivity;
import com.dalrebex.user.adapter.MyGridView;
import com.dalrebex.user.adapter.ReleaseImageAdapter;
import com.dalrebex.user.bean.FensBean;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.emojidemo.SelectFaceHelper;
import com.dalrebex.user.util.AndroidBug5497Workaround;
import com.dalrebex.user.util.AnimationUtil;
import com.dalrebex.user.util.CommonUtils;
import com.dalrebex.user.util.ImageFactory;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UploadImage;
import com.dalrebex.user.util.UserCenter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖
 */
public class ReleaseFragmnet extends BaseCutPictureFragmentNew implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tv_addres; //位置
    private EditText ed_release; //说说
    private LoadingDialog loadingDialog;
    /**
     * Acts as the location toggle state: true means the next tap on iv_chark loads and shows the
     * location, false means the next tap clears it.
     */
    private boolean Positioning = true; //是否定位
    private MyGridView myGridView; //图片
    /**
     * Message codes for handler: 100 is sent by the upload callback, 200 by setDataEmptied, 300 by
     * onSuccess, and 400 is sent with a delay by faceClick.
     */
    private final int MSG_UPLOAD_DONE = 100;
    private final int MSG_REFRESH_IMAGES = 200;
    private final int MSG_DISMISS_LOADING = 300;
    private final int MSG_SHOW_FACE_TOOL = 400;
    private ImageView img_right; //发布
    private ReleaseImageAdapter releaseImageAdapter; //图片适配器
    private TextView tv_position; // 是否显示所在位置
    private ImageView iv_chark; //选中
    private ImageView faceToggleButton;
    private LinearLayout toolBar;
    /**
     * Helper that fetches the upload token and uploads image bytes; created in onCreateView and
     * used by releaseNew.
     */
    private UploadImage uploadImage1;//七牛
    private String qiniuToken;//token请求

    private View addFaceToolView; // 表情选择栏
    private SelectFaceHelper mFaceHelper; //表情选择辅助类实例
    /**
     * True while the emoji panel is chosen; the layout listener reads it to keep the toolbar
     * visible after the soft keyboard closes.
     */
    private boolean isVisbilityFace; //表情是否可见
    private HotHomeBean.HotBean hotBean; //话题类
    /**
     * Handles the follow-up steps of uploading, loading, clearing and the emoji panel as messages
     * sent by the methods below.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_DONE:
                    // Reached only after every image URL has been collected, so geDetail sees the
                    // complete field array.
                    geDetail();
                    break;
                case MSG_DISMISS_LOADING:
                    loadingDialog.dismissDialog();
                    break;
                case MSG_REFRESH_IMAGES:
                    loadingDialog.dismissDialog();
                    // Sent after bitmap was cleared, so the grid is rebound to the now empty list.
                    releaseImageAdapter.setDataList(bitmap);
                    releaseImageAdapter.notifyDataSetChanged();
                    break;
                // Runs 50 ms after the keyboard was asked to hide, so the panel slides in after
                // the keyboard starts closing.
                case MSG_SHOW_FACE_TOOL:
                    addFaceToolView.setVisibility(View.VISIBLE);
                    TranslateAnimation moveToViewLocation = AnimationUtil.moveToViewLocation();
                    addFaceToolView.setAnimation(moveToViewLocation);
                    break;
            }
        }
    };
    //城市
    private String CityName = "";
    private String CityId = "";
    //省份
    private String PvoName = "";
    private String PvoId = "";
    private String ccp_longitude = "";// 经度;
    private String ccp_latitude = ""; // 维度;
    /**
     * Avatar read once in onCreateView and sent as ccp_post_pic, with an empty string when null.
     */
    private String ccr_avatar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView is called; that call returns the root
        // view searched below.
        setLayoutId(R.layout.releasefragment);
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        //软键盘
        AndroidBug5497Workaround.assistActivity(getActivity());
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancel(false);
        initview(mRootView);
        //七牛上传
        {
            uploadImage1 = new UploadImage(getActivity());
            uploadImage1.uaoadImage();
            // The upload token is fetched once, when the view is created, and kept in
            // qiniuToken.
            uploadImage1.getqiniuToken(new UploadImage.OnHttpSuccess() {
                @Override
                public void onSuccess(String token) {
                    qiniuToken = token;
                }
            });
        }
        {
            // The toggle is reset on each view creation, matching the location that initData loads
            // and shows just below.
            Positioning = true;
            final View activityRootView = mRootView.findViewById(R.id.container);
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Root view height minus container height. For example, a root of 1920
                            // and a container of 1100 gives 820, which is above 150, so the
                            // keyboard counts as open: the toolbar is shown with the face icon. A
                            // difference of 0 with the emoji panel chosen keeps the toolbar and
                            // shows the keyboard icon instead.
                            int heightDiff = activityRootView.getRootView().getHeight()
                                    - activityRootView.getHeight();
                            if (heightDiff > 150) { // 如果高度差超过150像素，可以认为是软键盘被打开了。
                                toolBar.setVisibility(View.VISIBLE);
                                faceToggleButton.setImageResource(R.drawable.facenew);
                            } else {// 如 果 高 度 差 低 于
                                if (isVisbilityFace) {
                                    toolBar.setVisibility(View.VISIBLE);
                                    faceToggleButton.setImageResource(R.drawable.keyboardicon);
                                } else {
                                    toolBar.setVisibility(View.GONE);
                                }

                            }
                        }
                    });
        }
        // Read here once; geDetail uses this cached value.
        ccr_avatar = UserCenter.getCcr_avatar();
        // Must run after initview, because initData may start image decoding that uses the
        // adapter, the loading dialog and the send button.
        initData();
        // With no location found, both names stay empty and the label shows a single space.
        tv_addres.setText(PvoName + " " + CityName);
        return mRootView;
    }


    /**
     * @method DESC：设置经纬度之类判断
     */
    public void setCoordinate() {
        // Clears every location field, so geDetail sends empty province, city and coordinates when
        // the location is switched off.
        CityName = "";
        CityId = "";
        PvoName = "";
        PvoId = "";
        ccp_longitude = "";
        ccp_latitude = "";
    }

    /**
     * @method DESC：初始化地区数据
     */
    private void initData() {
        initDataDi();
        // path holds only what setHotBean stored, so images load here only if setHotBean ran
        // before the view was created.
        if (path!=null&&path.size()>0){
            getBitmap(path);
        }
    }

    /***
     * @method DESC 初始化地区数据
     */
    private void initDataDi() {
        // Longitude and latitude are read from UserCenter even when the city is empty; in that
        // case only the names and ids keep their earlier values.
        String ccp_city1 = UserCenter.getCityString();
        //经度
        ccp_longitude = UserCenter.getLongitude();
        //纬度
        ccp_latitude = UserCenter.getLatitude();
        //市ID
        if (TextUtils.isEmpty(UserCenter.getCityString())) {
            ToastUtils.showToast(getActivity(), "无法定位到您位置");
        } else {
            City selectCityNew = UserCenter.getSelectCityNew(ccp_city1);
            // When the lookup returns null, the name and id fields keep their previous values.
            if (selectCityNew != null) {
                CityName = selectCityNew.getCty_name();
                CityId = selectCityNew.getCty_id();
                PvoName = selectCityNew.getPvc_name();
                PvoId = selectCityNew.getPvc_id();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the emoji panel if it was left open.
        if (isVisbilityFace == true) {
            addFaceToolView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // HARDKEYBOARDHIDDEN_NO means a hardware keyboard is exposed, so the toolbar is hidden;
        // YES shows it again.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            toolBar.setVisibility(View.GONE);
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            toolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据Unicode码点获取emoji表情字符串
     *
     * @param codePoint unicode码点
     * @return 字符串
     */
    private String getEmojiStringByUnicode(int codePoint) {
        // Character.toChars returns two chars (a surrogate pair) for a code point above 0xFFFF and
        // one char otherwise, so emoji outside the basic plane come out correctly.
        return new String(Character.toChars(codePoint));
    }

    /**
     * Finds the views and wires the listeners, the adapter and the delete callback; it must run
     * before anything that touches these fields.
     */
    private void initview(View v) {
        addFaceToolView = v.findViewById(R.id.add_tool);
        faceToggleButton = (ImageView) v.findViewById(R.id.iv_fasdwa);
        //@
        ImageView iv_remind = (ImageView) v.findViewById(R.id.iv_hasdwl);
        faceToggleButton.setOnClickListener(faceClick);
        iv_remind.setOnClickListener(this);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initMiddleTitle("发布动态");
        img_right = (ImageView) v.findViewById(R.id.img_right);
        img_right.setVisibility(View.VISIBLE);
        img_right.setOnClickListener(this);
        img_right.setImageResource(R.drawable.sendow);
        // The send button starts disabled and is enabled only once there is text or at least one
        // image.
        img_right.setClickable(false);
        tv_addres = (TextView) v.findViewById(R.id.tv_addres);
        ed_release = (EditText) v.findViewById(R.id.ed_release);
        myGridView = (MyGridView) v.findViewById(R.id.releasegriv);
        tv_position = (TextView) v.findViewById(R.id.tv_position);
        iv_chark = (ImageView) v.findViewById(R.id.iv_chark);
        iv_chark.setOnClickListener(this);
        // Width of one grid cell, passed to the adapter.
        int screenWidth = setScreenWidth();
        releaseImageAdapter = new ReleaseImageAdapter(getActivity(), screenWidth);
        myGridView.setAdapter(releaseImageAdapter);
        toolBar = (LinearLayout) v.findViewById(R.id.llajwef);
        myGridView.setOnItemClickListener(this);
        //监听发布按钮变颜色
        ineSetadd(ed_release);
        //删除图片
        releaseImageAdapter.setDeleteMap(new ReleaseImageAdapter.SetOnBitmapDelete() {
            @Override
            public void onDelete(int postion) {
                bitmap.remove(postion);
                releaseImageAdapter.notifyDataSetChanged();
                if (bitmap.size() <= 0 && TextUtils.isEmpty(ed_release.getText().toString())) {
                    img_right.setImageResource(R.drawable.sendow);
                    img_right.setClickable(false);
                } else {
                    img_right.setImageResource(R.drawable.send_presss);
                    img_right.setClickable(true);
                }
            }
        });
        //防止editText键盘隐藏
        ed_release.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Typing hides the emoji panel. Returning false leaves the event unconsumed, so
                // the EditText still gets focus, moves the cursor and shows the keyboard.
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                return false;
            }
        });
    }

    //发布按钮改变状态
    private void ineSetadd(final EditText ed_release2) {
        // Enables or disables the send button after each edit, based on the trimmed text and the
        // image count.
        ed_release2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = ed_release2.getText().toString().trim();
                // For example, text of only spaces with zero images disables sending, and the same
                // text with one image enables it.
                if (TextUtils.isEmpty(trim) && bitmap.size() < 1) {
                    img_right.setImageResource(R.drawable.sendow);
                    img_right.setClickable(false);
                } else if (bitmap.size() > 0 || !TextUtils.isEmpty(trim)) {
                    img_right.setImageResource(R.drawable.send_presss);
                    img_right.setClickable(true);
                }
            }
        });
    }

    /**
     * URL objects of the uploaded images, sent as ccp_pic; releaseNew sets it before geDetail
     * runs.
     */
    JSONArray array = null;
    /**
     * Rebuilt by setatUsers before each send and sent as at_users.
     */
    JSONArray atusers = new JSONArray();
    /**
     * Decoded images shared by the async decoder, the grid adapter, the delete callback and the
     * upload loop.
     */
    List<Bitmap> bitmap = new ArrayList<>();
    /**
     * File paths of the picked images, passed to startGetBitmap with a limit of 9 and replaced by
     * setHotBean.
     */
    ArrayList<String> path = new ArrayList<>();

    /***
     * @method DESC
     * 1首先，图片上传
     * 2.字符串判空
     * 3.at 好友判定
     */
    protected void releaseNew() {
        // The trimmed text only decides whether a post without images may be sent; geDetail reads
        // the text again itself.
        String trim = ed_release.getText().toString().trim();
        //人为加载
        loadingDialog.showDialog();
        if (bitmap != null && bitmap.size() > 0) {
            // Local array that collects URLs while uploads finish; it is copied into the field
            // only when complete.
            final JSONArray array = new JSONArray();
            for (int i = 0; i < bitmap.size(); i++) {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final Bitmap bitmap1 = bitmap.get(i);
                long time = System.currentTimeMillis();
                // The upload key is the fixed prefix followed by width, height and the current
                // time in milliseconds. For example, a 1080 by 720 image gives the prefix plus
                // 1080/720/ and the millis.
                final String dataVaule = "//@wine_Com_Img_size:" + bitmap1.getWidth()
                        + "/" + bitmap1.getHeight() + "/" + time;
                // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] datas = baos.toByteArray();
                //七牛地址
                uploadImage1.upload(datas, dataVaule, qiniuToken, i + "", new UploadImage.OnQimiuSuccess() {
                    @Override
                    public void onQimiu(String completeUrl) {
                        System.out.println(completeUrl);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("path", completeUrl);
                            // URLs are appended in the order their callbacks arrive. With three
                            // images, the third callback makes the length 3, which publishes the
                            // array and sends MSG_UPLOAD_DONE.
                            array.put(jsonObject);
                            if (array.length() == bitmap.size()) {
                                ReleaseFragmnet.this.array = array;
                                handler.sendEmptyMessage(MSG_UPLOAD_DONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // With no images and blank text, the user gets a toast and nothing is sent.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showToast(getActivity(), "发布内容不能为空。。。");
                return;
            }
            // A post with text only sends an empty picture array.
            array = new JSONArray();
            geDetail();
        }
    }


    /***
     * @method DESC 判定是否有用户名字存在
     */
    private HashMap<String, FensBean.ItemBean> map = new HashMap<>();
    private ArrayList<FensBean.ItemBean> mentionedUsers = new ArrayList<>();
    /**
     * Names in insertion order; also used to reject a repeat mention of the same name.
     */
    private ArrayList<String> mentionedNames = new ArrayList<>();
    /**
     * Content sent as ccp_content, holding the text after mention rewriting.
     */
    String replaceAll = "";

    private void setAiteDta(String replaceAll) {
        this.replaceAll = replaceAll;
        mentionedUsers.clear();
        for (int i = 0; i < mentionedNames.size(); i++) {
            String mentionMarkup = "<[aA]@" + mentionedNames.get(i) + "[aA]>";
            String mentionText = "@" + mentionedNames.get(i);
            if (this.replaceAll.indexOf(mentionText) != -1) {
                this.replaceAll = this.replaceAll.replace(mentionText, mentionMarkup);
                //为判定at用户
                mentionedUsers.add(map.get(mentionedNames.get(i)));
            }
        }
    }

    /**
     * 发布
     */
    private void geDetail() {
        // setAiteDta must run first. It fills mentionedUsers, which setatUsers turns into at_users, and
        // it sets replaceAll, which is sent as the content.
        setAiteDta(ed_release.getText().toString().trim());
        {
            setatUsers();
        }
        // An empty gender is sent as the default "男".
        String ccr_gender = UserCenter.getCcr_gender();
        RequestParams params = new RequestParams("com.api.circle.newPost");
        params.addData("ccp_user_id", UserCenter.getCcr_id());
        params.addData("ccp_user_name", UserCenter.getCcr_name());
        params.addData("ccp_province", PvoId);
        params.addData("ccp_post_pic", ccr_avatar == null ? "" : ccr_avatar);
        params.addData("ccp_province_name", PvoName);
        params.addData("ccp_city", CityId);
        params.addData("ccp_city_name", CityName);
        params.addData("ccp_sex", ccr_gender.equals("") ? "男" : ccr_gender);
        params.addData("ccp_content", replaceAll == null ? "" : replaceAll);
        params.addData("ccp_pic", array);
        params.addData("at_users", atusers);
        params.addData("ccp_longitude", ccp_longitude);
        params.addData("ccp_latitude", ccp_latitude);
        // The topic id comes from the bean passed to setHotBean.
        params.addData("ccp_tpc_id", hotBean.getTpc_id());
        // The reply comes back through onSuccess or onFailed, which match it by the biz name
        // "com.api.circle.newPost".
        httpReq(true, params);
    }

    /**
     * Builds a fresh array with one id and name object per user in mentionedUsers, so earlier
     * sends leave nothing behind.
     */
    private void setatUsers() {
        atusers = new JSONArray();
        JSONObject jsonObject;
        try {
            for (int i = 0; i < mentionedUsers.size(); i++) {
                FensBean.ItemBean itemBean = mentionedUsers.get(i);
                jsonObject = new JSONObject();
                jsonObject.put("at_user_id", itemBean.getCcu_user_id());
                jsonObject.put("at_user_name", itemBean.getCcr_name());
                atusers.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody result) {
        super.onSuccess(params, result);
        // Only replies to the post request are handled: the dialog is dismissed, other screens are
        // told to refresh and this activity closes.
        if (params.getBiz().equals("com.api.circle.newPost")) {
            handler.sendEmptyMessage(MSG_DISMISS_LOADING);
            sendRefreshBroadcast();
            getActivity().finish();
        }
    }

    /***
     * @method DESC 发送广播通知刷新
     */
    protected void sendRefreshBroadcast() {
        // Local broadcast with the action constant of LatestDiscoveryFragment and the extra data
        // set to "200".
        Intent intent = new Intent(LatestDiscoveryFragment.REFERSH_FINDECOUNTMONEY);
        intent.putExtra("data", "200");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private int setScreenWidth() {
        //GirdView宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width minus 53 dp, divided into four cells with integer division. For example,
        // 1080 px at density 3 is (1080 - 159) / 4 = 230 px.
        return (dm.widthPixels - UiUtils.dp2px(53, getActivity())) / 4;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                releaseNew();
                break;
            case R.id.iv_hasdwl:
                //@
                startActivityForResult(new Intent(getActivity(), RemindPeopleActivity.class), 10);
                awaitingMention = true;
                break;
            case R.id.iv_chark:
                // Toggles location: the first branch reloads it and shows the names, the second
                // clears every field through setCoordinate.
                if (Positioning) {
                    Positioning = false;
                    tv_position.setText("显示所在位置");
                    initDataDi();
                    tv_addres.setText(PvoName + " " + CityName);
                    iv_chark.setImageResource(R.drawable.chserr);
                } else {
                    setCoordinate();
                    Positioning = true;
                    tv_addres.setText("所在位置");
                    iv_chark.setImageResource(R.drawable.uncheckne);
                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        if (bitmap != null) {
            // Only the tile at the index just past the last image opens the picker; with three
            // images, position 3 does.
            if (position == bitmap.size()) {
                //选择图片（从多选不让重复）
                startGetBitmap(path, 9);
            }
        }
    }

    /**
     * Removes duplicates and sorts the paths by copying them through a TreeSet; the list passed in
     * is changed in place and returned. For example, ["b","a","b"] becomes ["a","b"].
     */
    private List<String> setchong(List<String> list) {
        TreeSet<String> treeSet = new TreeSet<>();
        for (int i = 0; i < list.size(); i++) {
            treeSet.add(list.get(i));
            System.out.println(list.get(i) + "123");
        }
        list.clear();
        for (String swr : treeSet) {
            list.add(swr);
        }
        return list;
    }

    /**
     * Set true on each picker launch and false after a handled result.
     */
    private boolean awaitingMention = true;

    @Override
    public void onFailed(RequestParams params, ResultBody rb) {
        super.onFailed(params, rb);
        // Only a failed post request shows the toast and then clears the images through the
        // handler.
        if (params.getBiz().equals("com.api.circle.newPost")) {
            ToastUtils.showToast(getActivity(), "发帖失败请重新发帖。。。");
            setDataEmptied();
        }
    }

    /***
     * @method DESC 清空数据
     */
    public void setDataEmptied() {
        // Clears the bitmaps and lets the handler refresh the grid and dismiss the loading dialog.
        bitmap.clear();
        handler.sendEmptyMessage(MSG_REFRESH_IMAGES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 marks a chosen user. awaitingMention is set true when the picker is launched and
        // false after the first result, so one launch inserts at most one mention.
        if (resultCode == 200 && awaitingMention) {
            FensBean.ItemBean selectedUser = (FensBean.ItemBean) data.getSerializableExtra("data");
            // A user whose name was already mentioned is ignored, so each name appears once in
            // mentionedNames.
            if (isNotMentioned(selectedUser)) {
                map.put(selectedUser.getCcr_name(), selectedUser);
                mentionedNames.add(selectedUser.getCcr_name());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The span keeps the text "@name " in the Editable, so setAiteDta later finds
                // "@name" in the plain string and rewrites it.
                spannableStringBuilder.append(setClickableSpan("@" + selectedUser.getCcr_name() + " ", 1, selectedUser.getCcu_id()));
                int selectionStart = ed_release.getSelectionStart();
                // Inserted at the cursor, and then the cursor is moved to the end of the text.
                ed_release.getText().insert(selectionStart, spannableStringBuilder);
                ed_release.setSelection(ed_release.getText().toString().length());
            }
            awaitingMention = false;
        }
    }
    //将文字绘制成bitmap
    public Bitmap setDsynamicSpan(String text) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_blue));
        paint.setAntiAlias(true);
        paint.setTextSize(40);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        Bitmap bitmap = Bitmap.createBitmap(
                (int) paint.measureText(text), bounds.height(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, bounds.left, bounds.height() - bounds.bottom, paint);
        return bitmap;
    }

    /**
     * Replaces the whole string's glyphs with the drawn bitmap; each getDrawable call wraps the
     * same bitmap in a new drawable sized to it.
     */
    private SpannableString setClickableSpan(String contont, int length, final String userid) {
        final Bitmap bmp = setDsynamicSpan(contont);
        SpannableString spannableString = new SpannableString(contont);
        spannableString.setSpan(new DynamicDrawableSpan() {
            @Override
            public Drawable getDrawable() {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmp);
                bitmapDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                return bitmapDrawable;
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /***
     * @method DESC 选中人是否还未被@过
     */
    private boolean isNotMentioned(FensBean.ItemBean bean) {
        for (int i = 0; i < mentionedNames.size(); i++) {
            if (bean.getCcr_name().equals(mentionedNames.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Switches between the soft keyboard and the emoji panel and swaps the toggle icon; the helper
     * is created on the first tap.
     */
    View.OnClickListener faceClick = new View.OnClickListener() {
        private TranslateAnimation showToViewLocation;
        private TranslateAnimation moveToViewBottom;

        @Override
        public void onClick(View v) {
            if (mFaceHelper == null) {
                mFaceHelper = new SelectFaceHelper(getActivity(), addFaceToolView);
                mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
            }
            if (isVisbilityFace) {
                faceToggleButton.setImageResource(R.drawable.facenew);
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                showToViewLocation = AnimationUtil.showToViewLocation();
                addFaceToolView.setAnimation(showToViewLocation);
                // Hiding the panel brings back the keyboard, and the layout listener then keeps
                // the toolbar visible.
                CommonUtils.showSoftInput(ed_release.getContext(), ed_release);
            } else {
                faceToggleButton.setImageResource(R.drawable.keyboardicon);
                CommonUtils.hideSoftInput(ed_release.getContext(), ed_release);
                isVisbilityFace = true;
                handler.sendEmptyMessageDelayed(MSG_SHOW_FACE_TOOL, 50);
            }
        }
    };
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceSelected(int codePoint) {
            // Emoji are appended at the end of the text, not at the cursor.
            ed_release.append(getEmojiStringByUnicode(codePoint));
        }

        @Override
        public void onFaceDeleted() {

        }
    };

    //接收热门话题
    public void setHotBean(HotHomeBean.HotBean hotb, ArrayList<String> paths) {
        hotBean = hotb;
        if (paths != null && paths.size() > 0) {
            path=paths;
        }
    }

    @Override
    public void getBitmap(List<String> bitmaps) {
        // With images already loaded and at most nine new paths, the old bitmaps are dropped and
        // the whole new selection is decoded. More than nine paths, or more than nine current
        // images, shows a toast, clears both lists and returns. For example, 3 loaded and 5 picked
        // decodes 5; 12 picked clears everything.
        if (this.bitmap.size() > 0 && bitmaps.size() < 10) {
            this.bitmap.clear();
        } else if (this.bitmap.size() > 9 || bitmaps.size() > 9) {
            ToastUtils.showToast(getActivity(), "上传的图片超过9张。。。。");
            this.bitmap.clear();
            path.clear();
            return;
        }
        //获取
        MyAsyncTask myAsyncTask = new MyAsyncTask();
        myAsyncTask.setLits(bitmaps);
        myAsyncTask.execute();
    }

    /**
     * Decodes paths off the main thread; the pre and post steps run on the main thread around it.
     */
    private class MyAsyncTask extends AsyncTask<Void, Integer, String[]> {
        private List<String> bitmaps;

        public MyAsyncTask() {

        }

        public void setLits(List<String> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute dismisses it.
            loadingDialog.showDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            // Duplicate paths are removed first; empty paths are skipped, and each remaining file
            // is decoded, scaled down by ImageFactory and appended to the shared list.
            List<String> setchong = setchong(bitmaps);
            for (int i = 0; i < setchong.size(); i++) {
                if (!TextUtils.isEmpty(setchong.get(i))) {
                    Bitmap bitmap1 = BitmapFactory.decodeFile(setchong.get(i));
                    Bitmap compressScale = ImageFactory.compressScale(bitmap1);
                    bitmap.add(compressScale);
                }
            }
            releaseImageAdapter.setDataList(bitmap);
            return new String[]{"1", "2"};
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Refreshes the grid, re-checks whether the send button can be enabled from images or
            // untrimmed text, and then closes the dialog.
            releaseImageAdapter.notifyDataSetChanged();
            if (bitmap.size() <= 0 && TextUtils.isEmpty(ed_release.getText().toString())) {
                img_right.setImageResource(R.drawable.sendow);
                img_right.setClickable(false);
            } else {
                img_right.setImageResource(R.drawable.send_presss);
                img_right.setClickable(true);
            }
            loadingDialog.dismissDialog();
        }

        @Override
        protected void onCancelled() {
        }
    }
}
