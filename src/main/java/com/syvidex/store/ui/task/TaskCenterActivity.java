/*
 * Shows a task center screen: a header with the starfish balance, VIP text, a daily sign-in row
 * and invite figures, above a RecyclerView list of tasks. Data comes from the index request in
 * getData, which runs on every resume and again after each successful sign-in or reward claim.
 * getData stores the result in dataBean, chageHeadView renders it, and the click handlers read it.
 * Every dialog reports back through this activity's left and right click callbacks, which tell the
 * dialogs apart by their integer ids. Task 15 starts a chain: anchor check, a live status request,
 * an optional resume prompt, one prompt per pending notice, and finally the pre-stream screen.
 */
package com.syvidex.store.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.task.TaskCenterAdapter;
import com.syvidex.store.bean.hb.NoticeLiveInfo;
import com.syvidex.store.bean.hb.ResumeLiveInfo;
import com.syvidex.store.bean.streamer.CheckStreamStatus;
import com.syvidex.store.bean.task.TaskCenterBean;
import com.syvidex.store.bean.task.TaskItem;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.SignInSucessDialog;
import com.syvidex.store.dialog.SignInVipDialog;
import com.syvidex.store.dialog.TaskVipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallSortListActivity;
import com.syvidex.store.ui.my.PersonalInfoActivity;
import com.syvidex.store.ui.streamer.StreamActivity;
import com.syvidex.store.ui.streamer.StreamBeforeActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TypefaceTextView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * Acts as the listener for both buttons of every dialog it opens, so each dialog is built with a
 * distinct id that the two callbacks switch on.
 */
public class TaskCenterActivity extends BaseActivity implements BaseDialog.OnDialogRightClickListener, BaseDialog.OnDialogLeftClickListener {

    /**
     * Dialog ids checked in onDialogRightClick and onDialogLeftClick; they must stay distinct from
     * each other and from ID_RESUME_LIVE and ID_NOTICE_LIVE.
     */
    private final int DIALOG_VIP = 100;
    private final int DIALOG_SIGNIN_SUCESS = 101;
    private final int DIALOG_NOTICE = 102;
    private final int DIALOG_SIGNIN_OPEN_VIP = 103;
    private final int DIALOG_SIGNIN_TASK_FINISH = 104;

    /**
     * Title bar that starts transparent and fades in as the list scrolls.
     */
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Holds the task rows; the sign-in and invite header is added to it as a header view.
     */
    TaskCenterAdapter mAdapter;

    /**
     * Header views, looked up by hand in addHeadView because they belong to the inflated adapter
     * header, not to the activity layout that ButterKnife binds.
     */
    TextDrawable tvStarDetailJump;
    TypefaceTextView tvStarNumber;
    TextView tvStarMoney;
    TextView tvVipInfo;
    TextView tvSignin;
    TextView tvSigninTip;
    TextDrawable btnOpenNotice;
    LinearLayout llSignin;
    TextDrawable tvSigninBtn;
    FrameLayout flSigninBtn;
    RelativeLayout rlSignin;
    TextDrawable tvInviteTitle;
    TextView tvInviteTip;
    TextView btnInvite;
    TypefaceTextView tvInviteNumberToday;
    TypefaceTextView tvInviteNumberTotal;
    TypefaceTextView tvIncome;
    RelativeLayout rlInvite;

    /**
     * Last index response; null until the first request succeeds, which is why the header click
     * handlers check it first.
     */
    private TaskCenterBean dataBean;
    /**
     * Ids for the live resume and live notice dialogs, handled in the same callbacks as the other
     * dialog ids.
     */
    private static final int ID_RESUME_LIVE = 1638;
    private static final int ID_NOTICE_LIVE = 1639;
    /**
     * Pending live notices from the last status check, and the index of the next one to prompt
     * for; checkNoticeLiveInfo advances the index.
     */
    List<NoticeLiveInfo> mNoticeList;
    int mNoticePosition;

