/*
 * Connects TaskCashoutActivity's annotated view fields to views found under a root view, and sends
 * clicks on the payout-type row and the submit button to onViewClicked. unbind reverses all of
 * this so the activity no longer holds views or listeners.
 */
package com.syvidex.store.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;

public class TaskCashoutActivity_ViewBinding implements Unbinder {

    private TaskCashoutActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View rlCashOutTypeView;
    private View btnView;

    public TaskCashoutActivity_ViewBinding(TaskCashoutActivity target) {
        // When no root is given, the activity's decor view is searched, which covers its whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public TaskCashoutActivity_ViewBinding(final TaskCashoutActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has a different type, so a
        // layout change breaks binding at once.
        target.tvCashOutType = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_type, "field 'tvCashOutType'", TextDrawable.class);
        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvCashOutTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_time, "field 'tvCashOutTime'", TextView.class);
        target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'tvRuleTitle'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_cash_out_type, "method 'onViewClicked'");
        rlCashOutTypeView = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskCashoutActivity target = this.target;
        // Calling unbind a second time throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCashOutType = null;
        target.tvMoneyTotal = null;
        target.rv = null;
        target.tvCashOutTime = null;
        target.tvRuleTitle = null;
        target.tvRule = null;

        rlCashOutTypeView.setOnClickListener(null);
        rlCashOutTypeView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
