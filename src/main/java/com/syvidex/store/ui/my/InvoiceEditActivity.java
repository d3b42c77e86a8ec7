/*
 * Form for creating or editing an invoice title with six required fields. When launched with an
 * Invoice extra, initData reads it and initViews pre-fills the fields; without one the form starts
 * blank. Every text change re-checks that all six fields are non-empty and enables the save button
 * to match. onSaveClick checks again in order, and saving posts every field, adding invoice_id
 * only for an existing invoice, then returns RESULT_OK so the caller reloads.
 */
package com.syvidex.store.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.bean.my.Invoice;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

public class InvoiceEditActivity extends BaseTitleActivity {

    /**
     * The extra holding the Invoice to edit; the Invoice is passed as a Serializable.
     */
    private static final String KEY_INVOICE = "key_invoice";

    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_identify)
    EditText mEtIdentify;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.tv_save)
    RoundTextView mTvSave;

    private Invoice mInvoice;

    /**
     * Opens a blank form; mInvoice stays null, so the save sends no invoice_id and creates a new
     * title.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, InvoiceEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(BaseActivity activity, int requestCode, Invoice invoice) {
        Intent intent = new Intent(activity, InvoiceEditActivity.class);
        intent.putExtra(KEY_INVOICE, invoice);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        // initViews reads mInvoice, so pre-filling depends on this having run first. A missing or
        // empty extras bundle leaves the form blank.
        if (extras != null) {
            if (extras.containsKey(KEY_INVOICE)) {
                mInvoice = (Invoice) extras.getSerializable(KEY_INVOICE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_edit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The same title text is used whether creating or editing.
        mTvTitle.setText("新建发票抬头");
        if (mInvoice != null) {
            mEtCompany.setText(mInvoice.getCompany());
            // Moves the cursor to the end of the pre-filled company name.
            mEtCompany.setSelection(mInvoice.getCompany().length());
            mEtIdentify.setText(mInvoice.getIdentifier());
            mEtAddress.setText(mInvoice.getAddress());
            mEtPhone.setText(mInvoice.getPhone());
            mEtBank.setText(mInvoice.getBank());
            mEtAccount.setText(mInvoice.getAccount());
        }
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    /**
     * One handler for all six fields, so the save button state follows any edit.
     */
    @OnTextChanged({R.id.et_company, R.id.et_identify, R.id.et_address, R.id.et_phone, R.id.et_bank, R.id.et_account})
    void onTextChange() {
        checkEmpty();
    }

    /**
     * For example, with five fields filled and the account empty, the button gets the disabled
     * background and setEnabled(false). Length is checked only for greater than zero, so a single
     * space counts as filled.
     */
    private void checkEmpty() {
        boolean company = mEtCompany.getText().length() > 0;
        boolean identify = mEtIdentify.getText().length() > 0;
        boolean address = mEtAddress.getText().length() > 0;
        boolean phone = mEtPhone.getText().length() > 0;
        boolean bank = mEtBank.getText().length() > 0;
        boolean account = mEtAccount.getText().length() > 0;
        if (company && identify && address && phone && bank && account) {
            mTvSave.setBgResource(R.mipmap.common_round_short_bg);
            mTvSave.setEnabled(true);
        } else {
            mTvSave.setBgResource(R.drawable.cooperate_submit_disable_bg);
            mTvSave.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        String company = mEtCompany.getText().toString();
        String identify = mEtIdentify.getText().toString();
        String address = mEtAddress.getText().toString();
        String phone = mEtPhone.getText().toString();
        String bank = mEtBank.getText().toString();
        String account = mEtAccount.getText().toString();
        // Fields are checked in on-screen order, and only the first empty one is reported.
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast("请填写单位名称");
        } else if (TextUtils.isEmpty(identify)) {
            ToastUtils.showShortToast("请填写纳税人识别号");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast("请填写企业注册地址");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请填写企业注册电话");
        } else if (TextUtils.isEmpty(bank)) {
            ToastUtils.showShortToast("请填写企业开户银行");
        } else if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast("请填写企业银行账户");
        } else {
            saveRequest(company, identify, address, phone, bank, account);
        }
    }

    private void saveRequest(String company, String identify, String address, String phone,
                             String bank, String account) {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(InvoiceEditActivity.this)
                .url("/order.api.php")
                .dataUserKeyParam("act", "invoice_save")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("invoice_company", company)
                .dataUserKeyParam("invoice_identifier", identify)
                .dataUserKeyParam("invoice_address", address)
                .dataUserKeyParam("invoice_phone", phone)
                .dataUserKeyParam("invoice_bank", bank)
                .dataUserKeyParam("invoice_account", account);
        // invoice_id is sent only when editing an invoice that has an id; without it the server
        // call is a plain create.
        if (mInvoice != null && !TextUtils.isEmpty(mInvoice.getId())) {
            builder.dataUserKeyParam("invoice_id", mInvoice.getId());
        }
        builder
                .onSuccess(data -> {
                    // The result is set before finish so InvoiceActivity sees RESULT_OK for
                    // REQUEST_CODE_EDIT and reloads.
                    setResult(RESULT_OK);
                    finish();
                })
                .post();
    }
}
