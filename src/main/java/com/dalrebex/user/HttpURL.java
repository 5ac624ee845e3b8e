/*
 * Holds the app's network addresses as public static strings. At the top level are base URLs for
 * the API, web, message and delivery hosts. The nested BIZ class holds server method names, mostly
 * dotted identifiers such as com.api.v1.home.find, plus a few page paths and one full URL. Nothing
 * here builds a request; values are only declared. Fields marked final are compile-time constants
 * that Java copies into each class reading them, so changing one means recompiling those classes.
 * The non-final fields are read at run time and can be reassigned by any code.
 */
package com.dalrebex.user;

public class HttpURL {
    /**
     * An https base that ends in /api with no trailing slash, so anything appended must bring its
     * own leading separator.
     */
    public static String root = "https://admin.shopapp.example/api";
    /**
     * Same host as root but plain http and without /api; the trailing slash lets a relative path
     * such as InviteHome be concatenated directly.
     */
    public static String rootweb = "http://admin.shopapp.example/";
    /**
     * Spells out rootweb's host plus an invite page directory as its own literal, so editing
     * rootweb does not change it.
     */
    public static String inviteUrl = "http://admin.shopapp.example/active/invite/html/invitexiaohe/";
    /**
     * Base for a separate message host, in the same form as root: ending in /api with no trailing
     * slash.
     */
    public static String messagePath = "https://message.shopapp.example/api";
    /**
     * A complete endpoint on the delivery host rather than a base for method names.
     */
    public static String orderstatus = "https://delivery.shopapp.example/api/orderstatus";

    /**
     * Differs from orderstatus only in its last path segment, so a host or path change has to be
     * made in both.
     */
    public static String riderroute = "https://delivery.shopapp.example/api/riderroute";

    // 微信开放平台网页接口（授权码换 access_token、取用户信息）
    public static String wechatApi = "https://api.weixin.qq.com";

    // 接口方法名
    public static class BIZ {
        // 发送验证码
        public static final String GET_SMS_CODE = "com.action.api.v1.customer.sendsmscode";
        /**
         * A v2 name under com.action.api, while password_login is a v1 name under com.api.
         */
        public static final String CODE_LOGIN = "com.action.api.v2.customer.code.login";
        // 发送验证码
        public static String SENDSMSCODE = "com.action.api.v1.customer.sendsmscode";

        /**
         * Final although lower-case, while getalias and SENDSMSCODE are lower-case and non-final,
         * so letter case does not show which fields are constants.
         */
        public static final String version = "com.api.v1.app.ver.find";

        // 浏览历史
        public static final String Footmark = "com.api.footmark";

        /**
         * Unlike its neighbours this is already an absolute http URL on a separate host, so no
         * base from above is prefixed to it.
         */
        public static final String Query = "http://jisutqybmf.market.alicloudapi.com/weather/query";

        // 接口地址 密码验证
        public static final String password_login = "com.api.v1.customer.password.login";

        // 获取七牛Token
        public static final String getqiniutoken = "com.action.api.v1.customer.getqiniutoken";
        /**
         * Non-final, so any code can replace this value at run time and later reads see the
         * change.
         */
        public static String getalias = "com.action.api.v1.customer.getalias";
        // 设置新密码
        public static final String new_password = "com.action.api.v2.customer.set.new.password";
        // 更新信息
        public static final String update = "com.action.api.v2.customer.update";

        // 我的-用户个人信息
        public static final String customer_detail = "com.api.v1.customer.detail";

