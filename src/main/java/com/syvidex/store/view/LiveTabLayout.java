package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;

/**
 * A horizontal row of text tabs, each with an indicator view, built at run time by init. The
 * selected tab gets the larger 19dp text size and a selected indicator, while the others use 15dp.
 * A click can go through an optional listener that may refuse the change. mPosition holds the
 * selected index, or -1 when no tab is selected.
 */
public class LiveTabLayout extends LinearLayout {

    private TextView[] mTextViews;
    private View[] mIndicators;
    private int mPosition = -1;

    private float mNormalTextSize;
    private float mSelectTextSize;

    private OnTabClickListener mListener;

    public LiveTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public LiveTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        mNormalTextSize = Utils.getDimension(R.dimen.dp_15);
        mSelectTextSize = Utils.getDimension(R.dimen.dp_19);
    }

    /**
     * A size of zero or less returns early and keeps any earlier tabs. tabTitle must have at least
     * tabSize entries. Rebuilding clears the selection, so no tab is highlighted until setPosition
     * is called.
     */
    public void init(int tabSize, String[] tabTitle) {
        if (tabSize <= 0) {
            return;
        }

        removeAllViews();
        mPosition = -1;

        mTextViews = new TextView[tabSize];
        mIndicators = new View[tabSize];

        for (int i = 0; i < tabSize; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_live_tab, this, false);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(tabTitle[i]);
            View indicator = view.findViewById(R.id.view_indicator);
            mTextViews[i] = tv;
            mIndicators[i] = indicator;

            int position = i;
            // With a listener set, the tab is only selected when onTabClick returns true. Without
            // a listener, every click selects.
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    if (mListener.onTabClick(position)) {
                        setPosition(position);
                    }
                } else {
                    setPosition(position);
                }
            });

            addView(view);
        }
    }

    /**
     * This must come after init, and position must be within 0 to tabSize-1, or the array access
     * throws. Selecting the current tab does nothing. From -1 only the new tab is styled, because
     * there is no previous tab to reset.
     */
    public void setPosition(int position) {
        if (position != mPosition) {
            mTextViews[position].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
            mIndicators[position].setSelected(true);

            if (mPosition != -1) {
                mTextViews[mPosition].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                mIndicators[mPosition].setSelected(false);
            }
            mPosition = position;
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }

    public interface OnTabClickListener {
        boolean onTabClick(int pos);
    }
}
