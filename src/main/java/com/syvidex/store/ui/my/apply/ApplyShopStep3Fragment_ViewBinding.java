/*
 * Attaches debounced click listeners to two views of an ApplyShopStep3Fragment's layout, one
 * calling onPreviousClick and one onSubmitClick. Both views are kept so unbind can remove the
 * listeners, and unbind throws if called a second time.
 */
package com.syvidex.store.ui.my.apply;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class ApplyShopStep3Fragment_ViewBinding implements Unbinder {
    private ApplyShopStep3Fragment target;

    private View view7f0906bf;

    private View view7f0903b9;

    public ApplyShopStep3Fragment_ViewBinding(final ApplyShopStep3Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mTvPrevious, "method 'onPreviousClick'");
        view7f0906bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSubmit, "method 'onSubmitClick'");
        view7f0903b9 = view;
        // This listener shares the debounce gate with the one on mTvPrevious, so a submit tap
        // right after a previous tap is dropped until the main thread runs the re-enable post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the views' references to listeners that capture the
        // fragment.
        view7f0906bf.setOnClickListener(null);
        view7f0906bf = null;
        view7f0903b9.setOnClickListener(null);
        view7f0903b9 = null;
    }
}
