/*
 * Binds NearbyFragment's four view fields from the inflated layout, and clears them again on
 * unbind. findRequiredViewAsType throws when a view id is missing or has another type. unbind
 * nulls the fields and the stored target.
 */
package com.dalrebex.user.fragment.newhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;
import com.youth.banner.Banner;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.viewNearLeft = Utils.findRequiredViewAsType(source, R.id.viewNearLeft, "field 'viewNearLeft'", RecyclerView.class);
    target.viewNearRight = Utils.findRequiredViewAsType(source, R.id.viewNearRight, "field 'viewNearRight'", RecyclerView.class);
    target.imgNearTop = Utils.findRequiredViewAsType(source, R.id.imgNearTop, "field 'imgNearTop'", Banner.class);
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    // target is cleared just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewNearLeft = null;
    target.viewNearRight = null;
    target.imgNearTop = null;
  }
}