        // 经销商（店铺）分部接口查询
        public static final String distributor_shop_find = "com.api.v2.distributor.shop.find";
        // 我的-我的消息列表接口
        public static final String message_find = "com.api.v1.consumer.message.find";
        // 系统-接口 广告
        public static final String message_advertising1 = "com.api.v1.advert.pushList";
        /**
         * message_advertising1 to 3 share the com.api.v1.advert prefix and differ only in their
         * last segment: pushList, detail and list.
         */
        public static final String message_advertising2 = "com.api.v1.advert.detail";
        public static final String message_advertising3 = "com.api.v1.advert.list";
        // 我的-上传图片接口
        public static final String photo_upload = "com.api.v1.upload.photo.upload";
        // 系统-反馈意见接口
        public static final String gwa_nkha_ui = "com.api.v1.distributor.feedback.create";
        /**
         * Lives under com.api.v1.shop, while shop_type_all further down lives under
         * com.api.v1.distributor, so the two strings are different methods.
         */
        public static final String shop_type_find = "com.api.v1.shop.type.find";
        public static final String display_find = "com.api.v1.item.display.find";
        // 经销商店铺评论列表
        public static final String shop_comment_find = "com.api.v1.shop.comment.find";
        // 经销商店铺商品评论列表
        public static final String item_comment_find = "com.api.v1.shop.item.comment.find";

        // 经销商店铺精选商品查询列表
        public static final String groom_find = "com.api.v2.distributor.groom.find";
        /**
         * Same path as groom_find but at v3 instead of v2; both stay declared, so the version used
         * depends on which constant a caller reads.
         */
        public static final String groom_find_new = "com.api.v3.distributor.groom.find";

        // 经销商店铺精选商品查询列表 （根据一级菜单类型）
        public static final String groom_find_firsttype = "com.action.api.v1.distributor.findDistributorShopByFirstType";

        /**
         * Uses the com.action.api prefix like groom_find_firsttype and the two names around it,
         * while most names here start with com.api.
         */
        public static final String groom_find_byinnerid = "com.action.api.v1.getshopitems.byinnerid";
        public static final String groom_find_storecart_goodsItems = "com.action.api.v1.storecart.goodsItems";

        public static final String groom_find_findDistriShopByType = "com.action.api.v1.distributor.findDistriShopByType";

        // 通过Id查询经销商店铺详情
        public static final String Distributor = "com.action.api.v4.distributorshop.detail";
        /**
         * ShopPhotoAlbumPicLs and ShopPhotoAlbumLs differ only by the Pic segment and carry no
         * version segment.
         */
        public static final String ShopPhotoAlbumPicLs = "com.api.shop.shopPhotoAlbumPicLs";
        public static final String ShopPhotoAlbumLs = "com.api.shop.shopPhotoAlbumLs";
        /**
         * The v1 form of distributor.shop.find; distributor_shop_find and bsinessmen both hold the
         * v2 form and are equal to each other.
         */
        public static final String shop_find = "com.api.v1.distributor.shop.find";
        /**
         * Shares com.api.v1.cash with DrawCash, GetRate, AddAlipayCheck and BindWechatPay, while
         * BindAliPay uses com.action.api.v1.cash instead.
         */
        public static final String GetBlockInfo = "com.api.v1.cash.getBlockInfo";
        public static final String DrawCash = "com.api.v1.cash.drawCash";
        //  通过Id查询经销商店铺详情
        public static final String shop_detail = "com.api.v2.distributorshop.detail";
        //  商品明细
        public static final String shop_item_detail = "com.api.v2.shopitem.shopitemdetail";
        //  加入购物车
        public static final String store_cart_create = "com.api.v2.store.cart.create";
        /**
         * A different method from Home further down, which holds com.api.circle.home.
         */
        public static final String home_find = "com.api.v1.home.find";
        //  城市选择
        public static final String province_city_find = "com.api.v1.province.city.find";
        //  修改密码
        public static final String password_modify = "com.action.api.v2.wallet.updatepaypass";
        public static final String shop_type_all = "com.api.v1.distributor.shopTypeAll";
        //  购物车商品加一减一
        public static final String updatecount = "com.api.v1.store.cart.updatecount";
        //  收藏店铺
        public static final String shop_create = "com.api.v1.consumer.favorite.shop.create";
        //  商品分组下店铺收藏显示
        public static final String favorite_shop_find = "com.api.v1.consumer.favorite.shop.find";
        // 取消收藏
        public static final String quxiaoshoucang = "com.api.v1.consumer.favorite.shop.remove";
        //  收藏商品
        public static final String item_create = "com.api.v1.consumer.favorite.item.create";
        //  商品分组下商品收藏显示
        public static final String favorite_item_find = "com.api.v1.consumer.favorite.item.find";
        //  删除购物车商品
        public static final String removeShopping = "com.api.v1.store.cart.item.remove";
        //  取消商品收藏
        public static final String quxia_oxiangm_ushoucang = "com.api.v1.consumer.favorite.item.remove";
        /**
         * Holds the same string as quxia_oxiangm_ushoucang just above; they are separate fields,
         * so changing one leaves the other as it was.
         */
        public static final String item_remove = "com.api.v1.consumer.favorite.item.remove";
        //  订单付款校验
        public static final String paysuccess = "com.api.v1.store.order.status";

