/*
 * A bottom popup that lists the goods of a live session, fetched from the server and sortable by
 * sequence number. The constructor sizes the window, then setView wires the views and starts the
 * first list request; goodsListRequest fills the count, the sort label and the adapter on success,
 * then reports the count to mGoodsNumListener. Opening is done by calling show and then startAnim,
 * which slides the content up while scaling mAnimView down. Every dismiss is routed through
 * endAnim, which cancels pending requests, plays the reverse animation and only then closes the
 * window. mIsAnim is shared by both animations and by refreshGoodsList, so none of them starts
 * while another animation runs.
 */
package com.syvidex.store.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamExplainGoodsAdapter;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.StreamGoodsTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;

public class LiveExplainGoodsWindow extends PopupWindow implements StreamExplainGoodsAdapter.OnLeftClickListener,
        StreamExplainGoodsAdapter.OnRightClickListener, View.OnClickListener {

    /**
     * Requests are tagged with this so endAnim can cancel them; being static, the tag is shared by
     * every instance of this window.
     */
    private static final String TAG = LiveExplainGoodsWindow.class.getName();

    /**
     * Duration in milliseconds of both the opening and the closing animation.
     */
    private static final int DURATION_ANIM = 300;

    /**
     * Anchor for showAsDropDown and the view scaled during both animations; realDismiss sets it to
     * null.
     */
    private View mAnimView;
    private String mLiveId;
    /**
     * When true, the animations only slide the content and leave mAnimView unscaled.
     */
    private boolean mIsHigh;
    /**
     * Popup height, also used as the slide distance of the content and as the amount mAnimView
     * shrinks by.
     */
    private int mHeight;
    private boolean mPlayback;

    /**
     * Set while startAnim or endAnim is running; startAnim, endAnim and refreshGoodsList return at
     * once while it is set.
     */
    private boolean mIsAnim;
    private TextView mTvGoodsNum;
    /**
     * Only written in the success callback, so a failed toggle request keeps the previous order.
     */
    private boolean mSortAsc = false;//false：序号降序 true：序号升序
    private TextView mTvSort;
    private StreamExplainGoodsAdapter mAdapter;
    private LinearLayout mLlLoading;

    private OnSendClickListener mSendListener;
    private OnBuyClickListener mBuyListener;
    private OnGoodsNumListener mGoodsNumListener;

    public LiveExplainGoodsWindow(Context context, View animView, String liveId, boolean isHigh, boolean playback) {
        super(context);
        mAnimView = animView;
        mLiveId = liveId;
        mIsHigh = isHigh;
        mPlayback = playback;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Nine sixteenths of the screen height, but not less than dp_360; for example a 1920 px
        // screen gives 1080 px if dp_360 is smaller.
        mHeight = (int) Math.max(ScreenUtils.getScreenHeight() / 16.0 * 9.0, context.getResources().getDimension(R.dimen.dp_360));
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Style 0 turns off the system window animation, so startAnim and endAnim alone drive the
        // motion.
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(0x0));
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_stream_explain_goods, null);
        // setView issues the first list request, so loading starts during construction, before
        // show is called.
        setView(contentView);
        setContentView(contentView);
    }

    private void setView(View view) {
        // Goes through the overridden dismiss, so the close icon also plays the slide-out
        // animation.
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> dismiss());
        mTvGoodsNum = view.findViewById(R.id.tv_goods_num);
        mTvSort = (TextView) view.findViewById(R.id.tv_sort);
        mTvSort.setOnClickListener(this);
        view.findViewById(R.id.iv_sort).setOnClickListener(this);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));

        mAdapter = new StreamExplainGoodsAdapter(false, mPlayback);
        View emptyView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_dialog_stream_goods_empty, rv, false);
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        ((ETextView) emptyView.findViewById(R.id.tv)).setCustomText(Utils.getString(R.string.dialog_stream_explain_goods_empty_text));
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);//先禁用空布局 请求接口再开启
        rv.setAdapter(mAdapter);
        mAdapter.setOnLeftClickListener(this);
        mAdapter.setOnRightClickListener(this);

        mLlLoading = (LinearLayout) view.findViewById(R.id.ll_loading);

        // The first load uses the default descending order because mSortAsc starts as false.
        goodsListRequest(mSortAsc);
    }

    /**
     * sortAsc true sends sort_by "2" and false sends "1"; the loading overlay is shown for the
     * whole request.
     */
    private void goodsListRequest(boolean sortAsc) {
        HttpManager.builder().tag(TAG)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "live_goods_list")
                .dataDeviceKeyParam("live_id", mLiveId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("sort_by", sortAsc ? "2" : "1")
                .onSuccess(new SuccessBeanCallback<StreamGoodsTotal>() {

                    @Override
                    public void onSuccess(StreamGoodsTotal bean, String msg) {
                        mTvGoodsNum.setText(Utils.getString(R.string.dialog_stream_explain_goods_num, bean.getGoodsNum()));
                        // The new order is committed only once data in that order has arrived, so
                        // the label and the list stay in step.
                        mSortAsc = sortAsc;
                        // The label names the order a tap would switch to: an ascending list shows
                        // the descending text and the other way round.
                        mTvSort.setText(sortAsc ? R.string.dialog_stream_explain_goods_desc : R.string.dialog_stream_explain_goods_asc);
                        // Turning the empty layout on only now makes an empty result show the
                        // placeholder, while an unfinished load shows none.
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(bean.getGoodsList());
                        if (mGoodsNumListener != null) {
                            mGoodsNumListener.onGoodsNum(bean.getGoodsNum());
                        }
                    }
                })
                .onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE))
                .onRequestAfter(cancelled -> mLlLoading.setVisibility(View.GONE))
                .post();
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mSendListener = listener;
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        mBuyListener = listener;
    }

    public void setOnGoodsNumListener(OnGoodsNumListener listener) {
        mGoodsNumListener = listener;
    }

    /**
     * Only places the window and does not animate; startAnim has to be called separately. Below
     * API 24 the drop-down is shifted up by the popup height, and from API 24 on it uses the
     * default offset.
     */
    public void show() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showAsDropDown(mAnimView, 0, -mHeight);
        } else {
            showAsDropDown(mAnimView);
        }
    }

    /**
     * Every close path, including outside touches and the close icon, goes through endAnim; while
     * an animation is already running the call is ignored and the window stays open.
     */
    @Override
    public void dismiss() {
        endAnim();
    }

    /**
     * Closes the window for real; after this mAnimView is null, so show and both animations can't
     * be used on this instance again.
     */
    private void realDismiss() {
        mAnimView = null;
        super.dismiss();
    }

    /**
     * The animated rate goes from 1 to 0, so the content slides from mHeight to 0 and the scale of
     * mAnimView goes from scale1 plus scale2, which is 1, down to scale1. For example an anchor
     * 2000 px tall with mHeight 1080 gives scale1 = 920 / 2000 = 0.46.
     */
    public void startAnim() {
        if (mIsAnim) {
            return;
        }
        mIsAnim = true;
        View view = getContentView();
        // Moves the content out of view before the first frame, so it doesn't flash in its final
        // position.
        view.setTranslationY(mHeight);
        // Pivot at the top keeps the top edge of mAnimView fixed while it shrinks toward it.
        mAnimView.setPivotY(0f);
        float animViewHeight = mAnimView.getHeight();
        final float scale1 = (animViewHeight - mHeight) / animViewHeight;
        final float scale2 = 1f - scale1;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION_ANIM);
        animator.addUpdateListener(animation -> {
            float rate = (float) animation.getAnimatedValue();
            view.setTranslationY(mHeight * rate);
            float scaleRate = scale1 + scale2 * rate;
            if (!mIsHigh) {
                mAnimView.setScaleX(scaleRate);
                mAnimView.setScaleY(scaleRate);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnim = false;
            }
        });
        animator.start();
    }

    /**
     * Mirror of startAnim with the rate going from 0 to 1: the content slides down by mHeight and
     * mAnimView grows from scale1 back to 1. Pending requests tagged TAG are cancelled first, so
     * no response updates the list while it closes.
     */
    public void endAnim() {
        if (mIsAnim) {
            return;
        }
        mIsAnim = true;
        HttpManager.cancel(TAG);
        View view = getContentView();
        mAnimView.setPivotY(0f);
        float animViewHeight = mAnimView.getHeight();
        final float scale1 = (animViewHeight - mHeight) / animViewHeight;
        final float scale2 = 1F - scale1;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_ANIM);
        animator.addUpdateListener(animation -> {
            float rate = (float) animation.getAnimatedValue();
            view.setTranslationY(mHeight * rate);
            float scaleRate = scale1 + scale2 * rate;
            if (!mIsHigh) {
                mAnimView.setScaleX(scaleRate);
                mAnimView.setScaleY(scaleRate);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before realDismiss runs, once the reverse animation has
                // finished.
                mIsAnim = false;
                realDismiss();
            }
        });
        animator.start();
    }

    /**
     * Reloads with the current order, and does nothing while the window is opening or closing.
     */
    public void refreshGoodsList() {
        if (mIsAnim) {
            return;
        }
        goodsListRequest(mSortAsc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
            case R.id.iv_sort:
                // Requests the opposite order; mSortAsc flips only when that request succeeds, so
                // quick repeated taps keep asking for the same new order.
                goodsListRequest(!mSortAsc);
                break;
        }
    }

    @Override
    public void onLeftClick(Goods2 goods) {
        // Forwards the sort value of the tapped item; with no listener set the tap is ignored.
        if (mSendListener != null) {
            mSendListener.onSendClick(goods.getSort());
        }
    }

    @Override
    public void onRightClick(Goods2 goods) {
        // Forwards the item's integer id together with its sort value; with no listener set the
        // tap is ignored.
        if (mBuyListener != null) {
            mBuyListener.onBuyClick(goods.getIntId(), goods.getSort());
        }
    }

    public interface OnSendClickListener {
        void onSendClick(String sort);
    }

    public interface OnBuyClickListener {
        void onBuyClick(int id, String sort);
    }

    public interface OnGoodsNumListener {
        void onGoodsNum(String goodsNum);
    }
}
