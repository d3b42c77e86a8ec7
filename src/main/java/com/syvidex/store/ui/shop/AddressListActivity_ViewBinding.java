/*
 * Butter Knife view binding for AddressListActivity. The constructor finds the list view in source
 * (by default the window's decor view) and assigns it to the activity. It also attaches a
 * debouncing click listener on the new-address row that calls onNewAddressClick. unbind releases
 * the field and the listener.
 */
package com.syvidex.store.ui.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View rlNewAddress;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_new_address, "method 'onNewAddressClick'");
    rlNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second call to unbind fails, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    rlNewAddress.setOnClickListener(null);
    rlNewAddress = null;
  }
}
