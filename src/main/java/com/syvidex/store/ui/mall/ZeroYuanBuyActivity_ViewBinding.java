/*
 * Connects a ZeroYuanBuyActivity to its layout by assigning its title bar, scroll view, back icon
 * and goods list from the given root view. Each lookup fails with an IllegalStateException naming
 * the field if its id is missing. No click handlers are bound, so unbind only clears the four
 * fields, and a second unbind throws. The one-argument constructor uses the window's decor view as
 * the root, so the content view must be set first.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ListenScrollView;

public class ZeroYuanBuyActivity_ViewBinding implements Unbinder {
    private ZeroYuanBuyActivity target;

    public ZeroYuanBuyActivity_ViewBinding(ZeroYuanBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZeroYuanBuyActivity_ViewBinding(ZeroYuanBuyActivity target, View source) {
        this.target = target;

        target.rl_return = Utils.findRequiredViewAsType(source, R.id.rl_return, "field 'rl_return'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenScrollView.class);
        target.im_return = Utils.findRequiredViewAsType(source, R.id.im_return, "field 'im_return'", ImageView.class);
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZeroYuanBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_return = null;
        target.scrollView = null;
        target.im_return = null;
        target.rv_goods = null;
    }
}
