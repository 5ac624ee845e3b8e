/*
 * Shows a bottom-anchored popup that lists invoice entries in a ListView backed by IncListAdapter,
 * and dims the host Activity window while the popup is open. The caller fills the list with
 * setList, opens it with show, and gets the tapped entry back through OnIncItem, after which the
 * popup closes. The adapter sends edit requests back through onIncItemEdit, which opens the
 * personal or business invoice screen for that entry. The add row closes this popup and opens an
 * InvoicePopu that offers the same two screens for a new entry. The Context must be an Activity,
 * because the dimming casts it to one.
 */
package com.dalrebex.user.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.InvoiceBean;
import com.dalrebex.user.invoice.BusinessInvoiceActivity;
import com.dalrebex.user.invoice.PersonalInvoiceActivity;
import com.dalrebex.user.pay.IncListAdapter;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.view.popupwindow.InvoicePopu;

import java.util.ArrayList;

public class IncListPop implements View.OnClickListener, AdapterView.OnItemClickListener,
        IncListAdapter.OnIncEdit {
    private Context context;
    private PopupWindow popupWindow;
    private IncListAdapter incListAdapter;
    /**
     * Holds the value returned by UiUtils.setHandoe; half of it becomes the popup height.
     */
    private int screenHeight;
    /**
     * Receives the tapped row; while it is null, a tap only closes the popup.
     */
    private OnIncItem incItem;
    /**
     * Built on the first tap of the add row and reused after that, so its two callbacks are
     * attached only once.
     */
    private InvoicePopu invoicePopu;

    /**
     * Builds nothing: only the Context constructor inflates the view and creates popupWindow.
     */
    public IncListPop() {
    }

    public IncListPop(Context context) {
        this.context = context;
        screenHeight = UiUtils.setHandoe(context);
        initview();
    }

    /**
     * Reuses the address-list layout for invoices: it hides that layout's close button, sets a new
     * title and add-row label, and connects the list to a fresh adapter whose edit callback is
     * this object.
     */
    private void initview() {
        View view = LayoutInflater.from(context).inflate(R.layout.payorder_address_list, null);
        TextView por_address_close = (TextView) view.findViewById(R.id.por_address_close);
        por_address_close.setVisibility(View.GONE);
        TextView por_address_title = (TextView) view.findViewById(R.id.por_address_title);
        por_address_title.setText("发票选择");
        TextView por_address_add = (TextView) view.findViewById(R.id.por_address_add);
        por_address_add.setText("新增发票");
        ListView por_list_data = (ListView) view.findViewById(R.id.por_list_data);
        RelativeLayout addAddress = (RelativeLayout) view.findViewById(R.id.por_relad_add);
        addAddress.setOnClickListener(this);
        por_address_close.setOnClickListener(this);
        incListAdapter = new IncListAdapter(context);
        incListAdapter.setOnIncEdit(this);
        por_list_data.setAdapter(incListAdapter);
        por_list_data.setOnItemClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // Width fills the parent and height is fixed at half of screenHeight, so a value of 1920
        // gives a popup 960 pixels tall.
        popupWindow.setHeight(screenHeight / 2);
        // 0x000000 has a zero alpha byte, so the background is fully transparent; together with
        // focusable and outside-touchable it lets a tap outside the popup close it.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Every dismissal path runs this, so the 0.5 dim applied in show is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetbackGround(1.0F);
            }
        });
    }

    public interface OnIncItem {
        void incItem(InvoiceBean.InvoiceItemBean invoiceItem);
    }

    /**
     * Forwards the adapter's row at position when both listener and adapter exist, and closes the
     * popup in all cases.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (incItem != null && incListAdapter != null) {
            incItem.incItem(incListAdapter.getList(position));
        }
        popupWindow.dismiss();
    }

    public void setOnIncItem(OnIncItem incItem1) {
        incItem = incItem1;
    }

    /**
     * Dims the window before showing, then places the popup at the bottom center of the window
     * that contains view; the offsets are zero.
     */
    public void show(View view) {
        SetbackGround(0.5F);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.por_relad_add:
                // This popup closes first so that only the type chooser stays on screen; both
                // choices start an editor with the "pay" markers and no item, which means a new
                // invoice.
                popupWindow.dismiss();
                if (invoicePopu == null) {
                    invoicePopu = new InvoicePopu(context);
                    invoicePopu.setOnInvoiceCall(new InvoicePopu.InvoiceCall() {
                        @Override
                        public void onVAT() {
                            Intent intent = new Intent(context, BusinessInvoiceActivity.class);
                            intent.putExtra("type", "pay");
                            intent.putExtra("typeOrder", "payorder");
                            context.startActivity(intent);
                        }

                        @Override
                        public void onPersonal() {
                            Intent intent = new Intent(context, PersonalInvoiceActivity.class);
                            intent.putExtra("type", "pay");
                            intent.putExtra("typeOrder", "payorder");
                            context.startActivity(intent);
                        }
                    });
                }
                invoicePopu.show();
                break;
        }
    }

    /**
     * Sets the alpha of the whole Activity window, 0.5 from show and 1.0 on dismiss; a Context
     * that is not an Activity throws ClassCastException here.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Passes the list and selectID to the adapter, then redraws the rows.
     */
    public void setList(ArrayList<InvoiceBean.InvoiceItemBean> list, String selectID) {
        incListAdapter.setList(list, selectID);
        incListAdapter.notifyDataSetChanged();
    }

    /**
     * Releases the adapter and drops the popup; after this the object cannot be shown again.
     */
    public void onDestroy() {
        if (incListAdapter != null) {
            incListAdapter.onDestroy();
        }
        incListAdapter = null;
        popupWindow = null;
    }

    @Override
    public void onIncItemEdit(InvoiceBean.InvoiceItemBean item) {
        // An Inc_type of "0" opens the personal editor and "1" opens the business editor, each
        // with the item attached so that it is edited; an empty type or any other type does
        // nothing. Unlike the add path, "type" here is "payorder".
        String type = item.getInc_type();
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            Intent intent = new Intent(context, PersonalInvoiceActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("type", "payorder");
            intent.putExtra("typeOrder", "payorder");
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && type.equals("1")) {
            Intent intent = new Intent(context, BusinessInvoiceActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("type", "payorder");
            intent.putExtra("typeOrder", "payorder");
            context.startActivity(intent);
        }
    }
}
