/*
 * Checks the card number typed into et_card_num and posts it to data.api.php as bank_add, together
 * with the user id. A successful response shows the server's msg as a toast when there is one and
 * then closes the screen. Invalid input stops at a toast and sends nothing.
 */
package com.syvidex.store.ui.my.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shouzhong.scanner.ScannerView;
import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

/**
 * Adds a bank card: the card number is typed into the box under the scanner view, then
 * submitted. The card list reloads when this screen closes.
 */
public class BankScanActivity extends BaseTitleActivity {

    @BindView(R.id.re_c)
    FrameLayout re_c;
    @BindView(R.id.btn_go)
    TextView btnGo;
    @BindView(R.id.scanView)
    ScannerView scanView;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, BankScanActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_scan;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("添加银行卡");
        EditText etCardNum = findViewById(R.id.et_card_num);
        btnGo.setOnClickListener(v -> {
            // Card numbers are 12 to 19 digits; spaces typed between groups are dropped.
            String cardNum = etCardNum.getText().toString().replace(" ", "");
            // matches needs the whole string to be digits. For example, "1234 5678 9012 3456"
            // becomes 16 digits and passes, while 11 digits or any letter fails.
            if (!cardNum.matches("\\d{12,19}")) {
                ToastUtils.showShortToast("请输入正确的银行卡号");
                return;
            }
            addCardRequest(cardNum);
        });
    }

    /**
     * Only reached with a number that passed the 12 to 19 digit check.
     */
    private void addCardRequest(String cardNum) {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "bank_add")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("bank_num", cardNum)
                .onSuccess(result -> {
                    // optString returns an empty string when msg is absent, so the toast is
                    // skipped but the screen still closes.
                    String msg = result.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShortToast(msg);
                    }
                    finish();
                })
                .post();
    }
}
