/*
 * Bottom sheet that lists string options and puts the last option on a separate bottom button. The
 * Builder carries the options plus text, divider and background styling; newInstance stores it
 * under "key_builder". convertView splits the array, feeds every entry but the last to
 * ItemsAdapter in a RecyclerView, and styles the bottom button and the divider view. Tapping a
 * list row reports the builder's id and the row position to the host and dismisses; tapping the
 * bottom button only dismisses.
 */
package com.syvidex.store.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 底部选项弹窗，最后一项显示在底部按钮上
 */

public class BottomSelectDialog extends BaseDialog {

    @BindView(R.id.rv_items)
    RecyclerView mRvItems;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv)
    TextView mTvBottom;

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        String[] items;
        /**
         * Text size, passed to TextView.setTextSize and so read as scaled pixels. The builder has
         * no setter for it.
         */
        int itemsTextSize = 15;
        int itemsTextColor = Color.parseColor("#454545");
        boolean itemTextBold = false;
        int itemDividerColor = Color.parseColor("#E5E5EA");
        int bottomTextColor = Color.parseColor("#454545");
        /**
         * Height in dp; convertView converts it to pixels with ScreenUtils.dp2px, so the default
         * gives a 10 dp divider.
         */
        int dividerHeight = 10;
        int dividerColor = Color.parseColor("#F3F3F3");
        /**
         * A colour resource id applied with setBackgroundResource, not a colour value like the int
         * fields above it.
         */
        int backgroundRes = R.color.white;

        public Builder() {
            setLayoutRes(R.layout.dialog_bottom_select)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
                    .setGravity(Gravity.BOTTOM);
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /**
         * In these overloads the last argument also becomes the bottom button, so setItems(a, b)
         * gives a one-row list.
         */
        public Builder setItems(String item1, String item2) {
            this.items = new String[]{item1, item2};
            return this;
        }

        public Builder setItems(String item1, String item2, String item3) {
            this.items = new String[]{item1, item2, item3};
            return this;
        }

        public Builder setItemsTextColor(int color) {
            this.itemsTextColor = color;
            return this;
        }

        public Builder setItemTextBold(boolean bold) {
            this.itemTextBold = bold;
            return this;
        }

        public Builder setItemDividerColor(int color) {
            this.itemDividerColor = color;
            return this;
        }

        public Builder setBottomTextColor(int color) {
            this.bottomTextColor = color;
            return this;
        }

        /**
         * 设置分割线高度，默认为10dp
         */
        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setOnDialogItemClickListener(OnDialogItemClickListener l) {
            return this;
        }

        @Override
        public BottomSelectDialog build() {
            return newInstance(this);
        }
    }

    private static BottomSelectDialog newInstance(Builder builder) {
        BottomSelectDialog dialog = new BottomSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;
        String[] items = builder.items;
        // A null or empty array returns before any view is configured. The list is then left
        // without an adapter and the bottom button keeps its layout text.
        if (null == items || 1 > items.length) return;
        // Every entry except the last goes to the list. Example: {"Camera", "Album", "Cancel"}
        // lists Camera and Album and puts Cancel on the bottom button. A one-entry array gives an
        // empty list and only the bottom button.
        String[] listItems = Arrays.copyOfRange(items, 0, items.length - 1, String[].class);
        int itemsTextSize = builder.itemsTextSize;
        int itemsTextColor = builder.itemsTextColor;
        boolean itemTextBold = builder.itemTextBold;
        int itemDividerColor = builder.itemDividerColor;
        mRvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemsAdapter adapter = new ItemsAdapter(listItems, itemsTextSize, itemsTextColor, itemTextBold, itemDividerColor);
        mRvItems.setAdapter(adapter);

        int bottomTextColor = builder.bottomTextColor;
        mTvBottom.setText(items[items.length - 1]);
        mTvBottom.setTextColor(bottomTextColor);

        int dividerHeight = builder.dividerHeight;
        int dividerColor = builder.dividerColor;
        ViewGroup.LayoutParams layoutParams = mViewDivider.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(getContext(), dividerHeight);
        mViewDivider.setLayoutParams(layoutParams);
        mViewDivider.setBackgroundColor(dividerColor);

        view.setBackgroundResource(builder.backgroundRes);

        // position indexes listItems, which matches the index in the original items because the
        // list is a prefix of it; the bottom entry never produces this callback. The activity is
        // tried before the parent fragment, so at most one receiver is notified.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (getActivity() != null && getActivity() instanceof OnDialogItemClickListener) {
                ((OnDialogItemClickListener) getActivity()).onDialogItemClick(builder.id, position);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogItemClickListener) {
                ((OnDialogItemClickListener) getParentFragment()).onDialogItemClick(builder.id, position);
            }
            dismiss();
        });
    }

    @OnClick(R.id.tv)
    void onTvBottomClick() {
        dismiss();
    }

    /**
     * id is the builder's id, passed through unchanged, and position is the tapped list row.
     */
    public interface OnDialogItemClickListener {
        void onDialogItemClick(int id, int position);
    }

    /**
     * Renders each option with the styling captured from the builder, plus a divider under each
     * row.
     */
    static class ItemsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int itemTextSize;
        private int itemsTextColor;
        private boolean itemTextBold;
        private int itemDividerColor;

        ItemsAdapter(String[] data, int itemTextSize, int itemsTextColor, boolean itemTextBold, int itemDividerColor) {
            super(R.layout.item_bottom_select_dialog, Arrays.asList(data));
            this.itemTextSize = itemTextSize;
            this.itemsTextColor = itemsTextColor;
            this.itemTextBold = itemTextBold;
            this.itemDividerColor = itemDividerColor;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvItem = helper.getView(R.id.tv);
            tvItem.setText(item);
            tvItem.setTextSize(itemTextSize);
            tvItem.setTextColor(itemsTextColor);
            // Bold is applied only when the flag is set. The flag is the same for every row, so a
            // recycled row never needs its typeface reset.
            if (itemTextBold) {
                tvItem.setTypeface(Typeface.DEFAULT_BOLD);
            }
            helper.setBackgroundColor(R.id.view_divider, itemDividerColor);
            // Hides the row divider on the last list row. Example: with two rows, position 0 shows
            // its divider and position 1 hides it.
            helper.setVisible(R.id.view_divider, helper.getLayoutPosition() != this.mData.size() - 1);
        }
    }

}
