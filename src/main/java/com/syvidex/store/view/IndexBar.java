/*
 * Vertical letter strip that draws one label per slot, each slot an equal share of the padded
 * height, and reports the slot under the finger while it is touched. Labels start as A to Z;
 * setCityList replaces them with the distinct first values of the given cities. Wrap-content size
 * comes from the widest label and from one font line per label. onSizeChanged and setCityList
 * compute the slot height that both onDraw and onTouchEvent use, so drawn labels and touch slots
 * line up.
 */
package com.syvidex.store.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.syvidex.store.R;
import com.syvidex.store.bean.hb.City;
import com.syvidex.store.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    /**
     * One label per slot; whenever its length changes, the slot height must be recomputed.
     */
    private String[] mIndex = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Dimension resource id, resolved to pixels by Utils.getDimension in each constructor.
     */
    private static final int TEXT_INDEX_SIZE = R.dimen.sp_12;
    private static final int TEXT_INDEX_COLOR = 0xff404040;
    private Paint mPaint;
    /**
     * Shift from a slot's centre to the text baseline, -(descent + ascent) / 2, truncated; e.g.
     * ascent -12, descent 4 gives 4, which centres the glyphs vertically.
     */
    private float mTextOffsetY;
    /**
     * Slot height in whole pixels; zero until onSizeChanged or setCityList runs.
     */
    private float mItemHeight;
    private OnIndexPressedListener mListener;
    /**
     * Last reported slot, so moving within one slot does not repeat the callback; reset to -1 on
     * each press.
     */
    private int mLastPressIndex;

    public IndexBar(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(TEXT_INDEX_COLOR);
        mPaint.setTextSize(Utils.getDimension(TEXT_INDEX_SIZE));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextOffsetY = (int) (-(mPaint.descent() + mPaint.ascent()) / 2.0f);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(TEXT_INDEX_COLOR);
        mPaint.setTextSize(Utils.getDimension(TEXT_INDEX_SIZE));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextOffsetY = (int) (-(mPaint.descent() + mPaint.ascent()) / 2.0f);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(TEXT_INDEX_COLOR);
        mPaint.setTextSize(Utils.getDimension(TEXT_INDEX_SIZE));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextOffsetY = (int) (-(mPaint.descent() + mPaint.ascent()) / 2.0f);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth;
        int measureHeight;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST takes the wrap-content size even when it exceeds widthSize.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measureWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                measureWidth = getWrapContentWidthSize();
                break;
            // A positive size is used as given; otherwise the wrap-content size is used.
            case MeasureSpec.UNSPECIFIED: {
                if (widthSize > 0) {
                    measureWidth = widthSize;
                } else {
                    measureWidth = getWrapContentWidthSize();
                }
                break;
            }
            default:
                measureWidth = 0;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measureHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                measureHeight = getWrapContentHeightSize();
                break;
            case MeasureSpec.UNSPECIFIED: {
                if (heightSize > 0) {
                    measureHeight = heightSize;
                } else {
                    measureHeight = getWrapContentHeightSize();
                }
                break;
            }
            default:
                measureHeight = 0;
                break;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }
    /**
     * 计算 wrap_content 后view宽度
     *
     * @return int
     */
    private int getWrapContentWidthSize() {
        float maxTextValue = -1.0f;
        for (String index : mIndex) {
            maxTextValue = Math.max(mPaint.measureText(index), maxTextValue);
        }
        return (int) (maxTextValue + getPaddingStart() + getPaddingEnd());
    }


    private int getWrapContentHeightSize() {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // One font line per label plus vertical padding; e.g. 26 labels, a 16px line and 8px
        // padding on each side give 432.
        return (int) ((fontMetrics.descent - fontMetrics.ascent) * mIndex.length + getPaddingTop() + getPaddingBottom());
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padded height split evenly among the labels and truncated; e.g. 432 measured, 16
        // padding, 26 labels gives 16.
        mItemHeight = (int) ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / mIndex.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = mIndex.length;
        // Each label is centred horizontally between the start and end padding.
        int drawAreaWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        for (int i = 0; i < length; i++) {
            float textWidth = mPaint.measureText(mIndex[i]);
            float x = (drawAreaWidth - textWidth) * 0.5f + getPaddingStart();
            // Baseline is the slot centre, i + 0.5 slots down, plus the text offset and top
            // padding.
            canvas.drawText(mIndex[i], x, mItemHeight * (i + 0.5f) + mTextOffsetY + getPaddingTop(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to ACTION_MOVE, so the press itself also reports a slot.
                mLastPressIndex = -1;
            case MotionEvent.ACTION_MOVE:
                // Converts y to a slot index, clamped to the first and last slot so dragging past
                // either end keeps reporting it; e.g. y 50, top padding 8, slot 16 gives 2.
                int move = (int) ((event.getY() - getPaddingTop()) / mItemHeight);
                int index;
                if (move < 0) {
                    index = 0;
                } else if (move > mIndex.length - 1) {
                    index = mIndex.length - 1;
                } else {
                    index = move;
                }
                // The last index only changes while a listener is set.
                if (index != mLastPressIndex && mListener != null) {
                    mLastPressIndex = index;
                    mListener.onIndexPressed(index, mIndex[index]);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the strip keeps receiving the whole gesture.
        return true;
    }

    /**
     * Labels follow the order in which each distinct first value first appears; later duplicates
     * are skipped.
     */
    public void setCityList(List<City> city) {
        List<String> index = new ArrayList<>();
        for (City c : city) {
            if (!index.contains(c.getFirst())) {
                index.add(c.getFirst());
            }
        }
        mIndex = index.toArray(new String[0]);
        // Recomputed here because onSizeChanged does not run when the size stays the same; this
        // uses the current measured height, from before the requested layout.
        mItemHeight = (int) ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) * 1.0f / mIndex.length);
        // Lets a wrap-content height follow the new label count.
        requestLayout();
        invalidate();
    }

    public interface OnIndexPressedListener {
        void onIndexPressed(int index, String text);
    }

    public void setOnIndexPressedListener(OnIndexPressedListener listener) {
        mListener = listener;
    }
}
