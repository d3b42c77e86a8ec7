/*
 * Business-cooperation form screen. It has five text fields, and every edit re-runs checkEmpty to
 * enable or disable the submit button. A submit click checks the fields again and posts the
 * values. ButterKnife wires the fields and handlers through CooperateActivity_ViewBinding, so the
 * annotated members stay package-private. On a successful post this screen opens
 * CooperateResultActivity and closes itself.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

public class CooperateActivity extends BaseTitleActivity {

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CooperateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Package-private so the binding class can assign it. Each of the five inputs also has a
     * text-change handler below.
     */
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_position)
    EditText mEtPosition;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_intention)
    EditText mEtIntention;
    @BindView(R.id.tv_submit)
    RoundTextView mTvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("商务合作");
    }

    /**
     * Each of the five handlers only forwards to checkEmpty, so an edit in any one field
     * re-evaluates all five.
     */
    @OnTextChanged(value = R.id.et_company)
    void onCompanyTextChange() {
        checkEmpty();
    }

    @OnTextChanged(value = R.id.et_name)
    void onNameTextChange() {
        checkEmpty();
    }

    @OnTextChanged(value = R.id.et_position)
    void onPositionTextChange() {
        checkEmpty();
    }

    @OnTextChanged(value = R.id.et_phone)
    void onPhoneTextChange() {
        checkEmpty();
    }

    @OnTextChanged(value = R.id.et_intention)
    void onIntentionTextChange() {
        checkEmpty();
    }

    /**
     * Enables submit only when all five fields hold at least one character. Whitespace counts, so
     * a field holding a single space passes. Example: company, name, position and phone filled but
     * intention empty gives the disabled background and setEnabled(false).
     */
    private void checkEmpty() {
        boolean companyNotEmpty = mEtCompany.getText().length() > 0;
        boolean nameNotEmpty = mEtName.getText().length() > 0;
        boolean positionNotEmpty = mEtPosition.getText().length() > 0;
        boolean phoneNotEmpty = mEtPhone.getText().length() > 0;
        boolean intentionNotEmpty = mEtIntention.getText().length() > 0;
        if (companyNotEmpty && nameNotEmpty && positionNotEmpty && phoneNotEmpty && intentionNotEmpty) {
            mTvSubmit.setBgResource(R.mipmap.common_round_short_bg);
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setBgResource(R.drawable.cooperate_submit_disable_bg);
            mTvSubmit.setEnabled(false);
        }
    }

    /**
     * Checks the fields again in a fixed order and shows a toast only for the first empty one. For
     * example, with name and phone both empty, only the name prompt appears. The request is sent
     * only when no field is empty.
     */
    @OnClick(R.id.tv_submit)
    void onSubmitClick() {
        String company = mEtCompany.getText().toString();
        String name = mEtName.getText().toString();
        String position = mEtPosition.getText().toString();
        String phone = mEtPhone.getText().toString();
        String intention = mEtIntention.getText().toString();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast("请输入公司名称");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入您的名字");
        } else if (TextUtils.isEmpty(position)) {
            ToastUtils.showShortToast("请输入您在公司的岗位");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入您的联系电话");
        } else if (TextUtils.isEmpty(intention)) {
            ToastUtils.showShortToast("请输入您的合作意向");
        } else {
            cooperateRequest(company, name, position, phone, intention);
        }
    }

    /**
     * 商务合作申请
     */
    private void cooperateRequest(String company, String name, String position, String phone,
                                  String intention) {
        // Posts the five form values plus the stored uid; the position value goes under the key
        // station. On success the result screen is started, and finish() removes this form, so
        // Back from the result screen does not return to it.
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "businessCooperation")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("company", company)
                .dataUserKeyParam("name", name)
                .dataUserKeyParam("station", position)
                .dataUserKeyParam("phone", phone)
                .dataUserKeyParam("intention", intention)
                .onSuccess(jsonObject -> {
                    CooperateResultActivity.start(this);
                    finish();
                })
                .post();
    }

}