        /**
         * order_detail and order_remove below use the same store.order path, at v2 and v1
         * respectively.
         */
        public static final String order_find = "com.api.v2.store.order.find";
        /**
         * Has shop.photo in its path, while itemphoto_find further down has item.photo.
         */
        public static final String photo_find = "com.api.v1.shop.photo.find";

        public static final String order_remove = "com.api.v1.store.order.remove";
        public static final String consumer_look_number = "com.api.v1.consumerordertag.findordertag";
        public static final String order_detail = "com.api.v2.store.order.detail";
        //  我的钱包显示可使用的余额
        public static final String SHOWBALANCE = "com.api.v1.wallet.showBalance";
        //  钱包用户余额明细接口
        public static final String WALLETDETAILED = "com.api.v1.wallet.walletFlow.showCustFlow";
        //  验证支付密码是否正确
        public static final String Password_verification = "com.api.v1.wallet.verpaypass";
        //  钱包的订单支付接口
        public static final String Offer_wallet_pay = "com.api.v1.wallet.deductionBalance";
        //  钱包充值提交订单
        public static final String ORDERINSERT = "com.action.api.v3.order.rechargesign";
        /**
         * Sits under com.api.v1.wallet with SHOWBALANCE and WALLETDETAILED, while ORDERINSERT uses
         * com.action.api.v3.order.
         */
        public static final String InsertBalance = "com.api.v1.wallet.insertBalance";
        /**
         * Shares com.action.api.v3.order with ORDERINSERT and PalceToOrder and differs only in its
         * last segment.
         */
        public static final String weixinpay = "com.action.api.v3.order.ordersign";
        //  优惠买单支付手机支付
        public static final String Offer_pay_pay = "com.api.new.disOrderSign";
        //  提交新订单
        public static final String store_order_create = "com.api.v1.store.order.create";
        //  针对订单增加的判断是否评论过
        public static final String shop_comment_discount_receivedstatus = "com.api.v1.order.receivedstatus";
        /**
         * Shares com.api.v1.shop.discount with shop_comment_discount_create; the mixed case in
         * findShopDisCount is part of the string, so changing it gives a different name.
         */
        public static final String shop_comment_pay = "com.api.v1.shop.discount.findShopDisCount";

        //  经销商店铺评论
        public static final String shop_comment_create = "com.api.v3.shop.comment.create";
        public static final String shop_comment_discount_create = "com.api.v1.shop.discount.create";

        /**
         * A v1 name with consumer.comment, while onsumer_shop_comment_oneself further down is v2
         * with consumercomment as a single segment.
         */
        public static final String onsumer_shop_comment_find = "com.api.v1.consumer.comment.find";

        public static final String itemphoto_find = "com.api.v1.item.photo.find";
        //  省份查询

        public static final String district_area_find = "com.api.v1.district.area.find";
        /**
         * Uses the shop.item path at v2, while DistributorNew uses
         * com.api.v1.distributor.shopitem.find.
         */
        public static final String item_find = "com.api.v2.shop.item.find";

