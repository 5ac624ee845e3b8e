/*
 * Callbacks NearbyPer uses to hand shop types and paging state to the screen.
 */
package com.dalrebex.user.fragment.newhome;

import com.dalrebex.user.bean.NewShopGridBean;

public interface NearbyListener {
    void showCommType(NewShopGridBean newShopGridBean);
    void nothingLeft();
    void dropDown();
    void pullUpOk(boolean isMation);
}
