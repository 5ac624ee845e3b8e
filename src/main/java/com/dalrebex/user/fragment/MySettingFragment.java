/*
 * Drives the account settings screen: it loads the customer's profile into the labels, sends one
 * update request per edited field, and handles logout, WeChat binding and avatar replacement.
 * Profile requests go through httpReq, and replies come back to onSuccess or onFailed, which pick
 * a branch by the request's biz name and, for updates, by the flag set when the request was built.
 * The avatar path runs from the TakePhoto popup through takeSuccess and imageUpload to an image
 * upload using the token fetched at view creation, then through the Handler into changeHead.
 * UserCenter holds the shared profile state that these steps read and write.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.c.util.ToastUtil;
import com.dorvivia.Activity1;
import com.dalrebex.user.BaseFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AddressSelectionNewActivity;
import com.dalrebex.user.activity.ChangePasswordActivity;
import com.dalrebex.user.activity.ChangePhoneActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.Settingsbean;
import com.dalrebex.user.invoice.InvoiceActivity;
import com.dalrebex.user.logsystem.WeChatLogin;
import com.dalrebex.user.logsystem.bean.MessageEvent;
import com.dalrebex.user.popup.TakePhotoPopup;
import com.dalrebex.user.util.ExampleUtil;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UploadImage;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.GenderDiolog;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.user.wxapi.bean.GetInformationBean;
import com.fueryouyi.patient.date.TimePickerUtil;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lxj.xpopup.XPopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号管理
 */
public class MySettingFragment extends BaseCutPictureFragmentNew implements View.OnClickListener, GenderDiolog.OnGender, TakePhoto.TakeResultListener,InvokeListener {
    RoundImageView img_head;
    TextView t_name;
    TextView logout;
    TextView t_birthday;
    RelativeLayout r_upload_name;
    RelativeLayout r_upload_city;
    RelativeLayout r_upload_password;
    RelativeLayout r_upload_birth;
    RelativeLayout r_upload_head;
    RelativeLayout r_upload_phone;
    TextView t_city;
    TextView t_phone;
    /**
     * Upload token filled asynchronously by the getqiniuToken callback; it stays null until that
     * reply arrives and is passed as-is to each image upload.
     */
    private String token;
    /**
     * Created in getqiniuToken and reused by imageUpload, so onCreateView must have run before a
     * photo can be uploaded.
     */
    private UploadImage uploadImage;
    private RelativeLayout rl_address,rl_gender;
    private TextView tv_gender;
    ArrayList<String> path = new ArrayList<>();

    /**
     * Shows the WeChat binding state; written at view creation, after the detail reply, after a
     * bind reply, and from the Handler.
     */
    private TextView tv_wechattype;

    @Override
    public void onResume() {
        super.onResume();
        t_phone.setText(UserCenter.getCcr_mobile());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id must be set before the base class inflates the view in super.onCreateView.
        setLayoutId(R.layout.mysetting);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressView(getActivity(), view, inflater, R.id.container);
        logout = view.findViewById(R.id.logout);
        // Registration lets setWeChat receive the WeChat login result; onDestroy unregisters, and
        // onStart registers again only when not already registered.
        EventBus.getDefault().register(this);
        r_upload_password = view.findViewById(R.id.r_upload_password);
        tv_wechattype = view.findViewById(R.id.tv_wechattype);
        r_upload_phone = view.findViewById(R.id.r_upload_phone);
        r_upload_head = view.findViewById(R.id.r_upload_head);
        r_upload_name = view.findViewById(R.id.r_upload_name);
        r_upload_city = view.findViewById(R.id.r_upload_city);
        final TextView tvInvoice = view.findViewById(R.id.seting_tv_invoice);
        tvInvoice.setOnClickListener(this);
        rl_address = view.findViewById(R.id.rl_address);
        img_head = view.findViewById(R.id.img_head);
        ((TextView) view.findViewById(R.id.tv_wechatbinding)).setOnClickListener(this);
        rl_address.setOnClickListener(this);
        r_upload_head.setOnClickListener(this);
        r_upload_phone.setOnClickListener(this);
        r_upload_city.setOnClickListener(this);
        r_upload_password.setOnClickListener(this);
        r_upload_name.setOnClickListener(this);
        logout = view.findViewById(R.id.logout);
        r_upload_birth = view.findViewById(R.id.r_upload_birth);
        r_upload_birth.setOnClickListener(this);
        t_phone = view.findViewById(R.id.t_phone);
        t_city = view.findViewById(R.id.t_city);
        t_birthday = view.findViewById(R.id.t_birthday);
        t_name = view.findViewById(R.id.t_name);
        logout.setOnClickListener(this);
        initMiddleTitle("账户管理");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Profile fields are filled later, in onSuccess, once the detail reply arrives; until then
        // the labels keep whatever text they had.
        getdetail();

        rl_gender = view.findViewById(R.id.rl_gender);
        tv_gender = view.findViewById(R.id.tv_gender);
        rl_gender.setOnClickListener(this);

        //微信绑定状态
        if (UserCenter.getWeChat()){
            tv_wechattype.setText(UserCenter.getWeChatNme());
        }else {
            tv_wechattype.setText("未绑定微信账户");
        }

        // Creates uploadImage and requests the upload token, both of which imageUpload needs
        // later.
        getqiniuToken();
        return view;
    }

