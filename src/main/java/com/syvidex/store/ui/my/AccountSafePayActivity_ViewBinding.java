/*
 * Assigns AccountSafePayActivity's single password view, looked up by id under the window decor
 * view or a given source, and clears it in unbind. No listeners are attached here; the activity
 * registers its own in initViews. A second unbind throws, because target is already null.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.gridpass.GridPasswordView;

public class AccountSafePayActivity_ViewBinding implements Unbinder {
  private AccountSafePayActivity target;

  public AccountSafePayActivity_ViewBinding(AccountSafePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafePayActivity_ViewBinding(AccountSafePayActivity target, View source) {
    this.target = target;

    target.mViewPassword = Utils.findRequiredViewAsType(source, R.id.view_password, "field 'mViewPassword'", GridPasswordView.class);
  }

  @Override
  public void unbind() {
    AccountSafePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPassword = null;
  }
}
