/*
 * Looks up the guide item holder's picture, title and card views by id and assigns them to its
 * fields, then clears those fields on unbind. Each lookup requires the view to exist with the
 * stated type.
 */
package com.syvidex.store.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class NoviceGuideAdapter$GuideVH_ViewBinding implements Unbinder {
  private NoviceGuideAdapter.GuideVH target;

  public NoviceGuideAdapter$GuideVH_ViewBinding(NoviceGuideAdapter.GuideVH target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    NoviceGuideAdapter.GuideVH target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.textTitle = null;
    target.rootLayout = null;
  }
}
