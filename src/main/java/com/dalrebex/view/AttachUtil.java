/*
 * Returns true only when no row is hidden above the list. A null or empty list passes; otherwise
 * row 0 must be shown with its top edge not above the padding.
 */
package com.dalrebex.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * 判断列表是否已滚到最顶上（没有条目也算），DragTopLayout 据此决定能否往下拖出顶部面板。
 */
public class AttachUtil {

    public static Boolean isAdapterViewAttach(AbsListView listView) {
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        // A top above the padding means row 0 is partly scrolled off.
        return first.getTop() >= listView.getPaddingTop();
    }
}
