/*
 * Draws date section headers for a list of BrokerageItem rows, where a row whose isTop() is true
 * starts a new group. getItemOffsets reserves a 48dp gap above each such row. onDraw fills those
 * gaps with a white band, the row's getEndDate() text, an optional icon bitmap and a rule line.
 * onDrawOver paints the same header pinned at the top for the first visible row. The icon's x
 * position comes from a width measured once in the constructor, not from the text actually drawn.
 */
package com.syvidex.store.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.BrokerageItem;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.Utils;

import java.util.List;

public class RecordItemDecoration extends RecyclerView.ItemDecoration {
    private static final int TITLE_TEXT_COLOR = 0xff404040;
    private static final int TITLE_BG_COLOR = 0xffffffff;
    private static final int TITLE_TEXT_PADDING_LEFT = R.dimen.dp_14;

    private Paint mPaint;
    /**
     * Held as passed. Positions are checked against its size before each lookup, so a position
     * past the end gets no header.
     */
    private List<BrokerageItem> mItemList;
    private int mTitleHeight;

    /**
     * 文字在y轴的偏移值
     */
    private float mTextOffsetY;
    private float mTitleTextPaddingLeft;
    private static final int TITLE_LINE_COLOR = 0xffd9d9d9;
    /**
     * May be null, in which case headers are drawn without the icon.
     */
    private Bitmap mBitmap;

    public RecordItemDecoration(List<BrokerageItem> itemList, Bitmap bitmap) {
        this.mItemList = itemList;

        mTitleHeight = ScreenUtils.dp2px(MyApp.getInstance(), 48);
        mTitleTextPaddingLeft = Utils.getDimension(TITLE_TEXT_PADDING_LEFT);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(ScreenUtils.sp2px(MyApp.getInstance(),15));
        // Same centering offset as in NoteBookItemDecoration: half of -(ascent+descent), truncated
        // to whole pixels.
        mTextOffsetY = (int) (-(mPaint.descent() + mPaint.ascent()) / 2f);

        mBitmap = bitmap;
        // The part of the bitmap that gets drawn: a 10dp square from its top-left corner,
        // converted to pixels.
        mSrcRect = new Rect(0, 0, ScreenUtils.dp2px(MyApp.getInstance(),10), ScreenUtils.dp2px(MyApp.getInstance(),10));
        // Width of a fixed sample label, measured once. The icon is placed after this width in
        // every header, so it stays at one x position whatever the length of the real date text.
        mTextWidth = (int) mPaint.measureText("2020年05月");
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // Only outRect.top is set, so rows that do not start a group keep the zero offsets left by
        // super.
        if ((position > -1) && (position < mItemList.size()) && mItemList.get(position).isTop()) {
            outRect.top = mTitleHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Each attached child whose item starts a group gets a band drawn into the gap reserved
        // above it.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if ((position > -1) && (position < mItemList.size())) {
                if (mItemList.get(position).isTop()) {
                    drawTitle(c, left, right, view, params, position);
                }
            }
        }
    }
    /**
     * mDestRect is rebuilt on every icon draw, while mSrcRect is fixed in the constructor.
     */
    Rect mSrcRect, mDestRect;
    private int mTextWidth;
    private void drawTitle(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        //绘制背景
        mPaint.setColor(TITLE_BG_COLOR);
        // The band covers the mTitleHeight gap just above the row's top margin.
        c.drawRect(left, view.getTop() - mTitleHeight - params.topMargin, right, view.getTop() - params.topMargin, mPaint);

        //绘制文本
        mPaint.setColor(TITLE_TEXT_COLOR);
        float startX = left + mTitleTextPaddingLeft;
        if (position < mItemList.size()) {
            c.drawText(mItemList.get(position).getEndDate(), startX, view.getTop() - params.topMargin - mTitleHeight * 0.5f + mTextOffsetY, mPaint);
            if (mBitmap != null){
                // The icon's top is 5dp above the band's center and it is 10dp tall, so it is
                // centered vertically. Horizontally it starts 2dp after mTextWidth and is 10dp
                // wide.
                float startY = view.getTop() - params.topMargin - mTitleHeight * 0.5f - ScreenUtils.dp2px(MyApp.getInstance(),5);
                mDestRect = new Rect((int)startX + mTextWidth + ScreenUtils.dp2px(MyApp.getInstance(),2), (int)startY,
                        (int)startX + mTextWidth + ScreenUtils.dp2px(MyApp.getInstance(),12), (int)startY + ScreenUtils.dp2px(MyApp.getInstance(),10));
                c.drawBitmap(mBitmap, mSrcRect, mDestRect,mPaint);
            }
            //底部线
            mPaint.setColor(TITLE_LINE_COLOR);
            // A thin line along the row's top edge, which is also the band's bottom edge.
            c.drawLine(0,view.getTop() - 0.5f, view.getRight(),view.getTop(), mPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Requires a LinearLayoutManager; the pinned header shows the first visible row's date.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position > -1) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
            View view = holder == null ? parent.getChildAt(position) : holder.itemView;
            boolean flag = false;
            // Pushes the pinned header up only when the first visible row's bottom is above
            // mTitleHeight and the next row starts a new group. position < size - 1 keeps
            // get(position + 1) in range.
            if (view.getBottom() < mTitleHeight && position < mItemList.size() - 1
                && mItemList.get(position + 1).isTop()) { // 分组边界
                // 上移dy距离开始绘制
                c.save();
                flag = true;
                // Example: with mTitleHeight at 144px and a row bottom at 44, the canvas moves by
                // -100, so the next header appears to push this one up.
                c.translate(0, view.getTop() + view.getHeight() - mTitleHeight);
            }
            //绘制背景
            mPaint.setColor(TITLE_BG_COLOR);
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);

            //绘制文本
            mPaint.setColor(TITLE_TEXT_COLOR);
            float startX = parent.getPaddingLeft() + mTitleTextPaddingLeft;
            if (position < mItemList.size()) {
                c.drawText(mItemList.get(position).getEndDate(), startX, parent.getPaddingTop() + mTitleHeight * 0.5f + mTextOffsetY, mPaint);
                if (mBitmap != null){
                    float startY = parent.getPaddingTop() + mTitleHeight * 0.5f - ScreenUtils.dp2px(MyApp.getInstance(),5);
                    mDestRect = new Rect((int)startX + mTextWidth + ScreenUtils.dp2px(MyApp.getInstance(),2), (int)startY,
                        (int)startX + mTextWidth + ScreenUtils.dp2px(MyApp.getInstance(),12), (int)startY + ScreenUtils.dp2px(MyApp.getInstance(),10));
                    c.drawBitmap(mBitmap, mSrcRect, mDestRect,mPaint);
                }
                //底部线
                mPaint.setColor(TITLE_LINE_COLOR);
                // A line along the pinned band's bottom edge.
                c.drawLine(0,parent.getPaddingTop() + mTitleHeight - 0.5f,view.getRight(),parent.getPaddingTop() + mTitleHeight, mPaint);
            }
            // restore() runs only when save() did, which keeps the canvas save count balanced.
            if (flag) {
                c.restore();
            }
        }
    }
}
