/*
 * Binds a MallHomeFragment's view fields to views found under a given root view, and sends taps on
 * the search button to the fragment's OnSearchClicked. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it. unbind clears those fields and detaches the
 * click listener. The constructor needs the root view to exist already, and unbind may run only
 * once, after which this binding cannot be reused.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallHomeFragment_ViewBinding implements Unbinder {
    private MallHomeFragment target;

    /**
     * Keeps the search button as a plain View so unbind can remove its click listener; the
     * fragment's own field holds the same view cast to TextDrawable.
     */
    private View view1081;

    public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an IllegalStateException naming the quoted field when the id is
        // not found under source, so a layout missing any of these views breaks at bind time
        // rather than on first use.
        target.btnIconLeft = Utils.findRequiredViewAsType(source, R.id.btn_icon_left, "field 'btnIconLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'OnSearchClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextDrawable.class);
        view1081 = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the first one
        // has been handled, so rapid taps open search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSearchClicked();
            }
        });
        target.btnIconR1 = Utils.findRequiredViewAsType(source, R.id.btn_icon_r1, "field 'btnIconR1'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refreshHeader'", ClassicsHeader.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        MallHomeFragment target = this.target;
        // A second unbind call ends up here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnIconLeft = null;
        target.btnSearch = null;
        target.btnIconR1 = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.refreshHeader = null;
        target.magicIndicator = null;
        target.titleLayout = null;
        target.textMsg = null;

        view1081.setOnClickListener(null);
        view1081 = null;
    }
}
