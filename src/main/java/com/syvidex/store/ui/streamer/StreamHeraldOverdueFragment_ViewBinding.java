/*
 * Binds StreamHeraldOverdueFragment's list field to the rv view. unbind clears target before the
 * field, so calling it a second time throws IllegalStateException.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamHeraldOverdueFragment_ViewBinding implements Unbinder {
    private StreamHeraldOverdueFragment target;

    public StreamHeraldOverdueFragment_ViewBinding(StreamHeraldOverdueFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StreamHeraldOverdueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
