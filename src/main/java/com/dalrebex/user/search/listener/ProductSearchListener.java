/*
 * Callback through which product search delivers hot keywords and signals found results.
 */
package com.dalrebex.user.search.listener;

import com.dalrebex.user.search.bean.HotLitBean;

public interface ProductSearchListener {
    void showHotList(HotLitBean hotLitBean);
    void showList();
}
