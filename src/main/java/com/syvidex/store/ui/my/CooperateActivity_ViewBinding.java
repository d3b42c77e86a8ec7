/*
 * Connects CooperateActivity to its layout. It looks up the five input views and the submit view
 * and assigns them to the activity's fields. It attaches a TextWatcher to each input that forwards
 * to the matching handler, and a click listener to submit. Each view is also kept in a field of
 * its own, so unbind can detach these listeners after the activity's fields are cleared. unbind
 * may run once; a second call throws.
 */
package com.syvidex.store.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class CooperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private CooperateActivity target;

  /**
   * Company input, kept with its watcher so unbind can remove exactly the watcher added here.
   */
  private View view2131296523;

  private TextWatcher view2131296523TextWatcher;

  private View view2131296531;

  private TextWatcher view2131296531TextWatcher;

  private View view2131296537;

  private TextWatcher view2131296537TextWatcher;

  private View view2131296536;

  private TextWatcher view2131296536TextWatcher;

  private View view2131296529;

  private TextWatcher view2131296529TextWatcher;

  /**
   * Submit view, kept so unbind can clear its click listener.
   */
  private View view2131298088;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public CooperateActivity_ViewBinding(CooperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CooperateActivity_ViewBinding(final CooperateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, and the description string
    // names the field and method in that error. castView then checks that the view is an EditText
    // before assigning it.
    view = Utils.findRequiredView(source, R.id.et_company, "field 'mEtCompany' and method 'onCompanyTextChange'");
    target.mEtCompany = Utils.castView(view, R.id.et_company, "field 'mEtCompany'", EditText.class);
    view2131296523 = view;
    // Only onTextChanged forwards. It runs on each change to the text, including programmatic
    // setText, so the submit state follows every edit.
    view2131296523TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onCompanyTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296523TextWatcher);
    // The same pattern repeats for name, position, phone and intention, each with its own view
    // field and watcher field.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onNameTextChange'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    view2131296531 = view;
    view2131296531TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onNameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296531TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_position, "field 'mEtPosition' and method 'onPositionTextChange'");
    target.mEtPosition = Utils.castView(view, R.id.et_position, "field 'mEtPosition'", EditText.class);
    view2131296537 = view;
    view2131296537TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPositionTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296537TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneTextChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view2131296536 = view;
    view2131296536TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPhoneTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296536TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_intention, "field 'mEtIntention' and method 'onIntentionTextChange'");
    target.mEtIntention = Utils.castView(view, R.id.et_intention, "field 'mEtIntention'", EditText.class);
    view2131296529 = view;
    view2131296529TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onIntentionTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296529TextWatcher);
    // DebouncingOnClickListener drops repeat clicks that land before the previous one has been
    // processed, so a fast double tap reaches onSubmitClick once.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", RoundTextView.class);
    view2131298088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    CooperateActivity target = this.target;
    // Guards against a second unbind. target is nulled right after, so the check trips the next
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the views.
    target.mEtCompany = null;
    target.mEtName = null;
    target.mEtPosition = null;
    target.mEtPhone = null;
    target.mEtIntention = null;
    target.mTvSubmit = null;

    ((TextView) view2131296523).removeTextChangedListener(view2131296523TextWatcher);
    // The watchers are removed through the separately kept view fields, because the activity's
    // fields were already nulled above. Afterwards the views hold no watcher that reaches the
    // activity.
    view2131296523TextWatcher = null;
    view2131296523 = null;
    ((TextView) view2131296531).removeTextChangedListener(view2131296531TextWatcher);
    view2131296531TextWatcher = null;
    view2131296531 = null;
    ((TextView) view2131296537).removeTextChangedListener(view2131296537TextWatcher);
    view2131296537TextWatcher = null;
    view2131296537 = null;
    ((TextView) view2131296536).removeTextChangedListener(view2131296536TextWatcher);
    view2131296536TextWatcher = null;
    view2131296536 = null;
    ((TextView) view2131296529).removeTextChangedListener(view2131296529TextWatcher);
    view2131296529TextWatcher = null;
    view2131296529 = null;

    // Clearing the click listener releases the listener's reference to the activity.
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
  }
}
