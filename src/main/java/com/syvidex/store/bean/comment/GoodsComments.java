/*
 * Holds one page of goods comments together with the CommentFilter describing it; getPage and
 * getPageCount read from that filter and return 0 when it is null.
 */
package com.syvidex.store.bean.comment;

import java.util.List;

public class GoodsComments {

    private List<GoodsComment> list;
    private CommentFilter filter;

    public List<GoodsComment> getList() {
        return list;
    }

    public void setList(List<GoodsComment> list) {
        this.list = list;
    }

    public CommentFilter getFilter() {
        return filter;
    }

    public void setFilter(CommentFilter filter) {
        this.filter = filter;
    }

    public int getPage() {
        return filter != null ? filter.getPage() : 0;
    }

    public int getPageCount() {
        return filter != null ? filter.getPageCount() : 0;
    }


}
