/*
 * Models a two-level list in which each top-level ItemsBean has an id, a name, a photo and an
 * optional list of ChildrenBean entries. The child entries carry the same three fields. All
 * classes are plain getters and setters, and every value, including both lists, is null until it
 * is set.
 */
package com.dalrebex.user.bean;

import java.util.List;

public class NearLeftBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested class, so it can be created without a NearLeftBean instance, unlike the inner
     * classes in the other beans.
     */
    public static class ItemsBean {
        private String ite_id;
        private String ite_name;
        private String ite_photo;

        public void setIte_id(String ite_id) {
            this.ite_id = ite_id;
        }

        public String getIte_id() {
            return ite_id;
        }

        public String getIte_photo() {
            return ite_photo;
        }

        public void setIte_photo(String ite_photo) {
            this.ite_photo = ite_photo;
        }

        public String getIte_name() {
            return ite_name;
        }

        public void setIte_name(String ite_name) {
            this.ite_name = ite_name;
        }

        /**
         * Null when no children were set, so callers iterating it need to handle that case.
         */
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf level with no further list, so the hierarchy stops at two levels.
         */
        public static class ChildrenBean {
            private String ite_id;
            private String ite_name;
            private String ite_photo;

            public String getIte_photo() {
                return ite_photo;
            }

            public void setIte_photo(String ite_photo) {
                this.ite_photo = ite_photo;
            }

            public String getIte_name() {
                return ite_name;
            }

            public void setIte_name(String ite_name) {
                this.ite_name = ite_name;
            }

            public String getIte_id() {
                return ite_id;
            }

            public void setIte_id(String ite_id) {
                this.ite_id = ite_id;
            }
        }
    }
}
