/*
 * Draws alphabetic section headers for a city list, grouped by each City's getFirst value.
 * getItemOffsets reserves a header-height gap above the first city of each group, and onDraw fills
 * that gap with the group's letter. onDrawOver paints the first visible city's header pinned at
 * the top, pushed up when that city is the last of its group. Positions index straight into the
 * shared list, so it must match the adapter's contents at layout time.
 */
package com.syvidex.store.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.bean.hb.City;
import com.syvidex.store.utils.Utils;

import java.util.List;

/**
 * 城市列表按首字母分组：每组第一个城市上方画字母区头，当前组的区头固定在顶部，下一组到达时被顶上去
 * （与NoteBookItemDecoration相同的画法，分组依据为City.getFirst()）
 */
public class CityListItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TITLE_BG_COLOR = 0xfff5f5f5;
    private static final int TITLE_TEXT_COLOR = 0xff999999;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The adapter's own list, so positions index straight into it.
     */
    private final List<City> mCityList;
    private final int mTitleHeight;
    private final float mTitleTextPaddingLeft;
    private final float mTextOffsetY;

    public CityListItemDecoration(List<City> cityList) {
        mCityList = cityList;
        mTitleHeight = Utils.getDimensionPixelSize(R.dimen.dp_23);
        mTitleTextPaddingLeft = Utils.getDimension(R.dimen.dp_14);
        mPaint.setTextSize(Utils.getDimension(R.dimen.sp_12));
        // Negating half of (ascent + descent) gives the shift from a band's vertical centre to a
        // baseline that centres the glyphs.
        mTextOffsetY = (int) (-(mPaint.descent() + mPaint.ascent()) / 2f);
    }

    private boolean isGroupStart(int position) {
        // A city starts a group when it is first or its getFirst differs from the previous city's.
        // For example, the list A, A, B has group starts at 0 and 2.
        return position == 0 || !mCityList.get(position).getFirst().equals(mCityList.get(position - 1).getFirst());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Positions outside the list, including -1, get no gap.
        if (position > -1 && position < mCityList.size() && isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (position > -1 && position < mCityList.size() && isGroupStart(position)) {
                // The header fills the gap just above the child, measured from its top edge minus
                // its top margin.
                int bottom = view.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mCityList.get(position).getFirst());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Expects a LinearLayoutManager. The pinned header belongs to the first visible city's
        // group, whether or not that city starts the group.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= mCityList.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        // The last city of a group pushes the pinned title up as it scrolls out.
        if (holder != null && position + 1 < mCityList.size() && isGroupStart(position + 1)) {
            View view = holder.itemView;
            // Example: with a header height of 23, padding top 0 and the group's last city ending
            // at 15, top becomes 15 - 23 = -8, so 8px of the header slides off.
            if (view.getBottom() < top + mTitleHeight) {
                top = view.getBottom() - mTitleHeight;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, mCityList.get(position).getFirst());
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        mPaint.setColor(TITLE_BG_COLOR);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(TITLE_TEXT_COLOR);
        // Text is upper-cased, and its baseline is set so the glyphs sit centred in the header
        // band.
        c.drawText(title.toUpperCase(), left + mTitleTextPaddingLeft, top + mTitleHeight * 0.5f + mTextOffsetY, mPaint);
    }
}
