/*
 * Connects PhoneActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view under the given root, stores it in the activity's field,
 * and attaches a text watcher or click listener that calls straight back into the activity. It
 * also keeps its own reference to every view that got a listener. unbind later uses those
 * references to detach the listeners, clears the activity's fields, and can run only once per
 * binding.
 */
package com.syvidex.store.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

public class PhoneActivity_ViewBinding implements Unbinder {
    private PhoneActivity target;

    private View view2131296536;
    private TextWatcher view2131296536TextWatcher;
    private View view2131297945;
    private View view2131296850;
    private View view2131298036;
    private View view2131297711;

    /**
     * Uses the window's decor view as root, so the activity's content view must already be set or
     * the required-view lookups fail.
     */
    public PhoneActivity_ViewBinding(PhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneActivity_ViewBinding(PhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneTextChange'");
        target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", DividerEditText.class);
        view2131296536 = view;
        // Only onTextChanged forwards; the other two callbacks are empty, so onPhoneTextChange
        // sees the whole current text after every edit.
        view2131296536TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131296536TextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onNextClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", RoundTextView.class);
        view2131297945 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession; onNextClick adds
        // its own time check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onSelectClick'");
        target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        view2131296850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });
        // The label gets a listener of its own that calls the same onSelectClick as the icon
        // above.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onSelectClick'");
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        view2131298036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onAgreeClick'");
        target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        view2131297711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneActivity target = this.target;
        // A second call throws instead of doing nothing, because target was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners are detached; afterwards no view holds a callback
        // into the activity.
        target.mEtPhone = null;
        target.mTvNext = null;
        target.mIvSelect = null;
        target.mTvSelect = null;
        target.mTvAgree = null;

        ((TextView) view2131296536).removeTextChangedListener(view2131296536TextWatcher);
        view2131296536TextWatcher = null;
        view2131296536 = null;
        // Each stored view loses its click listener before the reference to it is dropped.
        view2131297945.setOnClickListener(null);
        view2131297945 = null;
        view2131296850.setOnClickListener(null);
        view2131296850 = null;
        view2131298036.setOnClickListener(null);
        view2131298036 = null;
        view2131297711.setOnClickListener(null);
        view2131297711 = null;
    }
}
