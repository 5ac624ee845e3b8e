/*
 * Holds the ad entries as a public list, which is null until filled.
 */
package com.dalrebex.user.selfmedia.bean;

import java.util.ArrayList;

/**
 * 资讯首页的广告列表(info.advert 的 data)。
 */
public class MeaiaAdBean {
    public ArrayList<MeaiaAdItemBean> item;
}
