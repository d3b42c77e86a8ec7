/*
 * Category picker data: one parent category and a list of subcategories, both parsed into
 * CategoryBean.
 */
package com.syvidex.store.bean.mall;

import java.util.List;

public class GoodsCategoryBean {

    private CategoryBean parent;
    private List<CategoryBean> category;

    public CategoryBean getParent() {
        return parent;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String id;
        private String name;
        /**
         * An int as sent; with no setter, it only changes when a new response is parsed.
         */
        private int checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getChecked() {
            return checked;
        }
    }
}
