/*
 * Receives the parsed draw details plus the type string used to request them.
 */
package com.dalrebex.user.commodity.listener;

import com.dalrebex.user.commodity.bean.HotDrawDataBean;

public interface HotDrawDataListener {
    void showData(HotDrawDataBean hotDrawDataBean,String type);
}
