/*
 * Shows a score as a horizontal row of identical image views, with the first whole-number-of-score
 * items selected and the rest not. The constructor reads size, spacing, count, image and starting
 * score from XML attributes, builds the row once, then applies the score. Every setScore overload
 * ends in the int version, which only toggles selection on the views already built.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.syvidex.store.R;

public class ShopHomeScoreLayout extends LinearLayout {

    private ImageView[] mItems;

    private int mItemCount;
    private Drawable mItemSrc;
    private int mItemWidth;
    private int mItemHeight;
    private int mItemDividerSize;

    public ShopHomeScoreLayout(Context context) {
        this(context, null);
    }

    public ShopHomeScoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopHomeScoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShopHomeScoreLayout);
        // Width and height each fall back to shop_home_img_size, which in turn falls back to the
        // dp_10 dimension.
        int defaultSize = ta.getDimensionPixelSize(R.styleable.ShopHomeScoreLayout_shop_home_img_size, getSize(R.dimen.dp_10));
        mItemWidth = ta.getDimensionPixelSize(R.styleable.ShopHomeScoreLayout_shop_home_img_width, defaultSize);
        mItemHeight = ta.getDimensionPixelSize(R.styleable.ShopHomeScoreLayout_shop_home_img_height, defaultSize);
        mItemDividerSize = ta.getDimensionPixelSize(R.styleable.ShopHomeScoreLayout_shop_home_img_divider, getSize(R.dimen.dp_2));
        mItemCount = ta.getInt(R.styleable.ShopHomeScoreLayout_shop_home_img_count, 5);
        mItemSrc = ta.getDrawable(R.styleable.ShopHomeScoreLayout_shop_home_img_src);
        if (mItemSrc == null)
            mItemSrc = ContextCompat.getDrawable(context, R.drawable.shop_home_score_img);
        float score = ta.getFloat(R.styleable.ShopHomeScoreLayout_shop_home_score, 0);
        ta.recycle();

        setOrientation(HORIZONTAL);

        mItems = new ImageView[mItemCount];
        for (int i = 0; i < mItemCount; i++) {
            ImageView item = new ImageView(context);
            // Each item gets its own drawable from the shared constant state, mutated so one
            // item's selected state does not change the others; a drawable with no constant state
            // is set on every item as it is.
            Drawable.ConstantState srcState = mItemSrc == null ? null : mItemSrc.getConstantState();
            item.setImageDrawable(srcState != null ? srcState.newDrawable(getResources()).mutate() : mItemSrc);
            LayoutParams lp = new LayoutParams(mItemWidth, mItemHeight);
            // Spacing goes before every item but the first, so N items have N-1 gaps: five 10px
            // items with 2px gaps span 58px.
            if (i != 0)
                lp.setMarginStart(mItemDividerSize);
            addView(item, lp);
            mItems[i] = item;
        }

        setScore(score);
    }

    public void setScore(String score) {
        float scoreNum = 0;
        try {
            // A null or unparseable string falls back to 0, which selects nothing.
            scoreNum = Float.parseFloat(score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setScore(scoreNum);
    }

    public void setScore(float score) {
        // The cast truncates toward zero, so 3.7 selects three items.
        setScore((int) score);
    }

    public void setScore(int score) {
        // Scores above the count select every item; for example, 8 with 5 items selects all 5.
        if (score > mItemCount)
            score = mItemCount;

        for (int i = 0; i < score; i++) {
            mItems[i].setSelected(true);
        }
        for (int i = score; i < mItemCount; i++) {
            mItems[i].setSelected(false);
        }
    }

    private int getSize(int size) {
        return getResources().getDimensionPixelSize(size);
    }
}
