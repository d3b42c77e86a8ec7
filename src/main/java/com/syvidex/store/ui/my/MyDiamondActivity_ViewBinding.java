/*
 * Assigns MyDiamondActivity's two view fields from views found by id inside a source view, which
 * defaults to the activity window's decor view. unbind clears those fields again.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class MyDiamondActivity_ViewBinding implements Unbinder {
    private MyDiamondActivity target;

    public MyDiamondActivity_ViewBinding(MyDiamondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyDiamondActivity_ViewBinding(MyDiamondActivity target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is of
        // another type, naming the field in its message.
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyDiamondActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvDiamond = null;
        target.rv = null;
    }
}
