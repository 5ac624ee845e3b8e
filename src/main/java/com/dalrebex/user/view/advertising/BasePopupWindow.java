/*
 * Builds and shows a full-screen advertising popup that holds a FlashView2 image carousel sized
 * from the screen width. initview must run first. It inflates the layout, sizes the carousel,
 * wires page clicks and the close button, and restores the host window's alpha on dismiss. setShow
 * then gives the ad list to the carousel, shows the popup centred and dims the host window to half
 * alpha. A page click turns the tapped IndexGG into an Intent through jumpShow, starts it if one
 * was built, and dismisses the popup.
 */
package com.dalrebex.user.view.advertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.IndexGG;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.gc.flashview.FlashView2;
import com.gc.flashview.listener.FlashViewListener;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow {
    int width;
    Context context;
    private BasenewPopipwindow popupWindow;
    private FlashView2 flashView;
    private View popwindow_content_3;
    List<IndexGG> imageuris = new ArrayList<>();

    /**
     * screenWidth is in pixels. The context must be an Activity, because SetbackGround casts it to
     * reach its window.
     */
    public BasePopupWindow(int screenWidth, Context activity) {
        this.context = activity;
        this.width = screenWidth;
    }

    public void initview() {
        // The 100 dp margin is converted to pixels and taken off the screen width to give the
        // carousel width.
        int margin = UiUtils.dp2px(100, context);
        int with = width - margin;
        // Keeps a 5:7 width-to-height ratio, dividing before multiplying. Example: width 1080 and
        // margin 300 give with 780 and hight 780 / 5 * 7 = 1092.
        int hight = (width - margin) / 5 * 7;
        int a = 5;
        popwindow_content_3 = LayoutInflater.from(context).inflate(R.layout.advertising_item, null);
        // This subclass makes the back key dismiss the popup once content is set.
        popupWindow = new BasenewPopipwindow();
        //初始化FlashView
        flashView = (FlashView2) popwindow_content_3.findViewById(R.id.flashView);
        flashView.setEffect(a);
        // The cast requires the carousel's parent in advertising_item to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flashView.getLayoutParams();
        layoutParams.width = with;
        layoutParams.height = hight;
        flashView.setLayoutParams(layoutParams);
        flashView.setOnPageClickListener(new FlashViewListener() {
            @Override
            public void onClick(int position) {
                // position indexes the same list passed to setImageUris in setShow, so it lines up
                // with the page shown.
                if (imageuris != null) {
                    IndexGG indexGG = imageuris.get(position);
                    Intent intent=jumpShow(indexGG);
                    if (intent!=null) {
                        context.startActivity(intent);
                    }
                }
                // The popup is dismissed whether or not an Intent was built, and dismissing
                // restores the window alpha.
                popupWindow.dismiss();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        popupWindow.setContentView(popwindow_content_3);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置PopupWindow的宽
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 设置PopupWindow的高
        // On this subclass the call only stores the drawable; the following
        // setOutsideTouchable(false) sets the real background to null.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0)); // 设置PopupWindow的背景

        // Focus lets the content view's key listener receive the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popwindow_content_3.findViewById(R.id.tv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
    }

    /**
     * Chooses the target screen from aix_way, which must be non-null. Any value other than url,
     * content or detail returns null, so the click only dismisses.
     */
    protected Intent jumpShow(IndexGG gg) {
        Intent intent = null;

        String aix_way = gg.getAix_way();
        if (aix_way.equals("url")) {
            intent = new Intent(context, ShowActivity.class);
            // Appends origin=adr and the current user id as query parameters to the ad's URL.
            intent.putExtra("url", gg.getAix_url() + "?origin=adr&userId=" + UserCenter.getCcr_id());
        } else if (aix_way.equals("content")) {
            intent = new Intent(context, AdvertisingActivity.class);
            intent.putExtra("data", gg.getAix_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", gg.getAix_create_time());
        } else if (aix_way.equals("detail")) {
            intent = new Intent(context, GoodDetailActivity.class);
            // Only the product id comes from the ad; the other text fields are set to empty
            // strings rather than left unset.
            GoodsBean data = new GoodsBean();
            data.setSim_desc_content("");
            data.setDsp_id("");
            data.setSim_name("");
            data.setSim_photo("");
            data.setSim_id(gg.getAix_product_id());
            intent.putExtra("data", data);
        }
        return intent;
    }


    public void setShow(List<IndexGG> imageuris) {
        // Does nothing before initview has run, because both fields are created there.
        if (popupWindow == null)
            return;
        if (flashView == null)
            return;
        this.imageuris = imageuris;
        flashView.setImageUris(imageuris);
        popupWindow.showAtLocation(popwindow_content_3, Gravity.CENTER, 0, 0);
        // Dims the activity window behind the popup to half alpha; the dismiss listener sets it
        // back to 1.
        SetbackGround(0.5f);
    }

    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
