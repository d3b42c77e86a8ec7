/*
 * Shifts this layout by the negated vertical offset reported by a parent MyScrollAppBarLayout. It
 * has the same attach and detach registration as the fading menu layout, but it has no alpha or
 * title logic.
 */
package com.syvidex.store.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class MyMenuLayout extends LinearLayout {
    private ViewOffsetHelper mHelper;
    private OffsetUpdateListener mListener;

    public MyMenuLayout(Context context) {
        this(context, null);
    }

    public MyMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mHelper = new ViewOffsetHelper(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Records the new layout position and then reapplies the stored offset, so a layout pass
        // does not undo the scroll shift.
        mHelper.onViewLayout();
        mHelper.applyOffsets();
    }

    private class OffsetUpdateListener implements MyScrollAppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(MyScrollAppBarLayout layout, int verticalOffset) {

            // Negating the offset makes an offset of -50 move the layout down by 50 px.
            mHelper.setTopAndBottomOffset(-verticalOffset);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is created once and reused, so detaching and attaching again add and remove
        // the same instance.
        if (mListener == null) {
            mListener = new OffsetUpdateListener();
        }

        ViewParent parent = getParent();
        // Registration happens only when the direct parent is the app bar type.
        if (parent != null && parent instanceof MyScrollAppBarLayout) {
            ((MyScrollAppBarLayout) parent).addOnOffsetChangedListener(mListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewParent parent = getParent();
        if (parent != null && parent instanceof MyScrollAppBarLayout) {
            ((MyScrollAppBarLayout) parent).removeOnOffsetChangedListener(mListener);
        }
    }
}
