/*
 * Fills a caller's container with a grid of emoji characters followed by one delete cell, and
 * reports taps through a listener. The constructor builds the grid and its adapter and replaces
 * whatever the container held. The listener is set later and read at tap time. Positions below the
 * emoji count map to code points, and the last position maps to deletion.
 */
package com.dalrebex.user.emojidemo;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 表情面板：在 toolView（表情栏容器）里放一个 7 列的表情网格，最后一格是删除键。
 * 点表情回调 onFaceSelected(表情的 Unicode 码点)，点删除键回调 onFaceDeleted()。
 */
public class SelectFaceHelper {

    public interface OnFaceOprateListener {
        void onFaceSelected(int codePoint);

        void onFaceDeleted();
    }

    /** 常用表情（Unicode 码点） */
    private static final int[] EMOJIS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F,
            0x1F612, 0x1F613, 0x1F614, 0x1F616, 0x1F618, 0x1F61A, 0x1F61C,
            0x1F61D, 0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624,
            0x1F625, 0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62D, 0x1F630,
            0x1F631, 0x1F632, 0x1F633, 0x1F635, 0x1F637, 0x1F44D, 0x1F44E,
            0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x1F339, 0x2764
    };

    private final Context context;
    private OnFaceOprateListener onFaceOprateListener;

    public SelectFaceHelper(Context context, View toolView) {
        this.context = context;
        // A view that is not a ViewGroup gets no grid at all. The helper then shows nothing and
        // never calls the listener.
        if (toolView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) toolView;
            GridView grid = new GridView(context);
            grid.setNumColumns(7);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setGravity(Gravity.CENTER);
            // A transparent selector hides the default highlight on tapped cells.
            grid.setSelector(android.R.color.transparent);
            grid.setAdapter(new FaceAdapter());
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps made before a listener is set are dropped.
                    if (onFaceOprateListener == null) return;
                    // The 48 emoji take positions 0 to 47, and position 48, the extra cell, means
                    // delete.
                    if (position < EMOJIS.length) {
                        onFaceOprateListener.onFaceSelected(EMOJIS[position]);
                    } else {
                        onFaceOprateListener.onFaceDeleted();
                    }
                }
            });
            // The container's existing children are removed so the grid is its only child and
            // fills it.
            container.removeAllViews();
            container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        this.onFaceOprateListener = listener;
    }

    private class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell after the emoji is the delete cell. With 48 emoji that makes 49
            // cells, exactly seven full rows of seven.
            return EMOJIS.length + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no item value, so getItem returns null for it.
            return position < EMOJIS.length ? EMOJIS[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the cell the grid passes back, otherwise creates a TextView. Size and text
            // are set on every call, so a reused delete cell can become an emoji cell and back.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // 8dp of vertical padding converted to pixels: e.g. density 2.0 gives 16px.
            int p = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(0, p, 0, p);
            if (position < EMOJIS.length) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                // Character.toChars turns a code point above 0xFFFF into a surrogate pair, so the
                // supplementary code points and the single-char one all become valid strings.
                tv.setText(new String(Character.toChars(EMOJIS[position])));
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv.setText("\u232B");
            }
            return tv;
        }
    }
}
