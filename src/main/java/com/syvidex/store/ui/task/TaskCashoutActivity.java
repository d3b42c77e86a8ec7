/*
 * Lets a member exchange a balance for one withdrawal tier and have it paid out to WeChat or
 * Alipay. getData loads the configuration from the server, fills in the balance, time, rule and
 * tier grid, and preselects the first available tier. The submit button first checks that the
 * chosen payout way has a bound account. If it has none, the flow goes through a prompt, an "open
 * app" dialog, WeChat login or Alipay auth, and RealNameInputActivity; an OK result there leads to
 * postBind and a reload. With an account bound, postCashOut sends the selected tier id and payout
 * way, then reloads and shows a result dialog.
 */
package com.syvidex.store.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.syvidex.store.R;
import com.syvidex.store.adapter.task.StarCashOutAdapter;
import com.syvidex.store.bean.task.TaskCashOutbean;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.CashOutResultFailDialog;
import com.syvidex.store.dialog.CashOutResultOKDialog;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PayTypeDialog;
import com.syvidex.store.dialog.TaskCashOutDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.utils.AlipayParser;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.TextDrawable;

import java.util.Map;

public class TaskCashoutActivity extends BaseTitleActivity implements BaseDialog.OnDialogRightClickListener, CenterSelectDialog.OnDoneClickListener {

    /**
     * Dialog ids come back as requestCode in onDialogRightClick, which branches on DIALOG_TYPE, DIALOG_BIND_ALIPAY,
     * ID_OPEN_WECHAT and ID_OPEN_ALIPAY, so these values must stay distinct.
     */
    private final int DIALOG_TYPE = 100;
    /**
     * This id is used by the CenterSelectDialog, whose confirmation arrives in onDoneClick, not in
     * onDialogRightClick.
     */
    private final int DIALOG_BIND_WECHAT = 101;
    private final int DIALOG_BIND_ALIPAY = 102;
    /**
     * These are the ids of the dialog built in showOpenDialog; a right click on it leads to
     * bindWechat or bindAlipay.
     */
    private final static int ID_OPEN_WECHAT = 303;
    private final static int ID_OPEN_ALIPAY = 304;
    /**
     * Both request codes are handed to RealNameInputActivity, and onActivityResult answers either
     * one with postBind when the result is RESULT_OK.
     */
    private final static int REQUEST_CODE_WECHAT = 203; // 微信认证ID
    private final static int REQUEST_CODE_ALIPAY = 204; // 支付宝认证ID

