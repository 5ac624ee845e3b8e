/*
 * Adds a thin horizontal ProgressBar as a child of the WebView and drives it from a
 * WebChromeClient set in the constructor. Below 100% the bar shows the progress, and at 100% it
 * hides. Scroll changes move the bar to the current scroll offset, so it stays at the top of what
 * is visible. A caller that later sets its own WebChromeClient replaces this one, and the bar then
 * stops updating.
 */
package com.dalrebex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带细进度条的 WebView：加载中显示进度，加载到 100% 时隐藏。
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressbar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, e.g. 9px at density 3.
        int h = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView's LayoutParams take absolute x and y, both starting at 0; onScrollChanged
        // rewrites them.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h, 0, 0));
        progressbar.setMax(100);
        addView(progressbar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    // Shows the bar again when a new load starts after an earlier one finished and
                    // hid it.
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条固定在可见区域顶部
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        // Matching x and y to the scroll offsets cancels the scroll for this child.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
