/*
 * Sizes this RelativeLayout from the width its parent offers: the measured width is that width
 * times widthSize, the height is that scaled width times heightToWidth, and children are then
 * measured against both as exact sizes. For example, an offered width of 1080 with widthSize 0.5
 * and heightToWidth 0.75 gives 540 by 405.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvidex.store.R;

public class ScaleLayout extends RelativeLayout {

    private float widthSize;
    private float heightToWidth;

    public ScaleLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScaleLayout);
        // Both ratios default to 1, so an unstyled layout is as wide as offered and square.
        this.widthSize = typedArray.getFloat(1, 1f);
        this.heightToWidth = typedArray.getFloat(0, 1f);
        typedArray.recycle();
    }

    public ScaleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScaleLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes come from widthMeasureSpec alone, so the height follows the width;
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED,
        // which makes both dimensions 0.
        setMeasuredDimension((int) (getDefaultSize(0, widthMeasureSpec) * widthSize), (int) (getDefaultSize(0, widthMeasureSpec) * widthSize * heightToWidth));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }
}
