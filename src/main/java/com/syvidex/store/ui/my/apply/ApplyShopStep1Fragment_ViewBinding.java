/*
 * Wires an ApplyShopStep1Fragment's layout to its handler methods without storing any view in the
 * fragment. Six views get click listeners, and four text fields get TextWatchers that pass the
 * current text to the fragment on every change. Each listened-to view and each watcher is kept in
 * a field here. Unbind may run only once, and it uses those fields to detach everything and then
 * drop its references.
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

public final class ApplyShopStep1Fragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, which checks it to refuse a second call.
     */
    private ApplyShopStep1Fragment target;

    private View view7f090383;

    private View view7f09039b;

    private View view7f0902e6;

    private View view7f090396;

    private View view7f0906e6;

    private View view7f0903b4;

    private View view7f090399;

    /**
     * Each TextWatcher field keeps the exact instance added to its view, because
     * removeTextChangedListener removes a watcher only when given that same object.
     */
    private TextWatcher view7f090399TextWatcher;

    private View view7f090397;

    private TextWatcher view7f090397TextWatcher;

    private View view7f09039a;

    private TextWatcher view7f09039aTextWatcher;

    private View view7f090398;

    private TextWatcher view7f090398TextWatcher;

    /**
     * Each id must exist in source, or findRequiredView throws. A row and its label share one
     * handler: mEtType and mTvType both call onTypeClick, and mEtClassify and mTvClassify both
     * call onClassifyClick.
     */
    public ApplyShopStep1Fragment_ViewBinding(final ApplyShopStep1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mEtType, "method 'onTypeClick'");
        view7f090383 = view;
        // The debounced listener calls doClick only if no earlier debounced click is still
        // awaiting its re-enable post on the main thread. That gate is shared by all such
        // listeners, so a quick double tap cannot make both mEtType and mTvType fire onTypeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvType, "method 'onTypeClick'");
        view7f09039b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mEtClassify, "method 'onClassifyClick'");
        view7f0902e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClassifyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvClassify, "method 'onClassifyClick'");
        view7f090396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClassifyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvRule, "method 'onRuleClick'");
        view7f0906e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRuleClick();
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
        // findRequiredView does no type check here. The later cast to TextView does, so a view of
        // another class under mEtName fails at bind time with a ClassCastException.
        view = Utils.findRequiredView(source, R.id.mEtName, "method 'onNameTextChange'");
        view7f090399 = view;
        // Only onTextChanged forwards, and it passes the whole current text s rather than the
        // start, before and count of the edit. The other two callbacks are empty, so the fragment
        // hears each change once.
        view7f090399TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNameTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090399TextWatcher);
        view = Utils.findRequiredView(source, R.id.mEtContact, "method 'onContactTextChange'");
        view7f090397 = view;
        view7f090397TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onContactTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090397TextWatcher);
        // mEtPhone also gets a watcher, so onPhoneTextChange runs whenever that view's text
        // changes, whether by typing or by setText.
        view = Utils.findRequiredView(source, R.id.mEtPhone, "method 'onPhoneTextChange'");
        view7f09039a = view;
        view7f09039aTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09039aTextWatcher);
        view = Utils.findRequiredView(source, R.id.mEtIntro, "method 'onIntroTextChange'");
        view7f090398 = view;
        view7f090398TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onIntroTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090398TextWatcher);
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // No fragment fields are cleared, because this binding never assigned any, and only its
        // own references are dropped.
        target = null;

        // Clearing each click listener removes the view's link to an anonymous listener that
        // captures the fragment, so the views no longer reach the fragment through it.
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f09039b.setOnClickListener(null);
        view7f09039b = null;
        view7f0902e6.setOnClickListener(null);
        view7f0902e6 = null;
        view7f090396.setOnClickListener(null);
        view7f090396 = null;
        view7f0906e6.setOnClickListener(null);
        view7f0906e6 = null;
        view7f0903b4.setOnClickListener(null);
        view7f0903b4 = null;
        ((TextView) view7f090399).removeTextChangedListener(view7f090399TextWatcher);
        // The watcher is removed before its field is nulled because removal needs that same
        // instance. Swapping these steps would leave the watcher attached.
        view7f090399TextWatcher = null;
        view7f090399 = null;
        ((TextView) view7f090397).removeTextChangedListener(view7f090397TextWatcher);
        view7f090397TextWatcher = null;
        view7f090397 = null;
        ((TextView) view7f09039a).removeTextChangedListener(view7f09039aTextWatcher);
        view7f09039aTextWatcher = null;
        view7f09039a = null;
        ((TextView) view7f090398).removeTextChangedListener(view7f090398TextWatcher);
        view7f090398TextWatcher = null;
        view7f090398 = null;
    }
}
