/*
 * Butter Knife binding for MallActivity: it looks up each annotated view under a root view,
 * assigns it to the activity's field, and routes clicks from the four clickable views to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root. Each
 * clickable view is also kept in its own field so that unbind() can detach its listener and then
 * null every field.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), which marks the bindings as cleared.
     */
    private MallActivity target;

    private View view7f0901c7;
    private View view7f090667;
    private View view7f090668;
    private View view7f090137;

    public MallActivity_ViewBinding(MallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallActivity_ViewBinding(final MallActivity target, View source) {
        this.target = target;

        View view;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.tvAllSrot = Utils.findRequiredViewAsType(source, R.id.tv_all_srot, "field 'tvAllSrot'", TextView.class);
        // The arrow is both a bound field and a click source, so it is found once, cast to
        // ImageView, remembered and given a listener; the description string appears in the error
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_all_sort_arrow, "field 'ivAllSortArrow' and method 'onViewClicked'");
        target.ivAllSortArrow = Utils.castView(view, R.id.iv_all_sort_arrow, "field 'ivAllSortArrow'", ImageView.class);
        view7f0901c7 = view;
        // The debouncing listener filters rapid repeat taps before handing the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item1, "field 'tvItem1' and method 'onViewClicked'");
        target.tvItem1 = Utils.castView(view, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        view7f090667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onViewClicked'");
        target.tvItem2 = Utils.castView(view, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        view7f090668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvItem3 gets no listener of its own; price taps arrive through its fl_item3 container.
        target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextDrawable.class);
        view = Utils.findRequiredView(source, R.id.fl_item3, "field 'flItem3' and method 'onViewClicked'");
        target.flItem3 = Utils.castView(view, R.id.fl_item3, "field 'flItem3'", FrameLayout.class);
        view7f090137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flSort = Utils.findRequiredViewAsType(source, R.id.fl_sort, "field 'flSort'", RelativeLayout.class);
        target.ivWindowBg = Utils.findRequiredViewAsType(source, R.id.iv_window_bg, "field 'ivWindowBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        MallActivity target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.magicIndicator = null;
        target.tvAllSrot = null;
        target.ivAllSortArrow = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.flItem3 = null;
        target.rv = null;
        target.flSort = null;
        target.ivWindowBg = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // click callbacks.
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f090667.setOnClickListener(null);
        view7f090667 = null;
        view7f090668.setOnClickListener(null);
        view7f090668 = null;
        view7f090137.setOnClickListener(null);
        view7f090137 = null;
    }
}
