/*
 * Finds the RecyclerView with id recyclerView inside the source view and assigns it to
 * BankManagerActivity's recyclerView field; unbind clears that field again.
 */
package com.syvidex.store.ui.my.bank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BankManagerActivity_ViewBinding implements Unbinder {
  private BankManagerActivity target;

  public BankManagerActivity_ViewBinding(BankManagerActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankManagerActivity_ViewBinding(BankManagerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankManagerActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
