/*
 * Drives an article or media detail screen. It creates the list adapter, sends requests through
 * ModelInternet for the page details, recommended items, comments, comment replies and likes,
 * favourites, following and share rewards, and then feeds each response into the adapter or into
 * the InformationDetailsener callback. All request builders except the share reward clear and
 * refill one shared parameter map. Callers need to call setIdOrType and getDataAdapter before any
 * load, because the requests read id and type and the responses write into mediaHomeListAdapter.
 * The page-detail load fills meaiaDataItemBean, ipr_id and isCollection, which sharing, following
 * and favouriting rely on, and getInfoRecommend goes on to load the comment list.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.selfmedia.CommentConfig;
import com.dalrebex.user.selfmedia.adapter.MediaHomeListAdapter;
import com.dalrebex.user.selfmedia.bean.MeaiaAdItemBean;
import com.dalrebex.user.selfmedia.bean.MeaiaCommBean;
import com.dalrebex.user.selfmedia.bean.MeaiaCommItemBean;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.bean.MeaiaInfoListBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.selfmedia.listener.InformationDetailsener;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.TimeUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives taps on whole list rows, on views inside a row, and the adapter's request to open the
 * reply box for a secondary comment.
 */
public class InformationDetailsPer implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, MediaHomeListAdapter.OnMediaCallback {

    private final LoadingDialog loadingDialog;
    private Context context;
    private MediaHomeListAdapter mediaHomeListAdapter;
    /**
     * id and type come from setIdOrType and are sent with the detail, recommendation, comment and
     * favourite requests. ipr_id stays null until the page details arrive, and it is then sent as
     * publisher_id when following.
     */
    private String id, ipr_id, type;
    private InformationDetailsener informationDetailsener;
    /**
     * The first item of the page-detail response. It is null until that response arrives, and
     * sharing does nothing while it is null.
     */
    private MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean;
    //评论列表的总长度
    private int commListSize = -1;
    //是否已有评论列表
    private boolean isCommlist = false;
    /**
     * The list index used to place new top-level comments. getCommList sets it from the adapter
     * size and raises it for the hot comments block.
     */
    private int itemCount;
    /**
     * Request parameters shared by most requests here. Each request builder clears it first, so
     * keys from an earlier request never leak into the next one.
     */
    private final Map<String, Object> map;
    /**
     * Created on the first share and reused afterwards, so the title, image and URL stay as they
     * were at the first share.
     */
    private ShareSort shareSort1;
    /**
     * Favourite state. The page-detail response sets it, and each successful oVattention call
     * flips it.
     */
    private boolean isCollection;

