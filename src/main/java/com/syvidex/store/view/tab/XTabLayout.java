/*
 * A horizontal scroll view holding one TabStrip, a LinearLayout whose TextView children are the
 * tabs in the order they were added. addTab numbers each Tab by its index and wires its click to
 * selectTab. selectTab recolors every tab, moves the strip's indicator, scrolls the tab toward the
 * centre and then notifies the listeners. setScrollPosition lets a caller move the indicator by a
 * fractional offset, optionally also marking that tab selected, without any callbacks. Tabs come
 * from newTab and are shown only once passed to addTab.
 */
package com.syvidex.store.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标签栏：点击标签选中它并通知监听，选中的标签文字高亮、下方显示指示线
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    /**
     * Also the indicator line's color, set in TabStrip's constructor.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#FF3B5C");

    /**
     * Only appended to or cleared, so a tab's index here matches its mPosition and its child index
     * in mTabStrip.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final TabStrip mTabStrip;
    /**
     * Null until something is selected, and again after removeAllTabs.
     */
    private Tab mSelectedTab;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width when the tabs together are narrower.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        // WRAP_CONTENT width lets the strip grow past the screen, which is what gives this view
        // something to scroll.
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab, boolean setSelected) {
        // The index before adding: the third tab added gets 2.
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        int padding = dp(14);
        tab.mView.setPadding(padding, dp(10), padding, dp(10));
        tab.mView.setOnClickListener(v -> selectTab(tab));
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        updateTabColors();
        // With false and nothing selected yet, no tab is highlighted and the indicator stays
        // hidden.
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        // Clears without calling any listener.
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedTab = null;
        // Position -1 makes TabStrip.onDraw draw no indicator.
        mTabStrip.setIndicator(-1, 0);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // The check uses equals, so a listener registered twice is still called once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 移动指示线到position（加上偏移比例），updateSelectedText为true时同时把该标签显示为选中；不通知监听
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // Out-of-range positions are ignored, including any position while there are no tabs.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (updateSelectedText) {
            // Sets the selection without callbacks; a later click on this tab then only reports
            // onTabReselected.
            mSelectedTab = mTabs.get(position);
            updateTabColors();
        }
        // Position 1 with offset 0.5 puts the indicator halfway between tabs 1 and 2; scrolling
        // follows the whole position only.
        mTabStrip.setIndicator(position, positionOffset);
        scrollToTab(position);
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        // A repeated click only reports the reselect; colors, indicator and scroll stay as they
        // are.
        if (previous == tab) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        updateTabColors();
        mTabStrip.setIndicator(tab.mPosition, 0);
        scrollToTab(tab.mPosition);
        // Each listener receives onTabUnselected for the previous tab and then onTabSelected
        // before the next listener is called.
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    private void updateTabColors() {
        for (Tab tab : mTabs) {
            tab.mView.setTextColor(tab == mSelectedTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void scrollToTab(int position) {
        // Posted so it runs after layout: a tab added just now has no left or width yet.
        post(() -> {
            // May be null if the tabs were removed before the posted action ran.
            View child = mTabStrip.getChildAt(position);
            if (child != null) {
                // Centres the tab, with smoothScrollTo clamping to the scroll range: left 400 and
                // width 200 in a 1080 px view gives 500 - 540 = -40, which becomes 0.
                smoothScrollTo(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
    }

    private int dp(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 14dp at density 2.75 is 38.5, which becomes 39.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标签内容和指示线
     */
    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * -1 means no indicator; mOffset is the fraction of the way toward the next tab.
         */
        private int mPosition = -1;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // A LinearLayout skips onDraw unless this is cleared, and the indicator would never
            // appear.
            setWillNotDraw(false);
            mPaint.setColor(SELECTED_COLOR);
        }

        void setIndicator(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = mPosition >= 0 ? getChildAt(mPosition) : null;
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            // getChildAt returns null past the last tab, so the offset is ignored there.
            View next = getChildAt(mPosition + 1);
            if (next != null && mOffset > 0) {
                // Each edge moves linearly toward the next tab's edge: left 0, next left 200 and
                // offset 0.25 give left 50.
                left += (next.getLeft() - left) * mOffset;
                right += (next.getRight() - right) * mOffset;
            }
            // A quarter is cut off each side, so the line spans the middle half: a 200 px span
            // draws 100 px.
            float inset = (right - left) / 4;
            int height = dp(2);
            canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), mPaint);
        }
    }

    public static final class Tab {
        private final TextView mView;
        /**
         * Free for the caller; this layout never reads it.
         */
        private Object mTag;
        /**
         * Stays -1 until addTab places the tab.
         */
        private int mPosition = -1;

        /**
         * Private, so tabs come only from newTab.
         */
        private Tab(XTabLayout parent) {
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mView.setSingleLine();
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * 空实现，只覆盖需要的方法
     */
    public static class SimpleOnTabSelectedListener implements OnTabSelectedListener {
        @Override
        public void onTabSelected(Tab tab) {

        }

        @Override
        public void onTabUnselected(Tab tab) {

        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
}
