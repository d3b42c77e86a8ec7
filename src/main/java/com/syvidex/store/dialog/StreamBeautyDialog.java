/*
 * Builds a bottom panel where the streamer picks a beauty preset, filter, motion effect,
 * background overlay or green-screen item, and tunes beauty level or filter ratio with a seek bar.
 * A Serializable Builder carrying positions, level/ratio arrays and item lists rides in the
 * arguments, and convertView casts it back, binds views and wires five horizontal lists. Tab
 * clicks show one list and retarget the seek bar. Adapter callbacks write the chosen position into
 * the builder and forward it to the host activity when that activity implements
 * OnBeautyOptionsListener. Items not on disk are downloaded first under TAG, so onDismiss can
 * cancel them together.
 */
package com.syvidex.store.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamBeautyAdapter;
import com.syvidex.store.adapter.streamer.StreamFilterAdapter;
import com.syvidex.store.adapter.streamer.StreamMotionAdapter;
import com.syvidex.store.bean.streamer.Motion;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.ToastUtils;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 美颜、滤镜、动效、背景、绿幕面板
 */
public class StreamBeautyDialog extends BaseDialog implements OnSeekChangeListener, StreamMotionAdapter.OnItemSelectListener, StreamBeautyAdapter.OnItemSelectListener, StreamFilterAdapter.OnItemSelectListener {

    /**
     * Request tag shared by every download started here; onDismiss cancels by this tag.
     */
    public static final String TAG = StreamBeautyDialog.class.getSimpleName();

    public static final int TYPE_BEAUTY = 0;
    public static final int TYPE_FILTER = 1;
    public static final int TYPE_MOTION = 2;
    public static final int TYPE_BACKGROUND = 3;
    public static final int TYPE_GREEN = 4;

    @BindView(R.id.fl_start) FrameLayout mFlStart;
    @BindView(R.id.ll_range) LinearLayout mLlRange;
    @BindView(R.id.seek_bar) TickSeekBar mSeekBar;
    @BindView(R.id.tv_range) TextView mTvRange;
    @BindView(R.id.space_background) Space mSpaceBackGround;
    @BindViews({R.id.rv_beauty, R.id.rv_filter, R.id.rv_motion, R.id.rv_background, R.id.rv_green}) RecyclerView[] mRecyclerViews;
    @BindViews({R.id.tv_beauty, R.id.tv_filter, R.id.tv_motion, R.id.tv_background, R.id.tv_green}) TextView[] mTvOptions;
    /**
     * The same object as mBuilder, cast in convertView; selection handlers write positions into
     * it, and setSeekBar reads the current item's level or ratio back from it.
     */
    private Builder builder;

    /**
     * The tab the seek bar currently serves; onSeeking forwards progress only for TYPE_BEAUTY or
     * TYPE_FILTER.
     */
    private int mCurrentType;  // 当前调节范围的类型

    /**
     * Kept as fields, unlike the beauty and filter adapters, because download callbacks and the
     * motion/background cross-resets reach them after convertView returns.
     */
    private StreamMotionAdapter mMotionAdapter;  // 动状适配器
    private StreamMotionAdapter mBackgroundAdapter;  // 背景蒙层
    private StreamMotionAdapter mGreenAdapter;  // 绿幕适配器