    public InformationDetailsPer(Context context, InformationDetailsener informationDetailsener) {
        this.context = context;
        this.informationDetailsener = informationDetailsener;
        map = new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Must be called before any of the load or action methods, because they read these two fields
     * when they build their requests.
     */
    public void setIdOrType(String id, String type) {
        this.id = id;
        this.type = type;

    }

    public void showLoging(boolean is) {
        if (is) {
            loadingDialog.showDialog();
        } else {
            loadingDialog.dismissDialog();
        }

    }


    /**
     * 创建列表适配器
     */
    public MediaHomeListAdapter getDataAdapter() {
        // The adapter starts with no rows. Every row comes later from addData calls in the
        // response handlers, so this method has to run before any response arrives. It also
        // registers this object for row clicks, child-view clicks and secondary comment callbacks.
        List<MediaItem> mList = new ArrayList<>();
        mediaHomeListAdapter = new MediaHomeListAdapter(context, mList);

        mediaHomeListAdapter.setOnItemChildClickListener(this);
        mediaHomeListAdapter.setOnItemClickListener(this);
        mediaHomeListAdapter.setOnMediaCallback(this);
        return mediaHomeListAdapter;
    }

    @Override
    public void onAdJump(MeaiaAdItemBean meaiaAdItemBean) {

    }

    /**
     * Rows of type "0", "2" or "3" open another detail screen with that row's id and type, and
     * taps on rows of any other type do nothing. The type here is compared as a string, while
     * onItemChildClick reads the int from getFp_ait_type.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem mediaItem = (MediaItem) adapter.getItem(position);
        String fp_id;
        if (mediaItem.fp_ait_type.equals("0") || mediaItem.fp_ait_type.equals("3")) {
            fp_id = mediaItem.fp_id;
            String fp_ait_type = mediaItem.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", fp_id);
            intent.putExtra("type", fp_ait_type);
            context.startActivity(intent);
        } else if (mediaItem.fp_ait_type.equals("2")) {
            new MeaiaDataBean();
            fp_id = mediaItem.fp_id;
            String fp_ait_type = mediaItem.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", fp_id);
            intent.putExtra("type", fp_ait_type);
            context.startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final MediaItem mediaItem = (MediaItem) adapter.getItem(position);
        int fp_ait_type = mediaItem.getFp_ait_type();
        switch (view.getId()) {
            case R.id.tv_media_data:
                //回复该条评论评论
                MeaiaCommItemBean meaiaCommItemBean = mediaItem.meaiaCommItemBean;
                CommentConfig commentConfig = new CommentConfig();
                // circlePosition includes header rows. For example, data position 5 with one
                // header gives 6, and commentInformation subtracts the header count again to get
                // back to data item 5.
                commentConfig.circlePosition = position + adapter.getHeaderLayoutCount();
                commentConfig.commentPosition = 0;
                commentConfig.commentType = CommentConfig.Type.PUBLIC;
                // Replies are sent at level "2" and point at the tapped comment through its im_id,
                // which commentInformation sends as rep_id.
                commentConfig.cpr_level = "2";
                commentConfig.cpr_post_id = meaiaCommItemBean.im_id;
                commentConfig.cpr_touser_name = meaiaCommItemBean.ccr_nickname;
                informationDetailsener.showEditTextBody(View.VISIBLE, commentConfig);
                break;
            case R.id.iv_like:
                meaiaCommItemBean = mediaItem.meaiaCommItemBean;
                // Already-liked comments are ignored. commLike sets isLike once the server accepts
                // the like, which stops repeat requests.
                if (!meaiaCommItemBean.isLike)
                    commLike(meaiaCommItemBean.im_id, position);
                break;
            case R.id.img_fienhone:
                // Opens the publisher's personal page using the row's ipr_id and ipr_name.
                Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
                intent.putExtra("id", mediaItem.ipr_id);
                intent.putExtra("name", mediaItem.ipr_name);
                context.startActivity(intent);
                break;
            case R.id.info_share:
                jumpShareShow(view);
                break;
            // The three thumbnail slots work the same way: for type 1 they open the image viewer
            // at index 0, 1 or 2, for type 0 they open the detail screen, and for any other type
            // they do nothing.
            case R.id.iv_nulti_one:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaItem, 0);
                } else if (fp_ait_type == 0) {
                    jumpMeaid(mediaItem.fp_id, String.valueOf(fp_ait_type));
                }

                break;
            case R.id.iv_nulti_two:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaItem, 1);
                } else if (fp_ait_type == 0) {
                    jumpMeaid(mediaItem.fp_id, String.valueOf(fp_ait_type));
                }
                break;
            case R.id.iv_nulti_three:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaItem, 2);
                } else if (fp_ait_type == 0) {
                    jumpMeaid(mediaItem.fp_id, String.valueOf(fp_ait_type));
                }
                break;
            case R.id.iv_media:
                String fp_id = mediaItem.fp_id;
                Intent intent1 = new Intent(context, InformationDetailsActivity.class);
                intent1.putExtra("id", fp_id);
                intent1.putExtra("type", String.valueOf(fp_ait_type));
                context.startActivity(intent1);
                break;
        }
    }

    /**
     * Opens the detail screen for the given id and type. The thumbnail taps on type 0 rows use it.
     */
    private void jumpMeaid(String fp_id, String fp_ait_type) {
        Intent intent1 = new Intent(context, InformationDetailsActivity.class);
        intent1.putExtra("id", fp_id);
        intent1.putExtra("type", fp_ait_type);
        context.startActivity(intent1);
    }

    @Override
    public void onSecondaryComment(CommentConfig commentConfig) {
        informationDetailsener.showEditTextBody(View.VISIBLE, commentConfig);
    }

    public void jumpShareShow(View view) {
        // Sharing needs the page title and image, so it returns silently until the page details
        // have loaded.
        if (meaiaDataItemBean == null) {
            return;
        }
        //初始化分享
        if (shareSort1 == null) {

            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(meaiaDataItemBean.fp_title);
            shareModel.setImageUrl(meaiaDataItemBean.getImageBg());
            shareModel.setText("");
            // The share link is built from this screen's id, not from the loaded item.
            shareModel.setUrl(StringUtil.getMeadiaUrl(id));
            shareSort1 = new ShareSort(context, shareModel, view, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {//分享成功后的操作或者提示
                    //用户登录后，独立分享，可以获得区块链值，
                    if (UserCenter.isLogin()) {
                        // Only logged-in users get a reward request after a successful share, and
                        // the response of that request is not used.
                        shareGiveBlocks("infor");
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    //取消分享没事做。

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }
            });
        }
        shareSort1.shareShow(view);

    }

    /**
     * 分享获取区块链值
     *
     * @param type
     */
    private void shareGiveBlocks(String type) {
        // Uses its own local map rather than the shared field, so this request can go out from the
        // share callback without clearing parameters of another request.
        final Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserCenter.getCcr_id());
        map.put("type", type);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.block.giveBlock", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {

            }

