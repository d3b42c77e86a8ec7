/*
 * Turns raw orientation-sensor angles into changes of landscape side and tells an optional
 * listener only when the side flips.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class LiveDetailOrientationEventListener extends OrientationEventListener {

    private OnOrientationChangeListener mListener;
    /**
     * This starts as true, so the first reading near 90 degrees fires the listener, while a first
     * reading near 270 does not.
     */
    private boolean                     mLeft = true;

    public LiveDetailOrientationEventListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int i) {
        if (i == ORIENTATION_UNKNOWN) {
            return;
        }
        final boolean isLeft;
        // Only the open bands 81 to 99 and 261 to 279 count. Every other angle, portrait included,
        // is ignored and keeps the last side.
        if (i > 80 && i < 100) {
            isLeft = false;
        } else if (i > 260 && i < 280) {
            isLeft = true;
        } else {
            return;
        }
        if (isLeft != mLeft) {
            mLeft = isLeft;
            if (mListener != null) {
                mListener.onOrientationChange(isLeft);
            }
        }
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnOrientationChangeListener {
        void onOrientationChange(boolean isLeft);
    }

}
