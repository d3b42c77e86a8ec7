/*
 * Rounded-corner image view that always measures itself as a square whose side is set by the width
 * constraint the parent gives it.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @description 正方形圆角iv
 */

public class SquareRoundImageView extends RoundedImageView {
    public SquareRoundImageView(Context context) {
        super(context);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec too makes the height follow the width, so any
        // height from the layout is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); //宽和高都使用宽生成的测量值，是的宽和高一样
    }
}
