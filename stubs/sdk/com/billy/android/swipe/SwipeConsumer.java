// Stand-in for SmartSwipe's SwipeConsumer (not served by any registry): only the members the app calls.
package com.billy.android.swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipe behaviour of a wrapper with one open progress from 0 (closed) to 1 (opened) for its
 * right side. A locked side ignores hand swipes; code can still open and close it.
 */
public abstract class SwipeConsumer {

    /**
     * This stub moves only the right side, so every listener call here reports DIRECTION_RIGHT,
     * while the library's consumers also handle left, top and bottom, with further direction
     * constants.
     */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int STATE_NONE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_RELEASE = 2;

    private static final int SETTLE_DURATION = 250;

    protected SmartSwipeWrapper mWrapper;
    protected float mProgress;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean rightLocked;
    private int state = STATE_NONE;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float startProgress;
    private boolean dragging;

    public SwipeConsumer lockRight() {
        rightLocked = true;
        return this;
    }

    public SwipeConsumer unlockRight() {
        rightLocked = false;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (mWrapper != null) {
                listener.onConsumerAttachedToWrapper(mWrapper, this);
            }
        }
        return this;
    }

    public boolean isOpened() {
        return mProgress >= 1f;
    }

    public boolean isClosed() {
        return mProgress <= 0f;
    }

    public SwipeConsumer setRightOpen() {
        cancelAnimation();
        moveTo(1f, false);
        return this;
    }

    public SwipeConsumer smoothRightOpen() {
        animateTo(1f);
        return this;
    }

    public SwipeConsumer smoothClose() {
        animateTo(0f);
        return this;
    }

    /**
     * This stub has no detach step, so listeners never get onConsumerDetachedFromWrapper, which
     * the library calls when a consumer is removed from its wrapper.
     */
    void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onConsumerAttachedToWrapper(wrapper, this);
        }
    }

    /** Called after the wrapper's layout and on every progress change. */
    protected abstract void onLayout();

    /** Width of the swipe distance from closed to opened; 0 while it cannot be swiped. */
    protected abstract int getSwipeDistance();

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target) {
        cancelAnimation();
        if (mProgress == target) {
            moveTo(target, true);
            return;
        }
        setState(STATE_RELEASE);
        animator = ValueAnimator.ofFloat(mProgress, target);
        animator.setDuration((long) (SETTLE_DURATION * Math.max(0.3f, Math.abs(target - mProgress))));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue(), true));
        animator.start();
    }

    private void moveTo(float progress, boolean settling) {
        progress = Math.max(0f, Math.min(1f, progress));
        float old = mProgress;
        if (old == progress) {
            if (!dragging && state != STATE_NONE && (animator == null || !animator.isRunning())) {
                setState(STATE_NONE);
            }
            return;
        }
        if (old == 0f) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onSwipeStart(mWrapper, this, DIRECTION_RIGHT);
            }
        }
        mProgress = progress;
        onLayout();
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onSwipeProcess(mWrapper, this, DIRECTION_RIGHT, settling, progress);
        }
        if (progress >= 1f || progress <= 0f) {
            if (!dragging) {
                setState(STATE_NONE);
            }
            for (SwipeListener l : new ArrayList<>(listeners)) {
                if (progress >= 1f) {
                    l.onSwipeOpened(mWrapper, this, DIRECTION_RIGHT);
                } else {
                    l.onSwipeClosed(mWrapper, this, DIRECTION_RIGHT);
                }
            }
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onSwipeStateChanged(mWrapper, this, newState, DIRECTION_RIGHT, mProgress);
            }
        }
    }

    /** Starts a drag on a horizontal move: leftwards to open, rightwards to close. */
    boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mWrapper == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (animator != null && animator.isRunning() && !rightLocked) {
                    // Catches the drawer while it settles.
                    cancelAnimation();
                    return startDrag(ev);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(mWrapper.getContext()).getScaledTouchSlop();
                if (rightLocked || getSwipeDistance() <= 0 || Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(dy)) {
                    return false;
                }
                if ((dx < 0 && mProgress < 1f) || (dx > 0 && mProgress > 0f)) {
                    downX = ev.getX();
                    return startDrag(ev);
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        dragging = true;
        startProgress = mProgress;
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        setState(STATE_DRAGGING);
        if (mWrapper.getParent() != null) {
            mWrapper.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = getSwipeDistance();
                if (distance > 0) {
                    moveTo(startProgress + (downX - ev.getX()) / distance, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float xv = velocityTracker.getXVelocity();
                float yv = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onSwipeRelease(mWrapper, this, DIRECTION_RIGHT, mProgress, xv, yv);
                }
                int minFling = ViewConfiguration.get(mWrapper.getContext()).getScaledMinimumFlingVelocity();
                boolean open = xv < -minFling || (Math.abs(xv) <= minFling && mProgress > 0.5f);
                animateTo(open ? 1f : 0f);
                return true;
            default:
                return true;
        }
    }
}
