// Stand-in for SmartSwipe's DrawerConsumer (not served by any registry): only the members the app calls.
package com.billy.android.swipe.consumer;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.billy.android.swipe.SwipeConsumer;

/**
 * Slides the wrapper's right drawer (its child with a right/end layout_gravity) in over the
 * content as the progress goes from 0 to 1.
 */
public class DrawerConsumer extends SwipeConsumer {

    public DrawerConsumer() {
    }

    private View rightDrawer() {
        if (mWrapper == null) {
            return null;
        }
        for (int i = mWrapper.getChildCount() - 1; i >= 0; i--) {
            View child = mWrapper.getChildAt(i);
            if (child.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
                if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                        && (Gravity.getAbsoluteGravity(gravity, mWrapper.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    protected int getSwipeDistance() {
        View drawer = rightDrawer();
        return drawer == null ? 0 : drawer.getWidth();
    }

    @Override
    protected void onLayout() {
        View drawer = rightDrawer();
        if (drawer != null) {
            drawer.setTranslationX((1f - mProgress) * drawer.getWidth());
            drawer.setVisibility(mProgress > 0f ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
