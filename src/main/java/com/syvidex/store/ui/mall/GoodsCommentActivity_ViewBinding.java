/*
 * Binds the comment activity's views by id and wires the two tab labels to their click handlers.
 * The activity's fields are written directly, so these fields must be package-visible. unbind
 * clears the fields and listeners, and calling it a second time throws.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
    private GoodsCommentActivity target;

    private View tvAllView;
    private View tvImageView;

    public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the layout lacks this id; the description names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onTvAllClick'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        tvAllView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach the tab handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_image, "field 'mTvImage' and method 'onTvImageClick'");
        target.mTvImage = Utils.castView(view, R.id.tv_image, "field 'mTvImage'", TextView.class);
        tvImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvImageClick();
            }
        });
        target.tvPositiveRate = Utils.findRequiredViewAsType(source, R.id.tv_positive_rate, "field 'tvPositiveRate'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsCommentActivity target = this.target;
        // Makes a second unbind fail loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAll = null;
        target.mTvImage = null;
        target.tvPositiveRate = null;
        target.mRecyclerView = null;

        // Removes the click listeners so the views no longer call into the activity after
        // unbinding.
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvImageView.setOnClickListener(null);
        tvImageView = null;
    }
}
