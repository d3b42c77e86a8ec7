/*
 * Sets BrokerageDetailActivity's list field from a view found under a given root view and clears
 * it again in unbind. No click handlers are bound, so unbind only nulls that field, and a second
 * call throws because target is already cleared.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BrokerageDetailActivity_ViewBinding implements Unbinder {
    private BrokerageDetailActivity target;

    @UiThread
    public BrokerageDetailActivity_ViewBinding(BrokerageDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrokerageDetailActivity_ViewBinding(BrokerageDetailActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrokerageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
