/*
 * Holds a list of article entries, each carrying the article, its author, the latest comment,
 * video data and counters as strings. Helper methods turn some of those strings into display
 * values or flags.
 */
package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 文章列表实体类
 */

public class MeaiaDataBean {


    public ArrayList<MeaiaDataItemBean> item;

    public class MeaiaDataItemBean {
        public String cpr;
        //是否被收藏
        public String is_fav;
        public String fp_id;
        public String fp_title;
        public String fp_bg_urls;
        //视频时间
        public String iv_desc;
        //Fp发表时间
        public String fp_create_time;
        //作者id 文章的作者
        public String ip_id;
        public String ip_order;
        public String ip_pic;
        public String ip_pic_name;
        public String ipr_id;//作者ID 文章的作者
        public String ipr_avatar;//头像
        public String ipr_name;//作者名称
        public String ipr_desc;//作者简介
        public String ipr_authored;//1：已关注，0：未关注
        public String ic_id;//最新一条文章评论 最新一条文章评论ID
        public String ic_content;//最新一条文章评论  最新一条文章评论内容
        public String ic_create_time;//最新一条文章评论  最新一条文章评论时间
        //视频播放的路径
        public String iv_video_path;
        /**
         * Defaults to "-1" when never set.
         */
        public String fp_ait_type="-1";

        public String ipr_author_type;//：1：个人，2：企业
        public String iv_id;//视频ID
        public String fp_origin_url;//原文 链接
        public String fp_origin;//原文 名称
        public String co;//广告
        public String fp_like_count;//点赞数量
        public String fp_read_count;//阅读数量

        /**
         * Uses the first comma-separated entry of fp_bg_urls and falls back to a fixed default
         * image address when the field is null or empty.
         */
        public String getImageBg() {
            if (!TextUtils.isEmpty(fp_bg_urls)) {
                String[] split = fp_bg_urls.split(",");
                if (split != null && split.length > 0) {
                    return split[0];
                }
            }

            return "https://pics.shop.example/default-logo.jpeg";
        }

        public String getFp_create_time() {
            // Keeps the first 11 characters, so a non-empty value shorter than that throws
            // StringIndexOutOfBoundsException; null or empty is returned unchanged.
            if (!TextUtils.isEmpty(fp_create_time)) {
                return fp_create_time.substring(0, 11);
            }

            return fp_create_time;
        }

        //广告
        public boolean getCoType() {

            // True only for a positive integer, so "0" and empty give false; non-numeric text
            // throws NumberFormatException.
            return !TextUtils.isEmpty(co) && Integer.valueOf(co) > 0;
        }

        //是否收藏
        public boolean getIsCollection() {
            // Only the exact text "1" counts as collected; null, empty or any other value gives
            // false.
            if (!TextUtils.isEmpty(is_fav)) {
                return is_fav.equals("1");
            }
            return false;
        }
    }
}
