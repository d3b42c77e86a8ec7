/*
 * Wires an ApplyShopStep2Fragment's layout to its handlers without storing views in the fragment.
 * Four views get debounced click listeners, among them a previous and a next control. Three text
 * fields get TextWatchers that hand the fragment the current text on each change. The binding
 * keeps each view and watcher so that unbind, allowed once, can detach them all and drop the
 * references.
 */
package com.syvidex.store.ui.my.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class ApplyShopStep2Fragment_ViewBinding implements Unbinder {
    /**
     * Unbind nulls this field, and a null here marks the binding as already cleared.
     */
    private ApplyShopStep2Fragment target;

    private View view7f0902de;

    private View view7f090392;

    private View view7f0906bf;

    private View view7f0903b4;

    private View view7f090394;

    /**
     * This is kept so unbind can pass the same watcher instance to removeTextChangedListener,
     * since a different instance would not be removed.
     */
    private TextWatcher view7f090394TextWatcher;

    private View view7f090395;

    private TextWatcher view7f090395TextWatcher;

    private View view7f090393;

    private TextWatcher view7f090393TextWatcher;

    public ApplyShopStep2Fragment_ViewBinding(final ApplyShopStep2Fragment target, View source) {
        this.target = target;

        View view;
        // mEtAuth and mIvAuthArrow both call onAuthClick, so the row and its label act as one tap
        // target.
        view = Utils.findRequiredView(source, R.id.mEtAuth, "method 'onAuthClick'");
        view7f0902de = view;
        // A click is dropped when an earlier debounced click, on any view using these listeners,
        // has not yet had its re-enable post run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvAuthArrow, "method 'onAuthClick'");
        view7f090392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthClick();
            }
        });
        // mTvPrevious and mTvNext each call a single handler, and the fragment, not this binding,
        // decides what either one does.
        view = Utils.findRequiredView(source, R.id.mTvPrevious, "method 'onPreviousClick'");
        view7f0906bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvNext, "method 'onNextClick'");
        view7f0903b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        // No type check happens at lookup. The cast to TextView when the watcher is added throws
        // ClassCastException at bind time if mEtBankName is some other kind of view.
        view = Utils.findRequiredView(source, R.id.mEtBankName, "method 'onBankNameTextChange'");
        view7f090394 = view;
        // Only onTextChanged forwards, with the view's whole current text. The start, before and
        // count arguments are dropped, and the other two callbacks do nothing.
        view7f090394TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onBankNameTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090394TextWatcher);
        view = Utils.findRequiredView(source, R.id.mEtBankOpen, "method 'onOpenBankTextChange'");
        view7f090395 = view;
        view7f090395TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onOpenBankTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090395TextWatcher);
        // Every edit of mEtBankCode, deletions included, reaches onCodeTextChange as the full
        // remaining text.
        view = Utils.findRequiredView(source, R.id.mEtBankCode, "method 'onCodeTextChange'");
        view7f090393 = view;
        view7f090393TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCodeTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090393TextWatcher);
    }

    @Override
    public void unbind() {
        // A second unbind throws here before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each click listener cuts the view's reference to a listener that captures the
        // fragment, and nulling the field drops the binding's own reference.
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f090392.setOnClickListener(null);
        view7f090392 = null;
        view7f0906bf.setOnClickListener(null);
        view7f0906bf = null;
        view7f0903b4.setOnClickListener(null);
        view7f0903b4 = null;
        ((TextView) view7f090394).removeTextChangedListener(view7f090394TextWatcher);
        // The watcher is removed before this field is nulled, because removal needs that very
        // instance.
        view7f090394TextWatcher = null;
        view7f090394 = null;
        ((TextView) view7f090395).removeTextChangedListener(view7f090395TextWatcher);
        view7f090395TextWatcher = null;
        view7f090395 = null;
        ((TextView) view7f090393).removeTextChangedListener(view7f090393TextWatcher);
        view7f090393TextWatcher = null;
        view7f090393 = null;
    }
}
