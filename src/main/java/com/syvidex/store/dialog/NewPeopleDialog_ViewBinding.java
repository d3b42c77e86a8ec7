/*
 * Attaches debounced click listeners to the accept, give-up and task-center views, each forwarding
 * to the matching NewPeopleDialog handler. No view is stored on the dialog itself. The three views
 * are held here only so unbind can detach their listeners, and unbind throws once target has been
 * cleared.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class NewPeopleDialog_ViewBinding implements Unbinder {
  private NewPeopleDialog target;

  private View tvAcceptView;

  private View tvGiveUpView;

  private View tvToTaskCenterView;

  /**
   * The listeners capture this final parameter, not the field. Nulling the field in unbind
   * therefore does not cut them off; only removing the listeners does.
   */
  public NewPeopleDialog_ViewBinding(final NewPeopleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onAcceptClick'");
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "method 'onGiveUpClick'");
    tvGiveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_task_center, "method 'onToTaskCenterClick'");
    tvToTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTaskCenterClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    tvGiveUpView.setOnClickListener(null);
    tvGiveUpView = null;
    tvToTaskCenterView.setOnClickListener(null);
    tvToTaskCenterView = null;
  }
}
