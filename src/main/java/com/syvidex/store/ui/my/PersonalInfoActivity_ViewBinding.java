/*
 * Wires the personal info screen's views to PersonalInfoActivity. The constructor finds each
 * required view in the source tree and stores the text views and header image on the target's
 * fields. It attaches debounced click listeners that forward taps on the header and on seven row
 * containers to the matching target handlers. The clicked views are also kept in this object's own
 * View fields so unbind can detach their listeners after the target's fields are cleared. unbind
 * may run once; a second call throws.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private PersonalInfoActivity target;

  /**
   * Header image view kept only so unbind can clear its click listener; the same holds for each
   * View field below.
   */
  private View view7f090210;

  private View view7f09032c;

  private View view7f09035c;

  private View view7f0902e0;

  private View view7f0902dd;

  private View view7f0902f7;

  private View view7f09033c;

  private View view7f090316;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set or the required lookups throw.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the quoted field or method if the id is
    // absent from source or the view has the wrong type, so a layout missing any of these ids
    // cannot be bound.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The header is both a bound field and a click target, so it is found once, cast for the
    // field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onHeaderClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    view7f090210 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches onHeaderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClick();
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    // The row containers get no field on the target; they are found only to receive click
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onNickNameClick'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onSexClick'");
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onBirthdayClick'");
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onAreaClick'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'onEducationClick'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onProfessionClick'");
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfessionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interest, "method 'onInterestClick'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInterestClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so a second call sees null and throws
    // instead of clearing again.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mIvHeader = null;
    target.mTvUserName = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvArea = null;
    target.mTvPhone = null;
    target.mTvEducation = null;
    target.mTvProfession = null;
    target.mTvInterest = null;

    // The listeners are inner objects holding the activity, so removing them stops the views from
    // keeping and calling it after unbind.
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
