/*
 * Connects RealNameInputActivity's fields and handlers to its layout. The constructor fills the
 * subtitle and description fields by plain lookup, since they get no handlers. For each field with
 * a handler, it stores the view, attaches a watcher or debouncing click listener that calls the
 * activity, and keeps a reference to that view. unbind clears every field, detaches each listener
 * through those references, and refuses a second call.
 */
package com.syvidex.store.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class RealNameInputActivity_ViewBinding implements Unbinder {
    private RealNameInputActivity target;

    private View view2131296531;
    private TextWatcher view2131296531TextWatcher;
    private View view2131296521;
    private TextWatcher view2131296521TextWatcher;
    private View view2131297828;
    private View view2131296762;
    private View view2131298092;

    /**
     * Uses the window's decor view as root, so the layout must be set before this runs or a
     * required lookup fails.
     */
    public RealNameInputActivity_ViewBinding(RealNameInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameInputActivity_ViewBinding(RealNameInputActivity target, View source) {
        this.target = target;

        View view;
        // These two need only a typed lookup because no handler is attached, so no reference is
        // kept for unbind.
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onNameTextChange'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        view2131296531 = view;
        // Only onTextChanged forwards, so onNameTextChange sees the whole current text after each
        // edit and updates the name flag.
        view2131296531TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131296531TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onCodeTextChange'");
        target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
        view2131296521 = view;
        // Same forwarding for the code field. The two watchers are separate objects, so unbind can
        // remove each from its own view.
        view2131296521TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131296521TextWatcher);
        // The text and the icon each get their own listener, and both call onFindClick, so either
        // one opens FindCodeDialog.
        view = Utils.findRequiredView(source, R.id.tv_find, "field 'mTvFind' and method 'onFindClick'");
        target.mTvFind = Utils.castView(view, R.id.tv_find, "field 'mTvFind'", TextView.class);
        view2131297828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_find, "field 'mIvFind' and method 'onFindClick'");
        target.mIvFind = Utils.castView(view, R.id.iv_find, "field 'mIvFind'", ImageView.class);
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onSureClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", RoundTextView.class);
        view2131298092 = view;
        // Confirm also goes through the debouncing listener; onSureClick adds no time check of its
        // own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
    }

    @Override
    public void unbind() {
        RealNameInputActivity target = this.target;
        // target is cleared first, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once fields are cleared and the watchers and click listeners removed, the views hold
        // none of the listeners that call into the activity.
        target.mTvSubtitle = null;
        target.mTvDesc = null;
        target.mEtName = null;
        target.mEtCode = null;
        target.mTvFind = null;
        target.mIvFind = null;
        target.mTvSure = null;

        ((TextView) view2131296531).removeTextChangedListener(view2131296531TextWatcher);
        view2131296531TextWatcher = null;
        view2131296531 = null;
        ((TextView) view2131296521).removeTextChangedListener(view2131296521TextWatcher);
        view2131296521TextWatcher = null;
        view2131296521 = null;
        view2131297828.setOnClickListener(null);
        view2131297828 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131298092.setOnClickListener(null);
        view2131298092 = null;
    }
}
