/*
 * Connects FeedbackActivity's annotated fields and handlers to its views. Each field is found by
 * id in the source view, et_detail gets a TextWatcher forwarding to onTextChanged, and the submit
 * button and four title rows get debounced click listeners. Views carrying listeners are kept in
 * their own fields so unbind can detach exactly those listeners; unbind nulls every field and may
 * run only once.
 */
package com.syvidex.store.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.flowlayout.TagFlowLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View view7f09010e;
    private TextWatcher view7f09010eTextWatcher;
    private View view7f090728;
    private View view7f090378;
    private View view7f090379;
    private View view7f09037a;
    private View view7f09037b;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or the view has another
        // class.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        // Looked up once and used both for mEtDetail and as the watcher's host; the description
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.et_detail, "field 'mEtDetail' and method 'onTextChanged'");
        target.mEtDetail = Utils.castView(view, R.id.et_detail, "field 'mEtDetail'", EditText.class);
        view7f09010e = view;
        // Only onTextChanged forwards; the other two callbacks are empty, so the activity sees the
        // text after each change.
        view7f09010eTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f09010eTextWatcher);
        target.mTvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'mTvTextLength'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", RoundTextView.class);
        view7f090728 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // Each title row gets its own listener, but all pass the clicked view to onTitleClick,
        // which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_title1, "method 'onTitleClick'");
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title2, "method 'onTitleClick'");
        view7f090379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title3, "method 'onTitleClick'");
        view7f09037a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title4, "method 'onTitleClick'");
        view7f09037b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick(p0);
            }
        });
        // The same rows are looked up again for the array in title1–title4 order, the order
        // setData uses for its selected index.
        target.mLlTitles = Utils.arrayFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'mLlTitles'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.ll_title2, "field 'mLlTitles'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.ll_title3, "field 'mLlTitles'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.ll_title4, "field 'mLlTitles'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mEtCode = null;
        target.mEtDetail = null;
        target.mTvTextLength = null;
        target.mRecyclerView = null;
        target.mTvSubmit = null;
        target.mLlTitles = null;

        ((TextView) view7f09010e).removeTextChangedListener(view7f09010eTextWatcher);
        view7f09010eTextWatcher = null;
        view7f09010e = null;
        // Listeners are detached from the stored views before the references are dropped, so the
        // views no longer call into the activity.
        view7f090728.setOnClickListener(null);
        view7f090728 = null;
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
        view7f09037a.setOnClickListener(null);
        view7f09037a = null;
        view7f09037b.setOnClickListener(null);
        view7f09037b = null;
    }
}
