/*
 * Models one feed row for a multi-type list adapter, with every content field held as a string.
 * getItemType returns an explicitly set type, or else derives one from fp_ait_type, the count of
 * comma-separated background URLs and concernedAbout. The getters turn raw strings into display
 * text: a cut date, a status line, a shortened read count and an mm:ss video length.
 */
package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrebex.user.util.TimeUtil;

/**
 * @function  自媒体家首页bean
 */

public class MediaItem implements MultiItemEntity {
    /**
     * View type ids returned by getItemType. AVATAR_ variants are picked when concernedAbout is
     * true and NEWS_ ones otherwise; values 6 to 10 only come from the constructor or setItemType.
     */
    public static final int AVATAR_MULTI_MAP = 0;
    public static final int AVATAR_SINGLE_PICTUR = 1;
    public static final int AVATAR_VIDEO = 2;
    public static final int NEWS_VIDEO = 3;
    public static final int News_SINGLE_PICTURE = 4;
    public static final int NEWS_MULTI_MAP = 5 ;
    public static final int STOCK_MARKET = 6;
    public static final int ITEM_TITLE = 7;
    public static final int COMMENT_TITLE = 8;
    public static final int COMMENT_LIKE = 9;
    public static final int CAROUSEL_AD = 10;


    public String fp_bg_type;//收藏的背景类型
    public String fp_bg_urls;//收藏背景图片地址,逗号分隔
    public String fp_create_time;   /*时间*/
    public String fp_id;        /*资讯ID  (文章ID)*/
    public String  fp_title;        /*标题*/
    public String fp_read_count;    /*阅读量*/
    public String fp_origin;        /*来源*/
    public String fp_origin_url;        /*来源跳转的URL*/
    public String fp_ait_type = "-1";//资讯类型
    public String ipr_id;       /*发布人id*/
    public String ipr_name;     /*发布人名称*/
    public String ipr_avatar;   /*发布人头像*/
    public String ipr_author_type;   /*发布人类型*/
    public String isattention;/*当前号主1未关注 2已关注 */
    public String ipr_authored;//是否是认证用户1已认证
    public String fp_is_top;//是否置顶1 置顶
    public String fp_like_count;//点赞数量
    public String commentcount;//评论数量
    public String iv_video_path;//视频地址
    public String iv_time_length;//视频时间
    public String iv_desc;//视频信息
    public String co;/*大于0时显示已关注*/
    public String cpr;
    public String title_name;//组件中的字段

    public MeaiaAdBean meaiaAdBean;
    public MeaiaCommItemBean meaiaCommItemBean;

    /**
     * -1 means unset, which makes getItemType derive the type from the content fields.
     */
    private int itemType = -1;

    public boolean concernedAbout = false;
    public boolean isAdShow = false;

    public MediaItem(int itemType) {
        this.itemType = itemType;
    }

    public MediaItem() {
    }

    @Override
    public int getItemType() {

        if (itemType != -1){
            return itemType;
        }

        // Types 0 and 3 need at least three URLs for the multi-image layout: "a,b,c" gives
        // NEWS_MULTI_MAP (5) when concernedAbout is false, while "a,b" gives News_SINGLE_PICTURE
        // (4).
        if (getFp_ait_type() == 0 || getFp_ait_type() == 3){
            if(!TextUtils.isEmpty(fp_bg_urls) && getBgUserList().length >= 3){
                return concernedAbout ? AVATAR_MULTI_MAP : NEWS_MULTI_MAP;
            }else{
                return concernedAbout ? AVATAR_SINGLE_PICTUR : News_SINGLE_PICTURE;
            }
        }
        if (getFp_ait_type() == 1){
            return concernedAbout ? AVATAR_MULTI_MAP : NEWS_MULTI_MAP;
        }
        if (getFp_ait_type() == 2){
            return concernedAbout ? AVATAR_VIDEO : NEWS_VIDEO;
        }
        // Any other type, including -1 from the default or an empty fp_ait_type, uses the
        // single-picture news layout.
        return News_SINGLE_PICTURE;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /*是否置顶*/
    public boolean getIsTop() {
        // Only the exact string "1" counts as pinned.
        return !TextUtils.isEmpty(fp_is_top) && fp_is_top.equals("1");
    }

    /*截取时间的前11位*/
    public String getFp_create_time() {
        if(!TextUtils.isEmpty(fp_create_time)){
            // Expects at least 11 characters and keeps the first 11; empty or null is returned as
            // is.
            return fp_create_time.substring(0, 11);
        }
        return fp_create_time;
    }

    public int getFp_ait_type() {
        if(!TextUtils.isEmpty(fp_ait_type)){
            // fp_ait_type must hold a decimal integer; empty or null maps to -1.
            return Integer.valueOf(fp_ait_type);
        }else{
            return -1;
        }
    }

    /*获取拼接后的时间显示值*/
    public String getShowTime() {
        String trim = "";
        // Each present part is followed by three spaces: co "2", ipr_name "A" and fp_read_count
        // "25000" give "已关注   A   2万阅读   " before the time part, and a read count of "0" is left
        // out.
        if(!TextUtils.isEmpty(co) && Integer.valueOf(co) > 0 ){
            trim = trim + "已关注   ";
        }
        if (!TextUtils.isEmpty(ipr_name)) {
            trim = trim + ipr_name + "   ";
        }
        if(!TextUtils.isEmpty(fp_read_count)&& !fp_read_count.equals("0")){
            trim = trim + getFp_read_count() + "阅读   ";
        }
        if(!TextUtils.isEmpty(fp_create_time)){
            // Drops the last two characters of fp_create_time before passing it to TimeUtil.
            trim = trim + TimeUtil.minConvertDayHourMin(TimeUtil.getTimeDifferenceNew(fp_create_time.substring(0,fp_create_time.length()-2))) + "   ";
        }

        return trim;
    }

    /*获取阅读数量*/
    private String getFp_read_count() {
        if(!TextUtils.isEmpty(fp_read_count)){
            Integer integer = Integer.valueOf(fp_read_count);
            // Integer division with a strict comparison: 25000 gives "2万", 19999 gives "1万", and
            // exactly 10000 stays "10000".
            if(integer > 10000){
                return integer/10000 +"万";
            }
        }
        return  fp_read_count;
    }

    /*获取收藏背景的数组*/
    public String[] getBgUserList() {
        if(!TextUtils.isEmpty(fp_bg_urls)){
            // String.split drops trailing empty parts, so "a,b," yields two entries.
            return fp_bg_urls.split(",");
        }
        return new String[0];
    }

    /*获取视频时长*/
    public String getVideoLength() {
        String time = "";
        if(!TextUtils.isEmpty(iv_time_length)){
            Integer integer = Integer.valueOf(iv_time_length);
            // Minutes are not capped at an hour: 125 gives "02:05" and 3725 gives "62:05".
            String fen = String.valueOf(integer/60);
            String seconds = String.valueOf(integer%60);
            if (fen.length()<=1){fen = "0" + fen;}
            if (seconds.length()<=1){seconds = "0" + seconds;}
            time = fen +":"+ seconds;
        }

        return time;
    }
}
