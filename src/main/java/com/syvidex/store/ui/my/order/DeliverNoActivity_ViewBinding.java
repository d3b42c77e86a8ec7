/*
 * Connects DeliverNoActivity's editNo and editCompany fields and sends clicks on edit_company and
 * tv_save to onCompanyClicked and onBtnClicked. The clicked views are kept in editCompanyView and
 * saveView so unbind can remove their listeners. tv_save is only listened to and is not stored in
 * any field of the activity.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class DeliverNoActivity_ViewBinding implements Unbinder {
    private DeliverNoActivity target;

    private View editCompanyView;
    private View saveView;

    public DeliverNoActivity_ViewBinding(DeliverNoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public DeliverNoActivity_ViewBinding(DeliverNoActivity target, View source) {
        this.target = target;

        target.editNo = Utils.findRequiredViewAsType(source, R.id.edit_no, "field 'editNo'", EditText.class);
        // A single lookup serves both the editCompany field and its click handler; castView then
        // checks that the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.edit_company, "field 'editCompany' and method 'onCompanyClicked'");
        target.editCompany = Utils.castView(view, R.id.edit_company, "field 'editCompany'", TextView.class);
        editCompanyView = view;
        // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
        // one, so a double tap does not open two dialogs or post twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompanyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onBtnClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeliverNoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.editNo = null;
        target.editCompany = null;

        // The listeners capture the activity, so removing them stops the views from keeping it
        // reachable after unbind.
        editCompanyView.setOnClickListener(null);
        editCompanyView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
