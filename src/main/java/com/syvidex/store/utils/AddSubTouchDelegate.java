/*
 * Forwards touches that start inside a bounds rectangle to a delegate view, but replaces their
 * coordinates with one of two fixed points on that view. A touch in the left half of the bounds
 * lands one fifth across the delegate, and a touch in the right half lands four fifths across,
 * both at half its height. Only an ACTION_DOWN inside the bounds starts forwarding. The following
 * events of that gesture are judged against bounds widened by the touch slop.
 */
package com.syvidex.store.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class AddSubTouchDelegate extends TouchDelegate {
  private Rect mBounds;
  private Rect mSlopBounds;
  private int mSlop;
  private int mBoundsCenterX;
  private boolean mDelegateTargeted;
  private View mDelegateView;

  public AddSubTouchDelegate(Rect bounds, View delegateView) {
    super(bounds, delegateView);
    mBounds = bounds;
    // This is the split point between the two target points. For example, bounds from left 0 to
    // right 200 give a split at 100.
    mBoundsCenterX = (bounds.left + bounds.right) / 2;
    mSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
    mSlopBounds = new Rect(bounds);
    // A negative inset grows the rectangle by the slop on every side, so small finger drift after
    // the down still counts as a hit.
    mSlopBounds.inset(-mSlop, -mSlop);
    mDelegateView = delegateView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int x = (int) event.getX();
    final int y = (int) event.getY();
    boolean sendToDelegate = false;
    boolean hit = true;
    boolean handled = false;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The down decides the whole gesture: mDelegateTargeted stays as set here until the next
        // down or a cancel.
        hit = mBounds.contains(x, y);
        mDelegateTargeted = hit;
        sendToDelegate = hit;
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_POINTER_UP:
        sendToDelegate = mDelegateTargeted;
        if (sendToDelegate) {
          Rect slopBounds = mSlopBounds;
          hit = slopBounds.contains(x, y);
        }
        break;

      case MotionEvent.ACTION_CANCEL:
        // The cancel is still forwarded so the delegate can reset, then targeting is cleared.
        sendToDelegate = mDelegateTargeted;
        mDelegateTargeted = false;
        break;
    }
    if (sendToDelegate) {
      final View delegateView = mDelegateView;
      if (hit) {
        // Offset event coordinates to be inside the target view
        if (x < mBoundsCenterX) {
          // The event is modified in place. With a delegate 300 px wide, a touch at bounds x 60
          // (left of centre 100) becomes x 60 on the delegate.
          event.setLocation(delegateView.getWidth() / 5F, delegateView.getHeight() / 2F);
        } else {
          // For the same 300 px delegate, a right-half touch becomes x 240.
          event.setLocation(delegateView.getWidth() / 5F * 4, delegateView.getHeight() / 2F);
        }

      } else {
        // Offset event coordinates to be outside the target view (in case it does
        // something like tracking pressed state)
        float slop = -(mSlop * 2);
        // Moves the point twice the slop outside the delegate's top-left corner, so the delegate
        // sees the finger as having left.
        event.setLocation(slop, slop);
      }
      // The delegate's own return value is reported. Events that are not forwarded return false.
      handled = delegateView.dispatchTouchEvent(event);
    }
    return handled;
  }

}
