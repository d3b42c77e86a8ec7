/*
 * Lets the user withdraw an earnings balance. initViews sets up the amount field and calls
 * getData, which stores the balance in mShellBalanceMoney and shows it with the reminder text.
 * Each edit re-runs changeButton to toggle the submit button. onViewClicked either copies the
 * whole balance into the field or checks the amount and passes it to postData, which shows a
 * success dialog with the returned time or, on failure, picks a reaction by error code. Code 3
 * starts a chain: the bind dialog calls onDoneClick, which opens a confirm dialog, and its right
 * button calls onDialogRightClick, which runs WechatLogin and then opens RealNameInputActivity.
 */
package com.syvidex.store.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.CashOutResultFailDialog;
import com.syvidex.store.dialog.CashOutResultOKDialog;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.utils.MoneyValueFilter;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.RoundTextView;

public class ShellCashOutActivity extends BaseTitleActivity
        implements CenterSelectDialog.OnDoneClickListener, BaseDialog.OnDialogRightClickListener {

    /**
     * Passed by startForResult, so a caller can compare it in onActivityResult to recognise this
     * screen's result.
     */
    public static final int REQUEST_CODE = 1936;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ShellCashOutActivity.class));
    }

    public static void startForResult(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, ShellCashOutActivity.class), REQUEST_CODE);
    }

    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_title_money)
    TextView tvTitleMoney;
    @BindView(R.id.tv_title_money_unit)
    TextView tvTitleMoneyUnit;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_cash_out_all)
    TextView tvCashOutAll;
    @BindView(R.id.tv_submit)
    RoundTextView tvSubmit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpackge_cashout;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    /**
     * The balance string from getData; it is null until that request succeeds.
     */
    String mShellBalanceMoney;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("提现");
        edit.setTypeface(TypefaceUtil.getTypeface());
        edit.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Only afterTextChanged does work; it runs changeButton after every edit, including the
        // setText done by the cash-out-all button.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButton();
            }
        });
        getData();
    }

    void getData() {
        HttpManager.builder().loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "shell_withdraw_page")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    // Kept as the server's string so cash-out-all can put it into the field
                    // unchanged.
                    mShellBalanceMoney = json.getJSONObject("data").getString("shell_balance_money");
                    String remind = json.getJSONObject("data").getString("withdraw_remind");
                    // For example, a balance of "12.50" shows as 收益余额12.50，.
                    tvAllMoney.setText(String.format("收益余额%s，", mShellBalanceMoney));
                    tvTipContent.setText(remind);
                }).post();
    }

    void postData(String price) {
        HttpManager.builder().loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "add_shell_withdraw")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("price", price)
                .onSuccess(json -> {
                    String time = json.getJSONObject("data").getString("time");

                    new CashOutResultOKDialog.Builder()
                            .setTitle(time)
                            .build()
                            .showDialog(getSupportFragmentManager());
                })
                .onFailure((code, msg) -> {
                    // Code 4 shows the failure dialog, code 3 asks the user to bind WeChat, and
                    // any other code only toasts the server message.
                    if (code == 4) {
                        new CashOutResultFailDialog.Builder()
                                .build()
                                .showDialog(getSupportFragmentManager());
                    } else if (code == 3) {
                        // The id lets onDoneClick tell this dialog apart, since this activity is
                        // its done listener.
                        new CenterSelectDialog.Builder()
                                .setId(ID_BIND_WECHAT)
                                .setType(5)
                                .setOnDoneClickListener(this)
                                .build()
                                .showDialog(getSupportFragmentManager());
                    } else {
                        ToastUtils.showShortToast(msg);
                    }
                }).post();
    }

    /**
     * Empty or blank text, such as "  ", grays out the button and makes it unclickable, and any
     * other text enables it. The text watcher is the only caller, so before the first edit the
     * button keeps the state it got from the layout and binding.
     */
    private void changeButton() {
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            tvSubmit.setClickable(false);
            tvSubmit.setBgResource(R.drawable.btn_gray6);
        } else {
            tvSubmit.setClickable(true);
            tvSubmit.setBgResource(R.mipmap.common_round_short_bg);
        }
    }


    @OnClick({R.id.tv_cash_out_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_out_all:
                // Before getData succeeds the value is null, and setText(null) leaves the field
                // empty.
                edit.setText(mShellBalanceMoney);
                break;
            case R.id.tv_submit:
                String price = edit.getText().toString().trim();
                // This check is still needed because the button can be clicked before changeButton
                // has first run.
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShortToast("请输入正确提现金额");
                    return;
                }
                // Rejects amounts that parse to zero, such as "0" or "0.00"; text that is not a
                // number would make parseFloat throw NumberFormatException.
                if (Float.parseFloat(price) == 0) {
                    ToastUtils.showShortToast("请输入正确提现金额");
                    return;
                }
                postData(price);

                break;
        }
    }

    /**
     * Each dialog this activity listens to gets an id, so each callback acts only for its own
     * dialog.
     */
    private static final int ID_BIND_WECHAT = 300;

    @Override
    public void onDoneClick(int id) {
        if (id == ID_BIND_WECHAT) {
            NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
            builder.setId(ID_OPEN_WECHAT);
            builder.setSingle("凹音商城想要打开微信");
            // Touching outside does not dismiss this dialog, so the user has to press one of its
            // buttons.
            builder.setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("打开",
                            ShellCashOutActivity.this)
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }
    }

    private static final int ID_OPEN_WECHAT = 303;

    @Override
    public void onDialogRightClick(int id, String[] data) {
        if (id == ID_OPEN_WECHAT) {
            // On a successful login, the returned openId, nickname, head image and gender go to
            // RealNameInputActivity; no failure callback is set here.
            WechatLogin.newBuilder(this)
                    .loading(true)
                    .onSuccess((openId, nickname, headImg, gender) -> RealNameInputActivity.start(ShellCashOutActivity.this, openId, nickname, headImg, gender)).login();
        }
    }

}
