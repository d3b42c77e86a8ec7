/*
 * Shows one live room, or the replay of a past broadcast, as a page inside the LiveDetailActivity2
 * pager. Every page blurs its cover at once, but startLive only runs for the container's current
 * position, or when a LiveStartEvent names this position. startLive builds the views, creates a
 * LiveRoom and requests the room detail. A status of "1" plays the pull stream into the
 * TXCloudVideoView and then logs into the IM group, while "2" plays the replay URL into the
 * PLVideoTextureView. IM payloads are routed by type to comments, likes, gifts, scrolling tips,
 * goods and red packets, and a main-looper Handler runs every timed task until stopLive cancels it
 * and resets all per-room state.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.DrawerConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamCommentAdapter;
import com.syvidex.store.bean.live.LiveDetail2;
import com.syvidex.store.bean.live.LiveInfo;
import com.syvidex.store.bean.live.MemberInfo;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.ImMessage;
import com.syvidex.store.bean.streamer.PersonalInfo;
import com.syvidex.store.bean.streamer.StreamMember;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BottomFollowDialog;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.CommentSendDialog;
import com.syvidex.store.dialog.LiveCloseDialog;
import com.syvidex.store.dialog.LiveDetailExplainDetailDialog;
import com.syvidex.store.dialog.LiveDetailOptionsDialog;
import com.syvidex.store.dialog.LiveExplainGoodsDialog;
import com.syvidex.store.dialog.LiveGiftDialog;
import com.syvidex.store.dialog.LiveRechargeDialog;
import com.syvidex.store.dialog.LiveRedPacketDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.dialog.StreamContributeAudienceDialog;
import com.syvidex.store.liveroom.Callbacks;
import com.syvidex.store.liveroom.LiveRoom;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.network.utils.NetUtils;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.streamer.StreamAudienceFragment;
import com.syvidex.store.utils.ImageViewExtKt;
import com.syvidex.store.utils.LiveDetailOrientationEventListener;
import com.syvidex.store.utils.LiveMuteEvent;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.SimpleGlideRequestListener;
import com.syvidex.store.utils.SimpleSVGACallback;
import com.syvidex.store.utils.SimpleSVGAParseCallback;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.utils.event.LiveStartEvent;
import com.syvidex.store.utils.floatwindow.FloatWindowManager;
import com.syvidex.store.view.LiveExplainGoodsWindow;
import com.syvidex.store.view.LiveGiftTipView;
import com.syvidex.store.view.LiveScrollTipView;
import com.syvidex.store.view.MaxWidthTextView;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.heart.HeartView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements the listener interfaces of every dialog, popup window and player callback it opens,
 * so their results come back here. Clicks from BaseDialog-based dialogs are told apart by the ID_
 * constants below rather than by separate listener objects.
 */
