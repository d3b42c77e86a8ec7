/*
 * Binds the activity's RecyclerView, sticky header container and date label by view id, and clears
 * those fields again on unbind. Each lookup is required and names its field in the message used if
 * the view is missing or of the wrong type.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.utils.decoration.StickyHeadContainer;
import com.syvidex.store.view.TextDrawable;

public class BrokerageRecordActivity_ViewBinding implements Unbinder {
    private BrokerageRecordActivity target;

    public BrokerageRecordActivity_ViewBinding(BrokerageRecordActivity target) {
        // Without an explicit root view, the lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BrokerageRecordActivity_ViewBinding(BrokerageRecordActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.shc, "field 'container'", StickyHeadContainer.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextDrawable.class);
    }

    @Override
    public void unbind() {
        BrokerageRecordActivity target = this.target;
        // unbind works only once; the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.container = null;
        target.tvDate = null;
    }
}
