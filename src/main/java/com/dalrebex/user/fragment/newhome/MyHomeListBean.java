/*
 * Models a sectioned list entry: either a header row built from isHeader and its title, or a
 * content row carrying a grid item or a businessman item.
 */
package com.dalrebex.user.fragment.newhome;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dalrebex.user.bean.BusinessmenBean;
import com.dalrebex.user.bean.NewShopGridBean;

public class MyHomeListBean extends SectionEntity {

    public NewShopGridBean newShopGridBean;

    public BusinessmenBean.DataBean.ItemsBean itemsBean;
    public MyHomeListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
