/*
 * Renders a multi-type feed of MediaItem entries, choosing one of three layouts by item type 0, 1
 * or 2, and can overlay a selection icon for batch selection. For each row, convert wires the
 * click targets, fills header and media data through setShowInData, draws the selection state,
 * then sets the comment and like counts. Selection lives in two flags shared by all rows:
 * setIsToSelect switches the mode, setSelectAll flips the select-all flag, and setSelectDele
 * clears both. Rows only pick up flag changes when they are bound again.
 */
package com.dalrebex.user.selfmedia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.view.RoundImageView;

import java.util.List;

public class MeadiaLovewAdapter extends BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder> {
    /**
     * Whether the selection icon is shown on rows.
     */
    private boolean isToSelect = false;
    /**
     * Whether that icon uses the checked drawable; it is only read while isToSelect is true.
     */
    private boolean isAllToSelect = false;

    public MeadiaLovewAdapter(List<MediaItem> data) {
        super(data);
        // Each value getItemType can return needs a layout registered here, and only 0, 1 and 2
        // are registered.
        addItemType(0, R.layout.item_medialist_select_ayttavatar);
        addItemType(1, R.layout.item_medialist_select_tviv);
        addItemType(2, R.layout.item_medialist_select_advideo);
    }

    public void setIsToSelect(boolean isToSelect) {
        this.isToSelect = isToSelect;
    }

    public void setSelectAll() {
        // Toggles rather than sets, so two calls return to the previous state; getisAllToSelect
        // reports the current value.
        isAllToSelect = !isAllToSelect;
    }

    public boolean getisAllToSelect() {
        return isAllToSelect;
    }

    public void setSelectDele() {
        this.isToSelect = false;
        this.isAllToSelect = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaItem item) {
        helper.addOnClickListener(R.id.lin_comm).addOnClickListener(R.id.lin_awesome);
        //对数据的赋值操作
        setShowInData(helper, item);
        selected(helper, item);
        helper.setText(R.id.tv_comm_nsu, item.cpr);
        helper.setText(R.id.tv_awesome_nu, item.fp_like_count);
    }

    private void selected(BaseViewHolder helper, MediaItem item) {
        // Because of setGone's meaning, the icon is visible exactly while selection mode is on.
        helper.setGone(R.id.iv_selected, isToSelect);
        if (isToSelect) {
            helper.addOnClickListener(R.id.iv_selected);
            // Every row gets the same icon: checked when select-all is on and unchecked otherwise,
            // since no per-row choice is read here.
            helper.setImageResource(R.id.iv_selected, isAllToSelect ? R.drawable.button_i_01 : R.drawable.unchec);
        } else {
            helper.setImageResource(R.id.iv_selected, R.drawable.unchec);
        }
    }

    //各信息区显示判断
    private void setShowInData(BaseViewHolder helper, MediaItem item) {
        int type = item.getItemType();
        //发布作者信息
        if (type == 0 || type == 1 || type == 2) {
            helper.addOnClickListener(R.id.img_fienhone);
            ImageLoadUitl.bind((RoundImageView) helper.getView(R.id.img_fienhone), item.ipr_avatar, R.drawable.emptypicture);
            helper.setText(R.id.tv_media_name, item.ipr_name);
            helper.setText(R.id.tv_media_time, item.getFp_create_time());
        }
        // For types 3 to 5, an ad label shows when fp_ait_type is 3 and a top label shows when the
        // holder's item id is 0; both label texts get trailing spaces appended.
        if (type == 3 || type == 4 || type == 5) {
            if (item.getFp_ait_type() == 3) {
                helper.setGone(R.id.tv_ad, true);
                helper.setText(R.id.tv_ad, "广告" + "   ");
            } else {
                helper.setGone(R.id.tv_ad, false);
            }
            if (helper.getItemId() == 0) {
                helper.setGone(R.id.tv_topping, helper.getItemId() == 0);
                helper.setText(R.id.tv_topping, "置顶" + "   ");
            } else {
                helper.setGone(R.id.tv_topping, false);
            }
            //时间数据
            helper.setText(R.id.tv_time_comm, item.getShowTime());
        }
        String[] bgImageList = item.getBgUserList();
        //文本数据
        if (item.getFp_ait_type() == 0 || item.getFp_ait_type() == 3) {
            //判断是不是多图
            if (bgImageList != null && bgImageList.length >= 3) {
                setImageList(helper, item);
            } else {
                helper.setText(R.id.tv_text, item.fp_title);
                ImageView img = helper.getView(R.id.iv_singlephoto);
                // For example, with two images the single photo shows the first one; with none the
                // photo is hidden and bound with an empty url.
                helper.setGone(R.id.iv_singlephoto, bgImageList.length > 0);
                ImageLoadUitl.bind(img, bgImageList.length > 0 ? bgImageList[0] : "", R.drawable.fales_asd);
            }
        } else if (item.getFp_ait_type() == 1) {
            setImageList(helper, item);
        } else if (item.getFp_ait_type() == 2) {
            ImageView img = helper.getView(R.id.iv_video_bg);
            ImageLoadUitl.bind(img, bgImageList.length > 0 ? bgImageList[0] : "", R.drawable.fales_asd);
            // Clicks on the video control reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.iv_media);
            helper.setText(R.id.tv_video_time, item.getVideoLength());
        }

    }

    /**
     * 加载多图数据
     */
    private void setImageList(BaseViewHolder helper, MediaItem item) {
        String[] bgImageList = item.getBgUserList();
        // Clears the caption, so multi-image rows show no title text.
        helper.setText(R.id.tv_text, "");
        ImageView imagview1 = helper.getView(R.id.iv_nulti_one);
        ImageView imagview2 = helper.getView(R.id.iv_nulti_two);
        ImageView imagview3 = helper.getView(R.id.iv_nulti_three);

        // Each slot is shown only if the array has an image for it, so with two urls the first two
        // show and the third hides. The first slot has no companion view, but the second and third
        // both toggle view1, so the third call decides it: with two urls view1 ends up hidden.
        setImageView(bgImageList.length > 0, bgImageList.length > 0 ? bgImageList[0] : "", imagview1, null);
        setImageView(bgImageList.length > 1, bgImageList.length > 1 ? bgImageList[1] : "", imagview2, helper.getView(R.id.view1));
        setImageView(bgImageList.length > 2, bgImageList.length > 2 ? bgImageList[2] : "", imagview3, helper.getView(R.id.view1));
        helper.addOnClickListener(R.id.iv_nulti_one).addOnClickListener(R.id.iv_nulti_two).addOnClickListener(R.id.iv_nulti_three);
    }

    private void setImageView(boolean isVisible, String url, ImageView imageview, View view) {
        // Shows or hides the image and its optional companion view together, and loads the url
        // only when the image is visible.
        if (isVisible) {
            imageview.setVisibility(View.VISIBLE);
            ImageLoadUitl.bind(imageview, url, R.drawable.fales_asd);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            imageview.setVisibility(View.GONE);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

    }
}