    /**
     * Plain launch from an existing activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity.
     */
    public static void startNew(Context context) {
        Intent intent = new Intent(context, TaskCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public TaskCenterActivity() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Light status bar icons over the header, with a white navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white).init();
        // The title bar is drawn under the status bar, so it is padded by the status bar height
        // and made 42dp taller than that.
        int statusSize = ScreenUtils.getStatusBarSize(this);
        flTitle.setPadding(0, statusSize, 0, 0);
        flTitle.getLayoutParams().height = statusSize + ScreenUtils.dp2px(this, 42);
        // mutate() gives this view its own copy of the background, so changing the alpha does not
        // affect other views that share the drawable.
        flTitle.getBackground().mutate().setAlpha(0);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskCenterAdapter();
        rlv.setAdapter(mAdapter);
        rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title fades in over the first 123 px of scroll at alpha = offset * 2: offset
                // 60 gives alpha 120 and offset 122 gives 244. From 123 on, it is fully opaque
                // with dark text and the dark back icon.
                if (recyclerView.computeVerticalScrollOffset() < 123) {
                    flTitle.getBackground().mutate().setAlpha(recyclerView.computeVerticalScrollOffset() * 2);
                    tvTitle.setTextColor(0xFFFFFFFF);
                    tvRightTitle.setTextColor(0xFFFFFFFF);
                    ivTitleLeft.setImageResource(R.drawable.title_back_whtie);
                } else {
                    flTitle.getBackground().mutate().setAlpha(255);
                    tvTitle.setTextColor(0xFF404040);
                    tvRightTitle.setTextColor(0xFF404040);
                    ivTitleLeft.setImageResource(R.drawable.title_back);
                }
            }
        });
        addHeadView();
        // Each task row's button acts by status: 1 claims the reward, and 2 opens the screen where
        // the task is done. Any other status does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn) {
                TaskItem bean = mAdapter.getData().get(position);
                // VIP users claim directly. Other users see the base plus VIP reward and can
                // either claim the base reward with the left button or go upgrade with the right
                // one; the task id travels as customData[0].
                if (bean.getStatus() == 1) {
                    if (dataBean.getIsVip() == 1) {
                        postTaskFinish(bean.getId());
                    } else {
                        new SignInVipDialog.Builder().setId(DIALOG_SIGNIN_TASK_FINISH).setTitle("您还不是VIP特权用户 VIP特权用户可额外获得+" + bean.getStarfishVip() + "海星")
                                .setMessage(bean.getStarfish() + " + " + bean.getStarfishVip())
                                .setCustomData(mAdapter.getData().get(position).getId())
                                .setOnLeftClickListener(null, this)
                                .setOnRightClickListener(null, this).build().showDialog(getSupportFragmentManager());
                    }
                } else if (bean.getStatus() == 2) {
                    // The task id must parse as an int. Ids with no case here do nothing.
                    switch (Integer.parseInt(bean.getId())) {
                        case 3:
                        case 9:
                            MainActivity.startSingle(TaskCenterActivity.this, 0);
                            break;
                        case 4:
                        case 11:
                            MainActivity.startSingle(TaskCenterActivity.this, 0);
                            break;
                        case 5:
                            // The women's zone needs a login; without one the login screen is
                            // started for a result instead.
                            if (SharedPreferencesUtils.isLogin()) {
                                WomanZoneActivity.start(TaskCenterActivity.this);
                            } else LoginActivity.startForResult(TaskCenterActivity.this);
                            break;
                        case 7:
                            PersonalInfoActivity.start(TaskCenterActivity.this);
                            break;
                        case 8:
                            MallSortListActivity.start(TaskCenterActivity.this, null);
                            break;
                        case 10:
                            MainActivity.startSingle(TaskCenterActivity.this, 0);
                            break;
                        // Only starts the live status request when checkAnchor passes. The cursor
                        // is reset before the notice list is replaced, so prompting starts again
                        // at the first notice on every tap.
                        case 15://直播接口校验
                            if (checkAnchor()) {
                                HttpManager.builder().loader(this).url("/live.api.php").dataUserKeyParam("act", "check_live_status").dataUserKeyParam("member_id", SharedPreferencesUtils.getUid()).onSuccess(new SuccessBeanCallback<CheckStreamStatus>() {
                                    @Override
                                    public void onSuccess(CheckStreamStatus data, String msg) {
                                        mNoticePosition = 0;
                                        mNoticeList = data.getNoticeLiveInfoList();
                                        checkResumeLiveInfo(data.getResumeLiveInfo());
                                    }
                                }).post();
                            }
                            break;
                        case 6:
                        case 17:
                            HotGoodsActivity.start(this);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns true only when dataBean and its member exist, auth is not "0" and anchor is not "0".
     * A user with auth "0" is sent to the step that matches their auth status: "0" opens
     * empowerment, "1" shows the pending result, "3" shows the failed result, and anything else
     * toasts that real-name verification comes first. A non-anchor gets a toast. A missing
     * dataBean or member returns false with no message.
     */
    private boolean checkAnchor() {
        if (dataBean != null && dataBean.getMember() != null) {
            if ("0".equals(dataBean.getMember().getAuth())) {
                String status = dataBean.getMember().getAuthStatus();
                if ("0".equals(status)) {
                    EmpowerActivity.start(TaskCenterActivity.this);
                } else if ("1".equals(status)) {
                    CertificationResultActivity.start(TaskCenterActivity.this, CertificationResultActivity.STATUS_EXAMINE);
                } else if ("3".equals(status)) {
                    CertificationResultActivity.start(TaskCenterActivity.this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
                } else {
                    ToastUtils.showShortToast("请先进行实名认证");
                }
                return false;
            } else if ("0".equals(dataBean.getMember().getAnchor())) {
                ToastUtils.showShortToast("无主播权限");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * A resume record with a live id takes priority, and the notices are only checked when there
     * is none. customData is passed as [liveId, high flag, cover], the order onDialogRightClick
     * reads it in. Tapping cancel on this dialog reaches onDialogLeftClick, which has no branch
     * for this id, so no notices follow.
     */
    final void checkResumeLiveInfo(ResumeLiveInfo resumeLiveInfo) {
        if (resumeLiveInfo != null && !TextUtils.isEmpty(resumeLiveInfo.getLiveId())) {
            new NormalSelectDialog.Builder()
                    .setId(ID_RESUME_LIVE)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("直播恢复")
                    .setMessage("系统检测到有一个非用户原因造成的直播中断，是否继续？")
                    .setOnLeftClickListener("取消", this)
                    .setOnRightClickListener("继续直播", this)
                    .setCustomData(resumeLiveInfo.getLiveId(), resumeLiveInfo.getHigh(), resumeLiveInfo.getLiveCover())
                    .build().showDialog(getSupportFragmentManager());
        } else {
            checkNoticeLiveInfo();
        }
    }

    /**
     * Shows one notice per call and moves the cursor past it before showing. Declining with the
     * left button calls this again for the next notice. For example, with two notices: call 1
     * shows index 0 and sets the cursor to 1, call 2 shows index 1 and sets it to 2, and call 3
     * finds 2 > 2 false and opens the pre-stream screen.
     */
    private void checkNoticeLiveInfo() {
        if (mNoticeList.size() > mNoticePosition) {
            NoticeLiveInfo noticeLiveInfo = mNoticeList.get(mNoticePosition);
            mNoticePosition++;
            new NormalSelectDialog.Builder()
                    .setId(ID_NOTICE_LIVE)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("直播预告")
                    .setMessage("您有一个" + noticeLiveInfo.getTime() + "的直播预告已经开始\n是否需要开启直播？")
                    .setOnLeftClickListener("暂不开启", this)
                    .setOnRightClickListener("现在直播", this)
                    .setCustomData(noticeLiveInfo.getLiveId())
                    .build()
                    .showDialog(getSupportFragmentManager());
        } else {
            StreamBeforeActivity.start(this);
        }
    }

    /**
     * Parses the "data" object of the response into dataBean and redraws the whole header and task
     * list from it.
     */
    private void getData() {
        HttpManager.builder().loader(this).url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "index")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(data -> {
                    dataBean = HttpManager.getGson().fromJson(data.getString("data"), TaskCenterBean.class);
                    chageHeadView(dataBean);
                })
                .post();
    }

    /**
     * Marks the sign-in button as done as soon as the request succeeds, then refreshes with
     * getData so the streak row and balance match the server.
     */
    private void postSignIn() {
        HttpManager.builder().loader(this).url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "sign_save")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(data -> {
                    tvSigninBtn.setText("今日已签到");
                    tvSigninBtn.setDrawableStart(null);
                    flSigninBtn.setAlpha(0.7f);
                    // The success dialog shows "price + price_vip" for VIP users and only the
                    // price otherwise; the VIP flag is passed as its custom data.
                    int isvip = data.getJSONObject("data").getInt("is_vip");
                    String price = data.getJSONObject("data").getString("price");
                    String price_vip = data.getJSONObject("data").getString("price_vip");
                    if (isvip == 1) {
                        new SignInSucessDialog.Builder().setId(DIALOG_SIGNIN_SUCESS).setMessage(price + " + " + price_vip)
                                .setCustomData(String.valueOf(isvip)).build().showDialog(getSupportFragmentManager());
                    } else {
                        new SignInSucessDialog.Builder().setId(DIALOG_SIGNIN_SUCESS).setMessage(price)
                                .setCustomData(String.valueOf(isvip)).build().showDialog(getSupportFragmentManager());
                    }
                    getData();
                })
                .onFailure((errorStatu, msg) -> ToastUtils.showShortImageToast(R.drawable.toast_task_fail, "签到失败"))
                .post();
    }

    /**
     * Toggles the sign-in reminder on the server and stores the value it returns, so the icon and
     * toast follow the server state, not a local flip. Relies on dataBean being set, which the
     * button handler checks.
     */
    private void postChangeRemind() {
        HttpManager.builder().loader(this).url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "sign_remind")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(data -> {
                    dataBean.setRemind(data.getJSONObject("data").getInt("remind"));
                    changeRemindStatus();
                    if (dataBean.getRemind() == 1)
                        ToastUtils.showShortImageToast(R.drawable.toast_task_success, "已开通签到提醒");
                    else
                        ToastUtils.showShortImageToast(R.drawable.toast_task_fail, "已取消签到提醒");
                })
                .post();
    }

    /**
     * Claims the reward for one task id. It shows the same success dialog as sign-in and then
     * reloads the task list so the claimed row updates.
     */
    private void postTaskFinish(String id) {
        HttpManager.builder().loader(this).url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "get_starfish")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("task_id", id)
                .onSuccess(data -> {
                    int isvip = data.getJSONObject("data").getInt("is_vip");
                    String price = data.getJSONObject("data").getString("price");
                    String price_vip = data.getJSONObject("data").getString("price_vip");
                    if (isvip == 1) {
                        new SignInSucessDialog.Builder().setId(DIALOG_SIGNIN_SUCESS).setMessage(price + " + " + price_vip)
                                .setCustomData(String.valueOf(isvip)).build().showDialog(getSupportFragmentManager());
                    } else {
                        new SignInSucessDialog.Builder().setId(DIALOG_SIGNIN_SUCESS).setMessage(price)
                                .setCustomData(String.valueOf(isvip)).build().showDialog(getSupportFragmentManager());
                    }
                    getData();
                })
                .onFailure((errorStatu, msg) -> ToastUtils.showShortImageToast(R.drawable.toast_task_fail, "领取失败"))
                .post();
    }

    /**
     * The header is inflated against the list without being attached, then handed to the adapter.
     * Every field it finds must be assigned before getData's response arrives, because
     * chageHeadView writes to them without null checks.
     */
    private void addHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_task_center, rlv, false);
        mAdapter.addHeaderView(view);
        View lineSignin = view.findViewById(R.id.line_signin);
        // The line gets equal side margins of (screen width − 40dp) / 14, with integer division.
        // At 1080 px and density 3: (1080 − 120) / 14 = 68 px.
        int margin = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(this, 40)) / 14;
        ((FrameLayout.LayoutParams) lineSignin.getLayoutParams()).leftMargin = margin;
        ((FrameLayout.LayoutParams) lineSignin.getLayoutParams()).rightMargin = margin;
        tvStarDetailJump = view.findViewById(R.id.tv_star_detail_jump);
        tvStarNumber = view.findViewById(R.id.tv_star_number);
        tvStarMoney = view.findViewById(R.id.tv_star_money);
        tvVipInfo = view.findViewById(R.id.tv_vip_info);
        tvSignin = view.findViewById(R.id.tv_signin);
        tvSigninTip = view.findViewById(R.id.tv_signin_tip);
        btnOpenNotice = view.findViewById(R.id.btn_open_notice);
        llSignin = view.findViewById(R.id.ll_signin);
        tvSigninBtn = view.findViewById(R.id.tv_signin_btn);
        flSigninBtn = view.findViewById(R.id.fl_signin_btn);
        rlSignin = view.findViewById(R.id.rl_signin);
        tvInviteTitle = view.findViewById(R.id.tv_invite_title);
        tvInviteTip = view.findViewById(R.id.tv_invite_tip);
        btnInvite = view.findViewById(R.id.btn_invite);
        tvInviteNumberToday = view.findViewById(R.id.tv_invite_number_today);
        tvInviteNumberTotal = view.findViewById(R.id.tv_invite_number_total);
        tvIncome = view.findViewById(R.id.tv_income);
        rlInvite = view.findViewById(R.id.rl_invite);
        view.findViewById(R.id.btn_cash_out).setOnClickListener(v -> TaskCashoutActivity.start(this));
        tvStarDetailJump.setOnClickListener(v -> TaskRecordActivity.start(this));
        tvStarNumber.setOnClickListener(v -> TaskRecordActivity.start(this));
        // When system notifications are off, the user is first offered the settings screen instead
        // of toggling the reminder. The cancel button of that dialog has no listener.
        btnOpenNotice.setOnClickListener(v -> {
            if (dataBean == null) return;
            NotificationManagerCompat notification = NotificationManagerCompat.from(this);
            if (notification.areNotificationsEnabled()) postChangeRemind();
            else new NormalSelectDialog.Builder().setId(DIALOG_NOTICE).setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("开启系统通知").setMessage("连续签到可获得额外奖励，开启通知不错过漏签提醒。")
                    .setOnLeftClickListener("取消", null).setOnRightClickListener("去开启", this).build()
                    .showDialog(getSupportFragmentManager());
        });
        // Does nothing once today is signed. Non-VIP users get a dialog whose left button still
        // signs them in (DIALOG_SIGNIN_OPEN_VIP in onDialogLeftClick) and whose right button leads
        // to the VIP zone.
        flSigninBtn.setOnClickListener(v -> {
            if (dataBean != null && dataBean.getSignToday() != 1) {
                if (dataBean.getIsVip() == 1)
                    postSignIn();
                else
                    new SignInVipDialog.Builder().setId(DIALOG_SIGNIN_OPEN_VIP)
                            .setTitle("您还不是VIP特权用户 VIP特权用户可额外获得+" + dataBean.getSignStarfishVip() + "海星")
                            .setMessage(dataBean.getSignStarfish() + " + " + dataBean.getSignStarfishVip())
                            .setOnLeftClickListener(null, this)
                            .setOnRightClickListener(null, this).build().showDialog(getSupportFragmentManager());
            }
        });
        btnInvite.setOnClickListener(v -> InviteFriendsActivity.start(this));
        // Only non-VIP users react to a tap, going to the women's zone or to login.
        tvVipInfo.setOnClickListener(v -> {
            if (dataBean != null)
                if (dataBean.getIsVip() != 1)
                    if (SharedPreferencesUtils.isLogin()) {
                        WomanZoneActivity.start(TaskCenterActivity.this);
                    } else LoginActivity.startForResult(TaskCenterActivity.this);
        });
    }

    /**
     * Rebuilds the header from scratch on every refresh, so it can run repeatedly; the sign-in row
     * is cleared before its items are added again.
     */
    private void chageHeadView(TaskCenterBean dataBean) {
        tvStarNumber.setText(dataBean.getStarfish());
        tvStarMoney.setText(dataBean.getPrice());
        if (dataBean.getIsVip() == 1) {
            tvVipInfo.setText(dataBean.getVipText());
        } else {
            // The appended suffix "升级VIP?" is 6 characters, so bold and underline cover the last
            // 6. For a 4-character VIP text, the total length is 4 + 2 + 6 = 12 and the span runs
            // from 6 to 12.
            String text = dataBean.getVipText() + "  升级VIP?";
            SpannableStringBuilder sp = new SpannableStringBuilder(text);
            sp.setSpan(new StyleSpan(Typeface.BOLD), text.length() - 6, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new UnderlineSpan(), text.length() - 6, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvVipInfo.setText(sp);
            // The upgrade dialog shows only on the first visit by a non-VIP user; the preference
            // flag is cleared before it is shown so later refreshes skip it.
            if (SharedPreferencesUtils.isJumpIntoTaskFirst()) {
                SharedPreferencesUtils.setJumpIntoTaskFirst(false);
                new TaskVipDialog.Builder().setId(DIALOG_VIP).setOnRightClickListener(null, this).build().showDialog(getSupportFragmentManager());
            }
        }
        changeRemindStatus();
        if (dataBean.getSignToday() == 1) {
            tvSignin.setText("今日已签到");
            tvSigninBtn.setText("今日已签到");
            tvSigninBtn.setDrawableStart(null);
            flSigninBtn.setAlpha(0.7f);
        } else tvSignin.setText("今日还未签到哦～");
        llSignin.removeAllViews();
        // One weighted item per sign entry, so the items share the row width equally. Statuses 2
        // and 3 render the same (reward hidden, gray icon, bold highlight text), status 1 shows
        // the reward with the active icon, and any other value shows it in plain gray text.
        for (TaskCenterBean.SignBean signBean : dataBean.getSign()) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_experience, llSignin, false);
            llSignin.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1f;
            TextView tvExperience = view.findViewById(R.id.tv_experience);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv = view.findViewById(R.id.tv);
            tvExperience.setText(String.format("+%s", signBean.getPrice()));
            tv.setText(signBean.getText());
            if (signBean.getStatus() == 1) {
                tvExperience.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.icon_signin);
                tv.setTextColor(0xFFFF3C61);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (signBean.getStatus() == 2) {
                tvExperience.setVisibility(View.INVISIBLE);
                iv.setImageResource(R.drawable.icon_signin_gray);
                tv.setTextColor(0xFFFF3C61);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (signBean.getStatus() == 3) {
                tvExperience.setVisibility(View.INVISIBLE);
                iv.setImageResource(R.drawable.icon_signin_gray);
                tv.setTextColor(0xFFFF3C61);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvExperience.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.icon_signin);
                tv.setTextColor(0xFF999999);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The entry numbered 7 swaps its icon: the red packet for status 1 or 4, otherwise the
            // gray icon.
            if (signBean.getNum() == 7) {
                if (signBean.getStatus() == 1 || signBean.getStatus() == 4) iv.setImageResource(R.drawable.icon_signin_redpackage);
                else iv.setImageResource(R.drawable.icon_signin_gray);
            }
        }
        tvInviteNumberToday.setText(dataBean.getInvite().getTCount());
        tvInviteNumberTotal.setText(dataBean.getInvite().getCount());
        tvIncome.setText(dataBean.getInvite().getPrice());
        // Replaces all task rows with the server list; the header stays.
        mAdapter.setNewData(dataBean.getTaskList());
    }

    /**
     * Picks the end icon of the reminder button from dataBean's remind flag, so dataBean must be
     * set.
     */
    private void changeRemindStatus() {
        if (dataBean.getRemind() == 1)
            btnOpenNotice.setDrawableEnd(R.drawable.signin_opened);
        else btnOpenNotice.setDrawableEnd(R.drawable.signin_closed);
    }

    /**
     * Bound by ButterKnife to the back arrow and the right-hand title. The rule page needs loaded
     * data, because its content comes from dataBean.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right_title:
                if (dataBean == null) break;
                String rule = dataBean.getSignRule();
                NormalWebActivity.start(this, "攻略说明", rule);
                break;
        }
    }

    @Override
    public void onDialogRightClick(int id, String[] customData) {
        if (id == DIALOG_VIP) {
            if (SharedPreferencesUtils.isLogin()) {
                WomanZoneActivity.start(TaskCenterActivity.this);
            } else LoginActivity.startForResult(TaskCenterActivity.this);
        } else if (id == DIALOG_NOTICE) {
            Intent intent = new Intent();
            // Opens the app's notification settings. API 26+ names the package with
            // EXTRA_APP_PACKAGE, API 21–25 passes "app_package" and "app_uid" extras, and older
            // versions fall back to the app details page.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == DIALOG_SIGNIN_OPEN_VIP) {
            if (SharedPreferencesUtils.isLogin()) {
                WomanZoneActivity.start(TaskCenterActivity.this);
            } else LoginActivity.startForResult(TaskCenterActivity.this);
        } else if (id == DIALOG_SIGNIN_TASK_FINISH) {
            if (SharedPreferencesUtils.isLogin()) {
                WomanZoneActivity.start(TaskCenterActivity.this);
            } else LoginActivity.startForResult(TaskCenterActivity.this);
        } else if (id == ID_RESUME_LIVE) {
            // The stream starts only after the live permissions are granted. customData[1] == "1"
            // picks the high resume variant, which also needs the cover at index 2.
            requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, () -> {
                if ("1".equals(customData[1])) {
                    StreamActivity.startHighResume(this, customData[0], customData[2]);
                } else {
                    StreamActivity.startResume(this, customData[0]);
                }
            });
        } else if (id == ID_NOTICE_LIVE) {
            requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, () -> {
                StreamActivity.startHerald(this, customData[0]);
            });
        }
    }

    @Override
    public void onDialogLeftClick(int id, String[] customData) {
        if (id == DIALOG_SIGNIN_OPEN_VIP) {
            postSignIn();
        } else if (id == DIALOG_SIGNIN_TASK_FINISH) {
            postTaskFinish(customData[0]);
        } else if (id == ID_NOTICE_LIVE) {
            checkNoticeLiveInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

}
