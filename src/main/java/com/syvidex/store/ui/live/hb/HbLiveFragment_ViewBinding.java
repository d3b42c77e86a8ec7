/*
 * Connects HbLiveFragment to its inflated layout: each required view is looked up in source, cast
 * and stored in the fragment's fields, and the clickable ones get debouncing listeners that call
 * the fragment's click methods. The clickable views are also kept in this object's own fields so
 * unbind can detach their listeners after clearing the fragment's references. A binder supports
 * one unbind, and a second call throws.
 */
package com.syvidex.store.ui.live.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.LiveTabLayout;

public class HbLiveFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a repeated call.
     */
    private HbLiveFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the message container has no matching
     * fragment field, so viewMsg holds it here.
     */
    private View viewSearch;
    private View viewLocationIcon;
    private View viewLocationText;
    private View viewWomanZone;
    private View viewWomanZoneClose;
    private View viewMsg;

    public HbLiveFragment_ViewBinding(HbLiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the field and method named if the id is missing from the
        // layout, so a layout change shows up here rather than as a null later.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onSearchClick'");
        target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        viewSearch = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap cannot open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
        target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_num_badge, "field 'mTvMessageNum'", TextView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LiveTabLayout.class);

        // Icon and text share onLocationClick, so each gets its own listener and its own saved
        // view.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onLocationClick'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        viewLocationIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onLocationClick'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        viewLocationText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocationClick();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager'", ViewPager2.class);

        view = Utils.findRequiredView(source, R.id.iv_woman_zone, "field 'mIvWomanZone' and method 'onWomanZoneClick'");
        target.mIvWomanZone = Utils.castView(view, R.id.iv_woman_zone, "field 'mIvWomanZone'", ImageView.class);
        viewWomanZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWomanZoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_woman_zone_close, "field 'mIvWomanZoneClose' and method 'onWomanZoneCloseClick'");
        target.mIvWomanZoneClose = Utils.castView(view, R.id.iv_woman_zone_close, "field 'mIvWomanZoneClose'", ImageView.class);
        viewWomanZoneClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWomanZoneCloseClick();
            }
        });

        // Bound for the click only; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.fl_msg, "method 'onMsgClick'");
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMsgClick();
            }
        });
    }

    @Override
    public void unbind() {
        HbLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so a second unbind throws instead of touching released views.
        this.target = null;

        target.mLlSearch = null;
        target.mTvMessageNum = null;
        target.mLlTitle = null;
        target.mTabLayout = null;
        target.mIvLocation = null;
        target.mTvLocation = null;
        target.mViewPager = null;
        target.mIvWomanZone = null;
        target.mIvWomanZoneClose = null;

        // Listeners are removed so the views no longer hold callbacks into the fragment.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewLocationIcon.setOnClickListener(null);
        viewLocationIcon = null;
        viewLocationText.setOnClickListener(null);
        viewLocationText = null;
        viewWomanZone.setOnClickListener(null);
        viewWomanZone = null;
        viewWomanZoneClose.setOnClickListener(null);
        viewWomanZoneClose = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
    }
}