    //获取七牛云token
    public void getqiniuToken() {
        uploadImage = new UploadImage(getActivity());
        uploadImage.uaoadImage();
        uploadImage.getqiniuToken(new UploadImage.OnHttpSuccess() {
            @Override
            public void onSuccess(String msg) {
                token = msg;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                startActivity(new Intent(getActivity(), AddressSelectionNewActivity.class));
                break;
            case R.id.r_upload_head://拍照更换头像
                // The popup receives takePhoto, which getTakePhoto created in onCreate; the picked
                // image comes back through takeSuccess.
                new XPopup.Builder(getActivity())
                        .asCustom(new TakePhotoPopup(getActivity(), takePhoto, true))
                        .show();

                break;
            case R.id.r_upload_phone://修改电话号码
                startActivity(new Intent(getActivity(), ChangePhoneActivity.class));
                break;
            case R.id.r_upload_name:
                // The dialog is prefilled with the current nickname; the label itself changes only
                // when the update succeeds, in onSuccess.
                showDialog("请输入昵称", t_name.getText().toString(), new BaseFragment.EditDialogCallBack() {
                    @Override
                    public void onFinish(final String msg) {
                        changeName(msg);
                    }
                });
                break;
            case R.id.r_upload_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.logout: //退出登录
                // Logout first removes the server session; local user data is cleared and the
                // activity closed only in the matching success branch of onSuccess.
                loginunBind(true, UserCenter.getCcr_id());
                break;
            case R.id.r_upload_birth:
                // Starts the picker at the date currently shown; the chosen date string is sent
                // unchanged by changebierth.
                TimePickerUtil.showDatePicker(getActivity(), t_birthday.getText().toString(), new boolean[]{true, true, true}, new TimePickerUtil.CallBack() {
                    @Override
                    public void ok(String date) {
                        changebierth(date);
                    }
                });
                break;
            case R.id.r_upload_city:
                // Activity1 is started for a result with the select extra set; onActivityResult
                // here forwards that result to TakePhoto and then to the superclass.
                Intent intent = new Intent(getActivity(), Activity1.class);
                intent.putExtra("select", true);
                this.startActivityForResult(intent, MySettingActivity.requestCode);
                break;

            case R.id.seting_tv_invoice:
                startActivity(new Intent(getActivity(),InvoiceActivity.class));
                break;
            case R.id.rl_gender:
                // Each tap builds a new GenderDiolog with this fragment as listener, so the choice
                // arrives through setMale or setFemale.
                genderDiolog = new GenderDiolog(getActivity(), new String[]{"男","女"});
                genderDiolog.setGenderListent(this);
                break;
            case R.id.tv_wechatbinding:
                // Binding starts only when not already bound; the progress shown here is removed
                // in setWeChat when the login result event arrives.
                if (!UserCenter.getWeChat()){
                    showProgress(getActivity());
                    WeChatLogin.WxLogin();
                }
                break;
        }
    }

    //退出登录的请求
    private void loginunBind(boolean isUnbind, String id) {
        RequestParams request = new RequestParams("com.api.v1.consumer.session.control.remove");
        request.addData("ccr_id", id);
        request.addData("user_type", "1");
        request.addData("scl_device_code", ExampleUtil.getDeviceId(getActivity()));
        httpReq(true, request);
    }

    //进入个人页面获取所有数据
    private void getdetail() {
        RequestParams request = new RequestParams("com.api.v1.customer.detail");
        request.addData("ccr_id", UserCenter.getCcr_id() + "");
        httpReq(true, request);
    }

    //修改昵称的请求
    private void changeName(String msg) {
        RequestParams request = new RequestParams("com.action.api.v2.customer.update");
        request.setMsg(msg);
        request.setFlag("ccr_name");
        request.addData("ccr_id", UserCenter.getCcr_id() + "");
        request.addData("ccr_name", msg);
        httpReq(true, request);
    }

    //修改性别的请求
    private void changeGender(String msg) {
        RequestParams request = new RequestParams("com.action.api.v2.customer.update");
        request.setMsg(msg);
        request.setFlag("ccr_gender");
        request.addData("ccr_id", UserCenter.getCcr_id() + "");
        request.addData("ccr_gender", msg);
        httpReq(true, request);
    }

    //修改生日的请求
    private void changebierth(String msg) {
        RequestParams request = new RequestParams("com.action.api.v2.customer.update");
        request.setMsg(msg);
        request.setFlag("ccr_birthday");
        request.addData("ccr_id", UserCenter.getCcr_id() + "");
        request.addData("ccr_birthday", msg + "");
        httpReq(true, request);

    }

    @Override
    public void onSuccess(RequestParams request, ResultBody baseBody) {
        super.onSuccess(request, baseBody);
        if ("com.action.api.v2.customer.update".equals(request.getBiz())) {//修改账户信息
            if (request.getFlag().equals("ccr_name")) {//修改昵称
                t_name.setText(request.getMsg());
                UserCenter.setCcr_name(request.getMsg());
            } else if (request.getFlag().equals("ccr_birthday")) {//修改生日
                t_birthday.setText(request.getMsg());
            } else if (request.getFlag().equals("ccr_city_id")) {
                t_city.setText(request.getMsg());
            } else if (request.getFlag().equals("ccr_avatar")) {
                // For the avatar, msg is the uploaded image key; it is saved to UserCenter and
                // announced to other EventBus subscribers as a plain string event.
                UserCenter.setCcr_avatar(request.getMsg());
                ToastUtil.showToastCenter(getActivity(), "修改头像成功！");
                EventBus.getDefault().post("修改头像成功！");
            } else if (request.getFlag().equals("ccr_gender")) {
                tv_gender.setText(request.getMsg());
                UserCenter.setCcr_gender(request.getMsg());
            }
        } else if ("com.api.v1.customer.detail".equals(request.getBiz())) {//获取用户信息详情
            // The data payload is reparsed from its string form into Settingsbean; every visible
            // field and four UserCenter values are overwritten from it.
            Settingsbean bean = ParseUtil.getIns().parseFromJson(baseBody.getData().toString(), Settingsbean.class);
            UserCenter.setCcr_gender(bean.getCcr_gender());
            UserCenter.setCcr_avatar(bean.getCcr_avatar());
            UserCenter.setCcr_mobile(bean.getCcr_mobile());
            UserCenter.setCcr_name(bean.getCcr_name());
            ImageLoadUitl.bind(img_head, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
            t_city.setText(bean.getcty_name());
            t_phone.setText(bean.getCcr_mobile());
            t_birthday.setText(bean.getCcr_birthday());
            t_name.setText(bean.getCcr_name());
            tv_gender.setText(bean.getCcr_gender());
            // Only the exact string 1 counts as bound; null, empty or any other value marks the
            // account unbound in both the label and UserCenter.
            if (!TextUtils.isEmpty(bean.getIsBind()) && bean.getIsBind().equals("1")){
                tv_wechattype.setText("已绑定");
                UserCenter.setWeChat(true);
            }else {
                tv_wechattype.setText("未绑定");
                UserCenter.setWeChat(false);
            }
        } else if ("com.api.v1.consumer.session.control.remove".equals(request.getBiz())) {//退出登录
            // Clears the stored user, stops JPush for this app and closes the host activity.
            UserCenter.removeUser();
            JPushInterface.stopPush(getActivity());
            getActivity().finish();
        }else if ("com.api.app.bindwechat".equals(request.getBiz())){
            ToastUtils.showToast(getActivity(),"账号绑定成功");
            UserCenter.setWeChat(true);
            UserCenter.setWeChatName("已绑定");
            tv_wechattype.setText("已绑定");
        }
    }

    /**
     * Called from the Handler with the key returned by the image upload; that key is what the
     * server stores as ccr_avatar.
     */
    public void changeHead(String msg) {
        RequestParams request = new RequestParams("com.action.api.v2.customer.update");
        request.setMsg(msg);
        request.setFlag("ccr_avatar");
        request.addData("ccr_id", UserCenter.getCcr_id() + "");
        request.addData("ccr_avatar", msg + "");
        httpReq(true, request);

    }

    /**
     * msg is the city name shown in t_city on success, while cty is the id actually sent; they
     * travel separately so the label can show a name instead of an id.
     */
    public void changeCity(String msg, String cty) {
        RequestParams request = new RequestParams("com.action.api.v2.customer.update");
        request.setMsg(msg);
        request.setFlag("ccr_city_id");
        request.addData("ccr_id", UserCenter.getCcr_id() + "");
        request.addData("ccr_city_id", cty + "");
        httpReq(true, request);
    }

    /**
     * Messages handled on the main thread. MSG_AVATAR_UPLOADED carries the uploaded image key in msg.obj and
     * triggers the avatar update request. MSG_REFRESH_WECHAT_LABEL refreshes the WeChat label from UserCenter.
     */
    private final int MSG_AVATAR_UPLOADED = 200,//上传头像成功
            MSG_REFRESH_WECHAT_LABEL = 300;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AVATAR_UPLOADED:
                    changeHead((String) msg.obj);
                    break;
                case MSG_REFRESH_WECHAT_LABEL:
                    tv_wechattype.setText(UserCenter.getWeChatNme());
                    break;

            }
        }
    };

