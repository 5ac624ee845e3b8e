/*
 * Connects the home fragment's fields to views in its layout and clears them again on unbind.
 */
package com.dalrebex.user.fragment.newhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;
import com.dalrebex.view.VpSwipeRefreshLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
    private HomeMainFragment target;

    /**
     * Each view is found by id in source and cast to the field's type. ButterKnife's
     * findRequiredViewAsType throws if the id is absent or the view has another type, and it names
     * the field in its message.
     */
    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_main_swiperefresh, "field 'swipeRefresh'", VpSwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.home_main_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.imgLocation = Utils.findRequiredViewAsType(source, R.id.imgLocation, "field 'imgLocation'", ImageView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
        target.imgRightL = Utils.findRequiredViewAsType(source, R.id.img_right_l, "field 'imgRightL'", ImageView.class);
        target.tRight = Utils.findRequiredViewAsType(source, R.id.t_right, "field 'tRight'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.home_main_bar = Utils.findRequiredViewAsType(source, R.id.home_main_bar, "field 'home_main_bar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // Bindings can be cleared only once. A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment drop its references to views after its layout is
        // gone.
        target.swipeRefresh = null;
        target.recyclerview = null;
        target.imgLocation = null;
        target.txtLocation = null;
        target.imgRightL = null;
        target.tRight = null;
        target.imgRight = null;
        target.home_main_bar = null;
    }
}
