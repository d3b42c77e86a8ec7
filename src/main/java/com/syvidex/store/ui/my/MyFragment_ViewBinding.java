/*
 * Connects the views of a fragment layout to fields of MyFragment and routes taps on those views
 * to the fragment's handler methods. The constructor looks up each view under the given root in a
 * fixed order. It stores views in the fragment's fields, and for each clickable view it attaches a
 * debounced listener and keeps the view in one of the view7f fields. unbind() reverses this by
 * nulling the fragment's fields, removing every attached listener and dropping the held views. The
 * target reference is the shared state that marks the binding as live, so unbind() works once and
 * throws if called again.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.MyBadgeView;
import com.syvidex.store.view.behavior.MyLightMenuLayout;
import com.syvidex.store.view.behavior.MyScrollAppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Implements Butter Knife's Unbinder, so the owner keeps the returned instance and calls unbind()
 * when the views go away; the class holds nothing beyond the target and the clicked views.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), and unbind() uses it as its only "still bound"
     * flag.
     */
    private MyFragment target;

    /**
     * Each view7f field holds exactly one view that received a click listener in the constructor,
     * 35 in all, matching the 35 listener removals in unbind(); views bound only to a fragment
     * field get no entry here.
     */
    private View view7f090673;
    private View view7f0901d6;
    private View view7f0905c3;
    private View view7f090764;
    private View view7f090259;
    private View view7f090465;
    private View view7f09021b;
    private View view7f090480;
    private View view7f090471;
    private View view7f0902fe;
    private View view7f0902fa;
    private View view7f0902eb;
    private View view7f0902ff;
    private View view7f090372;
    private View view7f09032f;
    private View view7f09046f;
    private View view7f09046e;
    private View view7f09046d;
    private View view7f09046b;
    private View view7f09046c;
    private View view7f09030b;
    private View view7f09030f;
    private View view7f09030a;
    private View view7f09030e;
    private View view7f090309;
    private View view7f09030c;
    private View view7f09030d;
    private View view7f0900c7;
    private View view7f09031c;
    private View view7f09031f;
    private View view7f09031d;
    private View view7f090357;
    private View view7f090355;
    private View view7f090356;
    private View view7f090358;

    /**
     * source is the root the views are searched under. Lookups run top to bottom, and Butter
     * Knife's required lookups throw IllegalStateException on a missing id, so a failure partway
     * leaves the earlier fields on target already set and no binding object returned.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused scratch variable for each view that needs both a field and a listener, so each
        // such view is looked up only once.
        View view;
        // Finds the view and casts it to the given class in one step; a view of another type in
        // the layout makes this throw rather than store a wrong reference.
        target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mRefreshHeader'", ClassicsHeader.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", MyScrollAppBarLayout.class);
        target.mLightMenu = Utils.findRequiredViewAsType(source, R.id.rl_light_menu, "field 'mLightMenu'", MyLightMenuLayout.class);
        target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
        // The description names both the field and the handler so a failure message covers both
        // uses. The lookup and the cast are separate so that the same found view goes into the
        // field and gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_light_message_num, "field 'mTvLightMessageNum' and method 'onMessageClick'");
        target.mTvLightMessageNum = Utils.castView(view, R.id.tv_light_message_num, "field 'mTvLightMessageNum'", TextView.class);
        // Kept only so unbind() can later remove this view's listener.
        view7f090673 = view;
        // The anonymous listener captures the final target parameter, not the target field, so it
        // keeps the fragment reachable until the listener itself is removed.
        // DebouncingOnClickListener forwards to doClick and ignores further taps until its posted
        // re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view p0 is not passed on; handlers take no arguments and cannot tell
                // which of several views bound to them was tapped.
                target.onMessageClick();
            }
        });

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // iv_bind and tv_bind both call onBindClick, each with its own listener and its own view7f
        // field, so the handler runs the same way whichever one is tapped.
        view = Utils.findRequiredView(source, R.id.iv_bind, "field 'mIvBind' and method 'onBindClick'");
        target.mIvBind = Utils.castView(view, R.id.iv_bind, "field 'mIvBind'", ImageView.class);
        view7f0901d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onBindClick'");
        target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
        view7f0905c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick();
            }
        });

        // The VIP state text is both displayed through mTvVipState and clickable through
        // onVipStateClick.
        view = Utils.findRequiredView(source, R.id.tv_vip_state, "field 'mTvVipState' and method 'onVipStateClick'");
        target.mTvVipState = Utils.castView(view, R.id.tv_vip_state, "field 'mTvVipState'", TextView.class);
        view7f090764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipStateClick();
            }
        });

        // From here to mRecyclerView the views are bound to fields only, with no listener, so
        // unbind() only nulls these fields and touches no listener for them.
        target.mLlVip1 = Utils.findRequiredViewAsType(source, R.id.ll_vip1, "field 'mLlVip1'", LinearLayout.class);
        target.mTvWomanDesc = Utils.findRequiredViewAsType(source, R.id.tv_woman_desc, "field 'mTvWomanDesc'", TextView.class);
        target.mLlVip2 = Utils.findRequiredViewAsType(source, R.id.ll_vip2, "field 'mLlVip2'", LinearLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvPublicNum = Utils.findRequiredViewAsType(source, R.id.tv_public_num, "field 'mTvPublicNum'", TextView.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mTvFootprint = Utils.findRequiredViewAsType(source, R.id.tv_footprint, "field 'mTvFootprint'", TextView.class);
        target.mLlHaixing = Utils.findRequiredViewAsType(source, R.id.ll_haixing, "field 'mLlHaixing'", LinearLayout.class);
        target.mIvTaskLeft = Utils.findRequiredViewAsType(source, R.id.iv_task_left, "field 'mIvTaskLeft'", ImageView.class);
        target.mTvHaixing = Utils.findRequiredViewAsType(source, R.id.tv_haixing, "field 'mTvHaixing'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        // These badge fields are named like text views but are cast to MyBadgeView; the class
        // passed here must match the view type in the layout, or binding throws at this point.
        target.mTvNoPaymentNum = Utils.findRequiredViewAsType(source, R.id.badge_order_unpaid, "field 'mTvNoPaymentNum'", MyBadgeView.class);
        target.mTvDeliverNum = Utils.findRequiredViewAsType(source, R.id.badge_order_undelivered, "field 'mTvDeliverNum'", MyBadgeView.class);
        target.mTvReceiveNum = Utils.findRequiredViewAsType(source, R.id.badge_order_shipped, "field 'mTvReceiveNum'", MyBadgeView.class);
        target.mTvAppraiseNum = Utils.findRequiredViewAsType(source, R.id.badge_order_appraise, "field 'mTvAppraiseNum'", MyBadgeView.class);
        target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.badge_order_service, "field 'mTvServiceNum'", MyBadgeView.class);
        target.mTvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hot_line, "field 'mTvHotLine'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRecyclerView'", RecyclerView.class);
        // From here on the bindings are handler-only: the fragment gets no field for these views,
        // and the view7f field is the binding's only reference to each.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClick'");
        view7f090259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick();
            }
        });

        // onMessageClick is reached from three views: tv_light_message_num above, rl_message here
        // and iv_light_message next. All three call the same handler with no way to tell which one
        // was tapped.
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onMessageClick'");
        view7f090465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_light_message, "method 'onMessageClick'");
        view7f09021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick();
            }
        });

        // Tapping rl_woman runs onWomanClick, while the related text mTvWomanDesc bound earlier
        // has no listener of its own.
        view = Utils.findRequiredView(source, R.id.rl_woman, "method 'onWomanClick'");
        view7f090480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWomanClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_public, "method 'onPublicClick'");
        view7f090471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublicClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onFollowClick'");
        view7f0902fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowClick();
            }
        });

        // ll_fans calls onTaoFansClick, while ll_haibei_fans further down calls onFansClick; the
        // two fan entries lead to different handlers.
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onTaoFansClick'");
        view7f0902fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaoFansClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onCouponClick'");
        view7f0902eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_footprint, "method 'onFootprintClick'");
        view7f0902ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFootprintClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_task_center, "method 'onTaskCenterClick'");
        view7f090372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaskCenterClick();
            }
        });

        // The order section has one entry for all orders and five status rows. The rows' badges
        // were bound above as fields, and each row here gets its own handler.
        view = Utils.findRequiredView(source, R.id.ll_order_all, "method 'onOrderAllClick'");
        view7f09032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderAllClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_order_unpaid, "method 'onOrderUnpaidClick'");
        view7f09046f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderUnpaidClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_order_undelivered, "method 'onOrderUndeliveredClick'");
        view7f09046e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderUndeliveredClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_order_shipped, "method 'onOrderShippedClick'");
        view7f09046d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderShippedClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_order_appraise, "method 'onOrderAppraiseClick'");
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderAppraiseClick();
            }
        });

        // The handler name in the description and in the call must match the fragment's method
        // exactly; this one is onOrderService, without the Click suffix the others use.
        view = Utils.findRequiredView(source, R.id.rl_order_service, "method 'onOrderService'");
        view7f09046c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderService();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_haibei_fans, "method 'onFansClick'");
        view7f09030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFansClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_haibei_vip, "method 'onVipClick'");
        view7f09030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_haibei_community, "method 'onCommunityClick'");
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunityClick();
            }
        });

        // The call uses the handler name exactly as the fragment declares it,
        // onSpacialCounterClick, spelled as it stands.
        view = Utils.findRequiredView(source, R.id.ll_haibei_special_counter, "method 'onSpacialCounterClick'");
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpacialCounterClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_haibei_business_card, "method 'onBusinessCardClick'");
        view7f090309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessCardClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_haibei_level, "method 'onLevelClick'");
        view7f09030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_haibei_profit, "method 'onProfitClick'");
        view7f09030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfitClick();
            }
        });

        // cl_live_open and the three ll_live rows that follow each reach a separate live-related
        // handler on the fragment.
        view = Utils.findRequiredView(source, R.id.cl_live_open, "method 'onLiveClick'");
        view7f0900c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_live_about, "method 'onLiveAboutClick'");
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveAboutClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_live_wallet, "method 'onLiveWalletClick'");
        view7f09031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLiveWalletClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_live_apply, "method 'onApplyAnchorClick'");
        view7f09031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyAnchorClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_service_guide, "method 'onGuideClick'");
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuideClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_service_about, "method 'onAboutUsClick'");
        view7f090355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutUsClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_service_apply_shop, "method 'onApplyShopClick'");
        view7f090356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyShopClick();
            }
        });

        // The last binding: the whole ll_service_hot_line row is clickable, while the number text
        // inside it was bound above to mTvHotLine without a listener.
        view = Utils.findRequiredView(source, R.id.ll_service_hot_line, "method 'onServiceHotLineClick'");
        view7f090358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceHotLineClick();
            }
        });
    }

    /**
     * Must be called at most once per binding, after which neither the fragment's fields nor the
     * held views refer to the layout.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fragment's fields are
        // still reachable for nulling.
        MyFragment target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice or
        // unbind an instance whose constructor failed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first marks the binding as released before any field work, which is what
        // makes a repeat call throw.
        this.target = null;

        // Fragment code that reads these fields after unbind() sees null, so it must check for
        // null or not run once the views are released.
        target.mRefreshHeader = null;
        target.mSmartRefreshLayout = null;
        target.mAppBar = null;
        target.mLightMenu = null;
        target.mTvMessageNum = null;
        target.mTvLightMessageNum = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvTag = null;
        target.tv_phone = null;
        target.mIvBind = null;
        target.mTvBind = null;
        target.mTvVipState = null;
        target.mLlVip1 = null;
        target.mTvWomanDesc = null;
        target.mLlVip2 = null;
        target.mTvBalance = null;
        target.mTvPublicNum = null;
        target.mTvFollow = null;
        target.mTvFans = null;
        target.mTvCoupon = null;
        target.mTvFootprint = null;
        target.mLlHaixing = null;
        target.mIvTaskLeft = null;
        target.mTvHaixing = null;
        target.mTvIncome = null;
        target.mTvNoPaymentNum = null;
        target.mTvDeliverNum = null;
        target.mTvReceiveNum = null;
        target.mTvAppraiseNum = null;
        target.mTvServiceNum = null;
        target.mTvHotLine = null;
        target.mRecyclerView = null;

        // Each listener is removed before its view reference is dropped. The listener captures the
        // fragment through the constructor parameter, so without removal a surviving view would
        // keep the fragment reachable even though this.target is null.
        view7f090673.setOnClickListener(null);
        view7f090673 = null;
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
        view7f0905c3.setOnClickListener(null);
        view7f0905c3 = null;
        view7f090764.setOnClickListener(null);
        view7f090764 = null;
        view7f090259.setOnClickListener(null);
        view7f090259 = null;
        view7f090465.setOnClickListener(null);
        view7f090465 = null;
        view7f09021b.setOnClickListener(null);
        view7f09021b = null;
        view7f090480.setOnClickListener(null);
        view7f090480 = null;
        view7f090471.setOnClickListener(null);
        view7f090471 = null;
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;
        view7f0902eb.setOnClickListener(null);
        view7f0902eb = null;
        view7f0902ff.setOnClickListener(null);
        view7f0902ff = null;
        view7f090372.setOnClickListener(null);
        view7f090372 = null;
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
        view7f09046f.setOnClickListener(null);
        view7f09046f = null;
        view7f09046e.setOnClickListener(null);
        view7f09046e = null;
        view7f09046d.setOnClickListener(null);
        view7f09046d = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;
        view7f09046c.setOnClickListener(null);
        view7f09046c = null;
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
        view7f09030c.setOnClickListener(null);
        view7f09030c = null;
        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
        view7f09031f.setOnClickListener(null);
        view7f09031f = null;
        view7f09031d.setOnClickListener(null);
        view7f09031d = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090355.setOnClickListener(null);
        view7f090355 = null;
        view7f090356.setOnClickListener(null);
        view7f090356 = null;
        // Last pair. Any new clickable binding added to the constructor needs a matching field and
        // a removal pair here, or its view keeps a listener that holds the fragment.
        view7f090358.setOnClickListener(null);
        view7f090358 = null;
    }
}