    /**
     * Stores the builder as a Serializable argument under "key_builder" so it lives in the
     * dialog's arguments; callers go through Builder.build().
     */
    private static StreamBeautyDialog newInstance(Builder builder) {
        StreamBeautyDialog dialog = new StreamBeautyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // Must run before any bound field is touched; it fills the view fields and installs the
        // click handlers through the generated binding.
        ButterKnife.bind(this, view);
        builder = (Builder) mBuilder;
        // The start button exists only in pre-live mode, turned on by Builder.setStart.
        mFlStart.setVisibility(builder.isStart ? View.VISIBLE : View.GONE);
        mSeekBar.setOnSeekChangeListener(this);
        // Beauty is the initial tab: selected label, visible list, and the seek bar showing the
        // stored level of the current beauty item, so beautyLevel must be non-null and
        // beautyPosition within it.
        mTvOptions[TYPE_BEAUTY].setSelected(true);
        mRecyclerViews[TYPE_BEAUTY].setVisibility(View.VISIBLE);
        mCurrentType = TYPE_BEAUTY;  // 默认为美颜
        setProgress(builder.beautyLevel[builder.beautyPosition]);

        // An empty background list hides the background tab and its spacer, so that tab cannot be
        // opened.
        if(builder.backgroundList.isEmpty()) {
            mTvOptions[TYPE_BACKGROUND].setVisibility(View.GONE);
            mSpaceBackGround.setVisibility(View.GONE);
        } else {
            mTvOptions[TYPE_BACKGROUND].setVisibility(View.VISIBLE);
            mSpaceBackGround.setVisibility(View.VISIBLE);
        }

        mRecyclerViews[TYPE_BEAUTY].setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        StreamBeautyAdapter beautyAdapter = new StreamBeautyAdapter(builder.beautyPosition);
        beautyAdapter.setOnItemSelectListener(this);
        mRecyclerViews[TYPE_BEAUTY].setAdapter(beautyAdapter);
        // Scrolls so the selected item sits a few slots in from the left edge: position 7 scrolls
        // to 4, positions 0 to 3 scroll to 0. Each list below uses the same rule.
        int beautyScroll = builder.beautyPosition > 3 ? builder.beautyPosition - 3 : 0;
        mRecyclerViews[TYPE_BEAUTY].scrollToPosition(beautyScroll);

        mRecyclerViews[TYPE_FILTER].setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        StreamFilterAdapter filterAdapter = new StreamFilterAdapter(builder.filterPosition);
        filterAdapter.setOnItemSelectListener(this);
        mRecyclerViews[TYPE_FILTER].setAdapter(filterAdapter);
        int filterScroll = builder.filterPosition > 3 ? builder.filterPosition - 3 : 0;
        mRecyclerViews[TYPE_FILTER].scrollToPosition(filterScroll);

        mRecyclerViews[TYPE_MOTION].setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mMotionAdapter = new StreamMotionAdapter(builder.motionList, builder.motionPosition, TYPE_MOTION);
        mMotionAdapter.setOnItemSelectListener(this);
        mRecyclerViews[TYPE_MOTION].setAdapter(mMotionAdapter);
        int motionScroll = builder.motionPosition > 3 ? builder.motionPosition - 3 : 0;
        mRecyclerViews[TYPE_MOTION].scrollToPosition(motionScroll);

        mRecyclerViews[TYPE_BACKGROUND].setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBackgroundAdapter = new StreamMotionAdapter(builder.backgroundList, builder.backgroundPosition, TYPE_BACKGROUND);
        mBackgroundAdapter.setOnItemSelectListener(this);
        mRecyclerViews[TYPE_BACKGROUND].setAdapter(mBackgroundAdapter);
        // With no backgrounds there is nothing to scroll to.
        if(!builder.backgroundList.isEmpty()) {  // 背景可选
            int backgroundScroll = builder.backgroundPosition > 3 ? builder.backgroundPosition - 3 : 0;
            mRecyclerViews[TYPE_BACKGROUND].scrollToPosition(backgroundScroll);
        }

        mRecyclerViews[TYPE_GREEN].setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGreenAdapter = new StreamMotionAdapter(builder.greenList, builder.greenPosition, TYPE_GREEN);
        mGreenAdapter.setOnItemSelectListener(this);
        mRecyclerViews[TYPE_GREEN].setAdapter(mGreenAdapter);
        int greenScroll = builder.greenPosition > 3 ? builder.greenPosition - 3 : 0;
        mRecyclerViews[TYPE_GREEN].scrollToPosition(greenScroll);
    }

