/*
 * One section of the personal-centre menu: a title plus two arrays that are matched by index.
 */
package com.dalrebex.user.bean;

/**
 * 个人中心的一组入口：标题、各入口文字及其图标。
 */
public class PersonalBean {
    private String title;
    private String[] arr;
    /**
     * Entry i here goes with label i in arr, so keep both arrays the same length or lookups by
     * index will overrun.
     */
    private int[] brr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getArr() {
        return arr;
    }

    public void setArr(String[] arr) {
        this.arr = arr;
    }

    public int[] getBrr() {
        return brr;
    }

    public void setBrr(int[] brr) {
        this.brr = brr;
    }
}
