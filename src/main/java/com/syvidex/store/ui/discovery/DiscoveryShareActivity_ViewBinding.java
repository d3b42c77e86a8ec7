/*
 * Connects the share activity's layout to its fields and click handlers. The constructor finds the
 * close button, carousel and indicator, assigns them to the activity, and attaches debouncing
 * click listeners for close, save all, save current, Wechat, timeline and link. Each clickable
 * view is kept in its own field so unbind can remove its listener. The single-argument constructor
 * takes views from the window's decor view, so the content view must already be set.
 */
package com.syvidex.store.ui.discovery;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ScrollIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class DiscoveryShareActivity_ViewBinding implements Unbinder {
    private DiscoveryShareActivity target;

    /**
     * Clickable views held only for unbind. The five row views have no field in the activity, so
     * these references are how their listeners are detached.
     */
    private View ivCloseView;
    private View llSaveAllView;
    private View llSaveView;
    private View llWechatView;
    private View llTimelineView;
    private View llLinkView;

    @UiThread
    public DiscoveryShareActivity_ViewBinding(DiscoveryShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoveryShareActivity_ViewBinding(final DiscoveryShareActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view makes binding throw, with the field and method names in the
        // message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", DiscreteScrollView.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", ScrollIndicatorView.class);
        // Rows bound only for clicks use findRequiredView without a cast, since the activity
        // stores no reference to them.
        view = Utils.findRequiredView(source, R.id.ll_save_all, "method 'onSaveAllClick'");
        llSaveAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "method 'onSaveClick'");
        llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_timeline, "method 'onTimelineClick'");
        llTimelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimelineClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_link, "method 'onLinkClick'");
        llLinkView = view;
        // Like every listener here, this one debounces rapid repeat taps before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a repeated unbind fails fast instead of clearing the fields
        // again.
        DiscoveryShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mScrollView = null;
        target.mIndicatorView = null;

        // Removing each listener releases the activity, which every anonymous click handler
        // captures through the final target.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llSaveAllView.setOnClickListener(null);
        llSaveAllView = null;
        llSaveView.setOnClickListener(null);
        llSaveView = null;
        llWechatView.setOnClickListener(null);
        llWechatView = null;
        llTimelineView.setOnClickListener(null);
        llTimelineView = null;
        llLinkView.setOnClickListener(null);
        llLinkView = null;
    }
}
