/*
 * Holds a count and comment entries, each pairing the comment's text and time with an article's
 * id, title, comma-separated image list and type.
 */
package com.dalrebex.user.selfmedia.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class InfoCommListBean {


    public int count;
    public ArrayList<InfoCommItemBean> item;

    public class InfoCommItemBean {

        public String im_cm_id;
        public String im_content;
        public String im_create_time;
        public String fp_id;
        public String fp_title;
        public String fp_bg_urls;
        public String fp_create_time;
        public String fp_ait_type="";
        public String iv_video_path="";
        public String iv_desc;

        /**
         * Works on the time passed in, not on a field, and keeps its first 10 characters, so a
         * non-empty value shorter than 10 throws StringIndexOutOfBoundsException.
         */
        public String getTiem(String ic_create_time) {
            if (!TextUtils.isEmpty(ic_create_time)) {
                return ic_create_time.substring(0, 10);
            } else {
                return "";
            }

        }

        public String getImView() {
            // "a.jpg,b.jpg" gives "a.jpg"; null or empty gives "".
            if (!TextUtils.isEmpty(fp_bg_urls)) {
                String[] split = fp_bg_urls.split(",");
                if (split != null && split.length > 0) {
                    return split[0];
                }
            }


            return "";
        }

    }
}
