/*
 * Lays out five fixed-size star images in a row, each painted by its own StarDrawable. setScore
 * clamps the score to 0..5 and gives star i a fill of score minus i, limited to 0..1. The drawable
 * rebuilds a five-pointed path whenever its bounds change. It draws the path grey, then draws it
 * again in the bright colour clipped to the left fill fraction.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * 五颗星的评分：分数为几就点亮几颗，小数部分点亮下一颗的相应比例，例如4.5为四颗半
 */
public class CommentStarLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 16;
    private static final int STAR_DIVIDER_DP = 4;

    /**
     * Kept so setScore can reach each star's drawable and callers can attach listeners through
     * getStars.
     */
    private final ImageView[] mStars = new ImageView[STAR_COUNT];

    public CommentStarLayout(Context context) {
        this(context, null);
    }

    public CommentStarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentStarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (STAR_SIZE_DP * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageDrawable(new StarDrawable());
            LayoutParams lp = new LayoutParams(size, size);
            // Only stars after the first get a left margin, so the spacing falls between stars and
            // not before the row.
            if (i > 0) {
                lp.leftMargin = (int) (STAR_DIVIDER_DP * density);
            }
            addView(star, lp);
            mStars[i] = star;
        }
        // Starts with every star grey.
        setScore(0f);
    }

    /**
     * 星星的View，可设置点击事件
     */
    public ImageView[] getStars() {
        // Returns the internal array itself, so replacing its entries changes which views later
        // setScore calls update.
        return mStars;
    }

    /**
     * 不是数字时为0分
     */
    public void setScore(String score) {
        float value = 0;
        // Float.parseFloat throws on null and on non-numeric text, and catching Exception covers
        // both.
        try {
            value = Float.parseFloat(score);
        } catch (Exception e) {
            // Stays 0 for a missing or non-numeric score.
        }
        setScore(value);
    }

    public void setScore(float score) {
        // Example: 3.7 gives fills 1, 1, 1, 0.7, 0. A score of -2 gives all 0, and 9 gives all 1.
        float value = Math.max(0, Math.min(STAR_COUNT, score));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((StarDrawable) mStars[i].getDrawable()).setFill(Math.max(0, Math.min(1, value - i)));
        }
    }

    /**
     * 五角星，左边fill比例为亮色，其余为灰色
     */
    private static class StarDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * Fraction of the star's width painted in the bright colour, between 0 and 1 as set by
         * setScore.
         */
        private float mFill;

        void setFill(float fill) {
            mFill = fill;
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            mPath.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // The outer radius fits the smaller side, and the inner vertices sit at 40% of it.
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                // Ten vertices 36° apart alternate between the outer and inner radius, starting
                // straight up at -90°.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            mPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawPath(mPath, mPaint);
            // The grey star is always drawn first. The bright copy is clipped to the left part, so
            // a 0.5 fill lights the left half.
            if (mFill > 0) {
                canvas.save();
                canvas.clipRect(bounds.left, bounds.top, bounds.left + bounds.width() * mFill, bounds.bottom);
                mPaint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the star path is left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
