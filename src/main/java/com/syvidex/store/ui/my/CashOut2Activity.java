/*
 * Runs the withdrawal screen. request() posts withdrawInfoHb and fills the balance header, the
 * grid of amount options, and the WeChat binding flag in mWechatStatus. The footer button acts on
 * that flag. If it is empty, the info is fetched again. If it is "0", a bind dialog starts WeChat
 * login and then opens RealNameInputActivity. Any other value posts withdrawHb with the adapter's
 * selected amount and shows a result dialog, whose click closes the screen. onRestart repeats
 * request(), so a flag changed elsewhere is seen when the user comes back.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.CashOutAdapter;
import com.syvidex.store.bean.my.CashOut;
import com.syvidex.store.dialog.CashOutApplyDialog;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.RoundTextView;

import org.json.JSONObject;

/**
 * 提现
 */
public class CashOut2Activity extends BaseTitleActivity implements CenterSelectDialog.OnDoneClickListener,
        CashOutApplyDialog.OnResultClickListener {

    /**
     * Bound by CashOut2Activity_ViewBinding before initViews runs. initViews needs it for the
     * layout manager and adapter.
     */
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Not a bound field: it lives in the adapter header, so initViews finds it in the inflated
     * header view. It stays null until then, and request's callback writes to it.
     */
    TextView mTvBalance;

    private CashOutAdapter mAdapter;
    // 用户是否绑定了微信
    private String mWechatStatus = "";

    /**
     * Starts the screen with no extras; everything it shows comes from request().
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CashOut2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("申请提现");

        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("提现记录");

        // Amount options are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CashOutAdapter();
        // Passing the RecyclerView as parent with attachToRoot false gives the header correct
        // layout params, while the adapter decides where the view is added.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_cash_out2_header, mRecyclerView, false);
        mTvBalance = headerView.findViewById(R.id.tv_balance);
        mAdapter.setHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_cash_out2_footer, mRecyclerView, false);
        RoundTextView tvDone = footerView.findViewById(R.id.tv_done);
        tvDone.setOnClickListener(v -> {
            // An empty flag means no successful info response has arrived yet (the field starts as
            // ""), so the tap reloads instead of guessing the binding state.
            if (TextUtils.isEmpty(mWechatStatus)) {
                request();
            } else if ("0".equals(mWechatStatus)) {
                showBindWechatDialog();
            } else {
                cashOutRequest();
            }
        });
        mAdapter.setFooterView(footerView);
        mRecyclerView.setAdapter(mAdapter);

        // Runs after the header, footer and adapter exist, because the success callback writes
        // into mTvBalance and mAdapter.
        request();
    }

    private void request() {
        HttpManager.builder()
                .loader(this)
                .url("/finance.api.php")
                .dataUserKeyParam("act", "withdrawInfoHb")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<CashOut>() {
                    @Override
                    public void onSuccess(CashOut response, String message) {
                        // Storing the flag here is what lets the footer button pick its branch on
                        // the next tap.
                        mWechatStatus = response.getWechat();
                        mTvBalance.setText(response.getBalance());
                        mAdapter.replaceData(response.getList());
                    }
                })
                .post();
    }

    /**
     * Refreshes balance, options and binding flag whenever the screen becomes visible again, for
     * example after the real-name or record pages.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        request();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Opens the withdrawal record list in a web page, passing the user id and act=discount_log
        // in the query string.
        NormalWebActivity.start(this, "提现记录", "http://shop.example/" +
                "/financeWebView.api.php?uid=" + SharedPreferencesUtils.getUid() + "&act=discount_log");
    }

    /**
     * 显示绑定微信弹窗
     */
    private void showBindWechatDialog() {
        // setType(5) selects the dialog variant; its Done button calls onDoneClick on this
        // activity.
        new CenterSelectDialog.Builder()
                .setType(5)
                .setOnDoneClickListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onDoneClick(int type) {
        // The dialog type is not checked, since only the bind dialog uses this listener here. A
        // successful WeChat login passes its profile fields on to RealNameInputActivity.
        WechatLogin.newBuilder(this)
                .loading(true)
                .onSuccess((openId, nickname, headImg, gender) -> RealNameInputActivity.start(CashOut2Activity.this,
                        openId, nickname, headImg, gender))
                .login();
    }

    private void cashOutRequest() {
        HttpManager.builder()
                .loader(this)
                .url("/finance.api.php")
                .dataUserKeyParam("act", "withdrawHb")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("amount", mAdapter.getSelect())
                .onSuccess(response -> {
                    // On success the dialog gets code 1, the server msg, and the tips and time
                    // strings from the data object.
                    String msg = response.getString("msg");
                    JSONObject data = response.getJSONObject("data");
                    showResultDialog(1, msg, data.getString("tips"), data.getString("time"));
                })
                .onFailure((code, message) -> showResultDialog(code, message, "", ""))
                .post();
    }

    private void showResultDialog(int code, String message, String tips, String time) {
        new CashOutApplyDialog.Builder()
                .setData(code, message, tips, time)
                .setOnResultClickListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * The dialog's button always closes the screen, whether the result was success or failure.
     */
    @Override
    public void onResultClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out2;
    }
}