        //  删除购物车某个店铺
        public static final String item_removeShop = "com.action.api.v1.store.cart.item.removeShop";
        //优惠券查询
        public static final String findDiscountGifts = "com.action.api.v1.findDiscountGifts";
        //自购优惠卷查询
        public static final String getOrderGiftsCoupon = "com.action.api.v1.shopActivity.getOrderGiftsCoupon";
        /**
         * Non-final like the five fields after it, so all six can be reassigned at run time,
         * unlike most entries in BIZ.
         */
        public static String detailOrderByNo = "com.action.api.v1.store.detailOrderByNo";


        public static String shopActivityList = "com.action.api.v1.shopActivity.shopActivityList";
        /**
         * Same value as the final constant activityShopItems further down; because this copy is
         * non-final, the two differ once this one is reassigned.
         */
        public static String getActivityShopItems = "com.action.api.v2.getActivityShopItems";
        public static String getAwardShopItemByDspId = "com.action.api.v1.shopitem.getAwardShopItemByDspId";
        /**
         * Paired with awardWithdrawalToWallet below: both sit under com.action.api.v1.wallet and
         * differ only in their ending.
         */
        public static  String awardWithdrawalToAlipay = "com.action.api.v1.wallet.awardWithdrawalToAlipay";
        //奖励提现到钱包
        public static  String awardWithdrawalToWallet = "com.action.api.v1.wallet.awardWithdrawalToWallet";

        /**
         * Same string as shop_comment_discount_receivedstatus, so one server name sits in two
         * fields and a rename must update both.
         */
        public static final String close = "com.api.v1.order.receivedstatus";

        /**
         * Only the tail v2.distributorshop.detail, without the com.api prefix that shop_detail
         * carries for the same path, so the two strings are not equal.
         */
        public static final String collection_no = "v2.distributorshop.detail";

        public static final String createBackGiftsNewCoupon = "com.action.api.v1.coupon.createBackGiftsNewCoupon";
        /**
         * This field and the five after it all sit under com.api.v1.consumeraddress: create, find,
         * updatedefault, delete, update and findbyid.
         */
        public static final String findconsumerCreate = "com.api.v1.consumeraddress.create";
        public static final String findconsumerfind = "com.api.v1.consumeraddress.find";
        /**
         * Holds updatedefault, distinct from findconsumerupdate, which holds update.
         */
        public static final String findconsumerfind_modify = "com.api.v1.consumeraddress.updatedefault";
        public static final String findconsumerCreate_removle = "com.api.v1.consumeraddress.delete";

        public static final String findconsumerupdate = "com.api.v1.consumeraddress.update";
        public static final String Consumeraddress = "com.api.v1.consumeraddress.findbyid";

        /**
         * Equal to distributor_shop_find, so either field gives the same v2 shop.find name.
         */
        public static final String bsinessmen = "com.api.v2.distributor.shop.find";


        /**
         * cart_find, cart_remove and cart_find_NUmber share com.api.v1.store.cart, and cart_remove
         * holds the same string as removeShopping.
         */
        public static final String cart_find = "com.api.v1.store.cart.find";
        public static final String cart_remove = "com.api.v1.store.cart.item.remove";
        public static final String cart_find_NUmber = "com.api.v1.store.cart.findcount";

        /**
         * A relative page path ending in '?', so a query string can follow it directly;
         * CollageActivity, Drawchome and Drawcdetail end the same way.
         */
        public static final String InviteHome = "active/invite/html/home.html?";
        // 查询邀请信息
        public static final String invite_friend = "com.api.v1.invite.getInfo";
        // 查询邀请url
        public static final String invite_friend_haoyou_url = "com.api.v1.invite.geturl";
        // 邀请好友查询
        public static final String invite_friend_xinxi = "com.api.v1.invite.getInvtUser";

