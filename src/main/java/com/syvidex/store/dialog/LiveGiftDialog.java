/*
 * Shows a bottom sheet of live-stream gifts with a title, the viewer's balance and a page
 * indicator, and hands the chosen gift's id to the host. The gifts are split into pages of eight
 * in a ViewPager2. convertView reads the builder's values and pages the gift list with
 * formatGiftList. It then sizes the indicator track to the page count and slides the indicator as
 * pages scroll. GiftAdapter tracks the selected page and slot, and a gift is sent by tapping the
 * same slot twice. The recharge buttons open LiveRechargeDialog, which findRechargeDialog looks up
 * in this dialog's child fragment manager, and onBalanceChange keeps both balance labels in step.
 */
package com.syvidex.store.dialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.live.Gift;
import com.syvidex.store.bean.live.Recharge;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.LiveGiftView;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftDialog extends BaseDialog implements LiveRechargeDialog.OnBalanceChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.view_indicator_bg)
    View mViewIndicatorBg;
    @BindView(R.id.view_indicator)
    View mViewIndicator;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    /**
     * Length of one indicator step, used as pixels both for the indicator's translation and, times
     * the page count, for the track width.
     */
    private float mIndicatorWidth;
    /**
     * Balance text shown now. It starts from the builder and is replaced by onBalanceChange, and a
     * newly opened recharge dialog starts from it.
     */
    private String mBalance;

    /**
     * Stores the builder as a Serializable argument under key_builder. Because this is private,
     * dialogs are created through Builder.build.
     */
    private static LiveGiftDialog newInstance(Builder builder) {
        LiveGiftDialog dialog = new LiveGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);

        // This local shadows the inherited field with the narrower Builder type so the
        // gift-specific fields can be read.
        Builder mBuilder = (Builder) this.mBuilder;
        mTvTitle.setText(mBuilder.giftTip);

        mBalance = mBuilder.balance;
        mTvBalance.setText(mBalance);

        mIndicatorWidth = Utils.getDimension(R.dimen.dp_13);
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge effect when dragging past the first or last page.
        mViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        GiftAdapter adapter = new GiftAdapter();
        mViewPager.setAdapter(adapter);

        // The offset grows smoothly between pages: halfway from page 1 to page 2, position is 1
        // and positionOffset is 0.5, so the indicator sits 1.5 widths from the track's left edge.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mViewIndicator.setTranslationX(mIndicatorWidth * (position + positionOffset));
            }
        });

        // Pages are built before the track is sized, because the track's width and visibility
        // depend on how many pages there are.
        List<List<Gift>> data = formatGiftList(mBuilder.giftList);
        adapter.replaceData(data);

        ViewGroup.LayoutParams layoutParams = mViewIndicatorBg.getLayoutParams();
        // Example: 19 gifts give 3 pages, so the track is three indicator widths wide; an empty
        // gift list gives no pages and a zero-width track.
        layoutParams.width = (int) (mIndicatorWidth * data.size());
        mViewIndicatorBg.setLayoutParams(layoutParams);
        // With one page or none there is nothing to page between, so the track and indicator are
        // hidden; INVISIBLE keeps their layout space.
        if (data.size() > 1) {
            mViewIndicatorBg.setVisibility(View.VISIBLE);
            mViewIndicator.setVisibility(View.VISIBLE);
        } else {
            mViewIndicatorBg.setVisibility(View.INVISIBLE);
            mViewIndicator.setVisibility(View.INVISIBLE);
        }

        // The host activity wins if it implements OnSendGiftListener. Only when it does not is the
        // parent fragment tried, and if neither does, the tap is dropped.
        adapter.setOnSendGiftListener(giftId -> {
            if (getActivity() != null && getActivity() instanceof OnSendGiftListener) {
                ((OnSendGiftListener) getActivity()).onSendGift(giftId);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnSendGiftListener) {
                ((OnSendGiftListener) getParentFragment()).onSendGift(giftId);
            }
        });
    }

    /**
     * Splits the flat list, in order, into pages of GIFT_IDS.length (eight) gifts, with a shorter
     * last page for any remainder. Example: 19 gifts give full pages 0–7 and 8–15, then start is
     * 16, which differs from 19, so a third page holds 16–18. 16 gifts give exactly two pages. The
     * list must not be null, since its size is read first.
     */
    private List<List<Gift>> formatGiftList(List<Gift> data) {
        List<List<Gift>> result = new ArrayList<>();
        int total = data.size();
        int remaining = total;
        for (int i = 0, count = remaining / GiftAdapter.GIFT_IDS.length; i < count; i++) {
            List<Gift> child = new ArrayList<>();
            for (int j = 0; j < GiftAdapter.GIFT_IDS.length; j++) {
                child.add(data.get(i * GiftAdapter.GIFT_IDS.length + j));
            }
            result.add(child);
        }
        // Index just past the last full page. It equals total only when the count divides evenly,
        // which includes zero gifts; that case returns an empty list.
        int start = (remaining / GiftAdapter.GIFT_IDS.length) * GiftAdapter.GIFT_IDS.length;
        if (start != total) {
            List<Gift> child = new ArrayList<>();
            for (int i = start; i < total; i++) {
                child.add(data.get(i));
            }
            result.add(child);
        }
        return result;
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Both recharge views lead here. If a recharge dialog is already present in the child fragment
     * manager, nothing happens, so repeated taps don't stack a second one.
     */
    @OnClick({R.id.tv_recharge, R.id.iv_recharge})
    public void onRecharge() {
        LiveRechargeDialog rechargeDialog = findRechargeDialog();
        if (rechargeDialog == null) {
            new LiveRechargeDialog.Builder()
                    .setBalance(mBalance)
                    .setRechargeList(((Builder) mBuilder).rechargeList)
                    .setOnBalanceChangeListener(this)
                    .build()
                    .showDialog(this);
        }
    }

    @Override
    public void onBalanceChange(String balance) {
        // Stores the new balance so a recharge dialog opened later starts from it, then pushes it
        // to the open recharge dialog, if any.
        mBalance = balance;
        mTvBalance.setText(mBalance);
        LiveRechargeDialog rechargeDialog = findRechargeDialog();
        if (rechargeDialog != null) {
            rechargeDialog.setBalance(mBalance);
        }
    }

    /**
     * Looks for a fragment tagged with the recharge dialog class's simple name in this dialog's
     * child fragment manager; returns null when none is shown.
     */
    private LiveRechargeDialog findRechargeDialog() {
        return (LiveRechargeDialog)
                getChildFragmentManager().findFragmentByTag(LiveRechargeDialog.class.getSimpleName());
    }

    /**
     * Carries the dialog's inputs; build stores the builder itself in the new dialog's arguments.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {
        String giftTip;
        List<Gift> giftList;
        String balance;
        List<Recharge> rechargeList;

        /**
         * Fixed presentation: the gift layout, pinned to the bottom, with no dimming behind it and
         * the bottom in/out animation style.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_live_gift)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setGiftTip(String giftTip) {
            this.giftTip = giftTip;
            return this;
        }

        public Builder setGiftList(List<Gift> giftList) {
            this.giftList = giftList;
            return this;
        }

        public Builder setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder setRechargeList(List<Recharge> rechargeList) {
            this.rechargeList = rechargeList;
            return this;
        }

        @Override
        public LiveGiftDialog build() {
            return LiveGiftDialog.newInstance(this);
        }

        public Builder setOnSendGiftListener(OnSendGiftListener listener) {
            return this;
        }
    }

    public interface OnSendGiftListener {
        void onSendGift(String giftId);
    }

    /**
     * Each adapter item is one page, a list of at most eight gifts shown in the eight LiveGiftView
     * slots named by GIFT_IDS. Selection is a page and slot pair: a first tap on a slot selects it
     * and shows its send state, and a second tap on the same slot sends the gift.
     */
    public static class GiftAdapter extends BaseQuickAdapter<List<Gift>, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener {
        /**
         * Slot order defines both the page size and the index findPosition returns for a tapped
         * view.
         */
        static final int[] GIFT_IDS = new int[]{
                R.id.gift_view1, R.id.gift_view2, R.id.gift_view3, R.id.gift_view4,
                R.id.gift_view5, R.id.gift_view6, R.id.gift_view7, R.id.gift_view8};
        /**
         * Selected page index and the slot within it; -1 means nothing has been selected yet.
         */
        private int mSelectPosition = -1;
        private int mSelectItemPosition = -1;
        private OnSendGiftListener mListener;

        GiftAdapter() {
            super(R.layout.item_dialog_live_gift_page);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, List<Gift> item) {
            // count is at most GIFT_IDS.length because formatGiftList never builds a bigger page;
            // a larger page would run past the array.
            int count = item.size();
            boolean sendVisible = holder.getLayoutPosition() == mSelectPosition;
            for (int i = 0; i < count; i++) {
                Gift gift = item.get(i);
                LiveGiftView giftView = holder.getView(GIFT_IDS[i]);
                // Visibility is set back explicitly because a recycled holder may still have slots
                // hidden from a shorter page.
                giftView.setVisibility(View.VISIBLE);
                giftView.setData(gift.getImage(), gift.getName(), gift.getPrice());
                giftView.setSendState(sendVisible && i == mSelectItemPosition);
                // Registers the slot for child clicks so taps reach onItemChildClick with this
                // page's position.
                holder.addOnClickListener(GIFT_IDS[i]);
            }
            // Unused slots of a short last page are made INVISIBLE, not GONE, so the filled slots
            // keep their grid places.
            for (int i = count; i < GIFT_IDS.length; i++) {
                LiveGiftView giftView = holder.getView(GIFT_IDS[i]);
                giftView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void convertPayloads(BaseViewHolder holder, List<Gift> item, List<Object> payloads) {
            boolean sendVisible = holder.getLayoutPosition() == mSelectPosition;
            for (int i = 0, count = item.size(); i < count; i++) {
                LiveGiftView giftView = holder.getView(GIFT_IDS[i]);
                giftView.setSendState(sendVisible && i == mSelectItemPosition);
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int itemPosition = findPosition(view.getId());
            boolean isSend = position == mSelectPosition && itemPosition == mSelectItemPosition;
            if (isSend) {
                // Brief horizontal pulse as feedback for the send: scaleX goes 1, 1.08, 1 over 80
                // ms.
                float[] values = {1f, 1.08f, 1f};
                ObjectAnimator.ofFloat(view, "scaleX", values).setDuration(80).start();
                Gift gift = getData().get(position).get(itemPosition);
                String giftId = gift.getId();
                // mListener is set in convertView right after the pages are filled, so it is
                // present by the time a slot can be tapped.
                mListener.onSendGift(giftId);
            } else {
                int lastSelectPosition = mSelectPosition;
                int lastSelectItemPosition = mSelectItemPosition;
                mSelectPosition = position;
                mSelectItemPosition = itemPosition;
                // A non-null payload routes the redraw to convertPayloads instead of a full
                // rebind.
                notifyItemChanged(position, new Bundle());
                // The old page needs its own redraw only when it differs from the new one; on the
                // same page, the call above already clears the old slot. Example: selecting page 0
                // slot 2, then page 1 slot 5, refreshes page 1 and then page 0.
                if (lastSelectPosition != mSelectPosition
                        && lastSelectPosition != -1 && lastSelectItemPosition != -1) {
                    notifyItemChanged(lastSelectPosition, new Bundle());
                }
            }
        }

        /**
         * Maps a slot view id to its index in GIFT_IDS; an id not in the array yields 0.
         */
        private int findPosition(int id) {
            int itemPosition = 0;
            for (int i = 0, len = GIFT_IDS.length; i < len; i++) {
                if (id == GIFT_IDS[i]) {
                    itemPosition = i;
                    break;
                }
            }
            return itemPosition;
        }

        void setOnSendGiftListener(OnSendGiftListener listener) {
            this.mListener = listener;
        }
    }
}
