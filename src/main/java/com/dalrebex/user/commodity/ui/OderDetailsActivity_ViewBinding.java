/*
 * Connects an order-details activity to its layout for ButterKnife. The constructor finds each
 * required view by id in the source view, casts it to the declared type and stores it in the
 * matching field of the target. Seven of these views also get a debouncing click listener that
 * forwards to target.onViewClicked. unbind reverses all of this: it clears every field on the
 * target and removes those listeners, and it may run only once per binding.
 */
package com.dalrebex.user.commodity.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrebex.user.R;

public class OderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings have already been cleared.
     */
    private OderDetailsActivity target;

    /**
     * The seven bound views keep references here only so that unbind can remove their click
     * listeners after the target's fields are cleared.
     */
    private View boundImgBack;
    private View boundTxtOderAgain;
    private View boundTxtOderEvaluate;
    private View boundTxtShoppingName;
    private View boundTxtContact;
    private View boundTxtOrderCopy;
    private View boundLayCustomer;

    public OderDetailsActivity_ViewBinding(OderDetailsActivity target) {
        // With no source view given, the search starts at the window's decor view, so it covers
        // every view in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public OderDetailsActivity_ViewBinding(final OderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source; the quoted text only names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout and field that
        // disagree fail at bind time, not at first use.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        boundImgBack = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the
        // previous one has been handled on the main thread, so quick double taps run onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven click views share this one handler, so onViewClicked has to tell them
                // apart by the clicked view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // take no click handler.
        target.tContent = Utils.findRequiredViewAsType(source, R.id.t_content, "field 'tContent'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.imgOrderStatue = Utils.findRequiredViewAsType(source, R.id.imgOrderStatue, "field 'imgOrderStatue'", ImageView.class);
        target.txtOrderStatue = Utils.findRequiredViewAsType(source, R.id.txtOrderStatue, "field 'txtOrderStatue'", TextView.class);
        target.txtOrderDes = Utils.findRequiredViewAsType(source, R.id.txtOrderDes, "field 'txtOrderDes'", TextView.class);
        // Each clickable view reuses the local variable view, which is then kept in its own bound
        // field before the listener is set.
        view = Utils.findRequiredView(source, R.id.txtOderAgain, "field 'txtOderAgain' and method 'onViewClicked'");
        target.txtOderAgain = Utils.castView(view, R.id.txtOderAgain, "field 'txtOderAgain'", TextView.class);
        boundTxtOderAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The evaluate button follows the same pattern: the field is set, the view is kept for
        // unbind and clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.txtOderEvaluate, "field 'txtOderEvaluate' and method 'onViewClicked'");
        target.txtOderEvaluate = Utils.castView(view, R.id.txtOderEvaluate, "field 'txtOderEvaluate'", TextView.class);
        boundTxtOderEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgShoppingLogo = Utils.findRequiredViewAsType(source, R.id.imgShoppingLogo, "field 'imgShoppingLogo'", ImageView.class);
        // The shop name is clickable as well as shown, so it gets both a field and a listener.
        view = Utils.findRequiredView(source, R.id.txtShoppingName, "field 'txtShoppingName' and method 'onViewClicked'");
        target.txtShoppingName = Utils.castView(view, R.id.txtShoppingName, "field 'txtShoppingName'", TextView.class);
        boundTxtShoppingName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layShoppingTop = Utils.findRequiredViewAsType(source, R.id.layShoppingTop, "field 'layShoppingTop'", LinearLayout.class);
        target.txtMoneyCoupe = Utils.findRequiredViewAsType(source, R.id.txtMoneyCoupe, "field 'txtMoneyCoupe'", TextView.class);
        target.txtMoneyAll = Utils.findRequiredViewAsType(source, R.id.txtMoneyAll, "field 'txtMoneyAll'", TextView.class);
        // The contact view, like the others with listeners, forwards to the same onViewClicked
        // handler.
        view = Utils.findRequiredView(source, R.id.txtContact, "field 'txtContact' and method 'onViewClicked'");
        target.txtContact = Utils.castView(view, R.id.txtContact, "field 'txtContact'", TextView.class);
        boundTxtContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtAddressTitle = Utils.findRequiredViewAsType(source, R.id.txtAddressTitle, "field 'txtAddressTitle'", TextView.class);
        target.txtOrderPhone = Utils.findRequiredViewAsType(source, R.id.txtOrderPhone, "field 'txtOrderPhone'", TextView.class);
        target.txtOrderAddress = Utils.findRequiredViewAsType(source, R.id.txtOrderAddress, "field 'txtOrderAddress'", TextView.class);
        target.txtOrderServer = Utils.findRequiredViewAsType(source, R.id.txtOrderServer, "field 'txtOrderServer'", TextView.class);
        target.txtOrderNumer = Utils.findRequiredViewAsType(source, R.id.txtOrderNumer, "field 'txtOrderNumer'", TextView.class);
        // The copy view is bound with a click listener in the same way; what the click does is
        // decided in onViewClicked.
        view = Utils.findRequiredView(source, R.id.txtOrderCopy, "field 'txtOrderCopy' and method 'onViewClicked'");
        target.txtOrderCopy = Utils.castView(view, R.id.txtOrderCopy, "field 'txtOrderCopy'", TextView.class);
        boundTxtOrderCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtOrderMode = Utils.findRequiredViewAsType(source, R.id.txtOrderMode, "field 'txtOrderMode'", TextView.class);
        target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txtOrderTime, "field 'txtOrderTime'", TextView.class);
        // The customer row is a LinearLayout, so the whole row, not just its text, takes the
        // click.
        view = Utils.findRequiredView(source, R.id.layCustomer, "field 'layCustomer' and method 'onViewClicked'");
        target.layCustomer = Utils.castView(view, R.id.layCustomer, "field 'layCustomer'", LinearLayout.class);
        boundLayCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtCouponName = Utils.findRequiredViewAsType(source, R.id.txtCouponName, "field 'txtCouponName'", TextView.class);
        target.txtYouhuiquanMoney = Utils.findRequiredViewAsType(source, R.id.txtYouhuiquanMoney, "field 'txtYouhuiquanMoney'", TextView.class);
        target.txtOrderServerTitle = Utils.findRequiredViewAsType(source, R.id.txtOrderServerTitle, "field 'txtOrderServerTitle'", TextView.class);
        target.layOrderCoupon = Utils.findRequiredViewAsType(source, R.id.layOrderCoupon, "field 'layOrderCoupon'", RelativeLayout.class);
        target.layOrderAddress = Utils.findRequiredViewAsType(source, R.id.layOrderAddress, "field 'layOrderAddress'", RelativeLayout.class);
        target.txtYunferMoney = Utils.findRequiredViewAsType(source, R.id.txtYunferMoney, "field 'txtYunferMoney'", TextView.class);
        target.txtDetailsContent = Utils.findRequiredViewAsType(source, R.id.txtDetailsContent, "field 'txtDetailsContent'", TextView.class);
        target.txtYunfei = Utils.findRequiredViewAsType(source, R.id.txtYunfei, "field 'txtYunfei'", TextView.class);
        target.layoutYunfei = Utils.findRequiredViewAsType(source, R.id.layout_yunfei, "field 'layoutYunfei'", RelativeLayout.class);
        target.recyclerShopping = Utils.findRequiredViewAsType(source, R.id.recyclerShopping, "field 'recyclerShopping'", RecyclerView.class);
        // codeView is looked up without a type, so it stays a plain View and no cast check is
        // made.
        target.codeView = Utils.findRequiredView(source, R.id.order_details_code_view, "field 'codeView'");
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.order_details_code_layout, "field 'codeLayout'", LinearLayout.class);
        target.codeNum = Utils.findRequiredViewAsType(source, R.id.order_details_number, "field 'codeNum'", TextView.class);
        target.codeImg = Utils.findRequiredViewAsType(source, R.id.order_details_qrcode, "field 'codeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        OderDetailsActivity target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above fail for any later call, even if the rest of
        // this method throws.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding; any code that
        // reads them after this point gets null.
        target.imgBack = null;
        target.tContent = null;
        target.titleBar = null;
        target.imgOrderStatue = null;
        target.txtOrderStatue = null;
        target.txtOrderDes = null;
        target.txtOderAgain = null;
        target.txtOderEvaluate = null;
        target.imgShoppingLogo = null;
        target.txtShoppingName = null;
        target.layShoppingTop = null;
        target.txtMoneyCoupe = null;
        target.txtMoneyAll = null;
        target.txtContact = null;
        target.txtAddressTitle = null;
        target.txtOrderPhone = null;
        target.txtOrderAddress = null;
        target.txtOrderServer = null;
        target.txtOrderNumer = null;
        target.txtOrderCopy = null;
        target.txtOrderMode = null;
        target.txtOrderTime = null;
        target.layCustomer = null;
        target.txtCouponName = null;
        target.txtYouhuiquanMoney = null;
        target.txtOrderServerTitle = null;
        target.layOrderCoupon = null;
        target.layOrderAddress = null;
        target.txtYunferMoney = null;
        target.txtDetailsContent = null;
        target.txtYunfei = null;
        target.layoutYunfei = null;
        target.recyclerShopping = null;
        target.codeView = null;
        target.codeLayout = null;
        target.codeNum = null;
        target.codeImg = null;

        // The listeners are removed as well, because each one holds a reference to the target and
        // would otherwise keep it reachable from the views.
        boundImgBack.setOnClickListener(null);
        boundImgBack = null;
        boundTxtOderAgain.setOnClickListener(null);
        boundTxtOderAgain = null;
        boundTxtOderEvaluate.setOnClickListener(null);
        boundTxtOderEvaluate = null;
        boundTxtShoppingName.setOnClickListener(null);
        boundTxtShoppingName = null;
        boundTxtContact.setOnClickListener(null);
        boundTxtContact = null;
        boundTxtOrderCopy.setOnClickListener(null);
        boundTxtOrderCopy = null;
        boundLayCustomer.setOnClickListener(null);
        boundLayCustomer = null;
    }
}
