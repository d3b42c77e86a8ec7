/*
 * Wires StreamActivity's layout to the activity: the constructor finds each required view under a
 * root view, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods, and unbind undoes all of it. The activity and every clicked view are
 * kept in fields so unbind can still reach them after construction. Construction must finish
 * before unbind, and unbind may run only once per instance, because a second call throws. Lookups
 * throw if an id is absent from the layout or a view has the wrong type, so the layout and the
 * activity's fields must stay in step.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.LiveGiftTipView;
import com.syvidex.store.view.MaxWidthTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class StreamActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind, which sets it to null and treats that null as the
   * sign that bindings were already cleared.
   */
  private StreamActivity target;

  /**
   * This and the other view7f... fields keep each view that got a click listener, including views
   * with no field on the activity, so unbind can detach the listeners; each is assigned exactly
   * once in the constructor.
   */
  private View view7f090227;

  private View view7f0901fb;

  private View view7f0906f2;

  private View view7f090245;

  private View view7f0901d4;

  private View view7f090230;

  private View view7f0901df;

  private View view7f09027f;

  private View view7f09044e;

  private View view7f090258;

  private View view7f090132;

  private View view7f090244;

  private View view7f09025b;

  private View view7f0901e4;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise the required lookups find nothing and throw.
   */
  public StreamActivity_ViewBinding(StreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or mistyped view throws at that point, leaving earlier assignments on the activity
   * in place and later views unbound and without listeners.
   */
  public StreamActivity_ViewBinding(final StreamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted text names the field so the
    // error message can say what is missing.
    target.mIvLiveBg = Utils.findRequiredViewAsType(source, R.id.iv_live_bg, "field 'mIvLiveBg'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mFlHighContainer = Utils.findRequiredViewAsType(source, R.id.fl_high_container, "field 'mFlHighContainer'", FrameLayout.class);
    target.mPbHigh = Utils.findRequiredViewAsType(source, R.id.pb_high, "field 'mPbHigh'", ProgressBar.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_stream_options, "field 'mLlOptions'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once and then cast
    // separately, so a failed lookup can name both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_mirror, "field 'mIvMirror' and method 'onMirrorClick'");
    target.mIvMirror = Utils.castView(view, R.id.iv_mirror, "field 'mIvMirror'", ImageView.class);
    view7f090227 = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the re-enable
    // step posted by the previous click, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMirrorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash_light, "field 'mIvFlashLight' and method 'onFlashLightClick'");
    target.mIvFlashLight = Utils.castView(view, R.id.iv_flash_light, "field 'mIvFlashLight'", ImageView.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashLightClick();
      }
    });
    target.mLlTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'mLlTopInfo'", LinearLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", MaxWidthTextView.class);
    target.mTvShellNum = Utils.findRequiredViewAsType(source, R.id.tv_shell_num, "field 'mTvShellNum'", TextView.class);
    // Both the audience count text and the rl_audiences container call onAudienceClick, so a
    // change to that handler affects both taps.
    view = Utils.findRequiredView(source, R.id.tv_see_num, "field 'mTvSeeNum' and method 'onAudienceClick'");
    target.mTvSeeNum = Utils.castView(view, R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
    view7f0906f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudienceClick();
      }
    });
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_red_packet_tip, "field 'mIvRedPacketTip' and method 'onRedPacketTipClick'");
    target.mIvRedPacketTip = Utils.castView(view, R.id.iv_red_packet_tip, "field 'mIvRedPacketTip'", ImageView.class);
    view7f090245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedPacketTipClick();
      }
    });
    target.mTvRedPacketCountdown = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_countdown, "field 'mTvRedPacketCountdown'", TextView.class);
    target.mTvRedPacketNum = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_tip_num, "field 'mTvRedPacketNum'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_beauty, "field 'mIvBeauty' and method 'onBeautyClick'");
    target.mIvBeauty = Utils.castView(view, R.id.iv_beauty, "field 'mIvBeauty'", ImageView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeautyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_options, "field 'mIvOptions' and method 'onOptionsClick'");
    target.mIvOptions = Utils.castView(view, R.id.iv_options, "field 'mIvOptions'", ImageView.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick();
      }
    });
    target.mViewOrderInfo = Utils.findRequiredViewAsType(source, R.id.view_order_info, "field 'mViewOrderInfo'", ViewSwitcher.class);
    target.mViewGift = Utils.findRequiredViewAsType(source, R.id.view_gift_tip, "field 'mViewGift'", LiveGiftTipView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mIvSvga = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'mIvSvga'", SVGAImageView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    // The remaining click views have no field on the activity; they are found only to attach a
    // handler, and the view7f... field is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.iv_change_camera, "method 'onChangeCameraClick'");
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_close, "method 'onTopCloseClick'");
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audiences, "method 'onAudienceClick'");
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudienceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onSendClick'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_goods, "method 'onGoodsClick'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet, "method 'onRedPacketClick'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedPacketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // arrayFilteringNull drops null entries, but required lookups throw instead of returning null,
    // so each array always holds exactly three views, in the order 1, 2, 3.
    target.mIvAudiences = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_audience1, "field 'mIvAudiences'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_audience2, "field 'mIvAudiences'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_audience3, "field 'mIvAudiences'", ImageView.class));
    target.mIvCrowns = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_crown1, "field 'mIvCrowns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_crown2, "field 'mIvCrowns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_crown3, "field 'mIvCrowns'", ImageView.class));
  }

  /**
   * Clears in two passes: first every activity field this binding set, then the listener on each
   * stored click view, and finally the stored views themselves.
   */
  @Override
  public void unbind() {
    StreamActivity target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLiveBg = null;
    target.mVideoView = null;
    target.mFlHighContainer = null;
    target.mPbHigh = null;
    target.mViewStatusBar = null;
    target.mLlOptions = null;
    target.mIvMirror = null;
    target.mIvFlashLight = null;
    target.mLlTopInfo = null;
    target.mIvHeader = null;
    target.mTvNickName = null;
    target.mTvShellNum = null;
    target.mTvSeeNum = null;
    target.mLlCode = null;
    target.mTvCode = null;
    target.mIvRedPacketTip = null;
    target.mTvRedPacketCountdown = null;
    target.mTvRedPacketNum = null;
    target.mRvComment = null;
    target.mIvBeauty = null;
    target.mIvOptions = null;
    target.mViewOrderInfo = null;
    target.mViewGift = null;
    target.mLlBottom = null;
    target.mTvGoodsNum = null;
    target.mIvSvga = null;
    target.mLlLoading = null;
    target.mTvCountdown = null;
    target.mIvAudiences = null;
    target.mIvCrowns = null;

    // Detaching matters because each anonymous listener captured the activity; nulling only the
    // field would leave the view still holding the activity through its listener.
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