        /**
         * Equal to the non-final getActivityShopItems above, but this one is a compile-time
         * constant copied into each class that reads it.
         */
        public static final String activityShopItems = "com.action.api.v2.getActivityShopItems";
        public static final String SearchWords = "com.action.api.v3.search";
        /**
         * A bare page file name rather than a dotted method name, with no directory and no
         * trailing '?'.
         */
        public static final String WineStrategy = "wineStrategy.html";
        public static final String Joins = "com.api.v3.shopitem.joins";//加入店铺
        public static final String JoinPers = "com.api.v3.shopitem.joinPers";//搜索加入的人
        public static final String ShopItemHot = "com.api.v3.shopItemHot";
        public static final String InfoTypes = "com.api.v1.infoTypes";
        public static final String InfoList = "com.api.v1.infoList";
        public static final String Likedpublishers = "com.api.v1.info.likedpublishers";
        public static final String Luckyusers = "com.api.v3.shopitem.luckyusers";
        public static final String alipay_create = "com.api.v1.alipay.create";
        public static final String SearchPublisher = "com.api.v3.shopitem.searchPublisher";
        public static final String available_order = "com.action.api.v2.coupon.useshow";
        public static final String interfaceshow_couponshow = "com.api.v1.coupon.showall";
        /**
         * Neww and GroomItem share com.api.shopitem with no version segment.
         */
        public static final String Neww = "com.api.shopitem.new";
        public static final String Recpublisher = "com.api.v1.info.recpublisher";
        public static final String Itemfu = "com.api.wxapp.near.item";
        public static final String GroomItem = "com.api.shopitem.groomItem";
        public static final String Receipt = "com.api.v1.store.order.received";
        public static final String Usualviewpublisher = "com.api.v1.info.usualviewpublisher";
        /**
         * Has no info segment, unlike Likedpublishers and Recpublisher, so the strings differ in
         * more than the endings.
         */
        public static final String Likepublisher = "com.api.v1.likepublisher";
        public static final String Couponlist = "com.api.shop.couponlist";


