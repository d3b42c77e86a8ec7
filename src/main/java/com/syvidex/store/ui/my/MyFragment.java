/*
 * Drives the "my" tab: it loads the member's index data from the server, renders the profile, VIP,
 * counters, order badges and recommended goods, and routes every tap to the matching screen. While
 * the tab is visible and the user is logged in, a polling loop runs. countdownStart fires one
 * userInfoRequest, and each request's after-callback posts mRequestRunnable on mHandler 30 seconds
 * later. countdownEnd cancels the requests tagged with this fragment and removes the pending
 * runnable. The last response is cached through SharedPreferencesUtils and shown before the first
 * request after creation or logout. The live entry runs a chain: checkAnchor, then a server status
 * call, then a resume dialog or a sequence of notice dialogs, then stream preparation. Several
 * dialogs share one listener object, and the callbacks tell them apart by the integer ids declared
 * below.
 */
package com.syvidex.store.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.RecommendAdapter;
import com.syvidex.store.bean.hb.NoticeLiveInfo;
import com.syvidex.store.bean.hb.ResumeLiveInfo;
import com.syvidex.store.bean.my.MemberInfo;
import com.syvidex.store.bean.my.MyIndex;
import com.syvidex.store.bean.my.apply.ApplyShop;
import com.syvidex.store.bean.streamer.CheckStreamStatus;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.InviteDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.network.callback.SuccessBeanResultCallback;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.my.apply.ApplyShopActivity2;
import com.syvidex.store.ui.my.order.OrderActivity;
import com.syvidex.store.ui.my.order.OrderReturnActivity;
import com.syvidex.store.ui.streamer.StreamActivity;
import com.syvidex.store.ui.streamer.StreamBeforeActivity;
import com.syvidex.store.ui.task.TaskCenterActivity;
import com.syvidex.store.ui.web.EarningsWebActivity;
import com.syvidex.store.ui.web.NoviceGuideActivity;
import com.syvidex.store.ui.web.VipWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.AlipayParser;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ImageViewExtKt;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.LoginEvent;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.MyBadgeView;
import com.syvidex.store.view.behavior.MyLightMenuLayout;
import com.syvidex.store.view.behavior.MyScrollAppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我的 页面
 */

