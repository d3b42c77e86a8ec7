/*
 * Shows the user's diamond and red packet balances with a grid of recharge options, and runs a
 * recharge through WeChat Pay or Alipay. walletRequest fills the grid, the balances and the
 * agreement URL. The recharge button creates an order for the selected price, keeps its diamond id
 * in mDiamondId, and opens PayNewDialog, whose right-click callback picks the payment channel.
 * Alipay results come back from a worker thread through mHandler, while onEventMainThread handles
 * pay result messages from EventBus. A success on either path reloads the wallet.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.RechargeAdapter;
import com.syvidex.store.bean.my.WalletBean;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.PayNewDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.PayResult;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TypefaceTextView;
import com.syvidex.store.wxapi.MyEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//钱包
public class WalletActivity extends BaseActivity implements BaseDialog.OnDialogRightClickListener {

    /**
     * Request code that startForResult passes when it launches this activity.
     */
    public static final int REQUEST_CODE = 2400;
    @BindView(R.id.tv_money)
    TypefaceTextView tvMoney;
    @BindView(R.id.tv_diamond)
    TypefaceTextView tvDiamond;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    private RechargeAdapter mAdapter;

    /**
     * Set by walletRequest. It stays null until that request succeeds, so tapping the agreement
     * does nothing before then.
     */
    private String mRechargeProtocolUrl;
    /**
     * Diamond id of the order last created by postCreatOrder. Both payment requests read it, and
     * each new order replaces it.
     */
    private String mDiamondId;

    /**
     * Id given to PayNewDialog, so that onDialogRightClick can tell this dialog's click apart.
     */
    private final int DIALOG_PAY = 840;
    /**
     * Message code the Alipay worker thread uses when it posts its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // Registered for MyEvent pay results; the matching unregister call is in onDestroy.
        EventBus.getDefault().register(this);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlTitle.getLayoutParams();
        // Moves the title down by the status bar height so that it sits below the status bar.
        lp.topMargin = ScreenUtils.getStatusBarSize(this);
        mRlTitle.setLayoutParams(lp);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("充值即代表同意用户充值协议");
        // Bolds characters 7 to 12 of the 13-character prompt, which is the trailing 用户充值协议. The
        // end index 13 is exclusive.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableStringBuilder);
        // Three recharge options per row. A tap only marks the selection; the purchase starts from
        // the recharge button.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RechargeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.setSelectedPosition(position));

        walletRequest();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    public static void startForResult(BaseActivity context) {
        context.startActivityForResult(new Intent(context, WalletActivity.class), REQUEST_CODE);
    }

    private void walletRequest() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "my_wallet")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<WalletBean>() {
                    @Override
                    public void onSuccess(WalletBean walletBean, String msg) {
                        // Replaces the whole option list, so a refresh after payment rebuilds the
                        // grid.
                        mAdapter.replaceData(walletBean.getRechargeList());
                        tvDiamond.setText(walletBean.getMember().getDiamondBalance());
                        tvMoney.setText(walletBean.getMember().getRedPacketBalance());

                        mRechargeProtocolUrl = walletBean.getRechargeProtocolUrl();
                    }
                }).post();
    }

    @OnClick(R.id.m_img_back)
    void backClicked() {
        finish();
    }

    @OnClick(R.id.ll_left)
    public void onDiamondClicked() {
        MyDiamondActivity.start(this);
    }

    @OnClick(R.id.ll_right)
    public void onMoneyClicked() {
        MyRedPackgeActivity.start(this);
    }

    @OnClick(R.id.view)
    public void onViewClicked() {
        RechargeRecordActivity.start(this);
    }

    @OnClick(R.id.tv_agreement)
    public void onAgreementClicked() {
        if (!TextUtils.isEmpty(mRechargeProtocolUrl)) {
            NormalWebActivity.start(this, "用户充值协议", mRechargeProtocolUrl);
        }
    }

    //充值
    @OnClick(R.id.btn_recharge)
    public void onRechargeClicked() {
        // The price is read from the selected item, so nothing happens until the recharge list
        // is loaded and the selected position is inside it.
        int position = mAdapter.getSelectedPosition();
        if (position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        String price = mAdapter.getData().get(position).getPrice();
        postCreatOrder(price);
    }

    //创建充值订单
    void postCreatOrder(String price) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "create_diamond_order")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("price", price)
                .onSuccess(json -> {
                    JSONObject data = json.getJSONObject("data");
                    mDiamondId = data.getString("diamond_id");

                    new PayNewDialog.Builder()
                            .setId(DIALOG_PAY)
                            .setTitle(price)
                            .setOnRightClickListener(null, this)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .build()
                            .showDialog(getSupportFragmentManager());
                })
                .post();
    }

    //微信充值
    void postWechatPay(String diamondId) {
        HttpManager.builder()
                .loader(this)
                .url("/pay/wxpay/index_diamond.php")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("diamond_id", diamondId)
                .onSuccess(json -> {
                    int status = json.getInt("status");
                    if (status == 1) {
                        JSONObject data = json.getJSONObject("data");
                        JSONObject prepayResult = data.getJSONObject("prepay_result");
                        PayReq req = new PayReq();
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");

                        // The API level supported by the installed WeChat gates the request. Below
                        // the threshold only a toast is shown and nothing is sent.
                        int wxSdkVersion = msgApi.getWXAppSupportAPI();
                        if (wxSdkVersion >= 570425345) {
                            req.appId = prepayResult.getString("appid");
                            req.partnerId = prepayResult.getString("partnerid");
                            req.prepayId = prepayResult.getString("prepayid");
                            req.nonceStr = prepayResult.getString("noncestr");
                            req.timeStamp = prepayResult.getString("timestamp");
                            req.packageValue = prepayResult.getString("package");
                            req.sign = prepayResult.getString("sign");

                            ToastUtils.showShortToast(getString(R.string.pay_loading));
                            // sendReq only launches WeChat and returns no outcome here.
                            // onEventMainThread handles the pay_result_* messages.
                            msgApi.sendReq(req);
                        } else {
                            ToastUtils.showShortToast("未安装微信或微信版本过低！");
                        }
                    } else if (status == 911) {
                        LoginActivity.startForResult(this);
                    } else {
                        ToastUtils.showShortToast(json.getString("msg"));
                    }
                })
                .post();
    }

    //支付宝充值
    void postAliPay(String diamondId) {
        HttpManager.builder()
                .loader(this)
                .url("/pay/alipay/index_diamond.php")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("diamond_id", diamondId)
                .onSuccess(json -> {
                    int status = json.getInt("status");
                    if (status == 1) {

                        JSONObject data = json.getJSONObject("data");
                        String paramstr = data.getString("response");

                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread. It posts its result string to mHandler, which handles it on the
                        // main thread.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(WalletActivity.this);
                            String result = alipay.pay(paramstr, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (status == 911) {
                        LoginActivity.startForResult(this);
                    } else {
                        ToastUtils.showShortToast(json.getString("msg"));
                    }
                })
                .post();
    }

    //支付宝
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string. Only 9000 refreshes the balances;
                    // any other status shows a failure toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        walletRequest();
                    } else {
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        String msg = event.getMsg();
        if ("pay_result_ok".equals(msg)) {
            ToastUtils.showShortToast("支付成功");
            walletRequest();
        } else if ("pay_result_err".equals(msg)) {
            ToastUtils.showShortToast("支付失败");
        } else if ("pay_result_cancel".equals(msg)) {
            ToastUtils.showShortToast("支付取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogRightClick(int id, String[] datas) {
        if (id == DIALOG_PAY) {
            if ("0".equals(datas[0])) {
                postWechatPay(mDiamondId);
            } else {
                postAliPay(mDiamondId);
            }
        }
    }
}
