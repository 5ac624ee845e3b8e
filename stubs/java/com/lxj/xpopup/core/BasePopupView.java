// Stand-in for XPopup's BasePopupView (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A popup is a full-window view hosted by its own Dialog: the view itself draws the shadow and
 * holds a content frame, into which the implementation layout (getImplLayoutId()) is inflated the
 * first time the popup is shown; onCreate() runs right after that, once. A click on the shadow
 * dismisses the popup unless the builder turned that off; so does Back.
 */
public abstract class BasePopupView extends FrameLayout {

    /** Settings from XPopup.Builder; asCustom() replaces it with the builder's. */
    public PopupInfo popupInfo = new PopupInfo();

    private Dialog dialog;
    private ContentFrame contentFrame;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    /** The layout inflated into the popup's content area. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the implementation layout has been inflated, before the popup shows. */
    protected void onCreate() {
    }

    /** Upper bound of the content height in pixels; 0 means no bound. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Upper bound of the content width in pixels; 0 means no bound. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Builds the content; the default inflates getImplLayoutId() into the content frame. */
    protected void addInnerContent(ViewGroup contentFrame) {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, true);
        }
    }

    /** Where the content frame sits inside the window. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Color drawn over the window behind the content. */
    protected int getShadowBgColor() {
        return Color.parseColor("#7F000000");
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && activity.isFinishing()) {
            return this;
        }
        if (!created) {
            setBackgroundColor(getShadowBgColor());
            contentFrame = new ContentFrame(getContext());
            contentFrame.setClickable(true);
            addView(contentFrame, createContentLayoutParams());
            addInnerContent(contentFrame);
            created = true;
            onCreate();
        }
        contentFrame.maxWidth = getMaxWidth();
        contentFrame.maxHeight = getMaxHeight();
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    showing = false;
                }
            });
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        showing = true;
        dialog.show();
        if (popupInfo.autoOpenSoftInput) {
            final EditText input = findFirstEditText(this);
            if (input != null) {
                input.requestFocus();
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        }
        return this;
    }

    public void dismiss() {
        showing = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Content frame that keeps its size within the popup's max width and height. */
    private static final class ContentFrame extends FrameLayout {
        int maxWidth;
        int maxHeight;

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, maxWidth), clamp(heightMeasureSpec, maxHeight));
        }

        private static int clamp(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return size > max ? MeasureSpec.makeMeasureSpec(max, mode) : spec;
        }
    }
}
