/*
 * Connects ProductTypesActivity's @BindView fields to the views under a root view, and sends taps
 * on the four sort views to target.onClick. ButterKnife.bind(this) in the activity builds it with
 * the one-argument constructor. unbind reverses all of this and can run only once.
 */
package com.dalrebex.user.commodity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class ProductTypesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProductTypesActivity target;

  /**
   * Kept so unbind can remove the click listeners it set on these four views.
   */
  private View classify1View;
  private View classify2View;
  private View classify3View;
  private View classify4View;

  public ProductTypesActivity_ViewBinding(ProductTypesActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProductTypesActivity_ViewBinding(final ProductTypesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given class; the quoted text names
    // the field in that error.
    target.tvClassify1 = Utils.findRequiredViewAsType(source, R.id.tv_classify_1, "field 'tvClassify1'", TextView.class);
    target.imgClassify1 = Utils.findRequiredViewAsType(source, R.id.img_classify_1, "field 'imgClassify1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_classify_1, "field 'viewClassify1' and method 'onClick'");
    target.viewClassify1 = Utils.castView(view, R.id.view_classify_1, "field 'viewClassify1'", LinearLayout.class);
    classify1View = view;
    // A DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still being
    // handled, so rapid double taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassify2 = Utils.findRequiredViewAsType(source, R.id.tv_classify_2, "field 'tvClassify2'", TextView.class);
    target.imgClassify2 = Utils.findRequiredViewAsType(source, R.id.img_classify_2, "field 'imgClassify2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_classify_2, "field 'viewClassify2' and method 'onClick'");
    target.viewClassify2 = Utils.castView(view, R.id.view_classify_2, "field 'viewClassify2'", LinearLayout.class);
    classify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassify3 = Utils.findRequiredViewAsType(source, R.id.tv_classify_3, "field 'tvClassify3'", TextView.class);
    target.imgClassify3 = Utils.findRequiredViewAsType(source, R.id.img_classify_3, "field 'imgClassify3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_classify_3, "field 'viewClassify3' and method 'onClick'");
    target.viewClassify3 = Utils.castView(view, R.id.view_classify_3, "field 'viewClassify3'", LinearLayout.class);
    classify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassify4 = Utils.findRequiredViewAsType(source, R.id.tv_classify_4, "field 'tvClassify4'", TextView.class);
    target.imgClassify4 = Utils.findRequiredViewAsType(source, R.id.img_classify_4, "field 'imgClassify4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_classify_4, "field 'viewClassify4' and method 'onClick'");
    target.viewClassify4 = Utils.castView(view, R.id.view_classify_4, "field 'viewClassify4'", LinearLayout.class);
    classify4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only bound here, with no listener; the activity uses it as the anchor for the type dropdown.
    target.view_classify = Utils.findRequiredViewAsType(source, R.id.view_classify, "field 'view_classify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductTypesActivity target = this.target;
    // A second call finds target already null and fails at once instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds references to the views.
    target.tvClassify1 = null;
    target.imgClassify1 = null;
    target.viewClassify1 = null;
    target.tvClassify2 = null;
    target.imgClassify2 = null;
    target.viewClassify2 = null;
    target.tvClassify3 = null;
    target.imgClassify3 = null;
    target.viewClassify3 = null;
    target.tvClassify4 = null;
    target.imgClassify4 = null;
    target.viewClassify4 = null;
    target.view_classify = null;

    // Removes each listener so a tap after unbind no longer calls into the activity.
    classify1View.setOnClickListener(null);
    classify1View = null;
    classify2View.setOnClickListener(null);
    classify2View = null;
    classify3View.setOnClickListener(null);
    classify3View = null;
    classify4View.setOnClickListener(null);
    classify4View = null;
  }
}