            @Override
            public void loadFailure(String ex) {

            }
        });
    }

    //跳转显示图片列表
    private void jumpImagLists(MediaItem mediaItem, int position) {
        // The tapped thumbnail slot goes through as the position, which makes getInfoData take the
        // image-viewer branch.
        getInfoData(position, mediaItem);
    }

    /**
     * 获取WEB数据
     */
    public void getInfoData() {
        // Position -1 with no item makes getInfoData load this screen's own details and insert the
        // like row.
        getInfoData(-1, null);

    }
    /**
     * 获取WEB数据
     */
    public void getInfoData(String isRead) {
        // Sends the same detail fields plus is_read. Both the result and any failure are ignored.
        map.clear();
        map.put("fp_id", id);
        map.put("fp_ait_type", type);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("is_read", isRead);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infodetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
            }


            @Override
            public void loadFailure(String ex) {
            }


        });
    }


    /**
     * position and mediaItem choose the mode. With an item and a position other than -1, for
     * example a slot of 2, it opens the image viewer at index 2. Otherwise, unless the position is
     * -2, it loads this screen's details into the list.
     */
    private void getInfoData(int position, final MediaItem mediaItem) {
        map.clear();
        // When an item is given, its own id and type are requested instead of this screen's.
        map.put("fp_id", mediaItem != null ? mediaItem.fp_id : id);
        map.put("fp_ait_type", mediaItem != null ? mediaItem.fp_ait_type : type);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infodetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                //查看大图
                MeaiaDataBean dataBean = ParseUtil.getIns().parseFromJson(response, MeaiaDataBean.class);
                if (mediaItem != null && position != -1) {
                    if (dataBean != null && dataBean.item != null) {
                        ArrayList<MeaiaDataBean.MeaiaDataItemBean> item = dataBean.item;
                        // The picture URLs and their names are filled in the same order, so the
                        // viewer can show index i's caption with index i's image.
                        ArrayList<String> ip_pics = new ArrayList<>();
                        ArrayList<String> ipr_descss = new ArrayList<>();
                        for (int i = 0; i < item.size(); i++) {
                            MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = item.get(i);
                            ip_pics.add(meaiaDataItemBean.ip_pic);
                            ipr_descss.add(meaiaDataItemBean.ip_pic_name);

                        }
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("image_urls", ip_pics);
                        intent.putExtra("image_index", position);
                        intent.putExtra("data", ipr_descss);
                        context.startActivity(intent);
                    }
                } else if (position != -2) {
                    //WEB数据
                    MediaItem mediaItemWeb = new MediaItem(MediaItem.COMMENT_LIKE);
                    if (dataBean != null && dataBean.item != null && dataBean.item.size() > 0) {
                        meaiaDataItemBean = dataBean.item.get(0);
                        mediaItemWeb.fp_like_count = meaiaDataItemBean.fp_like_count;
                        ipr_id = meaiaDataItemBean.ipr_id;
                        mediaHomeListAdapter.addData(0, mediaItemWeb);
                        informationDetailsener.showWEBData(dataBean);
                        // Sets the local favourite state from the server, and oVattention later
                        // flips it.
                        isCollection = meaiaDataItemBean.getIsCollection();
                        informationDetailsener.showIsCollection(isCollection);

                    }
                }
            }


            @Override
            public void loadFailure(String ex) {
                ToastUtils.showToast(context, ex);
            }


        });
    }

    /**
     * 获取推荐列表
     */
    public void getInfoRecommend() {
        // Users who are not logged in get no recommendations, and this path never goes on to load
        // the comment list for them.
        if (!UserCenter.isLogin()) {
            return;
        }
        map.clear();
        map.put("add_id", UserCenter.getSelectCityId());
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("fp_stt", "2");
        map.put("page", "1");
        // Asks for the first page with up to 4 recommended items.
        map.put("limit", "4");
        map.put("fp_id", id);
        if (UserCenter.isLogin())
            map.put("user_id", UserCenter.getCcr_id());

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.recommendInfoList",

                new LogRequestListener() {
                    @Override
                    public void loadSuccess(String response) {
                        MeaiaInfoListBean mediaInfo = ParseUtil.getIns().parseFromJson(response, MeaiaInfoListBean.class);
                        if (mediaInfo == null || mediaInfo.item == null) {
                        } else {
                            MediaItem mediaItem = new MediaItem(MediaItem.ITEM_TITLE);
                            mediaItem.title_name = "推荐阅读";
                            ArrayList<MediaItem> mediaItems = mediaInfo.item;
                            mediaItems.add(0, mediaItem);
                            // The titled recommendations go at the end of the list before
                            // getCommList runs, so the itemCount it takes includes them. If the
                            // parsed result or its item list is null, neither the rows nor the
                            // comment request happen.
                            mediaHomeListAdapter.addData(mediaItems);
                            //开始评论内容数据加载
                            getCommList();
                        }
                    }

                    @Override
                    public void loadFailure(String ex) {
                        // A failed recommendation request still goes on to load the comments.
                        ToastUtils.showToast(context, ex);
                        //开始评论内容数据加载
                        getCommList();
                    }

                });
    }

    /**
     * 获取评论列表
     */
    public void getCommList() {
        // The data rows at request time, before any comment rows are added. The insert index for a new
        // top-level comment in commentInformation is built from this value.
        itemCount = mediaHomeListAdapter.getData().size();
        map.clear();
        map.put("info_id", id);
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.commentlist", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                commListSize = 0;
                List<MediaItem> mListBean = new ArrayList<>();
                MeaiaCommBean meaiaCommBean = ParseUtil.getIns().parseFromJson(response, MeaiaCommBean.class);
                // The hot comments block is a title row followed by one row per hot comment.
                if (meaiaCommBean != null && meaiaCommBean.hotitems != null && meaiaCommBean.hotitems.size() > 0) {
                    MediaItem mediaItem = new MediaItem(MediaItem.ITEM_TITLE);
                    mediaItem.title_name = "热门评论";//热门评论
                    mListBean.add(mediaItem);
                    for (int i = 0; i < meaiaCommBean.hotitems.size(); i++) {
                        MediaItem meaiaCommItem = new MediaItem(8);
                        meaiaCommItem.meaiaCommItemBean = meaiaCommBean.hotitems.get(i);
                        mListBean.add(meaiaCommItem);
                    }
                    // Adds 1 for the title row. For example, 4 existing rows and 2 hot comments
                    // give 7, which is where the recent comments title starts.
                    itemCount = itemCount + meaiaCommBean.hotitems.size() + 1;
                    isCommlist = true;
                }
                // The recent block leaves itemCount unchanged, because new top-level comments go
                // right after its title.
                if (meaiaCommBean != null && meaiaCommBean.items != null && meaiaCommBean.items.size() > 0) {
                    MediaItem mediaItem = new MediaItem(MediaItem.ITEM_TITLE);
                    mediaItem.title_name = "最近评论";//最近评论
                    mListBean.add(mediaItem);
                    for (int i = 0; i < meaiaCommBean.items.size(); i++) {
                        MediaItem meaiaCommItem = new MediaItem(8);
                        meaiaCommItem.meaiaCommItemBean = meaiaCommBean.items.get(i);
                        mListBean.add(meaiaCommItem);
                    }
                    isCommlist = true;
                }

                // All comment rows are appended in one call. When there are no comments an empty
                // list is added, and isCommlist keeps its earlier value.
                mediaHomeListAdapter.addData(mListBean);
            }

            @Override
            public void loadFailure(String ex) {
                ToastUtils.showToast(context, ex);
            }


        });
    }

    /**
     * 关注发布者
     * isCollection
     * 取消关注和关注
     */
    public void setLikepublisher(final boolean isCollection) {
        map.clear();
        // Sends the publisher id taken from the page details, so it is null if those details have
        // not loaded yet.
        map.put("publisher_id", ipr_id);
        map.put("ccr_id", UserCenter.getCcr_id());

        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.likepublisher", new LogRequestListener() {

            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                // The listener gets true on each success, and the isCollection argument only
                // chooses which toast text is shown.
                informationDetailsener.modifyAttention(true);
                ToastUtils.showToast(context, (isCollection ? "取消关注" : "已关注"));
            }


            @Override
            public void loadFailure(String ex) {
                // On failure the dialog closes without any message.
                loadingDialog.dismissDialog();


            }
        });
    }

    /**
     * 发送评论
     *
     * @param contStr
     * @param commConfig
     */
    public void commentInformation(final String contStr, final CommentConfig commConfig) {
        // Users who are not logged in are sent to the login screen and nothing is posted.
        if (!UserCenter.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(contStr)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        map.clear();
        map.put("info_id", id);
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("content", contStr);
        // A non-null config makes the post a reply: rep_id is the parent comment, and tousr_id is
        // sent only when a target user id is set.
        if (commConfig != null) {
            map.put("rep_id", commConfig.cpr_post_id);
            if (!TextUtils.isEmpty(commConfig.cpr_touser_id))
                map.put("tousr_id", commConfig.cpr_touser_id);
        }
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.comment", new LogRequestListener() {

            @Override
            public void loadSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The id the server gave the new comment becomes its im_id, so replies and
                    // likes can later point at it.
                    String fp_id = jsonObject.optString("im_id");
                    loadingDialog.dismissDialog();
                    MeaiaCommItemBean meaiaCommItemBean = new MeaiaCommItemBean();
                    meaiaCommItemBean.ccr_avatar = UserCenter.getCcr_avatar();
                    meaiaCommItemBean.ccr_id = UserCenter.getCcr_id();
                    meaiaCommItemBean.ccr_nickname = UserCenter.getCcr_name();
                    meaiaCommItemBean.ccr_username = UserCenter.getCcr_userName();
                    meaiaCommItemBean.im_content = contStr;
                    meaiaCommItemBean.im_id = fp_id;
                    meaiaCommItemBean.im_create_time = TimeUtil.getTime();
                    // The reply target fields are filled only when the config names a target user,
                    // which matches when tousr_id was sent.
                    if (commConfig != null) {
                        String cpr_touser_id = commConfig.cpr_touser_id;
                        if (!TextUtils.isEmpty(cpr_touser_id)) {
                            meaiaCommItemBean.to_id = cpr_touser_id;
                            meaiaCommItemBean.to_name = commConfig.cpr_touser_name;
                            meaiaCommItemBean.to_ccr_username = commConfig.cpr_touser_name;
                        }
                    }
                    if (commConfig != null) {
                        // Reply path: subtracting the header count turns circlePosition back into
                        // the data index, and the new comment is added to that row's nested list
                        // instead of getting a row of its own.
                        MediaItem item = mediaHomeListAdapter.getItem(commConfig.circlePosition - mediaHomeListAdapter.getHeaderLayoutCount());
                        item.meaiaCommItemBean.getCommYwcList().add(meaiaCommItemBean);
                        mediaHomeListAdapter.notifyDataSetChanged();
                        mediaHomeListAdapter.notifyItemChanged(commConfig.circlePosition - mediaHomeListAdapter.getHeaderLayoutCount());
                    } else {
                        MediaItem meaiaCommItem1 = new MediaItem(8);
                        meaiaCommItem1.meaiaCommItemBean = meaiaCommItemBean;
                        // If there is no comment list yet, a "最新评论" title and the comment are
                        // appended at the end of the list, and isCommlist is set so the next
                        // comment takes the other branch.
                        if (!isCommlist) {
                            List<MediaItem> mListBean = new ArrayList<>();
                            MediaItem mediaItem = new MediaItem(MediaItem.ITEM_TITLE);
                            mediaItem.title_name = "最新评论";
                            mListBean.add(mediaItem);
                            mListBean.add(meaiaCommItem1);
                            mediaHomeListAdapter.addData(mListBean);
                            isCommlist = true;
                        } else {
                            // itemCount is the adapter size taken when the comment list was
                            // requested, plus the hot comments and their header. For example, 6
                            // items and 3 hot comments give 10, the recent header sits at 10, so a
                            // new comment goes in at index 11. The header is added when missing.
                            if (mediaHomeListAdapter.getData().size() <= itemCount) {
                                MediaItem mediaItem = new MediaItem(MediaItem.ITEM_TITLE);
                                mediaItem.title_name = "最近评论";
                                mediaHomeListAdapter.addData(itemCount, mediaItem);
                            }
                            // Goes right after the recent comments title. The screen is given
                            // itemCount, the title's index, as the point to scroll to.
                            mediaHomeListAdapter.addData(itemCount + 1, meaiaCommItem1);
                            informationDetailsener.viewScView(itemCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void loadFailure(String ex) {


                loadingDialog.dismissDialog();

            }
        });
    }

    /**
     * 评论的点赞
     *
     * @param im_id
     * @param position
     */
    private void commLike(String im_id, final int position) {
        // Likes one comment. The position is the adapter data index from onItemChildClick and is
        // used again when the response arrives.
        map.clear();
        map.put("im_id", im_id);
        map.put("usr_id", UserCenter.getCcr_id());

        loadingDialog.showDialog();

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.commentlike", new LogRequestListener() {

            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String im_good_count = jsonObject.optString("im_good_count");
                    MediaItem mediaItem = mediaHomeListAdapter.getItem(position);
                    MeaiaCommItemBean meaiaCommItemBean = mediaItem.meaiaCommItemBean;
                    // If the server sends no count, the stored count is increased locally. For
                    // example, "4" becomes "5".
                    meaiaCommItemBean.im_good_count = TextUtils.isEmpty(im_good_count) ?
                            (Integer.valueOf(meaiaCommItemBean.im_good_count) + 1) + "" : im_good_count;
                    meaiaCommItemBean.isLike = true;
                    mediaHomeListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void loadFailure(String ex) {
                loadingDialog.dismissDialog();

            }
        });
    }

    //收藏or取消收藏
    public void oVattention() {
        // Favouriting needs a logged-in user, so everyone else is sent to the login screen.
        if (!UserCenter.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("fp_id", id);

        loadingDialog.showDialog();

        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.favInfo", new LogRequestListener() {

            @Override
            public void loadSuccess(String response) {
                loadingDialog.dismissDialog();
                // The server call switches the favourite state, so on success the local flag is
                // flipped and not read from the response. It only matches the server if the page
                // details set it first.
                isCollection = !isCollection;
                ToastUtils.showToast(context, isCollection ? "收藏成功" : "取消收藏");
                informationDetailsener.showIsCollection(isCollection);
            }


            @Override
            public void loadFailure(String ex) {
                loadingDialog.dismissDialog();
                // On failure the flag stays as it was and the server's message is shown.
                ToastUtils.showToast(context, ex);
            }
        });
    }

    private int getTextWidth(TextView textView) {
        int padding = textView.getPaddingLeft() + textView.getPaddingRight();
        return context.getResources().getDisplayMetrics().widthPixels - padding;
    }
}
