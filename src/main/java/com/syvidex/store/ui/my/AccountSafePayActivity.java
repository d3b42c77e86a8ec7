/*
 * Sets the payment password through a grid-style password input. initViews sets the title and
 * registers a listener whose onInputFinish sends the entered password straight to
 * changePayPasswordRequest. It also forces focus onto the input 100 ms later. The request posts
 * the password with the user's id, and on success shows the server message and finishes.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.gridpass.GridPasswordView;

public class AccountSafePayActivity extends BaseTitleActivity {
    @BindView(R.id.view_password)
    GridPasswordView mViewPassword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSafePayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("设置支付密码");
        // Through the adapter only onInputFinish is overridden; there is no separate confirm step
        // or local length check here.
        mViewPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListenerAdapter() {
            @Override
            public void onInputFinish(String psw) {
                changePayPasswordRequest(psw);
            }
        });
        new Handler().postDelayed(() -> mViewPassword.forceInputViewGetFocus(),100);
    }

    private void changePayPasswordRequest(String psw) {
        HttpManager.builder()
                .loader(this)
                .url("/order.api.php")
                .dataUserKeyParam("act", "change_pay_password")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("password", psw)
                .onSuccess(result -> {
                    ToastUtils.showShortToast(result.getString("msg"));
                    finish();
                })
                .post();
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
