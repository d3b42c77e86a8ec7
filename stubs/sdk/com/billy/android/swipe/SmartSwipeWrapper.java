// Stand-in for SmartSwipe's SmartSwipeWrapper (not served by any registry): only the members the app calls.
package com.billy.android.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts swipe consumers. In XML, a child with {@code android:layout_gravity} right/end is the
 * right drawer of a DrawerConsumer; the child without a horizontal gravity is the content.
 */
public class SmartSwipeWrapper extends FrameLayout {

    private final List<SwipeConsumer> consumers = new ArrayList<>();
    private SwipeConsumer touchConsumer;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<SwipeConsumer> getAllConsumers() {
        return consumers;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        if (consumer != null && !consumers.contains(consumer)) {
            consumers.add(consumer);
            consumer.onAttachToWrapper(this);
            requestLayout();
        }
        return consumer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (SwipeConsumer consumer : consumers) {
            consumer.onLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchConsumer = null;
        }
        for (SwipeConsumer consumer : consumers) {
            if (consumer.onInterceptTouchEvent(ev)) {
                touchConsumer = consumer;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchConsumer != null) {
            return touchConsumer.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Keeps the gesture when no child took it, so a consumer can start on a later move.
            for (SwipeConsumer consumer : consumers) {
                consumer.onInterceptTouchEvent(ev);
            }
            return !consumers.isEmpty() || super.onTouchEvent(ev);
        }
        for (SwipeConsumer consumer : consumers) {
            if (consumer.onInterceptTouchEvent(ev)) {
                touchConsumer = consumer;
                return consumer.onTouchEvent(ev);
            }
        }
        return super.onTouchEvent(ev);
    }
}
