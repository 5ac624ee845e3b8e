/*
 * Shows one review card: an item's photo, name and quantity or shipping line, three rating bars, a
 * comment box and up to three photo slots. Tapping any slot asks the host through SelectPhotoCall
 * to open the picker, and the chosen paths come back through setphotolsit. getdata then compresses
 * and uploads each selected photo with a Qiniu UploadManager, collecting the returned URLs keyed
 * by local path. When every path has a URL, or when no photo was chosen, it builds the payload for
 * the stored type ("1" goes through setGroup, "2" through a JSONObject sent with setSelectphoto).
 */
package com.dalrebex.user.teamwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.listener.NewAddcomlister;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.PictureUtilX;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UploadImage;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewAddCommView extends LinearLayout implements View.OnClickListener {

    private TextView tv_name;

    private TextView tv_number;

    private ImageView iv_phone;


    private RatingBar ratingBar2;

    private RatingBar ratingBar1;

    private RatingBar ratingBar3;

    private EditText edit_content;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;


    private UploadManager uploadManager;
    /**
     * Local paths of the selected photos in display order; setphotolsit replaces the reference
     * with the host's list.
     */
    private ArrayList<String> arr = new ArrayList<>();
    /**
     * Maps each local path to its uploaded URL. It is cleared on every getdata, so a new submit
     * starts from zero, and its size reaching arr.size() marks the uploads as done.
     */
    private Map<String, String> hashMap = new HashMap<>();

    private String uploadToken = "";

    /**
     * Chooses the payload format: "1" or "2". With any other value the card reports nothing.
     */
    private String type = "";


    /**
     * Item id taken from soi_item_id for an ordinary order or from sim_id for a group order; it is
     * sent as "sim_id" in the type "2" payload.
     */
    private String soi_item_id;

    /**
     * Index assigned by the host, passed back in every callback so the host can match the card.
     */
    private int poson;

    private SelectPhotoCall photoCall;

    /**
     * Implemented by the host. The list variant opens the picker, and the other two carry a
     * finished payload whose res flag is false when the comment is empty.
     */
    public interface SelectPhotoCall {

        public void setSelectphoto(ArrayList<String> list, int poson);

        public void setSelectphoto(JSONObject jsonObject, int poson, boolean res);

        public void setGroup(JSONArray array, int poson, String s, String s1, String s2, String s3, boolean res);

    }

    public void setSelectPhotoCall(SelectPhotoCall photoCall) {

        this.photoCall = photoCall;

    }


    /**
     * The one- and two-argument constructors both end here, with a null attribute set and a
     * defStyle of 0.
     */
    public NewAddCommView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initview(context);

    }

    private void initview(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_newaddcomm_fragment, this);

        tv_name = findViewById(R.id.tv_name);
        tv_number = findViewById(R.id.tv_number);
        iv_phone = findViewById(R.id.iv_phone);
        ratingBar2 = findViewById(R.id.ratingBar2);
        ratingBar1 = findViewById(R.id.ratingBar1);
        ratingBar3 = findViewById(R.id.ratingBar3);
        edit_content = findViewById(R.id.edit_content);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);

    }

    public NewAddCommView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAddCommView(Context context) {
        this(context, null);
    }

    /**
     * A null item leaves the inflated views unchanged but still records poson.
     */
    public void setDataOrder(OrderBean_1.DataBean.ItemsBean.SorItemsBean item, int poson) {

        this.poson = poson;

        if (item != null) {

            ImageLoadUitl.bind(iv_phone, item.getSim_photo(),
                    R.drawable.lusuo);
            tv_name.setText(item.getSoi_name());
            tv_number.setText("购买数量" + item.getSoi_number() + " 服务费 " + item.getSim_service_charge() + "元/瓶");

            soi_item_id = item.getSoi_item_id();

        }

    }

    public void setDataTeam(TeamOrderListBean.TeamOrderBean item, int poson) {
        this.poson = poson;

        if (item != null) {

            ImageLoadUitl.bind(iv_phone, item.getSim_photo(),
                    R.drawable.lusuo);
            tv_name.setText(item.getSim_name());
            tv_number.setText(" 运费 :¥" + item.getDsp_sendcharge());

            soi_item_id = item.getSim_id();
        }


    }

    @Override
    public void onClick(View view) {

        // All three slots open the picker with the full current list, so a tap replaces the whole
        // selection rather than a single slot.
        switch (view.getId()) {

            case R.id.img1:

                if (photoCall != null) {
                    photoCall.setSelectphoto(arr, poson);
                }

                break;

            case R.id.img2:

                if (photoCall != null) {
                    photoCall.setSelectphoto(arr, poson);
                }
                break;

            case R.id.img3:

                if (photoCall != null) {
                    photoCall.setSelectphoto(arr, poson);
                }
                break;

        }
    }


    /**
     * The size branches first clear slots beyond the new count, and the loop then loads each path
     * by position. For one path, img2 and img3 are cleared, img3 is hidden and img1 is loaded.
     * img3 is shown only for two or three paths, where it serves as the next empty slot. A list of
     * more than three paths matches no branch, and only the first three are loaded.
     */
    public void showPics(ArrayList<String> arr) {


        if (arr.size() == 3) {

            img3.setVisibility(VISIBLE);


        } else if (arr.size() == 2) {
            img3.setVisibility(VISIBLE);
            img3.setImageBitmap(null);

        } else if (arr.size() == 1) {
            img2.setImageBitmap(null);
            img3.setImageBitmap(null);
            img3.setVisibility(GONE);

        } else if (arr.size() == 0) {

            img1.setImageBitmap(null);
            img2.setImageBitmap(null);
            img3.setImageBitmap(null);

            img3.setVisibility(GONE);

        }

        for (int i = 0; i < arr.size(); i++) {

            if (i == 0) {

                ImageLoadUitl.bind(img1, arr.get(i),            R.drawable.lusuo);
            } else if (i == 1) {

                ImageLoadUitl.bind(img2, arr.get(i),
                        R.drawable.lusuo);
            } else if (i == 2) {

                ImageLoadUitl.bind(img3, arr.get(i),                R.drawable.lusuo);
            }
        }

    }


    public void setphotolsit(ArrayList<String> arr) {
        this.arr = arr;
        showPics(arr);
    }

    /**
     * The token and type are stored because the asynchronous upload callback needs the type once
     * the last upload finishes.
     */
    public void getdata(String token, String type1) {
        this.uploadToken = token;
        this.type = type1;
        hashMap.clear();
        if (arr.size() > 0) {
            // A fresh UploadManager is built on each submit before any upload starts.
            initPhoto();
            Bitmap bitmap;
            byte[] bytes;
            for (int i = 0; i < arr.size(); i++) {

                // Captured as final so that the completion callback can use it as the map key.
                final String file = arr.get(i);
                // Each photo is scaled down by PictureUtilX.getSmallBitmap and encoded as PNG; PNG
                // is lossless, so the quality value has no effect.
                bitmap = PictureUtilX.getSmallBitmap(arr.get(i));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                bytes = baos.toByteArray();
                upload(bytes, null, token, file);
            }

        } else {

            if (type1.equals("1")) {
                getAllsend();
            } else if (type1.equals("2")) {
                getAllSend1();
            }
        }
    }


    public void initPhoto() {
        // Uploads are sent in 256 KiB chunks once a body exceeds 512 KiB, with 10 s connect and 60
        // s response timeouts. The zone is detected automatically when UploadImage.UP_HOST is
        // empty; otherwise that host serves as both primary and backup.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，秒
                .responseTimeout(60) // 服务器响应超时，秒
                .zone(TextUtils.isEmpty(UploadImage.UP_HOST) ? Zone.httpAutoZone // 设置区域，指定不同区域的上传域名、备用域名
                        : new FixedZone(new ServiceAddress(UploadImage.UP_HOST), new ServiceAddress(UploadImage.UP_HOST)))
                .build();

        uploadManager = new UploadManager(config);


    }


    public void upload(byte[] bytes, final String key, final String token, final String file) {
        uploadManager.put(bytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {

                // Uploads finish in any order. The card is reported only when every selected path
                // has a URL. A failure keeps the count short, so this card does not report; it
                // ends the host's wait instead, and submitting again uploads the photos anew.
                if (info.isOK()) {
                    String hash = null;
                    try {
                        hash = res.getString("hash");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The stored URL is IMAGE_HOST followed by the "hash" value from the upload
                    // response.
                    hashMap.put(file, UploadImage.IMAGE_HOST + hash);

                    // With three photos, whichever upload finishes third brings the size to 3 and
                    // triggers the send.
                    if (hashMap.size() == arr.size()) {
                        if (type.equals("1")) {
                            getAllsend();
                        } else if (type.equals("2")) {
                            getAllSend1();
                        }

                    }
                } else {
                    System.out.println(res + "     ///dsaasdsa");
                    ToastUtils.showToast(getContext(), "图片上传失败");
                    if (photoCall instanceof NewAddcomlister) {
                        ((NewAddcomlister) photoCall).dislog();
                    }
                }
            }
        }, null);

    }


    /**
     * Builds the type "1" payload. URLs follow arr order rather than completion order, and paths
     * without a URL are skipped; the three rating progress values and the comment text go out as
     * strings.
     */
    public void getAllsend() {
        JSONArray array = new JSONArray();
        for (String s : arr) {

            String s1 = hashMap.get(s);

            if (s1 != null) {
                array.put(hashMap.get(s));
            }
        }

        if (photoCall != null) {
            photoCall.setGroup(array, poson, "" + ratingBar1.getProgress(), "" + ratingBar2.getProgress(),
                    "" + ratingBar3.getProgress(), edit_content.getText().toString(), !TextUtils.isEmpty(edit_content.getText().toString()));
        }


    }

    /**
     * Builds and reports the type "2" payload. getdata ignores the returned object, and if a put
     * throws, the exception is printed and the callback is skipped.
     */
    public JSONObject getAllSend1() {
        JSONObject all = new JSONObject();

        try {
            all.put("ict_flavour_score", "" + ratingBar1.getProgress());
            all.put("ict_server_score", "" + ratingBar2.getProgress());
            all.put("ict_circum_score", "" + ratingBar3.getProgress());
            all.put("ict_content", edit_content.getText().toString());
            all.put("sim_id", soi_item_id);
            JSONArray array = new JSONArray();

            for (String s : arr) {

                String s1 = hashMap.get(s);

                if (s1 != null) {
                    array.put(hashMap.get(s));
                }
            }

            all.put("ict_photo", array);

            if (photoCall != null) {
                photoCall.setSelectphoto(all, poson, !TextUtils.isEmpty(edit_content.getText().toString()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return all;
    }


}
