/*
 * Backs a favourites list screen: it builds the list adapter, loads the current user's favourite
 * items, and opens details, author pages or the image pager from taps. It also runs a multi-select
 * delete that removes the chosen items locally and then sends their ids to the server. Selection
 * state lives in mapIprid, keyed by adapter position with the item's fp_id as the value; child
 * taps on the select icon, setOnSelectAll and setSelectDele all read or change it. getLoveAdapter
 * must be called before getLoveData, whose success callback adds rows without a null check; until
 * then the selection methods do nothing. Every request shares one parameter map, which is cleared
 * before it is refilled.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.adapter.MeadiaLovewAdapter;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.bean.MeaiaInfoListBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.selfmedia.listener.MeadiaLovewListener;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeadiaLovewListPer implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    private MeadiaLovewAdapter meadiaLovewAdapter;
    private final Map<String, Object> map;
    private MeadiaLovewListener meadiaLovewListener;
    /**
     * Selected rows, mapping each adapter position to that row's fp_id. Positions become stale
     * when rows shift, which is why setSelectDele removes rows from the highest position down.
     */
    private HashMap<Integer, String> mapIprid = new HashMap<>();

    public MeadiaLovewListPer(Context context, MeadiaLovewListener meadiaLovewListener) {
        this.context = context;
        this.meadiaLovewListener = meadiaLovewListener;
        this.map = new HashMap<>();

    }

    /**
     * Creates a fresh, empty adapter on each call and registers this object for row and child
     * clicks. A second call replaces the adapter that the selection and loading methods act on.
     */
    public MeadiaLovewAdapter getLoveAdapter() {
        ArrayList<MediaItem> mediaDataItems = new ArrayList<>();
        this.meadiaLovewAdapter = new MeadiaLovewAdapter(mediaDataItems);
        this.meadiaLovewAdapter.setOnItemClickListener(this);
        this.meadiaLovewAdapter.setOnItemChildClickListener(this);
        return this.meadiaLovewAdapter;
    }

    /**
     * Same routing as a plain row tap elsewhere: types "0", "2" and "3" open
     * InformationDetailsActivity, and other types, including "1", start nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem media = (MediaItem) adapter.getItem(position);
        if (media.fp_ait_type.equals("0") || media.fp_ait_type.equals("3")) {
            String id = media.fp_id;
            String type = media.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else if (media.fp_ait_type.equals("2")) {
            String id = media.fp_id;
            String type = media.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }

    }

    /**
     * Besides the avatar, media and thumbnail routing (pager at index 0 to 2 for type 1, details
     * for types 0 and 3), this handler also toggles the row's delete selection on the select icon.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem item = (MediaItem) adapter.getItem(position);
        int itemType = item.getFp_ait_type();

        switch (view.getId()) {
            case R.id.img_fienhone:
                Intent intent2 = new Intent(context, MediaPersonalCenterActivity.class);
                intent2.putExtra("id", item.ipr_id);
                intent2.putExtra("name", item.ipr_name);
                context.startActivity(intent2);
                break;
            case R.id.iv_media:
                String id = item.fp_id;
                Intent intent = new Intent(context, InformationDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", String.valueOf(itemType));
                context.startActivity(intent);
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
            case R.id.iv_selected:
                ImageView imageView = (ImageView) view;
                String iprid = item.fp_id;
                // Map.put returns the previous value, so one call both records the selection and
                // reveals whether the row was already selected. With no previous id the row is
                // newly selected and gets the checked icon. With an existing id the tap deselects
                // it, so the entry is removed again and the unchecked icon is shown.
                if (TextUtils.isEmpty(mapIprid.put(position, iprid))) {

                    imageView.setImageResource(R.drawable.button_i_01);
                } else {
                    mapIprid.remove(position);
                    imageView.setImageResource(R.drawable.unchec);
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
     * 切换删除选择模式
     */
    public void getOnDelete(boolean isDelete) {
        // Only the adapter's mode flag and a redraw change here; mapIprid keeps any earlier
        // selection.
        if (meadiaLovewAdapter != null) {
            this.meadiaLovewAdapter.setIsToSelect(isDelete);
            this.meadiaLovewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击全选
     */
    public void setOnSelectAll() {
        // The adapter toggles its own all-selected flag, and the map is then rebuilt to match it:
        // every position when the flag is now set, empty when the flag was cleared. With three
        // rows holding ids a, b and c, selecting all gives {0:a, 1:b, 2:c}.
        if (meadiaLovewAdapter != null) {
            this.meadiaLovewAdapter.setSelectAll();
            mapIprid.clear();
            if (this.meadiaLovewAdapter.getisAllToSelect()) {
                for (int i = 0; i < this.meadiaLovewAdapter.getData().size(); i++) {
                    mapIprid.put(i, this.meadiaLovewAdapter.getItem(i).fp_id);
                }
            }
            this.meadiaLovewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否已全选
     */
    public boolean getSlectAll() {
        if (meadiaLovewAdapter != null) {
            // Returns false while no adapter exists yet.
            return this.meadiaLovewAdapter.getisAllToSelect();
        }
        return false;
    }

    /**
     * 点击删除
     */
    public void setSelectDele() {
        if (meadiaLovewAdapter != null) {
            this.meadiaLovewAdapter.setSelectDele();
            this.meadiaLovewAdapter.notifyDataSetChanged();
            String iprids = "";

            // Positions are visited from highest to lowest so that removing a row does not shift
            // the positions still to be removed. With {1:x, 3:y}, row 3 goes first, then row 1,
            // and the ids are sent as "y,x". Ascending order would remove row 1 first and move y's
            // row to position 2.
            for (int i : new java.util.TreeSet<>(mapIprid.keySet()).descendingSet()) {
                String iprid = mapIprid.get(i);
                if (TextUtils.isEmpty(iprids)) {
                    iprids = iprid;
                } else {
                    iprids = iprids + "," + iprid;
                }
                meadiaLovewAdapter.remove(i);
            }
            mapIprid.clear();
            // The server request goes out after the rows are already gone locally. On failure only
            // a toast appears, and the rows are not restored.
            cancelVattention(iprids);
        }

    }

    /**
     * type here is the thumbnail index (0 to 2), passed on as the pager's starting position.
     */
    private void jumpImagLists(MediaItem item, int type) {

        getInfoData(type, item);

    }

    /**
     * 取消关注
     */
    public void cancelVattention(String ids) {
        // ids is the comma-separated list of fp_id values built by setSelectDele, sent under the
        // fp_id key.
        map.clear();
        map.put("usr_id", UserCenter.getCcr_id());
        map.put("fp_id", ids);
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.favInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String msg) {
                ToastUtils.showToast(context, "删除成功");

            }

            @Override
            public void loadFailure(String reason) {
                ToastUtils.showToast(context, reason);

            }

        });
    }

    /**
     * 获取关注列表
     */
    public void getLoveData(boolean isAdd) {

        // Cleared first so that selection or detail keys from earlier requests are not sent with
        // the list request.
        map.clear();
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.favInfolist", new LogRequestListener() {
            @Override
            public void loadSuccess(String msg) {

                MeaiaInfoListBean meaiaInfoListBean = ParseUtil.getIns().parseFromJson(msg, MeaiaInfoListBean.class);
                if (meaiaInfoListBean != null && meaiaInfoListBean.item != null) {
                    ArrayList<MediaItem> mediaItems = meaiaInfoListBean.item;
                    // Every loaded row is flagged concernedAbout, since each one comes from the
                    // favourites list.
                    for (int i = 0; i < mediaItems.size(); i++) {
                        mediaItems.get(i).concernedAbout = true;
                    }
                    // addData appends to the existing rows instead of replacing them, so each call
                    // adds the server's list after whatever is already shown.
                    meadiaLovewAdapter.addData(mediaItems);
                }
            }

            @Override
            public void loadFailure(String reason) {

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
                // order, so image i pairs with caption i. A failed parse opens nothing, and a
                // failed request only shows a toast.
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
