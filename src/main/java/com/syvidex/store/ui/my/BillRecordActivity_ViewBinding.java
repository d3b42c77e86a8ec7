/*
 * Connects BillRecordActivity's date label and list fields to views found under a given root view
 * and sends taps on the date label to onViewClicked through a debouncing listener. unbind reverses
 * this by clearing both fields and the click listener, and it may run only once per binding.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;

public class BillRecordActivity_ViewBinding implements Unbinder {
    private BillRecordActivity target;

    private View tvDateView;

    @UiThread
    public BillRecordActivity_ViewBinding(BillRecordActivity target) {
        // Searches the activity's window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillRecordActivity_ViewBinding(final BillRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextDrawable.class);
        // Kept so that unbind can detach the click listener after the activity's field has been
        // set to null.
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillRecordActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.rv = null;

        tvDateView.setOnClickListener(null);
        tvDateView = null;
    }
}
