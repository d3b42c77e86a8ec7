/*
 * Each addHeartView call adds one ImageView to this layout at its bottom centre, filled by a
 * HeartDrawable in a color drawn from a fixed palette, and gives it its own ValueAnimator. Over
 * the animation the heart's horizontal offset follows a cubic curve with random control points,
 * while its vertical offset rises linearly; it also grows and then fades. The animation's end
 * listener removes the view. Hearts share only the Random and the pixel size, so any number can be
 * in flight at once.
 */
package com.syvidex.store.view.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Random;

/**
 * 直播间点赞的飘心：每次addHeartView从底部中间飘起一颗随机颜色的心，沿随机曲线上升并渐隐，结束后移除
 */
public class HeartView extends FrameLayout {

    /**
     * Palette picked by a uniform index from nextInt(COLORS.length), so each color is equally
     * likely.
     */
    private static final int[] COLORS = {
            Color.parseColor("#FF4D6A"), Color.parseColor("#FF9F1C"), Color.parseColor("#3DC1FF"),
            Color.parseColor("#A66BFF"), Color.parseColor("#4CD964")
    };
    /**
     * Milliseconds; with the linear interpolator the animated value t equals the elapsed fraction
     * of this span.
     */
    private static final long DURATION = 2500;

    private final Random mRandom = new Random();
    /**
     * 30dp in pixels, used for the heart's layout size and as the minimum width and height of the
     * flight area.
     */
    private final int mHeartSize;

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast truncates: at density 1.5 this is 45 px, at density 2.75 it is 82 px (82.5 cut
        // down).
        mHeartSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void addHeartView() {
        ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[mRandom.nextInt(COLORS.length)]));
        // Bottom-centre gravity makes translation (0, 0) the start point, so startX is 0 and every
        // offset below is measured from there.
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(heart, lp);

        // A cubic curve from the bottom centre to a random point at the top, through two random
        // control points, so every heart takes its own path.
        float width = Math.max(getWidth(), mHeartSize);
        // Before this view is laid out getWidth() and getHeight() return 0, so both fall back to
        // mHeartSize; endY is then 0 and the heart fades without rising.
        float height = Math.max(getHeight(), mHeartSize);
        float startX = 0;
        // Offsets run from -width/2 up to just under width/2 around the centre: width 1080 with
        // nextFloat 0.75 gives 270 px to the right.
        float endX = (mRandom.nextFloat() - 0.5f) * width;
        float c1 = (mRandom.nextFloat() - 0.5f) * width;
        float c2 = (mRandom.nextFloat() - 0.5f) * width;
        // Negative because up is negative Y; height 1600 with a 90 px heart gives -1510, so the
        // heart ends with its top at this view's top.
        float endY = -(height - mHeartSize);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // Cubic Bezier in x only, with P0 = startX = 0: t = 0 gives 0 and t = 1 gives endX; at
            // t = 0.5 it is 0.375*c1 + 0.375*c2 + 0.125*endX.
            float x = u * u * u * startX + 3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t * endX;
            heart.setTranslationX(x);
            heart.setTranslationY(endY * t);
            // Grows from 0.4 at t = 0 to full size by t = 0.2 (0.4 + 0.2*3 = 1), then the min
            // keeps it at 1.
            float scale = Math.min(1f, 0.4f + t * 3);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
            heart.setAlpha(1 - t);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled heart is
                // removed as well.
                removeView(heart);
            }
        });
        animator.start();
    }

    /**
     * 心形
     */
    private static class HeartDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Rebuilt only in onBoundsChange; draw just fills this stored path.
         */
        private final Path mPath = new Path();

        HeartDrawable(int color) {
            mPaint.setColor(color);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            float w = bounds.width();
            float h = bounds.height();
            float l = bounds.left;
            float t = bounds.top;
            // Cleared first so a second bounds change replaces the shape instead of appending
            // another heart.
            mPath.reset();
            mPath.moveTo(l + w / 2, t + h * 0.9f);
            mPath.cubicTo(l - w * 0.1f, t + h * 0.45f, l + w * 0.2f, t - h * 0.05f, l + w / 2, t + h * 0.25f);
            mPath.cubicTo(l + w * 0.8f, t - h * 0.05f, l + w * 1.1f, t + h * 0.45f, l + w / 2, t + h * 0.9f);
            mPath.close();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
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
            // Translucent because the heart leaves the corners of its bounds unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
