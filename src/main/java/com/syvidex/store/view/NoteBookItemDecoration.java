/*
 * Draws grouped-list section headers for a RecyclerView whose rows come from mItemList, where a
 * group is a run of consecutive items with equal getIndex() values. getItemOffsets reserves a
 * header-height gap above the first row of each group and a divider-height gap above the other
 * rows. onDraw paints header bands and dividers into those gaps beneath the rows, and onDrawOver
 * paints a sticky header for the first visible row on top of them. All three index mItemList by
 * position, so the list must stay in the adapter's order and size. One Paint is shared, and each
 * draw step sets its color before use.
 */
package com.syvidex.store.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.bean.task.NoteBookItem;
import com.syvidex.store.utils.Utils;

import java.util.List;

public class NoteBookItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 区头颜色
     */
    private static final int TITLE_BG_COLOR = 0xfff5f5f5;
    /**
     * 区头文字颜色
     */
    private static final int TITLE_TEXT_COLOR = 0xff999999;
    /**
     * 区头文字大小
     */
    private static final int TITLE_TEXT_SIZE = R.dimen.sp_12;
    /**
     * 区头高度
     */
    private static final int TITLE_HEIGHT = R.dimen.dp_23;
    /**
     * 区头文字与左边间距(居左显示)
     */
    private static final int TITLE_TEXT_PADDING_LEFT = R.dimen.dp_14;

    /**
     * 分割线颜色
     */
    private static final int DIVIDER_COLOR = 0xfff5f5f5;
    /**
     * 分割线高度
     */
    private static final int DIVIDER_HEIGHT = R.dimen.dp_0;
    /**
     * 分割线左侧边距
     */
    private static final int DIVIDER_PADDING_LEFT = R.dimen.dp_14;
    /**
     * 分割线右侧边距
     */
    private static final int DIVIDER_PADDING_RIGHT = R.dimen.dp_0;

    /**
     * Single paint reused by every draw step; each helper sets the color it needs first, because
     * the previous step's color is still on it.
     */
    private Paint mPaint;
    /**
     * Held as passed rather than copied; every group test reads items by position straight from
     * it.
     */
    private List<NoteBookItem> mItemList;
    private int mTitleHeight;

    /**
     * 文字在y轴的偏移值
     */
    private float mTextOffsetY;
    private float mTitleTextPaddingLeft;
    private int mDividerHeight;
    private float mDividerPaddingLeft;
    private float mDividerPaddingRight;
    public NoteBookItemDecoration(List<NoteBookItem> itemList) {
        this.mItemList = itemList;

        float textSize = Utils.getDimension(TITLE_TEXT_SIZE);
        mTitleHeight = Utils.getDimensionPixelSize(TITLE_HEIGHT);
        mTitleTextPaddingLeft = Utils.getDimension(TITLE_TEXT_PADDING_LEFT);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(textSize);
        // Half of -(ascent+descent) shifts a vertical center down to a baseline that centers the
        // glyphs; e.g. ascent -11 and descent 3 give 4, so text drawn at center+4 looks centered.
        // The cast drops the fraction.
        mTextOffsetY = (int) (-(mPaint.descent() + mPaint.ascent()) / 2f);

        mDividerHeight = Utils.getDimensionPixelSize(DIVIDER_HEIGHT);
        mDividerPaddingLeft = Utils.getDimension(DIVIDER_PADDING_LEFT);
        mDividerPaddingRight = Utils.getDimension(DIVIDER_PADDING_RIGHT);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position indexes mItemList directly; a value of -1 means the view has no position
        // and gets no offset.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();


        if (position > -1) {
            //位置大于-1代表正常可见状态
            if (position == 0) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                //非第一个位置,进行比较(上一个和当前是一种标签)
                String currentGroup = mItemList.get(position).getIndex();
                // Position 0 has no predecessor and is handled above, so position - 1 is at least
                // 0 here. With indexes "A","A","B" at positions 0 to 2, positions 0 and 2 get a
                // header gap and position 1 gets a divider gap.
                String previousGroup = mItemList.get(position - 1).getIndex();
                if (!currentGroup.equals(previousGroup)) {
                    //不是同一个开头（同一标签只会有一个开头）
                    outRect.set(0, mTitleHeight, 0, 0);
                } else {
                    // Rows inside a group get only the thin gap that drawDivider later fills.
                    outRect.set(0, mDividerHeight, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are visited, so bands and dividers are drawn just for rows on
        // screen. The same group test as getItemOffsets decides what fills each gap, which keeps
        // the paint aligned with the space reserved there.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (position > -1) {
                //第一个不需要比较
                if (position == 0) {
                    drawTitle(c, left, right, view, params, position);
                } else {
                    String currentGroup = mItemList.get(position).getIndex();
                    String previousGroup = mItemList.get(position - 1).getIndex();
                    if (!currentGroup.equals(previousGroup)) {
                        //不是同一个开头（同一标签只会有一个开头）
                        drawTitle(c, left, right, view, params, position);
                    } else {
                        //同一开头绘制分割线
                        drawDivider(c, left, right, params, view);
                    }
                }
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        //绘制背景
        mPaint.setColor(TITLE_BG_COLOR);
        // The band covers the mTitleHeight gap directly above the row's top margin, matching the
        // offset set in getItemOffsets.
        c.drawRect(left, view.getTop() - mTitleHeight - params.topMargin, right, view.getTop() - params.topMargin, mPaint);

        //绘制文本
        mPaint.setColor(TITLE_TEXT_COLOR);
        // The baseline is the band's vertical center plus mTextOffsetY, and the group key is shown
        // in upper case.
        c.drawText(mItemList.get(position).getIndex().toUpperCase(), left + mTitleTextPaddingLeft, view.getTop() - params.topMargin - mTitleHeight * 0.5f + mTextOffsetY, mPaint);
    }

    private void drawDivider(Canvas c, int left, int right, RecyclerView.LayoutParams params, View view) {
        mPaint.setColor(DIVIDER_COLOR);
        // Fills the divider gap above the row, inset on the left and right by the divider
        // paddings.
        c.drawRect(left + mDividerPaddingLeft, view.getTop() - params.topMargin - mDividerHeight, right - mDividerPaddingRight, view.getTop() - params.topMargin, mPaint);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Requires a LinearLayoutManager. The sticky header always shows the group of the first
        // visible row, even after that row's own header has scrolled off.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position > -1) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
            View view = holder == null ? parent.getChildAt(position) : holder.itemView;
            boolean flag = false;
            // True when the first visible row is the last of its group, meaning the next group's
            // header is coming up to the top.
            if (position + 1 < mItemList.size()
                    && !mItemList.get(position).getIndex().equals(mItemList.get(position + 1).getIndex())) {
                //分组边界
                if (view.getTop() + view.getHeight() < mTitleHeight) {
                    //分组边界压上一个组，移动画布位置
                    c.save();
                    // flag records that save() ran, so restore() is called only in that case.
                    flag = true;
                    // Moves the sticky header up by how far the row's bottom sits above
                    // mTitleHeight; e.g. a height of 60 and a row bottom at 20 translate by -40,
                    // so the next header appears to push it off.
                    c.translate(0, view.getTop() + view.getHeight() - mTitleHeight);
                }
            }
            //绘制背景
            mPaint.setColor(TITLE_BG_COLOR);
            // Drawn at the parent's top padding after the rows, so it covers whatever row is
            // scrolled under it.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);

            //绘制文本
            mPaint.setColor(TITLE_TEXT_COLOR);
            c.drawText(mItemList.get(position).getIndex().toUpperCase(), parent.getPaddingLeft() + mTitleTextPaddingLeft, parent.getPaddingTop() + mTitleHeight * 0.5f + mTextOffsetY, mPaint);

            if (flag) {
                c.restore();
            }
        }
    }
}
