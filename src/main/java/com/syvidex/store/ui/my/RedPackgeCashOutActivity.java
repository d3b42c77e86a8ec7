/*
 * Lets the user withdraw a red packet balance. initViews installs an amount filter and a watcher
 * that enables submit only for non-blank input, then getData fetches the balance and reminder
 * text. Submitting a non-empty, non-zero amount calls postData: success shows the result dialog,
 * and the failure status picks what follows. Status 3 starts a dialog chain handled by this
 * activity's two listener methods: onDoneClick opens a confirm dialog, and its right button starts
 * WeChat login, whose result is passed to RealNameInputActivity.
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

public class RedPackgeCashOutActivity extends BaseTitleActivity implements CenterSelectDialog.OnDoneClickListener, BaseDialog.OnDialogRightClickListener {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_title_money)
    TextView tvTitleMoney;
    @BindView(R.id.tv_title_money_unit)
    TextView tvTitleMoneyUnit;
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
    public static final int REQUEST_CODE = 1937;
    /**
     * The dialog ids let the shared callbacks tell the bind prompt from the open-WeChat confirm;
     * each callback acts only on its own id.
     */
    private static final int ID_BIND_WECHAT = 300;
    private static final int ID_OPEN_WECHAT = 303;
    /**
     * Balance string from the server, null until getData succeeds; tv_cash_out_all copies it into
     * the edit field as it is.
     */
    private String mRedPacketBalance;

    public static void start(BaseActivity activity) {
        Intent starter = new Intent(activity, RedPackgeCashOutActivity.class);
        activity.startActivity(starter);
    }

    public static void startForResult(BaseActivity activity) {
        Intent starter = new Intent(activity, RedPackgeCashOutActivity.class);
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpackge_cashout;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("提现");
        edit.setTypeface(TypefaceUtil.getTypeface());
        // The watcher re-checks the button after every change, including text set by the
        // cash-out-all button.
        edit.setFilters(new InputFilter[]{new MoneyValueFilter()});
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
        // The success callback reads data.red_packet_balance and data.withdraw_remind and shows
        // both.
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "packet_withdraw_page")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(jsonObject -> {
                    //红包余额
                    mRedPacketBalance = jsonObject.getJSONObject("data").getString("red_packet_balance");
                    //提现提示
                    String withdrawRemind = jsonObject.getJSONObject("data").getString("withdraw_remind");
                    tvAllMoney.setText(String.format("红包余额%s，", mRedPacketBalance));
                    tvTipContent.setText(withdrawRemind);

                })
                .post();
    }


    /**
     * price is the trimmed edit text, sent unchanged as a string.
     */
    void postData(String price) {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "add_packet_withdraw")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("price", price)
                .onSuccess(jsonObject -> {
                    //发起提现
                    String time = jsonObject.getJSONObject("data").getString("time");
                    // The time string from data.time becomes the success dialog's title.
                    new CashOutResultOKDialog.Builder().setTitle(time).build().showDialog(getSupportFragmentManager());
                }).onFailure((status, msg) -> {
            // Failure branches on status: 4 shows the failure dialog, 3 shows the bind prompt with
            // ID_BIND_WECHAT, whose done click comes back to onDoneClick, and any other status
            // shows the server message.
            if (status == 4) {
                new CashOutResultFailDialog.Builder().build().showDialog(getSupportFragmentManager());
            } else if (status == 3) {
                new CenterSelectDialog.Builder().setId(ID_BIND_WECHAT)
                        .setType(5)
                        .setOnDoneClickListener(this)
                        .build()
                        .showDialog(getSupportFragmentManager());
            } else {
                ToastUtils.showShortToast(msg);
            }
        })
                .post();
    }

    private void changeButton() {
        // Trimming makes whitespace alone count as empty, so a cleared or blank field leaves the
        // button unclickable with the gray background.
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
                // Before the balance loads this sets null text, which the watcher treats as empty,
                // so the button is disabled.
                edit.setText(mRedPacketBalance);
                break;
            case R.id.tv_submit:
                String s = edit.getText().toString().trim();
                // Both checks show the same toast: empty text and any value that parses to zero,
                // such as 0 or 0.00, are rejected before a request is sent.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShortToast("请输入正确提现金额");
                    return;
                }
                if (Float.parseFloat(s) == 0) {
                    ToastUtils.showShortToast("请输入正确提现金额");
                    return;
                }
                postData(s);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDoneClick(int id) {
        // Other ids are ignored, so only the bind prompt leads to the open-WeChat confirm; its
        // left button has no listener.
        if (id == ID_BIND_WECHAT) {
            NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
            builder.setId(ID_OPEN_WECHAT);
            builder.setSingle("凹音商城想要打开微信");
            builder.setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("打开", this)
                    .setCanceledOnTouchOutside(false)
                    .build().showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onDialogRightClick(int id, String[] values) {
        if (id == ID_OPEN_WECHAT) {
            // After WeChat login, the returned open id, nickname, head image and gender are handed to
            // the real name input screen.
            WechatLogin.newBuilder(this)
                    .loading(true)
                    .onSuccess((openId, nickname, headImg, gender) -> RealNameInputActivity.start(RedPackgeCashOutActivity.this, openId, nickname, headImg, gender))
                    .login();
        }
    }
}
