/*
 * Screen for entering a new delivery address or editing or deleting an existing one; it returns
 * RESULT_OK to the caller after a successful server save or delete. An address passed through
 * startForResult is read in initData, and initViews then fills the form and shows the delete
 * action. Changes to the text fields, the default switch, the region picker and the tag picker
 * clear isSaved, which makes leaving ask for confirmation first. Dialog results come back through
 * the listener interfaces, and the int tag given to each TipDialog tells the exit prompt from the
 * delete prompt.
 */
package com.syvidex.store.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.shop.Address;
import com.syvidex.store.dialog.AddressSelectDialog;
import com.syvidex.store.dialog.AddressTagDialog;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class AddressEditActivity extends BaseTitleActivity
        implements AddressSelectDialog.OnAddressSelectListener,
        BaseDialog.OnDialogRightClickListener,
        BaseDialog2.OnDialogLeftClickListener,
        BaseDialog2.OnDialogRightClickListener {

    /**
     * Extra key shared by startForResult, which writes the address, and initData, which reads it
     * back.
     */
    private static final String KEY_ADDRESS = "key_address";

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.sw_default_address)
    SwitchButton mSwDefault;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_detele)
    TextView tvDetele;

    /**
     * Null when creating a new address; set only from the launch extra.
     */
    private Address mAddress;
    /**
     * Region ids either copied from the edited address or chosen in AddressSelectDialog; province
     * and city must be non-empty before saving.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;

    /**
     * Launches with no address, so mAddress stays null, the form starts empty and initViews does
     * not reveal the delete action.
     */
    public static void startForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(BaseActivity activity, int requestCode, Address address) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra(KEY_ADDRESS, address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle bundle, Bundle bundle1) {
        // With no bundle or no KEY_ADDRESS entry, mAddress stays null and the screen creates a new
        // address.
        if (bundle != null) {
            if (bundle.containsKey(KEY_ADDRESS)) {
                mAddress = (Address) bundle.getSerializable(KEY_ADDRESS);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("收货地址");
        if (mAddress != null) {
            // The form is filled before the text watchers and switch listener are attached below,
            // so loading an existing address does not clear isSaved.
            mEtName.setText(mAddress.getName());
            // Puts the cursor after the loaded name; this assumes getName is not null.
            mEtName.setSelection(mAddress.getName().length());
            mEtPhone.setText(mAddress.getOldMobile());
            mTvAddress.setText(mAddress.getArea());
            mProvinceId = mAddress.getProvinceId();
            mCityId = mAddress.getCityId();
            mAreaId = mAddress.getAreaId();
            mEtAddressDetail.setText(mAddress.getAddress());
            mSwDefault.setCheckedImmediately(mAddress.isDefault());
            tvDetele.setVisibility(View.VISIBLE);
            // Copying the label lets an unchanged address pass the label check on save; a value
            // outside 1 to 4 is kept but leaves the tag text as it was.
            mLable = mAddress.getLabel();
            if (mAddress.getLabel() == 1) {
                tvTag.setText("家");
            } else if (mAddress.getLabel() == 2) {
                tvTag.setText("公司");
            } else if (mAddress.getLabel() == 3) {
                tvTag.setText("学校");
            } else if (mAddress.getLabel() == 4) {
                tvTag.setText("门店");
            }
        }

        mEtName.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        mEtAddressDetail.addTextChangedListener(textWatcher);
        // Any toggle, in either direction, marks the form unsaved; toggling back does not restore
        // isSaved.
        mSwDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSaved = false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    /**
     * Tags given to TipDialog and compared in the dialog callbacks to tell the exit prompt from
     * the delete prompt.
     */
    private final int DIALOG_SAVE = 100;
    private final int DIALOG_DETELE = 101;
    /**
     * Starts true and is only ever set false here; a successful save or delete leaves through
     * finish, which skips this check.
     */
    private boolean isSaved = true;

    @Override
    public void onBackPressed() {
        // Unsaved edits turn the system back press into the confirm-exit dialog instead of
        // closing.
        if (isSaved) {
            super.onBackPressed();
        } else {
            showSaveDialog();
        }
    }

    @Override
    protected void onLeftClick() {
        // The title bar's left button follows the same rule as the system back press.
        if (isSaved) {
            super.onLeftClick();
        } else {
            showSaveDialog();
        }
    }

    void showSaveDialog() {
        // Only the left button, the confirm-exit choice, has this activity as listener, so
        // onDialogLeftClick with DIALOG_SAVE closes the screen; the right button has no listener.
        TipDialog.Builder builder = new TipDialog.Builder().setId(DIALOG_SAVE)
                .setTitle("信息未保存，确定要退出？")
                .setTitleBlod(true)
                .setTitleTextColor(0xff333333)
                .setOnLeftClickListener("确定退出", this)
                .setOnRightClickListener("暂不退出", null);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_detele)
    void onDeteleClick() {
        // Only the right button, the confirm-delete choice, reports back, reaching
        // onDialogRightClick(int) with DIALOG_DETELE.
        TipDialog.Builder builder = new TipDialog.Builder().setId(DIALOG_DETELE)
                .setTitle("确定要删除地址？")
                .setTitleTextColor(0xff333333)
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确定删除", this);
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * 0 means no tag chosen yet, which onSaveClick rejects.
     */
    private int mLable = 0;    //1：家 2：公司 3：学校 4：门店

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String addressDetail = mEtAddressDetail.getText().toString();
        boolean isDefault = mSwDefault.isChecked();
        // Checks run in order and only the first failure shows a toast. Phone example: 13912345678
        // has 11 characters and starts with 1, so it passes; 23912345678 or the 10-character
        // 1391234567 get the invalid phone toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入收货人手机号");
        } else if (phone.length() == 11 && phone.startsWith("1")) {
            if (TextUtils.isEmpty(mProvinceId) || TextUtils.isEmpty(mCityId)) {
                ToastUtils.showShortToast("请选择省市区");
            } else if (TextUtils.isEmpty(addressDetail)) {
                ToastUtils.showShortToast("请输入详细地址");
            } else if (mLable == 0) {
                ToastUtils.showShortToast("请选择标签");
            } else {
                // Reached only when name, phone, province, city, detail and label all pass.
                addressRequest(name, phone, addressDetail, isDefault);
            }
        } else {
            ToastUtils.showShortToast("请输入正确的手机号");
        }
    }

    @OnClick(R.id.ll_address)
    void onAddressClick() {
        new AddressSelectDialog.Builder()
                .setOnAddressSelectListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.ll_tag)
    void onAddressTagClick() {
        // The current tag text is passed as the dialog title; the choice comes back through
        // onDialogRightClick(int, String[]).
        new AddressTagDialog.Builder()
                .setTitle(tvTag.getText().toString())
                .setOnRightClickListener("", this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onAddressSelect(com.syvidex.store.bean.mall.Address province,
            com.syvidex.store.bean.mall.Address city, com.syvidex.store.bean.mall.Address district) {
        // The picked ids replace the old ones, and the three region names are joined with no
        // separator; for example A, B and C show as ABC.
        mProvinceId = province.getRegionId();
        mCityId = city.getRegionId();
        mAreaId = district.getRegionId();
        String address = province.getRegionName() + city.getRegionName() +
                district.getRegionName();
        mTvAddress.setText(address);
        isSaved = false;
    }

    private void addressRequest(String name, String phone, String address, boolean isDefault) {
        // Every form value is sent as a string param: label as its decimal digit and the default
        // flag as 1 or 0.
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "address_save")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("name", name)
                .dataUserKeyParam("phone", phone)
                .dataUserKeyParam("province_id", mProvinceId)
                .dataUserKeyParam("city_id", mCityId)
                .dataUserKeyParam("area_id", mAreaId)
                .dataUserKeyParam("address", address)
                .dataUserKeyParam("label", String.valueOf(mLable))
                .dataUserKeyParam("is_default", isDefault ? "1" : "0");

        // address_id is added only when editing an address with a non-empty id; a new address is
        // sent without it.
        if (mAddress != null && !TextUtils.isEmpty(mAddress.getId())) {
            builder.dataUserKeyParam("address_id", mAddress.getId());
        }
        // Only success is handled here; it returns RESULT_OK and closes the screen without the
        // unsaved prompt.
        builder.onSuccess((data) -> {
            setResult(RESULT_OK);
            finish();
        }).post();
    }

    /**
     * Called by AddressTagDialog with the chosen label text in strings[0]. Text matching none of
     * the four labels leaves mLable unchanged but is still shown, and the form is still marked
     * unsaved.
     */
    @Override
    public void onDialogRightClick(int tag, String[] strings) {
        if ("家".equals(strings[0])) {
            mLable = 1;
        } else if ("公司".equals(strings[0])) {
            mLable = 2;
        } else if ("学校".equals(strings[0])) {
            mLable = 3;
        } else if ("门店".equals(strings[0])) {
            mLable = 4;
        }
        tvTag.setText(strings[0]);
        isSaved = false;
    }

    @Override
    public void onDialogLeftClick(int tag) {
        // Only the exit prompt routes its left button here, so the tag check just guards against
        // other dialogs.
        if (tag == DIALOG_SAVE) {
            finish();
        }
    }

    @Override
    public void onDialogRightClick(int tag) {
        // Uses mAddress, which is set whenever initViews has shown the delete action.
        if (tag == DIALOG_DETELE) {
            deleteAddress(mAddress.getId());
        }
    }

    /**
     * Like a save, success returns RESULT_OK and finishes; here a server failure shows the
     * server's message and a missing network shows its own toast.
     */
    private void deleteAddress(String addressId) {
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "change_address")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "2")
                .dataUserKeyParam("address_id", addressId)
                .onSuccess((data) -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .onFailure((code, message) -> {
                    ToastUtils.showShortToast(message);
                })
                .onNetworkUnavailable(() -> ToastUtils.showShortToast("网络连接不可用"))
                .post();
    }

    /**
     * EditText监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //文本改变前监听
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //文本改变监听
        }

        // The watcher field is built at construction, so it already exists when initViews attaches
        // it; any later edit, including deleting text, marks the form unsaved.
        @Override
        public void afterTextChanged(Editable s) {
            //文本改变后监听
            isSaved = false;
        }
    };
}
