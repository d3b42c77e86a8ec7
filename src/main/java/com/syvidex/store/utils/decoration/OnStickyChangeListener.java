/*
 * Receives sticky updates: a scroll offset, or notice of becoming invisible.
 */
package com.syvidex.store.utils.decoration;

public interface OnStickyChangeListener {

    void onScrollable(int offset);

    void onInVisible();
}
