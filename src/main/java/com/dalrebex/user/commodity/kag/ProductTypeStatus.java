/*
 * Int codes recording which store category was tapped; SEARCH_FOR and COMM_TYPE reuse the values 0
 * and 1, so they form a separate set from the first seven codes.
 */
package com.dalrebex.user.commodity.kag;

//记录商铺中点击分类的状态
public class ProductTypeStatus {
        public static final int HOME_TYPE = 0;//主页的搜索
        public static final int RECOMMENDED_NEARBY = 1;//推荐附近
        public static final int BUYING_WINE_DELIVERING = 2;//购酒送酒
        public static final int NEW_PRODUCTS = 3;//新品
        public static final int FIGHTING_GROUP = 4;//拼团
        public static final int FINE_WINE_EXCHANGE = 5;//好酒兑换
        public static final int COMM_CATEGORY = 6;//商品的分类
        public static final int SEARCH_FOR = 0;//搜索
        public static final int COMM_TYPE = 1;//商品的分类
}
