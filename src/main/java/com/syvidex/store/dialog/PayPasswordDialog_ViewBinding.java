/*
 * Connects PayPasswordDialog's two fields and its close icon to views in the given layout, and
 * undoes that on unbind. The constructor runs once per bind. unbind may run once; a second call
 * throws.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.gridpass.GridPasswordView;

public class PayPasswordDialog_ViewBinding implements Unbinder {
    private PayPasswordDialog target;

    private View ivClose;

    public PayPasswordDialog_ViewBinding(final PayPasswordDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", GridPasswordView.class);
        ivClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        // Debounced, so a rapid double tap calls onCloseClick only once.
        ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        PayPasswordDialog target = this.target;
        // Clearing target first is what makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrice = null;
        target.mPasswordView = null;

        // Drops the listener and view references so the dialog keeps no views after unbinding.
        ivClose.setOnClickListener(null);
        ivClose = null;
    }
}