        public static final String Meaiaadvert = "com.api.v1.info.advert";
        public static final String ItemCfg = "com.api.store.itemCfg";
        public static final String Bindwechat = "com.api.app.bindwechat";
        public static final String SixItems = "com.api.v3.sixItems";
        public static final String TpcHotPost = "com.api.coupon.tpcHotPost";
        public static final String ClearPost = "com.api.post.clearPost";
        /**
         * A relative page path under htl2/v2, as is ShaopIfication; unlike InviteHome it has no
         * trailing '?'.
         */
        public static final String VoucherCenter = "htl2/v2/voucherCenter.html";
        public static final String Commentlist = "com.api.v1.info.commentlist";
        public static final String FavInfo = "com.api.v1.info.favInfo";
        public static final String TopLevel = "com.api.v1.topLevel";
        public static final String Commentlike = "com.api.v1.info.commentlike";
        public static final String Comment = "com.api.v1.info.comment";
        public static final String ItemByType = "com.api.v1.itemByType";
        public static final String CommTypeitem = "com.api.v3.typeitem";
        public static final String Indexitems = "com.api.v3.indexitems";
        /**
         * Apart from ChangeblockItem, the names from here through Pagereply all sit under
         * com.api.circle with no version segment.
         */
        public static final String TopicLs = "com.api.circle.topicLs";
        public static final String TopicHotLs = "com.api.circle.topicHotLs";
        public static final String PostRePrint = "com.api.circle.postRePrint";
        public static final String Follow = "com.api.circle.follow";
        public static final String ChangeblockItem = "com.api.v3.changeblockItem";
        /**
         * ReplyLike holds postLike while ReplyLikewe holds replyLike, so the field names and the
         * method endings do not match one to one.
         */
        public static final String ReplyLike = "com.api.circle.postLike";
        public static final String ReplyLikewe = "com.api.circle.replyLike";
        public static final String ReplyNew = "com.api.circle.reply";
        public static final String UserInfo = "com.api.circle.userInfo";
        public static final String PostDetail = "com.api.circle.postDetail";
        public static final String MobileConnect = "com.api.circle.mobileConnect";
        public static final String MyPost = "com.api.circle.myPost";
        public static final String SaveSite = "com.api.circle.saveSite";
        public static final String Tipoff = "com.api.circle.tipoff";
        public static final String MyFans = "com.api.circle.myFans";
        public static final String Home = "com.api.circle.home";
        public static final String MyFollow = "com.api.circle.myFollow";
        public static final String PostDel = "com.api.circle.postDel";
        public static final String NewPost = "com.api.circle.newPost";
        public static final String NearBy = "com.api.circle.nearBy";
        public static final String MyParticipatedPost = "com.api.circle.myParticipatedPost";
        public static final String Pagereply = "com.api.circle.pagereply";
        public static final String ShareGiveBlock = "com.api.v1.block.giveBlock";
        public static final String DesBlock = "com.api.v1.block.desBlock";
        /**
         * FindAll and classification further down use the same item.type path, with findAll at v1
         * and city at v2.
         */
        public static final String TYPE_FIND = "com.api.v1.item.type.find";
        public static final String INDEX_FIND = "com.api.v1.ad.index.find";
        public static final String ShaopIfication = "htl2/v2/classification.html";
        public static final String DistributorNew = "com.api.v1.distributor.shopitem.find";
        public static final String classification = "com.api.v2.item.type.city";
        /**
         * Collage names use two prefixes: com.action.api.collage here and for SelectDetail and
         * UpdateStatus, and com.api.collage for CollageOrderLs, CreateComment and
         * UpdateOrderStatus.
         */
        public static final String GroupToOrder = "com.action.api.collage.toOrder";
        public static final String SelectDetail = "com.action.api.collage.selectDetail";
        public static final String FavInfolist = "com.api.v1.info.favInfolist";
        public static final String RecommendInfoList = "com.api.v1.recommendInfoList";
        public static final String ScanInfoList = "com.api.v1.info.scanInfoList";
        public static final String Infodetail = "com.api.v1.infodetail";
        public static final String SearchInfo = "com.api.v1.searchInfo";
        public static final String Mycommentlist = "com.api.v1.info.mycommentlist";
        public static final String CollageOrderLs = "com.api.collage.orderLs";
        public static final String CollageLs = "com.api.v3.collageLs";
        public static final String UpdateStatus = "com.action.api.collage.updateStatus";
        public static final String CollageActivity = "htl/lottery.html?";
        public static final String CreateComment = "com.api.collage.createComment";
        public static final String BinDing = "com.action.api.v2.appbinding.app.binding";
        public static final String DisTransferAccount = "com.api.alipay.disTransferAccount";
        /**
         * InvoincelIist, InvoinceUpdate and InvoinceAdd share com.api.user.invoince and differ
         * only in their last segment.
         */
        public static final String InvoincelIist = "com.api.user.invoince.list";
        public static final String InvoinceUpdate = "com.api.user.invoince.update";
        public static final String InvoinceAdd = "com.api.user.invoince.add";
        public static final String FindAll = "com.api.v1.item.type.findAll";
        public static final String BindAliPay = "com.action.api.v1.cash.bindAlipay";
        public static final String UpdateOrderStatus = "com.api.collage.updateOrderStatus";
        public static final String GroupToPay = "com.action.api.v3.collageorder.ordersign";
        public static final String PalceToOrder = "com.action.api.v3.order.drawordersign";
        public static final String CreateOrder = "com.action.api.createOrder";
        public static final String FindOrderMoney = "com.api.shopsettle.findOrderMoney";
        /**
         * Differs from FavInfolist only by letter case as a Java name, yet the strings also
         * differ: this one has no info segment.
         */
        public static final String FavInfoList = "com.api.v1.favInfoList";
        public static final String PublisherInfo = "com.api.v1.info.publisherInfo";
        public static final String GetPinkItems = "com.api.v3.getPinkItems";
        public static final String PushLs = "com.api.post.pushLs";
        /**
         * A dotted method name for the app's own API, separate from the wechatApi base URL above.
         */
        public static final String loginWechat = "com.api.web.wechat.login";
        public static final String Clearmsg = "com.api.adverts.clearmsg";
        public static final String CustAdvert = "com.api.v1.custAdvert";
        public static final String CoinSignIn = "com.api.v1.winepower.signIn";
        public static final String GetShare = "com.api.app.getShare.info";
        public static final String CancelFollow = "com.api.circle.cancelFollow";
        public static final String GetRate = "com.api.v1.cash.getRate";
        public static final String AloneCou = "com.api.v1.coupon.aloneCou";
        public static final String CallBackStatus = "com.api.order.callBackStatus";
        public static final String topBackgroundPic = "com.api.v1.backgroundpic.topBackgroundPic";
        /**
         * Same string as quxiaoshoucang; both fields name the favorite.shop.remove method.
         */
        public static final String shop_remove = "com.api.v1.consumer.favorite.shop.remove";
        public static final String GetIcon = "com.action.api.v2.getIcon";
        public static final String GetDetail = "com.api.lucky.draw.detail";
        /**
         * The 2 belongs to the last segment, detail2, rather than being a vN version segment after
         * com.api.
         */
        public static final String GetDetail2 = "com.api.lucky.draw.detail2";
        public static final String consumer_comment_Shop = "com.api.v2.shopcomment.finditemcomment";
        public static final String onsumer_shop_comment_oneself = "com.api.v2.consumercomment.find";
        public static final String AddAlipayCheck = "com.api.v1.cash.addAlipayCheck";
        public static final String Invite = "com.api.invite.flow";
        public static final String Getflow = "com.api.lucky.draw.flow";
        public static final String Getwinepower = "com.api.v1.winepower.getwinepower";
        public static final String Drawcitylist = "com.api.v1.draw.drawcitylist"; //大转盘
        public static final String Getpinkdata = "com.api.v1.pink.getpinkdata";
        public static final String BindWechatPay = "com.api.v1.cash.bindWechat";
        public static final String GetBlocks = "com.api.v1.winepower.getBlocks";
        public static final String GetBrands = "com.api.v3.shopitem.getBrands";
        public static final String Getteams = "com.api.v1.pink.getteams";
        public static final String GetHotSearchWord = "com.api.v3.shopitem.getHotSearchWord";
        public static final String Getcouponsbytype = "com.api.v1.getcouponsbytype";
        public static final String Drawchome = "active/luckydraw/html/home.html?";
        public static final String Drawcdetail = "active/luckydraw/html/detail.html?";
        /**
         * Luckydraw and Luckydraworder start with '/', unlike the other page paths in this class,
         * which are relative.
         */
        public static final String Luckydraw = "/active/luckydraw/html/orders.html";
        public static final String Luckydraworder = "/active/luckydraw/html/order.html";
        /**
         * Non-final like centerInfo below, so both can be reassigned at run time.
         */
        public static String getExcitationShopItem = "com.action.api.v1.shopitem.getExcitationShopItem";
        public static String centerInfo = "com.action.api.v1.consumerfavorite.centerInfo";
        /**
         * The only name in BIZ under com.supp rather than com.api or com.action.api.
         */
        public static final String Ver = "com.supp.style.ver";
        public static final String GetCourierlName = "com.api.order.getCourierlName";
        public static final String ReceivedCoupon = "com.action.api.receivedCoupon";
        public static final String CreateNewCoupon = "com.api.coupon.createNewCoupon";
        /**
         * Ends like Offer_wallet_pay but sits under order instead of wallet, so the two strings
         * differ.
         */
        public static final String DeductionBalance = "com.api.v1.order.deductionBalance";
        public static final String draw_back = "com.api.v2.store.draw.back";
        public static final String itemtype_getItemTypeAd = "com.api.v1.itemtype.getItemTypeAd";
        /**
         * session_control_create and session_control_remove differ only in their last segment.
         */
        public static final String session_control_create = "com.api.v1.consumer.session.control.create";
        public static final String session_control_remove = "com.api.v1.consumer.session.control.remove";

    }
}
