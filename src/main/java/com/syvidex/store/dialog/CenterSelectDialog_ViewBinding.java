/*
 * Connects CenterSelectDialog to its inflated layout. The constructor looks up six views by id,
 * assigns them to the dialog's fields, and attaches debounced click listeners that call
 * onCloseClick, onDoneClick and onLaterClick. The three clickable views are also kept here, so
 * unbind can detach their listeners after nulling the dialog's fields.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class CenterSelectDialog_ViewBinding implements Unbinder {

    private CenterSelectDialog target;
    private View ivCloseView;
    private View tvDoneView;
    private View tvLaterView;

    /**
     * findRequiredView and findRequiredViewAsType fail if an id is missing or has the wrong view
     * type, so the layout must contain all six views with these types.
     */
    public CenterSelectDialog_ViewBinding(CenterSelectDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener suppresses quick repeat taps, so a fast double tap does not
        // run onCloseClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ETextView.class);
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
        target.mTvDone = Utils.castView(view, R.id.tv_done, "field 'mTvDone'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_later, "field 'mTvLater' and method 'onLaterClick'");
        target.mTvLater = Utils.castView(view, R.id.tv_later, "field 'mTvLater'", TextView.class);
        tvLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLaterClick();
            }
        });
    }

    @Override
    public void unbind() {
        CenterSelectDialog target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mIv = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvDone = null;
        target.mTvLater = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so these
        // views no longer keep it reachable.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvDoneView.setOnClickListener(null);
        tvDoneView = null;
        tvLaterView.setOnClickListener(null);
        tvLaterView = null;
    }
}
