/*
 * Holds one Boolean flag with a getter and a setter.
 */
package com.dalrebex.user.bean;

// 标识使用
public class LogMinTag {

    /**
     * This is a boxed Boolean, so it reads null until set, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    private Boolean RefreshTag;

    public Boolean getRefreshTag() {
        return RefreshTag;
    }

    public void setRefreshTag(Boolean refreshTag) {
        RefreshTag = refreshTag;
    }
}
