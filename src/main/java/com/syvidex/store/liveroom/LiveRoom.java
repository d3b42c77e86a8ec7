/*
 * Runs one live-streaming room on top of the Tencent pusher, live player and VOD player, a PLDroid
 * texture view and an IM group manager, for either the publishing side or the watching side. The
 * publishing side calls startCameraPreview, then login, then start: start pushes the stream and,
 * once the pusher reports its handshake event, creates the IM group, and end tears everything down
 * again. The watching side calls loginAndJoinGroup and enter, then exit. Camera, beauty, filter
 * and sticker choices are cached in fields so the UI can read them back. SDK and IM results reach
 * the registered listeners through invokeOnMain, so listener code runs on the main thread.
 */
package com.syvidex.store.liveroom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.syvidex.store.MyApp;
import com.syvidex.store.liveroom.im.IMMessageMgr;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements the IM listener so group messages, group destruction and forced logout arrive here;
 * login registers this object and logout removes it.
 */
public class LiveRoom implements IMMessageMgr.IMMessageListener {
    /**
     * Default filter strength in tenths: setSpecialRatio and setFilter divide by 10, so 5 becomes
     * 0.5.
     */
    private static final int FILTER_BASIC_LEVEL = 5;
    /**
     * 无效的时长
     */
    private static final int INVALID_DURATION = -1;

    /**
     * Application context from MyApp, so the SDK objects created here are not tied to any one
     * activity.
     */
    private Context mContext;
    private IMMessageMgr mIMMessageMgr;
    /**
     * Created lazily by startCameraPreview and set to null again by stopPusher; the camera,
     * beauty, filter and sticker setters below do nothing while it is null.
     */
    private TXLivePusher mTXLivePusher;
    /**
     * Carries the one-shot success callback that startPushStream installs before starting the
     * pusher.
     */
    private TxLivePushListenerImpl mTxLivePushListener;
    private TXVodPlayer mTxVodPlayer;
    private TXLivePlayer mTxLivePlayer;
    /**
     * Set when a group is created or joined and cleared after it is quit or destroyed;
     * quitGroup(success) skips the IM call while it is empty.
     */
    private String mRoomId;
    private String mUserId;
    /**
     * Set only inside the success chain of start, after the first handshake event; it also stops
     * later handshake events from running that chain again.
     */
    private boolean mIsPushing;

    /**
     * Bound to the main looper so invokeOnMain can move SDK and IM callbacks onto the UI thread.
     */
    private Handler mHandler;
    private Callbacks.OnLiveRoomPushListener mPushListener;
    private Callbacks.OnLiveRoomPlayListener mPlayListener;

    private boolean mIsFrontCamera = true;
    private boolean mIsMirror = false;
    private boolean mIsFlashLight = false;

    /**
     * Selected beauty entry, and also the index that setBeautyLevel writes into mBeautyLevel.
     */
    private int mBeautyPosition;
    private int mFilterPosition;
    // 特效
    private int mMotionPosition;
    // 背景
    private int mBackgroundPosition;
    // 绿幕背景
    private int mGreenScreenPosition;
    /**
     * One stored value per beauty entry, sized from LiveUtils and starting at 0 as Java arrays do.
     */
    private int[] mBeautyLevel;
    /**
     * One strength per filter in tenths, so a value of 8 is applied as 0.8.
     */
    private int[] mFilterRatio;

    /**
     * Playback figures in seconds, all reset to INVALID_DURATION (-1) before each play so the
     * first real value is treated as new.
     */
    private int mVideoTotalDuration;
    private int mVideoPlayableProgress;
    private int mVideoProgress;
    /**
     * True from seek until the PLDroid view reports seek completion or error -4; progress and
     * buffer updates from that view are held back meanwhile.
     */
    private boolean mIsSeeking;

    /**
     * Set by the PLDroid playVideo; stopVideo, resetVideo, seek and resumeOrPause act on it only
     * while it is non-null.
     */
    private PLVideoTextureView mVideoView;

    public LiveRoom() {
        mContext = MyApp.getInstance();
        // The handler is created once here, so a LiveRoom may be built on any thread and still
        // post to the main thread.
        mHandler = new Handler(Looper.getMainLooper());

        initValue();
    }

    /**
     * Requires the filter list to have at least nine entries, because indexes 0 to 8 are written
     * directly below; a shorter list throws ArrayIndexOutOfBoundsException here.
     */
    private void initValue() {
        // 美颜
        mBeautyPosition = 0;
        // 滤镜
        mFilterPosition = 0;
        // 特效
        mMotionPosition = 0;
        // 背景
        mBackgroundPosition = 0;
        // 绿幕
        mGreenScreenPosition = 0;

        // 美颜数值
        mBeautyLevel = new int[LiveUtils.getBeautyList().size()];
        // 滤镜透明度
        mFilterRatio = new int[LiveUtils.getFilterList().size()];
        // 初始化为透明度5
        Arrays.fill(mFilterRatio, FILTER_BASIC_LEVEL);
        // 0号为无滤镜，透明度为0
        mFilterRatio[0] = 0;
        // Per-filter strengths that replace the default of 5; for example the 10 at indexes 5 and
        // 7 applies the filter at full strength 1.0.
        mFilterRatio[1] = 4;
        mFilterRatio[2] = 8;
        mFilterRatio[3] = 8;
        mFilterRatio[4] = 8;
        mFilterRatio[5] = 10;
        mFilterRatio[6] = 8;
        mFilterRatio[7] = 10;
        mFilterRatio[8] = 5;
    }

    public void setPushListener(Callbacks.OnLiveRoomPushListener listener) {
        mPushListener = listener;
    }

    public void setPlayListener(Callbacks.OnLiveRoomPlayListener listener) {
        mPlayListener = listener;
    }

    /**
     * 开启摄像头采集
     * @param view TXCloudVideoView
     */
    public void startCameraPreview(TXCloudVideoView view) {
        LogUtils.log("[LiveRoom] startCameraPreview()");

        // Only the first call builds the pusher and listener; later calls reuse them and just bind
        // the new view, and the cached camera flag is reset to front for each fresh pusher.
        if (mTXLivePusher == null) {
            mTXLivePusher = new TXLivePusher(mContext);
            mTxLivePushListener = new TxLivePushListenerImpl();
            mTXLivePusher.setPushListener(mTxLivePushListener);

            mIsFrontCamera = true;
        }

        mTXLivePusher.startCameraPreview(view);
    }

