/*
 * Binds StoreListActivity's views by id and sends the clicks of six views to its onViewClicked;
 * this is the binding that ButterKnife.bind(this) uses for that activity. Each clickable view is
 * kept in a field so that unbind can later remove its listener and null every reference, after
 * which the binding cannot be used again.
 */
package com.dalrebex.user.commodity.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class StoreListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null on unbind, which guards against a second unbind.
     */
    private StoreListActivity target;

    /**
     * Clickable views are kept only so that unbind can detach their listeners.
     */
    private View viewIvNodataBg;
    private View viewLayoutBack;
    private View viewTxtHomeNearDis;
    private View viewTxtHomeNearSales;
    private View viewTxtNearScreen;
    private View viewTxtHomeNearAll;

    /**
     * Uses the window's decor view as the root, so the lookups search the activity's whole layout.
     */
    public StoreListActivity_ViewBinding(StoreListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.txtHomeNearAll, "field 'txtHomeNearAll' and method 'onViewClicked'");
        // castView checks the view's type and fails with the field name if the view is not a
        // TextView.
        target.txtHomeNearAll = Utils.castView(view, R.id.txtHomeNearAll, "field 'txtHomeNearAll'", TextView.class);
        viewTxtHomeNearAll = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick; each
        // anonymous listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtHomeNearSales, "field 'txtHomeNearSales' and method 'onViewClicked'");
        target.txtHomeNearSales = Utils.castView(view, R.id.txtHomeNearSales, "field 'txtHomeNearSales'", TextView.class);
        viewTxtHomeNearSales = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtHomeNearDis, "field 'txtHomeNearDis' and method 'onViewClicked'");
        target.txtHomeNearDis = Utils.castView(view, R.id.txtHomeNearDis, "field 'txtHomeNearDis'", TextView.class);
        viewTxtHomeNearDis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtNearScreen, "field 'txtNearScreen' and method 'onViewClicked'");
        target.txtNearScreen = Utils.castView(view, R.id.txtNearScreen, "field 'txtNearScreen'", TextView.class);
        viewTxtNearScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.storelist_recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_nodata_bg, "field 'ivNodataBg' and method 'onViewClicked'");
        target.ivNodataBg = Utils.castView(view, R.id.iv_nodata_bg, "field 'ivNodataBg'", ImageView.class);
        viewIvNodataBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relTitleBg = Utils.findRequiredViewAsType(source, R.id.rel_title_bg, "field 'relTitleBg'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.storelist_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // layout_back gets a click handler but has no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        viewLayoutBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding no longer refers to the activity.
        this.target = null;

        target.txtHomeNearAll = null;
        target.txtHomeNearSales = null;
        target.txtHomeNearDis = null;
        target.txtNearScreen = null;
        target.recyclerview = null;
        target.ivNodataBg = null;
        target.relTitleBg = null;
        target.swipeRefresh = null;

        // Removing the listeners drops the references to the activity that each anonymous listener
        // holds.
        viewTxtHomeNearAll.setOnClickListener(null);
        viewTxtHomeNearAll = null;
        viewTxtHomeNearSales.setOnClickListener(null);
        viewTxtHomeNearSales = null;
        viewTxtHomeNearDis.setOnClickListener(null);
        viewTxtHomeNearDis = null;
        viewTxtNearScreen.setOnClickListener(null);
        viewTxtNearScreen = null;
        viewIvNodataBg.setOnClickListener(null);
        viewIvNodataBg = null;
        viewLayoutBack.setOnClickListener(null);
        viewLayoutBack = null;
    }
}
