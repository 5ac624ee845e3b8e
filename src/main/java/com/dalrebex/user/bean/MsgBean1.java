/*
 * Gson model of the advert-message response. data is held as JSON text, and getData parses it into
 * a list of adverts, each with an id, title, content and image.
 */
package com.dalrebex.user.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * 广告消息列表接口的完整应答，Gson 解析。
 */
public class MsgBean1 {
    /** data 为原始 JSON 文本（ResultBody 经 Gson 转出时即如此），取用时再解析 */
    private String data;

    /**
     * Parses again into a new object on every call. Null data gives null, and malformed text makes
     * Gson throw JsonSyntaxException.
     */
    public DataBean getData() {
        return new Gson().fromJson(data, DataBean.class);
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * Gson fills these fields by exact name, and none has a setter, so they are read-only
             * after parsing.
             */
            private String advert_id;
            private String advert_title;
            private String advert_content;
            private String advert_img;

            public String getAdvert_id() {
                return advert_id;
            }

            public String getAdvert_title() {
                return advert_title;
            }

            public String getAdvert_content() {
                return advert_content;
            }

            public String getAdvert_img() {
                return advert_img;
            }
        }
    }
}