    @BindView(R.id.tv_cash_out_type)
    TextDrawable tvCashOutType;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_cash_out_time)
    TextView tvCashOutTime;
    @BindView(R.id.tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * The adapter's selected position is -1 when nothing is chosen, and the submit button checks
     * for that.
     */
    StarCashOutAdapter mAdapter;
    /**
     * This stays null until the first getData succeeds; the submit button returns early while it
     * is null.
     */
    TaskCashOutbean dataBean;
    /**
     * "1" means WeChat and any other value means Alipay. It is set from PayTypeDialog's args[0]
     * and sent to the server as withdraw_way.
     */
    private String mPayType = "1";
    /**
     * getData runs again after each cash-out and bind, so this flag keeps the intro dialog to the
     * first successful load.
     */
    private boolean showDialog = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskCashoutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_cashout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("申请提现");
        mTvTitleRight.setText("提现记录");
        mTvTitleRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new StarCashOutAdapter();
        rv.setAdapter(mAdapter);
        // Taps only select tiers whose status is 1; taps on any other tier are ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).getStatus() == 1)
                mAdapter.setSelectedPosition(position);
        });

        getData();
    }

    /**
     * Fetches the configuration for the current uid and, on success, replaces dataBean and
     * refreshes every view from it.
     */
    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "starfish_config")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    dataBean = HttpManager.getGson().fromJson(json.getString("data"), TaskCashOutbean.class);
                    tvMoneyTotal.setText(String.format("当前可兑换：%s", dataBean.getNowPrice()));
                    tvCashOutTime.setText(dataBean.getGetTime());
                    tvRule.setText(dataBean.getRule());
                    mAdapter.setNewData(dataBean.getGear());

                    // Selects the first tier with status 1. For example, with statuses [0, 1, 1]
                    // position 1 is selected. If no tier has status 1, the selection is left as
                    // the adapter has it.
                    for (int i = 0; i < dataBean.getGear().size(); i++) {
                        if (dataBean.getGear().get(i).getStatus() == 1) {
                            mAdapter.setSelectedPosition(i);
                            break;
                        }
                    }

                    if (showDialog) {
                        // The flag is cleared before the dialog is built, so later reloads skip
                        // it.
                        showDialog = false;
                        new TaskCashOutDialog.Builder()
                                .setTitle(dataBean.getAllPrice())
                                .setMessage("每日可兑换金额可能会不同，\n兑换将根据提交顺序先到先得，\n未抢到兑换的可在下一次提交")
                                .build()
                                .showDialog(getSupportFragmentManager());
                    }

                })
                .post();
    }


    @Override
    protected void onRightClick() {
        RecordActivity.start(this);
    }


    @OnClick({R.id.rl_cash_out_type, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cash_out_type:
                // The dialog gets the current mPayType as its custom data; the user's choice comes
                // back through onDialogRightClick with DIALOG_TYPE.
                new PayTypeDialog.Builder().setId(DIALOG_TYPE).setCustomData(mPayType).build().showDialog(this);
                break;
            case R.id.btn:
                // A repeated tap on the submit button within the utility's interval is dropped.
                if (ButtonUtils.isFastDoubleClick(R.id.btn)) {
                    return;
                }
                if (dataBean == null) return;

                if ("1".equals(mPayType)) { // 微信
                    // For WeChat, an empty wx id opens the bind prompt and stops the submit.
                    if (TextUtils.isEmpty(dataBean.getMember().getWxId())) {
                        new CenterSelectDialog.Builder()
                                .setId(DIALOG_BIND_WECHAT)
                                .setType(8)
                                .setOnDoneClickListener(this)
                                .build()
                                .showDialog(TaskCashoutActivity.this);
                        return;
                    }
                } else { // 支付宝
                    // For Alipay, the prompt opens if either the Alipay id or the openid is empty.
                    if (TextUtils.isEmpty(dataBean.getMember().getAliId()) ||
                            TextUtils.isEmpty(dataBean.getMember().getAliOpenid())) {
                        new NormalSelectDialog.Builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setId(DIALOG_BIND_ALIPAY)
                                .setTitle("绑定支付宝")
                                .setMessage("您还没有绑定支付宝\n绑定后可即时获取佣金收入哦~")
                                .setOnLeftClickListener("取消", null)
                                .setOnRightClickListener("绑定支付宝", this)
                                .build()
                                .showDialog(TaskCashoutActivity.this);
                        return;
                    }
                }

                // -1 means no tier is selected, so nothing is sent.
                if (mAdapter.getSelectedPosition() > -1) {
                    postCashOut(mAdapter.getData().get(mAdapter.getSelectedPosition()).getId());
                } else {
                    ToastUtils.showShortToast("请选择上述提现金额");
                }
                break;
        }
    }

    /**
     * Requests payment of the given tier through mPayType. A failure message is shown in the fail
     * dialog, and no reload happens then.
     */
    private void postCashOut(String gearId) {
        HttpManager.builder()
                .loader(this)
                .url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "get_price")
                .dataDeviceKeyParam("gear_id", gearId)
                .dataDeviceKeyParam("withdraw_way", mPayType)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    // Reloads so that the balance and tier statuses reflect the cash-out that just
                    // went through.
                    getData();
                    new CashOutResultOKDialog.Builder()
                            .setMessage(json.getString("msg"))
                            .build()
                            .showDialog(getSupportFragmentManager());
                })
                .onFailure((code, message) -> {
                    new CashOutResultFailDialog.Builder()
                            .setMessage(message)
                            .build()
                            .showDialog(getSupportFragmentManager());
                })
                .post();
    }

    /**
     * Runs after RealNameInputActivity returns OK and reports the current payout way as bound; the
     * reload then brings in the updated member data that the submit check reads.
     */
    private void postBind() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "get_price_status")
                .dataDeviceKeyParam("withdraw_way", mPayType)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    getData();
                })
                .post();
    }

    @Override
    public void onDialogRightClick(int requestCode, String[] args) {
        // The payout-type choice updates mPayType along with the row's icon and label; "1" gives
        // WeChat and anything else gives Alipay.
        if (requestCode == DIALOG_TYPE) {
            mPayType = args[0];
            if ("1".equals(args[0])) {
                tvCashOutType.setDrawableStart(R.drawable.cash_out_wechat);
                tvCashOutType.setText("微信");
            } else {
                tvCashOutType.setDrawableStart(R.drawable.pay_icon_alipay);
                tvCashOutType.setText("支付宝");
            }
        } else if (requestCode == DIALOG_BIND_ALIPAY) {
            // Fetches the Alipay auth info string, which showOpenDialog attaches as custom data;
            // bindAlipay later reads it from args[0].
            HttpManager.builder().loader(this).url("/tx_user_index.api.php").dataDeviceKeyParam("act", "ali_login")
                    .onSuccess(json -> showOpenDialog(false, json.getJSONObject("data").getString("info_str"))).post();
        } else if (requestCode == ID_OPEN_WECHAT) {
            bindWechat();
        } else if (requestCode == ID_OPEN_ALIPAY) {
            bindAlipay(args[0]);
        }
    }


    @Override
    public void onDoneClick(int requestCode) {
        // requestCode is not checked here; the WeChat bind prompt is the only dialog given this
        // listener, and WeChat needs no auth info string.
        showOpenDialog(true, "");
    }

    /**
     * Builds a single-message confirm dialog whose id (ID_OPEN_WECHAT or ID_OPEN_ALIPAY) decides
     * which bind path onDialogRightClick takes.
     */
    private void showOpenDialog(boolean isWechat, String authInfo) {
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        if (isWechat) {
            builder.setId(ID_OPEN_WECHAT); // WECHAT
            builder.setSingle("凹音商城想要打开微信");
        } else {
            builder.setId(ID_OPEN_ALIPAY); // ALIPAY
            builder.setSingle("凹音商城想要打开支付宝");
        }
        builder.setOnLeftClickListener("取消", null)
                .setOnRightClickListener("打开", this)
                .setCanceledOnTouchOutside(false)
                .setCustomData(authInfo)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * WeChat login yields the profile fields, and these are forwarded to the WeChat real-name
     * screen under REQUEST_CODE_WECHAT.
     */
    private void bindWechat() {
        WechatLogin.newBuilder(this)
                .loading(true)
                .onSuccess((openId, nickname, headImg, gender) -> {
                    RealNameInputActivity.startWechat(this, openId, nickname, headImg, gender, REQUEST_CODE_WECHAT);
                })
                .login();
    }

    private void bindAlipay(String authInfo) {
        // authV2 blocks while the Alipay flow runs, so it is called on a background pool thread
        // and not on the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            AuthTask authTask = new AuthTask(TaskCashoutActivity.this);
            Map<String, String> authResult = authTask.authV2(authInfo, true);
            // A null result leaves the flow where it is, with no screen opened. Otherwise the
            // first two entries are passed to the Alipay real-name screen.
            String[] infoArr = AlipayParser.parse(authResult);
            if (infoArr != null) {
                // back to the main thread to start the activity
                new Handler(Looper.getMainLooper()).post(() -> RealNameInputActivity.startAlipay(TaskCashoutActivity.this, infoArr[0], infoArr[1], REQUEST_CODE_ALIPAY));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed real-name result does nothing, and the account stays unbound.
        if (requestCode == REQUEST_CODE_WECHAT && resultCode == Activity.RESULT_OK) {
            postBind();
        } else if (requestCode == REQUEST_CODE_ALIPAY && resultCode == Activity.RESULT_OK) {
            postBind();
        }
    }

}
