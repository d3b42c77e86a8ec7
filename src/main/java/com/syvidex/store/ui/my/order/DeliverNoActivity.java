/*
 * Lets the user pick a delivery company and enter a tracking number for the order given by rid,
 * then sends both to /tx_order.api.php. startForResult passes rid in; initViews reads it and
 * getData fetches the company choices with act member_send_goods into dataList. Tapping the
 * company field opens a DeliverDialog over dataList and records the chosen name and id. The save
 * button checks both fields, and postData sends them with act member_save_deliver and finishes the
 * screen on success.
 */
package com.syvidex.store.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.DeliverCompanyBean;
import com.syvidex.store.dialog.DeliverDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

import java.util.List;

public class DeliverNoActivity extends BaseTitleActivity {

    /**
     * Carries the rid passed to startForResult.
     */
    private static final String KEY_RID = "rid";

    /**
     * Passed to startActivityForResult so the caller can tell this screen's result from others.
     */
    public static final int REQUEST_CODE = 2341;

    private String rid;

    @BindView(R.id.edit_no)
    EditText editNo;
    @BindView(R.id.edit_company)
    TextView editCompany;

    /**
     * Id of the chosen company; it is sent as deliver_com while the shown name goes as
     * deliver_company.
     */
    private String mCompanyId;
    /**
     * Null until getData succeeds; onCompanyClicked refuses to open the dialog until then.
     */
    private List<DeliverCompanyBean> dataList;

    public static void startForResult(BaseActivity activity, String rid) {
        Intent intent = new Intent(activity, DeliverNoActivity.class);
        intent.putExtra(KEY_RID, rid);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("填写物流单号");
        // Read before getData, which sends rid with its request.
        rid = getIntent().getStringExtra(KEY_RID);
        getData();
    }

    @OnClick(R.id.edit_company)
    void onCompanyClicked() {
        if (dataList == null) {
            ToastUtils.showShortToast("请刷新页面");
            return;
        }
        DeliverDialog dialog = new DeliverDialog();
        dialog.setDataList(dataList);
        // The dialog reports a position in the same dataList it was given, so it indexes straight
        // into that list.
        dialog.setCallback(position -> {
            editCompany.setText(dataList.get(position).getName());
            mCompanyId = dataList.get(position).getId();
        });
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @OnClick(R.id.tv_save)
    void onBtnClicked() {
        // Both the shown name and the stored id must be present, so the text alone cannot pass
        // without a pick from the dialog.
        if (TextUtils.isEmpty(editCompany.getText().toString()) || TextUtils.isEmpty(mCompanyId)) {
            ToastUtils.showShortToast("请选择物流公司");
            return;
        }
        if (TextUtils.isEmpty(editNo.getText().toString())) {
            ToastUtils.showShortToast("请输入物流单号");
            return;
        }
        postData(editCompany.getText().toString(), editNo.getText().toString());
    }

    private void postData(String company, String no) {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_save_deliver")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("rid", rid)
                .dataUserKeyParam("deliver_company", company)
                .dataUserKeyParam("deliver_com", mCompanyId)
                .dataUserKeyParam("deliver_no", no)
                .onSuccess(object -> {
                    // Shows the server's "msg" text, then closes the screen.
                    ToastUtils.showShortToast(object.getString("msg"));
                    finish();
                }).post();
    }

    private void getData() {
        // Parses the deliver_company array inside the response's "data" object into dataList
        // through DeliverCompanyListType.
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_send_goods")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("rid", rid)
                .onSuccess(object -> dataList = HttpManager.getGson().fromJson(object.getJSONObject("data")
                        .getString("deliver_company"), new DeliverCompanyListType().getType()))
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_no;
    }

    @Override
    protected int getTitleStyle() {
        // Asks the base class for its white title bar style.
        return TITLE_WHITE_STYLE;
    }
}