    @Override
    protected void initParams(Window window) {
        super.initParams(window);
        // In start mode the window takes no input focus, which also lets touches outside it reach
        // the screen behind.
        if(builder.isStart) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Marks only the clicked label as selected, shows its list and hides the rest with INVISIBLE
     * so the layout keeps their space, then points the seek bar at the selected tab's index.
     */
    @OnClick({R.id.tv_beauty, R.id.tv_filter, R.id.tv_motion, R.id.tv_background, R.id.tv_green})
    void onOptionsClick(View view) {
        for(TextView mTvOption : mTvOptions) {
            mTvOption.setSelected(view == mTvOption);
        }
        for(int index = 0; index < mTvOptions.length; ++ index) {
            TextView mTvOption = mTvOptions[index];
            mTvOption.setSelected(view == mTvOption);
            mRecyclerViews[index].setVisibility(mTvOption.isSelected() ? View.VISIBLE : View.INVISIBLE);
            if(mTvOption.isSelected()) {
                setSeekBar(index);
            }
        }
    }

    /**
     * Beauty and filter show the range row with the current item's stored value; other tabs hide
     * it and reset progress to 0, which reaches no one because onSeeking ignores those tabs.
     */
    private void setSeekBar(int type) {
        mCurrentType = type;
        if(type == TYPE_BEAUTY || type == TYPE_FILTER) {
            mLlRange.setVisibility(View.VISIBLE);
            setProgress(type == TYPE_BEAUTY ? builder.beautyLevel[builder.beautyPosition] : builder.filterRatio[builder.filterPosition]);
        } else {
            mLlRange.setVisibility(View.INVISIBLE);
            setProgress(0);
        }
    }

    /**
     * Keeps bar and label in step; being a programmatic change, it is filtered out by the fromUser
     * check in onSeeking and so sends nothing to the host.
     */
    private void setProgress(int progress) {
        mSeekBar.setProgress(progress);
        mTvRange.setText(String.valueOf(progress));
    }

    @OnClick(R.id.fl_start)
    void onStartClick() {
        // ButtonUtils drops a repeat tap within 1000 ms.
        if(ButtonUtils.isFastDoubleClick(-1, 1000)) {
            return;
        }
        // Passes the dialog itself so the host can act on it when starting the live stream.
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onStartLive(this);
        }
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Only user drags are handled; the label updates live and the value goes to the host, but
        // it is not written into beautyLevel or filterRatio here.
        if(seekParams.fromUser) {
            mTvRange.setText(String.valueOf(seekParams.progress));
            if(mCurrentType == TYPE_BEAUTY) {
                invokeBeautyLevel(seekParams.progress);
            } else if(mCurrentType == TYPE_FILTER) {
                invokeFilterRatio(seekParams.progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(TickSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(TickSeekBar seekBar) {

    }

    /**
     * Like every host call here, the value is dropped silently when the activity does not
     * implement OnBeautyOptionsListener.
     */
    private void invokeBeautyLevel(int level) {
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onLevelChange(level);
        }
    }

    private void invokeFilterRatio(int ratio) {
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onRatioChange(ratio);
        }
    }

    /**
     * Records the position first, then shows that item's stored level so the bar matches the new
     * preset before the host is told.
     */
    @Override
    public void onBeautyItemSelect(int beautyPosition) {
        builder.beautyPosition = beautyPosition;
        setProgress(builder.beautyLevel[beautyPosition]);  // 重置进度
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onBeautySelect(beautyPosition);
        }
    }

    @Override
    public void onFilterItemSelect(int filterPosition) {
        builder.filterPosition = filterPosition;
        setProgress(builder.filterRatio[filterPosition]);  // 重置进度
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onFilterSelect(filterPosition);
        }
    }

    /**
     * A clear item or one already on disk is applied at once. Otherwise the zip is downloaded and
     * unzipped into LiveUtils.getMotionPath(), with progress, failure and success reported to the
     * adapter by position; the success callback only informs the adapter and does not call
     * invokeMotionSelect.
     */
    @Override
    public void onMotionItemSelect(int position, Motion motion) {
        if(motion.isClear()) {
            invokeMotionSelect(position, motion);
        } else {
            if(motion.isExists()) {
                invokeMotionSelect(position, motion);
            } else {
                HttpManager.builder().tag(TAG)
                        .url(motion.getZip())
                        .unzip(true)
                        .onNetworkUnavailable(() -> {
                            // No network and a failed download both return the item to its failed
                            // state via the adapter and show a toast.
                            mMotionAdapter.downloadFailure(position);
                            ToastUtils.showShortToast("网络连接不可用");
                        })
                        .onDownloadFailure(message -> {
                            mMotionAdapter.downloadFailure(position);
                            ToastUtils.showShortToast(message);
                        })
                        .onDownloadProgress((progress, downloadLength, totalLength) -> mMotionAdapter.downloadProgress(position, progress))
                        .onDownloadSuccess(result -> mMotionAdapter.downloadSuccess(position))
                        .download(LiveUtils.getMotionPath());
            }
        }
    }

    /**
     * Same flow as motion selection, reported to the background adapter.
     */
    @Override
    public void onBackgroundItemSelect(int position, Motion motion) {
        if(motion.isClear()) {
            invokeBackgroundSelect(position, motion);
        } else {
            if(motion.isExists()) {
                invokeBackgroundSelect(position, motion);
            } else {
                HttpManager.builder().tag(TAG)
                        .url(motion.getZip())
                        .unzip(true)
                        .onNetworkUnavailable(() -> {
                            mBackgroundAdapter.downloadFailure(position);
                            ToastUtils.showShortToast("网络连接不可用");
                        })
                        .onDownloadFailure(message -> {
                            mBackgroundAdapter.downloadFailure(position);
                            ToastUtils.showShortToast(message);
                        })
                        .onDownloadProgress((progress, downloadLength, totalLength) -> mBackgroundAdapter.downloadProgress(position, progress))
                        .onDownloadSuccess(result -> mBackgroundAdapter.downloadSuccess(position))
                        .download(LiveUtils.getMotionPath());
            }
        }
    }

    /**
     * Same flow again for green-screen items, except the request does not set unzip(true), so the
     * download is saved as fetched into the same path.
     */
    @Override
    public void onGreenItemSelect(int position, Motion motion) {
        if(motion.isClear()) {
            invokeGreenSelect(position, motion);
        } else {
            if (motion.isExists()) {
                invokeGreenSelect(position, motion);
            } else {
                HttpManager.builder().tag(TAG)
                        .url(motion.getZip())
                        .onNetworkUnavailable(() -> {
                            mGreenAdapter.downloadFailure(position);
                            ToastUtils.showShortToast("网络连接不可用");
                        })
                        .onDownloadFailure(message -> {
                            mGreenAdapter.downloadFailure(position);
                            ToastUtils.showShortToast(message);
                        })
                        .onDownloadProgress((progress, downloadLength, totalLength) -> mGreenAdapter.downloadProgress(position, progress))
                        .onDownloadSuccess(result -> mGreenAdapter.downloadSuccess(position))
                        .download(LiveUtils.getMotionPath());
            }
        }
    }

    /**
     * Motion and background overlay exclude each other: applying a motion resets the background
     * list, and invokeBackgroundSelect resets the motion list.
     */
    private void invokeMotionSelect(int motionPosition, Motion motion) {
        builder.motionPosition = motionPosition;
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onMotionSelect(motionPosition, motion.getLocalPath());
        }
        mBackgroundAdapter.reset();  // 重置背景蒙层
    }