public class MyFragment extends BaseFragment implements BaseDialog2.OnDialogRightClickListener,
        CenterSelectDialog.OnDoneClickListener, BaseDialog.OnDialogLeftClickListener,
        BaseDialog.OnDialogRightClickListener, InviteDialog.OnBindSuccessListener {

    /**
     * Public so other classes can refer to this fragment by a fixed name.
     */
    public static final String TAG = "MyFragment";

    /**
     * Passed to SettingActivity and matched in onActivityResult, where a logout flag in the result
     * resets this page.
     */
    private static final int REQUEST_CODE_SETTING = 0x5555;
    /**
     * Dialog ids. This fragment is the listener for several dialogs, and the shared callbacks
     * dispatch only on these values, so they must stay distinct from each other and from the
     * literal 999 used by the hotline dialog.
     */
    private static final int ID_RESUME_LIVE = 0x0666;
    private static final int ID_NOTICE_LIVE = 0x0667;
    private static final int ID_OPEN_WECHAT = 0x12f;
    private static final int ID_OPEN_ALIPAY = 0x130;
    private static final int ID_REAL_NAME = 0x131;
    private static final int ID_BIND_DIALOG = 0x132;

    /**
     * Modes for userInfoRequest. Only STATE_REFRESH is compared there, so any other value takes
     * the polling branch.
     */
    private static final int STATE_NONE = 0x8888;
    private static final int STATE_REFRESH = 0x9999;

    /**
     * Delay in milliseconds between the end of one index request and the start of the next (30 *
     * 1000 = 30000).
     */
    private static final int REQUEST_INTERVAL = 30 * 1000; // 30秒

    @BindView(R.id.app_bar)
    MyScrollAppBarLayout mAppBar; // AppBarLayout

    @BindView(R.id.rl_light_menu)
    MyLightMenuLayout mLightMenu; // 亮菜布局

    @BindView(R.id.refresh_header)
    ClassicsHeader mRefreshHeader; // SmartRefreshLayout 头
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout; // SmartRefreshLayout

    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum; // 消息未读数
    @BindView(R.id.tv_light_message_num)
    TextView mTvLightMessageNum; // 头部消息未读数

    @BindView(R.id.iv_header)
    ImageView mIvHeader; // 头像
    @BindView(R.id.iv_bind)
    ImageView mIvBind; // 绑定图标
    @BindView(R.id.iv_task_left)
    ImageView mIvTaskLeft; // 赚钱
    @BindView(R.id.tv_name)
    TextView mTvName; // 昵称
    @BindView(R.id.tv_tag)
    TextView mTvTag; // 个人标识

    @BindView(R.id.tv_bind)
    TextView mTvBind; // 绑定

    @BindView(R.id.tv_vip_state)
    TextView mTvVipState; // VIP 身份标识
    @BindView(R.id.tv_balance)
    TextView mTvBalance; // VIP 余额
    @BindView(R.id.tv_public_num)
    TextView mTvPublicNum; // VIP 公开量

    @BindView(R.id.tv_haixing)
    TextView mTvHaixing; // 海星
    /**
     * Shown with the starfish count and income only when the data's showHaixing() is true, and
     * hidden with GONE otherwise.
     */
    @BindView(R.id.ll_haixing)
    LinearLayout mLlHaixing; // 海星可见则有

    @BindView(R.id.tv_income)
    TextView mTvIncome; // 收益

    @BindView(R.id.tv_fans)
    TextView mTvFans; // 粉丝
    @BindView(R.id.tv_follow)
    TextView mTvFollow; // 关注
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon; // 优惠券
    @BindView(R.id.tv_footprint)
    TextView mTvFootprint; // 足迹

    /**
     * Each order badge receives a count from the index data and is reset to 0 in logoutInitView.
     */
    @BindView(R.id.badge_order_unpaid)
    MyBadgeView mTvNoPaymentNum; // 待付款
    @BindView(R.id.badge_order_undelivered)
    MyBadgeView mTvDeliverNum; // 待发货
    @BindView(R.id.badge_order_shipped)
    MyBadgeView mTvReceiveNum; // 待收货
    @BindView(R.id.badge_order_appraise)
    MyBadgeView mTvAppraiseNum; // 待评价
    @BindView(R.id.badge_order_service)
    MyBadgeView mTvServiceNum; // 售后中

    @BindView(R.id.rv_goods)
    RecyclerView mRecyclerView; // 商品推荐
    @BindView(R.id.tv_hot_line)
    TextView mTvHotLine; //服务热线

    private RecommendAdapter mAdapter;

    @BindView(R.id.tv_woman_desc)
    TextView mTvWomanDesc; // 女性专区说明

    /**
     * mLlVip1 and mLlVip2 swap visibility in setData: when womanOpen is "1", vip2 is visible and
     * vip1 invisible, and the reverse otherwise.
     */
    @BindView(R.id.ll_vip1)
    LinearLayout mLlVip1;

    @BindView(R.id.ll_vip2)
    LinearLayout mLlVip2;

    /**
     * Written by the AppBar offset listener. It is 0 when the bar is fully expanded and negative
     * while it is pushed up, and canRefresh reads it to allow pull-to-refresh.
     */
    private int mAppBarOffset = 0; // 记录AppBar的偏移位置
    /**
     * Last rendered index data. It is null until setData first accepts data and again after
     * logout, and the click handlers read it only after check() has confirmed it is non-null.
     */
    private MyIndex mLastData;

    /**
     * Filled by the check_live_status response; mNoticePosition is the index of the next notice
     * dialog to show from mNoticeList.
     */
    private ResumeLiveInfo mResumeLiveInfo;
    private List<NoticeLiveInfo> mNoticeList;
    private int mNoticePosition;

    @BindView(R.id.tv_phone)
     TextView tv_phone;

    /**
     * Whether the light menu currently shows its title. It is reapplied to the status bar font
     * whenever the tab becomes visible again.
     */
    private boolean mTitleChange = false;

    @Override
    public void initImmersionBar() {
        // Sets only the navigation bar to white; the status bar font is handled separately by
        // setStatusBarFont.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 页面显示时根据 mTitleChange 标记改变状态栏颜色
            setStatusBarFont(mTitleChange);
            if (SharedPreferencesUtils.isLogin()) {
                countdownStart();
            } else {
                // A logged-out user is sent to login for a result. If that result is not
                // RESULT_OK, onActivityResult switches back to tab 0.
                LoginActivity.startForResult(mBaseActivity, this);
            }
            // Recorded so that onResume and onPause do not start polling for a tab that is hidden
            // behind another one.
            mThisPageIsShowing = true;
        } else {
            mThisPageIsShowing = false;
            countdownEnd();
        }
    }

    /**
     * Starts true because the fragment is visible when first created, so the first onResume starts
     * polling.
     */
    private boolean mThisPageIsShowing = true;

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the activity restarts polling only for the visible tab and a logged-in user;
        // countdownStart ignores the call if polling is already on.
        if (mThisPageIsShowing && SharedPreferencesUtils.isLogin()) {
            countdownStart();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A hidden tab has already stopped polling in onHiddenChanged, so only the visible one
        // needs to stop here.
        if (mThisPageIsShowing) {
            countdownEnd();
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // 初始默认为黑色
        setStatusBarFont(false);

        // Stores the offset on every scroll of the app bar so the refresh boundary check below has
        // the current value.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> mAppBarOffset = verticalOffset);
        // The light menu reports when its title appears, and the status bar font follows it.
        mLightMenu.setOnTitleChangeListener(showTitle -> {
            mTitleChange = showTitle;
            setStatusBarFont(mTitleChange);
        });

        // A finish duration of 0 makes the header close as soon as finishRefresh is called from
        // the request's after-callback.
        mRefreshHeader.setFinishDuration(0);
        // 关闭弹性滑动
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh runs a one-off request in refresh mode, which finishes the header
        // instead of rescheduling the poll.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> userInfoRequest(STATE_REFRESH));
        // Without this decider a pull could start a refresh while the app bar is partly collapsed.
        // With it, a pull refreshes only when the offset is 0.
        mSmartRefreshLayout.setScrollBoundaryDecider(new SimpleBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // AppBar 未向上偏移时才允许刷新
                return mAppBarOffset >= 0;
            }
        });
        // Two-column grid. The adapter also gets a header view and a footer view, so it holds more
        // rows than recommended goods.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 2));
        mAdapter = new RecommendAdapter();
        mAdapter.setHeaderView(LayoutInflater.from(mBaseActivity).inflate(R.layout.item_my_recommend_header, mRecyclerView, false));
        mAdapter.setFooterView(LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_common_footer, mRecyclerView, false));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a second tap in quick succession so the goods page is not opened twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            int goodsId = mAdapter.getData().get(position).getIntGoodsId();
            MallGoodsActivity.start(mBaseActivity, goodsId);
        });
        mRecyclerView.setAdapter(mAdapter);

        // Called once per view setup, before any request is made.
        MyApp.initRegistrationID();

        // 赚钱gif
        ImageViewExtKt.loadGif(mIvTaskLeft, R.drawable.my_task_left_img, true);
    }
    /**
     * True while the polling loop is active. It stops countdownStart from starting a second loop,
     * and it gates both rendering and rescheduling in userInfoRequest.
     */
    private boolean mIsCountdown = false;

    /**
     * 开启倒计时
     */
    private void countdownStart() {
        // Fires the first index request at once and refreshes the unread count once; later polls
        // come only from the rescheduling in userInfoRequest, and the unread count is not
        // repeated.
        if (!mIsCountdown) {
            mIsCountdown = true;
            userInfoRequest(STATE_NONE);
            refreshMessageNum();
        }
    }


    /**
     * 关闭倒计时
     */
    private void countdownEnd() {
        // Cancels the requests tagged with this fragment (the unread count and the index request)
        // and removes a pending poll. The flag is cleared so a request that still completes does
        // not schedule another one.
        HttpManager.cancel(this);
        mHandler.removeCallbacks(mRequestRunnable);
        mIsCountdown = false;
    }

    private void refreshMessageNum() {
        // Reads the unread message count and shows it on both the normal and the collapsed-title
        // badge. Failures, an invalid login and a missing network are all silent.
        HttpManager.builder()
                .tag(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "msg_list_count")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    JSONObject data = response.getJSONObject("data");
                    int count = data.getInt("count");
                    // Counts above 99 are capped, so 150 shows "99". A count of 0 shows "0" but
                    // hides both badges.
                    String num = count > 99 ? "99" : String.valueOf(count);
                    int visibility = count > 0 ? View.VISIBLE : View.INVISIBLE;
                    mTvMessageNum.setText(num);
                    mTvMessageNum.setVisibility(visibility);
                    mTvLightMessageNum.setText(num);
                    mTvLightMessageNum.setVisibility(visibility);
                })
                .onFailure(false)
                .onLoginInvalid(false)
                .onNetworkUnavailable(false)
                .post();
    }

    /**
     * 用户 首页 信息
     */
    private void userInfoRequest(int state) {
        HttpManagerBuilder builder = HttpManager.builder()
                .tag(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "user_index")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("lat",SharedPreferencesUtils.getLatitude())
                .dataUserKeyParam("lng",SharedPreferencesUtils.getLongitude())
                .onSuccess(new SuccessBeanResultCallback<MyIndex>() {
                    @Override
                    public void onSuccess(MyIndex data, JSONObject result, String msg) {
                        // On the first successful response after creation or logout,
                        // checkLoginState runs once.
                        if (mDataNotLoaded) {

                            checkLoginState();
                        }

                        // A response that arrives after polling has stopped is not rendered, and
                        // mDataNotLoaded stays true, so the next start behaves as a first load
                        // again.
                        if (mIsCountdown) {


                            setData(data);
                            // checkBind runs on every rendered response; whether the bind dialog
                            // actually appears depends on shouldShowBindDialog.
                            checkBind(data);
                            mDataNotLoaded = false;
                        }
                    }
                })
                .onLoginInvalid(msg -> toLogin());

        if (state == STATE_REFRESH) {
            // 刷新中，下拉刷新
            builder.onRequestAfter(cancelled -> mSmartRefreshLayout.finishRefresh());
        } else {
            // 非刷新中，30秒倒计时
            builder.onRequestAfter(cancelled -> {
                // Removing callbacks first keeps at most one pending poll. For example, a request
                // started at 0 s that ends at 1 s is next run at about 31 s.
                if (mIsCountdown) {
                    mHandler.removeCallbacks(mRequestRunnable);
                    mHandler.postDelayed(mRequestRunnable, REQUEST_INTERVAL);
                }
            });
        }

        if (mDataNotLoaded) {
            // The first load scrolls the list to the top and calls setExpand(false) on the app bar
            // before anything is shown.
            mRecyclerView.scrollToPosition(0);
            mAppBar.setExpand(false);
            // 请求前先显示缓存的上次数据
            builder.onRequestBefore(() -> {
                // Renders the cached JSON before the network call so the page is not empty. Parse
                // errors are only printed, so a bad cache never blocks the request.
                try {
                    String myInfo = SharedPreferencesUtils.getMyInfo();
                    if (!TextUtils.isEmpty(myInfo)) {
                        setData(HttpManager.getGson().fromJson(myInfo, MyIndex.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        builder.post();
    }

    /**
     * Created on the thread that builds the fragment. It drives the poll delay and brings the
     * Alipay result back from the worker thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRequestRunnable = () -> userInfoRequest(STATE_NONE);
    /**
     * True until the first rendered server response, and set back to true by logoutInitView.
     */
    private boolean mDataNotLoaded = true;

    /**
     * 设置数据
     */
    private void setData(MyIndex data) {
        // Skips null data and data equal to the last rendered object. For example, when the cache
        // preview and the server response compare equal, the second setData call does nothing,
        // including the cache write.
        if (!Objects.equals(data, mLastData) && data != null) {
            mLastData = data;

            MemberInfo info = data.getInfo();

            LogUtil.e("我的",new Gson().toJson(data));
            // 个人信息
            Glide.with(this)
                    .load(info.getHeaderImage())
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(mIvHeader);
            mTvName.setText(info.getNickName());
            mTvTag.setText(Utils.getMyPersonTagString(info.getLevel(), info.getAnchor()));
            // The phone text view is always cleared here and never filled.
            tv_phone.setText("");

            // 绑定
            if (data.isWechatNotBind()) {
                mIvBind.setImageResource(R.drawable.my_wechat_img);
                mTvBind.setText(R.string.my_not_bind);
            } else if (data.isInviteNotBind()) {
                mIvBind.setImageResource(R.drawable.my_invite_img);
                mTvBind.setText(R.string.my_invite);
            } else {
                mIvBind.setImageResource(R.drawable.my_wechat_img);
                mTvBind.setText(R.string.my_bind);
            }

            if ("1".equals(info.getWomanOpen())) {
                // 开通了
                mTvVipState.setText(R.string.my_vip_opened_state);
                mLlVip1.setVisibility(View.INVISIBLE);
                mLlVip2.setVisibility(View.VISIBLE);
                // 小数部分缩小显示
                String amount = info.getWomanBalance();
                // Shrinks the decimal part of the balance. "12.50" has its dot at 2, so characters
                // 3 to 5 ("50") are drawn at 0.84 size. "12" has no dot and is set as plain text.
                int index = amount.indexOf(".");
                if (index == -1) {
                    mTvBalance.setText(amount);
                } else {
                    SpannableString spannableString = new SpannableString(amount);
                    spannableString.setSpan(new RelativeSizeSpan(0.84f), index + 1, amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvBalance.setText(spannableString);
                }

                mTvPublicNum.setText(info.getWomanPublicNum());
            } else {
                // 未开通
                mTvVipState.setText(R.string.my_vip_normal_state);
                mLlVip1.setVisibility(View.VISIBLE);

                // The not-opened description includes the public count from the top-level data,
                // not from the member info.
                mTvWomanDesc.setText(Utils.getString(R.string.my_vip_item2_desc, data.getWomanPublicNum()));
                mLlVip2.setVisibility(View.INVISIBLE);
            }

            mTvFollow.setText(data.getFollowCount());
            mTvFans.setText(data.getFansCount());
            mTvCoupon.setText(data.getCouponCount());
            mTvFootprint.setText(data.getFootprintCount());
            if (data.showHaixing()) {
                // 是否显示海星
                mLlHaixing.setVisibility(View.VISIBLE);
                mTvHaixing.setText(data.getHaixing());
                String income = data.getIncome();
                // A trailing "w" or "W" unit is drawn at 0.79 size. "1.2w" has length 4, so only
                // index 3 is shrunk.
                if(income.endsWith("w")||income.endsWith("W")){

                    SpannableString spannableString = new SpannableString(income);
                    spannableString.setSpan(new RelativeSizeSpan(0.79f), income.length()-1,income.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvIncome.setText(spannableString);
                }else {

                    mTvIncome.setText(income);
                }
            } else {

                mLlHaixing.setVisibility(View.GONE);
            }

            mTvNoPaymentNum.setNum(data.getOrderUnpaidCount());
            mTvDeliverNum.setNum(data.getOrderUndeliveredCount());
            mTvReceiveNum.setNum(data.getOrderShippedCount());
            mTvAppraiseNum.setNum(data.getOrderAppraiseCount());
            mTvServiceNum.setNum(data.getOrderServiceCount());

            mTvHotLine.setText(data.getConsumerHotLineTitle());
            // Kept for the hotline dial action. If it is empty, tapping the hotline shows no
            // dialog.
            mConsumerPhone = data.getConsumerHotLine();

            // Replaces the recommended goods in the adapter, which keeps its header and footer
            // views.
            mAdapter.changeData(data.getRecommendGoods());

            // Persists what was just rendered so the next first load can preview it.
            SharedPreferencesUtils.setMyInfo(data);
        }
    }
    /**
     * 校验登录状态
     */
    private void checkLoginState() {
        // Has no tag, so countdownEnd does not cancel it. There is no success handler; a failure
        // with code 2 finishes the host activity, and any other failure code is ignored.
        HttpManager.builder()
                .url("http://www.logcheck.example/api/hblog.php?act=hblog")
                .onFailure((code, msg) -> {
                    if (code == 2) {
                        mBaseActivity.finish();
                    }
                })
                .onLoginInvalid(false)
                .onNetworkUnavailable(false)
                .post();
    }

    /**
     * 未绑定微信时弹窗提示绑定
     */
    private void checkBind(MyIndex info) {
        // Null data returns early. A WeChat-unbound user sees dialog type 9 only when the
        // preference allows it, and its done button is handled in onDoneClick.
        if (info == null) {
            return;
        }
        if (info.isWechatNotBind() && SharedPreferencesUtils.shouldShowBindDialog()) {
            new CenterSelectDialog.Builder()
                    .setId(ID_BIND_DIALOG)
                    .setType(9)
                    .setOnDoneClickListener(this)
                    .build()
                    .showDialog(this);
        }
    }

    /**
     * 跳转登录
     */
    private void toLogin() {
        // Clears the stored session first so that login starts from a logged-out state.
        SharedPreferencesUtils.logout();
        logoutInitView();
        LoginActivity.startForResult(mBaseActivity, this);
    }

    /**
     * 退出登录后重置界面
     */
    private void logoutInitView() {
        // Puts placeholders back on every field setData fills.
        mTvMessageNum.setText("0");
        mTvMessageNum.setVisibility(View.INVISIBLE);
        mTvLightMessageNum.setText("0");
        mTvLightMessageNum.setVisibility(View.INVISIBLE);

        mIvHeader.setImageResource(R.drawable.default_img51);
        mTvName.setText("-");
        mTvTag.setText("");

        mIvBind.setImageResource(R.drawable.default_img51);
        mTvBind.setText("-");

        mTvBalance.setText("-");
        mTvPublicNum.setText("-");
        mTvVipState.setText(R.string.my_vip_normal_state);

        mTvFollow.setText("-");
        mTvFans.setText("-");
        mTvCoupon.setText("-");
        mTvFootprint.setText("-");

        mTvNoPaymentNum.setNum(0);
        mTvDeliverNum.setNum(0);
        mTvReceiveNum.setNum(0);
        mTvAppraiseNum.setNum(0);
        mTvServiceNum.setNum(0);

        mTvHotLine.setText("-");

        // Clearing mLastData makes check() block taps until new data arrives. mDataNotLoaded makes
        // the next request a first load, and the cache is cleared so no stale profile is
        // previewed.
        mLastData = null;
        mDataNotLoaded = true;
        SharedPreferencesUtils.setMyInfo(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving login without success sends the user to tab 0, so this tab is not shown logged
        // out.
        if (requestCode == LoginActivity.REQUEST_CODE_LOGIN) {
            if (resultCode != Activity.RESULT_OK) {
                toHomePage();
            }
        } else if (requestCode == REQUEST_CODE_SETTING) {
            // 来自设置页面操作退出登录
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("key_logout", false)) {
                EventBus.getDefault().post(new LoginEvent(false));
                logoutInitView();
                toHomePage();
            }
        } else if (requestCode == OrderActivity.REQUEST_CODE_INTEREST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int index = data.getIntExtra("main_page", 0);
                if (index == 1) {
                    toLifeCirClePage();
                } else if (index == 2) {
                    toMallPage();
                } else if (index == 3) {
                    toLivePage();
                }
            }
        } else if (requestCode == OrderReturnActivity.REQUEST_CODE) {
            // Same "main_page" handling for the return and after-sale page as for the order list.
            if (resultCode == Activity.RESULT_OK && data != null) {
                int index = data.getIntExtra("main_page", 0);
                if (index == 1) {
                    toLifeCirClePage();
                } else if (index == 2) {
                    toMallPage();
                } else if (index == 3) {
                    toLivePage();
                }
            }
        }
    }

    private void toHomePage() {
        // Tab switches only act when the host is MainActivity; otherwise they do nothing.
        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity) mBaseActivity).change(0);
        }
    }

    private void toLifeCirClePage() {
        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity) mBaseActivity).change(7);
        }
    }

    private void toMallPage() {
        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity) mBaseActivity).change(0);
        }
    }

    private void toLivePage() {
        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity) mBaseActivity).change(1);
        }
    }

    @OnClick(R.id.iv_setting)
    void onSettingClick() {
        // Started for a result so the logout flag comes back to onActivityResult.
        SettingActivity.start(mBaseActivity, this, REQUEST_CODE_SETTING);
    }

    @OnClick({R.id.rl_message, R.id.iv_message, R.id.iv_light_message})
    void onMessageClick() {
        MessageActivity.start(mBaseActivity);
    }

    @OnClick({R.id.iv_bind, R.id.tv_bind})
    void onBindClick() {
        if (check()) {
            if (mLastData.isWechatNotBind()) {
                showOpenDialog(true, "");
            } else if (mLastData.isInviteNotBind()) {
                bindInvite();
            }
        }
    }

    /**
     * Builds one confirm dialog for either WeChat or Alipay. The sign string travels as custom
     * data and returns as tags[0] in onDialogRightClick. The cancel button has no listener, so it
     * only closes the dialog.
     */
    private void showOpenDialog(boolean wechat, String sign) {
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        if (wechat) {
            builder.setId(ID_OPEN_WECHAT);
            builder.setSingle("示例商城想要打开微信");
        } else {
            builder.setId(ID_OPEN_ALIPAY);
            builder.setSingle("示例商城想要打开支付宝");
        }
        builder.setOnLeftClickListener("取消", null)
                .setOnRightClickListener("打开", this)
                .setCanceledOnTouchOutside(false)
                .setCustomData(sign)
                .build()
                .showDialog(getChildFragmentManager());
    }

    private void bindWechat() {
        // Runs the WeChat login with a loading indicator and passes the returned account fields to
        // the real-name input page.
        WechatLogin.newBuilder(mBaseActivity)
                .loading(true)
                .onSuccess((openId, nickname, headImg, gender) -> RealNameInputActivity.start(mBaseActivity, openId, nickname, headImg, gender))
                .login();
    }

    private void bindAlipay(String sign) {
        // authV2 blocks, so it runs on the AsyncTask thread pool. A null parse result ends
        // silently; otherwise the first two fields are posted back through mHandler before the
        // activity starts.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            AuthTask authTask = new AuthTask(mBaseActivity);
            Map<String, String> result = authTask.authV2(sign, true);
            String[] alipayInfo = AlipayParser.parse(result);
            if (alipayInfo != null) {
                mHandler.post(() -> RealNameInputActivity.start(mBaseActivity, alipayInfo[0], alipayInfo[1]));
            }
        });
    }

    private void bindInvite() {
        // The dialog calls onBindSuccess after binding, which refreshes the index so the bind
        // label updates.
        new InviteDialog.Builder()
                .setOnBindSuccessListener(this)
                .build()
                .showDialog(getChildFragmentManager());
    }

    @Override
    public void onBindSuccess() {
        // Runs in polling mode, so it also schedules the next poll if polling is on.
        userInfoRequest(STATE_NONE);
    }

    @OnClick(R.id.tv_vip_state)
    void onVipStateClick() {
        // A user who has not opened the zone is sent to its rights page instead of the zone.
        if (check()) {
            if ("1".equals(mLastData.getInfo().getWomanOpen())) {
                WomanZoneActivity.start(mBaseActivity);
            } else {
                // 未开通女人专区跳转到权益页面
                WomanZoneActivity.startRights(mBaseActivity);
            }
        }
    }

    @OnClick(R.id.rl_woman_zone)
    void onWomanClick() {
        WomanZoneActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_public)
    void onPublicClick() {
        WomanZoneActivity.startPublic(mBaseActivity);
    }

    @OnClick(R.id.rl_follow)
    void onFollowClick() {
        FollowActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_fans)
    void onTaoFansClick() {
        TaoFansActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_coupon)
    void onCouponClick() {
        CouponAllActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_footprint)
    void onFootprintClick() {
        FootprintActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_task_center)
    void onTaskCenterClick() {
        TaskCenterActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_order_all)
    void onOrderAllClick() {
        // The integer picks the order tab: 0 for all, then 1 to 4 for unpaid, undelivered, shipped
        // and to-appraise. Results come back through REQUEST_CODE_INTEREST.
        OrderActivity.startForResult(mBaseActivity, this, 0);
    }

    @OnClick(R.id.rl_no_payment)
    void onOrderUnpaidClick() {
        OrderActivity.startForResult(mBaseActivity, this, 1);
    }

    @OnClick(R.id.rl_deliver)
    void onOrderUndeliveredClick() {
        OrderActivity.startForResult(mBaseActivity, this, 2);
    }

    @OnClick(R.id.rl_receive)
    void onOrderShippedClick() {
        OrderActivity.startForResult(mBaseActivity, this, 3);
    }

    @OnClick(R.id.rl_appraise)
    void onOrderAppraiseClick() {
        OrderActivity.startForResult(mBaseActivity, this, 4);
    }

    @OnClick(R.id.rl_service)
    void onOrderService() {
        OrderReturnActivity.startForResult(mBaseActivity, this);
    }

    @OnClick(R.id.rl_my_fans)
    void onFansClick() {
        // The four fan-list entries differ only in title and in the level query value, 1 to 4, and
        // each appends the current uid.
        VipWebActivity.start(mBaseActivity, "粉丝", "http://mall.store.example//webView.api.php?act=member_fans_list&level=1&uid=" + SharedPreferencesUtils.getUid());
    }


    @OnClick(R.id.rl_my_vip)
    void onVipClick() {
        VipWebActivity.start(mBaseActivity, "会员", "http://mall.store.example//webView.api.php?act=member_fans_list&level=2&uid=" + SharedPreferencesUtils.getUid());
    }

    @OnClick(R.id.rl_community)
    void onCommunityClick() {
        VipWebActivity.start(mBaseActivity, "社区", "http://mall.store.example//webView.api.php?act=member_fans_list&level=3&uid=" + SharedPreferencesUtils.getUid());
    }

    @OnClick(R.id.rl_special_counter)
    void onSpacialCounterClick() {
        VipWebActivity.start(mBaseActivity, "专柜", "http://mall.store.example//webView.api.php?act=member_fans_list&level=4&uid=" + SharedPreferencesUtils.getUid());
    }

    @OnClick(R.id.rl_business_card)
    void onBusinessCardClick() {
        ShareCodeActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_level)
    void onLevelClick() {
        VipWebActivity.start(mBaseActivity, "会员信息", "http://mall.store.example//webView.api.php?act=member_identity&uid=" + SharedPreferencesUtils.getUid());
    }

    @OnClick(R.id.rl_income)
    void onProfitClick() {
        EarningsWebActivity.start(mBaseActivity, "http://mall.store.example//financeWebView.api.php?act=own_commission&uid=" + SharedPreferencesUtils.getUid());
    }

    @OnClick(R.id.rl_live)
    void onLiveClick() {
        // Asks the server for live state only after checkAnchor passes. Its success feeds the
        // resume and notice dialog chain.
        if (checkAnchor()) {
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "check_live_status")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .onSuccess(new SuccessBeanCallback<CheckStreamStatus>() {
                        @Override
                        public void onSuccess(CheckStreamStatus data, String msg) {
                            mResumeLiveInfo = data.getResumeLiveInfo();
                            // The notice index is reset so each tap walks the notice list from the
                            // start.
                            mNoticePosition = 0;
                            mNoticeList = data.getNoticeLiveInfoList();
                            checkResumeLiveInfo();
                        }
                    })
                    .post();
        }
    }

    /**
     * Returns true only for loaded data with auth not "0" and anchor not "0". Auth "0" routes by
     * status: "0" opens authorization, "1" shows under review, "3" shows failed, and any other
     * status shows a toast. Every route returns false.
     */
    private boolean checkAnchor() {
        if (!check()) {
            return false;
        }

        if ("0".equals(mLastData.getInfo().getAuth())) {
            String status = mLastData.getInfo().getAuthStatus();
            if ("0".equals(status)) {
                EmpowerActivity.start(mBaseActivity);
            } else if ("1".equals(status)) {
                // 认证中
                CertificationResultActivity.start(mBaseActivity, CertificationResultActivity.STATUS_EXAMINE);
            } else if ("3".equals(status)) {
                // 认证未通过
                CertificationResultActivity.start(mBaseActivity, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
            } else {
                ToastUtils.showShortToast("请先进行实名认证");
            }
            return false;
        }

        if ("0".equals(mLastData.getInfo().getAnchor())) {
            ToastUtils.showShortToast("无主播权限");
            return false;
        }
        return true;
    }

    private boolean check() {
        // With no data yet, it starts a request and reports false, so the caller ignores this tap
        // and the user can tap again once data arrives.
        if (mLastData == null) {
            userInfoRequest(STATE_NONE);
            return false;
        }
        return true;
    }

    private void checkResumeLiveInfo() {
        // A resume with a live id shows the resume dialog, and its custom data gives the right
        // callback tags[0] = live id, tags[1] = high flag, tags[2] = cover. Its cancel reaches
        // onDialogLeftClick, which handles only notices, so cancelling a resume does not show the
        // notices.
        if (mResumeLiveInfo != null && !TextUtils.isEmpty(mResumeLiveInfo.getLiveId())) {
            new NormalSelectDialog.Builder()
                    .setId(ID_RESUME_LIVE)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("直播恢复")
                    .setMessage("系统检测到有一个非用户原因造成的直播中断，是否继续？")
                    .setOnLeftClickListener("取消", this)
                    .setOnRightClickListener("继续直播", this)
                    .setCustomData(mResumeLiveInfo.getLiveId(), mResumeLiveInfo.getHigh(), mResumeLiveInfo.getLiveCover())
                    .build()
                    .showDialog(getChildFragmentManager());
        } else {
            checkNoticeLiveInfo();
        }
    }

    private void checkNoticeLiveInfo() {
        // Shows one notice per call and moves the index forward first. Declining calls this method
        // again, so with two notices declined in turn the third call opens StreamBeforeActivity.
        // Accepting a notice ends the chain.
        if (mNoticeList.size() > mNoticePosition) {
            NoticeLiveInfo info = mNoticeList.get(mNoticePosition);
            mNoticePosition++;
            new NormalSelectDialog.Builder()
                    .setId(ID_NOTICE_LIVE)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("直播预告")
                    .setMessage("您有一个" + info.getTime() + "的直播预告已经开始\n是否需要开启直播？")
                    .setOnLeftClickListener("暂不开启", this)
                    .setOnRightClickListener("现在直播", this)
                    .setCustomData(info.getLiveId())
                    .build()
                    .showDialog(getChildFragmentManager());
        } else {
            StreamBeforeActivity.start(mBaseActivity);
        }
    }

    @OnClick(R.id.rl_live_about)
    void onLiveAboutClick() {
        MyLiveActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_live_wallet)
    void onLiveWalletClick() {
        WalletActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_apply_anchor)
    void onApplyAnchorClick() {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "live_apply_form")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(data -> ApplyAnchorActivity.start(mBaseActivity))
                .onFailure((code, msg) -> {
                    // Code 4 offers the real-name dialog, type 3, whose done button opens
                    // authorization. Any other failure shows the server message.
                    if (code == 4) {
                        new CenterSelectDialog.Builder()
                                .setId(ID_REAL_NAME)
                                .setType(3)
                                .setOnDoneClickListener(this)
                                .build()
                                .showDialog(this);
                    } else {
                        ToastUtils.showShortToast(msg);
                    }
                })
                .post();
    }

    @OnClick(R.id.rl_guide)
    void onGuideClick() {
        NoviceGuideActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_about_us)
    void onAboutUsClick() {
        AboutUsActivity.start(mBaseActivity);
    }

    @OnClick(R.id.rl_apply_shop)
    void onApplyShopClick() {
        HttpManager.builder()
                .loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "shop_join_new")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ApplyShop>() {
                    @Override
                    public void onSuccess(ApplyShop data, String msg) {
                        // Status "0" opens the application form, "1" and "3" open the result page
                        // (with data for "3"), and "2" shows the server message. Any other status
                        // does nothing.
                        switch (data.getStatus()) {
                            case "0":
                                ApplyShopActivity2.start(mBaseActivity, data);
                                break;
                            case "1":
                                ApplyResultActivity.startShopResult(mBaseActivity);
                                break;
                            case "2":
                                ToastUtils.showShortToast(data.getMsg());
                                break;
                            case "3":
                                ApplyResultActivity.startShopResult(mBaseActivity, data);
                                break;
                        }
                    }
                })
                .post();
    }

    @OnClick(R.id.rl_service_hot_line)
    void onServiceHotLineClick() {
        // Id 999 links this dialog to onDialogRightClick(int), which dials mConsumerPhone.
        if (!TextUtils.isEmpty(mConsumerPhone)) {
            new TipDialog.Builder()
                    .setId(999)
                    .setTitle(getString(R.string.call_phone))
                    .setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("确定", this)
                    .build()
                    .showDialog(getChildFragmentManager());
        }
    }

    private String mConsumerPhone;

    @Override
    public void onDialogRightClick(int id) {
        if (id == 999) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mConsumerPhone));
            mBaseActivity.startActivity(intent);
        }
    }

    @Override
    public void onDoneClick(int id) {
        // Done on the real-name dialog opens authorization, and done on the bind dialog opens the
        // third-party account page.
        if (id == ID_REAL_NAME) {
            EmpowerActivity.start(mBaseActivity);
        } else if (id == ID_BIND_DIALOG) {
            ThirdAccountActivity.start(mBaseActivity);
        }
    }

    /**
     * 预告直播取消，继续检查下一个预告
     */
    @Override
    public void onDialogLeftClick(int id, String... tags) {
        // Only notice dialogs continue the chain. A declined resume dialog ends here with no
        // further step.
        if (id == ID_NOTICE_LIVE) {
            checkNoticeLiveInfo();
        }
    }

    /**
     * 直播恢复，继续直播
     */
    @Override
    public void onDialogRightClick(int id, String... tags) {
        if (id == ID_RESUME_LIVE) {
            // Starting a resumed stream goes through the live permission request. A high flag of
            // "1" starts the high-quality resume with the cover from tags[2].
            requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, () -> {
                if ("1".equals(tags[1])) {
                    StreamActivity.startHighResume(mBaseActivity, tags[0], tags[2]);
                } else {
                    StreamActivity.startResume(mBaseActivity, tags[0]);
                }
            });
        } else if (id == ID_NOTICE_LIVE) {
            requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, () -> {
                // tags[0] is the notice's live id, set as custom data in checkNoticeLiveInfo.
                StreamActivity.startHerald(mBaseActivity, tags[0]);
            });
        } else if (id == ID_OPEN_WECHAT) {
            bindWechat();
        } else if (id == ID_OPEN_ALIPAY) {
            // tags[0] is the sign handed to showOpenDialog. The WeChat path passes "" and ignores
            // the tags.
            bindAlipay(tags[0]);
        }
    }

}