    /**
     * 结束摄像头采集
     */
    public void stopCameraPreview() {
        LogUtils.log("[LiveRoom] stopCameraPreview()");

        if (mTXLivePusher != null) {
            // Keeps the pusher object, so a later startCameraPreview reuses it instead of creating
            // a new one.
            mTXLivePusher.stopCameraPreview(true);
        }
    }

    /**
     * 登录IM系统
     * @param appId IM应用id
     * @param userSig 用户签名
     * @param userId 用户id
     * @param userName 用户昵称
     * @param userAvatar 用户头像
     * @param success 成功回调
     * @param error 失败回调
     */
    public void login(long appId, String userSig, String userId,
                      String userName, String userAvatar,
                      Callbacks.CommonSuccessCallback success, Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] login()");
        LogUtils.log("appId = " + appId);
        // The signature itself is never logged, only whether one was given.
        LogUtils.log("userSig = " + (TextUtils.isEmpty(userSig) ? "" : "***"));
        LogUtils.log("userId = " + userId);
        LogUtils.log("userName = " + userName);
        LogUtils.log("userAvatar = " + userAvatar);

        // The manager is built once and reused by later logins until logout drops it.
        if (mIMMessageMgr == null) {
            mIMMessageMgr = new IMMessageMgr(mContext);
            mIMMessageMgr.setIMMessageListener(this);
        }
        // The inner callbacks use this local copy, so they act on the manager that was initialised
        // even if the field is replaced or cleared meanwhile.
        final IMMessageMgr imMessageMgr = mIMMessageMgr;
        // The cast keeps only the low 32 bits of appId.
        imMessageMgr.initialize(userId, userSig, (int)appId, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                String message = "[IM] 初始化失败 " + code + " -> " + errInfo;
                LogUtils.log(message);
                invokeErrorOnMain(error, code, message);
            }

            @Override
            public void onSuccess(Object... args) {
                LogUtils.log("[IM] 登录成功");
                // The user id is recorded only after IM login succeeds.
                mUserId = userId;

                imMessageMgr.setSelfProfile(userName, userAvatar);

                // joinGroup persists the group id and the successful quit paths clear it, so a
                // non-empty value here means an earlier session joined a group and did not quit
                // it; that group is quit before login reports success.
                String joinGroupId = SharedPreferencesUtils.getJoinGroupId();
                LogUtils.log("joinGroupId = " + joinGroupId);
                if (TextUtils.isEmpty(joinGroupId)) {
                    invokeSuccessOnMain(success);
                } else {
                    // Uses the private quitGroup that takes an explicit id and an IM callback,
                    // since mRoomId is not set yet at this point.
                    LiveRoom.this.quitGroup(joinGroupId, new IMMessageMgr.Callback() {
                        @Override
                        public void onError(int code, String errInfo) {
                            // Login still succeeds, but the stored id stays, so the next login
                            // tries to quit that group again.
                            LogUtils.log("quitGroup onError = " + code + ", " + errInfo);
                            // 退群失败，也继续往下走
                            invokeSuccessOnMain(success);
                        }

                        @Override
                        public void onSuccess(Object... args) {
                            LogUtils.log("quitGroup onSuccess");
                            SharedPreferencesUtils.setJoinGroupId("");
                            invokeSuccessOnMain(success);
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建房间
     * @param url 推流地址
     * @param roomId 房间id
     * @param success 成功回调
     * @param error 失败回调
     */
    public void start(String url, final String roomId,
                      final Callbacks.CommonSuccessCallback success, final Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] start()");

        // The success callback is not run here; it is handed to the push listener and runs when
        // the pusher reports event 1002.
        startPushStream(url, () -> {
            // Set before the group is created, so further 1002 events are ignored by the push
            // listener even if group creation fails.
            mIsPushing = true;

            // 创建直播间
            createIMGroup(roomId, roomId, success, error);
        }, error);
    }

    private void startPushStream(String url, Callbacks.CommonSuccessCallback success, Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] startPushStream = " + url);
        if (mTXLivePusher != null) {
            mTXLivePusher.setVideoQuality(3, true, false);
            // The callback is installed before startPusher so an event raised during start already
            // finds it.
            mTxLivePushListener.setCallback(success);
            int startRet = mTXLivePusher.startPusher(url);
            // Only a return of -5 is reported, as the message says, for a failed license check;
            // any other value leaves the outcome to the push events, so a failed push may report
            // nothing here.
            if (startRet == -5) {
                invokeErrorOnMain(error, startRet, "[LiveRoom] 推流失败[license 校验失败]");
            }
        } else {
            // The pusher is null when startCameraPreview was not called first, or after end
            // stopped it.
            invokeErrorOnMain(error, -1, "mTXLivePusher未初始化");
        }
    }

    public void createIMGroup(final String roomId, String roomName,
                              final Callbacks.CommonSuccessCallback success, final Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] createIMGroup = " + roomId + ", " + roomName);

        // With no IM manager neither callback fires, so callers waiting on start get no answer.
        if (mIMMessageMgr != null) {
            mIMMessageMgr.createGroup(roomId, "AVChatRoom", roomName, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    LogUtils.log("[IM] 创建群失败 " + code + ", " + errInfo);
                    // 10025 is, as the comment says, handled as a success: calling onSuccess sets
                    // mRoomId and reports success like a normal creation.
                    if (code == 10025) {
                        // 错误码10025按创建成功处理
                        onSuccess();
                    } else {
                        invokeErrorOnMain(error, code, errInfo);
                    }
                }

                @Override
                public void onSuccess(Object... args) {
                    LogUtils.log("[IM] 创建群成功");
                    mRoomId = roomId;
                    invokeSuccessOnMain(success);
                }
            });
        }
    }

    /**
     * 结束直播
     * @param needDestroy 是否需要直接解散群
     */
    public void end(boolean needDestroy) {
        LogUtils.log("[LiveRoom] end()");

        // The stream is stopped before the IM side is closed; with needDestroy, destroyGroup logs
        // out after both its outcomes, so each path ends logged out. When not pushing, only the
        // preview stops and the pusher object is kept.
        if (isPushing()) {
            stopPusher();
            if (needDestroy) {
                destroyGroup();
            } else {
                logout();
            }
        } else {
            stopCameraPreview();
            logout();
        }
    }

    public boolean isPushing() {
        // Also true when the SDK reports pushing before the start chain has set mIsPushing.
        return mIsPushing || (mTXLivePusher != null && mTXLivePusher.isPushing());
    }

