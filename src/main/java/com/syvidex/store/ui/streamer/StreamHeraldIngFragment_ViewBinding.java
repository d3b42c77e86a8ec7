/*
 * Binds StreamHeraldIngFragment's list field and sends taps on the new-announcement button to
 * onNewHeraldClick through a DebouncingOnClickListener. The button view is kept so unbind can
 * remove that listener.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamHeraldIngFragment_ViewBinding implements Unbinder {
    private StreamHeraldIngFragment target;
    private View newHeraldView;

    public StreamHeraldIngFragment_ViewBinding(final StreamHeraldIngFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_herald, "method 'onNewHeraldClick'");
        newHeraldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewHeraldClick();
            }
        });
    }

    @Override
    public void unbind() {
        StreamHeraldIngFragment target = this.target;
        // target is cleared before the views, so a second unbind throws instead of touching
        // already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        newHeraldView.setOnClickListener(null);
        newHeraldView = null;
    }
}
