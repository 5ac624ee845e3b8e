/*
 * Runs an order-review screen that reads an ordinary order ("data") or a group order ("groupData")
 * from the launching Intent and builds one NewAddCommView card per item into a vertical container.
 * On submit, every card is handed to the NewAddcomPer presenter. Each card later reports back
 * through SelectPhotoCall, either to open the image picker or to deliver its finished review
 * payload, which is forwarded to the presenter. The presenter answers through the NewAddcomlister
 * callbacks: dislog ends the waiting state, commplay sets the activity result and may post an
 * OrderMessage, and filshs closes the screen. The islogon flag blocks a second submit until dislog
 * resets it.
 */
package com.dalrebex.user.teamwork;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.order.bean.OrderMessage;
import com.dalrebex.user.teamwork.bean.TeamOrderListBean;
import com.dalrebex.user.teamwork.listener.NewAddcomlister;
import com.dalrebex.user.teamwork.persenter.NewAddcomPer;
import com.dalrebex.user.util.GlideLoader;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewAddCommActivity extends BaseActivity implements NewAddcomlister, NewAddCommView.SelectPhotoCall, View.OnClickListener {


    /**
     * Created in onCreate with this activity as both context and listener, and released in
     * onDestroy after its ondestroy call.
     */
    private NewAddcomPer addcomPer;

    private LinearLayout lin_addcomm;
    private LoadingDialog loadingDialog;
    /**
     * Cards in the order they were added to lin_addcomm, so a card's list index equals the poson
     * it was given; onActivityResult relies on this to route picked photos back to the right card.
     */
    private List<NewAddCommView> list = new ArrayList<>();
    /**
     * Index of the card that last opened the picker; while it is -1, picker results are ignored.
     */
    private int poson = -1;

    /**
     * The "type" extra of the launching Intent, echoed back in the result Intent when commplay
     * receives anything other than "ordinary".
     */
    private String type;

    /**
     * True while submitting is allowed; onClick clears it and dislog sets it again, so repeated
     * taps during uploads start only one submit.
     */
    private boolean islogon = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setLayoutId(R.layout.activity_new_add_comm);
        super.onCreate(savedInstanceState);
        // The presenter must exist before initdata, which calls setDataSource on it.
        addcomPer = new NewAddcomPer(this, this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancel(false);
        addcomPer.getqiniuToken();
        // initview has to run before initdata because initdata adds cards into lin_addcomm, which
        // is looked up here.
        initview();
        initdata();
        // The outcome of the permission request is not acted on; the picker can be opened whether
        // or not it was granted.
        reaquestPersmision();
    }


    /**
     * Runtime permission requests apply only from API 23 (M) onward.
     */
    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void reaquestPersmision() {
        if (isMarshmallow()) {
            RxPermissions mRxPermission = new RxPermissions(this);
            mRxPermission.request(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                }
            });
        }
    }

    private void initdata() {
        Intent intent = getIntent();
        // If both extras are present, cards are built only from the ordinary order, although both
        // beans reach the presenter; if neither is present, no cards are built.
        OrderBean_1.DataBean.ItemsBean orderitem = (OrderBean_1.DataBean.ItemsBean) intent.getSerializableExtra("data");

        TeamOrderListBean.TeamOrderBean teamitem = (TeamOrderListBean.TeamOrderBean) intent.getSerializableExtra("groupData");
        type = intent.getStringExtra("type");
        addcomPer.setDataSource(orderitem, teamitem, type);



        if (orderitem != null) {
            List<OrderBean_1.DataBean.ItemsBean.SorItemsBean> sor_items = orderitem.getSor_items();

            // One card per sor item, with poson equal to its index: three items give cards 0, 1
            // and 2 at list positions 0, 1 and 2.
            if (sor_items != null && sor_items.size() > 0) {
                for (int i = 0; i < sor_items.size(); i++) {
                    OrderBean_1.DataBean.ItemsBean.SorItemsBean sorItemsBean = sor_items.get(i);

                    NewAddCommView view = new NewAddCommView(this);
                    view.setDataOrder(sorItemsBean, i);
                    view.setSelectPhotoCall(this);
                    lin_addcomm.addView(view);

                    list.add(view);

                }
            }
        } else if (teamitem != null) {

            // A group order yields a single card at index 0.
            NewAddCommView view = new NewAddCommView(this);
            view.setDataTeam(teamitem, 0);
            view.setSelectPhotoCall(this);
            lin_addcomm.addView(view);

            list.add(view);


        }

    }

    private void initview() {
        initMiddleTitle("订单评价");

        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });



        lin_addcomm = (LinearLayout) this.findViewById(R.id.lin_addcomm);

        TextView logout = (TextView) findViewById(R.id.logout);
        logout.setOnClickListener(this);
    }


    @Override
    public void filshs() {
        finish();
    }

    @Override
    public void dislog() {
        // Called by the presenter, by the empty-content branches below, and by a card whose photo
        // upload fails; it both hides the dialog and re-enables submit.
        this.loadingDialog.dismissDialog();
        islogon = true;
    }


    @Override
    public void setSelectphoto(JSONObject jsonObject, int poson, boolean res) {

        // res is false when this card's comment text is empty; then nothing is forwarded, the wait
        // ends and an empty-content toast is shown. Otherwise the payload goes on with the total
        // card count and this card's index.
        if (res) {
            addcomPer.setProcessing(jsonObject, list.size(), poson);
        } else {
            dislog();

            ToastUtils.showToast(this, "评论内容不能为空");
        }
    }

    @Override
    public void setGroup(JSONArray array, int poson, String s, String s1, String s2, String s3, boolean res) {

        // Same rule as the object payload: s, s1 and s2 are the three rating values and s3 is the
        // comment text.
        if (res) {
            addcomPer.setProcesgroyp(array, list.size(), poson, s, s1, s2, s3);
        } else {
            dislog();

            ToastUtils.showToast(this, "评论内容不能为空");
        }
    }

    @Override
    public void commplay(String type) {

        Intent intent = getIntent();

        // An OrderMessage carrying the list position is posted on the EventBus only when both the
        // "position" and "orderlist" extras were supplied.
        int positin = intent.getIntExtra("position", -1);

        String orderlist = intent.getStringExtra("orderlist");

        if (positin != -1 && !TextUtils.isEmpty(orderlist)) {
            OrderMessage message = new OrderMessage();
            message.position = positin;
            EventBus.getDefault().post(message);
        }

        // "ordinary" yields result code 123 with no data; any other value yields 200 with this
        // screen's own type extra. Closing the screen is left to filshs.
        if (type.equals("ordinary")) {
            setResult(123);
        } else {
            Intent intent1 = new Intent();

            intent1.putExtra("type", this.type);

            setResult(200, intent1);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.logout:

                if (islogon) {
                    islogon = false;

                    loadingDialog.showDialog();

                    // Each card receives the presenter call in list order, and the cards then
                    // upload and report back asynchronously.
                    for (int i = 0; i < list.size(); i++) {

                        NewAddCommView view1 = list.get(i);
                        addcomPer.setProcessingData(view1);

                    }

                }


                break;
        }

    }


    @Override
    public void setSelectphoto(ArrayList<String> list, int poson) {

        // Remembered so that onActivityResult can hand the picked paths to the card that asked.
        this.poson = poson;
        // The picker allows up to three images, with the card's current paths preselected, so the
        // result replaces that card's whole selection.
        ImageConfig imageConfig = new ImageConfig.Builder(
                //这里 可以换成自己的ImageLoader
                new GlideLoader())
                // 是否多选
                .mutiSelect()
                // 多选是最大可选数
                .mutiSelectMaxSize(3)
                // 设置要显示的图片
                .pathList(list)
                // 设置文件夹名称
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .steepToolBarColor(getResources().getColor(R.color.bg_red_unselect2))
                .titleBgColor(getResources().getColor(R.color.bg_red_unselect2))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))

                .build();


        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> pathList = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
                if (poson != -1) {
                    if (pathList != null) {

                        // Replaces the card's photo list and redraws its thumbnails.
                        list.get(poson).setphotolsit(pathList);
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (addcomPer != null) {
            addcomPer.ondestroy();
        }


        // After the presenter is torn down, both the reference and the card list are dropped.
        addcomPer = null;
        list.clear();

    }
}
