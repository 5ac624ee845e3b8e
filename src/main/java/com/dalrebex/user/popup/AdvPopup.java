/*
 * Bottom popup that shows the first entry of an ad list as an image loaded with Glide. Close
 * dismisses it; a tap on the image builds an Intent from the entry's way and starts it when one
 * results. The list passed to the constructor must hold at least one item, because both the image
 * and the tap read index 0.
 */
package com.dalrebex.user.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.IndexGGList;
import com.dalrebex.user.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;

public class AdvPopup extends BottomPopupView {
    private ImageView advImg;
    private ImageView advClose;
    private IndexGGList advlist;

    public AdvPopup(Activity activity, IndexGGList bean) {
        super(activity);
        advlist = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        advImg = findViewById(R.id.adv_img);
        advClose = findViewById(R.id.adv_close);
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Glide.with(getContext()).load(advlist.getItems().get(0).getAix_photo()).into(advImg);
        advImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = jumpShow(advlist.getItems().get(0));
                // unknown jump types yield no target
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        });
    }
    /**
     * Maps way to a screen: "url" opens ShowActivity with the entry URL plus "?" passed through
     * StringUtil.setWebWeiwUrl with an empty map; "content" opens AdvertisingActivity with the
     * description and creation time; "detail" opens GoodDetailActivity. Any other value returns
     * null, and a null way throws because equals is called on it.
     */
    protected Intent jumpShow(IndexGGList.IndexItemBean indexItemBean) {
        String way = indexItemBean.getAix_way();
        Intent intent = null;
        if (way.equals("url")) {
            intent = new Intent(getContext(), ShowActivity.class);
            HashMap params = new HashMap();
            intent.putExtra("url", StringUtil.setWebWeiwUrl(indexItemBean.getAix_url() + "?", params));
        } else if (way.equals("content")) {
            intent = new Intent(getContext(), AdvertisingActivity.class);
            intent.putExtra("data", indexItemBean.getAix_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", indexItemBean.getAix_create_time());
        } else if (way.equals("detail")) {
            intent = new Intent(getContext(), GoodDetailActivity.class);
            // Only the product id carries data; the other text fields are set to empty strings
            // rather than left null.
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id("");
            goodsBean.setSim_name("");
            goodsBean.setSim_photo("");
            goodsBean.setSim_id(indexItemBean.getAix_product_id());
            intent.putExtra("data", goodsBean);
        }
        return intent;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_adv;
    }
}
