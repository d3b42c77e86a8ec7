/*
 * Bottom sheet shown on the streaming side, listing contributors and, in manage mode, the audience
 * as pages of a ViewPager2. The builder's manage flag decides both which title views are visible
 * and how many pages the adapter reports, so the two always agree. The tab titles switch the
 * pager, and a page callback keeps their selected state in step with the visible page. Pending
 * HTTP requests tagged with TAG are cancelled when the dialog is destroyed.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.streamer.StreamAudienceFragment;
import com.syvidex.store.ui.streamer.StreamContributeFragment;
import com.syvidex.store.utils.Utils;

/**
 * 直播推流端
 * 贡献和观众弹窗
 */
public class StreamContributeAudienceDialog extends BaseDialog {
    public static final String TAG = StreamContributeAudienceDialog.class.getName();

    @BindView(R.id.tv_contribute_single)
    TextView mTvContributeSingle;
    @BindView(R.id.tv_contribute)
    TextView mTvContribute;
    @BindView(R.id.tv_audience)
    TextView mTvAudience;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    public StreamContributeAudienceDialog() {
    }

    private static StreamContributeAudienceDialog newInstance(Builder builder) {
        StreamContributeAudienceDialog dialog = new StreamContributeAudienceDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        // The local copy narrows the inherited mBuilder to this Builder so the manage flag and ids
        // can be read.
        Builder mBuilder = (Builder) this.mBuilder;
        boolean manage = mBuilder.manage;
        // In manage mode the two tab titles replace the single title. INVISIBLE rather than GONE
        // keeps the hidden views' space, so the header layout does not shift between modes.
        if (manage) {
            mTvContributeSingle.setVisibility(View.INVISIBLE);
            mTvContribute.setVisibility(View.VISIBLE);
            mTvAudience.setVisibility(View.VISIBLE);
        } else {
            mTvContributeSingle.setVisibility(View.VISIBLE);
            mTvContribute.setVisibility(View.INVISIBLE);
            mTvAudience.setVisibility(View.INVISIBLE);
        }
        // ViewPager2's first child is its internal RecyclerView, and turning off over-scroll there
        // removes the edge glow at the first and last page.
        mViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setAdapter(new ContributeAudiencePagerAdapter(this, manage, mBuilder.liveId, mBuilder.groupId, mBuilder.anchorId));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    mTvContribute.setSelected(true);
                    mTvAudience.setSelected(false);
                } else {
                    mTvContribute.setSelected(false);
                    mTvAudience.setSelected(true);
                }
            }
        });
    }

    /**
     * Only valid after convertView has bound mTvAudience; before that the field is null.
     */
    public void setAudienceNum(int num) {
        mTvAudience.setText(Utils.getString(R.string.dialog_live_audience_place_title, num));
    }

    /**
     * Gives pages to the ViewPager2: page 0 is the contribute list for the live id, and any other
     * position is the audience list for the live, group and anchor ids.
     */
    private static class ContributeAudiencePagerAdapter extends FragmentStateAdapter {
        private boolean mManage;
        private String mLiveId, mGroupId, mAnchorId;

        ContributeAudiencePagerAdapter(Fragment fragment, boolean manage, String liveId, String groupId, String anchorId) {
            super(fragment);
            mManage = manage;
            mLiveId = liveId;
            mGroupId = groupId;
            mAnchorId = anchorId;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return StreamContributeFragment.newInstance(mLiveId);
            } else {
                return StreamAudienceFragment.newInstance(mLiveId, mGroupId, mAnchorId);
            }
        }

        @Override
        public int getItemCount() {
            // Without manage there is one page, so the hidden audience tab has no page behind it.
            // onAudienceCLick is reachable only in manage mode, where the tab is visible.
            return mManage ? 2 : 1;
        }
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        boolean manage;
        String liveId, groupId, anchorId;
        public Builder() {
            setLayoutRes(R.layout.dialog_stream_contribute_audience)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
                    .setDimAmount(0)
                    .setHeightDimen(R.dimen.dp_360);
        }

        public Builder setManage(boolean manage) {
            this.manage = manage;
            return this;
        }

        public Builder setData(String liveId, String groupId, String anchorId) {
            this.liveId = liveId;
            this.groupId = groupId;
            this.anchorId = anchorId;
            return this;
        }

        public Builder setOnAudienceClickListener(OnAudienceClickListener listener) {
            return this;
        }

        public Builder setOnAudienceOptionsClickListener(OnAudienceOptionsClickListener listener) {
            return this;
        }

        @Override
        public StreamContributeAudienceDialog build() {
            return newInstance(this);
        }
    }

    public interface OnAudienceClickListener {
        void onAudienceClick(String id);
    }

    public interface OnAudienceOptionsClickListener {
        void onAudienceOptionsClick(String liveId, String groupId, String anchorId, String id, boolean close);
    }

    @OnClick(R.id.tv_contribute)
    void onContributeClick() {
        // false switches pages without the scroll animation.
        mViewPager.setCurrentItem(0, false);
    }

    @OnClick(R.id.tv_audience)
    void onAudienceCLick() {
        mViewPager.setCurrentItem(1, false);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the HTTP requests registered under TAG so their callbacks do not run against a
        // destroyed dialog.
        HttpManager.cancel(TAG);
    }
}
