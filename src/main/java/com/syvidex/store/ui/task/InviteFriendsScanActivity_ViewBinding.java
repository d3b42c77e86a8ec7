/*
 * Binds InviteFriendsScanActivity's two code views and wires the R.id.btn click to onViewClicked.
 * unbind reverses all three.
 */
package com.syvidex.store.ui.task;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class InviteFriendsScanActivity_ViewBinding implements Unbinder {
    private InviteFriendsScanActivity target;

    /**
     * Keeps the button so unbind can remove its click listener after the activity's fields are
     * cleared.
     */
    private View view7f090071;

    @UiThread
    public InviteFriendsScanActivity_ViewBinding(InviteFriendsScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsScanActivity_ViewBinding(final InviteFriendsScanActivity target, View source) {
        this.target = target;

        View view;
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view7f090071 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
        // handled. onViewClicked adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsScanActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCode = null;
        target.tvCode = null;

        // Removing the listener drops its reference to the activity, which the anonymous listener
        // captured as final.
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
    }
}
