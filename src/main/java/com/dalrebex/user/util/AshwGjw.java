/*
 * Copies twenty fields of one latest-discovery list item into a new PostInfo, one setter per
 * getter, without changing any value. The item is fixed at construction, and each DataConversion
 * call builds a fresh PostInfo.
 */
package com.dalrebex.user.util;

import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.bean.PostInfo;

/**
 * 把“最新发现”列表的一条帖子转换成帖子详情页使用的 PostInfo
 */
public class AshwGjw {
    private final LatestDiscoveryBean.LatestDiscoveryItem item;

    public AshwGjw(LatestDiscoveryBean.LatestDiscoveryItem item) {
        this.item = item;
    }

    public PostInfo DataConversion() {
        PostInfo postinfo = new PostInfo();
        // A null item gives a PostInfo with nothing set, rather than an exception.
        if (item == null) {
            return postinfo;
        }
        // Values pass through untouched; a field added to both beans is not copied until a line
        // for it is added here.
        postinfo.setCcp_good_count(item.getCcp_good_count());
        postinfo.setCcp_user_name(item.getCcp_user_name());
        postinfo.setCcp_bad_count(item.getCcp_bad_count());
        postinfo.setCcu_follow_status(item.getCcu_follow_status());
        postinfo.setCcp_post_pic(item.getCcp_post_pic());
        postinfo.setCcp_stt(item.getCcp_stt());
        postinfo.setCcp_reprint_count(item.getCcp_reprint_count());
        postinfo.setSpace_time(item.getSpace_time());
        postinfo.setCpp_path(item.getCpp_path());
        postinfo.setAt_user_id(item.getAt_user_id());
        postinfo.setAt_user_name(item.getAt_user_name());
        postinfo.setCcp_comment_count(item.getCcp_comment_count());
        postinfo.setCcp_content(item.getCcp_content());
        postinfo.setCcp_province_name(item.getCcp_province_name());
        postinfo.setCcp_sex(item.getCcp_sex());
        postinfo.setCcp_city_name(item.getCcp_city_name());
        postinfo.setPl_is_good(item.getPl_is_good());
        postinfo.setCcp_create_time(item.getCcp_create_time());
        postinfo.setCcp_id(item.getCcp_id());
        postinfo.setCcp_user_id(item.getCcp_user_id());
        return postinfo;
    }
}
