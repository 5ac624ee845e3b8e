/*
 * Response wrapper for advert content. It holds a code, a message and a data field kept as raw
 * JSON text, which getData parses into the nested Data type on demand.
 */
package com.dalrebex.user.bean;

import com.google.gson.Gson;

/**广告内容数据
 **/
public class Advertising_contentbean {
    public String code;
    public String message;
    public String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Parses with a new Gson on every call, so each call returns a separate Data object and edits
     * to it are not written back to data. A null data string gives null.
     */
    public Data getData() {
        return new Gson().fromJson(data,Data.class);
    }

    public void setData(String data) {
        this.data = data;
    }
    /**
     * Non-static inner class, so code outside this class needs an enclosing instance to create one
     * with new.
     */
    public class Data{
        public String push_id;
        /*广告内容*/
        public String advert_content;
        /*广告图片*/
        public String advert_img;
        /*广告标题*/
        public String advert_title;
        /*广告Id*/
        public String advert_id;

        public String getAdvert_content() {
            return advert_content;
        }

        public void setAdvert_content(String advert_content) {
            this.advert_content = advert_content;
        }

        public String getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(String advert_id) {
            this.advert_id = advert_id;
        }

        public String getAdvert_img() {
            return advert_img;
        }

        public void setAdvert_img(String advert_img) {
            this.advert_img = advert_img;
        }

        public String getAdvert_title() {
            return advert_title;
        }

        public void setAdvert_title(String advert_title) {
            this.advert_title = advert_title;
        }

        public String getPush_id() {
            return push_id;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
        }
    }
}
