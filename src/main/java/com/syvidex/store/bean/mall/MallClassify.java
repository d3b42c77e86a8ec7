package com.syvidex.store.bean.mall;

import java.util.ArrayList;
import java.util.List;

public class MallClassify {

    private String name;
    private List<MallClassifyItem> children;

    public String getName() {
        return name;
    }

    public List<MallClassifyItem> getChildren() {
        return children;
    }

    /**
     * Flattens the children for the grid: each second-level category becomes a title row (type 0)
     * followed by its own children as item rows (type 1). A missing list gives no rows.
     */
    public List<MallClassifyItem> getDataList() {
        List<MallClassifyItem> dataList = new ArrayList<>();
        if (children == null) {
            return dataList;
        }
        for (MallClassifyItem child : children) {
            child.setItemType(0);
            dataList.add(child);
            if (child.getChildren() != null) {
                for (MallClassifyItem item : child.getChildren()) {
                    item.setItemType(1);
                    dataList.add(item);
                }
            }
        }
        return dataList;
    }
}
