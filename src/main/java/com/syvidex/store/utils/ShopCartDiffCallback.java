/*
 * Tells RecyclerView's DiffUtil how a list of cart goods changed between two snapshots, so the
 * adapter updates only what differs. Items are matched by id, and their contents are compared by
 * checked state, quantity, first-in-group mark and the selection of the group they belong to.
 * Group membership comes from two boundary lists giving each group's start position, and each
 * group's selection from a parallel list of booleans. getChangePayload returns a Bundle of flags
 * naming which of those parts changed, for a partial rebind.
 */
package com.syvidex.store.utils;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.syvidex.store.bean.shop.Goods;

import java.util.List;
import java.util.Objects;

/**
 * 比较两个数据集合之间的差异，以此来更新adapter
 */
public class ShopCartDiffCallback extends DiffUtil.Callback {

    private List<Goods> oldList;
    private List<Goods> newList;
    private List<Boolean> oldGroupList;
    private List<Boolean> newGroupList;
    /**
     * Start positions of each group in the item list, ending with one past the last item; group i
     * covers positions from entry i up to, but not including, entry i + 1.
     */
    private List<Integer> oldGroupIndex;
    private List<Integer> newGroupIndex;

    public ShopCartDiffCallback(List<Goods> oldList, List<Goods> newList,
                                List<Boolean> oldGroupList, List<Boolean> newGroupList,
                                List<Integer> oldGroupIndex, List<Integer> newGroupIndex) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldGroupList = oldGroupList;
        this.newGroupList = newGroupList;
        this.oldGroupIndex = oldGroupIndex;
        this.newGroupIndex = newGroupIndex;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Goods beanOld = oldList.get(oldItemPosition);
        Goods beanNew = newList.get(newItemPosition);
        // Goods count as the same item when their ids are equal, including when both ids are null.
        return Objects.equals(beanOld.getId(), beanNew.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Goods beanOld = oldList.get(oldItemPosition);
        Goods beanNew = newList.get(newItemPosition);

        int oldGroupIndex = findOldGroupIndexByPosition(oldItemPosition);
        int newGroupIndex = findNewGroupIndexByPosition(newItemPosition);
        // The group's selected state counts as item content, so toggling a whole group marks each
        // of its items as changed even if the item itself is unchanged.
        boolean groupSelectedOld = oldGroupList.get(oldGroupIndex);
        boolean groupSelectedNew = newGroupList.get(newGroupIndex);
        // 检测它们代表的实体内容是否发生变化
        return Objects.equals(beanOld.isChecked(), beanNew.isChecked())
                && Objects.equals(beanOld.getNum(), beanNew.getNum())
                && Objects.equals(beanOld.isFirst(), beanNew.isFirst())
                && groupSelectedOld == groupSelectedNew;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Goods beanOld = oldList.get(oldItemPosition);
        Goods beanNew = newList.get(newItemPosition);

        // Each key is set only when its part changed, so the adapter can refresh just the matching
        // parts of the row.
        Bundle diffBundle = new Bundle();
        // 如果新旧对象的checked不相等
        if (beanOld.isChecked() != beanNew.isChecked()) {
            diffBundle.putBoolean("key_check", true);
        }
        // 如果新旧对象的数量不相等
        if (beanOld.getNum() != beanNew.getNum()) {
            diffBundle.putBoolean("key_num", true);
        }
        // 如果新旧对象的isFirst或所在组的选中状态不相等
        int oldGroupIndex = findOldGroupIndexByPosition(oldItemPosition);
        int newGroupIndex = findNewGroupIndexByPosition(newItemPosition);
        boolean groupSelectedOld = oldGroupList.get(oldGroupIndex);
        boolean groupSelectedNew = newGroupList.get(newGroupIndex);
        // A change to isFirst and a change to group selection share one flag.
        if (beanOld.isFirst() != beanNew.isFirst() || groupSelectedOld != groupSelectedNew) {
            diffBundle.putBoolean("key_group_select", true);
        }
        return diffBundle;
    }

    /**
     * 根据item的角标找到旧的第几组
     * @param itemIndex item的角标
     * @return 第几组
     */
    private int findOldGroupIndexByPosition(int itemIndex) {
        // Walks adjacent pairs of boundaries; with boundaries 0, 2, 5, position 3 falls in group
        // 1, while position 5 matches no pair and yields -1, so the last boundary must lie past
        // every item.
        for (int index = 0; index < oldGroupIndex.size() - 1; index++) {
            if (itemIndex >= oldGroupIndex.get(index) && itemIndex < oldGroupIndex.get(index + 1)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 根据item的角标找到新的第几组
     * @param itemIndex item的角标
     * @return 第几组
     */
    private int findNewGroupIndexByPosition(int itemIndex) {
        for (int index = 0; index < newGroupIndex.size() - 1; index++) {
            if (itemIndex >= newGroupIndex.get(index) && itemIndex < newGroupIndex.get(index + 1)) {
                return index;
            }
        }
        return -1;
    }

}
