/*
 * Wires AccountLoginActivity's views to its fields and handlers. The constructor looks up each
 * view by id, failing if it is absent, and casts it into the matching field. It keeps the raw view
 * and any listener in a private field, so unbind can detach exactly what it attached. Both text
 * fields get a watcher that forwards only onTextChanged, while the clickable views, including the
 * field-less forgot-password view, get debouncing click listeners. unbind nulls the target's
 * fields, removes the watchers and clears every click listener, and throws if called a second
 * time.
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

public class AccountLoginActivity_ViewBinding implements Unbinder {
    private AccountLoginActivity target;
    /**
     * Each view is stored alongside its listener, so unbind can remove the same watcher instance
     * or clear the click listener set on it.
     */
    private View etNameView;
    private TextWatcher etNameTextWatcher;
    private View etPasswordView;
    private TextWatcher etPasswordTextWatcher;
    private View ivClearView;
    private View ivEyesView;
    private View tvLoginView;
    private View ivSelectView;
    private View tvSelectView;
    private View tvAgreeView;
    private View tvForgetView;

    public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
        // The one-argument form binds against the activity's window decor view, so lookups search
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and handler and only appears in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onNameTextChange'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        etNameView = view;
        // Only onTextChanged forwards, passing the full current text, so onNameTextChange sees
        // every edit, including clearing to empty; the other two callbacks do nothing.
        etNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNameTextChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etNameTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPassTextChange'");
        target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        etPasswordView = view;
        etPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPassTextChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearClick'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        ivClearView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
        // forwards to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'mIvEyes' and method 'onEyesClick'");
        target.mIvEyes = Utils.castView(view, R.id.iv_eyes, "field 'mIvEyes'", ImageView.class);
        ivEyesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEyesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", RoundTextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        // iv_select and tv_select both call onSelectClick, so tapping either the icon or its label
        // toggles the agreement.
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onSelectClick'");
        target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        ivSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onSelectClick'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onAgreeClick'");
        target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeClick();
            }
        });
        // tv_forget has no field in the activity, so only its view is kept, for clearing its
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onForgetClick'");
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgetClick();
            }
        });
    }

    @Override
    public void unbind() {
        AccountLoginActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's fields are cleared first; listeners are then removed through the views
        // held here, which stay set until their own fields are nulled.
        target.mEtName = null;
        target.mEtPassword = null;
        target.mIvClear = null;
        target.mIvEyes = null;
        target.mTvLogin = null;
        target.mIvSelect = null;
        target.mTvSelect = null;
        target.mTvAgree = null;

        ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
        etNameTextWatcher = null;
        etNameView = null;
        ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
        etPasswordTextWatcher = null;
        etPasswordView = null;
        // Clearing the click listener stops the view from calling back into the activity after
        // unbinding.
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        ivEyesView.setOnClickListener(null);
        ivEyesView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        tvForgetView.setOnClickListener(null);
        tvForgetView = null;
    }
}
