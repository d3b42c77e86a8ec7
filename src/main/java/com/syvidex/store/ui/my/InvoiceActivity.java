/*
 * Lists the member's invoice titles. Depending on the boolean extra passed to start, tapping a
 * title either returns it to the caller or opens it in the editor. New and edited titles come back
 * through onActivityResult, which triggers a reload with the loader. A delete is confirmed in a
 * dialog that passes the invoice id to onDialogRightClick. It then shows mLoadingDialog, posts the
 * delete, and reloads without the loader; the dialog closes when that reload ends or when the
 * delete fails.
 */
package com.syvidex.store.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.InvoiceAdapter;
import com.syvidex.store.bean.my.Invoice;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

import java.util.List;

public class InvoiceActivity extends BaseTitleActivity implements InvoiceAdapter.OnItemOperateListener, BaseDialog.OnDialogRightClickListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * The intent extra that carries the isFinish flag into mIsFinish.
     */
    private static final String KEY_TYPE = "type";

    /**
     * Shared by both the new and the edit launches of the editor, so a single check in
     * onActivityResult refreshes the list for either.
     */
    private static final int REQUEST_CODE_EDIT = 0x1111;

    /**
     * Result extras returned to the caller in selection mode: the invoice id and its company name.
     */
    public static final String KEY_ID = "invoice_id";
    public static final String KEY_NAME = "invoice_name";

    private InvoiceAdapter mAdapter;

    /**
     * When true, an item tap returns that invoice as the result and finishes, instead of opening
     * the editor.
     */
    private boolean mIsFinish = false;

    /**
     * Leaves KEY_TYPE absent, so mIsFinish defaults to false and taps open the editor.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The requestCode belongs to the caller, which receives KEY_ID and KEY_NAME when isFinish is
     * true.
     */
    public static void start(BaseActivity activity, int requestCode, boolean isFinish) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.putExtra(KEY_TYPE, isFinish);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("发票抬头");
        mIsFinish = getIntent().getBooleanExtra(KEY_TYPE, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(InvoiceActivity.this));
        mAdapter = new InvoiceAdapter();
        mAdapter.setOnItemOperateListener(this);
        // The empty layout is attached to the RecyclerView's parent and kept hidden until the
        // first successful list response.
        mAdapter.setEmptyView(R.layout.invoice_empty, (ViewGroup) mRecyclerView.getParent());
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        invoiceRequest();

    }

    private void invoiceRequest() {
        invoiceRequest(true);
    }

    /**
     * isLoad false is used only after a delete. The request is then tagged instead of using the
     * loader, and onRequestAfter closes the dialog opened in deleteRequest.
     */
    private void invoiceRequest(final boolean isLoad) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/order.api.php")
                .dataUserKeyParam("act", "get_invoice_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<List<Invoice>>() {
                    @Override
                    public void onSuccess(List<Invoice> data, String tips) {
                        // changeData swaps in the whole returned list, so deleted or edited
                        // entries are reflected without a merge.
                        mAdapter.isUseEmpty(true);
                        mAdapter.changeData(data);
                    }
                });
        if (isLoad) {
            builder.loader(InvoiceActivity.this);
        } else {
            builder.tag(InvoiceActivity.this);
            builder.onRequestAfter(cancelled -> closeLoadingDialog());
        }
        builder.post();
    }

    /**
     * The null check and reset let both the failure paths and the reload call this without
     * double-closing.
     */
    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.closeNormal();
            mLoadingDialog = null;
        }
    }

    @OnClick(R.id.rl_new_invoice)
    void onNewInvoiceClick() {
        InvoiceEditActivity.start(InvoiceActivity.this, REQUEST_CODE_EDIT);
    }

    @Override
    public void onItemClick(int position, Invoice data) {
        // In selection mode the result carries only the id and company name.
        if (mIsFinish) {
            Intent intent = new Intent();
            intent.putExtra(KEY_ID, data.getId());
            intent.putExtra(KEY_NAME, data.getCompany());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            InvoiceEditActivity.start(InvoiceActivity.this, REQUEST_CODE_EDIT, data);
        }
    }

    @Override
    public void onItemEditClick(int position, Invoice data) {
        InvoiceEditActivity.start(InvoiceActivity.this, REQUEST_CODE_EDIT, data);
    }

    @Override
    public void onItemDeleteClick(int position, Invoice data) {
        // The invoice id travels as the dialog's custom data. Only the right-hand confirm button
        // has a listener.
        NormalSelectDialog dialog = new NormalSelectDialog.Builder()
                .setCustomData(data.getId())
                .setSingle("确定删除发票抬头？")
                .setSingleTextColor(0xff333333)
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确定", InvoiceActivity.this)
                .build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onDialogRightClick(int dialogId, String[] data) {
        // Takes the first data element as the invoice id to delete; onItemDeleteClick supplies it
        // through setCustomData. dialogId is ignored because this is the only dialog wired to this
        // listener.
        deleteRequest(data[0]);
    }

    /**
     * Shared between deleteRequest, which opens it, and closeLoadingDialog. It is null whenever no
     * delete is in progress.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * On success the dialog stays open until the follow-up list request finishes. Failure and
     * no-network close it here after a toast.
     */
    private void deleteRequest(String id) {
        mLoadingDialog = new LoadingDialog.Builder()
                .setTag(InvoiceActivity.this)
                .build();
        mLoadingDialog.showDialog(getSupportFragmentManager());
        HttpManager.builder()
                .tag(InvoiceActivity.this)
                .url("/order.api.php")
                .dataUserKeyParam("act", "invoice_delete")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("invoice_id", id)
                .onSuccess(data -> invoiceRequest(false))
                .onFailure((code1, message) -> {
                    ToastUtils.showShortToast(message);
                    closeLoadingDialog();
                })
                .onNetworkUnavailable(()->{
                    ToastUtils.showShortToast("网络连接不可用");
                    closeLoadingDialog();
                })
                .post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor that returned RESULT_OK triggers a reload; backing out of the editor
        // leaves the list unchanged.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            invoiceRequest();
        }
    }
}
