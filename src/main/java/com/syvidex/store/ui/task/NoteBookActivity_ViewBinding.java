/*
 * Connects NoteBookActivity's five view fields to their layout ids and routes clicks on
 * R.id.tv_cancel to onViewClicked. unbind sets every field to null and removes the click listener.
 */
package com.syvidex.store.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class NoteBookActivity_ViewBinding implements Unbinder {
    private NoteBookActivity target;

    /**
     * Holds the cancel view so unbind can clear its listener, because the activity has no field
     * for it.
     */
    private View view7f09027a;

    @UiThread
    public NoteBookActivity_ViewBinding(NoteBookActivity target) {
        // This form looks views up under the activity window's decor view, so it only works once
        // the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteBookActivity_ViewBinding(final NoteBookActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup uses findRequiredViewAsType, which fails at bind time if the id is missing
        // from the layout or the view has another type. The string argument names the field in
        // that error.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.layoutIndex = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutIndex'", LinearLayout.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f09027a = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClicked on
        // the captured activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteBookActivity target = this.target;
        // target is cleared before the fields, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.rv = null;
        target.layoutIndex = null;
        target.edit = null;
        target.rvSearch = null;

        // Detaching the listener breaks the link from the view to the activity held in the
        // anonymous listener.
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
    }
}
