/*
 * Builds a grid of ImageViews from a list of image URLs and loads them with Glide. build() depends
 * on the view's width, so setList waits for layout with post() when the width is still unknown.
 * Each image reports its position to the OnItemClickListener.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalrebex.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态里的多图：1 张时单独显示一张较大的图，2~4 张每行 2 张，更多时每行 3 张，最多 9 张。
 * 点击某张图回调 onItemClick(图片view, 图片下标)。
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int MAX = 9;
    private List<String> imagesList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> lists) {
        imagesList = lists == null ? new ArrayList<String>() : lists;
        // Before the first layout the width is 0, so building waits for the message queue. If the
        // width is still 0 then, the screen width is used.
        if (getWidth() > 0) {
            build(getWidth());
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    build(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void build(int width) {
        removeAllViews();
        // Lists longer than nine are cut to their first nine images.
        int count = Math.min(imagesList.size(), MAX);
        if (count == 0) return;
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int available = width - getPaddingLeft() - getPaddingRight();
        // Cell size is a third of the width minus two gaps, even for two-column layouts. Example:
        // an available width of 900 with a 12 px gap gives 292 px cells, and a single image gets
        // 600.
        int size = count == 1 ? available * 2 / 3 : (available - gap * 2) / 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row begins every `columns` images; rows after the first get a gap above them.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) rowLp.topMargin = gap;
                addView(row, rowLp);
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            // Only cells after the first in a row get a left gap, so rows start flush with the
            // padding.
            if (i % columns != 0) lp.leftMargin = gap;
            row.addView(iv, lp);
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            Glide.with(getContext()).load(imagesList.get(i)).placeholder(R.drawable.emptypicture)
                    .error(R.drawable.emptypicture).centerCrop().into(iv);
        }
    }
}
