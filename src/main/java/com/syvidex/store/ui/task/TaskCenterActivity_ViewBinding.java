/*
 * Binds TaskCenterActivity's list, title bar views and title container to views under a root view.
 * The back icon and the right-hand title act as both fields and click sources for onViewClicked.
 * unbind clears the fields and detaches those listeners.
 */
package com.syvidex.store.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    private TaskCenterActivity target;

    /**
     * target1 is the back icon view and target2 is the right-title view; both are kept so unbind
     * can remove their click listeners.
     */
    private View target1;
    private View target2;

    public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
        // Searches the decor view of the activity's window when no other root is supplied.
        this(target, target.getWindow().getDecorView());
    }

    public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        // One required lookup serves both the typed field assignment and the click listener;
        // castView throws if the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // Throws on a repeated unbind, since the target reference was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;
        target.ivTitleLeft = null;
        target.tvRightTitle = null;
        target.tvTitle = null;
        target.flTitle = null;

        target1.setOnClickListener(null);
        target1 = null;
        target2.setOnClickListener(null);
        target2 = null;
    }
}
