/*
 * Binds the two TextViews of an item_map row into a MapAdapter.VH by id. unbind nulls both fields
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.map.function.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class MapAdapter$VH_ViewBinding implements Unbinder {
	private MapAdapter.VH target;

	public MapAdapter$VH_ViewBinding(MapAdapter.VH target, View source) {
		this.target = target;

		// Fails at bind time if either id is absent or is not a TextView; the message names the
		// field.
		target.bigTv = Utils.findRequiredViewAsType(source, R.id.im_bigtv, "field 'bigTv'", TextView.class);
		target.minTv = Utils.findRequiredViewAsType(source, R.id.im_migtv, "field 'minTv'", TextView.class);
	}

	@Override
	public void unbind() {
		MapAdapter.VH target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bigTv = null;
		target.minTv = null;
	}
}
