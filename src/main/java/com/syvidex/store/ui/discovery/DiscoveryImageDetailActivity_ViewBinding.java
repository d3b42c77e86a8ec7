/*
 * Wires the image detail activity's views. The constructor looks up each required view in the
 * source tree, assigns it to the activity's fields and hooks the close button to onCloseClick, and
 * unbind reverses this. The one-argument constructor takes the window's decor view as the source,
 * so the content view must already be set.
 */
package com.syvidex.store.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class DiscoveryImageDetailActivity_ViewBinding implements Unbinder {
    private DiscoveryImageDetailActivity target;

    /**
     * Kept only so unbind can detach the close button's click listener.
     */
    private View ivCloseView;

    @UiThread
    public DiscoveryImageDetailActivity_ViewBinding(DiscoveryImageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoveryImageDetailActivity_ViewBinding(final DiscoveryImageDetailActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap leads to one
        // onCloseClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryImageDetailActivity target = this.target;
        // The target reference doubles as the bound flag, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIvClose = null;
        target.mTvCurrent = null;
        target.mTvTotal = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

    }
}
