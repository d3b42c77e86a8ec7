/*
 * Wires the message row holder's four view fields to the views found by id in an inflated row, and
 * clears them in unbind. Each lookup throws if its id is missing or the view has another class.
 * unbind works once and throws on any later call because target is already null.
 */
package com.syvidex.store.adapter.my.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MsgRedPackageAdapter$GuideVH_ViewBinding implements Unbinder {
  private MsgRedPackageAdapter.GuideVH target;

  public MsgRedPackageAdapter$GuideVH_ViewBinding(MsgRedPackageAdapter.GuideVH target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", RoundedImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgRedPackageAdapter.GuideVH target = this.target;
    // Clearing target before the fields marks the binding as spent, so a repeated unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.textTime = null;
    target.textTitle = null;
    target.rootLayout = null;
  }
}
