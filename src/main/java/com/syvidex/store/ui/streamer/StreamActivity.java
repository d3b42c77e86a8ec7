/*
 * Runs the streamer's side of a live room. It reads the launch extras and then takes one of three
 * paths: it previews the camera and waits for the user to start from the beauty dialog, it resumes
 * an existing live, or in high mode it plays a pull URL behind the overlay UI. Once set up, a
 * one-second scheduled task polls the room state every fifth tick and counts down pending red
 * packets. Group IM messages arrive through onReceiveMessage and are routed to the comment list, a
 * scrolling tip queue, a gift animation queue or the red-packet tip. Dialogs call back into this
 * activity and are told apart by integer ids, and destroyAll releases the room, the executor, the
 * video view and any pending handler work.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamCommentAdapter;
import com.syvidex.store.bean.live.FinishInfo;
import com.syvidex.store.bean.streamer.ImMessage;
import com.syvidex.store.bean.streamer.Motion;
import com.syvidex.store.bean.streamer.PersonalInfo;
import com.syvidex.store.bean.streamer.RedPacketConfigTotal;
import com.syvidex.store.bean.streamer.StartLive2;
import com.syvidex.store.bean.streamer.Stream;
import com.syvidex.store.bean.streamer.StreamInfo;
import com.syvidex.store.bean.streamer.StreamMember;
import com.syvidex.store.bean.streamer.StreamState;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.CommentSendDialog;
import com.syvidex.store.dialog.LiveRedPacketDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.dialog.StreamBeautyDialog;
import com.syvidex.store.dialog.StreamCloseDialog;
import com.syvidex.store.dialog.StreamContributeAudienceDialog;
import com.syvidex.store.dialog.StreamExplainGoodsDialog;
import com.syvidex.store.dialog.StreamOptionsDialog;
import com.syvidex.store.dialog.StreamSendRedPacketDialog;
import com.syvidex.store.liveroom.Callbacks;
import com.syvidex.store.liveroom.LiveRoom;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.live.LiveDetailFinishActivity;
import com.syvidex.store.ui.live.LiveShareFragment;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.SimpleSVGACallback;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.LiveGiftTipView;
import com.syvidex.store.view.LiveScrollTipView;
import com.syvidex.store.view.MaxWidthTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.rtmp.ui.TXCloudVideoView;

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

import org.json.JSONObject;

/**
 * Implements every dialog and LiveRoom listener itself, so one instance receives all callbacks.
 * Shared callbacks such as onDialogLeftClick or onDialogRightClick tell their source apart only by
 * the dialog id passed in.
 */
