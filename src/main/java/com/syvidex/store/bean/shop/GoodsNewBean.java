/*
 * A titled group of GoodsBean entries, read by Gson from title and list.
 */
package com.syvidex.store.bean.shop;

import java.util.List;

public class GoodsNewBean {

    private String title;
    private List<GoodsBean> list;

    public String getTitle() {
        return title;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
