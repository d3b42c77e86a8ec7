/*
 * Connects a MallSortListActivity to its layout: it assigns the title bar and both lists, and
 * routes taps on the back and search buttons to OnLeftClicked and OnSearchClicked. The
 * one-argument constructor uses the window's decor view as the root, so it must be called after
 * the activity's content view is set. unbind clears the fields and both listeners, and may be
 * called only once.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class MallSortListActivity_ViewBinding implements Unbinder {
    private MallSortListActivity target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View view1055;
    private View view1081;

    public MallSortListActivity_ViewBinding(MallSortListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallSortListActivity_ViewBinding(final MallSortListActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back_left, "method 'OnLeftClicked'");
        view1055 = view;
        // The debouncing listener drops a second tap that arrives before the first is handled.
        // This works on top of any check inside the target method, such as the rapid-tap test in
        // OnSearchClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnLeftClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'OnSearchClicked'");
        view1081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MallSortListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.rvList = null;
        target.rvSort = null;

        view1055.setOnClickListener(null);
        view1055 = null;
        view1081.setOnClickListener(null);
        view1081 = null;
    }
}
