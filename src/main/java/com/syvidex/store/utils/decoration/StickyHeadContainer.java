/*
 * Hosts the pinned group header over a list and moves it up when the next header arrives.
 * StickyItemDecoration reports the pinned position through onDataChange. That method drops repeats
 * of the last position and passes changes on to DataCallBack. Callers shift the single child with
 * scrollChild, and reset clears both the shift and the remembered position so the next report gets
 * through.
 */
package com.syvidex.store.utils.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表上方的悬浮分组标题容器（一个子View）。StickyItemDecoration告诉它当前分组和被下一个分组顶上去的距离。
 */
public class StickyHeadContainer extends FrameLayout {

    /**
     * -1 means nothing has been reported yet, so the first non-negative position always reaches
     * the callback.
     */
    private int mDataPosition = -1;
    private DataCallBack mDataCallBack;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallBack dataCallBack) {
        mDataCallBack = dataCallBack;
    }

    /**
     * 悬浮的分组变了（position为该分组标题在列表中的位置），同一分组不重复通知
     */
    void onDataChange(int position) {
        if (mDataPosition != position) {
            mDataPosition = position;
            if (mDataCallBack != null) {
                mDataCallBack.onDataChange(position);
            }
        }
    }

    /**
     * 子View向上移动offset（offset不大于0），下一个分组标题把当前的顶上去时使用
     */
    public void scrollChild(int offset) {
        if (getChildCount() > 0) {
            // Only the first child moves, and positive offsets are clamped to 0, so the header
            // never drops below its resting place.
            getChildAt(0).setTranslationY(Math.min(0, offset));
        }
    }

    /**
     * 回到初始位置，并在下次重新通知分组
     */
    public void reset() {
        scrollChild(0);
        mDataPosition = -1;
    }

    public interface DataCallBack {
        void onDataChange(int position);
    }
}
