/*
 * Shows a bottom-anchored list dialog of text options, with an optional title and optional
 * drawable dividers between rows. A Serializable Builder collects the options, and build() stores
 * it in the fragment arguments. convertView later reads the options back through mBuilder to bind
 * the views, fill a RecyclerView adapter and attach the divider decoration. A tapped row is
 * reported by position to the host activity, or else to the parent fragment, when either
 * implements OnDialogItemClickListener. The dialog then dismisses itself.
 */
package com.syvidex.store.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.io.Serializable;
import java.util.Arrays;

public class BottomSelectDividerDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.rv_items)
    RecyclerView mRvItems;

    /**
     * Implements Serializable so the whole builder can be stored in the fragment arguments; any
     * field added here must be serializable too.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        String[] items;
        /**
         * No setter changes this value, and TextView.setTextSize reads it as scaled pixels, so
         * rows render at 15sp.
         */
        int itemsTextSize = 15;
        int itemsTextColor = Color.parseColor("#454545");
        /**
         * Zero means no divider: convertView only adds ItemsDecoration when this holds a nonzero
         * drawable resource id.
         */
        int itemsDecrDrawable = 0;
        public Builder() {
            // Sets the layout, grey title colour, slide animation and bottom gravity as defaults;
            // later setters on the same builder can override them.
            setLayoutRes(R.layout.dialog_bottom_select_divider)
                    .setTitleTextColor(Color.parseColor("#999999"))
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
                    .setGravity(Gravity.BOTTOM);
        }

        public Builder setOnDialogItemClickListener(OnDialogItemClickListener listener) {
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /**
         * These overloads wrap two or three labels into a new array, and whichever setItems runs
         * last replaces the earlier list.
         */
        public Builder setItems(String item1, String item2) {
            this.items = new String[]{item1, item2};
            return this;
        }

        public Builder setItems(String item1, String item2, String item3) {
            this.items = new String[]{item1, item2, item3};
            return this;
        }

        public Builder setItemsTextColor(int itemsTextColor) {
            this.itemsTextColor = itemsTextColor;
            return this;
        }

        public Builder setItemsDecrDrawable(int itemsDecrDrawable) {
            this.itemsDecrDrawable = itemsDecrDrawable;
            return this;
        }

        @Override
        public BottomSelectDividerDialog build() {
            return newInstance(this);
        }
    }


    /**
     * Puts the builder under "key_builder" in the arguments, which Android keeps when the fragment
     * is recreated, instead of passing it through a constructor.
     */
    private static BottomSelectDividerDialog newInstance(Builder builder) {
        BottomSelectDividerDialog dialogFragment = new BottomSelectDividerDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        // The cast relies on mBuilder being the Builder of this class that was handed to
        // newInstance.
        Builder builder = (Builder) mBuilder;
        // An empty or null title hides both the title and the separator line beneath it, so no
        // empty header is left.
        if (TextUtils.isEmpty(builder.title)) {
            mTvTitle.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(builder.title);
            mTvTitle.setTextColor(builder.titleTextColor);
            mTvTitle.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }

        String[] items = builder.items;
        // With no items the method returns before the adapter and click listener are set, which
        // leaves an empty list.
        if (items == null || items.length == 0) {
            return;
        }
        int textSize = builder.itemsTextSize;
        int textColor = builder.itemsTextColor;
        mRvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemsAdapter adapter = new ItemsAdapter(items, textSize, textColor);
        mRvItems.setAdapter(adapter);
        // The decoration receives items.length so it can tell which row is last and leave that row
        // without a divider.
        if (builder.itemsDecrDrawable != 0){
            ItemsDecoration itemsDecoration =
                    new ItemsDecoration(ContextCompat.getDrawable(getContext(), builder.itemsDecrDrawable), items.length);
            mRvItems.addItemDecoration(itemsDecoration);
        }
        // The activity is checked first, and a parent fragment only gets the position when the
        // activity doesn't implement the listener. The dialog dismisses on every tap, even when
        // nothing was notified.
        adapter.setOnItemClickListener(((adapter1, view1, position) -> {
            if (getActivity() != null && getActivity() instanceof OnDialogItemClickListener){
                ((OnDialogItemClickListener) getActivity()).onDialogItemClick(position);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogItemClickListener){
                ((OnDialogItemClickListener) getParentFragment()).onDialogItemClick(position);
            }
            dismiss();
        }));
    }

    /**
     * Stores the style values once at construction and applies them in convert, so every row
     * shares one size and one colour.
     */
    static class ItemsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int itemTextSize;
        private int itemsTextColor;

        ItemsAdapter(String[] strings, int textSize, int textColor) {
            super(R.layout.item_bottom_select_divider_dialog, Arrays.asList(strings));
            this.itemTextSize = textSize;
            this.itemsTextColor = textColor;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(item);
            tv.setTextSize(itemTextSize);
            tv.setTextColor(itemsTextColor);
        }
    }

    /**
     * Draws the divider drawable under every row except the last: getItemOffsets reserves the
     * space and onDraw paints into it.
     */
    static class ItemsDecoration extends RecyclerView.ItemDecoration {

        private final Drawable mDivider;
        private final Rect mBounds = new Rect();
        /**
         * Total item count; only positions below mItemSize - 1 get a divider. With 3 items,
         * positions 0 and 1 get one and position 2 does not.
         */
        private int mItemSize;

        ItemsDecoration(Drawable divider, int itemSize) {
            mDivider = divider;
            this.mItemSize = itemSize;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Without a drawable no space is reserved, and onDraw draws nothing either.
            if (mDivider == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Adds the drawable's intrinsic height as a bottom inset, so a divider 2px high pushes
            // the next row down by 2px.
            if (layoutParams.getViewLayoutPosition() < mItemSize - 1) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getLayoutManager() == null || mDivider == null) {
                return;
            }
            // save and restore bracket the clipRect so the clip does not carry over into later
            // drawing on the same canvas.
            c.save();
            final int left;
            final int right;
            // When the list clips to its padding, the divider spans only the content area and is
            // clipped there; otherwise it spans the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }
            // Only attached children can be drawn; the list may hold more items than are laid out
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // Skips the last item, which got no bottom inset in getItemOffsets.
                if (parent.getChildLayoutPosition(child) >= mItemSize - 1) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding translationY keeps the divider attached to a row that is moving during an
                // animation.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The divider fills exactly the bottom inset: with a decorated bottom of 120 and a
                // height of 2, it covers 118 to 120.
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            c.restore();
        }

    }


    /**
     * which is the zero-based adapter position of the tapped row.
     */
    public interface OnDialogItemClickListener {
        void onDialogItemClick(int which);
    }
}
