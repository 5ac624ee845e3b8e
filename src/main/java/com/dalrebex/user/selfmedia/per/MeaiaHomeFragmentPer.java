/*
 * Feeds a media list adapter with pages from one of three list requests and turns taps on its
 * rows, images and ads into activity launches. getInfoAdapter builds the adapter and registers
 * this object for its item, child and ad callbacks. setInforType must come before getInfoListData,
 * which branches on inforType to pick the request. Every request shares the page counter and one
 * parameter map. A refresh replaces the list, a load-more appends, and the listener is told
 * whether more rows remain; after some refreshes a carousel ad row is put at position 0.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AdvertisingActivity;
import com.dalrebex.user.activity.GoodDetailActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.commodity.ui.StoreDetailsNewActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.CommentConfig;
import com.dalrebex.user.selfmedia.adapter.MediaHomeListAdapter;
import com.dalrebex.user.selfmedia.bean.MeaiaAdBean;
import com.dalrebex.user.selfmedia.bean.MeaiaAdItemBean;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.bean.MeaiaInfoListBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.selfmedia.kag.MediaTypeStatus;
import com.dalrebex.user.selfmedia.listener.MeaiaHomeFragmentListener;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the adapter's click and media callback, so all navigation from the list starts here.
 */
public class MeaiaHomeFragmentPer implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MediaHomeListAdapter.OnMediaCallback {


    private MeaiaHomeFragmentListener meaiaHomeFragmentListener;
    private MediaHomeListAdapter mediaHomeListAdapter;
    /**
     * Holds the last requested page, starting at 1. A refresh resets it to 1, a load-more raises
     * it before the request, and a failed load-more lowers it again so the same page is asked for
     * on retry.
     */
    private int page;
    /**
     * This single map is reused by every request. Each request clears and refills it before
     * sending, so the parameters of one call never carry over into the next.
     */
    private final Map<String, Object> map;
    private String inforType;
    /**
     * When non-empty, getShowData filters by ipr_id instead of fp_inf_type, marks rows as followed
     * and skips the ad request.
     */
    private String id;
    private Context context;

    public MeaiaHomeFragmentPer(Context context, MeaiaHomeFragmentListener meaiaHomeFragmentListener) {
        this.context = context;
        this.meaiaHomeFragmentListener = meaiaHomeFragmentListener;
        map = new HashMap<>();

    }

    /**
     * Must be called before getInfoListData, because that method compares inforType without a null
     * check.
     */
    public void setInforType(String inforType, String id) {
        this.inforType = inforType;
        this.id = id;
    }

    /**
     * Each call makes a new empty adapter and replaces the field, so later responses only update
     * the most recent adapter. It must be called before any list request returns, because the
     * success handlers use the field directly.
     */
    public MediaHomeListAdapter getInfoAdapter() {
        ArrayList<MediaItem> list = new ArrayList<>();
        mediaHomeListAdapter = new MediaHomeListAdapter(context, list);
        mediaHomeListAdapter.setOnItemClickListener(this);
        mediaHomeListAdapter.setOnItemChildClickListener(this);
        mediaHomeListAdapter.setOnMediaCallback(this);
        return mediaHomeListAdapter;
    }


