/*
 * Connects the invite screen's views to its fields and handlers. Each required view is looked up
 * by id and cast into the matching activity field. The code field gets a text watcher that passes
 * every change to onInviteCodeTextChange, and the scan and next views get debounced click
 * listeners. The views that carry listeners are kept so unbind can detach them; unbind then nulls
 * all references and may run only once.
 */
package com.syvidex.store.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class InviteCodeActivity_ViewBinding implements Unbinder {
    private InviteCodeActivity target;

    /**
     * The view and watcher are kept in a pair because removing the watcher later needs this exact
     * instance.
     */
    private View inviteCodeView;
    private TextWatcher inviteCodeTextWatcher;
    private View scanView;
    private View nextView;

    /**
     * Uses the window's decor view as the search root, so it works only after the activity's
     * content view is set.
     */
    public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode' and method 'onInviteCodeTextChange'");
        target.mEtInviteCode = Utils.castView(view, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
        inviteCodeView = view;
        // Only onTextChanged forwards. It also fires for setText calls made in code, which is why
        // setInvitePersonInfo sets the text before it records the inviter id.
        inviteCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInviteCodeTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(inviteCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onScanClick'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        scanView = view;
        // The debouncing listener drops rapid repeated clicks before the activity handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClick();
            }
        });
        // Views with no handler are found and cast in one step and are not kept here.
        target.mLlInviteInfo = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'mLlInviteInfo'", LinearLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onNextClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", RoundTextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        InviteCodeActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of detaching listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInviteCode = null;
        target.mIvScan = null;
        target.mLlInviteInfo = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvLevel = null;
        target.mTvNext = null;

        ((TextView) inviteCodeView).removeTextChangedListener(inviteCodeTextWatcher);
        inviteCodeTextWatcher = null;
        inviteCodeView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
