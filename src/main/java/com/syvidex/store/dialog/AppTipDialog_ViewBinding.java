/*
 * Wires AppTipDialog's content text field and its three click handlers (content, agree, disagree)
 * to views in the inflated layout, and removes them in unbind. Each view is looked up as required,
 * so binding throws if the layout lacks any of the three ids.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class AppTipDialog_ViewBinding implements Unbinder {
    private AppTipDialog target;

    private View tvContentView;
    private View tvAgreeView;
    private View tvDisagreeView;

    public AppTipDialog_ViewBinding(AppTipDialog target, View source) {
        this.target = target;

        // tv_content is both the mTvContent field and the click target for onAgreementClick, so
        // one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onAgreementClick'");
        target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreementClick();
            }
        });
        // Agree and disagree have handlers but no fields, so only their views are kept, for
        // clearing the listeners later.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onAgreeClick'");
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onDisagreeClick'");
        tvDisagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDisagreeClick();
            }
        });
    }

    @Override
    public void unbind() {
        AppTipDialog target = this.target;
        // A second unbind throws rather than clearing references that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvContent = null;

        // Each listener holds a reference to target, so all three are cleared to release the
        // dialog.
        tvContentView.setOnClickListener(null);
        tvContentView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        tvDisagreeView.setOnClickListener(null);
        tvDisagreeView = null;
    }
}