    /**
     * Branches on the string form of fp_ait_type. "0" and "2" open the detail screen with the id
     * and type. "3" opens a web view with the origin URL and the title. Any other value, such as
     * "1", does nothing on a row tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MediaItem mediaItem = (MediaItem) baseQuickAdapter.getItem(i);
        if (mediaItem.fp_ait_type.equals("0")) {
            String fp_id = mediaItem.fp_id;
            String fp_ait_type = mediaItem.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", fp_id);
            intent.putExtra("type", fp_ait_type);
            context.startActivity(intent);
        } else if (mediaItem.fp_ait_type.equals("3")) {
            Intent intent = new Intent(context, ShowActivity.class);
            intent.putExtra("url", mediaItem.fp_origin_url);
            //标题
            intent.putExtra("data", mediaItem.fp_title);
            context.startActivity(intent);
        } else if (mediaItem.fp_ait_type.equals("2")) {
            String fp_id = mediaItem.fp_id;
            String fp_ait_type = mediaItem.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", fp_id);
            intent.putExtra("type", fp_ait_type);
            context.startActivity(intent);
        }
    }


    /**
     * Uses the int form of the type. For the three grid images, type 1 opens the image pager at
     * that cell's index (0, 1 or 2), types 0 and 3 open the detail screen, and other types do
     * nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MediaItem mediaItem = (MediaItem) baseQuickAdapter.getItem(i);
        int fp_ait_type = mediaItem.getFp_ait_type();
        switch (view.getId()) {
            case R.id.iv_nulti_one://九宫格第一张
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaItem, 0);
                } else if (fp_ait_type == 0 || fp_ait_type == 3) {
                    jumpMeaid(mediaItem.fp_id, fp_ait_type + "");
                }
                break;
            case R.id.iv_nulti_two:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaItem, 1);
                } else if (fp_ait_type == 0 || fp_ait_type == 3) {
                    jumpMeaid(mediaItem.fp_id, fp_ait_type + "");
                }
                break;
            case R.id.iv_nulti_three:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaItem, 2);
                } else if (fp_ait_type == 0 || fp_ait_type == 3) {
                    jumpMeaid(mediaItem.fp_id, fp_ait_type + "");
                }
                break;
            // The media view always opens the detail screen, whatever the type.
            case R.id.iv_media:
                String fp_id = mediaItem.fp_id;
                Intent intent = new Intent(context, InformationDetailsActivity.class);
                intent.putExtra("id", fp_id);
                intent.putExtra("type", fp_ait_type + "");
                context.startActivity(intent);
                break;
            // Reuses the intent variable declared in the previous case, which is in scope across
            // the whole switch.
            case R.id.img_fienhone:
                intent = new Intent(context, MediaPersonalCenterActivity.class);
                intent.putExtra("id", mediaItem.ipr_id);
                intent.putExtra("name", mediaItem.ipr_name);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * adr_way picks the target, and the comparison is case-sensitive, so "SHOP" must be upper case
     * while the others are lower case. A value that matches none leaves the intent null, and
     * nothing starts.
     */
    @Override
    public void onAdJump(MeaiaAdItemBean meaiaAdItemBean) {
        if (meaiaAdItemBean == null) return;
        String adr_way = meaiaAdItemBean.adr_way;
        Intent intent = null;
        if (adr_way.equals("url")) {
            intent = new Intent(context, ShowActivity.class);
            Map<String, String> parameterBody = new HashMap<>();
            // Adds "?" to the ad URL and passes an empty parameter map to build the web view
            // address.
            String webWeiwUrl = StringUtil.setWebWeiwUrl(meaiaAdItemBean.adr_url + "?", parameterBody);
            intent.putExtra("url", webWeiwUrl);
        } else if (adr_way.equals("content")) {
            intent = new Intent(context, AdvertisingActivity.class);
            intent.putExtra("data", meaiaAdItemBean.getAdr_desc());
            intent.putExtra("type", "content");
            intent.putExtra("time", meaiaAdItemBean.adr_create_time);
        } else if (adr_way.equals("detail")) {
            //详情
            intent = new Intent(context, GoodDetailActivity.class);
            // The goods detail screen gets a bean with only sim_id set; the other fields are empty
            // strings.
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setSim_desc_content("");
            goodsBean.setDsp_id("");
            goodsBean.setSim_name("");
            goodsBean.setSim_photo("");
            goodsBean.setSim_id(meaiaAdItemBean.adr_product_id);
            intent.putExtra("data", goodsBean);
        } else if (adr_way.equals("SHOP")) {
            intent = new Intent(context, StoreDetailsNewActivity.class);
            intent.putExtra("dsp_id", meaiaAdItemBean.adr_shop_id);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private void jumpMeaid(String id, String type) {
        Intent intent = new Intent(context, InformationDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * The pager opens only after the detail request succeeds, since the image URLs come from that
     * response.
     */
    private void jumpImagLists(MediaItem mediaItem, int index) {
        getInfoData(index, mediaItem);
    }

    /**
     * 获取数据
     */
    public void getInfoListData(boolean isDrow) {
        // INFOR_ATTENTION and INFOR_RECOMMEND are turned into strings before comparing; ALL_VIDEO
        // is compared as it stands. "101" asks for type "0". "102" and any other value pass an
        // empty type, which getShowData leaves out, so those lists are not filtered by type.
        if (inforType.equals(MediaTypeStatus.INFOR_ATTENTION + "")) {
            getInfoAttention(isDrow);
        } else if (inforType.equals(MediaTypeStatus.INFOR_RECOMMEND + "")) {//推荐
            getInfoRecommend(isDrow);
        } else if (inforType.equals(MediaTypeStatus.ALL_VIDEO)) {
            getShowData(isDrow, 2 + "");//视频
        } else if (inforType.equals("101")) {
            getShowData(isDrow, 0 + "");//文章
        } else if (inforType.equals("102")) {
            getShowData(isDrow, "" + "");//所有
        } else {
            getShowData(isDrow, "" + "");//所有
        }
    }

    /**
     * 获取广告
     */
    private void getMeaiaAd(String inforType) {
        // Clears the shared map, so it should not run while another request in this class still
        // needs its parameters.
        map.clear();
        map.put("type_id", inforType);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.advert", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                MeaiaAdBean meaiaAdBean = ParseUtil.getIns().parseFromJson(data, MeaiaAdBean.class);
                // Shows no ad row unless the response holds at least one ad item.
                if (meaiaAdBean == null || meaiaAdBean.item == null || meaiaAdBean.item.size() <= 0) {
                    return;
                }
                MediaItem mediaItem = new MediaItem(MediaItem.CAROUSEL_AD);
                mediaItem.meaiaAdBean = meaiaAdBean;
                if (mediaHomeListAdapter == null) return;
                // Places the ad above the rows just loaded by the refresh, then scrolls the list
                // back to the top.
                mediaHomeListAdapter.addData(0, mediaItem);
                meaiaHomeFragmentListener.reScrollTop(0);
            }

            // A failed ad request is ignored; the list stays as loaded.
            @Override
            public void loadFailure(String err) {

            }
        });
    }

    /**
     * Only ever turns the empty background on; nothing here hides it again when rows arrive.
     */
    private void showDataBg() {
        if (mediaHomeListAdapter == null) return;
        if (mediaHomeListAdapter.getItemCount() <= 0) {
            meaiaHomeFragmentListener.shwNoDataBg(true);
        }
    }

    /**
     * Counts rows that carry no ad bean, so the carousel row does not count against the server
     * total. Example: an ad row plus 20 feed rows gives 20.
     */
    private int feedRowCount() {
        int count = 0;
        for (MediaItem mediaItem : mediaHomeListAdapter.getData()) {
            if (mediaItem.meaiaAdBean == null) count++;
        }
        return count;
    }

    /**
     * 获取视频，文章，全部
     */
    private void getShowData(boolean isDrow, String type) {
        // Example: a refresh asks for page 1, and two load-mores ask for 2 and 3. If page 3 fails,
        // page drops back to 2, so the next load-more asks for 3 again.
        if (!isDrow) {
            page++;
        } else {
            page = 1;
        }
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("page", page);
        map.put("limit", "10");
        map.put("fp_stt", 2 + "");
        // Uses the ipr_id filter when id is set; otherwise it filters by category with
        // fp_inf_type.
        if (!TextUtils.isEmpty(id)) {
            map.put("ipr_id", id);
        } else {
            map.put("fp_inf_type", inforType);
        }
        // An empty type leaves fp_ait_type out of the request.
        if (!TextUtils.isEmpty(type)) {
            map.put("fp_ait_type", type);
        }
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infoList", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                MeaiaInfoListBean modelInfoListBean = ParseUtil.getIns().parseFromJson(data, MeaiaInfoListBean.class);
                // When the parse fails or returns no items, the feed is marked as finished and
                // page is not rolled back.
                if (modelInfoListBean == null || modelInfoListBean.item == null) {
                    meaiaHomeFragmentListener.nothingLeft();
                    showDataBg();
                    return;
                }
                ArrayList<MediaItem> item = modelInfoListBean.item;
                // Rows loaded for a given id are all marked as followed.
                if (!TextUtils.isEmpty(id)) {
                    for (int i = 0; i < item.size(); i++) {
                        item.get(i).concernedAbout = true;
                    }
                }
                if (isDrow) {
                    mediaHomeListAdapter.setNewData(item);
                    meaiaHomeFragmentListener.dropDown();
                    // Asks for an ad only on a category list, with no id and a non-empty
                    // inforType.
                    if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(inforType)) {
                        getMeaiaAd(inforType);
                    }
                } else {
                    mediaHomeListAdapter.addData(item);
                    // The data also holds the ad row inserted at position 0 after a refresh; it is
                    // not counted as a feed row.
                    meaiaHomeFragmentListener.pullUpOk(feedRowCount() < modelInfoListBean.count ? true : false);
                }

                // Example: with count 25 and limit 10, pages bring 10, 20 and then 25 rows, and
                // the third one triggers nothingLeft. An empty page also ends paging, even when
                // the count is not reached.
                if (feedRowCount() >= modelInfoListBean.count || item.size() == 0) {
                    meaiaHomeFragmentListener.nothingLeft();
                }
                showDataBg();
            }

