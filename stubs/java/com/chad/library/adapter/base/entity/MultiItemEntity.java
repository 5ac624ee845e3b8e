// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row of a multi-type list: its type picks the layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
