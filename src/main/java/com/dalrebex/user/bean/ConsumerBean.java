/*
 * Gson model of the consumer-notice response: data holds JSON text, and getData parses it into
 * Data, a list of items each with a push title and content.
 */
package com.dalrebex.user.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * 消费通知列表接口的完整应答(code、message、data)，Gson 解析。
 */
public class ConsumerBean {
    /** data 为原始 JSON 文本（ResultBody 经 Gson 转出时即如此），取用时再解析 */
    private String data;

    /**
     * Each call builds a new Gson and parses again, so keep the result. Null data gives null, and
     * malformed text makes Gson throw JsonSyntaxException.
     */
    public Data getData() {
        return new Gson().fromJson(data, Data.class);
    }

    public static class Data {
        private List<ItemsBean1> items;

        public List<ItemsBean1> getItems() {
            return items;
        }

        public static class ItemsBean1 {
            private String push_title;
            private String push_conten;

            public String getPush_title() {
                return push_title;
            }

            public String getPush_conten() {
                return push_conten;
            }
        }
    }
}
