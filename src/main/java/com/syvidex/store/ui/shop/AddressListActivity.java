/*
 * Shows the signed-in member's shipping addresses and lets the user pick, edit, add, set as
 * default or delete one, then returns a result whose shape depends on the launch type.
 * startForResult packs the type and the current address id, initData reads them back, and
 * initViews builds the adapter and fires the first list request. Set-default and delete post a
 * change request and then reload the list without the builder's loader, so the dialog they opened
 * is closed when that reload ends. Any successful change or edit sets mIsAddressChange, which the
 * back press turns into a result for the caller.
 */
package com.syvidex.store.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.AddressAdapter;
import com.syvidex.store.bean.shop.Address;
import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseTitleActivity implements
        AddressAdapter.OnItemOperateListener {

    /**
     * Request code for AddressEditActivity; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_EDIT = 0x1111;

    /**
     * Launch types checked in onItemClick and setResultAndFinish. TYPE_SETTING is never tested by
     * name, so it and any other value take the else branches there: tapping a row opens the
     * editor, and back returns a boolean key_change.
     */
    public static final int TYPE_ORDER = 0x1234;
    public static final int TYPE_SETTING = 0x1235;
    public static final int TYPE_SHOP = 0x1236;

    /**
     * Carries the chosen address: its id string for TYPE_ORDER, the whole Address object for
     * TYPE_SHOP.
     */
    public static final String KEY_ADDRESS = "key_address";
    /**
     * After a change, carries the refreshed list: id strings for TYPE_ORDER, Address objects for
     * TYPE_SHOP.
     */
    public static final String KEY_ADDRESS_LIST = "key_address_list";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ADDRESS_ID = "key_address_id";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Non-null only from the moment setDefaultOrDelete shows the dialog until closeLoadingDialog
     * dismisses it and clears the field.
     */
    private LoadingDialog mLoadingDialog;

    private String mAddressId;

    private int mType;

    /**
     * Set after a successful set-default, delete or edit; while false, back finishes without
     * calling setResult.
     */
    private boolean mIsAddressChange = false;

    private AddressAdapter mAddressAdapter;

    public static void startForResult(BaseActivity baseActivity, int requestCode, int type, String addressId) {
        Intent intent = new Intent(baseActivity, AddressListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ADDRESS_ID, addressId);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData(Bundle extraBundle, Bundle savedInstanceState) {
        mType = extraBundle.getInt(KEY_TYPE);
        mAddressId = extraBundle.getString(KEY_ADDRESS_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("选择收货地址");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddressAdapter = new AddressAdapter();
        mAddressAdapter.setOnItemOperateListener(this);
        // The empty layout is registered now but turned off until the first response arrives, so
        // it does not show while the first request is still pending.
        mAddressAdapter.setEmptyView(R.layout.layout_address_list_empty, (ViewGroup) mRecyclerView.getParent());
        mAddressAdapter.isUseEmpty(false);
        mAddressAdapter.setmAddressId(mAddressId);
        mRecyclerView.setAdapter(mAddressAdapter);
        addressListRequest();
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    private void addressListRequest() {
        addressListRequest(true);
    }

    /**
     * Pass true for a normal load with the builder's own loader. Pass false only after
     * setDefaultOrDelete, whose dialog is already showing; the request is then tagged to this
     * activity, and onRequestAfter closes that dialog.
     */
    private void addressListRequest(boolean isShowLoader) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "address_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> response, String msg) {
                        // Turning the empty view on here means an empty response shows the empty
                        // layout instead of a blank list.
                        mAddressAdapter.isUseEmpty(true);
                        mAddressAdapter.changeData(response);
                    }
                });
        if (isShowLoader) {
            builder.loader(this);
        } else {
            // the loading dialog was opened by setDefaultOrDelete
            builder.tag(this);
            // Runs when the reload ends, whether or not it was cancelled, so the dialog from
            // setDefaultOrDelete is dismissed on every outcome of the reload.
            builder.onRequestAfter(cancelled -> closeLoadingDialog());
        }
        builder.post();
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.closeNormal();
            mLoadingDialog = null;
        }
    }

    @OnClick(R.id.rl_new_address)
    void onNewAddressClick() {
        AddressEditActivity.startForResult(this, REQUEST_CODE_EDIT);
    }

    @Override
    public void onItemClick(int position, Address data) {
        // For TYPE_ORDER and TYPE_SHOP a tap picks the address and closes the screen; in every
        // other mode it opens the editor, the same as the edit button.
        if (mType == TYPE_ORDER) {
            Intent intent = new Intent();
            intent.putExtra(KEY_ADDRESS, data.getId());
            setResult(RESULT_OK, intent);
            finish();
        } else if (mType == TYPE_SHOP) {
            Intent intent = new Intent();
            intent.putExtra(KEY_ADDRESS, data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            AddressEditActivity.startForResult(this, REQUEST_CODE_EDIT, data);
        }
    }

    @Override
    public void onItemEditClick(int position, Address data) {
        AddressEditActivity.startForResult(this, REQUEST_CODE_EDIT, data);
    }

    @Override
    public void onItemSetDefaultClick(int position, Address data) {
        setDefaultOrDelete(data.getId(), "1");
    }

    @Override
    public void onItemDeleteClick(int position, Address data) {
        setDefaultOrDelete(data.getId(), "2");
    }

    // type "1" sets the address as default, "2" deletes it
    private void setDefaultOrDelete(String id, String type) {
        // The dialog opens before the post. On success it stays up through the reload started by
        // addressListRequest(false), which closes it; on failure or with no network it is closed
        // at once after a toast.
        mLoadingDialog = new LoadingDialog.Builder()
                .setTag(this)
                .build();
        mLoadingDialog.showDialog(getSupportFragmentManager());
        HttpManager.builder()
                .tag(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "change_address")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", type)
                .dataUserKeyParam("address_id", id)
                .onSuccess(data -> {
                    // The flag is set before the reload starts, so a back press during the reload
                    // still returns a result.
                    mIsAddressChange = true;
                    addressListRequest(false);
                })
                .onFailure((code, msg) -> {
                    ToastUtils.showShortToast(msg);
                    closeLoadingDialog();
                })
                .onNetworkUnavailable(() -> {
                    ToastUtils.showShortToast("网络连接不可用");
                    closeLoadingDialog();
                })
                .post();
    }

    @Override
    public void onBackPressed() {
        setResultAndFinish();
    }

    /**
     * With no change there is no setResult call, so the caller gets the default canceled result.
     * Example: in TYPE_ORDER mode with three addresses listed, the result holds a list of those
     * three id strings under KEY_ADDRESS_LIST.
     */
    private void setResultAndFinish() {
        if (mIsAddressChange) {
            if (mType == TYPE_ORDER) {
                List<String> addressIds = new ArrayList<>();
                List<Address> addressList = mAddressAdapter.getData();
                for (Address address : addressList) {
                    addressIds.add(address.getId());
                }
                Intent intent = new Intent();
                // The cast holds because addressIds was created as an ArrayList at the top of this
                // branch.
                intent.putStringArrayListExtra(KEY_ADDRESS_LIST, (ArrayList<String>) addressIds);
                setResult(RESULT_OK, intent);
            } else if (mType == TYPE_SHOP) {
                // The adapter data is copied into a new ArrayList so the extra gets a concrete
                // list type.
                ArrayList<Address> addressList = new ArrayList<>(mAddressAdapter.getData());
                Intent intent = new Intent();
                intent.putExtra(KEY_ADDRESS_LIST, addressList);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent();
                // This is reached only inside the mIsAddressChange check, so the value sent is
                // always true.
                intent.putExtra("key_change", mIsAddressChange);
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add or edit marks the list as changed and reloads it with the normal
        // loader.
        if (requestCode == REQUEST_CODE_EDIT) {
            if (resultCode == RESULT_OK) {
                mIsAddressChange = true;
                addressListRequest();
            }
        }
    }
}
