// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row of a sectioned list: either a section header (isHeader, header) or a content row (t). */
public abstract class SectionEntity<T> implements java.io.Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