            @Override
            public void loadFailure(String err) {
                // Only a load-more rolls page back; a refresh keeps page at 1.
                if (!isDrow) {
                    page--;
                }
                showDataBg();
                ToastUtils.showToast(context, err);
            }
        });
    }


    /**
     * 获取推荐
     */
    private void getInfoRecommend(boolean isDrow) {
        // Uses the same paging rules as getShowData. It also sends the selected city and location,
        // and adds user_id only when logged in.
        if (!isDrow) {
            page++;
        } else {
            page = 1;
        }
        map.clear();
        map.put("add_id", UserCenter.getSelectCityId());
        map.put("lat", UserCenter.getLatitude());
        map.put("lot", UserCenter.getLongitude());
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("fp_stt", 2 + "");
        map.put("page", page);
        map.put("limit", "10");
        if (UserCenter.isLogin())
            map.put("user_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.recommendInfoList", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                MeaiaInfoListBean modelInfoListBean = ParseUtil.getIns().parseFromJson(data, MeaiaInfoListBean.class);
                if (modelInfoListBean == null || modelInfoListBean.item == null) {
                    meaiaHomeFragmentListener.nothingLeft();
                    showDataBg();
                    return;
                }
                ArrayList<MediaItem> item = modelInfoListBean.item;
                if (isDrow) {
                    mediaHomeListAdapter.setNewData(item);
                    meaiaHomeFragmentListener.dropDown();
                    // Asks for the ad with an empty type_id.
                    getMeaiaAd("");//广告
                } else {
                    mediaHomeListAdapter.addData(item);
                    // Uses feedRowCount because the refresh may have put an ad row at position 0.
                    meaiaHomeFragmentListener.pullUpOk(feedRowCount() < modelInfoListBean.count ? true : false);
                }
                if (feedRowCount() >= modelInfoListBean.count || item.size() == 0) {
                    meaiaHomeFragmentListener.nothingLeft();
                }
                showDataBg();
            }

            @Override
            public void loadFailure(String err) {
                if (!isDrow) {
                    page--;
                }
                showDataBg();
                ToastUtils.showToast(context, err);
            }
        });
    }

    /**
     * 获取关注
     */
    private void getInfoAttention(boolean isDrow) {
        // Followed feed: every row is marked as followed, and no ad is requested.
        if (!isDrow) {
            page++;
        } else {
            page = 1;
        }
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        map.put("page", page);
        map.put("limit", "10");
        map.put("fp_stt", 2 + "");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.favInfoList", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                MeaiaInfoListBean modelInfoListBean = ParseUtil.getIns().parseFromJson(data, MeaiaInfoListBean.class);
                if (modelInfoListBean == null || modelInfoListBean.item == null) {
                    meaiaHomeFragmentListener.nothingLeft();
                    showDataBg();
                    return;
                }
                ArrayList<MediaItem> item = modelInfoListBean.item;
                for (int i = 0; i < item.size(); i++) {
                    item.get(i).concernedAbout = true;
                }
                if (isDrow) {
                    mediaHomeListAdapter.setNewData(item);
                    meaiaHomeFragmentListener.dropDown();
                } else {
                    mediaHomeListAdapter.addData(item);
                    // Compares the adapter's full size with the total, since this path adds no ad
                    // row after a refresh.
                    meaiaHomeFragmentListener.pullUpOk(mediaHomeListAdapter.getData().size() < modelInfoListBean.count ? true : false);
                }
                if (mediaHomeListAdapter.getData().size() >= modelInfoListBean.count || item.size() == 0) {
                    meaiaHomeFragmentListener.nothingLeft();
                }
                showDataBg();
            }

            @Override
            public void loadFailure(String err) {
                if (!isDrow) {
                    page--;
                }
                showDataBg();
                ToastUtils.showToast(context, err);
            }
        });
    }

    /**
     * 获取单条数据
     */
    public void getInfoData(int index, MediaItem mediaItem) {
        // Does nothing for a null item. Otherwise it asks for the item's detail and opens the
        // image pager only on success.
        if (mediaItem == null) return;
        map.clear();
        map.put("fp_id", mediaItem.fp_id);
        map.put("fp_ait_type", mediaItem.fp_ait_type);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infodetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String data) {
                MeaiaDataBean dataBean = ParseUtil.getIns().parseFromJson(data, MeaiaDataBean.class);
                if (dataBean == null || dataBean.item == null) return;
                ArrayList<MeaiaDataBean.MeaiaDataItemBean> itemBeans = dataBean.item;
                ArrayList<String> urllist = new ArrayList<>();
                ArrayList<String> picNames = new ArrayList<>();
                // Builds the URL and name lists in the response's order, so each position in one
                // matches the same position in the other, and index picks the first picture shown.
                for (int i = 0; i < itemBeans.size(); i++) {
                    MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = itemBeans.get(i);
                    urllist.add(meaiaDataItemBean.ip_pic);
                    picNames.add(meaiaDataItemBean.ip_pic_name);
                }
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urllist);
                intent.putExtra("image_index", index);
                intent.putExtra("data", picNames);
                context.startActivity(intent);
            }

            @Override
            public void loadFailure(String err) {
                // On failure the error text is shown and no pager opens.
                ToastUtils.showToast(context, err);
            }
        });
    }

    //添加回复
    @Override
    public void onSecondaryComment(CommentConfig commentConfig) {

    }
}
