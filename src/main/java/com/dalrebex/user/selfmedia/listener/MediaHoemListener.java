/*
 * Declares one callback that receives a MediaType category list.
 */
package com.dalrebex.user.selfmedia.listener;

import com.dalrebex.user.selfmedia.bean.MediaType;

/**
 * @function 展示分类数据
 */

public interface MediaHoemListener {

    void setShowInfoType(MediaType typeData);
}
