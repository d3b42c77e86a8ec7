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

public class InvoiceEditActivity_ViewBinding implements Unbinder {
  private InvoiceEditActivity target;

  private View etCompanyView;

  private TextWatcher etCompanyViewTextWatcher;

  private View etIdentifyView;

  private TextWatcher etIdentifyViewTextWatcher;

  private View etAddressView;

  private TextWatcher etAddressViewTextWatcher;

  private View etPhoneView;

  private TextWatcher etPhoneViewTextWatcher;

  private View etBankView;

  private TextWatcher etBankViewTextWatcher;

  private View etAccountView;

  private TextWatcher etAccountViewTextWatcher;

  private View tvSaveView;

  public InvoiceEditActivity_ViewBinding(InvoiceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceEditActivity_ViewBinding(final InvoiceEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_company, "field 'mEtCompany' and method 'onTextChange'");
    target.mEtCompany = Utils.castView(view, R.id.et_company, "field 'mEtCompany'", EditText.class);
    etCompanyView = view;
    etCompanyViewTextWatcher = textWatcher(target);
    ((TextView) view).addTextChangedListener(etCompanyViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_identify, "field 'mEtIdentify' and method 'onTextChange'");
    target.mEtIdentify = Utils.castView(view, R.id.et_identify, "field 'mEtIdentify'", EditText.class);
    etIdentifyView = view;
    etIdentifyViewTextWatcher = textWatcher(target);
    ((TextView) view).addTextChangedListener(etIdentifyViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'mEtAddress' and method 'onTextChange'");
    target.mEtAddress = Utils.castView(view, R.id.et_address, "field 'mEtAddress'", EditText.class);
    etAddressView = view;
    etAddressViewTextWatcher = textWatcher(target);
    ((TextView) view).addTextChangedListener(etAddressViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onTextChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    etPhoneView = view;
    etPhoneViewTextWatcher = textWatcher(target);
    ((TextView) view).addTextChangedListener(etPhoneViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_bank, "field 'mEtBank' and method 'onTextChange'");
    target.mEtBank = Utils.castView(view, R.id.et_bank, "field 'mEtBank'", EditText.class);
    etBankView = view;
    etBankViewTextWatcher = textWatcher(target);
    ((TextView) view).addTextChangedListener(etBankViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onTextChange'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
    etAccountView = view;
    etAccountViewTextWatcher = textWatcher(target);
    ((TextView) view).addTextChangedListener(etAccountViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", RoundTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  private static TextWatcher textWatcher(final InvoiceEditActivity target) {
    return new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
  }

  @Override
  public void unbind() {
    InvoiceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCompany = null;
    target.mEtIdentify = null;
    target.mEtAddress = null;
    target.mEtPhone = null;
    target.mEtBank = null;
    target.mEtAccount = null;
    target.mTvSave = null;

    ((TextView) etCompanyView).removeTextChangedListener(etCompanyViewTextWatcher);
    etCompanyViewTextWatcher = null;
    etCompanyView = null;
    ((TextView) etIdentifyView).removeTextChangedListener(etIdentifyViewTextWatcher);
    etIdentifyViewTextWatcher = null;
    etIdentifyView = null;
    ((TextView) etAddressView).removeTextChangedListener(etAddressViewTextWatcher);
    etAddressViewTextWatcher = null;
    etAddressView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneViewTextWatcher);
    etPhoneViewTextWatcher = null;
    etPhoneView = null;
    ((TextView) etBankView).removeTextChangedListener(etBankViewTextWatcher);
    etBankViewTextWatcher = null;
    etBankView = null;
    ((TextView) etAccountView).removeTextChangedListener(etAccountViewTextWatcher);
    etAccountViewTextWatcher = null;
    etAccountView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
