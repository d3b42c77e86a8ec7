/*
 * Connects AgreementDialog's view fields and its confirm click handler to views found in the
 * inflated layout, and unbind undoes this. The constructor fails at once if a required view is
 * absent, and unbind may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class AgreementDialog_ViewBinding implements Unbinder {
    private AgreementDialog target;

    private View btnRightView;

    public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        // One lookup serves both the btnRight field and the click handler, so the view is kept in
        // btnRightView for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onTvRightClick'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", RoundTextView.class);
        btnRightView = view;
        // DebouncingOnClickListener ignores a second click that arrives right after the first, so
        // a double tap does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvRightClick();
            }
        });
    }

    @Override
    public void unbind() {
        AgreementDialog target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitle = null;
        target.textContent = null;
        target.btnRight = null;

        // Removing the listener drops the anonymous class, which holds a reference to target.
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