    private void invokeBackgroundSelect(int backgroundPosition, Motion motion) {
        builder.backgroundPosition = backgroundPosition;
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onBackgroundSelect(backgroundPosition, motion.getLocalPath());
        }
        mMotionAdapter.reset();  // 重置动状
    }

    /**
     * Green-screen choice resets neither of the other lists.
     */
    private void invokeGreenSelect(int greenPosition, Motion motion) {
        builder.greenPosition = greenPosition;
        if(getActivity() != null && getActivity() instanceof OnBeautyOptionsListener) {
            ((OnBeautyOptionsListener) getActivity()).onGreenSelect(greenPosition, motion.getLocalPath());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops pending downloads so their callbacks do not update adapters of a dismissed dialog.
        HttpManager.cancel(TAG);
    }

    /**
     * Implemented by the host activity; the dialog finds it by casting getActivity() at each call.
     */
    public interface OnBeautyOptionsListener {

        void onBeautySelect(int beautyPosition);

        /**
         * beautyLevel and filterRatio are raw seek bar progress values.
         */
        void onLevelChange(int beautyLevel);

        void onFilterSelect(int filterPosition);

        void onRatioChange(int filterRatio);

        void onMotionSelect(int motionPosition, String motionPath);

        void onBackgroundSelect(int backgroundPosition, String backgroundPath);

        void onGreenSelect(int greenPosition, String greenPath);

        void onStartLive(BaseDialog dialog);
    }

    /**
     * Must stay Serializable since it is put into the arguments Bundle; every field it holds is
     * carried along with it.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * Set only through setStart.
         */
        boolean isStart;  // 是否开始直播
        int beautyPosition;  // 美颜位置
        /**
         * Indexed by beautyPosition; filterRatio is indexed by filterPosition in the same way.
         */
        int[] beautyLevel;  // 美颜程度
        int filterPosition;  // 滤镜位置
        int[] filterRatio;  // 滤镜比例
        int motionPosition;  // 动状位置
        /**
         * All three lists need to be non-null: convertView calls isEmpty on backgroundList and
         * hands each list to an adapter.
         */
        ArrayList<Motion> motionList;  // 动状列表
        int backgroundPosition;  // 背景蒙层位置
        ArrayList<Motion> backgroundList;  // 背景蒙层列表
        int greenPosition;  // 绿幕位置
        ArrayList<Motion> greenList;  // 绿幕列表

        /**
         * Defaults: bottom-anchored, no background dimming, slide-in/out animation.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_stream_beauty)
                    .setDimAmount(0.0f)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setOnBeautyOptionsListener(OnBeautyOptionsListener onBeautyOptionsListener) {
            return this;
        }

        /**
         * Start mode also keeps an outside tap from closing the panel.
         */
        public Builder setStart() {
            isStart = true;
            return setCanceledOnTouchOutside(false);
        }

        public Builder setBeautyPosition(int beautyPosition) {
            this.beautyPosition = beautyPosition;
            return this;
        }

        public Builder setBeautyLevel(int[] beautyLevel) {
            this.beautyLevel = beautyLevel;
            return this;
        }

        public Builder setFilterPosition(int filterPosition) {
            this.filterPosition = filterPosition;
            return this;
        }

        public Builder setFilterRatio(int[] filterRatio) {
            this.filterRatio = filterRatio;
            return this;
        }

        public Builder setMotionList(ArrayList<Motion> motionList) {
            this.motionList = motionList;
            return this;
        }

        public Builder setMotionPosition(int motionPosition) {
            this.motionPosition = motionPosition;
            return this;
        }

        public Builder setBackgroundList(ArrayList<Motion> backgroundList) {
            this.backgroundList = backgroundList;
            return this;
        }

        public Builder setBackgroundPosition(int backgroundPosition) {
            this.backgroundPosition = backgroundPosition;
            return this;
        }

        public Builder setGreenList(ArrayList<Motion> greenList) {
            this.greenList = greenList;
            return this;
        }

        public Builder setGreenPosition(int greenPosition) {
            this.greenPosition = greenPosition;
            return this;
        }

        @Override
        public StreamBeautyDialog build() {
            return StreamBeautyDialog.newInstance(this);
        }
    }
}
