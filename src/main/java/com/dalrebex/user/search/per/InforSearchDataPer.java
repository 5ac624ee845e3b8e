/*
 * Runs keyword search over information posts and routes taps on the results to detail, author,
 * video and image-viewer screens. getSearchDataAdapter has to be called first, because it creates
 * the adapter that the search success callback later fills. Both network requests clear and refill
 * one shared parameter map, and results arrive through LogRequestListener callbacks. Search
 * results have concernedAbout set before they reach the adapter. A tapped thumbnail triggers a
 * fresh detail request, and the pager opens only when that request succeeds.
 */
package com.dalrebex.user.search.per;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.adapter.MeadiaLovewAdapter;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.bean.MeaiaInfoListBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.selfmedia.ui.MediaVideoActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InforSearchDataPer  implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Context context;
    private MeadiaLovewAdapter mediaHomeListAdapter;
    /**
     * Reused by every request; each request clears it before adding its own parameters.
     */
    private final Map<String, Object> map;
    /**
     * Shown only around the search request; the image-detail request runs without it.
     */
    private final LoadingDialog loadingDialog;

    public InforSearchDataPer(Context context) {
        this.context = context;
        map=new HashMap<>();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Builds a fresh empty adapter and registers this object for row and child taps; each call
     * replaces the adapter that searchDataShow writes to, so the caller must attach the returned
     * one.
     */
    public MeadiaLovewAdapter getSearchDataAdapter() {
        ArrayList<MediaItem> objects = new ArrayList<>();
        mediaHomeListAdapter = new MeadiaLovewAdapter(objects);
        mediaHomeListAdapter.setOnItemClickListener(this);
        mediaHomeListAdapter.setOnItemChildClickListener(this);
        return mediaHomeListAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem item = (MediaItem) adapter.getItem(position);
        if (item.fp_ait_type.equals("0") || item.fp_ait_type.equals("3")) {
            String fpId = item.fp_id;
            String type = item.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", fpId);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else if (item.fp_ait_type.equals("2")) {
            String fpId = item.fp_id;
            String type = item.fp_ait_type;
            Intent intent = new Intent(context, InformationDetailsActivity.class);
            intent.putExtra("id", fpId);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MediaItem item = (MediaItem) adapter.getItem(position);
        switch (view.getId()){
            case R.id.iv_nulti_one:
                //多图数据跳转
                jumpImagLists(item,0);
                break;
            case R.id.iv_nulti_two:
                //多图数据跳转
                jumpImagLists(item,1);
                break;
            case R.id.iv_nulti_three:
                //多图数据跳转
                jumpImagLists(item,2);
                break;
            case R.id.img_fienhone:

                Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
                intent.putExtra("id", item.ipr_id);
                intent.putExtra("name", item.ipr_name);
                context.startActivity(intent);
                break;
            case R.id.iv_media:
                Intent jumVideo = new Intent(context, MediaVideoActivity.class);
                jumVideo.putExtra("url", item.iv_video_path);
                jumVideo.putExtra("title", item.fp_title);
                jumVideo.putExtra("data", item.iv_desc);
                context.startActivity(jumVideo);
                break;
        }
    }
    /**
     * Only delegates; the picture list is fetched again rather than taken from the item.
     */
    private void jumpImagLists(MediaItem item,int position) {
        getInfoData(position,item);
    }

    /**
     * Fetches the post's full picture list, then opens ImagePagerActivity at the given index. A
     * null item returns without a request. user_id and ccr_id both carry the same UserCenter
     * value.
     */
    public void getInfoData(int position, MediaItem item) {
        if (item==null){
            return;
        }
        map.clear();
        map.put("fp_id",item.fp_id);
        map.put("fp_ait_type",item.fp_ait_type);
        map.put("user_id", UserCenter.getCcr_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infodetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                MeaiaDataBean meaiaDataBean = ParseUtil.getIns().parseFromJson(json, MeaiaDataBean.class);
                // If parsing yields null or item is missing, nothing opens and no message is
                // shown.
                if (meaiaDataBean != null) {
                    if (meaiaDataBean.item != null) {
                        ArrayList<MeaiaDataBean.MeaiaDataItemBean> item = meaiaDataBean.item;
                        // The two lists run in parallel: the URL at index i pairs with the
                        // picture name at index i, so the third picture and its caption are both at
                        // index 2.
                        ArrayList<String> stringArrayListExtra = new ArrayList<>();
                        ArrayList<String> imagStre = new ArrayList<>();
                        // Example: a post with three pictures gives two lists of size three, and a
                        // tap on the second thumbnail passes position 1, so the pager starts on
                        // the second picture.
                        for (int i = 0; i < item.size(); i++) {
                            MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = item.get(i);
                            stringArrayListExtra.add(meaiaDataItemBean.ip_pic);
                            imagStre.add(meaiaDataItemBean.ip_pic_name);
                        }
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("image_urls",stringArrayListExtra ); // 图片url集合
                        intent.putExtra("image_index", position);
                        intent.putExtra("data", imagStre);
                        context.startActivity(intent);
                    }

                }
            }

            @Override
            public void loadFailure(String string) {
                // The failure text from the request is shown as a toast.
                ToastUtils.showToast(context,string);
            }
        });
    }
    /**
     * Null or empty text shows a toast and sends nothing. Otherwise the loading dialog is shown
     * and the keywords are posted; both callbacks dismiss the dialog.
     */
    public void searchDataShow(String textSearch) {
        if (TextUtils.isEmpty(textSearch)){
            ToastUtils.showToast(context,"搜索的内容不能为空");
            return;
        }
        map.clear();
        map.put("keywords",textSearch);
        loadingDialog.showDialog();
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.searchInfo", new LogRequestListener() {
            @Override
            public void loadSuccess(String json) {
                loadingDialog.dismissDialog();
                MeaiaInfoListBean meaiaDataBean = ParseUtil.getIns().parseFromJson(json, MeaiaInfoListBean.class);
                // An empty list counts as no match: the toast appears and the adapter keeps its
                // previous rows.
                if (meaiaDataBean != null && meaiaDataBean.item != null && meaiaDataBean.item.size() > 0) {
                    ArrayList<MediaItem> item = meaiaDataBean.item;
                    // Every result is flagged concernedAbout before display.
                    for (int i = 0; i < item.size(); i++) {
                        item.get(i).concernedAbout = true;
                    }
                    // setNewData replaces the adapter's whole list with these results.
                    mediaHomeListAdapter.setNewData(item);
                } else {
                    ToastUtils.showToast(context,"暂未搜索到该内容");
                }
            }

            @Override
            public void loadFailure(String string) {
                loadingDialog.dismissDialog();
                ToastUtils.showToast(context,string);
            }
        });
    }
}
