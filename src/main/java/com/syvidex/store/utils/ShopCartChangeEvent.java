/*
 * Holds a cart item count that is set once in the constructor and read through getCount.
 */
package com.syvidex.store.utils;

/**
 * 购物车数量变化事件
 */
public class ShopCartChangeEvent {
    private int count;

    public ShopCartChangeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
