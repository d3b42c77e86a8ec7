/*
 * Connects ShareCodeActivity to its layout. Five views are looked up and stored in the activity's
 * fields, and four clickable views route taps to the save, WeChat, Moments and copy-link handlers.
 * unbind clears those fields and detaches each listener, and throws if it is called a second time.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShareCodeActivity_ViewBinding implements Unbinder {
    private ShareCodeActivity target;

    /**
     * These are kept so unbind can detach their listeners; the activity itself has no fields for
     * these four views.
     */
    private View tvSave;
    private View llWechat;
    private View llTimeline;
    private View llLink;

    public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup throws if the id is absent or the view has the wrong class. The layout the
     * activity sets must therefore keep all nine of these ids.
     */
    public ShareCodeActivity_ViewBinding(final ShareCodeActivity target, View source) {
        this.target = target;

        // mFlSaveContainer has no click handler. It is bound only so getShareBitmap can add and
        // remove its off-screen card.
        target.mFlSaveContainer = Utils.findRequiredViewAsType(source, R.id.fl_save_container, "field 'mFlSaveContainer'", FrameLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);

        tvSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
        // Debouncing drops a second tap that lands before the first has been handled. This keeps a
        // double tap from starting two renders and two dialogs.
        tvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });

        llWechat = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
        llWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatClick();
            }
        });

        llTimeline = Utils.findRequiredView(source, R.id.ll_timeline, "method 'onTimelineClick'");
        llTimeline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimelineClick();
            }
        });

        llLink = Utils.findRequiredView(source, R.id.ll_link, "method 'onLinkClick'");
        llLink.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is taken and nulled first, so a repeat call fails at the check instead of
        // clearing twice.
        ShareCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlSaveContainer = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mIvQrcode = null;
        target.mTvCode = null;

        // Detaching each listener drops the view's reference to the activity through the anonymous
        // handler.
        tvSave.setOnClickListener(null);
        tvSave = null;
        llWechat.setOnClickListener(null);
        llWechat = null;
        llTimeline.setOnClickListener(null);
        llTimeline = null;
        llLink.setOnClickListener(null);
        llLink = null;
    }
}
