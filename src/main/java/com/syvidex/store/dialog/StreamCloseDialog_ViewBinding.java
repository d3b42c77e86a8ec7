/*
 * ButterKnife binding for the close dialog. The constructor looks up the done and continue views
 * and attaches debouncing click listeners that call the dialog's package-private handlers.
 * unbind() detaches them again, and it may run only once per binding.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamCloseDialog_ViewBinding implements Unbinder {
    private StreamCloseDialog target;

    private View tvDone;
    private View tvContinue;

    public StreamCloseDialog_ViewBinding(StreamCloseDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so a
        // renamed id breaks binding at runtime.
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
        tvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onContinueClick'");
        tvContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners are cleared before the references are dropped, so the views no longer call
        // back into the released dialog.
        tvDone.setOnClickListener(null);
        tvDone = null;
        tvContinue.setOnClickListener(null);
        tvContinue = null;
    }
}
