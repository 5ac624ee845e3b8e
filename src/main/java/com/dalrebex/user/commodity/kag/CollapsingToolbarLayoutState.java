package com.dalrebex.user.commodity.kag;

//折叠枚举
public enum CollapsingToolbarLayoutState {
    /**
     * Declaration order gives these three states the ordinals 0, 1 and 2.
     */
    EXPANDED,//展开
    COLLAPSED,//折叠
    INTERNEDIATE//中间的意思
}
