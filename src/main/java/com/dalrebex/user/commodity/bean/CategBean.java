/*
 * Section list entry that adds optional references to a top-level category and one of its child
 * items to a header flag and header text.
 */
package com.dalrebex.user.commodity.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CategBean extends SectionEntity<String> {
    public TopLevelBean.TopItemBean topItemBean;
    public TopLevelBean.TopLevelItemBean topLevelItemBean;

    public CategBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
