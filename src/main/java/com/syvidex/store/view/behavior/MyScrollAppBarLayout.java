/*
 * A vertical header that the user can drag up to collapse. Its offset runs from 0 (fully shown)
 * down to minus the scroll range, and it is applied as translationY. onInterceptTouchEvent takes
 * over a gesture once the vertical movement passes the touch slop. onTouchEvent then moves the
 * offset by raw Y deltas and, on release, animates to the nearer end through setExpand. Every
 * offset change goes through setOffset, which clamps it and notifies the listeners. onLayout
 * re-clamps the offset when the height changes.
 */
package com.syvidex.store.view.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上滑收起的头部（竖直LinearLayout）。偏移verticalOffset为0时完全展开，最小为-(高度-最小高度)时收起到最小高度；
 * 头部随偏移上移，偏移变化时通知OnOffsetChangedListener（子View可据此反向偏移以固定在顶部）。
 */
public class MyScrollAppBarLayout extends LinearLayout {

    /**
     * Holds no nulls and no duplicates, because addOnOffsetChangedListener checks for both.
     */
    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private int mOffset;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public MyScrollAppBarLayout(Context context) {
        this(context, null);
    }

    public MyScrollAppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
            // A newly added listener gets the current offset right away, so it can sync without
            // waiting for a change.
            listener.onOffsetChanged(this, mOffset);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 展开(true)或收起(false)，带动画
     */
    public void setExpand(boolean expand) {
        // The previous animation is cancelled first, so two animators do not write the offset at
        // the same time.
        int target = expand ? 0 : -getScrollRange();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private int getScrollRange() {
        // The range is never negative. For example, height 600 and minimum height 150 give a range
        // of 450, so the offset stays within -450 to 0.
        return Math.max(0, getHeight() - getMinimumHeight());
    }

    private void setOffset(int offset) {
        // Listeners are told only when the clamped value actually changes.
        int clamped = Math.max(-getScrollRange(), Math.min(0, offset));
        if (clamped != mOffset) {
            mOffset = clamped;
            // translationY moves where the view is drawn without a new layout pass.
            setTranslationY(mOffset);
            // Iterates over a copy, so a listener can remove itself during its callback.
            for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onOffsetChanged(this, mOffset);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new height may shrink the range; the offset is clamped again.
        setOffset(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because this view's own translation changes
                // during the drag, and local coordinates would shift with it.
                mLastY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastY is reset when the slop is crossed, so the slop distance is not applied as
                // a sudden jump.
                if (Math.abs(ev.getRawY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getRawY();
                }
                break;
            default:
                break;
        }
        // Returns true only after the slop is passed, so children still get taps and small
        // movements.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                // Claims the gesture when no child consumed the down event, so the following move
                // events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                // Moving down makes the delta positive and expands the header. For example, offset
                // -200 with the finger 30 px lower becomes -170.
                setOffset(mOffset + (int) (y - mLastY));
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a range of 450 the threshold is -225, so release at -200 expands and
                // release at -300 collapses.
                mDragging = false;
                // Settles to whichever end is nearer.
                setExpand(mOffset > -getScrollRange() / 2);
                return true;
            default:
                // Other actions go to LinearLayout's default handling.
                return super.onTouchEvent(event);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(MyScrollAppBarLayout layout, int verticalOffset);
    }
}