    private void stopPusher() {
        LogUtils.log("[LiveRoom] stopPusher()");

        if (mTXLivePusher != null) {
            // The listener is detached before stopping, so events raised while the pusher stops no
            // longer reach the success or error paths.
            mTxLivePushListener = null;
            mTXLivePusher.setPushListener(null);

            mTXLivePusher.stopCameraPreview(true);
            mTXLivePusher.stopPusher();
            // Dropping the pusher means the next startCameraPreview builds a new one and resets
            // the front-camera flag.
            mTXLivePusher = null;
        }
        mUserId = "";
        mIsPushing = false;
    }

    public void destroyGroup() {
        LogUtils.log("[LiveRoom] destroyGroup()");
        // Uses mRoomId, so it must run before anything clears it; both outcomes clear the room and
        // log out, so the caller sees the same end state either way.
        if (mIMMessageMgr != null) {
            mIMMessageMgr.destroyGroup(mRoomId, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    LogUtils.log("[IM] 销毁群失败:" + code +":" + errInfo);
                    mRoomId = "";
                    logout();
                }
                @Override
                public void onSuccess(Object... args) {
                    LogUtils.log("[IM] 销毁群成功");
                    mRoomId = "";
                    logout();
                }
            });
        }
    }

    private void logout() {
        LogUtils.log("[LiveRoom] logout()");

        if (mIMMessageMgr != null) {
            // The listener is removed before the manager is shut down, and the field is nulled so
            // the next login builds a fresh manager.
            mIMMessageMgr.setIMMessageListener(null);
            mIMMessageMgr.unInitialize();
            mIMMessageMgr = null;
        }
    }

    /**
     * 播放房间的视频
     * @param url 拉流地址
     * @param view TXCloudVideoView
     */
    public void enter(String url, TXCloudVideoView view) {
        LogUtils.log("[LiveRoom] enter()");

        // Each call builds a new live player via initLivePlayer and overwrites the field.
        initLivePlayer();

        // 开始播放
        mTxLivePlayer.setPlayerView(view);
        mTxLivePlayer.startPlay(url, 1);
    }

    private void initLivePlayer() {
        // Resets the shared progress fields, which the live listener does not update.
        mVideoTotalDuration = INVALID_DURATION;
        mVideoPlayableProgress = INVALID_DURATION;
        mVideoProgress = INVALID_DURATION;

        mTxLivePlayer = new TXLivePlayer(mContext);
        // 铺满
        mTxLivePlayer.setRenderMode(0);
        mTxLivePlayer.setPlayListener(new TxLivePlayListenerImpl());
    }

    /**
     * 登录IM并进入group
     * @param appId IM应用id
     * @param userSig 用户签名
     * @param userId 用户id
     * @param userName 用户昵称
     * @param userAvatar 用户头像
     * @param groupId 群id
     * @param success 成功回调
     * @param error 失败回调
     */
    public void loginAndJoinGroup(long appId, String userSig, String userId,
                                  String userName, String userAvatar,
                                  String groupId,
                                  Callbacks.CommonSuccessCallback success, Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] loginAndJoinGroup()");

        // Joining runs only after login, including the quit of any leftover group, has reported
        // success; an error from either step reaches the same error callback.
        login(appId, userSig, userId, userName, userAvatar, () -> {
            joinGroup(groupId, success, error);
        }, error);
    }

    private void joinGroup(String groupId,
                           Callbacks.CommonSuccessCallback success, Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] joinGroup() = " + groupId);
        // With no IM manager neither callback fires.
        if (mIMMessageMgr != null) {
            mIMMessageMgr.joinGroup(groupId, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    String message = "[IM] 进群失败 " + code + ", " + errInfo;
                    LogUtils.log(message);
                    invokeErrorOnMain(error, code, message);
                }

                @Override
                public void onSuccess(Object... args) {
                    LogUtils.log("[IM] 进群成功");
                    mRoomId = groupId;
                    // Persisting the id lets the next login quit this group if the app ends
                    // without exit.
                    SharedPreferencesUtils.setJoinGroupId(groupId);
                    invokeSuccessOnMain(success);
                }
            });
        }
    }

    /**
     * 离开房间并结束播放房间视频
     */
    public void exit() {
        LogUtils.log("[LiveRoom] exit()");

        // Playback stops before leaving the group; quitGroup(null) is allowed because
        // invokeSuccessOnMain ignores a null callback.
        stopPlay();
        // 退群并退出IM
        quitGroup(null);
    }

    public void stopPlay() {
        LogUtils.log("[LiveRoom] stopPlay()");

        if (mTxLivePlayer != null) {
            // After this the player is detached from its view and the field is null, so isLivePlay
            // returns false and playerSnapshot does nothing.
            mTxLivePlayer.stopPlay(true);
            mTxLivePlayer.setPlayListener(null);
            mTxLivePlayer.setPlayerView(null);
            mTxLivePlayer = null;
        }
    }

    /**
     * Used by login for a leftover id; with no manager it calls onSuccess directly, so callback
     * must not be null.
     */
    private void quitGroup(String roomId, IMMessageMgr.Callback callback) {
        LogUtils.log("[LiveRoom] quitGroup() roomId = " + roomId);
        if (mIMMessageMgr != null) {
            mIMMessageMgr.quitGroup(roomId, callback);
        } else {
            callback.onSuccess();
        }
    }

    /**
     * 退出群
     * @param success 完成回调
     */
    public void quitGroup(Callbacks.CommonSuccessCallback success) {
        LogUtils.log("[LiveRoom] quitGroup()");
        // Without a manager or a room the IM call is skipped, but it still logs out and reports
        // completion.
        if (mIMMessageMgr != null && !TextUtils.isEmpty(mRoomId)) {
            mIMMessageMgr.quitGroup(mRoomId, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    // On failure the room is still cleared and the manager shut down, but the
                    // persisted id stays, so the next login retries the quit.
                    LogUtils.log("[IM] 退群失败 " + code + ", " + errInfo);
                    // 退群失败，也继续结束
                    mRoomId = "";
                    logout();
                    invokeSuccessOnMain(success);
                }

                @Override
                public void onSuccess(Object... args) {
                    LogUtils.log("[IM] 退群成功");
                    SharedPreferencesUtils.setJoinGroupId("");
                    mRoomId = "";
                    logout();
                    invokeSuccessOnMain(success);
                }
            });
        } else {
            logout();
            invokeSuccessOnMain(success);
        }
    }

    /**
     * 静音
     * @param mute 是否静音
     */
    public void setMute(boolean mute) {
        if (mTxLivePlayer != null) {
            mTxLivePlayer.setMute(mute);
        }
    }

    /**
     * Reflects only whether a live player object exists, not whether it is actually playing.
     */
    public boolean isLivePlay() {
        return mTxLivePlayer != null;
    }

    /**
     * 播放视频
     * @param url mp4地址
     * @param view TXCloudVideoView
     */
    public void playVideo(String url, TXCloudVideoView view) {
        LogUtils.log("[LiveRoom] playVideo()");

        // Reuses an existing VOD player and only resets the progress fields.
        initTxVodPlayer();

        // 开始播放
        mTxVodPlayer.setPlayerView(view);
        // A non-zero start result is reported at once as a video error with the text "error"; on
        // 0, later callbacks come from TxVodPlayListenerImpl.
        int result = mTxVodPlayer.startPlay(url);
        if (result != 0) {
            invokeVideoPlayError(result, "error");
        }
    }

    private void initTxVodPlayer() {
        // The listener is attached only when the player is first built, and stopVideo clears the
        // field so the next call builds a new one.
        if (mTxVodPlayer == null) {
            mTxVodPlayer = new TXVodPlayer(mContext);
            // 铺满
            mTxVodPlayer.setRenderMode(0);
            mTxVodPlayer.setVodListener(new TxVodPlayListenerImpl());
        }

        mVideoTotalDuration = INVALID_DURATION;
        mVideoPlayableProgress = INVALID_DURATION;
        mVideoProgress = INVALID_DURATION;
    }

    /**
     * 播放视频
     * @param url mp4地址
     * @param view PLVideoTextureView
     */
    public void playVideo(String url, PLVideoTextureView view) {
        LogUtils.log("[LiveRoom] playVideo()");
        LogUtils.log("[LiveRoom] url = " + url);

        // Seeking is cleared too, so a seek still pending on an earlier view cannot hold back
        // progress for the new video.
        mVideoTotalDuration = INVALID_DURATION;
        mVideoPlayableProgress = INVALID_DURATION;
        mVideoProgress = INVALID_DURATION;
        mIsSeeking = false;

        view.setDisplayAspectRatio(2);
        view.setOnPreparedListener(mp -> {
            // getDuration is in milliseconds and cut to whole seconds, for example 95500 becomes
            // 95.
            mVideoTotalDuration = (int)(view.getDuration() / 1000);
            invokeVideoTotalDuration(mVideoTotalDuration);
        });
        view.setOnCompletionListener(() -> LiveRoom.this.invokeVideoPlayEnd());
        view.setOnInfoListener((what, extra) -> {
            // 3 signals the start of playback and 10004 carries the position; 701 and 702 are
            // mapped to the loading start and end callbacks.
            if (what == 3) {
                LogUtils.log("[LiveRoom] play start");
                invokeVideoStartPlay();
            } else if (what == 10004) {
                // extra 为当前播放位置，单位毫秒
                int progress = (extra / 1000);
                if (progress != mVideoProgress && !mIsSeeking) {
                    mVideoProgress = progress;

                    invokeVideoProgress(mVideoPlayableProgress, mVideoProgress);
                }
            } else if (what == 701) {
                invokeVideoLoading();
            } else if (what == 702) {
                invokeVideoLoadingEnd();
            }
        });
        view.setOnBufferingUpdateListener(percent -> {
            // The percent is scaled to seconds, for example 40 percent of 95 s gives 40 × 95 / 100
            // = 38; before the duration is known it is -1, and the integer division gives 0 below
            // 100 percent and -1 at 100.
            int bufferProgress = (percent * mVideoTotalDuration / 100);
            if (bufferProgress != mVideoPlayableProgress && !mIsSeeking) {
                mVideoPlayableProgress = bufferProgress;

                invokeVideoProgress(mVideoPlayableProgress, mVideoProgress);
            }
        });
        view.setOnSeekCompleteListener(() -> {
            LogUtils.log("[LiveRoom] onSeekComplete()");
            mIsSeeking = false;
        });
        view.setOnErrorListener(errorCode -> {
            LogUtils.log("[LiveRoom] onError errCode = " + errorCode);
            // Error -4 only ends the seek state and is not passed on; every other code goes to the
            // listener with an empty message, and returning true consumes the error.
            if (errorCode == -4) {
                mIsSeeking = false;
            } else {
                invokeVideoPlayError(errorCode, "");
            }
            return true;
        });

        // The view is shown before playback starts, and stored only after start so stopVideo and
        // seek act on it from then on.
        view.setVisibility(View.VISIBLE);
        view.setVideoPath(url);
        view.start();

        mVideoView = view;
    }

    /**
     * 结束视频播放
     */
    public void stopVideo() {
        LogUtils.log("[LiveRoom] stopVideo()");
        // Handles both kinds of player, since either may be active.
        if (mTxVodPlayer != null) {
            mTxVodPlayer.stopPlay(true);
            mTxVodPlayer.setVodListener(null);
            mTxVodPlayer.setPlayerView((TXCloudVideoView)null);
            mTxVodPlayer = null;
        }

        if (mVideoView != null) {
            // The local copy is needed because the field is nulled below before the background
            // task runs.
            final PLVideoTextureView view = mVideoView;
            mVideoView.setVisibility(View.GONE);
            // stopPlayback runs on the AsyncTask default executor, not the calling thread, after
            // the view is hidden.
            AsyncTask.execute(() -> view.stopPlayback());
            mVideoView = null;
        }
    }

    /**
     * 重置视频播放
     * @param url url
     * @param view view
     */
    public void resetVideo(String url, PLVideoTextureView view) {
        LogUtils.log("[LiveRoom] resetVideo()");
        // Here the old view is stopped on the calling thread and not hidden, then playVideo
        // registers listeners on the new view.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        playVideo(url, view);
    }

    /**
     * 发送文本消息
     * @param text 消息内容
     */
    public void sendGroupTextMessage(String text,
                                     Callbacks.CommonSuccessCallback success, Callbacks.CommonErrorCallback error) {
        LogUtils.log("[LiveRoom] sendGroupTextMessage() = " + text);
        if (mIMMessageMgr != null) {
            // Passes two empty strings ahead of the text; with no manager neither callback fires.
            mIMMessageMgr.sendGroupTextMessage("", "", text, new IMMessageMgr.Callback() {
                @Override
                public void onError(int code, String errInfo) {
                    LogUtils.log("[IM] 消息发送失败 " + code + ", " + errInfo);
                    invokeErrorOnMain(error, code, errInfo);
                }

                @Override
                public void onSuccess(Object... args) {
                    LogUtils.log("[IM] 消息发送成功");
                    invokeSuccessOnMain(success);
                }
            });
        }
    }

    /**
     * 切换摄像头
     * @return 前后摄像头
     */
    public boolean switchCamera() {
        // The flag changes only when a pusher exists; returning to the front camera clears the
        // flash flag without calling turnOnFlashLight.
        if (mTXLivePusher != null) {
            mTXLivePusher.switchCamera();

            mIsFrontCamera = !mIsFrontCamera;

            if (mIsFrontCamera && mIsFlashLight) {
                // 切到前置时闪光灯状态置为关闭
                mIsFlashLight = false;
            }

            LogUtils.log("[LiveRoom] switchCamera() = " + mIsFrontCamera);
        }
        // Returns the cached flag also when no pusher exists.
        return mIsFrontCamera;
    }

    public boolean isFrontCamera() {
        return mIsFrontCamera;
    }

    /**
     * 镜像
     * @return 是否镜像
     */
    public boolean switchMirror() {
        if (mTXLivePusher != null) {
            // Toggled only with a pusher, so the returned value always matches what was last sent
            // to the SDK.
            mIsMirror = !mIsMirror;
            mTXLivePusher.setMirror(mIsMirror);

            LogUtils.log("[LiveRoom] switchMirror() = " + mIsMirror);
        }
        return mIsMirror;
    }

    public boolean isMirror() {
        return mIsMirror;
    }

    /**
     * 闪光灯
     * @return 是否开启闪光灯
     */
    public boolean switchFlashLight() {
        // The flash toggles only on the rear camera; on the front camera the current flag is
        // returned, which is false after switchCamera.
        if (mTXLivePusher != null && !mIsFrontCamera) {
            mIsFlashLight = !mIsFlashLight;
            mTXLivePusher.turnOnFlashLight(mIsFlashLight);

            LogUtils.log("[LiveRoom] switchFlashLight() = " + mIsFlashLight);
        }
        return mIsFlashLight;
    }

    public boolean isFlashLight() {
        return mIsFlashLight;
    }

    /**
     * 美颜
     * 需要先手动选择美颜数值，置为有效值
     * @param position 美颜选项
     */
    public void setBeauty(int position) {
        // The position must be below the length of mBeautyLevel, since it is used as an index both
        // here and in setBeautyLevel.
        if (mTXLivePusher != null) {
            mBeautyPosition = position;
            // Clears every entry from the last index down, for example 24 to 0 for a list of 25
            // entries, so mBeautyPosition ends at 0; entries 1 to 24 also push 0 to the SDK,
            // others are only stored.
            if (position == 0) {
                // beauty
                LogUtils.log(Arrays.toString(mBeautyLevel));
                // 逐项清零美颜数值
                for (int i = mBeautyLevel.length - 1; i >= 0; i--) {
                    mBeautyPosition = i;
                    setBeautyLevel(0);
                }
                LogUtils.log(Arrays.toString(mBeautyLevel));
                LogUtils.log("[LiveRoom] setBeauty clear");
            } else if (position >= 1 && position <= 3) {
                // 1 - 3
                // beautyStyle
                int style = position - 1;
                LogUtils.log("[LiveRoom] setBeautyStyle = " + style);
                mTXLivePusher.getBeautyManager().setBeautyStyle(style);

                // beautyLevel
                LogUtils.log("[LiveRoom] setBeautyLevel = " + mBeautyLevel[mBeautyPosition]);
                mTXLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel[mBeautyPosition]);
            }
        }
    }

    public int getBeautyPosition() {
        return mBeautyPosition;
    }

    /**
     * 设置当前美颜选项的数值
     * @param level 调整进度
     */
    public void setBeautyLevel(int level) {
        if (mTXLivePusher != null) {
            // The value is stored before applying it, so the array keeps it even for positions the
            // switch ignores.
            mBeautyLevel[mBeautyPosition] = level;
            switch (mBeautyPosition) {
                // Cases 1 to 3 select the style that setBeauty uses for the same position before
                // setting the level.
                case 1: {
                    // beautyStyle
                    LogUtils.log("[LiveRoom] setBeautyStyle() = BEAUTY_STYLE_SMOOTH, " + level);
                    mTXLivePusher.getBeautyManager().setBeautyStyle(0);
                    // beautyLevel
                    mTXLivePusher.getBeautyManager().setBeautyLevel(level);
                }
                    break;
                case 2: {
                    // beautyStyle
                    LogUtils.log("[LiveRoom] setBeautyStyle() = BEAUTY_STYLE_NATURE, " + level);
                    mTXLivePusher.getBeautyManager().setBeautyStyle(1);
                    // beautyLevel
                    mTXLivePusher.getBeautyManager().setBeautyLevel(level);
                }
                    break;
                case 3: {
                    // beautyStyle
                    LogUtils.log("[LiveRoom] setBeautyStyle() = BEAUTY_STYLE_HAZY, " + level);
                    mTXLivePusher.getBeautyManager().setBeautyStyle(2);
                    // beautyLevel
                    mTXLivePusher.getBeautyManager().setBeautyLevel(level);
                }
                    break;

                case 4: {
                    LogUtils.log("[LiveRoom] setWhitenessLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setWhitenessLevel(level);
                }
                    break;
                case 5: {
                    LogUtils.log("[LiveRoom] setRuddyLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setRuddyLevel(level);
                }
                    break;
                case 6: {
                    LogUtils.log("[LiveRoom] setEyeScaleLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setEyeScaleLevel(level);
                }
                    break;
                case 7: {
                    LogUtils.log("[LiveRoom] setFaceSlimLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setFaceSlimLevel(level);
                }
                    break;
                case 8: {
                    LogUtils.log("[LiveRoom] setFaceVLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setFaceVLevel(level);
                }
                    break;
                case 9: {
                    LogUtils.log("[LiveRoom] setChinLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setChinLevel(level);
                }
                    break;
                case 10: {
                    LogUtils.log("[LiveRoom] setFaceShortLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setFaceShortLevel(level);
                }
                    break;
                case 11: {
                    LogUtils.log("[LiveRoom] setNoseSlimLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setNoseSlimLevel(level);
                }
                    break;
                case 12: {
                    LogUtils.log("[LiveRoom] setEyeLightenLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setEyeLightenLevel(level);
                }
                    break;
                case 13: {
                    LogUtils.log("[LiveRoom] setToothWhitenLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setToothWhitenLevel(level);
                }
                    break;
                case 14: {
                    LogUtils.log("[LiveRoom] setPounchRemoveLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setPounchRemoveLevel(level);
                }
                    break;
                case 15: {
                    LogUtils.log("[LiveRoom] setWrinkleRemoveLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setWrinkleRemoveLevel(level);
                }
                    break;
                case 16: {
                    LogUtils.log("[LiveRoom] setSmileLinesRemoveLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setSmileLinesRemoveLevel(level);
                }
                    break;
                case 17: {
                    LogUtils.log("[LiveRoom] setForeheadLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setForeheadLevel(level);
                }
                    break;
                case 18: {
                    LogUtils.log("[LiveRoom] setEyeDistanceLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setEyeDistanceLevel(level);
                }
                    break;
                case 19: {
                    LogUtils.log("[LiveRoom] setEyeAngleLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setEyeAngleLevel(level);
                }
                    break;
                case 20: {
                    LogUtils.log("[LiveRoom] setMouthShapeLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setMouthShapeLevel(level);
                }
                    break;
                case 21: {
                    LogUtils.log("[LiveRoom] setNoseWingLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setNoseWingLevel(level);
                }
                    break;
                case 22: {
                    LogUtils.log("[LiveRoom] setNosePositionLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setNosePositionLevel(level);
                }
                    break;
                case 23: {
                    LogUtils.log("[LiveRoom] setLipsThicknessLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setLipsThicknessLevel(level);
                }
                    break;
                case 24: {
                    LogUtils.log("[LiveRoom] setFaceBeautyLevel() = " + level);
                    mTXLivePusher.getBeautyManager().setFaceBeautyLevel(level);
                }
                    break;
                // Position 0 and positions above 24 are only stored, with no SDK call.
                default:
                    break;
            }
        }
    }

    /**
     * Returns the internal array itself, so writes by the caller change the cached values.
     */
    public int[] getBeautyLevel() {
        return mBeautyLevel;
    }

    /**
     * 滤镜
     * @param resources resources
     * @param position 资源index
     */
    public void setFilter(Resources resources, int position) {
        // The position indexes both LiveUtils.FILTERS and mFilterRatio and must be valid for both.
        if (mTXLivePusher != null) {
            LogUtils.log("[LiveRoom] setFilter() = " + position);
            mFilterPosition = position;
            Bitmap filterImage = null;
            // 0为无滤镜
            if (position != 0) {
                filterImage = BitmapFactory.decodeResource(resources, LiveUtils.FILTERS[position]);
            }
            mTXLivePusher.setFilter(filterImage);

            // 设置滤镜的程度
            LogUtils.log("[LiveRoom] setSpecialRatio() = " + mFilterRatio[position]);
            // Re-applies the strength remembered for this filter, for example 8 as 0.8.
            mTXLivePusher.setSpecialRatio(mFilterRatio[position] / 10.0f);
        }
    }

    public int getFilterPosition() {
        return mFilterPosition;
    }

    /**
     * 滤镜调节进度更新
     * @param level 进度
     */
    public void setSpecialRatio(int level) {
        // The strength is stored under the current filter, so selecting that filter again restores
        // it; for example 7 is applied as 0.7.
        if (mTXLivePusher != null) {
            LogUtils.log("[LiveRoom] setSpecialRatio() = " + mFilterPosition + ", " + level);
            mFilterRatio[mFilterPosition] = level;
            mTXLivePusher.setSpecialRatio(level / 10.0f);
        }
    }

    public int[] getFilterRatio() {
        return mFilterRatio;
    }

    /**
     * 动态贴纸
     * @param position 位置
     * @param path 路径
     */
    public void setMotion(int position, String path) {
        // Motion and background both go through setMotionTmpl and so share one slot; choosing one
        // resets the other's position to 0 so the UI shows only the active one.
        if (mTXLivePusher != null) {
            mMotionPosition = position;
            LogUtils.log("[LiveRoom] setMotion() = " + position + ", " + path);
            mTXLivePusher.getBeautyManager().setMotionTmpl(path);

            mBackgroundPosition = 0;
        }
    }

    public int getMotionPosition() {
        return mMotionPosition;
    }

    /**
     * 背景
     * @param position 位置
     * @param path 路径
     */
    public void setBackground(int position, String path) {
        if (mTXLivePusher != null) {
            mBackgroundPosition = position;
            LogUtils.log("[LiveRoom] setBackground() = " + position + ", " + path);
            mTXLivePusher.getBeautyManager().setMotionTmpl(path);

            mMotionPosition = 0;
        }
    }

    public int getBackgroundPosition() {
        return mBackgroundPosition;
    }

    /**
     * 绿幕背景
     * @param position 位置
     * @param path 路径
     */
    public void setGreenScreen(int position, String path) {
        // The green screen uses its own pusher call and does not reset the motion or background
        // positions.
        if (mTXLivePusher != null) {
            mGreenScreenPosition = position;
            LogUtils.log("[LiveRoom] setGreen() = " + position + ", " + path);
            mTXLivePusher.setGreenScreenFile(path);
        }
    }

    public int getGreenPosition() {
        return mGreenScreenPosition;
    }

    /**
     * 截屏
     */
    public void pusherSnapshot(TXLivePusher.ITXSnapshotListener listener) {
        // Each snapshot method does nothing when its player is absent, and the listener is then
        // never called.
        if (mTXLivePusher != null) {
            mTXLivePusher.snapshot(listener);
        }
    }

    public void playerSnapshot(TXLivePlayer.ITXSnapshotListener listener) {
        if (mTxLivePlayer != null) {
            mTxLivePlayer.snapshot(listener);
        }
    }

    public void vodPlayerSnapshot(TXLivePlayer.ITXSnapshotListener listener) {
        if (mTxVodPlayer != null) {
            mTxVodPlayer.snapshot(listener);
        }
    }

    /**
     * 是否正在播放视频
     * @return 是否正在播放
     */
    public boolean isVideoPlaying() {
        // Only the TXVodPlayer is checked; while the PLDroid view plays, this returns false.
        if (mTxVodPlayer != null) {
            return mTxVodPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 暂停/恢复视频
     * @return 是否播放
     */
    public boolean resumeOrPause() {
        // The TXVodPlayer takes precedence over the PLDroid view; the result is true when playback
        // was resumed or started and false when paused or when no player exists.
        if (mTxVodPlayer != null) {
            if (mTxVodPlayer.isPlaying()) {
                mTxVodPlayer.pause();
                return false;
            } else {
                mTxVodPlayer.resume();
                return true;
            }
        } else if (mVideoView != null) {
            // Any state other than PLAYING, including a finished video, leads to start.
            if (mVideoView.getPlayerState() == PlayerState.PLAYING) {
                mVideoView.pause();
                return false;
            } else {
                mVideoView.start();
                return true;
            }
        }
        return false;
    }

    /**
     * 播放视频进度
     * @param progress 值 单位秒
     */
    public void seek(int progress) {
        // progress is in seconds; both players are sought when both exist.
        if (mTxVodPlayer != null) {
            mTxVodPlayer.seek(progress);
        }
        if (mVideoView != null) {
            // Seeking is set before seekTo, for example 30 s becomes 30000 ms, so progress from
            // the old position is held back until completion.
            mIsSeeking = true;
            // 参数为毫秒
            mVideoView.seekTo(progress * 1000);
        }
    }

    // IMMessageMgr.IMMessageListener
    @Override
    public void onConnected() {
        LogUtils.log("[IM] online");
    }

    @Override
    public void onDisconnected() {
        LogUtils.log("[IM] offline");
    }

    @Override
    public void onGroupTextMessage(String groupId, String senderId, String userName, String headPic, String message) {
        // Text and custom messages both reach onReceiveMessage with only the message body; group,
        // sender and profile data are dropped.
        LogUtils.log("[LiveRoom] onGroupTextMessage = " + message);
        invokeReceiveMessageOnMain(message);
    }

    @Override
    public void onGroupCustomMessage(String groupId, String senderId, String message) {
        LogUtils.log("[LiveRoom] onGroupCustomMessage = " + message);
        invokeReceiveMessageOnMain(message);
    }

    /**
     * Member changes and C2C messages are ignored.
     */
    @Override
    public void onGroupMemberEnter(String groupId, ArrayList<TIMUserProfile> users) {
    }

    @Override
    public void onGroupMemberExit(String groupId, ArrayList<TIMUserProfile> users) {
    }

    @Override
    public void onGroupDestroyed(String groupId) {
        LogUtils.log("[LiveRoom] onGroupDestroyed = " + groupId);
        // Forwarded only when a listener is set and the group id is non-empty.
        invokeGroupDestroyedOnMain(groupId);
    }

    @Override
    public void onC2CCustomMessage(String senderId, String actionType, String params) {
    }

    @Override
    public void onForceOffline() {
        LogUtils.log("[LiveRoom] IM 被强制下线[请确保已经不要多端登录]");
        invokeForceOfflineOnMain();
    }

    @Override
    public void onDebugLog(String log) {
    }

    /**
     * On the main thread the callback runs at once, keeping its order with the caller; from other
     * threads it is posted to the main handler and runs later.
     */
    private void invokeOnMain(Runnable callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            mHandler.post(callback);
        }
    }

    /**
     * Skipping a null callback is what lets exit call quitGroup(null).
     */
    private void invokeErrorOnMain(Callbacks.CommonErrorCallback error, int code, String message) {
        if (error != null) {
            invokeOnMain(() -> error.onError(code, message));
        }
    }

    private void invokeSuccessOnMain(Callbacks.CommonSuccessCallback success) {
        if (success != null) {
            invokeOnMain(success::onSuccess);
        }
    }

    private void invokeReceiveMessageOnMain(String message) {
        // The listener is read at call time, so one registered later receives later messages.
        Callbacks.OnLiveRoomListener listener = getListener();
        if (listener != null) {
            invokeOnMain(() -> listener.onReceiveMessage(message));
        }
    }

    private void invokeGroupDestroyedOnMain(String groupId) {
        Callbacks.OnLiveRoomListener listener = getListener();
        if (listener != null && !TextUtils.isEmpty(groupId)) {
            invokeOnMain(() -> listener.onGroupDestroyed(groupId));
        }
    }

    private void invokeForceOfflineOnMain() {
        Callbacks.OnLiveRoomListener listener = getListener();
        if (listener != null) {
            invokeOnMain(listener::onForceOffline);
        }
    }

    private Callbacks.OnLiveRoomListener getListener() {
        // The push listener takes precedence, so on the publishing side shared events go only to
        // it even if a play listener is set too.
        return mPushListener == null ? mPlayListener : mPushListener;
    }

    private void invokePushError(int code, String errorMessage) {
        // The listener is copied to a local so the posted lambda uses the listener present when
        // the event arrived.
        Callbacks.OnLiveRoomPushListener listener = mPushListener;
        if (listener != null) {
            invokeOnMain(() -> listener.onPushError(code, errorMessage));
        }
    }

    private void invokePushNetBusy() {
        if (mPushListener != null) {
            invokeOnMain(mPushListener::onPushNetBusy);
        }
    }

    private void invokeLiveStartPlay() {
        if (mPlayListener != null) {
            invokeOnMain(mPlayListener::onLiveStartPlay);
        }
    }

    private void invokeLivePlayError(int code, String errorMessage) {
        Callbacks.OnLiveRoomPlayListener listener = mPlayListener;
        if (listener != null) {
            invokeOnMain(() -> listener.onLivePlayError(code, errorMessage));
        }
    }

    private void invokeVideoStartPlay() {
        if (mPlayListener != null) {
            invokeOnMain(mPlayListener::onVideoStartPlay);
        }
    }

    private void invokeVideoLoading() {
        if (mPlayListener != null) {
            invokeOnMain(mPlayListener::onVideoLoading);
        }
    }

    private void invokeVideoLoadingEnd() {
        if (mPlayListener != null) {
            invokeOnMain(mPlayListener::onVideoLoadingEnd);
        }
    }

    private void invokeVideoPlayError(int code, String errorMessage) {
        Callbacks.OnLiveRoomPlayListener listener = mPlayListener;
        if (listener != null) {
            invokeOnMain(() -> listener.onVideoPlayError(code, errorMessage));
        }
    }

    private void invokeVideoPlayEnd() {
        if (mPlayListener != null) {
            invokeOnMain(mPlayListener::onVideoPlayEnd);
        }
    }

    private void invokeVideoTotalDuration(int duration) {
        Callbacks.OnLiveRoomPlayListener listener = mPlayListener;
        if (listener != null) {
            invokeOnMain(() -> listener.onVideoTotalDuration(duration));
        }
    }

    private void invokeVideoProgress(int playableProgress, int progress) {
        Callbacks.OnLiveRoomPlayListener listener = mPlayListener;
        if (listener != null) {
            invokeOnMain(() -> listener.onVideoProgress(playableProgress, progress));
        }
    }

    /**
     * Maps SDK event codes to the log texts shown; codes not listed, such as 2005 and -1313, give
     * "event".
     */
    private static String getTextByEvent(int event) {
        String text;
        switch (event) {
            case 2003:
                text = "渲染首个视频数据包（IDR）";
                break;
            case 2004:
                text = "视频播放开始";
                break;
            case 2009:
                text = "视频分辨率改变";
                break;
            case 2011:
                text = "MP4 视频旋转角度";
                break;
            case 2013:
                text = "视频加载完毕";
                break;
            case 2014:
                text = "加载结束";
                break;
            case 2008:
                text = "解码器启动";
                break;
            case 2006:
                text = "视频播放结束";
                break;
            case 2007:
                text = "视频播放加载中";
                break;
            case 2103:
                text = "网络断连，已启动自动重连恢复";
                break;
            case 2001:
                text = "已经连接服务器";
                break;
            case 2002:
                text = "已经连接服务器，开始拉流";
                break;
            case 3004:
                text = "RTMP 服务器主动断开，请检查推流地址的合法性或防盗链有效期";
                break;
            case 3005:
                text = "RTMP 读/写失败，将会断开连接";
                break;
            case 3001:
                text = "DNS 解析失败，启动重试流程";
                break;
            case 3002:
                text = "服务器连接失败，启动重试流程";
                break;
            case 3003:
                text = "服务器握手失败，启动重试流程";
                break;
            case 1002:
                text = "与服务器握手完毕，一切正常，准备开始上行推流";
                break;
            case 1003:
                text = "已成功启动摄像头";
                break;
            case 1007:
                text = "首帧画面采集完成";
                break;
            case 1005:
                text = "推流动态调整分辨率";
                break;
            case 1006:
                text = "推流动态调整码率";
                break;
            case 1008:
                text = "编码器启动";
                break;
            case 1101:
                text = "上行网速不够用，建议改善当前的网络环境";
                break;
            case 1102:
                text = "网络断连，已启动重连流程";
                break;
            case 1001:
                text = "已经成功连接到云端服务器";
                break;
            case -1306:
                text = "不支持的音频采样率";
                break;
            case -2301:
                text = "网络断连，且连续三次无法重新连接";
                break;
            case -1301:
                text = "打开摄像头失败";
                break;
            case -1302:
                text = "打开麦克风失败";
                break;
            case -1303:
                text = "视频编码失败";
                break;
            case -1304:
                text = "音频编码失败";
                break;
            case -1305:
                text = "不支持的视频分辨率";
                break;
            case -1307:
                text = "推流失败，请退出重新连接";
                break;
            default:
                text = "event";
                break;
        }
        return text;
    }

    /**
     * 视频播放相关的事件
     */
    private class TxVodPlayListenerImpl implements ITXVodPlayListener {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // The text is looked up for every event, but progress event 2005 is not logged because
            // it arrives repeatedly.
            String text = getTextByEvent(event);
            // 2005 为播放进度事件，不打印
            if (event != 2005) {
                LogUtils.log(text + " " + event);
            }

            if (event == 2013) {
                invokeVideoStartPlay();
            } else if (event == 2005) {
                // The duration is taken from the first progress event only, since initTxVodPlayer
                // resets it to -1 before each play.
                if (mVideoTotalDuration == INVALID_DURATION) {
                    mVideoTotalDuration = param.getInt("EVT_PLAY_DURATION");
                    LogUtils.log("视频时长 " + mVideoTotalDuration + "s");
                    invokeVideoTotalDuration(mVideoTotalDuration);
                }

                // The playable duration arrives in milliseconds and is cut to seconds, for example
                // 45600 gives 45; a change in either value sends one update carrying both.
                int buffer = (param.getInt("EVT_PLAYABLE_DURATION_MS") / 1000);
                int progress = param.getInt("EVT_PLAY_PROGRESS");
                if (buffer != mVideoPlayableProgress || progress != mVideoProgress) {
                    mVideoPlayableProgress = buffer;
                    mVideoProgress = progress;
                    invokeVideoProgress(mVideoPlayableProgress, mVideoProgress);
                }
            } else if (event == 2007) {
                invokeVideoLoading();
            } else if (event == 2014) {
                invokeVideoLoadingEnd();
            } else if (event == 2006) {
                invokeVideoPlayEnd();
            } else if (event == -2301) {
                invokeVideoPlayError(event, text);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle param) {
        }
    }

    /**
     * 直播相关的事件
     */
    private class TxLivePlayListenerImpl implements ITXLivePlayListener {
        @Override
        public void onPlayEvent(int event, Bundle param) {
            // Every event is logged, but only 2004 and -2301 reach the play listener.
            String text = getTextByEvent(event);
            LogUtils.log(text + " " + event);

            if (event == 2004) {
                invokeLiveStartPlay();
            } else if (event == -2301) {
                invokeLivePlayError(event, text);
            }
        }

        @Override
        public void onNetStatus(Bundle param) {
        }
    }

    private class TxLivePushListenerImpl implements ITXLivePushListener {
        /**
         * One-shot: it is cleared after its first run and replaced by each startPushStream.
         */
        Callbacks.CommonSuccessCallback successCallback;

        public void setCallback(Callbacks.CommonSuccessCallback success) {
            successCallback = success;
        }

        @Override
        public void onPushEvent(int event, Bundle param) {
            String text = getTextByEvent(event);
            LogUtils.log(text + " " + event);
            if (event == 1002) {
                // The first 1002 after startPusher runs the start chain; the mIsPushing check and
                // the nulling below make any later 1002 a no-op.
                if (successCallback != null && !mIsPushing) {
                    LogUtils.log("[LivePusher] push success");
                    successCallback.onSuccess();
                    successCallback = null;
                }
            } else if (event == -1301 ||
                    event == -1302 ||
                    event == -1307 ||
                    event == -1313) {
                invokePushError(event, text);
            } else if (event == 1101) {
                invokePushNetBusy();
            }
        }

        @Override
        public void onNetStatus(Bundle param) {
        }
    }
}
