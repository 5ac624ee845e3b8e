/*
 * Shows the current user's comment history as a paged list and routes taps on an entry to a
 * details screen or an image pager. getCommAdapter must be called before getCommList, because
 * paging reads the adapter's current size. Load results reach the screen through MeaiaCommListener
 * callbacks: dropDown, pullUpOk and nothingLeft. Both network requests reuse one parameter map,
 * which is cleared and refilled before each call. Entries of type "1" first fetch their image
 * details, then open ImagePagerActivity.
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
import com.dalrebex.user.selfmedia.adapter.MeaiaCommListAdapter;
import com.dalrebex.user.selfmedia.bean.InfoCommListBean;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;
import com.dalrebex.user.selfmedia.listener.MeaiaCommListener;
import com.dalrebex.user.selfmedia.ui.InformationDetailsActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表
 */
public class MeaiaCommListPer implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Null until getCommAdapter runs; getCommList and the load callbacks all use this field.
     */
    private MeaiaCommListAdapter commAdapter;
    private Context context;
    private MeaiaCommListener meaiaCommListener;
    /**
     * Shared by getCommList and getInfoData; each call clears it, so no keys carry over from the
     * previous request.
     */
    private final Map<String, Object> map;

    public MeaiaCommListPer(Context context, MeaiaCommListener meaiaCommListener) {
        this.context=context;
        this.meaiaCommListener=meaiaCommListener;
        map = new HashMap<>();
    }
    /**
     * 创建评论列表适配器
     */
    public MeaiaCommListAdapter getCommAdapter() {
        ArrayList<InfoCommListBean.InfoCommItemBean> temp = new ArrayList<>();
        // Each call builds a fresh empty adapter and replaces the stored one, so later loads fill
        // only the most recently returned adapter.
        commAdapter = new MeaiaCommListAdapter(R.layout.item_meaia_comming, temp);
        commAdapter.setOnItemClickListener(this);
        commAdapter.setOnItemChildClickListener(this);
        return commAdapter;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the lin_rip child view are handled; any other id does nothing.
        switch (view.getId()){
            case R.id.lin_rip:
                InfoCommListBean.InfoCommItemBean item = (InfoCommListBean.InfoCommItemBean)adapter.getItem(position);
                String iv_type = item.fp_ait_type;
                String fp_id = item.fp_id;
                // Entries missing a type or an id are ignored silently.
                if(TextUtils.isEmpty(iv_type)||TextUtils.isEmpty(fp_id)){
                    return;
                }
                // Types "0" and "3" open the details screen, passing the entry's id and type as
                // extras.
                if(iv_type.equals("0")||iv_type.equals("3")){
                    iv_type = item.fp_ait_type;
                    Intent intent = new Intent(context,InformationDetailsActivity.class);
                    intent.putExtra("id",fp_id);
                    intent.putExtra("type",iv_type);
                    context.startActivity(intent);
                    return;
                }
                // Type "1" fetches the entry's images and opens the pager at the first image,
                // index 0.
                if(iv_type.equals("1")){
                    getInfoData(0,fp_id,iv_type);
                    return;
                }
                if(iv_type.equals("2")){
                    Intent intent = new Intent(context,InformationDetailsActivity.class);
                    intent.putExtra("id",fp_id);
                    intent.putExtra("type",iv_type);
                    context.startActivity(intent);
                    return;
                }
                if(iv_type.equals("2")&&!TextUtils.isEmpty(item.iv_video_path)){
                    Intent intent = new Intent(context,InformationDetailsActivity.class);
                    intent.putExtra("id",fp_id);
                    intent.putExtra("type",iv_type);
                    context.startActivity(intent);
                }
                break;
        }
    }
    /**
     * 获取评论数据
     */
    public void getCommList(final boolean isDropDown) {
        map.clear();
        map.put("ccr_id",UserCenter.getCcr_id());
        // A pull-down refresh always asks for page 1. Otherwise the page follows from the rows
        // already loaded, at 10 per page: 25 rows loaded gives 25 / 10 + 1 = 3.
        map.put("page", isDropDown ? 1 : commAdapter.getData().size() / 10 + 1);
        map.put("limit", "10");
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.mycommentlist", new LogRequestListener() {
            @Override
            public void loadSuccess(String responses) {
                InfoCommListBean bean = ParseUtil.getIns().parseFromJson(responses, InfoCommListBean.class);
                // An unparseable or empty response only signals nothingLeft; the adapter keeps its
                // current rows.
                if(null==bean||null==bean.item||bean.item.size()<=0){
                    meaiaCommListener.nothingLeft();
                    return;
                }
                ArrayList<InfoCommListBean.InfoCommItemBean> item = bean.item;
                // A refresh replaces all rows; a load-more appends to the rows already shown.
                if (isDropDown) {
                    commAdapter.setNewData(item);
                    meaiaCommListener.dropDown();
                } else {
                    commAdapter.addData(item);
                    // Reports whether more rows remain after appending. With a server count of 25
                    // and 20 rows now shown, this passes true.
                    meaiaCommListener.pullUpOk(commAdapter.getItemCount()<bean.count);
                }
                // Applies after either branch, so a page that reaches the server total also
                // triggers nothingLeft.
                if (commAdapter.getItemCount() >= bean.count) {
                    meaiaCommListener.nothingLeft();
                    return;
                }
            }
            @Override
            public void loadFailure(String error) {
                // On failure only a toast is shown; the listener gets no callback.
                ToastUtils.showToast(context, error);
            }
        });

    }
    /**
     * 查看大图
     */
    public void getInfoData(final int imagePosition, String fr_id, final String fp_ait_type) {
        // An empty id returns before any request is sent.
        if (TextUtils.isEmpty(fr_id)) {
            return;
        }
        map.clear();
        map.put("fp_id",fr_id);
        map.put("fp_ait_type",fp_ait_type);
        // The same ccr_id value is sent under both user_id and ccr_id.
        map.put("user_id", UserCenter.getCcr_id());
        map.put("ccr_id", UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.infodetail", new LogRequestListener() {
            @Override
            public void loadSuccess(String responses) {
                MeaiaDataBean bean = ParseUtil.getIns().parseFromJson(responses, MeaiaDataBean.class);
                // If parsing fails or the item list is missing, nothing opens and no message is
                // shown.
                if (bean != null && bean.item != null) {
                    ArrayList<MeaiaDataBean.MeaiaDataItemBean> item = bean.item;
                    ArrayList<String> imageUrls = new ArrayList<>();
                    ArrayList<String> descriptions = new ArrayList<>();
                    // Builds two parallel lists, so the description at index i belongs to the
                    // image at index i.
                    for (int i = 0; i < item.size(); i++) {
                        MeaiaDataBean.MeaiaDataItemBean entity = item.get(i);
                        imageUrls.add(entity.ip_pic);
                        descriptions.add(entity.ipr_desc);
                    }
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    intent.putExtra("image_urls", imageUrls);
                    // Tells the pager which image to show first.
                    intent.putExtra("image_index", imagePosition);
                    intent.putExtra("data", descriptions);
                    context.startActivity(intent);
                }
            }
            @Override
            public void loadFailure(String error) {
                ToastUtils.showToast(context, error);
            }
        });
    }
}
