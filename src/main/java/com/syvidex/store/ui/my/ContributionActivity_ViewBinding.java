/*
 * Finds each header view, the back button and the list by id, casts them to the activity's field
 * types and stores them in the activity. The back button and the nine ranking views are wired to
 * onViewClicked through debouncing listeners. Each clickable view is also kept here, so unbind can
 * detach its listener after the activity's fields are nulled. Calling unbind a second time throws.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;

public class ContributionActivity_ViewBinding implements Unbinder {
  private ContributionActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View titleLeftView;
  private View head1View;
  private View name1View;
  private View shell1View;
  private View head2View;
  private View name2View;
  private View shell2View;
  private View head3View;
  private View name3View;
  private View shell3View;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ContributionActivity_ViewBinding(ContributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContributionActivity_ViewBinding(final ContributionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot open two dialogs
    // or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title container is only bound, not clicked; the activity uses it to shift the title
    // below the status bar.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // Rank one: avatar, name and score each get the same click handler, and the activity tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_head1, "field 'ivHead1' and method 'onViewClicked'");
    target.ivHead1 = Utils.castView(view, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    head1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name1, "field 'tvName1' and method 'onViewClicked'");
    target.tvName1 = Utils.castView(view, R.id.tv_name1, "field 'tvName1'", TextView.class);
    name1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shell1, "field 'tvShell1' and method 'onViewClicked'");
    target.tvShell1 = Utils.castView(view, R.id.tv_shell1, "field 'tvShell1'", TextDrawable.class);
    shell1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Rank two, bound and wired the same way as rank one.
    view = Utils.findRequiredView(source, R.id.iv_head2, "field 'ivHead2' and method 'onViewClicked'");
    target.ivHead2 = Utils.castView(view, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    head2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name2, "field 'tvName2' and method 'onViewClicked'");
    target.tvName2 = Utils.castView(view, R.id.tv_name2, "field 'tvName2'", TextView.class);
    name2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shell2, "field 'tvShell2' and method 'onViewClicked'");
    target.tvShell2 = Utils.castView(view, R.id.tv_shell2, "field 'tvShell2'", TextDrawable.class);
    shell2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Rank three, bound and wired the same way.
    view = Utils.findRequiredView(source, R.id.iv_head3, "field 'ivHead3' and method 'onViewClicked'");
    target.ivHead3 = Utils.castView(view, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    head3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name3, "field 'tvName3' and method 'onViewClicked'");
    target.tvName3 = Utils.castView(view, R.id.tv_name3, "field 'tvName3'", TextView.class);
    name3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shell3, "field 'tvShell3' and method 'onViewClicked'");
    target.tvShell3 = Utils.castView(view, R.id.tv_shell3, "field 'tvShell3'", TextDrawable.class);
    shell3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list needs no click wiring here; the adapter's item listener handles row taps.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContributionActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.mRlTitle = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.tvShell1 = null;
    target.ivHead2 = null;
    target.tvName2 = null;
    target.tvShell2 = null;
    target.ivHead3 = null;
    target.tvName3 = null;
    target.tvShell3 = null;
    target.rv = null;

    // Removing the listeners stops a stale view from calling onViewClicked on an activity that has
    // been unbound.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    head1View.setOnClickListener(null);
    head1View = null;
    name1View.setOnClickListener(null);
    name1View = null;
    shell1View.setOnClickListener(null);
    shell1View = null;
    head2View.setOnClickListener(null);
    head2View = null;
    name2View.setOnClickListener(null);
    name2View = null;
    shell2View.setOnClickListener(null);
    shell2View = null;
    head3View.setOnClickListener(null);
    head3View = null;
    name3View.setOnClickListener(null);
    name3View = null;
    shell3View.setOnClickListener(null);
    shell3View = null;
  }
}
