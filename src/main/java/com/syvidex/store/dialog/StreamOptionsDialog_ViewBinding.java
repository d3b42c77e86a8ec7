/*
 * Binds StreamOptionsDialog's mirror icon, flashlight icon and flashlight label to its fields. It
 * sends debounced taps on the camera, mirror and flashlight rows to the matching handlers. The row
 * views are the tap targets, not the icons inside them. They have no field on the dialog, so this
 * binding keeps its own references to them. unbind nulls the dialog's view fields, removes the
 * three row listeners, and throws if it is called a second time.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamOptionsDialog_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StreamOptionsDialog target;

  /**
   * References to the tappable rows, needed only so unbind can clear their listeners.
   */
  private View cameraClickView;
  private View mirrorClickView;
  private View flashLightClickView;

  public StreamOptionsDialog_ViewBinding(StreamOptionsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, with the field name in the message, so a layout
    // without one of these views fails when bound.
    target.mIvMirror = Utils.findRequiredViewAsType(source, R.id.iv_mirror, "field 'mIvMirror'", ImageView.class);
    target.mIvFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'mIvFlashLight'", ImageView.class);
    target.mTvFlashLight = Utils.findRequiredViewAsType(source, R.id.tv_flash_light, "field 'mTvFlashLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_camera, "method 'onCameraClick'");
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mirror, "method 'onMirrorClick'");
    mirrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMirrorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash_light, "method 'onFlashLightClick'");
    flashLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashLightClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMirror = null;
    target.mIvFlashLight = null;
    target.mTvFlashLight = null;

    // Listeners are removed so the rows stop calling into the dialog after unbind.
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    mirrorClickView.setOnClickListener(null);
    mirrorClickView = null;
    flashLightClickView.setOnClickListener(null);
    flashLightClickView = null;
  }
}
