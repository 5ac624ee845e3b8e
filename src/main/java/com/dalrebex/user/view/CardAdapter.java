/*
 * Supplies a CardSlidePanel with its card layout, item count, per-card binding and an optional
 * drag region. The panel registers itself through attach() when it is given the adapter, so
 * notifyDataSetChanged() does nothing until setAdapter has been called.
 */
package com.dalrebex.user.view;

import android.graphics.Rect;
import android.view.View;

/**
 * CardSlidePanel 的数据适配器：卡片布局、数量、绑定，以及卡片上可拖动的区域。
 */
public abstract class CardAdapter {

    private CardSlidePanel panel;

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract void bindView(View view, int index);

    /**
     * 可以拖动的区域（父布局坐标）；返回 null 表示整张卡片都可拖动。
     */
    public Rect obtainDraggableArea(View view) {
        return null;
    }

    void attach(CardSlidePanel panel) {
        this.panel = panel;
    }

    /** 数据有变化时调用，面板重新绑定当前摞着的卡片 */
    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.onDataSetChanged();
        }
    }
}