    /**
     * Replaced on each gender tap; it only ever holds the latest dialog.
     */
    private GenderDiolog genderDiolog;

    //选择男性
    @Override
    public void setMale() {
        changeGender("男");
    }

    //选择女性
    @Override
    public void setFemale() {
        changeGender("女");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread per the subscription; the event text is JSON parsed into
     * GetInformationBean, whose openid and unionid are forwarded to Bindwechat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWeChat(MessageEvent messageEvent){
        removeProgress();
        GetInformationBean informationBean = new Gson().fromJson(messageEvent.getMesg(), GetInformationBean.class);
        Bindwechat(informationBean.getOpenid(),informationBean.getUnionid());
    }

    //微信绑定
    private void Bindwechat(String openId, String UnionId) {
        // Links the WeChat identity to this customer with type sent as the fixed value 2; the
        // reply is handled in onSuccess or onFailed under biz com.api.app.bindwechat.
        RequestParams request = new RequestParams("com.api.app.bindwechat");
        request.addData("ccr_id", UserCenter.getCcr_id());
        request.addData("openid", openId);
        request.addData("unionid", UnionId);
        request.addData("username", UserCenter.getCcr_userName());
        request.addData("wx_app_id", "YOUR_WECHAT_APP_ID");
        request.addData("type", "2");
        httpReq(true, request);
    }

    @Override
    public void onFailed(RequestParams request, ResultBody baseBody) {
        super.onFailed(request, baseBody);
        if (request.getBiz().equals("com.api.app.bindwechat") && !baseBody.getMessage().equals("操作失败")){
            UserCenter.setWeChat(true);
            UserCenter.setWeChatName("已绑定");
            handler.sendEmptyMessage(MSG_REFRESH_WECHAT_LABEL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state here, before super.onCreate, so takePhoto
        // is set before the view and its clicks exist.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its own pending state into the same bundle as the fragment's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> list = result.getImages();
        List<String> selPhotoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            selPhotoList.add(list.get(i).getCompressPath());

        }
        if (selPhotoList.size() > 0) {
            setBitmapImagview(selPhotoList.get(0));
        }
    }

    /**
     * A missing file is skipped without notice; otherwise the decoded bitmap is uploaded with code
     * type 1 and shown in img_head once the upload reports back.
     */
    public void setBitmapImagview(String path) {
        File file=new File(path);
        if (file.exists()){
            Bitmap bm= BitmapFactory.decodeFile(path);
            imageUpload(bm,"1",img_head);
        }
    }

    /**
     * Encodes the bitmap as PNG bytes and uploads them with the current token. On the upload
     * callback it toasts, then posts to the UI thread to show the bitmap and hand the returned key
     * to the Handler, which calls changeHead to save it on the server.
     */
    public void imageUpload(Bitmap bm, String codeType, final ImageView imageView) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        final byte[] datas = out.toByteArray();
        final Bitmap bitmap = bm;
        uploadImage.upload(datas, null, token, codeType, new UploadImage.OnQimiuSuccess() {
            @Override
            public void onQimiu(final String keyq) {
                ToastUtil.showToast(getActivity(), "图片上传成功");
                runUi(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                        Message message = new Message();
                        message.what = MSG_AVATAR_UPLOADED;
                        message.obj = keyq;
                        handler.sendMessage(message);
                    }
                });
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * Created lazily once; the instance is wrapped by TakePhotoInvocationHandler so each call
     * first passes through invoke for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every activity result first, including camera and gallery returns, before
        // the superclass does.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getBitmap(List<String> pictures) {

    }

}
