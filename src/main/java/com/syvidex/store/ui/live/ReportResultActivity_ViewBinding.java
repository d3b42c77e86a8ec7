/*
 * Binds ReportResultActivity's two text views and wires the tv_assign view's click to
 * onTvAssignClick through a DebouncingOnClickListener, which drops repeated taps in quick
 * succession. unbind() nulls the fields, detaches the click listener and throws
 * IllegalStateException if called a second time.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ReportResultActivity_ViewBinding implements Unbinder {
    private ReportResultActivity target;
    /**
     * The confirm view is not a field of the activity; it is kept here only so unbind can clear
     * its listener.
     */
    private View tv_assignView;

    public ReportResultActivity_ViewBinding(ReportResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportResultActivity_ViewBinding(final ReportResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        // Looked up only for its click handler, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.tv_assign, "method 'onTvAssignClick'");
        tv_assignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvAssignClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReportResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvResult = null;
        target.mTvDetail = null;

        // Removing the listener stops a late tap from calling into an unbound activity.
        tv_assignView.setOnClickListener(null);
        tv_assignView = null;
    }
}
