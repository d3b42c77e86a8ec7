/*
 * Binds five OrderLifeCircleActivity view fields to their layout ids, searching the activity's
 * decor view when the one-argument constructor is used. Each lookup goes through
 * findRequiredViewAsType, which throws if a view is missing or of the wrong type, so the layout
 * must contain all five ids. unbind nulls those fields along with the stored target, and a second
 * call throws IllegalStateException.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderLifeCircleActivity_ViewBinding implements Unbinder {
    private OrderLifeCircleActivity target;

    @UiThread
    public OrderLifeCircleActivity_ViewBinding(OrderLifeCircleActivity target) {
        // Using the decor view as the root means the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderLifeCircleActivity_ViewBinding(OrderLifeCircleActivity target, View source) {
        this.target = target;

        target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        target.titlelyout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlelyout'", FrameLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLifeCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any repeated unbind fail at the null
        // check above.
        this.target = null;

        target.iv_title_left = null;
        target.titlelyout = null;
        target.tv_title = null;
        target.recyclerView = null;
        target.magicIndicator = null;
    }
}
