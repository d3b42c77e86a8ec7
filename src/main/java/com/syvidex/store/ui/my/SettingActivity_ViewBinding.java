/*
 * Connects SettingActivity to its layout. The constructor looks up thirteen display views and
 * stores them in the activity's fields. It then finds twelve clickable views and routes each tap
 * to one handler method on the activity. unbind reverses this: it clears those fields and detaches
 * every listener, so neither side keeps the other reachable. A binding is unbound at most once; a
 * second call throws.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

/**
 * Holds the activity and the twelve clicked views so unbind can reach them again. target also acts
 * as the bound flag, since it is null once unbind has run.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * These are kept only so unbind can remove their listeners; the activity has no fields for the
     * clickable rows.
     */
    private View llPersonalInfo;
    private View llWechat;
    private View llAlipay;
    private View llPhone;
    private View llPassword;
    private View llInvite;
    private View llRealName;
    private View llInvoice;
    private View llCache;
    private View llFeedback;
    private View llAbout;
    private View tvLogout;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view is not of the stated class. The quoted
     * string names the field or method in that error, so a renamed layout id shows up as a crash
     * here rather than a null later.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // These assignments write straight into the activity's fields, so those fields must stay
        // non-private for this class to compile against them.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'mIvInvite'", ImageView.class);
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        target.mIvRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'mIvRealName'", ImageView.class);
        target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
        target.mIvInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'mIvInvoice'", ImageView.class);
        target.mTvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'mTvInvoice'", TextView.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);

        // Every row gets a debouncing listener, so a second tap that arrives before the first
        // click has been handled is dropped instead of running the handler twice.
        llPersonalInfo = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onPersonalInfoClick'");
        llPersonalInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPersonalInfoClick();
            }
        });

        llWechat = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
        llWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatClick();
            }
        });

        llAlipay = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onAlipayClick'");
        llAlipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlipayClick();
            }
        });

        llPhone = Utils.findRequiredView(source, R.id.ll_phone, "method 'onPhoneClick'");
        llPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneClick();
            }
        });

        llPassword = Utils.findRequiredView(source, R.id.ll_password, "method 'onPasswordClick'");
        llPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordClick();
            }
        });

        llInvite = Utils.findRequiredView(source, R.id.ll_invite, "method 'onInviteClick'");
        llInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });

        // The row id and the handler name differ here: ll_real_name calls onNameAuthClick.
        // Renaming either side means keeping this pairing in step.
        llRealName = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onNameAuthClick'");
        llRealName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameAuthClick();
            }
        });

        llInvoice = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onInvoiceClick'");
        llInvoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInvoiceClick();
            }
        });

        llCache = Utils.findRequiredView(source, R.id.ll_cache, "method 'onCacheClick'");
        llCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCacheClick();
            }
        });

        llFeedback = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onFeedbackClick'");
        llFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackClick();
            }
        });

        llAbout = Utils.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
        llAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboutClick();
            }
        });

        // Logout is a text view rather than a row, but it is bound the same way and held only as a
        // View, since nothing but its click is used.
        tvLogout = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClick'");
        tvLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local and the field is nulled first, so a repeat call hits the
        // check above and throws instead of clearing again.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any read of these activity fields gets null, so the activity must not use
        // its views once unbound.
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvAccount = null;
        target.mTvWechat = null;
        target.mTvAlipay = null;
        target.mTvPhone = null;
        target.mIvInvite = null;
        target.mTvInvite = null;
        target.mIvRealName = null;
        target.mTvRealName = null;
        target.mIvInvoice = null;
        target.mTvInvoice = null;
        target.mTvCache = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous handler; then the reference held here is dropped.
        llPersonalInfo.setOnClickListener(null);
        llPersonalInfo = null;
        llWechat.setOnClickListener(null);
        llWechat = null;
        llAlipay.setOnClickListener(null);
        llAlipay = null;
        llPhone.setOnClickListener(null);
        llPhone = null;
        llPassword.setOnClickListener(null);
        llPassword = null;
        llInvite.setOnClickListener(null);
        llInvite = null;
        llRealName.setOnClickListener(null);
        llRealName = null;
        llInvoice.setOnClickListener(null);
        llInvoice = null;
        llCache.setOnClickListener(null);
        llCache = null;
        llFeedback.setOnClickListener(null);
        llFeedback = null;
        llAbout.setOnClickListener(null);
        llAbout = null;
        tvLogout.setOnClickListener(null);
        tvLogout = null;
    }
}
