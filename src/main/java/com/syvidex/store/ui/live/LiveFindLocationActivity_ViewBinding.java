/*
 * Binds LiveFindLocationActivity's annotated fields and route click handler to views in its
 * layout, and undoes that binding on unbind. The one-argument constructor searches the activity's
 * decor view; the two-argument one searches any given root. Each lookup is required and typed, so
 * a missing or wrongly typed view fails at bind time with the quoted field or method name.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class LiveFindLocationActivity_ViewBinding implements Unbinder {
  private LiveFindLocationActivity target;

  /**
   * Kept so unbind can detach the route row's listener.
   */
  private View view7f090349;

  public LiveFindLocationActivity_ViewBinding(LiveFindLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveFindLocationActivity_ViewBinding(final LiveFindLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", ETextView.class);
    view = Utils.findRequiredView(source, R.id.ll_route, "method 'onRouteClick'");
    view7f090349 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap opens one route
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFindLocationActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvLocation = null;
    target.mTvAddress = null;

    view7f090349.setOnClickListener(null);
    view7f090349 = null;
  }
}