public class LiveDetailFragment extends BaseFragment implements LiveCloseDialog.OnDoneClickListener,
        CommentSendDialog.OnDialogSendClickListener, Callbacks.OnLiveRoomPlayListener,
        LiveShareFragment.RemoveShareFragment, BaseDialog.OnDialogDoneClickListener, BaseDialog.OnDialogLeftClickListener, BaseDialog.OnDialogRightClickListener, LiveExplainGoodsWindow.OnSendClickListener, LiveExplainGoodsWindow.OnBuyClickListener, LiveExplainGoodsWindow.OnGoodsNumListener, PersonalInfoDialog.OnFollowChangeListener, PersonalInfoDialog.OnAudienceOptionsClickListener, BottomFollowDialog.OnFollowChangeListener, LiveDetailOptionsDialog.OnLiveDetailOptionsClickListener, StreamContributeAudienceDialog.OnAudienceClickListener, StreamContributeAudienceDialog.OnAudienceOptionsClickListener, LiveDetailExplainDetailDialog.OnExplainGoodsClickListener, LiveExplainGoodsDialog.OnExplainGoodsClickListener, LiveGiftDialog.OnSendGiftListener, LiveRechargeDialog.OnBalanceChangeListener, LiveRedPacketDialog.OnRobFinishListener, LiveRedPacketDialog.OnGoLoginListener, LiveGiftTipView.OnPlayGiftListener, CenterSelectDialog.OnDoneClickListener {
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.view_status_bar_horizontal)
    View mViewStatusBarHorizontal;

    /**
     * Crown badges paired by index with the three audience avatars; setMembersHeader shows a crown
     * only for rankings "1" to "3".
     */
    @BindViews({R.id.iv_crown1, R.id.iv_crown2, R.id.iv_crown3})
    ImageView[] mIvCrowns;
    /**
     * Three avatar slots for top members, filled from the right so that fewer members leave the
     * leftmost slots invisible.
     */
    @BindViews({R.id.iv_audience1, R.id.iv_audience2, R.id.iv_audience3})
    ImageView[] mIvAudiences;
    @BindView(R.id.tv_see_num)
    TextView mTvSeeNum;
    @BindView(R.id.ll_anchor_info)
    LinearLayout mLlAnchorInfo;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    MaxWidthTextView mTvName;
    @BindView(R.id.iv_location)
    SVGAImageView mIvLocation;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_follow)
    RoundTextView mTvFollow;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.ll_drawer_location)
    LinearLayout mLlDrawerLocation;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.heart_view)
    HeartView mHeartView;
    @BindView(R.id.swipe_wrapper)
    SmartSwipeWrapper mSwipeWrapper;
    @BindView(R.id.layout_drawer)
    ConstraintLayout mLayoutDrawer;
    @BindView(R.id.view_drawer_status_bar)
    View mViewDrawerStatusBar;
    @BindView(R.id.iv_drawer_header)
    ImageView mIvDrawerHeader;
    @BindView(R.id.ll_drawer_anchor_info)
    LinearLayout mLlDrawerAnchorInfo;
    @BindView(R.id.tv_drawer_name)
    MaxWidthTextView mTvDrawerName;
    @BindView(R.id.tv_shell_num)
    TextView mTvShellNum;
    @BindView(R.id.tv_drawer_follow)
    RoundTextView mTvDrawerFollow;
    @BindView(R.id.tv_drawer_see_num)
    TextView mTvDrawerSeeNum;
    @BindView(R.id.tv_drawer_code)
    TextView mTvDrawerCode;
    @BindView(R.id.view_order_info)
    ViewSwitcher mViewOrderInfo;
    @BindView(R.id.view_gift_tip)
    LiveGiftTipView mViewGift;
    @BindView(R.id.iv_svga)
    SVGAImageView mIvSvga;
    @BindView(R.id.rl_horizontal)
    RelativeLayout mRlHorizontal;
    @BindView(R.id.iv_header_horizontal)
    ImageView mIvHeaderHorizontal;
    @BindView(R.id.tv_name_horizontal)
    MaxWidthTextView mTvNameHorizontal;
    @BindView(R.id.tv_shell_num_horizontal)
    TextView mTvShellNumHorizontal;
    @BindView(R.id.tv_follow_horizontal)
    RoundTextView mTvFollowHorizontal;
    @BindView(R.id.tv_see_num_horizontal)
    TextView mTvSeeNumHorizontal;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.iv_goods)
    SVGAImageView mIvGoods;
    @BindView(R.id.fl_goods)
    FrameLayout mFlGoods;
    @BindView(R.id.fl_goods_horizontal)
    FrameLayout mFlGoodsHorizontal;
    @BindView(R.id.tv_goods_num_horizontal)
    TextView mTvGoodsNumHorizontal;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.ll_prompt)
    LinearLayout mLlPrompt;
    @BindView(R.id.rl_video_control)
    RelativeLayout mRlVideoControl;
    @BindView(R.id.tv_video_current)
    TextView mTvVideoCurrent;
    @BindView(R.id.tv_video_total)
    TextView mTvVideoTotal;
    @BindView(R.id.iv_video_control)
    ImageView mIvVideoControl;
    @BindView(R.id.ll_shell_num_horizontal)
    LinearLayout mLlShellNumHorizontal;
    @BindView(R.id.iv_prompt)
    ImageView mIvPrompt;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.iv_center_video_control)
    ImageView mIvCenterVideoControl;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.pl_video_view)
    PLVideoTextureView mPlVideoView;
    @BindView(R.id.iv_red_packet_tip)
    ImageView mIvRedPacketTip;
    @BindView(R.id.tv_red_packet_tip_num)
    TextView mTvRedPacketNum;
    @BindView(R.id.tv_red_packet_countdown)
    TextView mTvRedPacketCountdown;
    @BindView(R.id.progress_bar_playable)
    ProgressBar mProgressBarPlayable;
    @BindView(R.id.seek_bar_play)
    TickSeekBar mSeekBarPlay;
    /**
     * Null until showSlideTip inflates the stub; resetAll removes it from its parent and clears it
     * again.
     */
    View mSlideTipView;
    /**
     * Set to null once the inflated tip is removed in resetAll, so a later showSlideTip skips the
     * inflation instead of inflating a stub that is no longer attached.
     */
    @BindView(R.id.view_stub_slide_tip)
    ViewStub mViewStubSlideTip;

    /**
     * Horizontal distance the goods button slides left as the drawer opens; the swipe listener
     * multiplies it by the swipe progress, so a progress of 0.5 moves it by half of dp_132.
     */
    private final float IV_GOODS_TRANSLATION_X = Utils.getDimension(R.dimen.dp_132);
    /**
     * 300000 ms, i.e. five minutes after the live info is shown, before a viewer who does not
     * follow the anchor is offered the follow dialog.
     */
    private static final int DELAY_FOLLOW_DIALOG = 300000;
    /**
     * Idle time after the last tap or release before the batched likes are sent in one request.
     */
    private static final int DELAY_LIKE = 2000;
    /**
     * Repeat interval while the like button is held down, so holding it adds a little under seven
     * likes per second.
     */
    private static final int DELAY_LIKE_MORE = 150;
    /**
     * Gap between two floating hearts when several are queued in mShowLikeNum.
     */
    private static final int DELAY_LIKE_VIEW_SHOW = 80;
    /**
     * How long each scrolling tip stays on screen before mOrderInfoRunnable shows the next queued
     * one.
     */
    private static final int DELAY_ORDER_INFO = 3000;
    /**
     * Window in which gift taps are collected into a single send request by mSendGiftRunnable.
     */
    private static final int DELAY_SEND_GIFT = 1000;
    /**
     * Watchdog for SVGA decoding: if neither decode callback arrives within this time, the next
     * queued gift is played.
     */
    private static final int DELAY_GIFT_DECODE_FAIL = 5000;
    /**
     * Delay before re-entering the live stream after a play error.
     */
    private static final int DELAY_PLAY_RETRY = 8000;
    /**
     * Cooldown after a successful explain request; the toast text derives its seconds from this
     * value, 3000 / 1000 = 3.
     */
    private static final int DELAY_SEND_GOODS = 3000;
    /**
     * Delay before the first IM login after the stream starts, using the same runnable as the
     * retries.
     */
    private static final int DELAY_LOGIN = 1500;
    /**
     * With the count below, a failed join is retried five times, five seconds apart; the sixth
     * failure shows the chat-fail dialog.
     */
    private static final int DELAY_JOIN_GROUP_RETRY = 5000;
    private static final int JOIN_GROUP_RETRY_COUNT = 5;
    /**
     * Request code for the goods page; onActivityResult uses it to take the player back from the
     * float window.
     */
    private static final int REQUEST_CODE_GOODS = 0x6666;
    /**
     * Controls hide automatically after this long without interaction.
     */
    private static final int DURATION_HIDE_VIDEO_CONTROL = 5000;
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String KEY_ROOM_ID = "key_room_id";
    private static final String KEY_COVER = "key_cover";
    private static final String KEY_FROM_HOT = "key_from_hot";
    private static final String KEY_POSITION = "key_position";
    /**
     * Dialog IDs; onDialogDoneClick, onDialogLeftClick, onDialogRightClick and onDoneClick branch
     * on them to decide what a button does.
     */
    private static final int ID_FORCE_OFFLINE = 1638;
    private static final int ID_REQUEST_FAIL = 1639;
    private static final int ID_KICK_OUT = 1640;
    private static final int ID_CHAT_FAIL = 1641;
    private static final int ID_APPLY_FLOAT_WINDOW = 1651;
    private static final int ID_KICK_OUT_REQUEST = 1649;
    private static final int ID_SHUT_UP_REQUEST = 1648;
    private static final int ID_REFRESH_REQUEST_FAIL = 1650;
    private static final int ID_TO_LOCATION_SETTING = 1652;


    private String mRoomId;
    private String mCover;
    private boolean mFromHot;
    private int mPosition;
    private LiveDetailActivity2 mContainerActivity;
    private LiveRoom mLiveRoom;
    /**
     * Bound to the main looper so every posted runnable touches views on the UI thread;
     * removeHandlerCallbacks cancels them all when the room stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first detail response arrives; the click handlers that read it, other than
     * onGoodsClick, assume the request has already succeeded.
     */
    private LiveDetail2 mLiveDetail;
    private SwipeConsumer mSwipeConsumer;
    /**
     * True while in full-screen landscape; several updates also write to the horizontal views only
     * when this is set.
     */
    private boolean mIsHorizontal;
    /**
     * Set from the detail's high flag; a high stream is laid out as a 16:9 band in portrait
     * instead of filling the screen.
     */
    private boolean mIsHigh;
    /**
     * Orientation lock in landscape: while set, back, shrink, horizontal follow and horizontal
     * goods clicks are ignored and the orientation listener is disabled.
     */
    private boolean mLocked;
    private boolean mFollow;
    private String mGoodsNum;
    private LiveDetailOrientationEventListener mOrientationListener;
    /**
     * Last shown counts, compared by setSeeNum and setShellNum so unchanged values do not redraw
     * the views.
     */
    private long mSeeNum;
    private long mShellNum;
    private List<StreamMember> mMemberHeaderList;
    /**
     * Single tag attached to every outgoing chat message: "6" for a manager, otherwise the
     * member's level.
     */
    private List<String> mTags;
    private LiveExplainGoodsWindow mExplainGoodsWindow;
    private StreamCommentAdapter mCommentAdapter;
    private LinearLayoutManager mCommentLayoutManager;
    /**
     * Login state at startLive; onRestart compares it with the current state to refresh the room
     * once after the user logs in.
     */
    private boolean mIsLogin;

    private String mBalance;
    private boolean mLiked;
    /**
     * Like total last reported by the server; the shown number is this plus mTempLikeNumNotSend,
     * the local taps the server has not yet confirmed.
     */
    private long mLikeNum;
    /**
     * Hearts still waiting to float; mShowLikeViewRunnable drains it one per DELAY_LIKE_VIEW_SHOW.
     */
    private long mShowLikeNum = 0;
    /**
     * Taps since the last like request was sent; mLikeRequestRunnable takes this value and resets
     * it to zero.
     */
    private long mTempLikeNum = 0;
    /**
     * Taps not yet confirmed by a server response; it is reduced by the batch size when a request
     * succeeds and never goes below zero.
     */
    private long mTempLikeNumNotSend = 0;
    private boolean mIsShowLikeView;
    private boolean mTrackingSeekBar;
    private boolean mVideoControlVisible;
    /**
     * Live pull URL kept so handleAnchorResume can re-enter the same stream after an anchor resume
     * or a play error.
     */
    private String mPullUrl;
    private String mVideoUrl = "";
    private boolean mVideoStart = false;
    /**
     * Set when the user leaves to grant the overlay permission; onRestart then opens the
     * remembered goods and clears these three fields.
     */
    private boolean mApplyFloatWindowPermission = false;
    private int mPendingGoodsId = 0;
    private String mPendingGoodsSort = "";
    private LiveRedPacketDialog mLiveRedPacketDialog;
    /**
     * Copy-on-write because the countdown thread iterates this list while the UI thread adds and
     * removes packets; iteration works on a snapshot, which also lets onRobFinish remove inside
     * its loop.
     */
    private List<ImMessage> mRedPacketList = new CopyOnWriteArrayList<>();
    private boolean mHasRedPacket = false;
    /**
     * Makes the head packet open automatically the first time its countdown reaches zero, only
     * once per room.
     */
    private boolean mFirstReceiveRedPacket = true;
    /**
     * Single-thread scheduler for the red packet countdown, created lazily by startCountdown and
     * shut down and cleared by stopCountdown.
     */
    private ScheduledExecutorService mExecutorService;
    /**
     * Scrolling tips that arrived while another tip was on screen, shown in arrival order.
     */
    private List<ImMessage> mOrderInfoList = new LinkedList<>();
    private boolean mIsShowOrderInfo;
    /**
     * True while a gift animation is playing or loading; later gift URLs wait in mGiftSourceList.
     */
    private boolean mShowGift;
    private String mGiftDirPath = Utils.getGiftDir();
    private List<String> mGiftSourceList = new LinkedList<>();
    /**
     * Gift ids collected during the DELAY_SEND_GIFT window and sent together.
     */
    private List<String> mSendGiftList = new ArrayList<>();
    private boolean mSendGoodsEnable = true;
    private boolean mLiveMuted = false;
    private int mJoinGroupRetryCount = 0;


    /**
     * Stores the room id, an optional cover URL, whether the page came from the hot list and its
     * pager position in the arguments. The position also tags this page's detail request and is
     * compared with the container's current page and with LiveStartEvent.
     */
    public static LiveDetailFragment newInstance(String roomId, String cover, boolean fromHot, int position) {
        LiveDetailFragment fragment = new LiveDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, roomId);
        args.putString(KEY_COVER, cover);
        args.putBoolean(KEY_FROM_HOT, fromHot);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_detail;
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

    /**
     * Reads back exactly the four values newInstance stored.
     */
    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        mRoomId = arguments.getString(KEY_ROOM_ID);
        mCover = arguments.getString(KEY_COVER);
        mFromHot = arguments.getBoolean(KEY_FROM_HOT);
        mPosition = arguments.getInt(KEY_POSITION);
    }

    /**
     * Every page shows its blurred cover, but only the container's current position starts the
     * room; the others wait for a LiveStartEvent.
     */
    @Override
    protected void initViews(View mContentView, Bundle savedInstanceState) {
        super.initViews(mContentView, savedInstanceState);
        mContainerActivity = (LiveDetailActivity2) mBaseActivity;
        setCover();
        if (mContainerActivity.isCurrentPosition(mPosition)) {
            startLive();
        }
    }

    /**
     * Cancels requests tagged with this position first so no detail callback arrives for a
     * torn-down page, then stops the room while the container reference is still set, because
     * stopLive needs it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpManager.cancel(String.valueOf(mPosition));
        stopLive();
        mContainerActivity = null;
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
    }

    /**
     * Registers with the container, prepares the views, then creates a fresh LiveRoom before
     * requesting the detail. A non-null mLiveRoom marks the page as active, and most callbacks
     * return early once stopLive clears it.
     */
    private void startLive() {
        mContainerActivity.setCurrentFragment(mPosition, this);
        setStatusBarSize();
        showLoading();
        loadGoodsAnim();
        initDrawerConsumer();
        initComment();
        mViewGift.setOnPlayGiftListener(this);
        // When a gift animation finishes, the next queued gift is played.
        mIvSvga.setCallback(new SimpleSVGACallback() {
            @Override
            public void onFinished() {
                showNext();
            }
        });
        mIsLogin = SharedPreferencesUtils.isLogin();
        mLiveRoom = new LiveRoom();
        mLiveRoom.setPlayListener(this);
        liveDetailRequest();
    }

    /**
     * Gives both portrait spacers the status bar height; the landscape spacer takes it as a width
     * instead, since that layout lies along the long side.
     */
    private void setStatusBarSize() {
        int statusBarSize = ScreenUtils.getStatusBarSize(mBaseActivity);
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarSize;
        mViewStatusBar.setLayoutParams(layoutParams);
        layoutParams = mViewDrawerStatusBar.getLayoutParams();
        layoutParams.height = statusBarSize;
        mViewDrawerStatusBar.setLayoutParams(layoutParams);
        layoutParams = mViewStatusBarHorizontal.getLayoutParams();
        layoutParams.width = statusBarSize;
        mViewStatusBarHorizontal.setLayoutParams(layoutParams);
    }

    /**
     * A second startLive on the same view hierarchy only relocks the existing consumer, so
     * listeners are never added twice. The right side stays locked until handleSwipe opens the
     * drawer once details load.
     */
    private void initDrawerConsumer() {
        if (mSwipeWrapper.getAllConsumers().isEmpty()) {
            mSwipeConsumer = mSwipeWrapper.addConsumer(new DrawerConsumer())
                    .lockRight()
                    .addListener(new SimpleSwipeListener() {
                        @Override
                        public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
                            mFlGoods.setTranslationX(-progress * IV_GOODS_TRANSLATION_X);
                        }
                    });
        } else {
            mSwipeConsumer.lockRight();
        }
    }

    /**
     * Decodes the bundled goods animation asynchronously and starts it when parsing completes.
     */
    private void loadGoodsAnim() {
        SVGAParser.Companion.shareParser().decodeFromAssets("live_detail_goods_img.svga", new SimpleSVGAParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                mIvGoods.setVideoItem(videoEntity);
                mIvGoods.startAnimation();
            }
        });
    }

    /**
     * Item animations are switched off so frequent inserts and the bulk trims in handleComment
     * redraw directly. Tapping a comment opens that member's card through onAudienceClick with the
     * member id.
     */
    private void initComment() {
        mCommentLayoutManager = new LinearLayoutManager(mBaseActivity);
        mRvComment.setLayoutManager(mCommentLayoutManager);
        mRvComment.setItemAnimator(null);
        mCommentAdapter = new StreamCommentAdapter();
        mRvComment.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnCommentClickListener(this::onAudienceClick);
    }

    /**
     * Blurs the cover with Glide's BlurTransformation (radius 15, sampling 6). The page background
     * colour is set only after the image loads, so a failed load keeps the original background.
     */
    private void setCover() {
        if (!TextUtils.isEmpty(mCover)) {
            Glide.with(this)
                    .load(mCover)
                    .transform(new BlurTransformation(15, 6))
                    .listener(new SimpleGlideRequestListener() {
                        @Override
                        public void loadSuccess() {
                            super.loadSuccess();
                            mSwipeWrapper.setBackgroundColor(Utils.getColor(R.color.live_detail_bg_color));
                        }
                    })
                    .into(mIvCover);
        }
    }

    /**
     * Tagged with the position so onDestroyView can cancel it. Statuses other than "1" and "2"
     * only update the cover and the video layout.
     */
    private void liveDetailRequest() {
        HttpManager.builder()
                .tag(String.valueOf(mPosition))
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "live_detail")
                .dataDeviceKeyParam("live_room_id", mRoomId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("lat", SharedPreferencesUtils.getLatitude())
                .dataDeviceKeyParam("lng", SharedPreferencesUtils.getLongitude())
                .onSuccess(new SuccessBeanCallback<LiveDetail2>() {
                    @Override
                    public void onSuccess(LiveDetail2 bean, String msg) {
                        // The response can arrive after the page was stopped or destroyed;
                        // mLiveRoom being null means stopLive has already run.
                        if (mBaseActivity.isDestroyed() || mLiveRoom == null) {
                            return;
                        }
                        mLiveDetail = bean;
                        LiveInfo anchorInfo = bean.getLiveInfo();
                        // Fills in the cover only if none was passed in the arguments.
                        checkCover(anchorInfo.getCover());
                        // Must run after mLiveDetail is set, because getCurrentPlayView picks the
                        // player view from the status.
                        checkHighLive();
                        String status = anchorInfo.getStatus();
                        if ("1".equals(status)) {
                            showLoading();
                            mPullUrl = anchorInfo.getPullUrl();
                            mLiveRoom.enter(mPullUrl, mVideoView);
                            setLiveInfo(bean);
                            handleSwipe();
                            // The first IM login is delayed and then runs through the retry
                            // runnable, so later failures reschedule the same task.
                            mHandler.postDelayed(mJoinGroupRetryRunnable, DELAY_LOGIN);
                        } else if ("2".equals(status)) {
                            setPlaybackInfo(bean);
                            mLiveRoom.playVideo(mVideoUrl, mPlVideoView);
                        }
                    }
                })
                .onFailure((code, msg) -> {
                    handleRequestFail(code, msg, ID_REQUEST_FAIL);
                })
                .onNetworkUnavailable(() -> {
                    handleRequestFail(-1, "请检查网络", ID_REQUEST_FAIL);
                })
                .post();
    }

    /**
     * For a high stream in portrait, the player becomes a 16:9 band below a fixed offset. On a
     * 1080 px wide screen: 1080 / 16 * 9 = 607.5, truncated to 607 px high, with a top margin of
     * dp_140 plus the status bar. The full-screen button goes right under the band and shows only
     * for live rooms. Otherwise the player fills its parent.
     */
    private void checkHighLive() {
        mIsHigh = "1".equals(mLiveDetail.getLiveInfo().getHigh());
        View currentPlayView = getCurrentPlayView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentPlayView.getLayoutParams();
        if (mIsHigh && !mIsHorizontal) {
            int videoHeight = (int) (ScreenUtils.getScreenWidth() / 16f * 9);
            layoutParams.height = videoHeight;
            int videoMarginTop = Utils.getDimensionPixelSize(R.dimen.dp_140) + ScreenUtils.getStatusBarSize(mBaseActivity);
            layoutParams.topMargin = videoMarginTop;
            currentPlayView.setLayoutParams(layoutParams);
            layoutParams = (FrameLayout.LayoutParams) mIvFullScreen.getLayoutParams();
            layoutParams.topMargin = videoHeight + videoMarginTop;
            mIvFullScreen.setLayoutParams(layoutParams);
            if (mLiveDetail != null && "1".equals(mLiveDetail.getLiveInfo().getStatus())) {
                mIvFullScreen.setVisibility(View.VISIBLE);
            } else {
                mIvFullScreen.setVisibility(View.GONE);
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            currentPlayView.setLayoutParams(layoutParams);
            mIvFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Used after the detail loads so pages opened without a cover still get one.
     */
    private void checkCover(String cover) {
        if (TextUtils.isEmpty(mCover)) {
            mCover = cover;
            setCover();
        }
    }

    /**
     * Logs into the IM service with the credentials in the detail and joins the group whose id is
     * the room id. Success resets the retry count and shows the start reminder. Each failure
     * raises the count; the sixth shows the chat-fail dialog and resets the count, so retrying
     * from the dialog starts a new round of five.
     */
    private void loginAndJoin(LiveDetail2 bean) {
        long appId = bean.getImAppId();
        String sign = bean.getSign();
        MemberInfo memberInfo = bean.getMemberInfo();
        String uid = memberInfo.getMemberId();
        String nickname = memberInfo.getNickName();
        String avatar = memberInfo.getHeaderImage();
        String groupId = bean.getLiveInfo().getRoomId();
        // Checked after reading the bean so that a retry firing after stopLive does nothing.
        if (mLiveRoom == null) {
            return;
        }
        mLiveRoom.loginAndJoinGroup(appId, sign, uid, nickname, avatar, groupId, () -> {
            mJoinGroupRetryCount = 0;
            String startRemind = bean.getStartRemind();
            addRemind(startRemind);
        }, (code, msg) -> {
            mJoinGroupRetryCount++;
            if (mJoinGroupRetryCount > JOIN_GROUP_RETRY_COUNT) {
                mJoinGroupRetryCount = 0;
                showChatFailDialog();
            } else {
                ToastUtils.showShortToast("聊天服务连接失败，正在重连");
                mHandler.postDelayed(mJoinGroupRetryRunnable, DELAY_JOIN_GROUP_RETRY);
            }
        });
    }

    /**
     * Posted so the RecyclerView has been measured; before layout its width and height would be
     * zero.
     */
    private void addRemind(String startRemind) {
        mRvComment.post(() -> {
            int firstWidth = mRvComment.getWidth();
            int rvHeight = mRvComment.getHeight();
            TextView tv = (TextView) LayoutInflater.from(mBaseActivity).inflate(R.layout.item_stream_comment, mRvComment, false);
            tv.setText(startRemind);
            int color = Utils.getColor(R.color.stream_remind_text_color);
            tv.setTextColor(color);
            // Measure the remind text so it can be pushed to the bottom of the comment list
            TextPaint paint = new TextPaint();
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(Utils.getDimensionPixelSize(R.dimen.sp_12));
            StaticLayout staticLayout = new StaticLayout(startRemind, paint, firstWidth, Layout.Alignment.ALIGN_NORMAL, tv.getLineSpacingMultiplier(), tv.getLineSpacingExtra(), tv.getIncludeFontPadding());
            int textHeight = staticLayout.getHeight();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pushes the reminder towards the bottom: with a list 600 px high, text 40 px and
            // dp_13 at 39 px, the margin is 521 px. A non-positive result leaves the margin at
            // zero.
            int topMargin = rvHeight - textHeight - Utils.getDimensionPixelSize(R.dimen.dp_13);
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            tv.setLayoutParams(layoutParams);
            mCommentAdapter.setHeaderView(tv);
            // Scrolling by the largest int lands at the end of the list, showing the reminder
            // header.
            mRvComment.scrollBy(0, Integer.MAX_VALUE);
        });
    }


    /**
     * Cannot be dismissed by back or outside touch; the left button finishes the activity and the
     * right one calls loginAndJoin again.
     */
    private void showChatFailDialog() {
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        builder.setId(ID_CHAT_FAIL)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("聊天服务连接失败")
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("重试", this)
                .build()
                .showDialog(this);
    }

    /**
     * Fills the live drawer from the detail and is used both on first load and on refresh, which
     * is why the report runnable is removed before it is posted again. It also replaces the red
     * packet list with the server's list, schedules the follow prompt for logged-in non-followers
     * and installs the press-and-hold like handler.
     */
    private void setLiveInfo(LiveDetail2 bean) {
        if (mBaseActivity.isDestroyed() || mLiveRoom == null) {
            return;
        }
        LiveInfo anchorInfo = bean.getLiveInfo();
        Glide.with(this)
                .load(anchorInfo.getAnchorHeader())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvDrawerHeader);
        mTvDrawerName.setCustomText(anchorInfo.getAnchorName());
        mShellNum = anchorInfo.getShellNum();
        mTvShellNum.setText(Utils.formatNumber(mShellNum));
        mSeeNum = anchorInfo.getSeeNum();
        SpannableString ss = new SpannableString(Utils.formatNumber(mSeeNum));
        // Bold covers every character except the last, e.g. characters 0 to 2 of a four-character
        // string.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvDrawerSeeNum.setText(ss);
        mTvDrawerCode.setText(Utils.getString(R.string.live_detail_code_prefix, anchorInfo.getRoomId()));
        mLikeNum = anchorInfo.getLikeNum();
        setLike(mLikeNum);
        setLocation(anchorInfo);
        MemberInfo memberInfo = bean.getMemberInfo();
        mBalance = memberInfo.getBalance();
        mGoodsNum = anchorInfo.getGoodsNum();
        mTvGoodsNum.setText(mGoodsNum);
        mFollow = "1".equals(memberInfo.getFollowStatus());
        setFollow(mTvDrawerFollow, mFollow);
        if (!mFollow && SharedPreferencesUtils.isLogin()) {
            mHandler.postDelayed(mFollowDialogRunnable, DELAY_FOLLOW_DIALOG);
        }
        if ("1".equals(memberInfo.getManageStatus())) {
            // Managers are tagged "6", everyone else with their level, and the tag travels with
            // each chat message sent.
            mTags = Collections.singletonList("6");
        } else {
            mTags = Collections.singletonList(memberInfo.getLevel());
        }
        mRedPacketList.clear();
        mRedPacketList.addAll(bean.getRedPacketList());
        checkRedPacket();
        setMembersHeader(bean.getMemberHeaderList());
        setExplainGoods(bean.getCurrentGoods());
        if (SharedPreferencesUtils.isLogin()) {
            mHandler.removeCallbacks(mLiveReportRunnable);
            mHandler.postDelayed(mLiveReportRunnable, bean.getReportMilliseconds());
        }
        // Pressing starts mLikeMoreRunnable at once and cancels any pending send; releasing or
        // cancelling stops the repeat and schedules the batch send. When not logged in, login()
        // opens the login screen and the listener returns false without starting any likes.
        mIvLike.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!login()) {
                        return false;
                    }
                    mHandler.removeCallbacks(mLikeRequestRunnable);
                    mHandler.post(mLikeMoreRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacks(mLikeMoreRunnable);
                    mHandler.postDelayed(mLikeRequestRunnable, DELAY_LIKE);
                    break;
            }
            return true;
        });
    }

    /**
     * City and distance show only when the room allows it; INVISIBLE rather than GONE keeps the
     * drawer layout from shifting. The icon is animated when the find-location flag is "1" and
     * static otherwise.
     */
    private void setLocation(LiveInfo anchorInfo) {
        if ("1".equals(anchorInfo.getShowLocation())) {
            mTvLocation.setText(anchorInfo.getCity());
            mTvDistance.setText(Utils.getString(R.string.live_detail_distance_suffix, anchorInfo.getDistance()));
            mLlDrawerLocation.setVisibility(View.VISIBLE);
            if ("1".equals(anchorInfo.getFindLocation())) {
                loadLocationAnim();
            } else {
                mIvLocation.setImageResource(R.drawable.live_detail_location_img);
            }
        } else {
            mLlDrawerLocation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Decodes the bundled location animation and starts it on the location icon once parsing
     * completes.
     */
    private void loadLocationAnim() {
        SVGAParser.Companion.shareParser().decodeFromAssets("live_detail_location_img.svga", new SimpleSVGAParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                mIvLocation.setVideoItem(videoEntity);
                mIvLocation.startAnimation();
            }
        });
    }

    /**
     * One-way switch: only the first positive count changes the icon and reveals the number, and
     * once mLiked is true the call does nothing, so callers update the text themselves afterwards.
     */
    private void setLike(long likeNum) {
        if (!mLiked) {
            mLiked = likeNum > 0;
            if (mLiked) {
                mIvLike.setImageResource(R.drawable.live_detail_liked_img);
                mTvLikeNum.setText(Utils.formatNumber(likeNum));
                mTvLikeNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by the drawer, top bar and horizontal follow buttons so they all use the same
     * followed and unfollowed look.
     */
    private void setFollow(RoundTextView tv, boolean follow) {
        if (follow) {
            tv.setBgResource(R.color.live_detail_followed_bg_color);
            tv.setTvText(R.string.live_detail_followed);
        } else {
            tv.setBgResource(R.mipmap.common_round_short_bg);
            tv.setTvText(R.string.live_detail_follow);
        }
    }

    /**
     * Fills the top anchor bar used for replays and stores the replay URL. A gesture detector on
     * the video area makes a single tap toggle the controls, only once playback has started, and a
     * double tap pause or resume.
     */
    private void setPlaybackInfo(LiveDetail2 bean) {
        if (mBaseActivity.isDestroyed() || mLiveRoom == null) {
            return;
        }
        LiveInfo anchorInfo = bean.getLiveInfo();
        Glide.with(this)
                .load(anchorInfo.getAnchorHeader())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvHeader);
        mTvName.setCustomText(anchorInfo.getAnchorName());
        mTvSeeNum.setText(Utils.getString(R.string.live_detail_see_num, Utils.formatNumber(anchorInfo.getSeeNum())));
        mGoodsNum = anchorInfo.getGoodsNum();
        mTvGoodsNum.setText(mGoodsNum);
        mVideoUrl = anchorInfo.getPlayback();
        mFollow = "1".equals(bean.getMemberInfo().getFollowStatus());
        checkFollow(bean);
        setFollow(mTvFollow, mFollow);
        mLlAnchorInfo.setVisibility(View.VISIBLE);
        GestureDetector detector = new GestureDetector(mBaseActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (mVideoStart) {
                    if (mVideoControlVisible) {
                        removeHideDelay();
                        switchVideoControl(false);
                    } else {
                        switchVideoControl(true);
                        hideVideoControlDelay();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                onVideoControlClick();
                return true;
            }

        });
        // The listener returns the detector's result, so taps the detector does not use fall
        // through to the view.
        mFlVideo.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }

    /**
     * Hides the follow button when the viewer is the anchor of this room.
     */
    private void checkFollow(LiveDetail2 bean) {
        if (TextUtils.equals(bean.getLiveInfo().getAnchorId(), bean.getMemberInfo().getMemberId())) {
            mTvFollow.setVisibility(View.GONE);
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips redrawing when the new list equals the current one. With three slots and one member,
     * translateSize is 2, so slots 0 and 1 are hidden and slot 2 shows member 0; with two members,
     * slot 0 is hidden and slots 1 and 2 show members 0 and 1.
     */
    private void setMembersHeader(List<StreamMember> memberHeaderList) {
        if (!Objects.equals(mMemberHeaderList, memberHeaderList)) {
            mMemberHeaderList = memberHeaderList;
            int size = memberHeaderList.size();
            int length = mIvAudiences.length;
            int translateSize = length - size;
            for (int i = 0; i < translateSize; i++) {
                mIvAudiences[i].setVisibility(View.INVISIBLE);
                mIvCrowns[i].setVisibility(View.INVISIBLE);
            }
            for (int i = translateSize; i < length; i++) {
                StreamMember streamMember = memberHeaderList.get(i - translateSize);
                ImageView ivAudience = mIvAudiences[i];
                Glide.with(this)
                        .load(streamMember.getImage())
                        .placeholder(R.drawable.default_img51)
                        .error(R.drawable.default_img51)
                        .into(ivAudience);
                ivAudience.setVisibility(View.VISIBLE);

                ImageView ivCrown = mIvCrowns[i];
                String ranking = streamMember.getRanking();
                if ("1".equals(ranking)) {
                    ivCrown.setImageResource(R.drawable.stream_crown_img1);
                    ivCrown.setVisibility(View.VISIBLE);
                } else if ("2".equals(ranking)) {
                    ivCrown.setImageResource(R.drawable.stream_crown_img2);
                    ivCrown.setVisibility(View.VISIBLE);
                } else if ("3".equals(ranking)) {
                    ivCrown.setImageResource(R.drawable.stream_crown_img3);
                    ivCrown.setVisibility(View.VISIBLE);
                } else {
                    ivCrown.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Only the drawer count is updated here; the replay and landscape see-counts are set elsewhere
     * from the detail.
     */
    private void setSeeNum(long seeNum) {
        if (mSeeNum != seeNum) {
            mSeeNum = seeNum;
            SpannableString ss = new SpannableString(Utils.formatNumber(seeNum));
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDrawerSeeNum.setText(ss);
        }
    }

    /**
     * On entry, if a goods item is being explained right now, it is shown at once; a buy click
     * comes back through onExplainGoodsClick.
     */
    private void setExplainGoods(Goods2 goods) {
        if (goods != null && !TextUtils.isEmpty(goods.getId())) {
            LiveDetailExplainDetailDialog dialog = new LiveDetailExplainDetailDialog.Builder()
                    .setGoods(goods)
                    .setOnExplainGoodsClickListener(this)
                    .build();
            dialog.showDialog(this);
        }
    }

    @Override
    public void onExplainGoodsClick(int goodsId, String sort) {
        onBuyClick(goodsId, sort);
    }

    /**
     * Keeps the landscape counter in step while in full screen; in portrait it is refreshed from
     * mShellNum when full screen is entered.
     */
    private void setShellNum(long shellNum) {
        if (mShellNum != shellNum) {
            mShellNum = shellNum;
            mTvShellNum.setText(Utils.formatNumber(shellNum));
            if (mIsHorizontal) {
                mTvShellNumHorizontal.setText(Utils.formatNumber(shellNum));
            }
        }
    }

    /**
     * Codes 2 and 3 show their message in the inline prompt with no retry; any other code,
     * including -1 for no network, shows a non-cancelable dialog with the given id so the right
     * button knows what to retry.
     */
    private void handleRequestFail(int code, String msg, int id) {
        if (code == 2 || code == 3) {
            showPrompt(msg);
        } else {
            NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
            builder.setId(id)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setSingle(msg)
                    .setOnLeftClickListener("取消", this)
                    .setOnRightClickListener("重试", this)
                    .build()
                    .showDialog(this);
        }
    }

    /**
     * Both branches are posted so the drawer opens after layout. A first visit from the hot list
     * opens the drawer but keeps its right side locked until the slide tip is tapped away.
     */
    private void handleSwipe() {
        if (mFromHot && SharedPreferencesUtils.isShowSlideTip()) {
            showSlideTip();
            mSwipeWrapper.post(() -> mSwipeConsumer.setRightOpen());
        } else {
            mSwipeWrapper.post(() -> {
                mSwipeConsumer.unlockRight();
                mSwipeConsumer.setRightOpen();
            });
        }
    }

    /**
     * Marks the tip as shown before inflating it, so it appears only once. A null stub, after
     * resetAll, means nothing is inflated.
     */
    private void showSlideTip() {
        SharedPreferencesUtils.setShowSlideTip();
        if (mViewStubSlideTip != null) {
            mSlideTipView = mViewStubSlideTip.inflate();
            ImageView iv = mSlideTipView.findViewById(R.id.iv);
            iv.setOnClickListener(v -> {
                mSlideTipView.setVisibility(View.GONE);
                mSwipeWrapper.post(() -> mSwipeConsumer.unlockRight());
            });
            ImageViewExtKt.loadGif(iv, R.drawable.live_detail_slide_tip_img);
        }
    }

    /**
     * The horizontal button is ignored while the orientation is locked. Live rooms update the
     * drawer button, replays the top bar button, and the landscape button follows along in full
     * screen. mFollow flips only after the server confirms, so a failed request leaves the state
     * unchanged.
     */
    @OnClick({R.id.tv_follow, R.id.tv_drawer_follow, R.id.tv_follow_horizontal})
    void onFollowClick(View view) {
        if (view.getId() == R.id.tv_follow_horizontal && mLocked) {
            return;
        }
        if (login()) {
            String anchorId = mLiveDetail.getLiveInfo().getAnchorId();
            String groupId = mLiveDetail.getLiveInfo().getRoomId();
            RoundTextView targetTv = "1".equals(mLiveDetail.getLiveInfo().getStatus()) ? mTvDrawerFollow : mTvFollow;
            if (mFollow) {
                HttpManager.builder()
                        .loader(this)
                        .url("/live.api.php")
                        .dataUserKeyParam("act", "cancel_fav_member")
                        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                        .dataUserKeyParam("fav_member_id", anchorId)
                        .onSuccess(response -> {
                            mFollow = false;
                            setFollow(targetTv, false);
                            if (mIsHorizontal) {
                                setFollow(mTvFollowHorizontal, false);
                            }
                        })
                        .post();
            } else {
                HttpManager.builder()
                        .loader(this)
                        .url("/live.api.php")
                        .dataUserKeyParam("act", "add_fav_member")
                        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                        .dataUserKeyParam("fav_member_id", anchorId)
                        .dataUserKeyParam("group_id", groupId)
                        .onSuccess(response -> {
                            mFollow = true;
                            setFollow(targetTv, true);
                            if (mIsHorizontal) {
                                setFollow(mTvFollowHorizontal, true);
                            }
                        })
                        .post();
            }
        }
    }

    /**
     * Opens the audience list for this live; management actions appear only when the viewer's
     * manage status is "1".
     */
    @OnClick({R.id.ll_anchor_info, R.id.tv_see_num})
    void onAudienceClick() {
        LiveInfo anchorInfo = mLiveDetail.getLiveInfo();
        StreamContributeAudienceDialog.Builder builder = new StreamContributeAudienceDialog.Builder();
        StreamContributeAudienceDialog dialog = builder.setManage("1".equals(mLiveDetail.getMemberInfo().getManageStatus()))
                .setData(anchorInfo.getLiveId(), anchorInfo.getGroupId(), anchorInfo.getAnchorId())
                .setOnAudienceClickListener(this)
                .setOnAudienceOptionsClickListener(this)
                .build();
        dialog.showDialog(this);
    }

    /**
     * Logged-in users get the member card from the server. Otherwise the audience dialog, found by
     * its class-name tag, is dismissed first and the login screen opened, which is why login() is
     * not used here.
     */
    @Override
    public void onAudienceClick(String uid) {
        if (SharedPreferencesUtils.isLogin()) {
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "info_card")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("clicked_member_id", uid)
                    .onSuccess(new SuccessBeanCallback<PersonalInfo>() {
                        @Override
                        public void onSuccess(PersonalInfo bean, String msg) {
                            PersonalInfoDialog.Builder builder = new PersonalInfoDialog.Builder();
                            PersonalInfoDialog dialog = builder.setPersonalInfo(bean)
                                    .setShowInviteAndWechat(false)
                                    .setManage(mLiveDetail.getMemberInfo().getManageStatus())
                                    .setOnFollowChangeListener(LiveDetailFragment.this)
                                    .setOnAudienceOptionsClickListener(LiveDetailFragment.this)
                                    .build();
                            dialog.showDialog(LiveDetailFragment.this);
                        }
                    })
                    .post();
        } else {
            BaseDialog audienceDialog = (BaseDialog) getChildFragmentManager().findFragmentByTag(StreamContributeAudienceDialog.class.getSimpleName());
            if (audienceDialog != null) {
                audienceDialog.dismiss();
            }
            LoginActivity.startForResult(mBaseActivity, this);
        }
    }

    /**
     * Asks for confirmation before a kick-out or mute; the four custom data strings come back as
     * data[0] to data[3] in onDialogRightClick. The cancel button has no listener, so it only
     * closes the dialog.
     */
    @Override
    public void onAudienceOptionsClick(String uid, String type, String nickname, String audienceId, boolean kickOut) {
        int id = kickOut ? ID_KICK_OUT_REQUEST : ID_SHUT_UP_REQUEST;
        String title = kickOut ? "踢出房间" : "禁言操作";
        String message = kickOut ? "用户被踢出房间后将无法再次进入直播间观看直播。" : "用户被禁言后将无法在本场直播中发表任何评论。";
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        builder.setId(id)
                .setTitle(title)
                .setMessage(message)
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确定", this)
                .setCustomData(uid, type, nickname, audienceId)
                .build()
                .showDialog(this);
    }

    /**
     * Only follow changes for this room's anchor matter, and only the drawer button is updated.
     */
    @Override
    public void onFollowChange(String anchorId, boolean follow) {
        if (anchorId.equals(mLiveDetail.getLiveInfo().getAnchorId())) {
            mFollow = follow;
            setFollow(mTvDrawerFollow, follow);
        }
    }

    /**
     * Opens the head of the list, the earliest packet still pending; the dialog reference is kept
     * so countdown ticks can update it.
     */
    @OnClick(R.id.iv_red_packet_tip)
    void onRedPacketTipClick() {
        if (mRedPacketList.isEmpty()) {
            return;
        }
        ImMessage bean = mRedPacketList.get(0);
        mLiveRedPacketDialog = new LiveRedPacketDialog.Builder()
                .setImage(mLiveDetail.getLiveInfo().getAnchorHeader())
                .setName(mLiveDetail.getLiveInfo().getAnchorName())
                .setId(bean.getRedPacketId())
                .setTime(bean.getCountdown())
                .setOnRobFinishListener(this)
                .setOnGoLoginListener(this)
                .build();
        mLiveRedPacketDialog.showDialog(this);
    }

    /**
     * Acts only when the find-location flag is "1". With location services on, the map opens once
     * the runtime permission is granted; otherwise a dialog offers the system settings through
     * onDoneClick.
     */
    @OnClick(R.id.ll_drawer_location)
    void onLocationClick() {
        LiveInfo anchorInfo = mLiveDetail.getLiveInfo();
        if ("1".equals(anchorInfo.getFindLocation())) {
            LocationManager locationManager = (LocationManager) mBaseActivity.getSystemService(Context.LOCATION_SERVICE);
            if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                requestRuntimePermission(LocationUtils.LOCATION_PERMISSION, () -> {
                    LiveFindLocationActivity.start(mBaseActivity, anchorInfo.getLat(), anchorInfo.getLng(),
                            anchorInfo.getPoiName(), anchorInfo.getAddress());
                });
            } else {
                CenterSelectDialog.Builder builder = new CenterSelectDialog.Builder();
                CenterSelectDialog dialog = builder.setId(ID_TO_LOCATION_SETTING)
                        .setType(0)
                        .setOnDoneClickListener(this)
                        .build();
                dialog.showDialog(this);
            }
        }
    }

    @Override
    public void onGoLogin() {
        LoginActivity.startForResult(mBaseActivity, this);
    }

    /**
     * Removes the first packet with this id; the copy-on-write list permits removal inside the
     * loop. checkRedPacket then stops the countdown if none are left.
     */
    @Override
    public void onRobFinish(String id) {
        for (ImMessage redPacketBean : mRedPacketList) {
            if (id.equals(redPacketBean.getRedPacketId())) {
                mRedPacketList.remove(redPacketBean);
                break;
            }
        }
        checkRedPacket();
    }

    /**
     * Stops any gift animation, since onPlayGift ignores gifts while horizontal, and stretches the
     * player to full size. Live rooms lock and hide the drawer and show the shell count; replays
     * hide the anchor bar, show the see count and widen the margins of the control bar. Paging is
     * disabled and the orientation listener switches between landscape and reverse landscape with
     * the device.
     */
    @OnClick(R.id.iv_full_screen)
    void onFullScreenClick() {
        if (mShowGift) {
            mIvSvga.stopAnimation();
        }
        mIvFullScreen.setVisibility(View.GONE);
        View currentPlayView = getCurrentPlayView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentPlayView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        currentPlayView.setLayoutParams(layoutParams);
        mFlGoods.setVisibility(View.INVISIBLE);
        mIvClose.setVisibility(View.INVISIBLE);
        LiveInfo anchorInfo = mLiveDetail.getLiveInfo();
        Glide.with(this)
                .load(anchorInfo.getAnchorHeader())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvHeaderHorizontal);
        mTvNameHorizontal.setCustomText(anchorInfo.getAnchorName());
        mTvGoodsNumHorizontal.setText(mGoodsNum);
        setFollow(mTvFollowHorizontal, mFollow);
        if ("1".equals(anchorInfo.getStatus())) {
            mSwipeConsumer.lockRight();
            mLayoutDrawer.setVisibility(View.INVISIBLE);
            mTvShellNumHorizontal.setText(Utils.formatNumber(mShellNum));
            mLlShellNumHorizontal.setVisibility(View.VISIBLE);
            mTvSeeNumHorizontal.setVisibility(View.GONE);
        } else {
            mLlAnchorInfo.setVisibility(View.INVISIBLE);
            mLlShellNumHorizontal.setVisibility(View.GONE);
            mTvSeeNumHorizontal.setText(Utils.getString(R.string.live_detail_see_num, Utils.formatNumber(anchorInfo.getSeeNum())));
            mTvSeeNumHorizontal.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams borderLayoutParams
                    = (RelativeLayout.LayoutParams) mRlVideoControl.getLayoutParams();
            borderLayoutParams.setMarginStart(ScreenUtils.getStatusBarSize(mBaseActivity) + Utils.getDimensionPixelSize(R.dimen.dp_46));
            borderLayoutParams.setMarginEnd(Utils.getDimensionPixelSize(R.dimen.dp_56));
            mRlVideoControl.setLayoutParams(borderLayoutParams);
        }
        mRlHorizontal.setVisibility(View.VISIBLE);
        mIsHorizontal = true;
        mContainerActivity.setViewPagerEnable(false);
        mBaseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mLocked = false;
        mIvLock.setImageResource(R.drawable.live_detail_lock_img);
        mOrientationListener = new LiveDetailOrientationEventListener(mBaseActivity);
        mOrientationListener.setOnOrientationChangeListener(is0Or180 -> {
            if (is0Or180) {
                mBaseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                mBaseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        });
        mOrientationListener.enable();
    }

    /**
     * mIsHorizontal is cleared before checkHighLive so the portrait layout, including the 16:9
     * band for high streams, is restored. This undoes onFullScreenClick and drops the orientation
     * listener, which exists only in landscape.
     */
    @OnClick(R.id.iv_scale)
    void onScaleClick() {
        if (mLocked) {
            return;
        }
        mIsHorizontal = false;
        checkHighLive();
        mFlGoods.setVisibility(View.VISIBLE);
        mIvClose.setVisibility(View.VISIBLE);
        if ("1".equals(mLiveDetail.getLiveInfo().getStatus())) {
            mSwipeConsumer.unlockRight();
            mLayoutDrawer.setVisibility(View.VISIBLE);
        } else {
            mLlAnchorInfo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams borderLayoutParams
                    = (RelativeLayout.LayoutParams) mRlVideoControl.getLayoutParams();
            borderLayoutParams.setMarginStart(0);
            borderLayoutParams.setMarginEnd(Utils.getDimensionPixelSize(R.dimen.dp_93));
            mRlVideoControl.setLayoutParams(borderLayoutParams);
        }
        mRlHorizontal.setVisibility(View.GONE);
        mLocked = false;
        mOrientationListener.disable();
        mOrientationListener = null;
        mBaseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContainerActivity.setViewPagerEnable(true);
    }

    /**
     * The lock button is shown only in landscape, where mOrientationListener exists; locking
     * disables the listener so the current landscape side stays fixed.
     */
    @OnClick(R.id.iv_lock)
    void onLockClick() {
        if (mLocked) {
            mLocked = false;
            mIvLock.setImageResource(R.drawable.live_detail_lock_img);
            mOrientationListener.enable();
        } else {
            mLocked = true;
            mIvLock.setImageResource(R.drawable.live_detail_locked_img);
            mOrientationListener.disable();
        }
    }

    /**
     * Returns to portrait first, then opens the goods window 500 ms later.
     */
    @OnClick(R.id.fl_goods_horizontal)
    void onHorizontalGoodsClick() {
        if (mLocked) {
            return;
        }
        onScaleClick();
        mHandler.postDelayed(this::onGoodsClick, 500);
    }

    @OnClick(R.id.iv_send)
    void onSendClick() {
        if (login()) {
            CommentSendDialog.Builder builder = new CommentSendDialog.Builder();
            builder.setOnDialogSendClickListener(this).build().showDialog(this);
        }
    }

    /**
     * The message is added to the list only after the IM send succeeds. Error code 10016 has two
     * meanings, picked by msg: "1" means the sender is muted, anything else means the text was
     * rejected; other codes give a general failure toast.
     */
    @Override
    public void onDialogSendClick(String s) {
        if (mLiveRoom == null) {
            return;
        }
        ImMessage bean = ImMessage.createChatMessage(mRoomId, mLiveDetail.getMemberInfo().getNickName(), s, mTags);
        mLiveRoom.sendGroupTextMessage(HttpManager.getGson().toJson(bean),
                () -> {
                    mCommentAdapter.addData(bean);
                    mRvComment.scrollToPosition(mCommentAdapter.getItemCount() - 1);
                },
                (code, msg) -> {
                    if (code == 10016) {
                        if ("1".equals(msg)) {
                            ToastUtils.showShortToast("您已被主播或管理禁言");
                        } else {
                            ToastUtils.showShortToast("您的评论中包含敏感字不可发送");
                        }
                    } else {
                        ToastUtils.showShortToast("发送失败");
                    }
                });
    }

    /**
     * The prompt overlay is hidden while the goods window is open without clearing mShowPrompt, so
     * dismissing the window can bring it back. The window is told it is a replay when the status
     * is "2".
     */
    @OnClick(R.id.fl_goods)
    void onGoodsClick() {
        if (mLiveDetail == null) {
            return;
        }
        hidePromptOnly();
        mExplainGoodsWindow = new LiveExplainGoodsWindow(mBaseActivity, mFlVideo, mLiveDetail.getLiveInfo().getLiveId(), mIsHigh, "2".equals(mLiveDetail.getLiveInfo().getStatus()));
        mExplainGoodsWindow.setOnSendClickListener(this);
        mExplainGoodsWindow.setOnBuyClickListener(this);
        mExplainGoodsWindow.setOnGoodsNumListener(this);
        mExplainGoodsWindow.setOnDismissListener(() -> {
            showPromptOnly();
            mExplainGoodsWindow = null;
        });
        mExplainGoodsWindow.show();
        mExplainGoodsWindow.startAnim();
    }

    /**
     * Keeps the goods count in step with the goods window, including the landscape label.
     */
    @Override
    public void onGoodsNum(String goodsNum) {
        mGoodsNum = goodsNum;
        mTvGoodsNum.setText(goodsNum);
        if (mIsHorizontal) {
            mTvGoodsNumHorizontal.setText(goodsNum);
        }
    }

    /**
     * After a successful explain request, further requests are refused for DELAY_SEND_GOODS ms.
     * Without login, login() opens the login screen and the goods window closes with its exit
     * animation.
     */
    @Override
    public void onSendClick(String sort) {
        if (login()) {
            if (mSendGoodsEnable) {
                HttpManager.builder()
                        .loader(this)
                        .url("/live_index.api.php")
                        .dataDeviceKeyParam("act", "request_explain")
                        .dataDeviceKeyParam("group_id", mLiveDetail.getLiveInfo().getGroupId())
                        .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                        .dataDeviceKeyParam("sort", sort)
                        .onSuccess(response -> {
                            String msg = response.getString("msg");
                            ToastUtils.showShortToast(msg);
                            mSendGoodsEnable = false;
                            mHandler.postDelayed(() -> mSendGoodsEnable = true, DELAY_SEND_GOODS);
                        })
                        .post();
            } else {
                ToastUtils.showShortToast("发送商品过于频繁，请" + (DELAY_SEND_GOODS / 1000) + "秒后重试");
            }
        } else {
            if (mExplainGoodsWindow != null) {
                mExplainGoodsWindow.endAnim();
            }
        }
    }

    /**
     * With overlay permission, opens the goods page and moves the player into a floating window.
     * Otherwise a dialog asks: left opens the goods page without the float window, right sends the
     * user to grant the permission and keeps the goods for onRestart.
     */
    @Override
    public void onBuyClick(int goodsId, String sort) {
        if (FloatWindowManager.getInstance().checkPermission(mBaseActivity)) {
            toGoodsDetail(goodsId, sort);
            FloatWindowManager.getInstance().showWindow(mBaseActivity, getCurrentPlayView(), mIsHigh);
        } else {
            NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
            builder.setId(ID_APPLY_FLOAT_WINDOW)
                    .setSingle("直播小窗口播放需要授予悬浮窗权限，是否去开启？")
                    .setOnLeftClickListener("暂不开启", this)
                    .setOnRightClickListener("立即开启", this)
                    .setCustomData(String.valueOf(goodsId), sort)
                    .build()
                    .showDialog(this);
        }
    }

    /**
     * Started for a result so that onActivityResult can bring the player back from the float
     * window.
     */
    private void toGoodsDetail(int goodsId, String sort) {
        MallGoodsActivity.startFromLive(mBaseActivity, this, goodsId, mLiveDetail.getLiveInfo().getRoomId(),
                mLiveDetail.getLiveInfo().getLiveId(), mLiveDetail.getLiveInfo().getStatus(), sort, REQUEST_CODE_GOODS);
    }

    @OnClick(R.id.iv_gift)
    void onGiftClick() {
        if (login()) {
            LiveGiftDialog.Builder builder = new LiveGiftDialog.Builder();
            LiveGiftDialog dialog = builder.setGiftTip(mLiveDetail.getGiftTip())
                    .setGiftList(mLiveDetail.getGiftList())
                    .setBalance(mBalance)
                    .setRechargeList(mLiveDetail.getRechargeList())
                    .setOnSendGiftListener(this)
                    .build();
            dialog.showDialog(this);
        }
    }

    /**
     * Only the first id added to an empty list schedules a send; later ids join the batch. Three
     * taps within one second produce a single request carrying three ids.
     */
    @Override
    public void onSendGift(String id) {
        boolean send = mSendGiftList.isEmpty();
        mSendGiftList.add(id);
        if (send) {
            mHandler.postDelayed(mSendGiftRunnable, DELAY_SEND_GIFT);
        }
    }

    /**
     * Keeps the balance the gift dialog reports, so the next gift dialog opens with it.
     */
    @Override
    public void onBalanceChange(String balance) {
        mBalance = balance;
    }

    @OnClick(R.id.iv_options)
    void onOptionsClick() {
        LiveDetailOptionsDialog.Builder builder = new LiveDetailOptionsDialog.Builder();
        LiveDetailOptionsDialog dialog = builder.setOnLiveDetailOptionsClickListener(this)
                .build();
        dialog.showDialog(this);
    }

    /**
     * On success, the server's share_qrcode and share_text are handed to the share page.
     */
    @Override
    public void onShareClick() {
        if (!login()) {
            return;
        }
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "live_share")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_id", mLiveDetail.getLiveInfo().getLiveId())
                .onSuccess(response -> {
                    JSONObject data = response.getJSONObject("data");
                    showShareFragment(data.getString("share_qrcode"), data.getString("share_text"));
                })
                .post();
    }

    /**
     * The share page is added only if none is showing; the drawer stays locked until
     * removeShareFragment unlocks it.
     */
    private void showShareFragment(String shareUrl, String shareText) {
        FragmentManager fm = mBaseActivity.getSupportFragmentManager();
        if (fm.findFragmentByTag(LiveShareFragment.TAG) == null) {
            mSwipeConsumer.lockRight();
            LiveInfo anchorInfo = mLiveDetail.getLiveInfo();
            fm.beginTransaction().add(R.id.fl_share_container, LiveShareFragment.newInstance(anchorInfo.getCover(), shareUrl, anchorInfo.getRoomId(), Utils.formatNumber(mSeeNum), anchorInfo.getName(), anchorInfo.getAnchorHeader(), anchorInfo.getAnchorName(), anchorInfo.getFans(), shareText), LiveShareFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void onReportClick() {
        if (login()) {
            ReportActivity.start(mBaseActivity, mLiveDetail.getLiveInfo().getRoomId(), mLiveDetail.getReportList());
        }
    }

    /**
     * A single like: the pending send is cancelled so the DELAY_LIKE window restarts from this
     * tap, and the counters, one heart and the shown total are updated locally.
     */
    @OnClick(R.id.iv_like)
    void onLikeClick() {
        if (login()) {
            mHandler.removeCallbacks(mLikeRequestRunnable);
            mTempLikeNum++;
            mTempLikeNumNotSend++;
            if (!mLiked) {
                setLike(mLikeNum + mTempLikeNumNotSend);
            }
            addLikeView(1);
            mTvLikeNum.setText(Utils.formatNumber(mLikeNum + mTempLikeNumNotSend));
            mHandler.postDelayed(mLikeRequestRunnable, DELAY_LIKE);
        }
    }

    /**
     * Finishes at once when no room is active or LiveRoom reports no live playback; otherwise asks
     * through the close dialog, which can also follow before quitting.
     */
    @OnClick(R.id.iv_close)
    void onCloseClick() {
        if (mLiveRoom == null || !mLiveRoom.isLivePlay()) {
            mBaseActivity.finish();
        } else {
            new LiveCloseDialog.Builder()
                    .setOnDoneClickListener(this)
                    .setImage(mLiveDetail.getLiveInfo().getAnchorHeader())
                    .setFollow(mFollow)
                    .build()
                    .showDialog(this);
        }
    }

    /**
     * Finishes only after the follow succeeds; without login, the login screen opens and the
     * dialog stays.
     */
    @Override
    public void followAndQuit(BaseDialog dialog) {
        if (login()) {
            String anchorId = mLiveDetail.getLiveInfo().getAnchorId();
            String groupId = mLiveDetail.getLiveInfo().getRoomId();
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "add_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("fav_member_id", anchorId)
                    .dataUserKeyParam("group_id", groupId)
                    .onSuccess(response -> {
                        mBaseActivity.finish();
                        dialog.dismiss();
                    })
                    .post();
        }
    }

    @Override
    public void quit() {
        mBaseActivity.finish();
    }

    /**
     * Does nothing until the replay has started. A true result from resumeOrPause is treated as
     * playing: the pause icons show and the controls hide later. False shows the play icons and
     * keeps the controls up.
     */
    @OnClick({R.id.iv_video_control, R.id.iv_center_video_control})
    void onVideoControlClick() {
        if (mVideoStart && mLiveRoom != null) {
            if (mLiveRoom.resumeOrPause()) {
                setVideoControlState(true);
                hideVideoControlDelay();
            } else {
                removeHideDelay();
                setVideoControlState(false);
            }
        }
    }

    /**
     * Handled in order: landscape returns to portrait unless locked, then an open goods window
     * closes, then the share page is removed, and only then does the close flow run.
     */
    public void onBackPressed() {
        if (mIsHorizontal) {
            if (!mLocked) {
                onScaleClick();
            }
        } else {
            if (mExplainGoodsWindow != null) {
                mExplainGoodsWindow.endAnim();
            } else {
                if (!removeShareFragment()) {
                    onCloseClick();
                }
            }
        }
    }

    /**
     * Returns true when a share page was found and removed, which lets onBackPressed stop there.
     */
    @Override
    public boolean removeShareFragment() {
        FragmentManager fm = mBaseActivity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(LiveShareFragment.TAG);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            mSwipeConsumer.unlockRight();
            return true;
        }
        return false;
    }

    /**
     * Runs only once per start because it clears mLiveRoom; later calls are no-ops. Timers are
     * cancelled and state reset before the player and IM room are released, and callbacks that
     * arrive afterwards see the null room and return.
     */
    private void stopLive() {
        if (mLiveRoom != null) {
            mContainerActivity.removeFragment(mPosition);
            removeHandlerCallbacks();
            resetAll();
            stopCountdown();
            FloatWindowManager.getInstance().dismissWindow();
            mLiveRoom.stopVideo();
            mLiveRoom.exit();
            mLiveRoom.setPlayListener(null);
            mLiveRoom = null;
        }
    }

    /**
     * Cancels each runnable field of the fragment so nothing from the old room fires after
     * stopLive.
     */
    private void removeHandlerCallbacks() {
        mHandler.removeCallbacks(mHideVideoControlRunnable);
        mHandler.removeCallbacks(mOrderInfoRunnable);
        mHandler.removeCallbacks(mFollowDialogRunnable);
        mHandler.removeCallbacks(mLikeRequestRunnable);
        mHandler.removeCallbacks(mShowLikeViewRunnable);
        mHandler.removeCallbacks(mLikeMoreRunnable);
        mHandler.removeCallbacks(mDecodeFailRunnable);
        mHandler.removeCallbacks(mJoinGroupRetryRunnable);
        mHandler.removeCallbacks(mPlayRetryRunnable);
        mHandler.removeCallbacks(mSendGiftRunnable);
        mHandler.removeCallbacks(mLiveReportRunnable);
    }

    /**
     * Restores every per-room field to its initial value so a later startLive starts clean. The
     * slide tip is removed for good, and the prompt, controls, goods count and both scrolling-tip
     * views are cleared.
     */
    private void resetAll() {
        mIsHorizontal = false;
        mLocked = false;
        mIsShowLikeView = false;
        mShowLikeNum = 0;
        mTempLikeNum = 0;
        mTempLikeNumNotSend = 0;
        mTrackingSeekBar = false;
        mVideoControlVisible = false;
        mVideoUrl = "";
        mVideoStart = false;
        mApplyFloatWindowPermission = false;
        mPendingGoodsId = 0;
        mPendingGoodsSort = "";
        mLiveRedPacketDialog = null;
        mRedPacketList.clear();
        mHasRedPacket = false;
        mFirstReceiveRedPacket = true;
        mOrderInfoList.clear();
        mIsShowOrderInfo = false;
        mShowGift = false;
        mGiftSourceList.clear();
        mSendGiftList.clear();
        mSendGoodsEnable = true;
        mLiveMuted = false;
        mJoinGroupRetryCount = 0;
        if (mSlideTipView != null && mSlideTipView.getParent() != null) {
            ((ViewGroup) mSlideTipView.getParent()).removeView(mSlideTipView);
            mSlideTipView = null;
            mViewStubSlideTip = null;
        }
        mLlAnchorInfo.setVisibility(View.GONE);
        mRlVideoControl.setVisibility(View.GONE);
        switchVideoControl(false);
        hidePrompt();
        mTvGoodsNum.setText("");
        ((LiveScrollTipView)mViewOrderInfo.getCurrentView()).setData(null);
        ((LiveScrollTipView)mViewOrderInfo.getNextView()).setData(null);
    }

    /**
     * Only this room's group counts; the finish page gets the live id and cover before the
     * activity closes.
     */
    @Override
    public void onGroupDestroyed(String groupId) {
        if (TextUtils.equals(mRoomId, groupId)) {
            String liveId = mLiveDetail.getLiveInfo().getLiveId();
            String cover = mLiveDetail.getLiveInfo().getCover();
            LiveDetailFinishActivity.start(mBaseActivity, liveId, cover);
            mBaseActivity.finish();
        }
    }

    /**
     * Payloads that do not parse into an ImMessage are ignored.
     */
    @Override
    public void onReceiveMessage(String payload) {
        ImMessage message = ImMessage.createFromJson(payload);
        if (message != null) {
            handleReceiveMessage(message);
        }
    }

    private void handleReceiveMessage(ImMessage message) {
        // Dispatch by IM message type
        switch (message.getType()) {
            // Types not listed here are ignored, since the switch has no default.
            case "1":
                handleChat(message);
                break;
            case "19":
            case "20":
            case "24":
                handleComment(message);
                break;
            case "13":
                handleLikeMessage(message);
                break;
            case "22":
                handleGift(message);
                break;
            case "11":
            case "12":
            case "14":
            case "21":
                handleScrollTip(message);
                break;
            case "16":
                handleGoodsChange(message);
                break;
            case "15":
                showExplainGoodsDialog(message);
                break;
            case "23":
                handleRedPacket(message);
                break;
            case "17":
                showKickOutDialog(message);
                break;
            // The anchor came back, so the stream is entered again.
            case "2":
                handleAnchorResume();
                break;
            // Carries both the audience count and the top-member avatars.
            case "18":
                setSeeNum(message.getSeeNum());
                setMembersHeader(message.getMemberHeaders());
                break;
        }
    }

    /**
     * A chat message without a group id is shown as well as one addressed to this room.
     */
    private void handleChat(ImMessage message) {
        String groupId = message.getGroupId();
        if (TextUtils.isEmpty(groupId) || TextUtils.equals(groupId, mRoomId)) {
            handleComment(message);
        }
    }

    private void handleComment(ImMessage message) {
        // Auto-scroll only when the user is near the end: with 50 items and the last visible at
        // 41, 41 > 40 scrolls, while a user reading older comments is left in place.
        boolean isBottom = mCommentLayoutManager.findLastVisibleItemPosition() > mCommentAdapter.getItemCount() - 10;
        mCommentAdapter.addData(message);
        if (isBottom) {
            mRvComment.scrollToPosition(mCommentAdapter.getItemCount() - 1);
        }
        // Trim the oldest comments once the list grows too long
        if (mCommentAdapter.getData().size() > 600) {
            // Removes the 100 oldest items, leaving 501; the notify offset adds the header count
            // because adapter positions include the reminder header.
            mCommentAdapter.getData().subList(0, 100).clear();
            mCommentAdapter.notifyItemRangeRemoved(mCommentAdapter.getHeaderLayoutCount(), 100);
        }
    }

    /**
     * The first tip shows at once and starts mOrderInfoRunnable; tips arriving while it runs wait
     * in mOrderInfoList.
     */
    private void handleScrollTip(ImMessage message) {
        if (!mIsShowOrderInfo) {
            mIsShowOrderInfo = true;
            ((LiveScrollTipView) mViewOrderInfo.getNextView()).setData(message);
            mViewOrderInfo.showNext();
            mHandler.postDelayed(mOrderInfoRunnable, DELAY_ORDER_INFO);
        } else {
            mOrderInfoList.add(message);
        }
    }

    /**
     * The message holds the server total. Hearts are added for the rise since the last known
     * total, e.g. from 100 to 105 gives five, and the shown number still includes the local taps
     * not yet sent.
     */
    private void handleLikeMessage(ImMessage message) {
        long likeNum = message.getLikeNum();
        if (!mLiked) {
            setLike(mTempLikeNumNotSend + likeNum);
        } else {
            mTvLikeNum.setText(Utils.formatNumber(mTempLikeNumNotSend + likeNum));
        }
        addLikeView(likeNum - mLikeNum);
        mLikeNum = likeNum;
    }

    /**
     * Skipped in landscape; an existing explain dialog is replaced so only the newest goods item
     * shows.
     */
    private void showExplainGoodsDialog(ImMessage message) {
        if (mIsHorizontal) {
            return;
        }
        LiveExplainGoodsDialog dialog = (LiveExplainGoodsDialog) getChildFragmentManager().findFragmentByTag(LiveExplainGoodsDialog.class.getSimpleName());
        if (dialog != null) {
            dialog.dismiss();
        }
        LiveExplainGoodsDialog.Builder builder = new LiveExplainGoodsDialog.Builder();
        dialog = builder.setGoods(message.getGoods())
                .setOnExplainGoodsClickListener(this)
                .build();
        dialog.showDialog(this);
    }

    /**
     * The open goods window reloads its list, and both the portrait and landscape counters take
     * the new count.
     */
    private void handleGoodsChange(ImMessage message) {
        refreshGoodsList();
        mGoodsNum = message.getGoodsNum();
        mTvGoodsNum.setText(mGoodsNum);
        if (mIsHorizontal) {
            mTvGoodsNumHorizontal.setText(mGoodsNum);
        }
    }

    /**
     * Only a kick-out aimed at this user stops the room; the dialog cannot be dismissed and its
     * button finishes the activity.
     */
    private void showKickOutDialog(ImMessage message) {
        if (SharedPreferencesUtils.getUid().equals(message.getMemberId())) {
            stopLive();
            NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
            builder.setId(ID_KICK_OUT)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setSingle(message.getContent())
                    .setOnDoneClickListener("我知道了", this)
                    .build()
                    .showDialog(this);
        }
    }

    /**
     * Also used as the play-retry runnable; removing the pending retry first keeps only one retry
     * scheduled. The stream restarts from the saved pull URL.
     */
    private void handleAnchorResume() {
        mHandler.removeCallbacks(mPlayRetryRunnable);
        showLoading();
        mLiveRoom.stopPlay();
        mLiveRoom.enter(mPullUrl, mVideoView);
    }

    /**
     * A gift message updates the shell count and avatars, feeds the gift tip view, and also
     * appears as a comment.
     */
    private void handleGift(ImMessage message) {
        setShellNum(message.getShellNum());
        setMembersHeader(message.getMemberHeaders());
        mViewGift.handleGiftMessage(message);
        handleComment(message);
    }

    /**
     * Called by the gift tip view with an animation URL. Gifts are ignored in landscape; one
     * animation plays at a time and the rest wait in order.
     */
    @Override
    public void onPlayGift(String url) {
        if (mIsHorizontal) {
            return;
        }
        if (!mShowGift) {
            mShowGift = true;
            showGiftAnim(url);
        } else {
            mGiftSourceList.add(url);
        }
    }

    /**
     * Uses a cached file for the URL when it exists; otherwise downloads it into the gift
     * directory. A failed download deletes whatever was written and moves on to the next gift.
     */
    private void showGiftAnim(String url) {
        File giftFile = Utils.getGiftFile(mGiftDirPath, url);
        if (giftFile.exists()) {
            startAnim(giftFile.getAbsolutePath());
        } else {
            HttpManager.builder()
                    .tag(this)
                    .url(url)
                    .onDownloadSuccess(path -> {
                        // The download can finish after the room stopped, in which case nothing is
                        // played.
                        if (mBaseActivity.isDestroyed() || mLiveRoom == null) {
                            return;
                        }
                        startAnim(path);
                    })
                    .onDownloadFailure(e -> {
                        deleteGiftFile(giftFile.getAbsolutePath());
                        showNext();
                    })
                    .download(mGiftDirPath);
        }
    }

    /**
     * Decode watchdog: if the SVGA parser never calls back, the queue still moves on.
     */
    private Runnable mDecodeFailRunnable = () -> showNext();

    /**
     * A file that cannot be opened is deleted and skipped. The watchdog is posted before decoding,
     * and both decode callbacks remove it, so a gift advances the queue once, whether it plays,
     * fails or times out.
     */
    private void startAnim(String path) {
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is == null) {
            deleteGiftFile(path);
            showNext();
            return;
        }
        mHandler.postDelayed(mDecodeFailRunnable, DELAY_GIFT_DECODE_FAIL);
        svgaParser.decodeFromInputStream(is, path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                mHandler.removeCallbacks(mDecodeFailRunnable);
                mIvSvga.setVideoItem(videoItem);
                mIvSvga.startAnimation();
            }

            @Override
            public void onError() {
                mHandler.removeCallbacks(mDecodeFailRunnable);
                // A file that fails to decode is deleted so the next time this gift plays it is
                // downloaded again.
                deleteGiftFile(path);

                showNext();
            }
        }, true);
    }

    /**
     * An empty queue clears mShowGift so the next gift plays at once; otherwise the oldest waiting
     * URL plays next.
     */
    private void showNext() {
        if (mBaseActivity.isDestroyed() || mLiveRoom == null) {
            return;
        }
        if (mGiftSourceList.isEmpty()) {
            mShowGift = false;
        } else {
            showGiftAnim(mGiftSourceList.remove(0));
        }
    }

    /**
     * Any exception while deleting is only printed, so playback of the queue continues.
     */
    private void deleteGiftFile(String path) {
        try {
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the packet and refreshes the tip, which starts the countdown if it is not running.
     */
    private void handleRedPacket(ImMessage bean) {
        mRedPacketList.add(bean);
        checkRedPacket();
    }

    /**
     * The count badge appears only for two or more packets; the timer always shows the head
     * packet. startCountdown does nothing if the ticker already runs.
     */
    private void checkRedPacket() {
        mHasRedPacket = !mRedPacketList.isEmpty();
        if (mHasRedPacket) {
            mIvRedPacketTip.setVisibility(View.VISIBLE);
            int num = mRedPacketList.size();
            if (num > 1) {
                mTvRedPacketNum.setText(String.valueOf(num));
                mTvRedPacketNum.setVisibility(View.VISIBLE);
            } else {
                mTvRedPacketNum.setVisibility(View.INVISIBLE);
            }
            mTvRedPacketCountdown.setVisibility(View.VISIBLE);
            mTvRedPacketCountdown.setText(formatRedPacketCountdown(mRedPacketList.get(0).getCountdown()));
            startCountdown();
        } else {
            stopCountdown();
            mIvRedPacketTip.setVisibility(View.INVISIBLE);
            mTvRedPacketNum.setVisibility(View.INVISIBLE);
            mTvRedPacketCountdown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Formats seconds as mm:ss, e.g. 125 gives 02:05; zero or less gives an empty string, so an
     * expired packet shows no time.
     */
    private String formatRedPacketCountdown(int time) {
        if (time > 0) {
            long minutes = time / 60;
            long seconds = time % 60;
            return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
        }
        return "";
    }

    /**
     * Ticks every second, starting at once, on a background thread where each packet's countdown
     * is reduced. The view, the open packet dialog and the first-packet check are then updated on
     * the main thread through mHandler.
     */
    private void startCountdown() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newScheduledThreadPool(1);
            mExecutorService.scheduleAtFixedRate(() -> {
                if (mHasRedPacket) {
                    for (ImMessage redPacketBean : mRedPacketList) {
                        redPacketBean.countdown();
                    }
                    mHandler.post(() -> {
                        // Rechecked on the main thread because the list can empty between the tick
                        // and this post.
                        if (!mRedPacketList.isEmpty()) {
                            int time = mRedPacketList.get(0).getCountdown();
                            String countdown = formatRedPacketCountdown(time);
                            mTvRedPacketCountdown.setText(countdown);
                            if (mLiveRedPacketDialog != null && mLiveRedPacketDialog.isAdded()) {
                                mLiveRedPacketDialog.setTime(time);
                            }
                            checkFirstRedPacket();
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Shutdown stops further ticks, and clearing the field lets startCountdown create a new
     * scheduler later.
     */
    private void stopCountdown() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    /**
     * When the head packet first reaches zero in this room, it opens unless a packet dialog is
     * already showing; the flag then stays false until resetAll.
     */
    private void checkFirstRedPacket() {
        if (mFirstReceiveRedPacket && !mRedPacketList.isEmpty()) {
            int countdown = mRedPacketList.get(0).getCountdown();
            if (countdown == 0) {
                mFirstReceiveRedPacket = false;
                if (mLiveRedPacketDialog == null || !mLiveRedPacketDialog.isAdded()) {
                    onRedPacketTipClick();
                }
            }
        }
    }

    /**
     * Stops the room before showing the dialog, whose only button finishes the activity.
     */
    @Override
    public void onForceOffline() {
        stopLive();
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        builder.setId(ID_FORCE_OFFLINE)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("该账号已在其他地点登录")
                .setOnDoneClickListener("确定", this)
                .build()
                .showDialog(this);
    }

    /**
     * Clears whatever prompt was showing, whether loading or an error.
     */
    @Override
    public void onLiveStartPlay() {
        hidePrompt();
    }

    private Runnable mPlayRetryRunnable = () -> handleAnchorResume();

    /**
     * The prompt blames the anchor's network when the device is online, otherwise the viewer's own
     * connection; either way the stream is entered again after DELAY_PLAY_RETRY.
     */
    @Override
    public void onLivePlayError(int code, String msg) {
        if (NetUtils.isNetworkAvailable()) {
            showAnchorPoorNetwork();
        } else {
            showPoorNetwork();
        }
        mHandler.postDelayed(mPlayRetryRunnable, DELAY_PLAY_RETRY);
    }

    /**
     * Playback counts as started from here, so taps may now toggle the controls; they show with
     * the pause icon and hide after DURATION_HIDE_VIDEO_CONTROL.
     */
    @Override
    public void onVideoStartPlay() {
        mVideoStart = true;
        hidePrompt();
        switchVideoControl(true);
        setVideoControlState(true);
        hideVideoControlDelay();
    }

    /**
     * Stops the replay and hides its controls, then shows a video error if online or the network
     * prompt if offline.
     */
    @Override
    public void onVideoPlayError(int code, String msg) {
        mVideoStart = false;
        if (mLiveRoom != null) {
            mLiveRoom.stopVideo();
            mRlVideoControl.setVisibility(View.GONE);
            switchVideoControl(false);
        }
        if (NetUtils.isNetworkAvailable()) {
            showVideoError();
        } else {
            showPoorNetwork();
        }
    }

    /**
     * At the end of a replay, the player is reset to the same URL with the loading prompt, ready
     * to play again.
     */
    @Override
    public void onVideoPlayEnd() {
        mVideoStart = false;
        if (mLiveRoom != null) {
            mRlVideoControl.setVisibility(View.GONE);
            switchVideoControl(false);
            showLoading();
            mLiveRoom.resetVideo(mVideoUrl, mPlVideoView);
        }
    }

    /**
     * The hide timer is held while buffering and restarted when loading ends, so the controls stay
     * up during loads.
     */
    @Override
    public void onVideoLoading() {
        removeHideDelay();
    }

    @Override
    public void onVideoLoadingEnd() {
        hideVideoControlDelay();
    }

    /**
     * duration2Minutes treats the duration as seconds. The seek bar listener is installed here;
     * while the user drags, progress updates are ignored and the auto-hide is held, and the seek
     * happens on release.
     */
    @Override
    public void onVideoTotalDuration(int duration) {
        mTvVideoTotal.setText(duration2Minutes(duration));
        mProgressBarPlayable.setMax(duration);
        mSeekBarPlay.setMax(duration);
        mSeekBarPlay.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.fromUser) {
                    mTvVideoCurrent.setText(duration2Minutes(seekParams.progress));
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
                mTrackingSeekBar = true;
                removeHideDelay();
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                if (mLiveRoom != null) {
                    mLiveRoom.seek(seekBar.getProgress());
                }
                mTrackingSeekBar = false;
                hideVideoControlDelay();
            }
        });
        mRlVideoControl.setVisibility(View.VISIBLE);
    }

    /**
     * Updates are skipped while the user drags, so the thumb does not jump back under their
     * finger.
     */
    @Override
    public void onVideoProgress(int playable, int progress) {
        if (!mTrackingSeekBar) {
            mProgressBarPlayable.setProgress(playable);
            mSeekBarPlay.setProgress(progress);
            mTvVideoCurrent.setText(duration2Minutes(progress));
        }
    }

    /**
     * All four dialogs that use a done button finish the activity.
     */
    @Override
    public void onDialogDoneClick(int id, String[] data) {
        if (id == ID_FORCE_OFFLINE) {
            mBaseActivity.finish();
        } else if (id == ID_REQUEST_FAIL) {
            mBaseActivity.finish();
        } else if (id == ID_KICK_OUT) {
            mBaseActivity.finish();
        } else if (id == ID_REFRESH_REQUEST_FAIL) {
            mBaseActivity.finish();
        }
    }

    /**
     * Cancel on a chat or request failure leaves the page; declining the overlay permission still
     * opens the goods page, only without the float window.
     */
    @Override
    public void onDialogLeftClick(int id, String[] data) {
        if (id == ID_CHAT_FAIL) {
            mBaseActivity.finish();
        } else if (id == ID_REQUEST_FAIL) {
            mBaseActivity.finish();
        } else if (id == ID_REFRESH_REQUEST_FAIL) {
            mBaseActivity.finish();
        } else if (id == ID_APPLY_FLOAT_WINDOW) {
            int goodsId = Integer.parseInt(data[0]);
            String sort = data[1];
            toGoodsDetail(goodsId, sort);
        }
    }

    /**
     * data holds the dialog's custom strings: uid, type, nickname and audience id for member
     * actions, or goods id and sort for the overlay permission.
     */
    @Override
    public void onDialogRightClick(int id, String[] data) {
        if (id == ID_CHAT_FAIL) {
            loginAndJoin(mLiveDetail);
        } else if (id == ID_SHUT_UP_REQUEST) {
            shutUpRequest(data[0], data[1], data[2], data[3]);
        } else if (id == ID_KICK_OUT_REQUEST) {
            kickOutRequest(data[0], data[1], data[2], data[3]);
        } else if (id == ID_REQUEST_FAIL) {
            liveDetailRequest();
        } else if (id == ID_REFRESH_REQUEST_FAIL) {
            refreshLiveDetail();
        } else if (id == ID_APPLY_FLOAT_WINDOW) {
            mApplyFloatWindowPermission = true;
            mPendingGoodsId = Integer.parseInt(data[0]);
            mPendingGoodsSort = data[1];
            FloatWindowManager.getInstance().applyPermission(mBaseActivity);
        }
    }

    /**
     * Only the location-settings dialog reports here.
     */
    @Override
    public void onDoneClick(int id) {
        if (id == ID_TO_LOCATION_SETTING) {
            LocationUtils.toLocationSetting(mBaseActivity);
        }
    }

    /**
     * On success, the audience tab inside the open audience dialog is told to mark the member, but
     * only when an audience id was passed.
     */
    private void shutUpRequest(String uid, String type, String nickname, String audienceId) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "limit_member")
                .dataUserKeyParam("operator_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("member_id", uid)
                .dataUserKeyParam("live_id", mLiveDetail.getLiveInfo().getLiveId())
                .dataUserKeyParam("type", type)
                .onSuccess(response -> {
                    // nickname comes from the dialog's custom data and the toast reports the mute.
                    ToastUtils.showShortToast(nickname + "已被禁言");
                    if (!TextUtils.isEmpty(audienceId)) {
                        StreamContributeAudienceDialog dialog = (StreamContributeAudienceDialog) getChildFragmentManager().findFragmentByTag(StreamContributeAudienceDialog.class.getSimpleName());
                        if (dialog != null) {
                            List<Fragment> fragments = dialog.getChildFragmentManager().getFragments();
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof StreamAudienceFragment) {
                                    ((StreamAudienceFragment) fragment).shutUpAudience(audienceId);
                                    break;
                                }
                            }
                        }
                    }
                })
                .post();
    }

    /**
     * Same server action as shutUpRequest; only the type sent and the update of the audience
     * dialog differ.
     */
    private void kickOutRequest(String uid, String type, String nickname, String audienceId) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "limit_member")
                .dataUserKeyParam("operator_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("member_id", uid)
                .dataUserKeyParam("live_id", mLiveDetail.getLiveInfo().getLiveId())
                .dataUserKeyParam("type", type)
                .onSuccess(response -> {
                    ToastUtils.showShortToast(nickname + "已被踢出直播间");
                    if (!TextUtils.isEmpty(audienceId)) {
                        StreamContributeAudienceDialog dialog = (StreamContributeAudienceDialog) getChildFragmentManager().findFragmentByTag(StreamContributeAudienceDialog.class.getSimpleName());
                        if (dialog != null) {
                            List<Fragment> fragments = dialog.getChildFragmentManager().getFragments();
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof StreamAudienceFragment) {
                                    ((StreamAudienceFragment) fragment).removeAudience(audienceId);
                                    break;
                                }
                            }
                        }
                    }
                })
                .post();
    }

    /**
     * Unmutes a room muted by LiveMuteEvent. A user who logged in since the room started gets one
     * refresh of the detail and goods. A pending goods page from the overlay flow is opened now,
     * with the float window only if the permission was granted meanwhile.
     */
    public void onRestart() {
        setMute(false);
        if (!mIsLogin && SharedPreferencesUtils.isLogin()) {
            mIsLogin = true;
            refreshLiveDetail();
            refreshGoodsList();
        }
        if (mApplyFloatWindowPermission) {
            toGoodsDetail(mPendingGoodsId, mPendingGoodsSort);
            if (FloatWindowManager.getInstance().checkPermission(mBaseActivity)) {
                FloatWindowManager.getInstance().showWindow(mBaseActivity, getCurrentPlayView(), mIsHigh);
            }
            mApplyFloatWindowPermission = false;
            mPendingGoodsId = 0;
            mPendingGoodsSort = "";
        }
    }

    /**
     * Does nothing when the goods window is closed.
     */
    private void refreshGoodsList() {
        if (mExplainGoodsWindow != null) {
            mExplainGoodsWindow.refreshGoodsList();
        }
    }

    /**
     * The float window may have taken the player view. If so, it is moved back into mFlVideo with
     * the portrait layout, the same 16:9 band as checkHighLive for high streams and full size
     * otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GOODS) {
            FloatWindowManager.getInstance().dismissWindow();
            // Move the player back from the float window into this page
            View currentPlayView = getCurrentPlayView();
            ViewParent parent = currentPlayView.getParent();
            if (mFlVideo != parent) {
                if (parent != null) {
                    ((ViewGroup) parent).removeView(currentPlayView);
                }
                FrameLayout.LayoutParams layoutParams;
                if (mIsHigh) {
                    int videoHeight = (int) (ScreenUtils.getScreenWidth() / 16f * 9);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                    int videoMarginTop = Utils.getDimensionPixelSize(R.dimen.dp_140) + ScreenUtils.getStatusBarSize(mBaseActivity);
                    layoutParams.topMargin = videoMarginTop;
                } else {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mFlVideo.addView(currentPlayView, layoutParams);
            }
        }
    }

    /**
     * Before the detail loads, or for any status other than "1", this returns the replay view.
     */
    private View getCurrentPlayView() {
        return mLiveDetail != null && "1".equals(mLiveDetail.getLiveInfo().getStatus()) ? mVideoView : mPlVideoView;
    }

    /**
     * Unlike liveDetailRequest, this is not tagged with the position, and its failure dialog uses
     * ID_REFRESH_REQUEST_FAIL so retry calls it again. Live rooms reapply the info and leave the
     * IM group before joining again with the new credentials; replays only refill the top bar and
     * keep the video playing.
     */
    private void refreshLiveDetail() {
        HttpManager.builder()
                .loader(this)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "live_detail")
                .dataDeviceKeyParam("live_room_id", mRoomId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("lat", SharedPreferencesUtils.getLatitude())
                .dataDeviceKeyParam("lng", SharedPreferencesUtils.getLongitude())
                .onSuccess(new SuccessBeanCallback<LiveDetail2>() {
                    @Override
                    public void onSuccess(LiveDetail2 bean, String msg) {
                        if (mBaseActivity.isDestroyed() || mLiveRoom == null) {
                            return;
                        }
                        mLiveDetail = bean;
                        String status = bean.getLiveInfo().getStatus();
                        if ("1".equals(status)) {
                            setLiveInfo(bean);
                            if (mIsHorizontal) {
                                setFollow(mTvFollowHorizontal, mFollow);
                            }
                            mLiveRoom.quitGroup(() -> loginAndJoin(bean));
                        } else if ("2".equals(status)) {
                            setPlaybackInfo(bean);
                        }
                    }
                })
                .onFailure((code, msg) -> {
                    handleRequestFail(code, msg, ID_REFRESH_REQUEST_FAIL);
                })
                .onNetworkUnavailable(() -> {
                    handleRequestFail(-1, "请检查网络", ID_REFRESH_REQUEST_FAIL);
                })
                .post();
    }

    /**
     * Formats seconds as mm:ss, e.g. 754 gives 12:34; hours are not split off, so 3600 gives
     * 60:00, and negative values give an empty string.
     */
    private String duration2Minutes(long duration) {
        if (duration >= 0) {
            long minutes = duration / 60;
            long seconds = duration % 60;
            return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
        }
        return "";
    }

    /**
     * The loading prompt uses a transparent background, while the error prompts below darken the
     * video with a mask colour.
     */
    private void showLoading() {
        showPrompt(R.drawable.live_detail_loading_img, R.string.live_detail_loading, R.color.transparent);
    }

    private void showPoorNetwork() {
        showPrompt(R.drawable.live_detail_poor_network_img, R.string.live_detail_poor_network, R.color.live_detail_prompt_mask_color);
    }

    private void showAnchorPoorNetwork() {
        showPrompt(R.drawable.live_detail_poor_network_img, R.string.live_detail_anchor_poor_network, R.color.live_detail_prompt_mask_color);
    }

    private void showVideoError() {
        showPrompt(R.drawable.live_detail_poor_network_img, R.string.live_detail_video_error, R.color.live_detail_prompt_mask_color);
    }

    /**
     * Whether a prompt is logically on screen, kept apart from its visibility so the goods window
     * can hide and restore it.
     */
    private boolean mShowPrompt;

    private void showPrompt(int imageId, int textId, int colorId) {
        mIvPrompt.setImageResource(imageId);
        mTvPrompt.setText(textId);
        mLlPrompt.setBackgroundResource(colorId);
        mLlPrompt.setVisibility(View.VISIBLE);
        mShowPrompt = true;
    }

    /**
     * Shows a server message with the network image, as used by handleRequestFail for codes 2 and
     * 3.
     */
    private void showPrompt(String msg) {
        mIvPrompt.setImageResource(R.drawable.live_detail_poor_network_img);
        mTvPrompt.setText(msg);
        mLlPrompt.setBackgroundResource(R.color.live_detail_prompt_mask_color);
        mLlPrompt.setVisibility(View.VISIBLE);
        mShowPrompt = true;
    }

    /**
     * Restores the prompt only if it was showing before the goods window hid it.
     */
    private void showPromptOnly() {
        if (mShowPrompt) {
            mLlPrompt.setVisibility(View.VISIBLE);
        }
    }

    private void hidePromptOnly() {
        if (mShowPrompt) {
            mLlPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both the visibility and the flag, so the goods window will not bring it back.
     */
    private void hidePrompt() {
        mLlPrompt.setVisibility(View.GONE);
        mShowPrompt = false;
    }

    private Runnable mHideVideoControlRunnable = () -> {
        switchVideoControl(false);
    };

    /**
     * Posts without removing an earlier post; removeHideDelay is called where a pending hide must
     * be cancelled.
     */
    private void hideVideoControlDelay() {
        mHandler.postDelayed(mHideVideoControlRunnable, DURATION_HIDE_VIDEO_CONTROL);
    }

    private void removeHideDelay() {
        mHandler.removeCallbacks(mHideVideoControlRunnable);
    }

    /**
     * Only the large centre button is toggled; the bottom control bar's visibility is handled
     * separately.
     */
    private void switchVideoControl(boolean show) {
        if (show) {
            mIvCenterVideoControl.setVisibility(View.VISIBLE);
        } else {
            mIvCenterVideoControl.setVisibility(View.GONE);
        }
        mVideoControlVisible = show;
    }

    /**
     * True means playing, so both buttons show pause icons; false shows play icons.
     */
    private void setVideoControlState(boolean start) {
        if (start) {
            mIvCenterVideoControl.setImageResource(R.drawable.live_detail_video_pause_big_img);
            mIvVideoControl.setImageResource(R.drawable.live_detail_video_pause_img);
        } else {
            mIvCenterVideoControl.setImageResource(R.drawable.live_detail_video_play_big_img);
            mIvVideoControl.setImageResource(R.drawable.live_detail_video_play_img);
        }
    }

    /**
     * Opens the login screen as a side effect when the user is not logged in, so callers just skip
     * their action on false.
     */
    private boolean login() {
        if (SharedPreferencesUtils.isLogin()) {
            return true;
        }
        LoginActivity.startForResult(mBaseActivity, this);
        return false;
    }

    /**
     * Flips the ViewSwitcher to the next queued tip every DELAY_ORDER_INFO. When the queue is
     * empty it switches to a blank view and ends the cycle, so the next tip restarts it through
     * handleScrollTip.
     */
    private Runnable mOrderInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOrderInfoList.isEmpty()) {
                mIsShowOrderInfo = false;
                ((LiveScrollTipView)mViewOrderInfo.getNextView()).setData(null);
                mViewOrderInfo.showNext();
            } else {
                ((LiveScrollTipView)mViewOrderInfo.getNextView()).setData(mOrderInfoList.remove(0));
                mViewOrderInfo.showNext();
                mHandler.postDelayed(this, DELAY_ORDER_INFO);
            }
        }
    };

    /**
     * Checks mFollow again when it fires, so a user who followed within the five minutes sees no
     * prompt.
     */
    private Runnable mFollowDialogRunnable = () -> {
        if (!mFollow) {
            BottomFollowDialog.Builder builder = new BottomFollowDialog.Builder();
            BottomFollowDialog dialog = builder
                    .setData(mLiveDetail.getLiveInfo().getAnchorHeader(),
                            mLiveDetail.getLiveInfo().getAnchorName(),
                            mLiveDetail.getLiveInfo().getAnchorId(),
                            mLiveDetail.getLiveInfo().getRoomId())
                    .setOnFollowChangeListener(this)
                    .build();
            dialog.showDialog(getChildFragmentManager());
        }
    };

    /**
     * Reads mLiveDetail when it runs, so a retry after a refresh uses the newest credentials.
     */
    private Runnable mJoinGroupRetryRunnable = new Runnable() {
        @Override
        public void run() {
            loginAndJoin(mLiveDetail);
        }
    };

    /**
     * Sends the batched taps and resets the batch. Hearts for other viewers' likes are the server
     * total minus the old total and unsent taps: old 100, five unsent taps all in this batch,
     * server 108 gives 108 - 100 - 5 = 3 hearts; unsent drops to 0 and 108 is shown.
     */
    private Runnable mLikeRequestRunnable = () -> {
        long likeNum = mTempLikeNum;
        mTempLikeNum = 0;
        HttpManager.builder()
                .tag(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "add_like_num")
                .dataUserKeyParam("live_id", mLiveDetail.getLiveInfo().getLiveId())
                .dataUserKeyParam("group_id", mLiveDetail.getLiveInfo().getGroupId())
                .dataUserKeyParam("num", String.valueOf(likeNum))
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    long newLikeNum = response.getJSONObject("data").getLong("new_like_num");
                    addLikeView(newLikeNum - mLikeNum - mTempLikeNumNotSend);
                    mTempLikeNumNotSend -= likeNum;
                    if (mTempLikeNumNotSend < 0) {
                        mTempLikeNumNotSend = 0;
                    }
                    mLikeNum = newLikeNum;
                    mTvLikeNum.setText(Utils.formatNumber(mLikeNum + mTempLikeNumNotSend));
                })
                .onFailure(false)
                .onLoginInvalid(false)
                .onNetworkUnavailable(false)
                .post();
    };

    /**
     * Ignores non-positive counts and drops the hearts while the drawer is closed. Starting from
     * idle, one heart floats at once and the rest are queued, so adding five shows one now and
     * four more, one every 80 ms.
     */
    private void addLikeView(long addLikeNum) {
        if (addLikeNum <= 0) {
            return;
        }
        if (mSwipeConsumer.isClosed()) {
            return;
        }
        if (!mIsShowLikeView) {
            mIsShowLikeView = true;
            mHeartView.setVisibility(View.VISIBLE);
            mShowLikeNum = addLikeNum;
            mShowLikeNum--;
            mHeartView.addHeartView();
            mHandler.postDelayed(mShowLikeViewRunnable, DELAY_LIKE_VIEW_SHOW);
        } else {
            mShowLikeNum += addLikeNum;
        }
    }

    /**
     * The queue keeps draining while the drawer is closed, but hearts are drawn only while it is
     * open.
     */
    private Runnable mShowLikeViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (mShowLikeNum <= 0) {
                mIsShowLikeView = false;
            } else {
                mShowLikeNum--;
                if (mSwipeConsumer.isOpened()) {
                    mHeartView.addHeartView();
                }
                mHandler.postDelayed(this, DELAY_LIKE_VIEW_SHOW);
            }
        }
    };

    /**
     * Runs while the like button is held, adding one like every DELAY_LIKE_MORE and rescheduling
     * itself until the touch listener removes it.
     */
    private Runnable mLikeMoreRunnable = new Runnable() {
        @Override
        public void run() {
            mTempLikeNum++;
            mTempLikeNumNotSend++;
            if (!mLiked) {
                setLike(mLikeNum + mTempLikeNumNotSend);
            }
            addLikeView(1);
            mTvLikeNum.setText(Utils.formatNumber(mLikeNum + mTempLikeNumNotSend));
            mHandler.postDelayed(this, DELAY_LIKE_MORE);
        }
    };

    /**
     * Sends the collected ids in one request and clears the list first, so gifts tapped meanwhile
     * start a new batch. Success or failure both refresh the balance from the response. A failure
     * body without a balance returns with no toast, and code 3 also opens the recharge view.
     */
    private Runnable mSendGiftRunnable = () -> {
        if (!mSendGiftList.isEmpty() && mLiveDetail != null) {
            String giftIds = Utils.generateStr(mSendGiftList);
            mSendGiftList.clear();
            HttpManager.builder()
                    .tag(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "succession_reward_gift")
                    .dataUserKeyParam("live_id", mLiveDetail.getLiveInfo().getLiveId())
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("gift_ids", giftIds)
                    .onSuccess(response -> {
                        mBalance = response.getJSONObject("data").getString("diamond_balance");
                        notifyBalance(mBalance);
                    })
                    .onFailure((response, code, msg) -> {
                        String balance;
                        try {
                            balance = response.getJSONObject("data").getString("diamond_balance");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        mBalance = balance;
                        notifyBalance(balance);
                        if (code == 3) {
                            showRechargeDialog();
                        }
                        ToastUtils.showShortToast(msg);
                    })
                    .post();
        }
    };

    /**
     * Asks the open gift dialog, if any, to show its recharge view.
     */
    private void showRechargeDialog() {
        LiveGiftDialog dialog = findGiftDialog();
        if (dialog != null) {
            dialog.onRecharge();
        }
    }

    /**
     * Passes the new balance to the gift dialog if it is open.
     */
    private void notifyBalance(String balance) {
        LiveGiftDialog dialog = findGiftDialog();
        if (dialog != null) {
            dialog.onBalanceChange(balance);
        }
    }

    /**
     * Dialogs are looked up by their simple class name, the tag this class also uses for the
     * audience and explain dialogs.
     */
    private LiveGiftDialog findGiftDialog() {
        return (LiveGiftDialog) getChildFragmentManager().findFragmentByTag(LiveGiftDialog.class.getSimpleName());
    }

    /**
     * Reports viewing time repeatedly at the interval from the detail, rescheduling itself until
     * removeHandlerCallbacks cancels it.
     */
    private Runnable mLiveReportRunnable = new Runnable() {
        @Override
        public void run() {
            reportRequest();
            mHandler.postDelayed(this, mLiveDetail.getReportMilliseconds());
        }
    };

    /**
     * Sends the server-provided viewing time once per tick.
     */
    private void reportRequest() {
        HttpManager.builder()
                .tag(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "add_viewing_time")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("viewing_time", String.valueOf(mLiveDetail.getReportTime()))
                .onFailure(false)
                .onNetworkUnavailable(false)
                .post();
    }

    /**
     * Mutes the room; onRestart unmutes it again.
     */
    @Subscribe
    public void onLiveMuteEvent(LiveMuteEvent event) {
        setMute(true);
    }

    /**
     * Skips the call when no room is active or the state would not change.
     */
    private void setMute(boolean mute) {
        if (mLiveRoom != null && mute != mLiveMuted) {
            mLiveMuted = mute;
            mLiveRoom.setMute(mute);
        }
    }

    /**
     * Sent for each page change: the matching position starts its room and all other pages stop,
     * so only one room plays at a time. stopLive is a no-op on pages that never started.
     */
    @Subscribe
    public void onLiveStart(LiveStartEvent event) {
        if (event.getPosition() == mPosition) {
            startLive();
        } else {
            stopLive();
        }
    }
}
