/*
 * Binds ShopMoreDialog to its inflated layout and unbinds it later. The constructor stores the
 * required message-count TextView in the dialog's field and gives each of four menu rows a
 * debouncing listener that forwards to its click method. unbind clears that field, detaches every
 * listener and drops the stored views. It throws if called a second time.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShopMoreDialog_ViewBinding implements Unbinder {
    private ShopMoreDialog target;

    /**
     * These views are held only so unbind can detach their listeners.
     */
    private View view2131297061;
    private View view2131297042;
    private View view2131297075;
    private View view2131297019;

    public ShopMoreDialog_ViewBinding(ShopMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's type and fails if the id is missing or is
        // not a TextView.
        target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onMessageClick'");
        view2131297061 = view;
        // Debouncing drops a second tap while the first is still being handled, so notifyListener
        // and dismiss run once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onHomeClick'");
        view2131297042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onPersonalClick'");
        view2131297075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonalClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onFeedbackClick'");
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first while target is still used to clear
        // mTvMessageNum.
        ShopMoreDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field stops the dialog from keeping the TextView alive after unbind.
        target.mTvMessageNum = null;

        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
        view2131297075.setOnClickListener(null);
        view2131297075 = null;
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
    }
}
