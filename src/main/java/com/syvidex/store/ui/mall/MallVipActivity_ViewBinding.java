/*
 * Connects a MallVipActivity to its layout. It assigns the back button, title, title bar and list,
 * and sends back-button taps to onViewClicked along with the tapped view. The one-argument
 * constructor roots the lookups at the window's decor view, so the content view must already be
 * set. unbind nulls the fields and removes the listener, and throws if called a second time.
 */
package com.syvidex.store.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class MallVipActivity_ViewBinding implements Unbinder {
    private MallVipActivity target;

    private View view1043;

    public MallVipActivity_ViewBinding(MallVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallVipActivity_ViewBinding(final MallVipActivity target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once and used both for the btnBackTop field and as the
        // click source. castView fails with an IllegalStateException if that view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.btn_back_top, "field 'btnBackTop' and method 'onViewClicked'");
        target.btnBackTop = Utils.castView(view, R.id.btn_back_top, "field 'btnBackTop'", ImageView.class);
        view1043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MallVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBackTop = null;
        target.tvTitle = null;
        target.titleLayout = null;
        target.rv = null;

        view1043.setOnClickListener(null);
        view1043 = null;
    }
}
