/*
 * ButterKnife binding for the contribute and audience sheet. The constructor assigns the four view
 * fields on the dialog and attaches debouncing click listeners to the two tab titles and the close
 * icon. unbind() nulls the fields and detaches the listeners, and a second call throws.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamContributeAudienceDialog_ViewBinding implements Unbinder {
    private StreamContributeAudienceDialog target;

    private View tvContribute;
    private View tvAudience;
    private View ivClose;

    public StreamContributeAudienceDialog_ViewBinding(StreamContributeAudienceDialog target, View source) {
        this.target = target;

        View view;
        // The single title and the pager are bound as fields only; they have no click handler.
        target.mTvContributeSingle = Utils.findRequiredViewAsType(source, R.id.tv_contribute_single, "field 'mTvContributeSingle'", TextView.class);
        // This view serves both as the mTvContribute field and as a click target, so it is looked
        // up once and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_contribute, "field 'mTvContribute' and method 'onContributeClick'");
        target.mTvContribute = Utils.castView(view, R.id.tv_contribute, "field 'mTvContribute'", TextView.class);
        tvContribute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContributeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audience, "field 'mTvAudience' and method 'onAudienceCLick'");
        target.mTvAudience = Utils.castView(view, R.id.tv_audience, "field 'mTvAudience'", TextView.class);
        tvAudience = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAudienceCLick();
            }
        });
        // findRequiredViewAsType both looks up and casts the view. A missing id or a different
        // view type fails at bind time with the quoted description.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        ivClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the dialog's fields can still be nulled after this.target is
        // cleared.
        StreamContributeAudienceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContributeSingle = null;
        target.mTvContribute = null;
        target.mTvAudience = null;
        target.mViewPager = null;

        // The click listeners are removed from the views kept here, because after unbind the
        // dialog no longer holds references through which they could be reached.
        tvContribute.setOnClickListener(null);
        tvContribute = null;
        tvAudience.setOnClickListener(null);
        tvAudience = null;
        ivClose.setOnClickListener(null);
        ivClose = null;
    }
}
