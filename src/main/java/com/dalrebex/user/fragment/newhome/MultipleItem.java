/*
 * Describes one row of a multi-type list: the adapter reads getItemType() to choose how to show
 * it, and the row carries whichever payload fields that kind needs. The int constants name the row
 * kinds. The helper methods turn the stored advertisement lists and menus into plain string lists
 * and map titleType to a title drawable and an arrow drawable. getItemOccupy returns 1 for
 * FUNCTION_BUTTON and 4 for every other kind. isInit and isInitType are plain flags with no logic
 * attached.
 */
package com.dalrebex.user.fragment.newhome;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrebex.entity.ProductTypeBean;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.BuyingDeliBean;
import com.dalrebex.user.bean.GroupListBean;
import com.dalrebex.user.bean.HomeIconBean;
import com.dalrebex.user.bean.IndexGGList;
import com.dalrebex.user.bean.LotteryBean;
import com.dalrebex.user.bean.NearbyStoreBean;
import com.dalrebex.user.bean.TypeMenu;
import com.dalrebex.user.search.bean.HotLitBean;
import com.dalrebex.user.selfmedia.bean.MediaItem;

import java.util.ArrayList;

public class MultipleItem implements MultiItemEntity {
    /**
     * Defaults to the empty string rather than null, so it can be shown without a null check.
     */
    public String iprTitle = "";

    /**
     * Selects the drawables in getTileType() and getTitleMore(). The default -1, and any value
     * outside 1 to 5, falls back to the nearby title and the right arrow.
     */
    public int titleType = -1;

    public int titleMoreType = -1;
    String TitleType;

    public BuyingDeliBean.BuyingDeliItmeBean buyingDeliItmeBean;

    public ProductTypeBean.ItemsBean itemsBean;

    public NearbyStoreBean.NearbyStoreItmeBean nearbyStoreItmeBean;

    /**
     * Separate from isInit below; only getisInitType and setIsInitType read and write this flag.
     */
    private boolean isInitType;

    public String newsData = "";
    int ht_app;

    public int typeData = -1;
    ArrayList<MediaItem> item;
    /**
     * 顶上广告
     */
    public static final int HEAD_ADVERTISEMENT = 1;
    /**
     * 文字轮播
     */
    public static final int TEXT_CAROUSEL = 2;
    /**
     * 功能按钮
     */
    public static final int FUNCTION_BUTTON = 3;
    /**
     * 副广告
     */
    public static final int DEPUTY_ADVERTISEMENT = 4;
    /**
     * 热门抽奖
     */
    public static final int HOT_DRAW = 5;
    /**
     * 抽奖标题
     */
    public static final int TITLE_ITEM = 6;
    /**
     * 推荐附近
     */
    public static final int RECOMMENDER_NEARBY = 7;
    /**
     * 超市推荐附近
     */
    public static final int SHOP_RECOMMENDER_NEARBY = 8;

    /**
     * 轮播的首页分类
     */
    public static final int CLASSIFICATION_OF_GOODS = 9;

    /**
     * 首页资讯推荐
     */
    public static final int INFORMATION_RECOMMENDATION = 10;
    /**
     * 首页附近
     */
    public static final int HOME_NEAR_TOP = 11;
    /**
     * 推荐附近
     */
    public static final int RECOMMENDED_NEARBY = 110;
    /**
     * 购物新城
     */
    public static final int BUYING_CSONIN = 111;
    /**
     * 新品推荐
     */
    public static final int NEW_PRODUCTS = 112;
    /**
     * 拼团订单
     */
    public static final int FIGHTING_GROUP = 113;
    /**
     * 兑换专区
     */
    public static final int EXCHANGE_CURRENCY = 114;
    /**
     * item类型
     */
    private int itemType;

    /**
     * 店铺广告
     */
    private int itemShopType;
    /**
     * Payload fields, package-private and null until assigned. The list helpers below read
     * indexGGList, viceindexGGList and typeMenus, and return an empty list while these are null.
     */
    HomeIconBean homeIconBean;
    LotteryBean huodongBean;
    LotteryBean lotteryBean;
    IndexGGList indexGGList;
    IndexGGList viceindexGGList;
    HotLitBean hotLitBean;

