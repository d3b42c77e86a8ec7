/*
 * Binds DownLoadAPKDialog's five annotated views by id, either from a given view or, through the
 * one-argument constructor, from the dialog window's decor view. The decor view route needs the
 * content to be set already. unbind clears the fields and throws on a second call, because target
 * is set to null the first time. Every lookup is a required one, so a layout missing any of these
 * ids fails at bind time.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class DownLoadAPKDialog_ViewBinding implements Unbinder {
    private DownLoadAPKDialog target;

    public DownLoadAPKDialog_ViewBinding(DownLoadAPKDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownLoadAPKDialog_ViewBinding(DownLoadAPKDialog target, View source) {
        this.target = target;
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
        target.textUpdataInfo = Utils.findRequiredViewAsType(source, R.id.text_updataInfo, "field 'textUpdataInfo'", TextView.class);
        target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", RoundTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DownLoadAPKDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.textVersion = null;
        target.textUpdataInfo = null;
        target.btnEnter = null;
        target.progressBar = null;
    }
}
