/*
 * Binds a live-detail fragment to the views of its inflated layout and connects click handlers on
 * selected views to the fragment's methods. The constructor looks up each view by resource id in
 * the source view, casts it to the declared widget type and stores it in a field of the fragment.
 * Every view that receives a click listener is also kept in a private field here, so that unbind
 * can detach the listener later. Construction must come first and unbind once after it: unbind
 * nulls all fragment fields and listeners, and a second call throws.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.syvidex.store.R;
import com.syvidex.store.view.LiveGiftTipView;
import com.syvidex.store.view.MaxWidthTextView;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.heart.HeartView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Holds the only record of which views got click listeners; the fragment keeps its own fields,
 * while this object keeps what it needs to undo the wiring.
 */
public class LiveDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses a null value here to detect that
   * bindings were already cleared.
   */
  private LiveDetailFragment target;

  /**
   * Each private View field below is the clickable view whose listener unbind must remove; some,
   * such as rlAudiences and ivScale, have no matching fragment field, so this is their only
   * reference.
   */
  private View ivFullScreen;

  private View tvDrawerFollow;

  private View tvDrawerSeeNum;

  private View llDrawerLocation;

  private View ivRedPacketTip;

  private View flGoods;

  private View ivLike;

  private View ivClose;

  private View tvFollow;

  private View ivCenterVideoControl;

  private View ivVideoControl;

  private View tvFollowHorizontal;

  private View flGoodsHorizontal;

  private View ivLock;

  private View rlAudiences;

  private View ivScale;

  private View llSend;

  private View ivGift;

  private View ivOptions;

  /**
   * Every id looked up here must exist in source with a compatible type; the required-view helpers
   * throw instead of returning null, so a layout missing any of these ids fails the whole binding
   * rather than leaving a field null.
   */
  public LiveDetailFragment_ViewBinding(final LiveDetailFragment target, View source) {
    this.target = target;

    // Lookup and cast happen in one step; the quoted description appears in the error message if
    // the id is absent or the view has the wrong class.
    target.mSwipeWrapper = Utils.findRequiredViewAsType(source, R.id.swipe_wrapper, "field 'mSwipeWrapper'", SmartSwipeWrapper.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    // One local is reused for every view that needs both a field assignment and a listener, so
    // each block must finish with the listener before the next lookup overwrites it.
    View view;
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen' and method 'onFullScreenClick'");
    // castView is applied to the already-found view instead of a second lookup, so the field and
    // the listener refer to the same view instance.
    target.mIvFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    ivFullScreen = view;
    // The debouncing listener drops further clicks that arrive before its posted reset runs, so a
    // fast double tap calls onFullScreenClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind clears the listener.
        target.onFullScreenClick();
      }
    });
    target.mLayoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'mLayoutDrawer'", ConstraintLayout.class);
    target.mViewDrawerStatusBar = Utils.findRequiredView(source, R.id.view_drawer_status_bar, "field 'mViewDrawerStatusBar'");
    target.mLlDrawerAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_drawer_anchor_info, "field 'mLlDrawerAnchorInfo'", LinearLayout.class);
    target.mIvDrawerHeader = Utils.findRequiredViewAsType(source, R.id.iv_drawer_header, "field 'mIvDrawerHeader'", ImageView.class);
    target.mTvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'mTvDrawerName'", MaxWidthTextView.class);
    // This is the first of three follow buttons (drawer, portrait, horizontal) that all call
    // onFollowClick.
    view = Utils.findRequiredView(source, R.id.tv_drawer_follow, "field 'mTvDrawerFollow' and method 'onFollowClick'");
    target.mTvDrawerFollow = Utils.castView(view, R.id.tv_drawer_follow, "field 'mTvDrawerFollow'", RoundTextView.class);
    tvDrawerFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because onFollowClick is shared by three buttons; the
        // handler can compare p0 with mTvDrawerFollow, mTvFollow or mTvFollowHorizontal to tell
        // them apart.
        target.onFollowClick(p0);
      }
    });
    // The drawer viewer count and the rl_audiences container both route to onAudienceClick, so
    // that handler runs for taps in either place.
    view = Utils.findRequiredView(source, R.id.tv_drawer_see_num, "field 'mTvDrawerSeeNum' and method 'onAudienceClick'");
    target.mTvDrawerSeeNum = Utils.castView(view, R.id.tv_drawer_see_num, "field 'mTvDrawerSeeNum'", TextView.class);
    tvDrawerSeeNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudienceClick();
      }
    });
    target.mTvDrawerCode = Utils.findRequiredViewAsType(source, R.id.tv_drawer_code, "field 'mTvDrawerCode'", TextView.class);
    // The whole location row is bound as the click target, so taps on mIvLocation or mTvLocation
    // inside it also reach onLocationClick unless those children handle clicks themselves.
    view = Utils.findRequiredView(source, R.id.ll_drawer_location, "field 'mLlDrawerLocation' and method 'onLocationClick'");
    target.mLlDrawerLocation = Utils.castView(view, R.id.ll_drawer_location, "field 'mLlDrawerLocation'", LinearLayout.class);
    llDrawerLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", SVGAImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_red_packet_tip, "field 'mIvRedPacketTip' and method 'onRedPacketTipClick'");
    target.mIvRedPacketTip = Utils.castView(view, R.id.iv_red_packet_tip, "field 'mIvRedPacketTip'", ImageView.class);
    ivRedPacketTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedPacketTipClick();
      }
    });
    target.mTvRedPacketCountdown = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_countdown, "field 'mTvRedPacketCountdown'", TextView.class);
    target.mTvRedPacketNum = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_tip_num, "field 'mTvRedPacketNum'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // Bound as a ViewSwitcher, so the fragment can alternate between its child views for order
    // information.
    target.mViewOrderInfo = Utils.findRequiredViewAsType(source, R.id.view_order_info, "field 'mViewOrderInfo'", ViewSwitcher.class);
    target.mViewGift = Utils.findRequiredViewAsType(source, R.id.view_gift_tip, "field 'mViewGift'", LiveGiftTipView.class);
    // The goods container in portrait layout calls onGoodsClick, while its horizontal counterpart
    // further down calls a separate onHorizontalGoodsClick.
    view = Utils.findRequiredView(source, R.id.fl_goods, "field 'mFlGoods' and method 'onGoodsClick'");
    target.mFlGoods = Utils.castView(view, R.id.fl_goods, "field 'mFlGoods'", FrameLayout.class);
    flGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", SVGAImageView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onLikeClick'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    ivLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mHeartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'mHeartView'", HeartView.class);
    // The close button is debounced like the others, so repeated taps while a close is in progress
    // do not reach onCloseClick again.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    // Two independent video views are bound side by side inside mFlVideo; both must exist in the
    // layout even if only one plays at a time.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mPlVideoView = Utils.findRequiredViewAsType(source, R.id.pl_video_view, "field 'mPlVideoView'", PLVideoTextureView.class);
    target.mLlPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'mLlPrompt'", LinearLayout.class);
    target.mIvPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'mIvPrompt'", ImageView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mLlAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_anchor_info, "field 'mLlAnchorInfo'", LinearLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", MaxWidthTextView.class);
    target.mTvShellNum = Utils.findRequiredViewAsType(source, R.id.tv_shell_num, "field 'mTvShellNum'", TextView.class);
    target.mTvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
    // Portrait follow button; see the shared onFollowClick handler above for how the three are
    // told apart.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onFollowClick'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", RoundTextView.class);
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick(p0);
      }
    });
    target.mIvSvga = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'mIvSvga'", SVGAImageView.class);
    // The centre control and the bottom-bar control both call onVideoControlClick, so play or
    // pause state must be handled in that single method.
    view = Utils.findRequiredView(source, R.id.iv_center_video_control, "field 'mIvCenterVideoControl' and method 'onVideoControlClick'");
    target.mIvCenterVideoControl = Utils.castView(view, R.id.iv_center_video_control, "field 'mIvCenterVideoControl'", ImageView.class);
    ivCenterVideoControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoControlClick();
      }
    });
    target.mRlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_video_control, "field 'mRlVideoControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_control, "field 'mIvVideoControl' and method 'onVideoControlClick'");
    target.mIvVideoControl = Utils.castView(view, R.id.iv_video_control, "field 'mIvVideoControl'", ImageView.class);
    ivVideoControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoControlClick();
      }
    });
    target.mTvVideoCurrent = Utils.findRequiredViewAsType(source, R.id.tv_video_current, "field 'mTvVideoCurrent'", TextView.class);
    target.mTvVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_video_total, "field 'mTvVideoTotal'", TextView.class);
    target.mProgressBarPlayable = Utils.findRequiredViewAsType(source, R.id.progress_bar_playable, "field 'mProgressBarPlayable'", ProgressBar.class);
    target.mSeekBarPlay = Utils.findRequiredViewAsType(source, R.id.seek_bar_play, "field 'mSeekBarPlay'", TickSeekBar.class);
    // A ViewStub is bound rather than its inflated content; once the stub is inflated it is
    // removed from the hierarchy, so this field then no longer refers to an attached view.
    target.mViewStubSlideTip = Utils.findRequiredViewAsType(source, R.id.view_stub_slide_tip, "field 'mViewStubSlideTip'", ViewStub.class);
    target.mRlHorizontal = Utils.findRequiredViewAsType(source, R.id.rl_horizontal, "field 'mRlHorizontal'", RelativeLayout.class);
    target.mViewStatusBarHorizontal = Utils.findRequiredView(source, R.id.view_status_bar_horizontal, "field 'mViewStatusBarHorizontal'");
    target.mIvHeaderHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_header_horizontal, "field 'mIvHeaderHorizontal'", ImageView.class);
    target.mTvNameHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_name_horizontal, "field 'mTvNameHorizontal'", MaxWidthTextView.class);
    target.mLlShellNumHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_shell_num_horizontal, "field 'mLlShellNumHorizontal'", LinearLayout.class);
    target.mTvShellNumHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_shell_num_horizontal, "field 'mTvShellNumHorizontal'", TextView.class);
    target.mTvSeeNumHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_see_num_horizontal, "field 'mTvSeeNumHorizontal'", TextView.class);
    // Horizontal-layout follow button, the third caller of onFollowClick.
    view = Utils.findRequiredView(source, R.id.tv_follow_horizontal, "field 'mTvFollowHorizontal' and method 'onFollowClick'");
    target.mTvFollowHorizontal = Utils.castView(view, R.id.tv_follow_horizontal, "field 'mTvFollowHorizontal'", RoundTextView.class);
    tvFollowHorizontal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_goods_horizontal, "field 'mFlGoodsHorizontal' and method 'onHorizontalGoodsClick'");
    target.mFlGoodsHorizontal = Utils.castView(view, R.id.fl_goods_horizontal, "field 'mFlGoodsHorizontal'", FrameLayout.class);
    flGoodsHorizontal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalGoodsClick();
      }
    });
    target.mTvGoodsNumHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_horizontal, "field 'mTvGoodsNumHorizontal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'onLockClick'");
    target.mIvLock = Utils.castView(view, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    ivLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockClick();
      }
    });
    // Bound for its click only: the description lists just the method, and the fragment gets no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.rl_audiences, "method 'onAudienceClick'");
    rlAudiences = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudienceClick();
      }
    });
    // Method-only binding; ivScale is reachable only through this object's private field.
    view = Utils.findRequiredView(source, R.id.iv_scale, "method 'onScaleClick'");
    ivScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleClick();
      }
    });
    // Method-only binding for the send row; its children are not bound individually.
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onSendClick'");
    llSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onGiftClick'");
    ivGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClick();
      }
    });
    // The last method-only binding; after it, the constructor fills the two image arrays.
    view = Utils.findRequiredView(source, R.id.iv_options, "method 'onOptionsClick'");
    ivOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick();
      }
    });
    // Each of the three lookups throws if its id is missing, so the array always has three entries
    // in id order: index 0 is iv_audience1, index 2 is iv_audience3.
    target.mIvAudiences = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_audience1, "field 'mIvAudiences'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_audience2, "field 'mIvAudiences'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_audience3, "field 'mIvAudiences'", ImageView.class));
    // Same construction as the audience array, so mIvCrowns[i] is the view with id iv_crown(i+1).
    target.mIvCrowns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_crown1, "field 'mIvCrowns'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_crown2, "field 'mIvCrowns'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_crown3, "field 'mIvCrowns'", ImageView.class));
  }

  /**
   * Unbind clears every fragment field assigned by the constructor and removes every listener, so
   * the fragment holds no views and no view holds the fragment afterwards.
   */
  @Override
  public void unbind() {
    LiveDetailFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even if a later step throws, a retry
    // reports the bindings as cleared instead of running again.
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment instance itself survives.
    target.mSwipeWrapper = null;
    target.mViewStatusBar = null;
    target.mIvCover = null;
    target.mIvFullScreen = null;
    target.mLayoutDrawer = null;
    target.mViewDrawerStatusBar = null;
    target.mLlDrawerAnchorInfo = null;
    target.mIvDrawerHeader = null;
    target.mTvDrawerName = null;
    target.mTvDrawerFollow = null;
    target.mTvDrawerSeeNum = null;
    target.mTvDrawerCode = null;
    target.mLlDrawerLocation = null;
    target.mIvLocation = null;
    target.mTvLocation = null;
    target.mTvDistance = null;
    target.mIvRedPacketTip = null;
    target.mTvRedPacketCountdown = null;
    target.mTvRedPacketNum = null;
    target.mRvComment = null;
    target.mViewOrderInfo = null;
    target.mViewGift = null;
    target.mFlGoods = null;
    target.mIvGoods = null;
    target.mTvGoodsNum = null;
    target.mIvLike = null;
    target.mTvLikeNum = null;
    target.mHeartView = null;
    target.mIvClose = null;
    target.mFlVideo = null;
    target.mVideoView = null;
    target.mPlVideoView = null;
    target.mLlPrompt = null;
    target.mIvPrompt = null;
    target.mTvPrompt = null;
    target.mLlAnchorInfo = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvShellNum = null;
    target.mTvSeeNum = null;
    target.mTvFollow = null;
    target.mIvSvga = null;
    target.mIvCenterVideoControl = null;
    target.mRlVideoControl = null;
    target.mIvVideoControl = null;
    target.mTvVideoCurrent = null;
    target.mTvVideoTotal = null;
    target.mProgressBarPlayable = null;
    target.mSeekBarPlay = null;
    target.mViewStubSlideTip = null;
    target.mRlHorizontal = null;
    target.mViewStatusBarHorizontal = null;
    target.mIvHeaderHorizontal = null;
    target.mTvNameHorizontal = null;
    target.mLlShellNumHorizontal = null;
    target.mTvShellNumHorizontal = null;
    target.mTvSeeNumHorizontal = null;
    target.mTvFollowHorizontal = null;
    target.mFlGoodsHorizontal = null;
    target.mTvGoodsNumHorizontal = null;
    target.mIvLock = null;
    // The arrays are dropped whole; their elements are not nulled one by one, so any other
    // reference to an array still holds the views.
    target.mIvAudiences = null;
    target.mIvCrowns = null;

    // Each listener is removed before its field is nulled, since the listener holds the fragment;
    // without this a view kept elsewhere would keep the fragment reachable and could still call
    // its handlers.
    ivFullScreen.setOnClickListener(null);
    ivFullScreen = null;
    tvDrawerFollow.setOnClickListener(null);
    tvDrawerFollow = null;
    tvDrawerSeeNum.setOnClickListener(null);
    tvDrawerSeeNum = null;
    llDrawerLocation.setOnClickListener(null);
    llDrawerLocation = null;
    ivRedPacketTip.setOnClickListener(null);
    ivRedPacketTip = null;
    flGoods.setOnClickListener(null);
    flGoods = null;
    ivLike.setOnClickListener(null);
    ivLike = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    ivCenterVideoControl.setOnClickListener(null);
    ivCenterVideoControl = null;
    ivVideoControl.setOnClickListener(null);
    ivVideoControl = null;
    tvFollowHorizontal.setOnClickListener(null);
    tvFollowHorizontal = null;
    flGoodsHorizontal.setOnClickListener(null);
    flGoodsHorizontal = null;
    ivLock.setOnClickListener(null);
    ivLock = null;
    // The method-only views are cleared here too; no fragment field exists for them, so this is
    // the only place their listeners are removed.
    rlAudiences.setOnClickListener(null);
    rlAudiences = null;
    ivScale.setOnClickListener(null);
    ivScale = null;
    llSend.setOnClickListener(null);
    llSend = null;
    ivGift.setOnClickListener(null);
    ivGift = null;
    // The last listener removal; after this the binding holds no views and no target.
    ivOptions.setOnClickListener(null);
    ivOptions = null;
  }
}
