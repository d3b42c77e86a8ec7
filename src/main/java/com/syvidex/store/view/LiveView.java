package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a small animated equaliser of three white rounded bars. The width is split into five
 * columns and the bars fill columns 0, 2 and 4. A runnable posted while the view is attached calls
 * invalidate every 160 ms. Each onDraw moves to the next row of PERCENT_ARRAY, which sets how far
 * down each bar's top starts.
 */
public class LiveView extends View {

    private float mItemWidth;
    private float mItemHeight;
    private float mItemRadius;
    private Paint mPaint;

    /**
     * Each value is the fraction of the content height that is left empty above a bar. For
     * example, 0.25 with a 40px height puts the top 10px down, so the bar is 30px tall.
     */
    private static final float[][] PERCENT_ARRAY = new float[][]{
            new float[]{0.5f, 0.25f, 0},
            new float[]{0.25f, 0, 0.5f},
            new float[]{0, 0.25f, 0.5f},
            new float[]{0.3f, 0.6f, 0.3f}
    };
    private int mIntervalSize;
    private int mStartIndex;

    private static final int INTERVAL=160;

    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);

        mIntervalSize = PERCENT_ARRAY.length;
        // Starts on a random row from 0 to 2. The first draw adds one before use, so the first
        // frame shows row 1, 2 or 3.
        mStartIndex=new Random().nextInt(3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Five equal columns of bar and gap. The radius is half the bar width, which gives fully
        // rounded ends.
        mItemWidth = (w - getPaddingStart() - getPaddingEnd()) / 5f;
        mItemHeight = h - getPaddingTop() - getPaddingBottom();
        mItemRadius = mItemWidth * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The index moves forward on every redraw, including redraws not caused by the timer, and
        // wraps over the four rows.
        mStartIndex = (mStartIndex + 1) % mIntervalSize;
        float[] percents = PERCENT_ARRAY[mStartIndex];

        float l = getPaddingStart();
        float t = getPaddingTop();
        float b = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(l, t + percents[0] * mItemHeight, l + mItemWidth, b, mItemRadius, mItemRadius, mPaint);

        l = l + mItemWidth * 2;
        canvas.drawRoundRect(l, t + percents[1] * mItemHeight, l + mItemWidth, b, mItemRadius, mItemRadius, mPaint);

        l = l + mItemWidth * 2;
        canvas.drawRoundRect(l, t + percents[2] * mItemHeight, l + mItemWidth, b, mItemRadius, mItemRadius, mPaint);
    }

    /**
     * The runnable posts itself again after each invalidate. That gives the repeating 160 ms loop,
     * which only stops when removeCallbacks runs in onDetachedFromWindow.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, INTERVAL);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        postDelayed(runnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeCallbacks(runnable);
    }
}