    ArrayList<TypeMenu> typeMenus;

    /**
     * Returns the stored reference as is, so it is null until item has been assigned.
     */
    public ArrayList<MediaItem> getItem() {
        return item;
    }

    GroupListBean buyingDeliBean;


    /**
     * item占位
     */
    int getItemOccupy() {
        // For example, a FUNCTION_BUTTON row (3) returns 1, while a HEAD_ADVERTISEMENT row (1) or
        // any other kind returns 4.
        if (itemType == FUNCTION_BUTTON) {
            return 1;
        }
        return 4;
    }

    /**
     * Leaves itemShopType at 0.
     */
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Two-argument form for rows that also need a shop advertisement kind, read back through
     * getItemShopType().
     */
    public MultipleItem(int itemType, int itemShopType) {
        this.itemType = itemType;
        this.itemShopType = itemShopType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getItemShopType() {
        return itemShopType;
    }

    /**
     * Starts false and changes only through setIsInit.
     */
    private boolean isInit = false;

    public boolean getIsInit() {
        return isInit;
    }

    public boolean getisInitType() {
        return isInitType;
    }

    public void setIsInitType(boolean isInit) {
        isInitType = isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    /**
     * Collects each banner item's photo from indexGGList in order. A null indexGGList or a null
     * items list gives an empty list, never null.
     */
    ArrayList<String> getBannerString() {
        ArrayList<String> strings = new ArrayList<>();
        if (indexGGList != null) {
            ArrayList<IndexGGList.IndexItemBean> indexItemBeans = indexGGList.getItems();
            if (indexItemBeans != null) {
                for (int i = 0; i < indexItemBeans.size(); i++) {
                    strings.add(indexItemBeans.get(i).getAix_photo());
                }
            }
        }
        return strings;
    }

    /**
     * Same walk as getBannerString, but over viceindexGGList.
     */
    ArrayList<String> getViceString() {
        ArrayList<String> strings = new ArrayList<>();
        if (viceindexGGList != null) {
            ArrayList<IndexGGList.IndexItemBean> indexItemBeans = viceindexGGList.getItems();
            if (indexItemBeans != null) {
                for (int i = 0; i < indexItemBeans.size(); i++) {
                    strings.add(indexItemBeans.get(i).getAix_photo());
                }
            }
        }
        return strings;
    }

    /**
     * Returns menu names in typeMenus order; for example, three menus give three names. Empty when
     * typeMenus is null.
     */
    public ArrayList<String> getMevenType() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        if (typeMenus != null) {
            for (int i = 0; i < typeMenus.size(); i++) {
                stringArrayList.add(typeMenus.get(i).getIte_name());
            }
        }
        return stringArrayList;
    }

    /**
     * The type starts at the case-1 drawable, so titleType -1, 0 or 6 also yields
     * icon_nearby_title.
     */
    public int getTileType() {
        int type = R.drawable.icon_nearby_title;
        switch (titleType) {
            case 1:
                type = R.drawable.icon_nearby_title;
                break;
            case 2:
                type = R.drawable.icon_wine_title;
                break;
            case 3:
                type = R.drawable.iocn_newcomm_title;
                break;
            case 4:
                type = R.drawable.iocn_group_title;
                break;
            case 5:
                type = R.drawable.icon_coin_title;
                break;
        }
        return type;
    }

    /**
     * Switches on titleType, like getTileType. Values 2 and 4 give icon_tmove; every other value,
     * including the default -1, gives icon_more_right.
     */
    public int getTitleMore() {
        int type = R.drawable.icon_more_right;
        switch (titleType) {
            case 1:
                type = R.drawable.icon_more_right;
                break;
            case 2:
                type = R.drawable.icon_tmove;
                break;
            case 3:
                type = R.drawable.icon_more_right;
                break;
            case 4:
                type = R.drawable.icon_tmove;
                break;
            case 5:
                type = R.drawable.icon_more_right;
                break;
        }
        return type;

    }
}
