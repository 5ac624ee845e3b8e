/*
 * Serializable holder for one payload of store activity data: a flag string, a list of
 * purchase-gift entries, four lists of PinkBean entries and three lists of GoodsBean entries. Each
 * getter and setter passes the list reference through unchanged. A field that was never set
 * therefore reads as null, and changes to a returned list show up in the bean. Java serialization
 * of an instance succeeds only if the element types inside the lists are serializable too.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable {
    /**
     * 是否加购叠加活动商品
     */
    private String isAwardGoods;
    /**
     * 下单返礼
     */
    private List<NearbyStoreBean.GiftBean> buyGifts;
    /**
     * 拼免单
     */
    private List<PinkBean> pink_spell_free_data;
    /**
     * 拼抽奖
     */
    private List<PinkBean> pink_draw_data;
    /**
     * 拼返利
     */
    private List<PinkBean> pink_spell_back_data;

    /**
     * 拼活动
     */
    private List<PinkBean> pink_spell_data;

    public List<PinkBean> getPink_spell_data() {
        return pink_spell_data;
    }

    public void setPink_spell_data(List<PinkBean> pink_spell_data) {
        this.pink_spell_data = pink_spell_data;
    }

    /**
     * The three goods lists differ only by field name and have no comments. Nothing in this class
     * tells their contents apart.
     */
    private List<NearbyStoreBean.GoodsBean> goodsDesc;
    private List<NearbyStoreBean.GoodsBean> goodsKill;
    private List<NearbyStoreBean.GoodsBean> goodsNew;

    public List<NearbyStoreBean.GoodsBean> getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(List<NearbyStoreBean.GoodsBean> goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public List<NearbyStoreBean.GoodsBean> getGoodsKill() {
        return goodsKill;
    }

    public void setGoodsKill(List<NearbyStoreBean.GoodsBean> goodsKill) {
        this.goodsKill = goodsKill;
    }

    public List<NearbyStoreBean.GoodsBean> getGoodsNew() {
        return goodsNew;
    }

    public void setGoodsNew(List<NearbyStoreBean.GoodsBean> goodsNew) {
        this.goodsNew = goodsNew;
    }

    public List<PinkBean> getPink_spell_free_data() {
        return pink_spell_free_data;
    }

    public void setPink_spell_free_data(List<PinkBean> pink_spell_free_data) {
        this.pink_spell_free_data = pink_spell_free_data;
    }

    public List<PinkBean> getPink_draw_data() {
        return pink_draw_data;
    }

    public void setPink_draw_data(List<PinkBean> pink_draw_data) {
        this.pink_draw_data = pink_draw_data;
    }

    public List<PinkBean> getPink_spell_back_data() {
        return pink_spell_back_data;
    }

    public void setPink_spell_back_data(List<PinkBean> pink_spell_back_data) {
        this.pink_spell_back_data = pink_spell_back_data;
    }

    public List<NearbyStoreBean.GiftBean> getBuyGifts() {
        return buyGifts;
    }

    public void setBuyGifts(List<NearbyStoreBean.GiftBean> buyGifts) {
        this.buyGifts = buyGifts;
    }

    public String getIsAwardGoods() {
        return isAwardGoods;
    }

    public void setIsAwardGoods(String isAwardGoods) {
        this.isAwardGoods = isAwardGoods;
    }
}
