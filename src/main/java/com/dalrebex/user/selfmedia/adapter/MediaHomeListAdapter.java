/*
 * Binds a mixed feed of MediaItem rows in a RecyclerView. The constructor maps each item type code
 * to a layout, and convert routes bound rows by that code to private binders. Types 0 to 5 go
 * through setShowInData, which fills header parts by type and then the body by the item's
 * fp_ait_type, handing image grids to setImageList and setImageView. Comment rows are filled from
 * a MeaiaCommItemBean, and a tap on one of their replies builds a CommentConfig for the
 * OnMediaCallback set through setOnMediaCallback. Avatar, image, like and share taps are only
 * registered as child-click ids, to be handled by whoever listens on the adapter.
 */
package com.dalrebex.user.selfmedia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrebex.user.R;
import com.dalrebex.user.selfmedia.CommentConfig;
import com.dalrebex.user.selfmedia.CommentListView;
import com.dalrebex.user.selfmedia.bean.CirclePItemBean;
import com.dalrebex.user.selfmedia.bean.MeaiaAdItemBean;
import com.dalrebex.user.selfmedia.bean.MeaiaCommItemBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页自媒体条目
 */

public class MediaHomeListAdapter extends BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder> {
    private Context context;
    /**
     * Optional; it stays null until setOnMediaCallback is called, and reply taps do nothing while
     * it is null.
     */
    private OnMediaCallback onMediaCallback;
    private boolean isConcernedAbout;
    private final int popwidth;

    public static final int HEADVIEW_SIZE = 1;


    public MediaHomeListAdapter(Context context, List<MediaItem> data) {
        super(data);
        this.context = context;
        popwidth = UiUtils.setwidth(context);
        // Each code here must match what MediaItem.getItemType() returns, because the base adapter
        // inflates the layout registered under the row's code.
        addItemType(0, R.layout.item_medialist_muti_ayttavatar);//作者头像 多图
        addItemType(1, R.layout.item_medialist_attsingle);//关注 单图
        addItemType(2, R.layout.item_medialist_attvideo);//关注视频
        addItemType(3, R.layout.item_medialist_advideo);//推荐视频
        addItemType(4, R.layout.item_medialist_adsingle);//推荐图片
        addItemType(5, R.layout.item_meialist_admuti);//推荐图片多图
        addItemType(6, R.layout.item_meialist_stock_market);
        addItemType(7, R.layout.item_medialist_commtitle);
        addItemType(8, R.layout.item_medialist_commitem);
        addItemType(9, R.layout.item_medialist_like);
        addItemType(10, R.layout.item_home_deputy_dv);


    }

    /**
     * 关注状态
     */
    public void setConcernedAbout(boolean isConcernedAbout) {
        this.isConcernedAbout = isConcernedAbout;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaItem item) {
        // Codes 0 to 2 fall through into 3 to 5, so all six share setShowInData, which tells them
        // apart again by type.
        switch (item.getItemType()) {
            case 0:
            case 1:
            case 2:

            case 3:
            case 4:
            case 5:
                setShowInData(helper, item);
                break;
            case 7:
                // Type 7 is a title-only row filled from title_name.
                helper.setText(R.id.tv_title, item.title_name);
                break;
            case 8:
                setCommList(helper, item);
                break;
            case 10:
                setCarouselAd(helper, item);//自媒体视频中间轮播
                break;
            case 9:
                likeComm(helper, item);
                break;
        }


    }

    /**
     * 自媒体轮播图
     */
    private void setCarouselAd(BaseViewHolder helper, MediaItem item) {
        boolean isAdShow = item.isAdShow;

    }


