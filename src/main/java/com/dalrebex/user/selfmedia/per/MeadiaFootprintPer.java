/*
 * Backs a footprint list screen: it builds the list adapter, fetches the current user's
 * browsing-history list, and turns taps on rows and their child views into activity launches.
 * getFootAdapter must be called before getFootList, because the list request's success callback
 * writes into the adapter without a null check. Requests go through ModelInternet with one shared
 * parameter map that each request clears and refills. List results are reported to the
 * MeadiaFootprintListener through dropDown, nothingLeft and setisBgshow. Image-type items need an
 * extra round trip: getInfoData fetches the item's pictures and captions, and only then opens
 * ImagePagerActivity.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.adapter.MediaHomeListAdapter;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.bean.MeaiaInfoListBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.selfmedia.listener.MeadiaFootprintListener;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeadiaFootprintPer implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    private Context context;
    private MediaHomeListAdapter mediaHomeListAdapter;
    private MeadiaFootprintListener meadiaFootprintListener;
    /**
     * Request parameters shared by getFootList and getInfoData; each one clears the map first, so
     * neither relies on the other's entries.
     */
    private final Map<String, Object> map;
    private int page = 1;
    /**
     * Shown and dismissed only around the list request; the detail request in getInfoData runs
     * without it.
     */
    private final LoadingDialog loadingDialog;

    public MeadiaFootprintPer(Context context, MeadiaFootprintListener meadiaFootprintListener) {
        this.context = context;
        this.meadiaFootprintListener = meadiaFootprintListener;
        this.map = new HashMap<>();
        this.loadingDialog = new LoadingDialog(context);
    }

    /**
     * Creates a fresh, empty adapter on each call and registers this object for row and child
     * clicks. Calling it again replaces the adapter that later list results are written to.
     */
    public MediaHomeListAdapter getFootAdapter() {
        ArrayList<MediaItem> mediaDataItems = new ArrayList<>();
        this.mediaHomeListAdapter = new MediaHomeListAdapter(context, mediaDataItems);
        this.mediaHomeListAdapter.setOnItemClickListener(this);
        this.mediaHomeListAdapter.setOnItemChildClickListener(this);
        return this.mediaHomeListAdapter;
    }

    /**
     * Row taps open InformationDetailsActivity with the item's id and type string for types "0",
     * "2" and "3". Any other type, including "1", starts nothing here. The type is compared as a
     * string, so a null fp_ait_type would throw.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        MediaItem mediaItem = (MediaItem) adapter.getItem(position);
        if (mediaItem.fp_ait_type.equals("0") || mediaItem.fp_ait_type.equals("3")) {
            String id = mediaItem.fp_id;
            String type = mediaItem.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else if (mediaItem.fp_ait_type.equals("2")) {
            String id = mediaItem.fp_id;
            String type = mediaItem.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }

    }

    /**
     * Child taps are dispatched on the tapped view's id. The avatar opens the author's personal
     * center and the media view opens details. Each of the three thumbnails either opens the image
     * pager at index 0, 1 or 2 (type 1) or opens details (types 0 and 3); other types do nothing
     * on a thumbnail.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        MediaItem item = (MediaItem) adapter.getItem(position);
        // Here the type is read as an int through the getter, unlike the string comparison in
        // onItemClick.
        int itemType = item.getFp_ait_type();
        switch (view.getId()) {
            case R.id.img_fienhone:
                Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
                intent.putExtra("id", item.ipr_id);
                intent.putExtra("name", item.ipr_name);
                context.startActivity(intent);
                break;
            case R.id.iv_media:
                String fpId = item.fp_id;
                Intent intent1 = new Intent(context, InformationDetailsActivity.class);
                intent1.putExtra("id", fpId);
                intent1.putExtra("type", String.valueOf(itemType));
                context.startActivity(intent1);
                break;
            case R.id.iv_nulti_one:
                if (itemType == 1) {
                    jumpImagLists(item, 0);
                } else if (itemType == 0 || itemType == 3) {
                    jumpMeaid(item.fp_id, itemType + "");
                }
                break;
            case R.id.iv_nulti_two:
                if (itemType == 1) {
                    jumpImagLists(item, 1);
                } else if (itemType == 0 || itemType == 3) {

                    jumpMeaid(item.fp_id, itemType + "");
                }
                break;
            case R.id.iv_nulti_three:
                if (itemType == 1) {
                    jumpImagLists(item, 2);
                } else if (itemType == 0 || itemType == 3) {

                    jumpMeaid(item.fp_id, itemType + "");
                }

                break;
        }
    }

    private void jumpMeaid(String id, String type) {
        Intent intent = new Intent(context, InformationDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The index becomes the pager's starting image once getInfoData's request succeeds; nothing
     * opens if that request fails.
     */
    private void jumpImagLists(MediaItem item, int index) {
        getInfoData(index, item);
    }

    /**
     * 获取我的足迹
     */
    public void getFootList(String checkTime) {
        // Cleared first so that keys left by an earlier getInfoData call, such as fp_id, are not
        // sent with this list request.
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        // The check-time filter is optional; a null or empty checkTime sends only the user id.
        if (!TextUtils.isEmpty(checkTime)) {
            map.put("ifr_check_time", checkTime);
        }
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.scanInfoList", new LogRequestListener() {
            @Override
            public void loadSuccess(String msg) {

                MeaiaInfoListBean meaiaInfoListBean = ParseUtil.getIns().parseFromJson(msg, MeaiaInfoListBean.class);
                if (meaiaInfoListBean != null && meaiaInfoListBean.item != null) {
                    ArrayList<MediaItem> mediaItems = meaiaInfoListBean.item;
                    // setNewData replaces the whole list instead of appending, so each call shows
                    // only this response's items.
                    mediaHomeListAdapter.setNewData(mediaItems);
                    meadiaFootprintListener.dropDown();
                    // The list counts as exhausted when the adapter holds at least the server's
                    // total count, or when the page came back empty. For example, a count of 20
                    // with 20 rows shown triggers nothingLeft, while 12 of 20 does not.
                    if (mediaHomeListAdapter.getItemCount() >= meaiaInfoListBean.count || mediaItems.size() == 0) {
                        meadiaFootprintListener.nothingLeft();
                    }
                } else {
                    // A null parse result or a missing item list is also treated as nothing more
                    // to load.
                    meadiaFootprintListener.nothingLeft();
                }
                // Receives the current row count, which is 0 after an empty response.
                meadiaFootprintListener.setisBgshow(mediaHomeListAdapter.getItemCount());
                loadingDialog.dismissDialog();
            }

            @Override
            public void loadFailure(String reason) {
                // On failure the dialog is dismissed and the reason is shown. The listener is not
                // notified and the list keeps its previous data.
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context, reason);
            }

        });
    }

    /**
     * 获取列表详情
     */
    public void getInfoData(final int position, MediaItem dataItemBeen) {
        // A null item returns at once, without any request.
        if (dataItemBeen == null) {
            return;
        }
        map.clear();
        map.put("fp_id", dataItemBeen.fp_id);
        map.put("fp_ait_type", dataItemBeen.fp_ait_type);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infodetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String msg) {

                MeaiaDataBean meaiaDataBean = ParseUtil.getIns().parseFromJson(msg, MeaiaDataBean.class);
                // Pictures and captions are collected into two parallel lists in the server's
                // order, so image i pairs with caption i. A failed parse opens nothing.
                if (meaiaDataBean != null && meaiaDataBean.item != null) {
                    ArrayList<MeaiaDataBean.MeaiaDataItemBean> item = meaiaDataBean.item;

                    ArrayList<String> imageData = new ArrayList<>();
                    ArrayList<String> textData = new ArrayList<>();
                    for (int i = 0; i < item.size(); i++) {
                        MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = item.get(i);
                        imageData.add(meaiaDataItemBean.ip_pic);
                        textData.add(meaiaDataItemBean.ipr_desc);
                    }
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("image_urls", imageData);
                    // position is the tapped thumbnail index (0 to 2), used as the pager's
                    // starting page.
                    intent.putExtra("image_index", position);
                    intent.putExtra("data", textData);
                    context.startActivity(intent);

                }
            }

            @Override
            public void loadFailure(String reason) {
                ToastUtils.showToast(context, reason);
            }

        });

    }

}
