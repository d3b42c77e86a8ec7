/*
 * Wires DiscoveryDownloadSuccessDialog to its layout. The constructor looks up the two text views
 * and attaches click listeners that forward to the dialog's three handlers, and unbind undoes all
 * of it. The clicked views are kept in fields only so that unbind can remove their listeners.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class DiscoveryDownloadSuccessDialog_ViewBinding implements Unbinder {
    private DiscoveryDownloadSuccessDialog target;

    private View view7f090375;
    private View view7f09062f;
    private View view7f0901e4;

    public DiscoveryDownloadSuccessDialog_ViewBinding(DiscoveryDownloadSuccessDialog target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the layout lacks the id, naming the field or method in
        // the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ETextView.class);
        view = Utils.findRequiredView(source, R.id.ll_timeline, "method 'onTimelineClick'");
        view7f090375 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimelineClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onFriendClick'");
        view7f09062f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoveryDownloadSuccessDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;

        // Removing the listeners stops the views from holding references to the dialog after
        // unbinding.
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
        view7f09062f.setOnClickListener(null);
        view7f09062f = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
    }
}