    /**
     * 评论列表
     */
    private void setCommList(BaseViewHolder helper, MediaItem item) {
        RoundImageView roundImageView = helper.getView(R.id.img_fienhone);
        // Type 8 rows need meaiaCommItemBean set; a null bean fails at the first setText below.
        final MeaiaCommItemBean meaiaCommItemBean = item.meaiaCommItemBean;
        helper.setText(R.id.tv_comm_name, meaiaCommItemBean.ccr_nickname)
                .setText(R.id.tv_comm_time, meaiaCommItemBean.getImTime())
                .setText(R.id.tv_commlile_nu, meaiaCommItemBean.im_good_count)
                .setText(R.id.tv_media_data, meaiaCommItemBean.im_content);
        ImageLoadUitl.bind(roundImageView, meaiaCommItemBean.ccr_avatar, R.drawable.emptypicture);
        // The icon follows isLike only at bind time, so after a like changes the row has to be
        // bound again to switch icons.
        helper.setImageResource(R.id.iv_like, meaiaCommItemBean.isLike ? R.drawable.icon_comm_like : R.drawable.icon_comm_zas);


        // These taps reach the adapter's item-child-click listener, not OnMediaCallback.
        helper.addOnClickListener(R.id.tv_media_data)
                .addOnClickListener(R.id.iv_like);


        CommentListView commentListView = helper.getView(R.id.commit_list);
        // getcommList builds a fresh list on every bind, so the handler below captures exactly the
        // replies shown in this row.
        final ArrayList<CirclePItemBean> circlePItemBeans = meaiaCommItemBean.getcommList();
        commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int commentPosition) {
                if (onMediaCallback != null) {
                    CirclePItemBean bean = circlePItemBeans.get(commentPosition);
                    CommentConfig config = new CommentConfig();
                    // getLayoutPosition is read when the tap happens, so it is still correct if
                    // rows above were added or removed after binding.
                    config.circlePosition = helper.getLayoutPosition();
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    // Level "2" marks a reply: the post id is the top-level comment's im_id, while
                    // the target user and reply id come from the tapped reply, so tapping reply 1
                    // addresses that reply's author.
                    config.cpr_level = "2";
                    //评论id
                    config.cpr_post_id = meaiaCommItemBean.im_id;
                    config.cpr_touser_name = bean.getCpr_user_name();
                    config.cpr_touser_id = bean.getCpr_user_id();
                    config.cpr_reply_id = bean.getCpr_reply_id();
                    onMediaCallback.onSecondaryComment(config);


                }
            }
        });
        // 1：纵向排列
        commentListView.setOrientation(LinearLayout.VERTICAL);
        // With no replies the list is hidden and setDatas is skipped; a recycled view may still
        // hold old replies, but they are not visible.
        if (circlePItemBeans != null && circlePItemBeans.size() > 0) {

            commentListView.setDatas(circlePItemBeans);
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }

    }

    /**
     * Only registers share and like as child clicks; no item data is bound for this row type.
     */
    private void likeComm(BaseViewHolder helper, MediaItem meaiaListItemBean) {


        helper.addOnClickListener(R.id.info_share)
                .addOnClickListener(R.id.rel_infor_like);
    }


    /**
     * 信息显示数据
     */
    private void setShowInData(BaseViewHolder helper, MediaItem item) {
        int itemType = item.getItemType();
        // Only the author-header layouts 0 to 2 have avatar, name and time views.
        if (itemType == 0
                || itemType == 1
                || itemType == 2) {
            helper.addOnClickListener(R.id.img_fienhone);//头像点击
            RoundImageView roundImageView = helper.getView(R.id.img_fienhone);
            ImageLoadUitl.bind(roundImageView, item.ipr_avatar, R.drawable.emptypicture);
            helper.setText(R.id.tv_media_name, item.ipr_name);
            helper.setText(R.id.tv_media_time, item.getFp_create_time());//时间描述
        }

        if (itemType == 3
                || itemType == 4
                || itemType == 5) {

            if (item.getFp_ait_type() == 3) {
                // In this library setGone(id, true) makes the view VISIBLE and false makes it
                // GONE; fp_ait_type 3 turns on the ad label.
                helper.setGone(R.id.tv_ad, true).setText(R.id.tv_ad, "广告   ");//广告描述
            } else {
                helper.setGone(R.id.tv_ad, false);
            }
            // Both branches set the label, so a recycled row never keeps a pinned label from an
            // earlier item.
            if (item.getIsTop()) {
                helper.setGone(R.id.tv_topping, true).setText(R.id.tv_topping, "置顶   ");//置顶描述
            } else {
                helper.setGone(R.id.tv_topping, false);
            }

            helper.setText(R.id.tv_time_comm, item.getShowTime());
        }


        String[] split = item.getBgUserList();//图片
        // Types 0 and 3 choose by image count: with entries "a,b" the count is 2, so the
        // single-image branch shows "a", while three or more entries use the three-image grid.
        if (item.getFp_ait_type() == 0 || item.getFp_ait_type() == 3) {//文章 有可能多图或者单图
            if (split != null && split.length >= 3) {//3图
                setImageList(helper, item);
            } else {//单图
                helper.setText(R.id.tv_text, item.fp_title);
                final ImageView imageView = helper.getView(R.id.iv_singlephoto);
                // A null or empty array hides the single image instead of loading one.
                if (split != null && split.length > 0) {
                    helper.setGone(R.id.iv_singlephoto, true);
                    ImageLoadUitl.bind(imageView, split.length > 0 ? split[0] : "", R.drawable.fales_asd);
                } else {
                    helper.setGone(R.id.iv_singlephoto, false);
                }
            }
        } else if (item.getFp_ait_type() == 1) {//多图
            // Type 1 always uses the grid, whatever the count; setImageView hides the slots that
            // have no image.
            setImageList(helper, item);
        } else if (item.getFp_ait_type() == 2) {//视频

            // The title and its visibility are set on both branches, so a reused row never keeps
            // an earlier title.
            if (!TextUtils.isEmpty(item.fp_title)) {
                helper.setText(R.id.tv_text, item.fp_title)
                        .setGone(R.id.tv_text, true);
            } else {
                helper.setText(R.id.tv_text, "").setGone(R.id.tv_text, false);//文章描述
            }

            ImageView imageView = helper.getView(R.id.iv_video_bg);


            // The cover is the first entry when there is one; taps on iv_media are registered as a
            // child click for playback.
            ImageLoadUitl.bind(imageView, split.length > 0 ? split[0] : "", R.drawable.fales_asd);

            helper.addOnClickListener(R.id.iv_media);
            helper.setText(R.id.tv_video_time, item.getVideoLength());
        }

    }

    /**
     * 多图的显示
     */
    private void setImageList(BaseViewHolder helper, MediaItem item) {
        String[] split = item.getBgUserList();//图片
        // With no title text the field is cleared and hidden, so a recycled row shows no old
        // title.
        if (!TextUtils.isEmpty(item.fp_title)) {
            helper.setText(R.id.tv_text, item.fp_title)
                    .setGone(R.id.tv_text, true);
        } else {
            helper.setText(R.id.tv_text, "").setGone(R.id.tv_text, false);//文章描述
        }
        final ImageView imageOne = helper.getView(R.id.iv_nulti_one);
        final ImageView imageTwo = helper.getView(R.id.iv_nulti_two);
        final ImageView imageThree = helper.getView(R.id.iv_nulti_three);

        // Slot n is shown only when the array has more than n entries. view1 is passed for both
        // the second and third slot, so the third call decides it: with two images view1 is first
        // made visible and then GONE.
        setImageView(split.length > 0, split.length > 0 ? split[0] : "", imageOne, null);
        setImageView(split.length > 1, split.length > 1 ? split[1] : "", imageTwo, helper.getView(R.id.view1));
        setImageView(split.length > 2, split.length > 2 ? split[2] : "", imageThree, helper.getView(R.id.view1));

        // All three ids are registered even when a slot is hidden.
        helper.addOnClickListener(R.id.iv_nulti_one)
                .addOnClickListener(R.id.iv_nulti_two)
                .addOnClickListener(R.id.iv_nulti_three);


    }

    /**
     * 多图中的单张图片
     *
     * @param isdata  是否有数据
     * @param bgImage 图片地址
     * @param v       背景图片
     * @param view    随图片一起显示或隐藏的视图，可为空
     */
    private void setImageView(boolean isdata, String bgImage, ImageView v, View view) {
        // The companion view follows the image, so with no data both collapse to GONE and take no
        // space.
        if (isdata) {//有数据
            v.setVisibility(View.VISIBLE);

            ImageLoadUitl.bind(v, bgImage, R.drawable.fales_asd);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {//暂无
            v.setVisibility(View.GONE);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

    }


    public void setOnMediaCallback(OnMediaCallback onMediaCallback) {
        this.onMediaCallback = onMediaCallback;
    }

    /**
     * 热点广告 跳转
     */
    public interface OnMediaCallback {

        void onAdJump(MeaiaAdItemBean meaiaAdItemBean);

        /**
         * Receives the reply settings built when a reply inside a comment row is tapped.
         */
        void onSecondaryComment(CommentConfig commentConfig);

    }


}
