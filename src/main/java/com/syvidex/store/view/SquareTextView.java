/*
 * Text view that always measures itself as a square, with both sides driven by the parent's width
 * constraint.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @description 正方形tv
 */

public class SquareTextView extends TextView {
    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing the width spec for the height means layout_height has no effect on the measured
        // size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); //宽和高都使用宽生成的测量值，是的宽和高一样
    }
}