public class StreamActivity extends BaseActivity implements BaseDialog.OnDialogCancelListener, StreamCloseDialog.OnDoneClickListener, StreamOptionsDialog.OnOptionsChangeListener, StreamBeautyDialog.OnBeautyOptionsListener, CommentSendDialog.OnDialogSendClickListener,
        Callbacks.OnLiveRoomPushListener, LiveShareFragment.RemoveShareFragment, BaseDialog.OnDialogDoneClickListener, BaseDialog.OnDialogLeftClickListener, BaseDialog.OnDialogRightClickListener, StreamExplainGoodsDialog.OnGoodsNumChangeListener, StreamContributeAudienceDialog.OnAudienceClickListener, StreamContributeAudienceDialog.OnAudienceOptionsClickListener, PersonalInfoDialog.OnAudienceOptionsClickListener, LiveRedPacketDialog.OnRobFinishListener, LiveGiftTipView.OnPlayGiftListener {
    /**
     * Each dialog is built with one of these ids. The shared cancel, done, left and right
     * callbacks compare against them to decide what to do, so two dialogs must never share an id.
     */
    private static final int ID_PREVIEW_LOGIN = 1651;
    private static final int ID_BEAUTY_DIALOG_START = 1638;
    private static final int ID_BEAUTY_DIALOG = 1641;
    private static final int ID_GOODS_DIALOG = 1640;
    private static final int ID_SEND_DIALOG = 1639;
    private static final int ID_OPTIONS_DIALOG = 1648;
    private static final int ID_CLOSE_DIALOG = 1649;
    private static final int ID_FORCE_OFFLINE = 1650;
    private static final int ID_PUSH_ERROR = 1652;
    private static final int ID_STATE_ERROR = 1653;
    private static final int ID_SHUT_UP_REQUEST = 1654;
    private static final int ID_KICK_OUT_REQUEST = 1655;
    private static final int ID_CREATE_GROUP_FAIL = 1656;
    private static final int ID_RESUME_FAIL = 1657;
    private static final int ID_START_HIGH_ERROR = 1664;

    /**
     * Intent extra keys written by the static starters and read back in initData; a starter that
     * omits a key leaves the matching field at the Bundle default.
     */
    private static final String KEY_IS_HIGH = "key_is_high";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_HERALD_ID = "key_herald_id";
    private static final String KEY_COVER_PATH = "key_cover_path";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_THEME = "key_theme";
    private static final String KEY_SHOP_ID = "key_shop_id";
    private static final String KEY_GOODS_IDS = "key_goods_ids";
    private static final String KEY_SHOW_LOCATION = "key_show_location";
    private static final String KEY_FIND_LOCATION = "key_find_location";
    private static final String KEY_LATITUDE = "key_latitude";
    private static final String KEY_LONGITUDE = "key_longitude";
    private static final String KEY_POI_NAME = "key_poi_name";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_LIVE_ID = "key_live_id";
    /**
     * Stored in mType by the two resume starters; when set, a resume message is sent to the group
     * once push or group setup succeeds.
     */
    private static final int TYPE_RESUME = 1365;
    /**
     * The timer ticks once a second and a state poll fires when mRequestSeconds reaches this
     * value, so polls are at least five seconds apart; offsetCountdownTime also passes this value
     * to each pending red packet.
     */
    private static final int REQUEST_INTERVAL = 5;
    /**
     * Milliseconds each scrolling tip stays visible before mOrderInfoRunnable shows the next one
     * or hides the view.
     */
    private static final int DELAY_ORDER_INFO = 3000;
    /**
     * Milliseconds startAnim waits for an SVGA decode before mDecodeFailRunnable moves on to the
     * next gift.
     */
    private static final int DELAY_GIFT_DECODE_FAIL = 5000;
    /**
     * Milliseconds between a play error and the stop-and-re-enter retry in mPlayRetryRunnable.
     */
    private static final int DELAY_PLAY_RETRY = 4000;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_live_bg)
    ImageView mIvLiveBg;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.ll_stream_options)
    LinearLayout mLlOptions;
    @BindView(R.id.iv_mirror)
    ImageView mIvMirror;
    @BindView(R.id.iv_flash_light)
    ImageView mIvFlashLight;
    @BindView(R.id.iv_beauty)
    ImageView mIvBeauty;
    @BindView(R.id.iv_options)
    ImageView mIvOptions;
    @BindView(R.id.ll_top_info)
    LinearLayout mLlTopInfo;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    /**
     * Three audience slots, index-aligned with mIvCrowns, so slot i shows the avatar in
     * mIvAudiences[i] and its rank badge in mIvCrowns[i].
     */
    @BindViews({R.id.iv_audience1, R.id.iv_audience2, R.id.iv_audience3})
    ImageView[] mIvAudiences;
    @BindViews({R.id.iv_crown1, R.id.iv_crown2, R.id.iv_crown3})
    ImageView[] mIvCrowns;
    @BindView(R.id.tv_nick_name)
    MaxWidthTextView mTvNickName;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_see_num)
    TextView mTvSeeNum;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_shell_num)
    TextView mTvShellNum;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.view_order_info)
    ViewSwitcher mViewOrderInfo;
    @BindView(R.id.iv_red_packet_tip)
    ImageView mIvRedPacketTip;
    @BindView(R.id.tv_red_packet_tip_num)
    TextView mTvRedPacketNum;
    @BindView(R.id.tv_red_packet_countdown)
    TextView mTvRedPacketCountdown;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.iv_svga)
    SVGAImageView mIvSvga;
    @BindView(R.id.view_gift_tip)
    LiveGiftTipView mViewGift;
    @BindView(R.id.fl_high_container)
    FrameLayout mFlHighContainer;
    @BindView(R.id.pb_high)
    ProgressBar mPbHigh;
    /**
     * Created by startTiming and shut down and nulled by destroyAll; a new pool is made on each
     * startTiming call.
     */
    private ScheduledExecutorService mExecutorService;
    private LinearLayoutManager mCommentLayoutManager;
    private StreamCommentAdapter mCommentAdapter;
    private LiveRoom mLiveRoom;
    /**
     * Caches the last shown value, so setSeeNum only rewrites the text when a poll brings a
     * different number; the share card also reads it.
     */
    private long mSeeNum = 0L;
    private long mShellNum = 0L;
    private ArrayList<Motion> mMotionList;
    private ArrayList<Motion> mBackgroundList;
    private ArrayList<Motion> mGreenList;
    private boolean mIsCountdown;
    /**
     * Starts at 4 rather than 0, so the first timer tick raises it to 5 == REQUEST_INTERVAL and
     * the state is polled at once instead of after five seconds.
     */
    private long mRequestSeconds = 4L;
    private boolean mIsHigh;
    private String mHeraldId;
    private String mGroupId;
    /**
     * Bound to the main looper, so work posted from the executor thread or from SDK callbacks runs
     * where views can be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Scroll tips that arrive while one is already showing wait here and are taken from the front
     * by mOrderInfoRunnable every DELAY_ORDER_INFO ms.
     */
    private List<ImMessage> mOrderInfoList = new LinkedList<>();
    /**
     * True while the order-info switcher is busy; handleScrollTip uses it to choose between
     * showing now and queueing.
     */
    private boolean mIsShowOrderInfo;
    private boolean mHasRedPacket;
    /**
     * The executor thread iterates this list every second while the main thread adds and removes
     * entries; copy-on-write makes each iteration walk a snapshot, which avoids a
     * ConcurrentModificationException.
     */
    private List<ImMessage> mRedPacketList = new CopyOnWriteArrayList<>();
    /**
     * Cleared the first time checkFirstRedPacket auto-opens a packet, so that auto-open happens at
     * most once per activity.
     */
    private boolean mFirstSendRedPacket = true;
    /**
     * Kept so the timer can push the remaining seconds into the open dialog and
     * checkFirstRedPacket can tell whether it is already showing.
     */
    private LiveRedPacketDialog mLiveRedPacketDialog;
    private List<String> mTags;
    /**
     * Directory where downloaded gift animations are cached; showGiftAnim looks up a file here
     * before downloading.
     */
    private String mGiftDirPath;
    /**
     * Gift sources waiting while one animation plays; showNext takes them in arrival order.
     */
    private List<String> mGiftSourceList = new LinkedList<>();
    /**
     * True from the start of one gift animation until showNext finds the queue empty, so
     * onPlayGift queues rather than overlapping animations.
     */
    private boolean mShowGift;
    /**
     * Last audience list drawn; setMemberHeaders compares with Objects.equals and skips the redraw
     * when nothing changed.
     */
    private List<StreamMember> mMemberHeaderList;
    /**
     * Guards onStartLive against a second tap while the start request is in flight; the
     * after-request hook clears it.
     */
    private boolean mIsStartRequest;
    private String mLiveId;
    /**
     * Null until setInfo runs. onBackPressed and streamCloseRequest treat null as not yet live and
     * just finish.
     */
    private StreamInfo mStreamInfo;
    private int mType;
    private String mCoverPath;
    private String mStreamTitle;
    private String mStreamThemeId;
    private String mShopId;
    private String mGoodsIds;
    private String mShowLocation;
    private String mFindLocation;
    private String mLatitude;
    private String mLongitude;
    private String mPoiName;
    private String mAddress;
    /**
     * Remembered by startPlay so mPlayRetryRunnable can re-enter the same stream after a play
     * error.
     */
    private String mPullUrl;

    /**
     * Camera-mode start of a herald: onStartLive later sends the herald id instead of the new-live
     * fields.
     */
    public static void startHerald(Context context, String heraldId) {
        Intent intent = new Intent(context, StreamActivity.class);
        intent.putExtra(KEY_IS_HIGH, false);
        intent.putExtra(KEY_HERALD_ID, heraldId);
        context.startActivity(intent);
    }

    /**
     * Camera-mode start of a new live; the extras carry the form data sent by onStartLive when the
     * herald id is empty.
     */
    public static void start(Context context, String coverPath, String title, String theme, String shopId, String goodsIds,
                             String showLocation, String findLocation, String latitude, String longitude, String poiName, String address) {
        Intent intent = new Intent(context, StreamActivity.class);
        intent.putExtra(KEY_IS_HIGH, false);
        intent.putExtra(KEY_COVER_PATH, coverPath);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_THEME, theme);
        intent.putExtra(KEY_SHOP_ID, shopId);
        intent.putExtra(KEY_GOODS_IDS, goodsIds);
        intent.putExtra(KEY_SHOW_LOCATION, showLocation);
        intent.putExtra(KEY_FIND_LOCATION, findLocation);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_POI_NAME, poiName);
        intent.putExtra(KEY_ADDRESS, address);
        context.startActivity(intent);
    }

    /**
     * High-mode start: no camera, so initViews calls startHighRequest with the live id and blurs
     * the cover as a background.
     */
    public static void start(Context context, String liveId, String coverPath) {
        Intent intent = new Intent(context, StreamActivity.class);
        intent.putExtra(KEY_IS_HIGH, true);
        intent.putExtra(KEY_LIVE_ID, liveId);
        intent.putExtra(KEY_COVER_PATH, coverPath);
        context.startActivity(intent);
    }

    /**
     * Camera-mode resume of an existing live by id; TYPE_RESUME makes initViews call
     * resumeLiveRequest.
     */
    public static void startResume(Context context, String liveId) {
        Intent intent = new Intent(context, StreamActivity.class);
        intent.putExtra(KEY_IS_HIGH, false);
        intent.putExtra(KEY_TYPE, TYPE_RESUME);
        intent.putExtra(KEY_LIVE_ID, liveId);
        context.startActivity(intent);
    }

    /**
     * High-mode resume: like startResume, but the cover path is kept for the blurred background
     * and setInfo plus startPlay run on success.
     */
    public static void startHighResume(Context context, String liveId, String coverPath) {
        Intent intent = new Intent(context, StreamActivity.class);
        intent.putExtra(KEY_IS_HIGH, true);
        intent.putExtra(KEY_TYPE, TYPE_RESUME);
        intent.putExtra(KEY_LIVE_ID, liveId);
        intent.putExtra(KEY_COVER_PATH, coverPath);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Fullscreen plus keep-screen-on, so the display does not sleep during a broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void setFullScreen() {
        super.setFullScreen();
        // Display-cutout mode exists from API 28; short-edges mode lets the layout extend into the
        // notch area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Missing extras fall back to Bundle defaults: false, 0 or null. A launch without KEY_TYPE
        // therefore has mType 0, which is not TYPE_RESUME.
        mIsHigh = bundle.getBoolean(KEY_IS_HIGH);
        mType = bundle.getInt(KEY_TYPE);
        mHeraldId = bundle.getString(KEY_HERALD_ID);
        mCoverPath = bundle.getString(KEY_COVER_PATH);
        mStreamTitle = bundle.getString(KEY_TITLE);
        mStreamThemeId = bundle.getString(KEY_THEME);
        mShopId = bundle.getString(KEY_SHOP_ID);
        mGoodsIds = bundle.getString(KEY_GOODS_IDS);
        mLiveId = bundle.getString(KEY_LIVE_ID);
        mShowLocation = bundle.getString(KEY_SHOW_LOCATION);
        mFindLocation = bundle.getString(KEY_FIND_LOCATION);
        mLatitude = bundle.getString(KEY_LATITUDE);
        mLongitude = bundle.getString(KEY_LONGITUDE);
        mPoiName = bundle.getString(KEY_POI_NAME);
        mAddress = bundle.getString(KEY_ADDRESS);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setStatusBarSize();

        // The room is created and gets this activity as push listener before any request, because
        // every setup path and callback goes through it.
        mLiveRoom = new LiveRoom();
        mLiveRoom.setPushListener(this);
        // High mode has no local camera, so the camera option row, beauty and options buttons are
        // hidden and only the blurred cover shows; camera mode starts the preview right away.
        if (mIsHigh) {
            setLiveBg();
            mLlOptions.setVisibility(View.INVISIBLE);
            mIvBeauty.setVisibility(View.GONE);
            mIvOptions.setVisibility(View.GONE);
        } else {
            mLlOptions.setVisibility(View.VISIBLE);
            mIvBeauty.setVisibility(View.VISIBLE);
            mIvOptions.setVisibility(View.VISIBLE);
            mLiveRoom.startCameraPreview(mVideoView);
        }

        mCommentLayoutManager = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(mCommentLayoutManager);
        // Item animations are turned off; handleComment bulk-removes old rows and scrolls often.
        mRvComment.setItemAnimator(null);
        mCommentAdapter = new StreamCommentAdapter();
        mRvComment.setAdapter(mCommentAdapter);
        // Tapping a comment opens the same audience handling as the audience buttons.
        mCommentAdapter.setOnCommentClickListener(this::onAudienceClick);

        // Initialises the shared SVGA parser that startAnim later uses to decode gift files.
        SVGAParser.Companion.shareParser().init(this);
        mGiftDirPath = Utils.getGiftDir();
        mViewGift.setOnPlayGiftListener(this);
        // When a gift animation ends, showNext plays the next queued gift or clears mShowGift.
        mIvSvga.setCallback(new SimpleSVGACallback() {

            @Override
            public void onFinished() {
                showNext();
            }
        });

        // Resume is checked first, so both resume starters go through resumeLiveRequest whatever
        // the mode; otherwise high mode and camera mode each have their own setup request.
        if (mType == TYPE_RESUME) {
            resumeLiveRequest();
        } else if (mIsHigh) {
            startHighRequest();
        } else {
            livePreviewRequest();
        }
    }

    private void setStatusBarSize() {
        // Sizes the spacer view to the status bar height, so the fullscreen overlay is not hidden
        // under the status bar.
        int statusBarSize = ScreenUtils.getStatusBarSize(this);
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarSize;
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    private void setLiveBg() {
        // Blur radius 15 with sampling 6 over the cover image; used as the high-mode backdrop.
        Glide.with(this).load(mCoverPath).transform(new BlurTransformation(15,6)).into(mIvLiveBg);
    }

    private void livePreviewRequest() {
        mLlLoading.setVisibility(View.VISIBLE);
        // Camera-mode setup. On success it opens the start beauty dialog with the server's effect
        // lists and logs in to IM at the same time; request, network or login failures all lead to
        // showInitErrorDialog, whose retry button calls this method again.
        HttpManager.builder().tag(this).url("/live.api.php").dataUserKeyParam("act", "preview_broadcast")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<StartLive2>() {

                    @Override
                    public void onSuccess(StartLive2 startLiveData, String msg) {
                        showFirstBeautyDialog(startLiveData.getMotionList(), startLiveData.getBackgroundList(), startLiveData.getGreenList());
                        login(startLiveData);
                    }
                })
                .onFailure(((code, msg) -> showInitErrorDialog()))
                .onNetworkUnavailable(this::showInitErrorDialog)
                .post();
    }

    /**
     * Shared by the preview request and the IM login. It uses ID_PREVIEW_LOGIN, so cancel finishes
     * the activity and retry repeats livePreviewRequest.
     */
    private void showInitErrorDialog() {
        mLlLoading.setVisibility(View.GONE);
        new NormalSelectDialog.Builder()
                .setId(ID_PREVIEW_LOGIN)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("直播间数据初始化失败")
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("重试", this)
                .build()
                .showDialog(this);
    }

    /**
     * Any beauty dialog already in the fragment manager under the class's simple name is dismissed
     * first, so a retry does not stack a second one. The dialog is built in start mode, and its
     * start action comes back through onStartLive.
     */
    private void showFirstBeautyDialog(ArrayList<Motion> motionList, ArrayList<Motion> backgroundList, ArrayList<Motion> greenList) {
        BaseDialog dialog = (BaseDialog) getSupportFragmentManager().findFragmentByTag(StreamBeautyDialog.class.getSimpleName());
        if (dialog != null) {
            dialog.dismiss();
        }
        new StreamBeautyDialog.Builder()
                .setId(ID_BEAUTY_DIALOG_START)
                .setStart()
                .setBeautyPosition(mLiveRoom.getBeautyPosition())
                .setBeautyLevel(mLiveRoom.getBeautyLevel())
                .setFilterPosition(mLiveRoom.getFilterPosition())
                .setFilterRatio(mLiveRoom.getFilterRatio())
                .setMotionList(motionList)
                .setMotionPosition(mLiveRoom.getMotionPosition())
                .setBackgroundList(backgroundList)
                .setBackgroundPosition(mLiveRoom.getBackgroundPosition())
                .setGreenList(greenList)
                .setGreenPosition(mLiveRoom.getGreenPosition())
                .setOnBeautyOptionsListener(this)
                .setOnCancelListener(this)
                .build()
                .showDialog(this);
    }

    /**
     * Login success only hides the loading view; the live is created later, when the user presses
     * start in the beauty dialog.
     */
    private void login(StartLive2 startLiveData) {
        mLiveRoom.login(startLiveData.getImAppId(), startLiveData.getSign(), SharedPreferencesUtils.getUid(), startLiveData.getNickName(), startLiveData.getHeaderImage()
                , () -> mLlLoading.setVisibility(View.GONE)
                , (code, msg) -> showInitErrorDialog());
    }

    /**
     * High-mode setup. The sequence is setInfo, then startPlay, then IM login and group creation;
     * any failure shows a retry dialog that calls this method again.
     */
    private void startHighRequest() {
        mLlLoading.setVisibility(View.VISIBLE);
        HttpManager.builder().tag(this).url("/live.api.php").dataUserKeyParam("act", "start_senior_live")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_id", mLiveId)
                .dataUserKeyParam("live_background", "")
                .onSuccess(new SuccessBeanCallback<Stream>() {

                    @Override
                    public void onSuccess(Stream streamData, String msg) {
                        setInfo(streamData);
                        startPlay(streamData.getInfo().getPullUrl());
                        loginAndCreateGroup(streamData);
                    }
                })
                .onFailure(((code, msg) -> showStartHighErrorDialog()))
                .onNetworkUnavailable(this::showStartHighErrorDialog)
                .post();
    }

    /**
     * Installs a play listener that hides the progress bar when playback starts. On error it shows
     * it again and schedules mPlayRetryRunnable, and it keeps retrying every DELAY_PLAY_RETRY ms
     * until playback starts.
     */
    private void startPlay(String pullUrl) {
        mPullUrl = pullUrl;
        mLiveRoom.setPlayListener(new Callbacks.SimplePlayListener() {

            @Override
            public void onLiveStartPlay() {
                mPbHigh.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLivePlayError(int code, String msg) {
                ToastUtils.showShortToast("播放失败，正在重试");
                mPbHigh.setVisibility(View.VISIBLE);
                mHandler.postDelayed(mPlayRetryRunnable, DELAY_PLAY_RETRY);
            }
        });
        // The video view is taken out of its layout parent so it can move into the high container;
        // a view cannot have two parents.
        ViewParent parent = mVideoView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mVideoView);
        }
        // Index 0 puts the video under the container's other children, since a FrameLayout draws
        // its children in index order.
        mFlHighContainer.addView(mVideoView, 0);
        mFlHighContainer.setVisibility(View.VISIBLE);
        mLiveRoom.enter(pullUrl, mVideoView);
    }

    /**
     * The group is created inside the login success callback and reads mStreamInfo, so setInfo has
     * to run before this. A group failure leads to showCreateGroupFailDialog, and a login failure
     * to showStartHighErrorDialog.
     */
    private void loginAndCreateGroup(Stream streamData) {
        mLiveRoom.login(streamData.getImAppId(), streamData.getSign(),
                SharedPreferencesUtils.getUid(), streamData.getInfo().getNickName(), streamData.getInfo().getHeaderImage()
                , () -> mLiveRoom.createIMGroup(mStreamInfo.getGroupId(), mStreamInfo.getGroupId(), this::onGroupCreated, (code, msg) -> showCreateGroupFailDialog())
                , (code, msg) -> showStartHighErrorDialog());
    }

    /**
     * High-mode completion: reveals comments, sends the resume notice on a resume, shows the
     * red-packet tip and starts the polling timer without starting a push.
     */
    private void onGroupCreated() {
        mLlLoading.setVisibility(View.GONE);
        mRvComment.setVisibility(View.VISIBLE);
        if (mType == TYPE_RESUME) {
            // Three resends are allowed, so a failing send is attempted at most four times.
            sendResumeMessage(ImMessage.createResume(), 3);
        }
        checkRedPacket();
        startTiming(false);
    }

    private void showStartHighErrorDialog() {
        mLlLoading.setVisibility(View.GONE);
        new NormalSelectDialog.Builder()
                .setId(ID_START_HIGH_ERROR)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("直播开启失败")
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("重试", this)
                .build()
                .showDialog(this);
    }

    /**
     * Fetches the existing live. High mode reuses the high setup chain; camera mode logs in and
     * then runs the start countdown. Server failures show the server's message, and a missing
     * network shows a fixed text.
     */
    private void resumeLiveRequest() {
        mLlLoading.setVisibility(View.VISIBLE);
        HttpManager.builder().tag(this).url("/live.api.php").dataUserKeyParam("act", "again_live_info")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_id", mLiveId)
                .onSuccess(new SuccessBeanCallback<Stream>() {

                    @Override
                    public void onSuccess(Stream streamData, String msg) {
                        if (mIsHigh) {
                            setInfo(streamData);
                            startPlay(streamData.getInfo().getPullUrl());
                            loginAndCreateGroup(streamData);
                        } else {
                            loginAndStart(streamData);
                        }
                    }
                })
                .onFailure(((code, msg) -> showResumeFailDialog(msg)))
                .onNetworkUnavailable(() -> showResumeFailDialog("直播恢复失败"))
                .post();
    }

    /**
     * setInfo runs only after login succeeds, so the top info and the countdown appear only once
     * IM is ready.
     */
    private void loginAndStart(Stream streamData) {
        mLiveRoom.login(streamData.getImAppId(), streamData.getSign(),
                SharedPreferencesUtils.getUid(), streamData.getInfo().getNickName(), streamData.getInfo().getHeaderImage()
                , () -> {
                    mLlLoading.setVisibility(View.GONE);
                    setInfo(streamData);
                    streamCountdown();
                }
                , (code, msg) -> showResumeFailDialog("直播恢复失败"));
    }

    /**
     * The text comes from the caller; retry calls resumeLiveRequest again and cancel finishes.
     */
    private void showResumeFailDialog(String msg) {
        mLlLoading.setVisibility(View.GONE);
        new NormalSelectDialog.Builder()
                .setId(ID_RESUME_FAIL)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle(msg)
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("重试", this)
                .build()
                .showDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check is needed because destroyAll nulls mVideoView while the activity may
        // still resume or pause.
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onPause();
        }
    }

    @Override
    public void onStartLive(BaseDialog dialog) {
        if (mIsStartRequest) {
            return;
        }
        mIsStartRequest = true;
        mLlLoading.setVisibility(View.VISIBLE);
        HttpManagerBuilder builder = HttpManager.builder()
                .tag(this)
                .url("/live.api.php")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<Stream>() {

                    @Override
                    public void onSuccess(Stream streamData, String msg) {
                        dialog.dismiss();
                        setInfo(streamData);
                        streamCountdown();
                    }
                })
                .onRequestAfter(cancelled -> {
                    mLlLoading.setVisibility(View.GONE);
                    mIsStartRequest = false;
                });
        // An empty herald id means a new live, so every form field from the launch extras is sent;
        // otherwise only the herald id is sent.
        if (TextUtils.isEmpty(mHeraldId)) {
            builder.dataUserKeyParam("act", "add_live")
                    .dataUserKeyParam("live_cover", mCoverPath)
                    .dataUserKeyParam("live_name", mStreamTitle)
                    .dataUserKeyParam("live_column", mStreamThemeId)
                    .dataUserKeyParam("shop_id", mShopId)
                    .dataUserKeyParam("goods_ids", mGoodsIds)
                    .dataUserKeyParam("is_show_location", mShowLocation)
                    .dataUserKeyParam("is_find_location", mFindLocation)
                    .dataUserKeyParam("lat", mLatitude)
                    .dataUserKeyParam("lng", mLongitude)
                    .dataUserKeyParam("address", mPoiName)
                    .dataUserKeyParam("detailed_address", mAddress);
        } else {
            builder.dataUserKeyParam("act", "start_notice_live")
                    .dataUserKeyParam("live_id", mHeraldId);
        }
        builder.post();
    }

    /**
     * Copies the stream data into fields and fills the top bar. The red-packet list is appended,
     * not replaced, so a second call would add the same packets again.
     */
    private void setInfo(Stream streamData) {
        mStreamInfo = streamData.getInfo();
        mLiveId = mStreamInfo.getId();
        mGroupId = mStreamInfo.getGroupId();
        mMotionList = streamData.getMotionList();
        mBackgroundList = streamData.getBackgroundList();
        mGreenList = streamData.getGreenList();
        mRedPacketList.addAll(streamData.getRedPacketList());
        mLlOptions.setVisibility(View.INVISIBLE);
        mLlTopInfo.setVisibility(View.VISIBLE);
        Glide.with(this).load(mStreamInfo.getHeaderImage()).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIvHeader);
        mTvNickName.setCustomText(mStreamInfo.getNickName());
        mLlCode.setVisibility(View.VISIBLE);
        // The room code is formatted into the stream_code_prefix string resource.
        mTvCode.setText(Utils.getString(R.string.stream_code_prefix, mStreamInfo.getRoomId()));
        mTvGoodsNum.setText(mStreamInfo.getGoodsNum());
        // Fades the bottom bar in; the dialogs fade it out and onDialogCancel brings it back.
        animBottomView(true);
    }

    /**
     * Shows a five-second on-screen countdown before the push starts. mIsCountdown makes
     * onBackPressed ignore back presses until the end callback clears it.
     */
    private void streamCountdown() {
        mIsCountdown = true;
        mTvCountdown.setVisibility(View.VISIBLE);
        Runnable runnable = new CountdownRunnable(5
                , (countdownRunnable, second) -> {
            mTvCountdown.setText(second);
            mHandler.postDelayed(countdownRunnable, 1000L);
        }
                , () -> {
            // The room may have been released during the countdown.
            if (mLiveRoom == null) {
                return;
            }
            mTvCountdown.setVisibility(View.GONE);
            mRvComment.setVisibility(View.VISIBLE);
            // Removing the countdown view from its parent keeps it off the layout for good, so it
            // cannot reappear later.
            ViewParent parent = mTvCountdown.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mTvCountdown);
            }
            mIsCountdown = false;
            // The order matters: packet countdowns are offset first, then the tip is drawn with
            // the adjusted time, then the timer and the push start.
            offsetCountdownTime();
            checkRedPacket();
            startTiming(true);
        });
        mHandler.post(runnable);
    }

    /**
     * Passes REQUEST_INTERVAL to each pending packet's countdown and refreshes mHasRedPacket,
     * which the timer reads to decide whether to tick packets.
     */
    private void offsetCountdownTime() {
        mHasRedPacket = !mRedPacketList.isEmpty();
        if (mHasRedPacket) {
            for (ImMessage imMessage : mRedPacketList) {
                imMessage.countdown(REQUEST_INTERVAL);
            }
        }
    }

    /**
     * Refreshes the red-packet tip from the list. The count badge shows only when there are two or
     * more packets, and the time shown is always the first packet's.
     */
    private void checkRedPacket() {
        mHasRedPacket = !mRedPacketList.isEmpty();
        if (mHasRedPacket) {
            mIvRedPacketTip.setVisibility(View.VISIBLE);
            int size = mRedPacketList.size();
            if (size > 1) {
                mTvRedPacketNum.setText(String.valueOf(size));
                mTvRedPacketNum.setVisibility(View.VISIBLE);
            } else {
                mTvRedPacketNum.setVisibility(View.INVISIBLE);
            }
            mTvRedPacketCountdown.setVisibility(View.VISIBLE);
            mTvRedPacketCountdown.setText(formatRedPacketCountdown(mRedPacketList.get(0).getCountdown()));
        } else {
            mIvRedPacketTip.setVisibility(View.INVISIBLE);
            mTvRedPacketNum.setVisibility(View.INVISIBLE);
            mTvRedPacketCountdown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Produces mm:ss; for example 125 gives minute 2, second 5, and "02:05". Zero or negative
     * seconds give an empty string, which blanks the label.
     */
    private String formatRedPacketCountdown(int second) {
        if (second > 0) {
            long minute = second / 60;
            long second1 = second % 60;
            return (minute < 10 ? ("0" + minute) : minute) + ":" + (second1 < 10 ? ("0" + second1) : second1);
        }
        return "";
    }

    /**
     * Starts a one-thread pool that ticks every second from time zero. Each tick may fire a state
     * poll and counts down red packets. With start true the push is also started; high mode passes
     * false because it only plays.
     */
    private void startTiming(boolean start) {
        mExecutorService = Executors.newScheduledThreadPool(1);
        mExecutorService.scheduleAtFixedRate(() -> {
            boolean poll;
            // The counter is shared with the reset in stateRequest's after-request hook, and both
            // lock the activity. The poll fires only when the count equals REQUEST_INTERVAL, and
            // while a request is in flight the count runs past it, so no second poll is sent
            // before the reset.
            synchronized (this) {
                mRequestSeconds++;
                poll = mRequestSeconds == REQUEST_INTERVAL;
            }
            // The request is sent from the executor thread; its callbacks are handled by
            // HttpManager.
            if (poll) {
                stateRequest();
            }
            // Every pending packet is ticked on the executor thread, then the label and any open
            // packet dialog are updated on the main thread with the first packet's remaining
            // seconds.
            if (mHasRedPacket) {
                for (ImMessage imMessage : mRedPacketList) {
                    imMessage.countdown();
                }
                // The list can be emptied between the tick and this post, so it is checked again
                // before reading the first entry.
                mHandler.post(() -> {
                    if (!mRedPacketList.isEmpty()) {
                        int second = mRedPacketList.get(0).getCountdown();
                        mTvRedPacketCountdown.setText(formatRedPacketCountdown(second));
                        if (mLiveRedPacketDialog != null && mLiveRedPacketDialog.isAdded()) {
                            mLiveRedPacketDialog.setTime(second);
                        }
                        checkFirstRedPacket();
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);
        // The push uses the server's push URL and group id. A resume sends the resume notice once
        // start succeeds; a failure shows the group-fail dialog, whose retry choice depends on
        // whether the push is already running.
        if (start) {
            mLiveRoom.start(mStreamInfo.getPushUrl(), mStreamInfo.getGroupId(), () -> {
                if (mType == TYPE_RESUME) {
                    sendResumeMessage(ImMessage.createResume(), 3);
                }
            }, (code, msg) -> showCreateGroupFailDialog());
        }
    }

    /**
     * Recursive retry: each failure resends with count minus one and stops after count reaches
     * zero; a success callback of null does nothing more.
     */
    private void sendResumeMessage(String message, int count) {
        mLiveRoom.sendGroupTextMessage(message, null, (code, msg) -> {
            if (count > 0) {
                sendResumeMessage(message, count - 1);
            }
        });
    }

    /**
     * Used by both high and camera mode. Cancel runs streamCloseRequest with this id, and retry
     * depends on the mode and push state.
     */
    private void showCreateGroupFailDialog() {
        mLlLoading.setVisibility(View.GONE);
        new NormalSelectDialog.Builder()
                .setId(ID_CREATE_GROUP_FAIL)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("聊天群创建失败")
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("重试", this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Polls the room state for this live and group. The after-request hook resets mRequestSeconds
     * to zero, so the next poll comes five ticks after this one ends rather than after it starts.
     */
    private void stateRequest() {
        HttpManager.builder()
                .tag(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "anchor_get_live_info")
                .dataUserKeyParam("live_id", mLiveId)
                .dataUserKeyParam("group_id", mGroupId)
                .onSuccess(new SuccessBeanCallback<StreamState>() {

                    @Override
                    public void onSuccess(StreamState streamData, String msg) {
                        String status = streamData.getStatus();
                        // Status "1" refreshes the counters and audience slots; any other status
                        // goes to handleStateError.
                        if ("1".equals(status)) {
                            setSeeNum(streamData.getSeeNum());
                            setShellNum(streamData.getShellNum());
                            setMemberHeaders(streamData.getMemberHeaderList());
                        } else {
                            handleStateError(status, msg);
                        }
                    }
                })
                .onFailure(false)
                .onLoginInvalid(false)
                .onNetworkUnavailable(false)
                .onRequestAfter(cancelled -> {
                    synchronized (this) {
                        mRequestSeconds = 0L;
                    }
                })
                .post();
    }

    /**
     * Both setters compare with the cached value first, so an unchanged poll rewrites no text.
     */
    private void setSeeNum(long seeNum) {
        if (mSeeNum != seeNum) {
            mSeeNum = seeNum;
            mTvSeeNum.setText(Utils.getString(R.string.stream_see_num, Utils.formatNumber(seeNum)));
        }
    }

    private void setShellNum(long shellNum) {
        if (mShellNum != shellNum) {
            mShellNum = shellNum;
            mTvShellNum.setText(Utils.formatNumber(shellNum));
        }
    }

    /**
     * The poll callback can arrive after the activity is destroyed, and loading images with Glide
     * into a destroyed activity must be avoided, hence the early return.
     */
    private void setMemberHeaders(List<StreamMember> memberHeaderList) {
        if (isDestroyed()) {
            return;
        }
        if (!Objects.equals(mMemberHeaderList, memberHeaderList)) {
            mMemberHeaderList = memberHeaderList;
            int realSize = memberHeaderList.size();
            int length = mIvAudiences.length;
            // Members fill the slots from the right. With three slots and one member, emptySize is
            // 2, so slots 0 and 1 are hidden and slot 2 shows member 0.
            int emptySize = length - realSize;
            for (int i = 0; i < emptySize; i++) {
                mIvAudiences[i].setVisibility(View.INVISIBLE);
                mIvCrowns[i].setVisibility(View.INVISIBLE);
            }
            for (int i = emptySize; i < length; i++) {
                StreamMember data = memberHeaderList.get(i - emptySize);
                ImageView ivAudience = mIvAudiences[i];
                Glide.with(this).load(data.getImage()).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(ivAudience);
                ivAudience.setVisibility(View.VISIBLE);
                ImageView ivCrown = mIvCrowns[i];
                // Ranks "1" to "3" each get their own crown image; any other rank hides the crown,
                // so a reused slot does not keep an old badge.
                String ranking = data.getRanking();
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
     * Statuses "2" and "5" tear the room down and show the server message at once. "3" and "4"
     * first send a close request and tear down once it ends. Any other status is ignored.
     */
    private void handleStateError(String status, String msg) {
        if ("2".equals(status) || "5".equals(status)) {
            destroyAll(true);
            showStateErrorDialog(msg);
        } else if ("3".equals(status) || "4".equals(status)) {
            // The teardown and dialog live in the after-request hook, so they run after the close
            // request whatever its outcome.
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "close_live")
                    .dataUserKeyParam("live_id", mStreamInfo.getId())
                    .dataUserKeyParam("anchor_id", SharedPreferencesUtils.getUid())
                    .onRequestAfter(cancelled -> {
                        destroyAll(true);
                        showStateErrorDialog(msg);
                    })
                    .post();
        }
    }

    /**
     * Cannot be dismissed; its only button reaches onDialogDoneClick, which finishes the activity.
     */
    private void showStateErrorDialog(String msg) {
        new NormalSelectDialog.Builder()
                .setId(ID_STATE_ERROR)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle(msg)
                .setOnDoneClickListener("确定", this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.iv_change_camera)
    void onChangeCameraClick() {
        // switchCamera returns whether the front camera is now active; switching to it clears the
        // flash toggle, because the flash is only offered on the rear camera.
        boolean frontCamera = mLiveRoom.switchCamera();
        if (frontCamera) {
            if (mIvFlashLight.isSelected()) {
                mIvFlashLight.setSelected(false);
            }
        }
    }

    @OnClick(R.id.iv_mirror)
    void onMirrorClick() {
        // The icon's selected state follows the value switchMirror returns, so it matches the
        // room's real state.
        boolean mirrored = mLiveRoom.switchMirror();
        mIvMirror.setSelected(mirrored);
        ToastUtils.showShortToast(mirrored ? "镜像成功" : "取消镜像成功");
    }

    @OnClick(R.id.iv_flash_light)
    void onFlashLightClick() {
        // The flash is only switched on the rear camera; otherwise the user gets a toast and
        // nothing changes.
        if (mLiveRoom.isFrontCamera()) {
            ToastUtils.showShortToast("仅在使用后置摄像头时可打开闪光灯");
        } else {
            mIvFlashLight.setSelected(mLiveRoom.switchFlashLight());
        }
    }

    /**
     * Dismisses any beauty dialog found under StreamBeautyDialog.TAG, then finishes without a
     * close request.
     */
    @OnClick(R.id.iv_top_close)
    void onTopCloseClick() {
        BaseDialog dialog = (BaseDialog) getSupportFragmentManager().findFragmentByTag(StreamBeautyDialog.TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Bound to two views by raw resource id. It opens the audience list in manage mode for this
     * live, group and anchor, and its clicks come back through onAudienceClick and
     * onAudienceOptionsClick.
     */
    @OnClick({2131297358, 2131298034})
    void onAudienceClick() {
        new StreamContributeAudienceDialog.Builder()
                .setManage(true)
                .setData(mStreamInfo.getId(), mStreamInfo.getGroupId(), mStreamInfo.getAnchorId())
                .setOnAudienceClickListener(this)
                .setOnAudienceOptionsClickListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Loads the tapped user's card with a loader and shows it in manage mode; the card's mute and
     * kick actions route back to onAudienceOptionsClick.
     */
    @Override
    public void onAudienceClick(String userId) {
        HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "info_card")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("clicked_member_id", userId)
                .onSuccess(new SuccessBeanCallback<PersonalInfo>() {

                    @Override
                    public void onSuccess(PersonalInfo personalInfo, String msg) {
                        new PersonalInfoDialog.Builder()
                                .setPersonalInfo(personalInfo)
                                .setManage("1")
                                .setOnAudienceOptionsClickListener(StreamActivity.this)
                                .build()
                                .showDialog(getSupportFragmentManager());
                    }
                })
                .post();
    }

    /**
     * Asks for confirmation before muting or kicking. The four custom values are stored in this
     * order and come back as args[0] to args[3] in onDialogRightClick; the left button has no
     * listener and only closes the dialog.
     */
    @Override
    public void onAudienceOptionsClick(String userId, String type, String name, String controlUserId, boolean kickOut) {
        int id = kickOut ? ID_KICK_OUT_REQUEST : ID_SHUT_UP_REQUEST;
        String title = kickOut ? "踢出房间" : "禁言操作";
        String message = kickOut ? "用户被踢出房间后将无法再次进入直播间观看直播。" : "用户被禁言后将无法在本场直播中发表任何评论。";
        new NormalSelectDialog.Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确定", this)
                .setCustomData(userId, type, name, controlUserId)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * The bottom bar fades out while the send dialog is open; onDialogCancel fades it back.
     */
    @OnClick(R.id.iv_send)
    void onSendClick() {
        animBottomView(false);
        new CommentSendDialog.Builder()
                .setId(ID_SEND_DIALOG)
                .setHint("和大家说点什么… ")
                .setOnDialogSendClickListener(this)
                .setOnCancelListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Sends the text as a JSON chat message to the group. The tag list is created once and reused
     * for every send.
     */
    @Override
    public void onDialogSendClick(String content) {
        if (mTags == null) {
            mTags = Collections.singletonList("5");
        }
        ImMessage message = ImMessage.createChatMessage(mGroupId, mStreamInfo.getNickName(), content, mTags);
        // The message is added to the local list only after the send succeeds, and the list
        // scrolls to the new last row.
        mLiveRoom.sendGroupTextMessage(HttpManager.getGson().toJson(message), () -> {
            mCommentAdapter.addData(message);
            mRvComment.scrollToPosition(mCommentAdapter.getItemCount() - 1);
        }, (code, msg) -> {
            // Error 10016 shows one of two toasts depending on whether msg is "1"; any other code
            // shows a generic failure toast.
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
     * Bound by raw resource id. It opens the goods dialog for this live; count changes come back
     * through onGoodsNumChange.
     */
    @OnClick(2131296562)
    void onGoodsClick() {
        animBottomView(false);
        new StreamExplainGoodsDialog.Builder()
                .setId(ID_GOODS_DIALOG)
                .setLiveId(mStreamInfo.getId())
                .setFindLocation(mStreamInfo.getFindLocation())
                .setOnGoodsNumChangeListener(this)
                .setOnCancelListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onGoodsNumChange(String num) {
        mTvGoodsNum.setText(num);
    }

    /**
     * Loads the red-packet config first and opens the send dialog for this live only once the
     * config has arrived.
     */
    @OnClick(R.id.iv_red_packet)
    void onRedPacketClick() {
        HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "red_packet_config")
                .onSuccess(new SuccessBeanCallback<RedPacketConfigTotal>() {

                    @Override
                    public void onSuccess(RedPacketConfigTotal data, String msg) {
                        new StreamSendRedPacketDialog.Builder()
                                .setConfig(data.getConfig())
                                .setLiveId(mLiveId)
                                .build()
                                .showDialog(StreamActivity.this);
                    }
                }).post();
    }

    /**
     * Opens the oldest pending packet. The dialog is kept in mLiveRedPacketDialog so the timer can
     * update its time and checkFirstRedPacket can see whether it is showing.
     */
    @OnClick(2131296837)
    void onRedPacketTipClick() {
        if (mRedPacketList.isEmpty()) {
            return;
        }
        ImMessage imMessage = mRedPacketList.get(0);
        mLiveRedPacketDialog = new LiveRedPacketDialog.Builder()
                .setImage(mStreamInfo.getHeaderImage())
                .setName(mStreamInfo.getNickName())
                .setId(imMessage.getRedPacketId())
                .setTime(imMessage.getCountdown())
                .setOnRobFinishListener(this)
                .build();
        mLiveRedPacketDialog.showDialog(this);
    }

    /**
     * Removes the first packet with a matching id and redraws the tip. Removing while iterating
     * works here because the copy-on-write iterator walks a snapshot.
     */
    @Override
    public void onRobFinish(String id) {
        for (ImMessage message : mRedPacketList) {
            if (id.equals(message.getRedPacketId())) {
                mRedPacketList.remove(message);
                break;
            }
        }
        checkRedPacket();
    }

    /**
     * Same dialog as the start one, but without start mode; it uses the effect lists saved by
     * setInfo and the room's current selections.
     */
    @OnClick(R.id.iv_beauty)
    void onBeautyClick() {
        animBottomView(false);
        new StreamBeautyDialog.Builder()
                .setId(ID_BEAUTY_DIALOG)
                .setBeautyPosition(mLiveRoom.getBeautyPosition())
                .setBeautyLevel(mLiveRoom.getBeautyLevel())
                .setFilterPosition(mLiveRoom.getFilterPosition())
                .setFilterRatio(mLiveRoom.getFilterRatio())
                .setMotionList(mMotionList)
                .setMotionPosition(mLiveRoom.getMotionPosition())
                .setBackgroundList(mBackgroundList)
                .setBackgroundPosition(mLiveRoom.getBackgroundPosition())
                .setGreenList(mGreenList)
                .setGreenPosition(mLiveRoom.getGreenPosition())
                .setOnCancelListener(this)
                .setOnBeautyOptionsListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * These beauty callbacks pass each selection straight to the room; the dialog holds no state
     * of its own beyond what it was built with.
     */
    @Override
    public void onBeautySelect(int position) {
        mLiveRoom.setBeauty(position);
    }

    @Override
    public void onLevelChange(int level) {
        mLiveRoom.setBeautyLevel(level);
    }

    @Override
    public void onFilterSelect(int position) {
        mLiveRoom.setFilter(getResources(), position);
    }

    @Override
    public void onRatioChange(int filterRatio) {
        mLiveRoom.setSpecialRatio(filterRatio);
    }

    @Override
    public void onMotionSelect(int position, String path) {
        mLiveRoom.setMotion(position, path);
    }

    @Override
    public void onBackgroundSelect(int position, String path) {
        mLiveRoom.setBackground(position, path);
    }

    @Override
    public void onGreenSelect(int position, String path) {
        mLiveRoom.setGreenScreen(position, path);
    }

    /**
     * Reads share_qrcode and share_text from the response's data object and shows the share card.
     */
    @OnClick(R.id.iv_share)
    void onShareClick() {
        HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "live_share")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_id", mStreamInfo.getId())
                .onSuccess(jsonObject -> {
                    JSONObject data = jsonObject.getJSONObject("data");
                    showShareFragment(data.getString("share_qrcode"), data.getString("share_text"));
                })
                .post();
    }

    /**
     * Adds the share fragment only when none is attached, so repeated taps do not stack cards;
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private void showShareFragment(String qrcode, String text) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(LiveShareFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fl_share_container, LiveShareFragment.newInstance(mCoverPath
                            , qrcode
                            , mStreamInfo.getRoomId()
                            , Utils.formatNumber(mSeeNum)
                            , mStreamInfo.getLiveName()
                            , mStreamInfo.getHeaderImage()
                            , mStreamInfo.getNickName()
                            , mStreamInfo.getFans()
                            , text)
                            , LiveShareFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Seeds the options dialog with the room's camera, mirror and flash state; each toggle returns
     * the new state through the methods below.
     */
    @OnClick(R.id.iv_options)
    void onOptionsClick() {
        animBottomView(false);
        new StreamOptionsDialog.Builder()
                .setId(ID_OPTIONS_DIALOG)
                .setItemState(mLiveRoom.isFrontCamera(), mLiveRoom.isMirror(), mLiveRoom.isFlashLight())
                .setOnOptionsChangeListener(this)
                .setOnCancelListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean onCameraChange() {
        // Returns the room's new front-camera state, which the options dialog uses to draw its
        // toggle.
        return mLiveRoom.switchCamera();
    }

    @Override
    public boolean onMirrorChange() {
        return mLiveRoom.switchMirror();
    }

    @Override
    public boolean onFlashLightChange() {
        // Returning false tells the dialog the flash stayed off while the front camera is in use.
        if (mLiveRoom.isFrontCamera()) {
            ToastUtils.showShortToast("仅在使用后置摄像头时可打开闪光灯");
            return false;
        } else {
            return mLiveRoom.switchFlashLight();
        }
    }

    /**
     * Confirming the close reaches onDoneClick, which sends the close request.
     */
    @OnClick(R.id.iv_close)
    void onCloseClick() {
        new StreamCloseDialog.Builder()
                .setId(ID_CLOSE_DIALOG)
                .setOnDoneClickListener(this)
                .setOnCancelListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the start countdown. Before setInfo it behaves like the top close
        // button. Once live, it first closes an open share card and otherwise asks for
        // confirmation to end.
        if (mIsCountdown) {
            return;
        }
        if (mStreamInfo == null) {
            BaseDialog dialog = (BaseDialog) getSupportFragmentManager().findFragmentByTag(StreamBeautyDialog.TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        } else {
            if (!removeShareFragment()) {
                onCloseClick();
            }
        }
    }

    /**
     * Animates only alpha, so the faded bar keeps its layout space.
     */
    private void animBottomView(boolean in) {
        mLlBottom.animate().alpha(in ? 1F : 0F).start();
    }

    /**
     * Only the four dialogs that faded the bottom bar bring it back on cancel; the other ids are
     * ignored here.
     */
    @Override
    public void onDialogCancel(int id, String[] args) {
        if (id == ID_BEAUTY_DIALOG || id == ID_GOODS_DIALOG || id == ID_SEND_DIALOG || id == ID_OPTIONS_DIALOG) {
            animBottomView(true);
        }
    }

    @Override
    public void onDoneClick(BaseDialog dialog, int id) {
        // Only the close confirmation acts here; the single-button error dialogs use
        // onDialogDoneClick.
        if (id == ID_CLOSE_DIALOG) {
            streamCloseRequest(dialog, id);
        }
    }

    /**
     * Before setInfo there is nothing to close on the server, so it just finishes. Otherwise it
     * posts close_live. A success from the close dialog opens the finish page with the cover; the
     * group-fail path passes a null dialog and finishes in the after-request hook.
     */
    private void streamCloseRequest(BaseDialog dialog, int id) {
        if (mStreamInfo == null) {
            finish();
            return;
        }
        HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "close_live")
                .dataUserKeyParam("live_id", mStreamInfo.getId())
                .dataUserKeyParam("anchor_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<FinishInfo>() {

                    @Override
                    public void onSuccess(FinishInfo finishInfo, String msg) {
                        // The success branch runs only for ID_CLOSE_DIALOG, which is also what
                        // keeps it away from the null dialog passed by the group-fail path.
                        if (id == ID_CLOSE_DIALOG) {
                            dialog.dismiss();
                            String liveCover = mStreamInfo.getLiveCover();
                            LiveDetailFinishActivity.start(StreamActivity.this, finishInfo, liveCover);
                            finish();
                        }
                    }
                })
                .onRequestAfter(cancelled -> {
                    if (id == ID_CREATE_GROUP_FAIL) {
                        finish();
                    }
                })
                .post();
    }

    /**
     * Returns true when a share fragment was found and removed; onBackPressed uses that to consume
     * the back press, and the share fragment calls it to close itself.
     */
    @Override
    public boolean removeShareFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment shareFragment = fragmentManager.findFragmentByTag(LiveShareFragment.TAG);
        if (shareFragment != null) {
            fragmentManager.beginTransaction().remove(shareFragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Passes true to end, unlike the force-offline and push-error paths, which pass false.
        super.onDestroy();
        destroyAll(true);
    }

    /**
     * Can run more than once, for example on an error and then again in onDestroy, because each
     * resource is checked and then nulled. The start countdown's runnable is not removed here; its
     * end callback checks for a null room itself.
     */
    private void destroyAll(boolean stopVideo) {
        mHandler.removeCallbacks(mOrderInfoRunnable);
        mHandler.removeCallbacks(mDecodeFailRunnable);
        mHandler.removeCallbacks(mPlayRetryRunnable);
        if (mLiveRoom != null) {
            // High mode only plays and owns a group, so it stops playback and destroys the group;
            // camera mode ends the push session.
            if (mIsHigh) {
                mLiveRoom.stopPlay();
                mLiveRoom.destroyGroup();
            } else {
                mLiveRoom.end(stopVideo);
            }
            // The push listener is cleared before the room is dropped, so no late push callback
            // reaches this activity.
            mLiveRoom.setPushListener(null);
            mLiveRoom = null;
        }
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
    }

    @Override
    public void onGroupDestroyed(String groupId) {
        LogUtils.log("onGroupDestroyed() = " + groupId);
    }

    @Override
    public void onReceiveMessage(String message) {
        // Messages that do not parse give null and are dropped.
        ImMessage imMessage = ImMessage.createFromJson(message);
        if (imMessage != null) {
            handleReceiveMessage(imMessage);
        }
    }

    private void handleReceiveMessage(ImMessage message) {
        // Types are routed by string. Chat goes through a group filter, the listed types go to the
        // comment list, tip, gift or red-packet handlers, and any other type is ignored.
        switch (message.getType()) {
            case "1":
                handleChat(message);
                break;
            case "19":
            case "20":
            case "24":
                handleComment(message);
                break;
            case "11":
            case "12":
            case "14":
            case "21":
                handleScrollTip(message);
                break;
            case "22":
                handleGift(message);
                break;
            case "23":
                handleRedPacket(message);
                break;
        }
    }

    private void handleChat(ImMessage message) {
        String groupId = message.getGroupId();
        // Chat is shown when it carries no group id or carries this room's id; messages for other
        // groups are dropped.
        if (TextUtils.isEmpty(groupId) || TextUtils.equals(groupId, mGroupId)) {
            handleComment(message);
        }
    }

    private void handleComment(ImMessage message) {
        // Measured before the add. The list follows new rows only when the last visible row is
        // within about nine of the end; for example, with 50 rows, last visible 41 > 40 and the
        // list scrolls.
        boolean bottom = mCommentLayoutManager.findLastVisibleItemPosition() > mCommentAdapter.getItemCount() - 10;
        mCommentAdapter.addData(message);
        if (bottom) {
            mRvComment.scrollToPosition(mCommentAdapter.getItemCount() - 1);
        }
        // Once the list passes 600 rows, the oldest 100 are removed in one step, which keeps it
        // between 500 and 600 under steady traffic.
        if (mCommentAdapter.getData().size() > 600) {
            mCommentAdapter.getData().subList(0, 100).clear();
            mCommentAdapter.notifyItemRangeRemoved(0, 100);
        }
    }

    private void handleScrollTip(ImMessage message) {
        if (!mIsShowOrderInfo) {
            mIsShowOrderInfo = true;
            ((LiveScrollTipView) mViewOrderInfo.getNextView()).setData(message);
            mViewOrderInfo.showNext();
            // The first tip starts the runnable chain; later tips queue until the chain drains.
            mHandler.postDelayed(mOrderInfoRunnable, DELAY_ORDER_INFO);
        } else {
            mOrderInfoList.add(message);
        }
    }

    private void handleGift(ImMessage message) {
        // A gift goes to the gift banner view and is also listed as a comment.
        mViewGift.handleGiftMessage(message);
        handleComment(message);
    }

    @Override
    public void onPlayGift(String path) {
        // Plays at once when nothing is playing, otherwise queues the path; showNext drains the
        // queue.
        if (!mShowGift) {
            mShowGift = true;
            showGiftAnim(path);
        } else {
            mGiftSourceList.add(path);
        }
    }

    /**
     * A cached file is played directly. Otherwise the source is downloaded into the gift
     * directory; on failure the partial file is deleted and the queue moves on.
     */
    private void showGiftAnim(String source) {
        File file = Utils.getGiftFile(mGiftDirPath, source);
        if (file.exists()) {
            startAnim(file.getAbsolutePath());
        } else {
            HttpManager.builder().tag(this).url(source).onDownloadSuccess(savePath -> {
                // Downloads can finish after destroy, when the SVGA view must not be started.
                if (!isDestroyed()) {
                    startAnim(savePath);
                }
            }).onDownloadFailure(msg -> {
                deleteGiftFile(file.getAbsolutePath());
                showNext();
            }).download(mGiftDirPath);
        }
    }

    /**
     * Opens the file and decodes it on the shared parser. A file that cannot be opened is deleted
     * so the next play downloads it fresh, and the queue moves on.
     */
    private void startAnim(String filePath) {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            deleteGiftFile(filePath);
            showNext();
        } else {
            // Watchdog: if neither decode callback arrives within DELAY_GIFT_DECODE_FAIL ms,
            // showNext runs anyway so the queue cannot stall.
            mHandler.postDelayed(mDecodeFailRunnable, DELAY_GIFT_DECODE_FAIL);
            parser.decodeFromInputStream(inputStream, filePath, new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // A result cancels the watchdog first, so a late watchdog does not skip the
                    // next gift while this one plays.
                    mHandler.removeCallbacks(mDecodeFailRunnable);
                    mIvSvga.setVideoItem(svgaVideoEntity);
                    mIvSvga.startAnimation();
                }

                @Override
                public void onError() {
                    mHandler.removeCallbacks(mDecodeFailRunnable);
                    // A file that fails to decode is deleted so it is not reused from the cache.
                    deleteGiftFile(filePath);
                    showNext();
                }
            }, true);
        }
    }

    /**
     * Watchdog posted by startAnim; it is removed on decode completion and in destroyAll.
     */
    private Runnable mDecodeFailRunnable = this::showNext;

    /**
     * Pulls the next queued gift, or clears mShowGift when the queue is empty so the next
     * onPlayGift plays at once. Nothing happens once the activity is destroyed.
     */
    private void showNext() {
        if (isDestroyed()) {
            return;
        }
        if (mGiftSourceList.isEmpty()) {
            mShowGift = false;
        } else {
            showGiftAnim(mGiftSourceList.remove(0));
        }
    }

    /**
     * The result of delete is ignored; a file that is still there is just used or replaced next
     * time.
     */
    private void deleteGiftFile(String filePath) {
        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packets from IM are appended after any from setInfo, so the tip keeps showing the oldest
     * packet's countdown.
     */
    private void handleRedPacket(ImMessage message) {
        mRedPacketList.add(message);
        checkRedPacket();
    }

    private void checkFirstRedPacket() {
        // Fires once, when the oldest packet's countdown first reads zero; the dialog is opened
        // only if it is not already showing.
        if (mFirstSendRedPacket && !mRedPacketList.isEmpty() && mRedPacketList.get(0).getCountdown() == 0) {
            mFirstSendRedPacket = false;
            if (mLiveRedPacketDialog == null || !mLiveRedPacketDialog.isAdded()) {
                onRedPacketTipClick();
            }
        }
    }

    @Override
    public void onForceOffline() {
        // Tears down with end(false) before the dialog; its only button finishes the activity.
        destroyAll(false);
        new NormalSelectDialog.Builder()
                .setId(ID_FORCE_OFFLINE)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("该账号已在其他地点登录")
                .setOnDoneClickListener("确定", this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onPushError(int errCode, String errMsg) {
        LogUtils.log("onPushError() = " + errCode + ", " + errMsg);
        // The SDK's error message is shown as is; after the teardown the only option left is to
        // leave.
        destroyAll(false);
        new NormalSelectDialog.Builder()
                .setId(ID_PUSH_ERROR)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle(errMsg)
                .setOnDoneClickListener("确定", this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onPushNetBusy() {
        // A toast only; the push keeps running.
        ToastUtils.showShortToast("当前网络质量不佳");
    }

    @Override
    public void onDialogDoneClick(int id, String[] args) {
        // Every single-button error dialog ends the activity.
        if (id == ID_FORCE_OFFLINE) {
            finish();
        } else if (id == ID_PUSH_ERROR) {
            finish();
        } else if (id == ID_STATE_ERROR) {
            finish();
        }
    }

    @Override
    public void onDialogLeftClick(int id, String[] args) {
        if (id == ID_PREVIEW_LOGIN) {
            finish();
        } else if (id == ID_CREATE_GROUP_FAIL) {
            // A null dialog is passed on purpose; streamCloseRequest then skips its success branch
            // and finishes in the after-request hook.
            streamCloseRequest(null, id);
        } else if (id == ID_RESUME_FAIL) {
            finish();
        } else if (id == ID_START_HIGH_ERROR) {
            finish();
        }
    }

    @Override
    public void onDialogRightClick(int id, String[] args) {
        if (id == ID_PREVIEW_LOGIN) {
            livePreviewRequest();
        } else if (id == ID_SHUT_UP_REQUEST) {
            // The args come from setCustomData in onAudienceOptionsClick: user id, type, name,
            // then the control user id.
            shutUpRequest(args[0], args[1], args[2], args[3]);
        } else if (id == ID_KICK_OUT_REQUEST) {
            kickOutRequest(args[0], args[1], args[2], args[3]);
        } else if (id == ID_CREATE_GROUP_FAIL) {
            // High mode retries the group creation and then sets up the room. Camera mode
            // retries the group when the push is up (start would wait for a 1002 event that
            // never comes again), otherwise the push.
            if (mIsHigh) {
                mLiveRoom.createIMGroup(mStreamInfo.getGroupId(), mStreamInfo.getGroupId(), this::onGroupCreated, (code, msg) -> showCreateGroupFailDialog());
            } else if (mLiveRoom.isPushing()) {
                mLiveRoom.createIMGroup(mStreamInfo.getGroupId(), mStreamInfo.getGroupId(), () -> {
                    if (mType == TYPE_RESUME) {
                        sendResumeMessage(ImMessage.createResume(), 3);
                    }
                }, (code, msg) -> showCreateGroupFailDialog());
            } else {
                mLiveRoom.start(mStreamInfo.getPushUrl(), mStreamInfo.getGroupId(), () -> {
                    if (mType == TYPE_RESUME) {
                        sendResumeMessage(ImMessage.createResume(), 3);
                    }
                }, (code, msg) -> showCreateGroupFailDialog());
            }
        } else if (id == ID_RESUME_FAIL) {
            resumeLiveRequest();
        } else if (id == ID_START_HIGH_ERROR) {
            startHighRequest();
        }
    }

    /**
     * Posts the limit request with the type passed through from the dialog. On success, when a
     * control user id is given, it updates the first audience fragment inside an open contribute
     * dialog so the list reflects the mute.
     */
    private void shutUpRequest(String userId, String type, String name, String controlUserId) {
        HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "limit_member")
                .dataUserKeyParam("operator_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("member_id", userId)
                .dataUserKeyParam("live_id", mStreamInfo.getId())
                .dataUserKeyParam("type", type)
                .onSuccess(jsonObject -> {
                    ToastUtils.showShortToast(name + "已被禁言");
                    if (!TextUtils.isEmpty(controlUserId)) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        StreamContributeAudienceDialog dialog = (StreamContributeAudienceDialog)
                                fragmentManager.findFragmentByTag(StreamContributeAudienceDialog.class.getSimpleName());
                        if (dialog != null) {
                            FragmentManager manager = dialog.getChildFragmentManager();
                            List<Fragment> fragments = manager.getFragments();
                            // Only the first StreamAudienceFragment among the dialog's child
                            // fragments is updated.
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof StreamAudienceFragment) {
                                    ((StreamAudienceFragment) fragment).shutUpAudience(controlUserId);
                                    break;
                                }
                            }
                        }
                    }
                }).post();
    }

    /**
     * Same request as shutUpRequest; only the toast and the fragment update, which removes the
     * user from the list, differ.
     */
    private void kickOutRequest(String userId, String type, String name, String controlUserId) {
        HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "limit_member")
                .dataUserKeyParam("operator_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("member_id", userId)
                .dataUserKeyParam("live_id", mStreamInfo.getId())
                .dataUserKeyParam("type", type)
                .onSuccess(jsonObject -> {
                    ToastUtils.showShortToast(name + "已被踢出直播间");
                    if (!TextUtils.isEmpty(controlUserId)) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        StreamContributeAudienceDialog dialog = (StreamContributeAudienceDialog)
                                fragmentManager.findFragmentByTag(StreamContributeAudienceDialog.class.getSimpleName());
                        if (dialog != null) {
                            FragmentManager manager = dialog.getChildFragmentManager();
                            List<Fragment> fragments = manager.getFragments();
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof StreamAudienceFragment) {
                                    ((StreamAudienceFragment) fragment).removeAudience(controlUserId);
                                    break;
                                }
                            }
                        }
                    }
                }).post();
    }

    /**
     * Each run shows the next queued tip and reposts itself every DELAY_ORDER_INFO ms. Once the
     * queue is empty, it flips to a blank view and clears mIsShowOrderInfo, which ends the chain.
     */
    private Runnable mOrderInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOrderInfoList.isEmpty()) {
                mIsShowOrderInfo = false;
                ((LiveScrollTipView) mViewOrderInfo.getNextView()).setData(null);
                mViewOrderInfo.showNext();
            } else {
                ((LiveScrollTipView) mViewOrderInfo.getNextView()).setData(mOrderInfoList.remove(0));
                mViewOrderInfo.showNext();
                mHandler.postDelayed(this, DELAY_ORDER_INFO);
            }
        }
    };

    private Runnable mPlayRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the failed player before entering again with the saved URL; it is removed in
            // destroyAll so it cannot run on a null room after teardown.
            mLiveRoom.stopPlay();
            mLiveRoom.enter(mPullUrl, mVideoView);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream;
    }

    /**
     * Gets the runnable itself so the callback can repost it, and gets the seconds as text ready
     * for a TextView.
     */
    interface CountdownProgress {
        void onProgress(Runnable runnable, String second);
    }

    /**
     * Counts down on each run. Starting at 5, runs one to five report "5", "4", "3", "2", "1" and
     * the sixth run calls the end action. It does not post itself; the progress callback reposts
     * it.
     */
    static class CountdownRunnable implements Runnable {
        private int mSecond;
        private CountdownProgress mProgress;
        private Runnable mEnd;

        CountdownRunnable(int second, CountdownProgress progress, Runnable end) {
            mSecond = second;
            mProgress = progress;
            mEnd = end;
        }

        @Override
        public void run() {
            if (mSecond > 0) {
                // The value is reported before the decrement, so the first report is the starting
                // number and the last is 1.
                int cache = mSecond;
                mSecond--;
                mProgress.onProgress(this, String.valueOf(cache));
            } else {
                mEnd.run();
            }
        }
    }
}
