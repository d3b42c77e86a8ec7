/*
 * Connects HomePageFragment's annotated fields and click handler to views in its inflated layout,
 * and releases them again. The constructor looks up each required view by id, casts it into the
 * matching field, and gives the three clickable views a listener that forwards to onViewClicked.
 * unbind clears those fields and listeners and may run only once per binding.
 */
package com.syvidex.store.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks this binding as cleared.
     */
    private HomePageFragment target;

    /**
     * Kept so unbind can remove listeners from the same view objects after the fragment's fields
     * are nulled.
     */
    private View imNoticeView;
    private View llSearchView;
    private View imClassificationView;

    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the given description if the layout has no view with this id, so a
        // wrong layout shows up at bind time instead of as a later null field.
        view = Utils.findRequiredView(source, R.id.im_notice, "field 'im_notice' and method 'onViewClicked'");
        target.im_notice = Utils.castView(view, R.id.im_notice, "field 'im_notice'", ImageView.class);
        imNoticeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, then passes the clicked view to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_classification, "field 'im_classification' and method 'onViewClicked'");
        target.im_classification = Utils.castView(view, R.id.im_classification, "field 'im_classification'", ImageView.class);
        imClassificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The indicator and the pager take no clicks, so they are only found and cast.
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind throws instead of running again on fields that are already null.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.im_notice = null;
        target.ll_search = null;
        target.im_classification = null;
        target.magic_indicator = null;
        target.vp_home = null;

        // Listeners are removed before the stored view references are dropped.
        imNoticeView.setOnClickListener(null);
        imNoticeView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        imClassificationView.setOnClickListener(null);
        imClassificationView = null;
    }
}
