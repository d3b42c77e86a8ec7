/*
 * Paints a row of outlined dots plus one filled dot that slides between neighbours as a pager
 * scrolls, serving as a MagicIndicator navigator. Pager callbacks store the page index and scroll
 * fraction, then invalidate. onDraw centres the row and places the filled dot at index plus
 * fraction. The dot count comes from setCircleCount, and onMeasure sizes the view to the row plus
 * padding and room for the stroke.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点指示器：一排空心圆，当前页为实心圆，随页面滑动在相邻两点间移动
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;
    private int mCircleSpacing;
    private int mCircleCount;
    private int mCurrentIndex;
    /**
     * Fraction of the way from mCurrentIndex towards the next page, between 0 and 1, as given by
     * onPageScrolled.
     */
    private float mOffset;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = (int) (3 * density);
        mCircleSpacing = (int) (8 * density);
        mPaint.setColor(Color.parseColor("#FF3B5C"));
        // The stroke is at least 1px, and onMeasure reserves its width on each side.
        mPaint.setStrokeWidth(Math.max(1, density));
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 4 dots, radius 6, spacing 16, stroke 2 and no padding give 48 + 48 + 4 = 100px
        // wide and 12 + 4 = 16px high.
        int width = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing
                + getPaddingLeft() + getPaddingRight() + (int) mPaint.getStrokeWidth() * 2;
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom() + (int) mPaint.getStrokeWidth() * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        // The row is centred in the view.
        float total = mCircleCount * mRadius * 2 + (mCircleCount - 1) * mCircleSpacing;
        float startX = (getWidth() - total) / 2f + mRadius;
        float centerY = getHeight() / 2f;
        // Centre-to-centre distance between neighbouring dots.
        float step = mRadius * 2 + mCircleSpacing;
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(startX + i * step, centerY, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        // Clamped to the last dot, so an index plus fraction past the end still draws the filled
        // dot inside the row.
        float index = Math.min(mCurrentIndex + mOffset, mCircleCount - 1);
        canvas.drawCircle(startX + index * step, centerY, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentIndex = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void notifyDataSetChanged() {
        // Pulls the index back into range after the count shrinks. With a count of 0 it becomes 0.
        if (mCurrentIndex >= mCircleCount) {
            mCurrentIndex = Math.max(0, mCircleCount - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }
}
