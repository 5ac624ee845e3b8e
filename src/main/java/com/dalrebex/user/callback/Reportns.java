/*
 * Shows a bottom menu as soon as it is constructed and turns the chosen row into calls on
 * CallBackReport or AttentionCallBack, tagged with the list position given at construction. What a
 * row does depends on the item labels: a first row reading 删除 deletes, a first row reading 举报
 * opens a second menu of report types, and the second row either confirms a cancel or shares. The
 * menu is already on screen when the constructor returns, so the needed callbacks must be set
 * right after construction, before the user taps; the listeners call them without a null check.
 */
package com.dalrebex.user.callback;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.dalrebex.user.view.BottomMenu;

public class Reportns {
    private Context context;
    private BottomMenu bottomMenu;
    private BottomMenu reportMenu;
    private CallBackReport callbackReport;
    private AttentionCallBack attentionCallBack;
    /**
     * List position passed back to every callback; the listeners' own position parameter shadows
     * it, hence Reportns.this.position.
     */
    public int position;
    String[] items;

    public Reportns(Context context, String[] items, int position) {
        this.context = context;
        this.position = position;
        this.items = items;
        // The cancel footer and item listener are attached before show, so the first tap is
        // already routed.
        bottomMenu = new BottomMenu(context, items);
        bottomMenu.setFood("取消");
        bottomMenu.setOnItemCClickListener(itemListener);
        bottomMenu.show();
    }

    /**
     * Same as the first constructor, plus a header title set on the menu before it is shown.
     */
    public Reportns(Context context, String[] items, int position, String Hedar) {
        this.context = context;
        this.position = position;
        this.items = items;
        bottomMenu = new BottomMenu(context, items);
        bottomMenu.setFood("取消");
        bottomMenu.setOnItemCClickListener(itemListener);
        bottomMenu.setHadner(Hedar);
        bottomMenu.show();
    }



    public void setOncball(CallBackReport callbackReport) {
        this.callbackReport = callbackReport;
    }

    public void setOncballAtten(AttentionCallBack attentionCallBack) {
        this.attentionCallBack = attentionCallBack;
    }

    /**
     * Dismisses the menu first, then dispatches by row index; rows other than 0 and 1 do nothing.
     */
    private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bottomMenu.setDismiass();
            switch (position) {
                case 0:
                    // Row 0 acts by its own label: 删除 (delete) calls Delete right away, while 举报
                    // (report) opens a second menu, and any other label does nothing.
                    if (items[0].equals("删除")) {
                        callbackReport.Delete(Reportns.this.position);
                    } else if (items[0].equals("举报")) {
                        // The report type menu, headed by a prompt to choose a type, routes its
                        // taps to reportItemListener.
                        reportMenu = new BottomMenu(context, new String[]{"恶意攻击", "营销广告", "淫秽色情", "政治反动", "其他"});
                        reportMenu.setHadner("选择举报的类型");
                        reportMenu.setOnItemCClickListener(reportItemListener);
                        reportMenu.show();
                        reportMenu.setFood("取消");
                    }
                    break;
                case 1:
                    // Row 1 first checks the first label: if it is 确定 (confirm), the attention
                    // callback cancels; otherwise a second label of 分享 (share) triggers shareIt.
                    if (items[0].equals("确定")) {
                        attentionCallBack.setCancel(Reportns.this.position);
                    } else if (items[1].equals("分享")) {
                        callbackReport.shareIt(Reportns.this.position);
                    }
                    break;
            }
        }
    };
    /**
     * Dismisses the report type menu and calls the report callback that matches the tapped row's
     * case, passing the stored list position rather than the row index.
     */
    private AdapterView.OnItemClickListener reportItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            reportMenu.setDismiass();
            switch (position) {
                case 1:
                    callbackReport.MaliciousAttack(Reportns.this.position);
                    break;
                case 2:
                    callbackReport.MarketingAdvertising(Reportns.this.position);
                    break;
                case 3:
                    callbackReport.Pornography(Reportns.this.position);
                    break;
                case 4:
                    callbackReport.PoliticalReactionary(Reportns.this.position);
                    break;
                case 5:
                    callbackReport.Other(Reportns.this.position);
                    break;
            }
        }
    };

}
