/*
 * Shows the signed-in user's invite QR card, with name, location and avatar taken from UserCenter
 * and the QR content built from a code the server returns. onCreateView sets the layout, wires the
 * title-bar buttons, binds the views and sends the share-info request. onSuccess turns the
 * returned registration code into an invite URL. It draws the QR in a post to iv_qrurl, using the
 * width that a pre-draw listener keeps in the shared width field. The right title-bar button opens
 * a one-item menu whose entry saves a snapshot of the whole rela_qr card to the gallery.
 */
package com.dalrebex.user.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dorvivia.City;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.QRCodeUtilNew;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.BottomMenu;
import com.dalrebex.user.view.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的二维码
 *
 */
public class MyQRCodeFragment extends BaseHttpFragment implements View.OnClickListener {

    private RelativeLayout rela_qr;
    private ImageView iv_qrurl;

    private BottomMenu bottomMenu;
    /**
     * Measured width of iv_qrurl, refreshed on every pre-draw pass. It is 0 until the first one.
     */
    private int width;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout id is set before the base-class call so that the view returned below comes
        // from this layout.
        setLayoutId(R.layout.myqrcode_fermgent);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("我的二维码");
        initBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu is built on each tap and kept in the field so itemListent1 can
                // dismiss it. Its only entry, position 0, is the save action.
                bottomMenu = new BottomMenu(getActivity(), new String[]{"保存相册"});
                bottomMenu.setOnItemCClickListener(itemListent1);
                bottomMenu.show();
                bottomMenu.setFood("取消");
            }
        }, R.drawable.qr_menu);
        initview(view);
        geDetailnew();
        return view;
    }

    private void geDetailnew() {
        // This biz string must equal the one checked in onSuccess, or the answer is ignored here.
        RequestParams mQueryShopParams = new RequestParams("com.api.app.getShare.info");
        mQueryShopParams.addData("ccr_id", UserCenter.getCcr_id());
        httpReq(true, mQueryShopParams);
    }

    @Override
    public void onSuccess(RequestParams requestParams, ResultBody resultBody) {
        super.onSuccess(requestParams, resultBody);
        if (requestParams.getBiz().equals("com.api.app.getShare.info")) {
            JSONObject jsOData = resultBody.getData();
            // optString gives "" when the key is missing, so the URL then carries an empty
            // invitecode.
            final String invote = jsOData.optString("ccr_reg_code");
            // The code is drawn square, width by width, once iv_qrurl has been laid out and
            // measured: an answer that comes before the first draw waits for it.
            iv_qrurl.post(new Runnable() {
                @Override
                public void run() {
                    setQr(width, getCodeData(invote));
                }
            });
        }
    }

    private void initview(View view) {
        rela_qr = (RelativeLayout) view.findViewById(R.id.rela_qr);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) rela_qr
                .getLayoutParams();
        // Only the width is changed here. The height stays as the layout sets it.
        mParams.width =
                UiUtils.setHandoe(getActivity(), 40,
                        1);
        rela_qr.setLayoutParams(mParams);
        RoundImageView img_fienqr = (RoundImageView) view.findViewById(R.id.img_fienqr);
        TextView tv_nameqr = (TextView) view.findViewById(R.id.tv_nameqr);
        TextView tv_addressqr = (TextView) view.findViewById(R.id.tv_addressqr);
        TextView tv_shu = (TextView) view.findViewById(R.id.tv_shu);
        iv_qrurl = (ImageView) view.findViewById(R.id.iv_qrurl);
        tv_nameqr.setText(UserCenter.getCcr_name());

        String city = UserCenter.getCityString();
        City bean = UserCenter.getSelectCityNew(city);
        // The province name goes in front of the city, for example a province "X" and city "Y"
        // give "XY". When no City matches, only the city string is shown.
        tv_addressqr.setText((bean == null ? "" : bean.getPvc_name()) + city);
        String ccrAvatar = UserCenter.getCcr_avatar();
        if (!TextUtils.isEmpty(ccrAvatar)) {
            ImageLoadUitl.bind(img_fienqr, ccrAvatar, R.drawable.emptypicture);
        }
        // The listener is never removed and returns true, so each frame still draws and width
        // tracks any later resize.
        iv_qrurl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                width = iv_qrurl.getMeasuredWidth();
                return true;
            }
        });
    }

    private AdapterView.OnItemClickListener itemListent1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The menu is closed before the snapshot is taken. The toast is shown before
            // viewSaveToImage is called.
            bottomMenu.setDismiass();
            if (position == 0) {
                ToastUtils.showToast(getActivity(), "保存成功");
                viewSaveToImage(rela_qr);
            }

        }
    };

    @Override
    public void onClick(View v) {
    }

    public void setQr(int width, String msg) {

        try {

            Bitmap bitmap = null;
            bitmap = QRCodeUtilNew.gainBitmap(getActivity(), R.drawable.aassshoucang);
            // The same width is passed for both sides, so the code is square. The icon bitmap is
            // handed to createQRImage along with the text.
            Bitmap qrCodeBitmap = QRCodeUtilNew.createQRImage(msg, width, width, bitmap);
            iv_qrurl.setImageBitmap(qrCodeBitmap);

        } catch (Exception e) {
            // On any exception the image view keeps whatever it showed before.
            ToastUtil.showToast(getActivity(), "生成二维码失败");
            return;
        }

    }

    /**
     * Builds the params JSON with pay_type "4", an empty dsp_id and the user's id. It returns ""
     * if a JSONException occurs.
     */
    private String GenerateData() {
        JSONObject j = new JSONObject();
        try {
            j.put("pay_type", "4");
            j.put("dsp_id", "");
            j.put("user_id", UserCenter.getCcr_id());// 用户id
            return j.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取二维码内容
     */
    private String getCodeData(String codes) {
        // Result is rootweb + "active/invite/html/home.html?invitecode=" + code + "&params=" + the
        // JSON text, with the JSON appended as it stands.
        return HttpURL.rootweb+"active/invite/html/home.html?invitecode="+codes+"&params="+GenerateData();
    }

    /**
     * 将当前控件以图片形式保存到相册
     */
    public void viewSaveToImage(View view) {
        // The drawing cache captures the card as currently drawn. The white background colour
        // fills any transparent areas in the saved image.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // 把一个View转换成图片
        view.buildDrawingCache();
        Bitmap cachebmp = view.getDrawingCache();
        QRCodeUtilNew.saveImageToGallery(getActivity(), cachebmp);
    }
}
