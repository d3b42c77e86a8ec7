/*
 * Binds OrderActivity's six @BindView fields to the views with matching ids under a root view, and
 * sets them back to null on unbind. The root view is the window's decor view unless a view is
 * passed in.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity target) {
        // Needs the activity's content view to be set already, because views are looked up from
        // the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;
        // Throws an IllegalStateException naming the field if the id is missing or if the view is
        // not of the given type.
        target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        target.titlelyout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlelyout'", FrameLayout.class);
        target.textTitleNum = Utils.findRequiredViewAsType(source, R.id.text_title_num, "field 'textTitleNum'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.iv_title_left = null;
        target.titlelyout = null;
        target.textTitleNum = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.magicIndicator = null;

    }
}
