/*
 * Text view whose four compound drawables are drawn at fixed pixel sizes instead of their
 * intrinsic sizes. Sizes come from styled attributes once at construction, and each defaults to
 * 20dp. Drawables already set from XML are resized at construction. Each setter sizes its drawable
 * with the stored width and height before handing it to setCompoundDrawables.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvidex.store.R;

public class TextDrawable extends AppCompatTextView {
    /**
     * Pixel sizes for each side. They are read once in init and never change afterwards, so every
     * later setter reuses them.
     */
    private int startWidth, startHeight, topWidth, topHeight, endWidth, endHeight, bottomWidth, bottomHeight;

    public TextDrawable(Context context) {
        super(context);
        init(context, null);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Every constructor calls this after super. Drawables assigned in XML already exist at this
     * point, so they can be resized here.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);

        startWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_startDrawWidth, dip2px(context, 20));
        startHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_startDrawHeight, dip2px(context, 20));
        // The array from getCompoundDrawables is ordered left, top, right, bottom, so index 0 is
        // the slot this class calls start.
        if (this.getCompoundDrawables()[0] != null)
            this.getCompoundDrawables()[0].setBounds(0, 0, startWidth, startHeight);

        topWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawWidth, dip2px(context, 20));
        topHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawHeight, dip2px(context, 20));
        if (this.getCompoundDrawables()[1] != null)
            this.getCompoundDrawables()[1].setBounds(0, 0, topWidth, topHeight);

        endWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_endDrawWidth, dip2px(context, 20));
        endHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_endDrawHeight, dip2px(context, 20));
        if (this.getCompoundDrawables()[2] != null)
            this.getCompoundDrawables()[2].setBounds(0, 0, endWidth, endHeight);

        bottomWidth = ta.getDimensionPixelOffset(R.styleable.TextDrawable_bottomDrawWidth, dip2px(context, 20));
        bottomHeight = ta.getDimensionPixelOffset(R.styleable.TextDrawable_bottomDrawHeight, dip2px(context, 20));
        if (this.getCompoundDrawables()[3] != null)
            this.getCompoundDrawables()[3].setBounds(0, 0, bottomWidth, bottomHeight);

        // The TypedArray must be released once all values have been read from it.
        ta.recycle();
    }
    /**
     * Rounds to the nearest pixel. For example, 7dp at density 1.5 gives 7 × 1.5 + 0.5 = 11.0,
     * which truncates to 11. The default 20dp at density 3.0 gives 60.5, which truncates to 60.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setDrawableStart(Drawable drawableStart) {
        this.getCompoundDrawables()[0] = drawableStart;
        // Bounds are set first because setCompoundDrawables draws with the drawable's existing
        // bounds, not its intrinsic size. Passing null clears the left slot.
        if (drawableStart != null)
            drawableStart.setBounds(0, 0, startWidth, startHeight);
        // The other three slots are re-read from the view so they keep their current drawables.
        this.setCompoundDrawables(drawableStart, this.getCompoundDrawables()[1], this.getCompoundDrawables()[2], this.getCompoundDrawables()[3]);
    }

    public void setDrawableEnd(Drawable drawableEnd) {
        this.getCompoundDrawables()[2] = drawableEnd;
        if (drawableEnd != null)
            drawableEnd.setBounds(0, 0, endWidth, endHeight);
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], drawableEnd, this.getCompoundDrawables()[3]);
    }

    public void setDrawableStart(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Unlike the Drawable overloads, these resource versions do not check for null before
        // setting the bounds.
        drawable.setBounds(0, 0, startWidth, startHeight);
        this.setCompoundDrawables(drawable, this.getCompoundDrawables()[1], this.getCompoundDrawables()[2], this.getCompoundDrawables()[3]);
    }

    public void setDrawableTop(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, topWidth, topHeight);
        this.setCompoundDrawables(this.getCompoundDrawables()[0], drawable, this.getCompoundDrawables()[2], this.getCompoundDrawables()[3]);
    }

    public void setDrawableEnd(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, endWidth, endHeight);
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], drawable, this.getCompoundDrawables()[3]);
    }

    public void setDrawableBottom(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, bottomWidth, bottomHeight);
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], this.getCompoundDrawables()[2], drawable);
    }
}
