/*
 * Node of the category tree used by the classify grid: id, name, picture and nested children
 * parsed by Gson, plus a row type. MallClassify.getDataList stamps that type before the list
 * reaches an adapter, which reads it through MultiItemEntity.
 */
package com.syvidex.store.bean.mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MallClassifyItem implements MultiItemEntity {

    private String id;
    private String name;
    private String pic;
    /**
     * Has the same type as the node, so the tree can nest to any depth, but getDataList only
     * flattens two levels.
     */
    private List<MallClassifyItem> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<MallClassifyItem> getChildren() {
        return children;
    }

    /**
     * Row type in the grid (0 title, 1 item); set by MallClassify.getDataList, never read from JSON.
     */
    private transient int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
