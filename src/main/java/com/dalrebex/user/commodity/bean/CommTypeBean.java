/*
 * Model for product-type filters: each item exposes a key and a list of selectable values. The
 * outer getTypeKey caches one key per item, choosing k over col. gettypesItem parses the raw types
 * text into sorted, de-duplicated value entries, and getTypeValue fills valeList from items only
 * when gettypesItem has not already done so.
 */
package com.dalrebex.user.commodity.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;

public class CommTypeBean {
    public ArrayList<CommTypeItemBean> item;

    public int count;
    private ArrayList<String> keyList;

    //key列表
    public ArrayList<String> getTypeKey() {
        // Built only once: later changes to item are not reflected, and a null item returns null.
        // Empty keys still get "" so the indices match item.
        if (keyList == null && item != null) {
            keyList = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                CommTypeItemBean itemBean = item.get(i);
                String typeKey = "";
                if (!TextUtils.isEmpty(itemBean.k)) {
                    typeKey = itemBean.k;
                } else if (!TextUtils.isEmpty(itemBean.col)) {
                    typeKey = itemBean.col;
                }
                keyList.add(typeKey);
            }
        }
        return keyList;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing CommTypeBean instance.
     */
    public class CommTypeItemBean {
        public String col;
        public String k;
        private String types;
        private ArrayList<String> valeList;
        public ArrayList<CommChinsItemBean> items;
        //获取Key
        public String getkey() {
            String lebKey = "";
            if (!TextUtils.isEmpty(k)) {
                lebKey = k;
            } else if (!TextUtils.isEmpty(col)) {
                lebKey = col;
            }
            return lebKey;
        }
        //获取types常值列表类型
        public void gettypesItem() {
            // Both lists are replaced before parsing. A parse failure therefore leaves them empty
            // rather than null.
            items = new ArrayList<>();
            valeList = new ArrayList<>();
            try {
                // Wraps the comma-separated text as a JSON array, so "\"b\",\"a\",\"b\"" becomes
                // ["b","a","b"]. The field is rewritten in place with the brackets added.
                types = "[" + types + "]";
                JSONArray jsa = new JSONArray(types);
                // TreeSet removes duplicates and sorts in natural string order, so the example
                // yields the values "a" then "b".
                Set<String> set = new TreeSet<>();
                for (int i = 0; i < jsa.length(); i++) {
                    set.add(jsa.getString(i));
                }
                for (String str : set) {
                    CommChinsItemBean itemss = this.new CommChinsItemBean();
                    itemss.value = str;
                    items.add(itemss);
                    valeList.add(str);
                }
                set.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Does nothing when valeList already exists, for example after gettypesItem. Otherwise it
         * copies each value from items in order.
         */
        public void getTypeValue() {
            if (valeList == null && items != null) {
                valeList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    CommChinsItemBean itemBean = items.get(i);
                    valeList.add(itemBean.value);
                }
            }
        }


        /**
         * A selectable value with its selection flag; the flag starts false.
         */
        public class CommChinsItemBean {
            public String value;
            public boolean isSeclet = false;
        }
    }

}
