/*
 * Shows a shop's deposit status and lets the user pay it or ask for its release. On start, the
 * is_deposit extra picks one of two server queries: "0" loads the amount due into needBond and
 * stores its price, and any other value loads the paid state into success, which sets isSuccess so
 * the button asks for a thaw instead of a payment. Payment goes through getUnionPayInfo to a
 * PayDialog that offers a bank-card flow or a WeChat request. The card flow is getUnionCode, then
 * an SMS dialog whose code postUnionPayCheck confirms against mUnionPayId. The WeChat result
 * arrives later as an EventBus MyEvent, and each successful payment reloads the paid state via
 * getDepositSuccess.
 */
package com.syvidex.store.ui.storemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.pay.UnionPayInfoBean;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.PayDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.dialog.UnionPayDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.FailureCallback;
import com.syvidex.store.network.callback.SuccessResultCallBack;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.bank.BankManagerActivity;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.wxapi.MyEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保证金
 */
public class BondActivity extends BaseTitleActivity implements BaseDialog2.OnDialogRightClickListener {

    /**
     * Request code that startForResult passes to startActivityForResult; the calling activity
     * matches it in its own onActivityResult.
     */
    public static final int REQUEST = 342;
    private static final String KEY_SHOP_ID = "shop_id";
    private static final String KEY_DEPOSIT = "is_deposit";
    /**
     * Id given to the bind-bank TipDialog so onDialogRightClick can tell that dialog's right
     * button apart.
     */
    private final int DIALOG_BIND_BANK = 301;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_tip1)
    TextView emptyTip1;
    @BindView(R.id.empty_tip2)
    TextView emptyTip2;
    @BindView(R.id.btn_post)
    RoundTextView btnPost;
    /**
     * shop_id is sent with every deposit and payment request; is_deposit is the raw extra that
     * initViews compares with "0".
     */
    String shop_id, is_deposit;
    /**
     * Set by success and never reset here; it switches btnClicked from starting a payment to
     * requesting a thaw.
     */
    private boolean isSuccess = false;
    /**
     * True when BankManagerActivity was opened from the pay dialog and false when opened from the
     * bind-bank prompt; onActivityResult reopens the pay dialog only when it is true.
     */
    private boolean isPayByBank = false;
    /**
     * Payment id from getUnionCode; postUnionPayCheck and getUnionCodeSecond both send it, so
     * neither has a payment to act on until getUnionCode has succeeded.
     */
    private String mUnionPayId;


    /**
     * isDeposit "0" means nothing has been paid yet; any other value opens the screen in the paid
     * state.
     */
    public static void startForResult(BaseActivity activity, String shop_id, String isDeposit) {
        Intent intent = new Intent(activity, BondActivity.class);
        intent.putExtra(KEY_SHOP_ID, shop_id);
        intent.putExtra(KEY_DEPOSIT, isDeposit);
        activity.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bond;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered here and unregistered in onDestroy so that WeChat payment results posted as
        // MyEvent reach onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);
        mTvTitle.setText("保证金");
        shop_id = getIntent().getStringExtra(KEY_SHOP_ID);
        is_deposit = getIntent().getStringExtra(KEY_DEPOSIT);
        // Only the exact string "0" loads the amount due; any other value, such as "1", loads the
        // paid state.
        if (is_deposit.equals("0"))
            getDeposit();
        else getDepositSuccess();
    }

    private void getDeposit() {
        HttpManager.builder().loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "getDeposit")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("shop_id", shop_id)
                .onSuccess(object -> {
                    LogUtils.showLog(object.toString());
                    // Category name and bond text are shown on two lines; cate_bond_price goes
                    // into mPrice, which showPayDialog reads only when it first builds the
                    // PayDialog.
                    needBond(object.getJSONObject("data").getString("cate_name") + "\n"
                            + object.getJSONObject("data").getString("cate_bond"));
                    mPrice = object.getJSONObject("data").getString("cate_bond_price");
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShortToast(msg);
                        // A failed load closes the screen, since the status views would otherwise
                        // stay unfilled.
                        finish();
                    }
                }).post();
    }

    private void getDepositSuccess() {
        HttpManager.builder().loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "getDepositSuccess")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("shop_id", shop_id)
                .onSuccess(object -> success(object.getJSONObject("data").getString("cate_bond"), object.getJSONObject("data").getInt("thaw_status")))
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShortToast(msg);
                        finish();
                    }
                }).post();
    }

    private void postDepositThaw() {
        HttpManager.builder().loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "deposit_thaw")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("shop_id", shop_id)
                .onSuccess(object -> getDepositSuccess())
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShortToast(msg);
                        // Code 2 from the thaw request is treated as no bank card bound; the
                        // prompt's "是的" button lands in onDialogRightClick with DIALOG_BIND_BANK.
                        if (code == 2) {
                            new TipDialog.Builder().setId(DIALOG_BIND_BANK)
                                    .setTitle("您未绑定银行卡，是否去绑定？")
                                    .setOnLeftClickListener("取消", null)
                                    .setOnRightClickListener("是的", BondActivity.this)
                                    .build()
                                    .showDialog(getSupportFragmentManager());
                        }
                    }
                }).post();

    }

    @OnClick(R.id.btn_post)
    void btnClicked() {
        // isSuccess true means a deposit is already paid, so the button asks for a thaw; otherwise
        // payment starts by fetching the saved bank card.
        if (isSuccess)
            postDepositThaw();
        else getUnionPayInfo();
    }

    void success(String data, int status) {
        isSuccess = true;
        emptyImg.setImageResource(R.drawable.certification_result_submit_success);
        emptyTip1.setTextColor(ContextCompat.getColor(this, R.color.home_text_black));
        emptyTip1.setText("您已缴纳保证金");
        emptyTip2.setText(data);
        // Any status other than 1 or 2 leaves the button's text and clickability as they were.
        if (status == 1) {
            btnPost.setTvText("申请解冻");
            btnPost.setClickable(true);
        } else if (status == 2) {
            btnPost.setTvText("审核中");
            btnPost.setClickable(false);
        }
    }

    void needBond(String data) {
        emptyImg.setImageResource(R.drawable.default_bond_img);
        emptyTip1.setTextColor(ContextCompat.getColor(this, R.color.home_text_gray));
        emptyTip1.setText("您暂未缴纳保证金");
        emptyTip2.setText(data);
    }


    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }


    //----------------------支付-----------------------------
    void postWechatPay() {
        // Asks the server for a WeChat prepay order for this shop; status 1 carries the PayReq
        // fields, 911 sends the user to log in, and any other status shows the server's msg.
        HttpManager.builder().loader(this)
                .url("/pay/wxpay/index_mrgin.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("shop_id", shop_id)
                .onSuccess(new SuccessResultCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        LogUtils.showLog(object.toString());
                        int status = object.getInt("status");
                        if (status == 1) {
                            JSONObject jsonObject = object.getJSONObject("prepayResult");
                            PayReq req = new PayReq();
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(BondActivity.this, "YOUR_WECHAT_APP_ID"); //初始化一个WXAPI实例
                            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                            // The request is sent only when the installed WeChat reports an API
                            // level of at least this value; below it a toast is shown and nothing
                            // is sent.
                            if (iwxapi.getWXAppSupportAPI() >= 570425345) {
                                req.appId = jsonObject.getString("appid");
                                req.partnerId = jsonObject.getString("partnerid");
                                req.prepayId = jsonObject.getString("prepayid");
                                req.nonceStr = jsonObject.getString("noncestr");
                                req.timeStamp = jsonObject.getString("timestamp");
                                req.packageValue = jsonObject.getString("package");
                                req.sign = jsonObject.getString("sign");
                                ToastUtils.showShortToast(getString(R.string.pay_loading));
                                // sendReq only hands the order to WeChat; the outcome comes back
                                // later as a MyEvent in onEventMainThread, not here.
                                iwxapi.sendReq(req);
                            } else {
                                ToastUtils.showShortToast(getString(R.string.wechat_text2));
                            }
                        } else if (status == 911){
                            LoginActivity.startForResult(BondActivity.this);
                        }else {
                            ToastUtils.showShortToast(object.getString("msg"));
                        }
                    }
                })
                .post();
    }

    void postUPPay(String phone, String bk_id) {
        // A new dialog is built on each call; its resend action calls getUnionCodeSecond and its
        // submit action passes the typed SMS code to postUnionPayCheck.
        UnionPayDialog unionPayDialog = new UnionPayDialog();
        unionPayDialog.setPhone(phone);
        unionPayDialog.setCallback(new UnionPayDialog.Callback() {
            @Override
            public void onCodeClicked(boolean second) {
                getUnionCodeSecond();
            }

            @Override
            public void onPostClicked(String codePay) {
                postUnionPayCheck(codePay);

            }
        });
        unionPayDialog.show(getSupportFragmentManager(), BondActivity.this.getClass().getSimpleName());

    }


    /**
     * Starts a bank-card payment: server code 1001 counts as success, the returned pay_id is kept
     * in mUnionPayId, then the pay dialog closes and the SMS code dialog opens.
     */
    void getUnionCode(String phone, String shop_id, String bk_id) {
        HttpManager.builder().loader(this)
                .successCode(1001)
                .url("/pay/union/union_mrgin.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("bk_id", bk_id)
                .dataUserKeyParam("shop_id", shop_id)
                .onSuccess(new SuccessResultCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        mUnionPayId = object.getString("pay_id");
                        payDialog.dismiss();
                        postUPPay(phone, bk_id);
                    }
                })
                .post();

    }

    /**
     * Confirms the card payment with the SMS code for mUnionPayId; on success the paid state is
     * reloaded, which flips the screen to success.
     */
    void postUnionPayCheck(String codePay) {
        HttpManager.builder().loader(this)
                .successCode(1001)
                .url("/pay/union/sms_confirm.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("pay_id", mUnionPayId)
                .dataUserKeyParam("sms_code", codePay)
                .onSuccess(new SuccessResultCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        ToastUtils.showShortToast(getString(R.string.pay_success));
                        getDepositSuccess();
                    }
                })
                .post();

    }

    /**
     * Asks the server to resend the SMS code for the same pay_id; the success response is not
     * used.
     */
    void getUnionCodeSecond() {
        HttpManager.builder().loader(this)
                .successCode(1001)
                .url("/pay/union/sms_resend.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("pay_id", mUnionPayId)
                .onSuccess(new SuccessResultCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {

                    }
                })
                .post();

    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        // Only these three messages are handled; any other MyEvent message is ignored.
        if ("pay_result_ok".equals(event.getMsg())) {  //支付成功
            ToastUtils.showShortToast(getString(R.string.pay_success));
            getDepositSuccess();
        } else if ("pay_result_err".equals(event.getMsg())) { //支付失败
            ToastUtils.showShortToast(getString(R.string.pay_fail));
        } else if ("pay_result_cancel".equals(event.getMsg())) {//取消支付
            ToastUtils.showShortToast(getString(R.string.pay_cancel));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Card shown in the pay dialog, from union_pay_info or from the BankManagerActivity result;
     * null when that request failed and no card has been picked.
     */
    UnionPayInfoBean bankBean;
    /**
     * Built once and reused, so its price and callback are set only on the first showPayDialog
     * call.
     */
    PayDialog payDialog;
    String mPrice;

    void getUnionPayInfo() {
        HttpManager.builder().loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "union_pay_info")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessResultCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        // The whole response object is parsed into the bean with the shared Gson
                        // instance.
                        bankBean = HttpManager.getGson().fromJson(object.toString(), UnionPayInfoBean.class);
                        showPayDialog(bankBean);
                    }
                }).onFailure(new FailureCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // A failed card lookup still opens the pay dialog, just with no bank card set.
                showPayDialog(null);
            }
        }).post();
    }


    void showPayDialog(UnionPayInfoBean bankBean) {
        // Only the first call builds and configures the dialog; later calls just swap in the bank
        // bean and show it again.
        if (payDialog == null) {
            payDialog = new PayDialog();
            payDialog.setPrice(mPrice);
            payDialog.setCallback(new PayDialog.Callback() {
                @Override
                public void onClickedGoBank() {
                    isPayByBank = true;
                    BankManagerActivity.startForResult(BondActivity.this, true);
                }

                @Override
                public void onPayBankClicked(String phone, String bkId) {
                    getUnionCode(phone, shop_id, bkId);
                }

                @Override
                public void onPayWechatClicked() {
                    postWechatPay();
                }
            });
        }
        payDialog.setBankBean(bankBean);
        payDialog.show(getSupportFragmentManager(), BondActivity.this.getClass().getSimpleName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only results from the pay dialog's card picker; the bind-bank prompt sets
        // isPayByBank to false, so its result is skipped here.
        if (requestCode == BankManagerActivity.REQUEST_CODE_BankManager && isPayByBank) {
            if (resultCode == RESULT_OK && data != null) {
                if (bankBean == null)
                    bankBean = new UnionPayInfoBean();
                bankBean.setName(data.getStringExtra("bank_name"));
                bankBean.setBankId(data.getStringExtra("bank_id"));
                bankBean.setBankNum(data.getStringExtra("bank_num"));
                // Keeps the last four characters: a 16-character number "6222000012345678" gives
                // substring(12), which is "5678".
                bankBean.setLastNum(bankBean.getBankNum().substring(bankBean.getBankNum().length() - 4));
                bankBean.setIcon(data.getStringExtra("bank_icon"));
                bankBean.setPhone(data.getStringExtra("bank_phone"));
            }
            // The pay dialog reopens even when no card came back, using whatever bankBean already
            // held.
            showPayDialog(bankBean);
        }
    }

    @Override
    public void onDialogRightClick(int id) {
        if (id == DIALOG_BIND_BANK) {
            // Clearing isPayByBank keeps the bank manager's result from reopening the pay dialog
            // in onActivityResult.
            isPayByBank = false;
            BankManagerActivity.startForResult(BondActivity.this, false);
        }
    }
}
