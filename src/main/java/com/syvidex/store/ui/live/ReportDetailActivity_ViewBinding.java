/*
 * Binds ReportDetailActivity's four view fields from a root view, which defaults to the window's
 * decor view. It forwards every text change in the reason EditText to onReasonTextChanged.
 * unbind() nulls those fields and detaches the watcher, and it may run only once per instance.
 */
package com.syvidex.store.ui.live;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
    private ReportDetailActivity target;
    /**
     * Kept with the watcher below so unbind can remove that same listener instance from that view.
     */
    private View et_reason_textChangeView;
    private TextWatcher et_reasonTextWatcher;

    public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        // Required lookups throw when the layout lacks the id, so a layout change that drops a
        // view fails here at bind time.
        view = Utils.findRequiredView(source, R.id.et_reason, "field 'mEtReason' and method 'onReasonTextChanged'");
        target.mEtReason = Utils.castView(view, R.id.et_reason, "field 'mEtReason'", EditText.class);
        et_reason_textChangeView = view;
        et_reasonTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards to the activity; the before and after callbacks are
                // left empty.
                target.onReasonTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(et_reasonTextWatcher);
        target.mTvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'mTvSurplus'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any second unbind call throw instead of running again.
        this.target = null;

        target.mTvReason = null;
        target.mRecyclerView = null;
        target.mEtReason = null;
        target.mTvSurplus = null;

        ((TextView) et_reason_textChangeView).removeTextChangedListener(et_reasonTextWatcher);
        et_reasonTextWatcher = null;
        et_reason_textChangeView = null;
    }
}
