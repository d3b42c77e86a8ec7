/*
 * Connects StreamMapActivity's layout to its fields and click handlers. The constructor looks up
 * the map view, list and loading view by id, then attaches debounced listeners that call
 * onLocationClick and onSearchClick. unbind reverses all of it.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvidex.store.R;

public class StreamMapActivity_ViewBinding implements Unbinder {
  private StreamMapActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewLocation;

  private View viewSearch;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public StreamMapActivity_ViewBinding(StreamMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StreamMapActivity_ViewBinding(final StreamMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field or method in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mllLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mllLoading'", LinearLayout.class);
    viewLocation = Utils.findRequiredView(source, R.id.iv_location, "method 'onLocationClick'");
    // Drops clicks that arrive too soon after one it has already passed on, so a double tap does
    // not start two location requests or open two search screens.
    viewLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    viewSearch = Utils.findRequiredView(source, R.id.ll_search, "method 'onSearchClick'");
    viewSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamMapActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mRecyclerView = null;
    target.mllLoading = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
