/*
 * Drives the followed-publisher list. getInforAttAdapter builds an empty adapter and registers
 * this class as its row click handler. getInfoLikeList posts the current ccr_id to the
 * likedpublishers endpoint and puts the parsed AttentionBean rows into that adapter. A row click
 * opens MediaPersonalCenterActivity for that publisher. Request failures are ignored.
 */
package com.dalrebex.user.selfmedia.per;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrebex.user.R;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.selfmedia.adapter.InfoAttentionAdapter;
import com.dalrebex.user.selfmedia.bean.AttentionBean;
import com.dalrebex.user.selfmedia.listener.InfoAttentionListener;
import com.dalrebex.user.selfmedia.ui.MediaPersonalCenterActivity;
import com.dalrebex.user.teamwork.ModelInternet;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @function 链接关注界面
 */

public class InfoAttentionPer implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Request parameters reused for each call and cleared first, so no keys from an earlier call
     * are sent.
     */
    private final Map<String,Object> map;
    private Context context;
    private InfoAttentionAdapter infoAttentionAdapter;
    private InfoAttentionListener infoAttentionListener;

    public InfoAttentionPer(Context context, InfoAttentionListener listener) {
        this.context = context;
        this.infoAttentionListener = listener;
        map = new HashMap<>();
    }

    /*获取适配器*/
    public InfoAttentionAdapter getInforAttAdapter() {

        ArrayList<AttentionBean.AttenItemBean> datas = new ArrayList<>();
        // The adapter starts empty. getInfoLikeList fills it, so this must run first or
        // loadSuccess dereferences a null adapter.
        infoAttentionAdapter = new InfoAttentionAdapter(R.layout.item_infor_attention,datas);
        infoAttentionAdapter.setOnItemClickListener(this);
        return infoAttentionAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the adapter is built only with AttenItemBean rows.
        AttentionBean.AttenItemBean item = (AttentionBean.AttenItemBean) adapter.getItem(position);
        Intent intent = new Intent(context, MediaPersonalCenterActivity.class);
        // The "id" and "name" extras carry the tapped publisher to the profile screen.
        intent.putExtra("id",item.ipr_id);
        intent.putExtra("name",item.ipr_name);
        context.startActivity(intent);
    }

    public void getInfoLikeList(final boolean isRefresh) {
        // A refresh replaces the rows with the results, and any other call appends them with
        // addData. An empty or unparsable response leaves the list unchanged.
        map.clear();
        map.put("ccr_id",UserCenter.getCcr_id());
        ModelInternet.getInstance().CodeNumberGrowNew(map, "com.api.v1.info.likedpublishers", new LogRequestListener() {
            @Override
            public void loadSuccess(String response) {
                AttentionBean attentionBean = ParseUtil.getIns().parseFromJson(response, AttentionBean.class);
                if(attentionBean != null && attentionBean.item != null && attentionBean.item.size() > 0){
                    ArrayList<AttentionBean.AttenItemBean> item = attentionBean.item;
                    if (isRefresh) {
                        infoAttentionAdapter.setNewData(item);
                    } else {
                        infoAttentionAdapter.addData(item);
                    }
                }
            }

            @Override
            public void loadFailure(String error) {
            }
        });

    }
}
