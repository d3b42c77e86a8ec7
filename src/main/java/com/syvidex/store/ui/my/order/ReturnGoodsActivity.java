/*
 * Runs the exchange request for one order item. It loads the item and its allowed reasons, lets
 * the user pick one reason and attach up to three uploaded photos, then submits the request. If
 * the server reports a positive change delivery fee, the fee is paid next: a wallet check, then a
 * password popup. If that is given up, a pay dialog offers WeChat or union bank-card payment with
 * SMS confirmation. Every payment path shares the rid returned by the submit call. Boolean flags
 * decide whether closing a dialog also finishes the screen, and WeChat results arrive as EventBus
 * events.
 */
package com.syvidex.store.ui.my.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.ServicePicAdapter;
import com.syvidex.store.bean.my.order.ReturnGoodsBean;
import com.syvidex.store.bean.pay.UnionPayInfoBean;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PayDialog;
import com.syvidex.store.dialog.PayPasswordDialog;
import com.syvidex.store.dialog.PayPasswordSecondDialog;
import com.syvidex.store.dialog.ReturnReasonDialog2;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.dialog.UnionPayDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.AccountSafeCodeActivity;
import com.syvidex.store.ui.my.bank.BankManagerActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TypefaceTextView;
import com.syvidex.store.wxapi.MyEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要换货页面
 */

public class ReturnGoodsActivity extends BaseCameraActivity implements
        BottomSelectDialog.OnDialogItemClickListener,
        PayPasswordDialog.OnDialogPasswordFinishListener,
        PayPasswordSecondDialog.OnDialogPasswordFinishListener,
        BaseDialog.OnDialogRightClickListener, BaseDialog2.OnDialogRightClickListener,
        BaseDialog2.OnDialogCancelListener,
        BaseDialog.OnDialogCancelListener{

    /**
     * Read from the launching intent and sent as oiid on both the load and the save calls.
     */
    private String orderItemId;

    /**
     * Request code used by startForResult; callers match it in their own onActivityResult.
     */
    public static final int REQUEST_CODE = 2387;
    /**
     * Identifies the photo-source bottom dialog, so onDialogItemClick ignores clicks coming from
     * any other dialog.
     */
    public static final int DIALOGID = 102;

    private static final String KEY_ORDER_ITEM_ID = "order_item_id";
    private static final String KEY_SERVICE_TYPE = "service_type";
    /**
     * Sent as a string in the service_type parameter of both the load and the save requests.
     */
    private int serviceType;
    /**
     * Index of the chosen entry in dataBean's reason list; -1 means none chosen yet. onPostClick0
     * refuses to submit while it is negative, and the reason callback uses it to uncheck the
     * previous choice.
     */
    private int mReasonPosition = -1;

    /**
     * Set together with mReasonId from the same reason entry and sent unchanged as reason and
     * reason_id on submit.
     */
    private String mReason;
    private String mReasonId;

    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_count)
    TextView text_count;
    @BindView(R.id.text_price)
    TypefaceTextView text_price;

    /**
     * Gets the first linkInfo entry. textSize gets each later entry in turn, so with three entries
     * the third one is what stays shown.
     */
    @BindView(R.id.text_color)
    TextView textColor;
    @BindView(R.id.text_size)
    TextView textSize;


    @BindView(R.id.text_reason)
    TextView text_reason;

    @BindView(R.id.text_reason_des)
    TextView text_reason_des;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Launches this screen for a result, passing the order item id and the service type as extras.
     */
    public static void startForResult(BaseActivity activity, String oiid, int serviceType) {
        Intent intent = new Intent(activity, ReturnGoodsActivity.class);
        intent.putExtra(KEY_ORDER_ITEM_ID, oiid);
        intent.putExtra(KEY_SERVICE_TYPE, serviceType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered before any request goes out, so a pay result event can reach
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTvTitle.setText("我要换货");
        // A missing service type becomes 0.
        orderItemId = getIntent().getStringExtra(KEY_ORDER_ITEM_ID);
        serviceType = getIntent().getIntExtra(KEY_SERVICE_TYPE, 0);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ServicePicAdapter();
        // An empty string works as the "add photo" cell. It stays last in imgList, and any code
        // that walks the list skips empty entries.
        if (imgList.size() == 0) {
            imgList.add("");
        }
        adapter.replaceData(imgList);
        recyclerView.setAdapter(adapter);
        /**
         * recyclerView中的点击事件
         */
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the empty add cell opens the camera/gallery chooser; tapping a real photo
            // opens the viewer instead.
            if (TextUtils.isEmpty(imgList.get(position))) {
                new BottomSelectDialog.Builder()
                        .setId(DIALOGID)
                        .setItems("拍照", "从相册选择", "取消")
                        .setOnDialogItemClickListener(ReturnGoodsActivity.this)
                        .build()
                        .showDialog(getSupportFragmentManager());
            } else {
                // Copies the list without the trailing add cell so the viewer gets only real URLs.
                // Because the add cell is always last, the tapped position still indexes the same
                // photo in the copy.
                List<String> l = new ArrayList<>(imgList);
                if (TextUtils.isEmpty(l.get(l.size() - 1))) {
                    l.remove(l.size() - 1);
                }
                new ImageViewDialog.Builder()
                        .setCustomData(l.toArray(new String[]{}))
                        .setTitle("0")
                        .setMessage(String.valueOf(position))
                        .build()
                        .show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
        /**
         * 删除图片的监听
         */
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.img_delete:
                    // Deleting on the add cell itself leaves the list unchanged.
                    if (!TextUtils.isEmpty(imgList.get(position))) {
                        imgList.remove(position);
                    }
                    // Puts the add cell back once there is room. For example, a full list [a,b,c]
                    // with b deleted becomes [a,c], and since c is not empty it turns into
                    // [a,c,""].
                    if (imgList.size() < 3) {
                        if (!TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                            imgList.add("");
                        }
                    }
                    this.adapter.replaceData(imgList);
                    this.adapter.notifyDataSetChanged();
                    break;
            }
        });
        getData();
    }

    /**
     * Posts member_apply_return and parses the "data" string into dataBean. Reason selection,
     * submission and the payment code all read that bean, and onReasonClick does nothing until it
     * has arrived.
     */
    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_apply_return")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .dataUserKeyParam("service_type", String.valueOf(serviceType))
                .onSuccess(object -> {
                    dataBean = HttpManager.getGson().fromJson(object.getString("data"), ReturnGoodsBean.class);
                    changeView(dataBean);
                })
                .post();
    }

    /**
     * Posts save_apply_return with the chosen reason, plus the uploaded photos when there are any.
     */
    private void postData() {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "save_apply_return")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oiid", orderItemId)
                .dataUserKeyParam("service_type", String.valueOf(serviceType))
                .dataUserKeyParam("reason", mReason)
                .dataUserKeyParam("reason_id", mReasonId);
        // Joins the non-empty entries with commas, skipping the add cell. For example, [u1,u2,""]
        // gives "u1,u2". If the list holds only the add cell, imgUrl stays null and no photo
        // parameter is sent.
        String imgUrl = null;
        for (int i = 0; i < imgList.size(); i++) {
            if (!TextUtils.isEmpty(imgList.get(i))) {
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = imgList.get(i);
                } else {
                    imgUrl += "," + imgList.get(i);
                }
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            builder.dataUserKeyParam("photo", imgUrl);
        }
        builder.onSuccess(object -> {
            ToastUtils.showShortToast("已提交申请");
            // The server's id for the saved request. It is kept as rid for the wallet, WeChat and
            // union payment calls.
            rid = object.getString("data");
            // Set before the fee check, so the caller sees RESULT_OK even if the fee payment is
            // later given up.
            setResult(RESULT_OK);
            // The fee string is parsed as a float. "0.00" finishes the screen right away, while
            // any positive value, such as "12.50", starts the wallet check first.
            if (Float.parseFloat(dataBean.getChangeDeliverFee()) > 0) {
                checkWallet(dataBean.getChangeDeliverFee());
                return;
            }
            finish();
        }).post();

    }

    /* *
     * 显示换货商品信息
     * */
    void changeView(ReturnGoodsBean dataBean) {
        Glide.with(this)
                .load(dataBean.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(imgPic);
        text_name.setText(dataBean.getGoodsName());
        text_price.setText(String.format("%s%s", getString(R.string.money), dataBean.getAttrPrice()));
        text_count.setText(String.format("×%s", dataBean.getNum()));
        // An empty tips text hides the description view instead of leaving a blank line.
        if (TextUtils.isEmpty(dataBean.getChangeTipsContent())) {
            text_reason_des.setVisibility(View.GONE);
        } else {
            text_reason_des.setText(dataBean.getChangeTipsContent());
            text_reason_des.setVisibility(View.VISIBLE);
        }
        if(dataBean.getLinkInfo() != null) {
            for (int i = 0; i < dataBean.getLinkInfo().size(); i++) {
                if(i == 0) {
                    textColor.setText(dataBean.getLinkInfo().get(i));
                } else {
                    textSize.setText(dataBean.getLinkInfo().get(i));
                }
            }
        }
    }


    /**
     * 提交按钮
     */
    @OnClick(R.id.btn_confirm)
    void onPostClick0() {
        // Both the reason text and a valid position are required before postData is called.
        if (TextUtils.isEmpty(mReason) || mReasonPosition < 0) {
            ToastUtils.showShortToast("请选择换货原因");
            return;
        }
        postData();
    }
    /**
     * 选择换货原因
     * */
    @OnClick(R.id.relative_select)
    void onReasonClick() {
        // Does nothing until getData has filled dataBean, because the dialog's list comes from it.
        if (dataBean == null) {
            return;
        }
        ReturnReasonDialog2 dialog = new ReturnReasonDialog2();
        dialog.setDataList(dataBean.getReturnReason());
        dialog.setCallback(position -> {
            // Unchecks the previous entry so only one reason in the shared list is ever checked.
            if (mReasonPosition > -1) {
                dataBean.getReturnReason().get(mReasonPosition).setChecked(false);
            }
            mReasonPosition = position;
            dataBean.getReturnReason().get(mReasonPosition).setChecked(true);
            mReason = dataBean.getReturnReason().get(mReasonPosition).getName();
            mReasonId = dataBean.getReturnReason().get(mReasonPosition).getId();
            text_reason.setText(mReason);
        });
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 上传图片
     */
    ServicePicAdapter adapter;
    private List<String> imgList = new ArrayList<>();


    private ReturnGoodsBean dataBean;

    /**
     * Index 0 opens the camera and index 1 the gallery; the third item, cancel, does nothing here.
     */
    @Override
    public void onDialogItemClick(int id, int index) {
        if (id == DIALOGID) {
            if (index == 0) {
                startCameraWithPermission();
            } else if (index == 1) {
                startGalleryWithPermission();
            }
        }
    }

    /**
     * Only the first returned path is uploaded. The URL goes in before the add cell: [""] becomes
     * [u,""], and [a,""] becomes [a,u,""]. At size 3, as in [a,b,""], index 2 is overwritten,
     * giving [a,b,u], which is full and has no add cell.
     */
    @Override
    protected void handleResult(List<String> result) {
        if (result.size() > 0) {
            String path = result.get(0);
            HttpManager.builder()
                    .loader(this)
                    .url("/data.api.php")
                    .param("act", "upload_shop_image")
                    .file("shop_image", new File(path))
                    .onSuccess(object -> {
                        String url = object.getString("url");
                        int size = imgList.size();
                        if (size < 3) {
                            imgList.add(size - 1, url);
                        } else if (size == 3) {
                            imgList.set(2, url);
                        }
                        adapter.replaceData(imgList);
                        adapter.notifyDataSetChanged();
                    }).post();
        }
    }

    /**
     * 微信支付接口
     */
    void postWechatPay(String rid) {
        // Asks the server for WeChat prepay data for rid. Status 1 sends a PayReq, 911 opens
        // login, and anything else shows the server message. The final result comes back later
        // through onEventMainThread.
        HttpManager.builder()
                .loader(this)
                .url("/pay/wxpay/index_return.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("rid", rid)
                .onSuccess(object -> {
                    int result = object.getInt("status");
                    if (result == 1) {
                        JSONObject data = object.getJSONObject("prepayResult");
                        PayReq req = new PayReq();
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // When the installed WeChat does not meet the SDK version check, no
                        // request is sent; only a toast is shown.
                        if (api.getWXAppSupportAPI() >= 570425345) {// 微信支付 sdk 版本检测
                            req.appId = data.getString("appid");   //填上面 获取到的 appid 字段
                            req.partnerId = data.getString("partnerid");//填上面获取到的partnerid字段
                            req.prepayId = data.getString("prepayid");//填上面获取到的 prepayid 字段
                            req.nonceStr = data.getString("noncestr");//填上面放回的 noncestr 字段
                            req.timeStamp = data.getString("timestamp");   //填上面 取到的timestamp 字段
                            req.packageValue = data.getString("package");
                            req.sign = data.getString("sign");
                            ToastUtils.showShortToast(getString(R.string.pay_loading));
                            api.sendReq(req);
                        } else {
                            // 微信不支持手机微信支付
                            ToastUtils.showShortToast(getString(R.string.wechat_text2));
                        }
                    } else if (result == 911) {
                        // 登录过期
                        LoginActivity.startForResult(this);
                    } else {
                        // 请重新支付-_-
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                }).post();
    }

    /**
     * 余额支付接口(分两步，第一步检查支付密码和余额)
     */
    private void checkWallet(String price) {
        // First step of the wallet payment. On success, a popup shows the balance from
        // dataBean.getFund() and the fee. The failure statuses decide which follow-up dialog
        // appears.
        HttpManager.builder()
                .loader(ReturnGoodsActivity.this)
                .url("/pay/balance_pay.php")
                .dataUserKeyParam("act", "check_change_balance_pay")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("total_price", price)
                .onSuccess(object -> initWalletPayWindow(ReturnGoodsActivity.this,
                        dataBean.getFund(), price, rid)
                        .showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0))
                .onFailure((object, status, message) -> {
                    // Status 3 means no pay password is set. The returned phone is kept for
                    // AccountSafeCodeActivity. mSetPwdFinish is set to true so that cancelling the
                    // tip finishes the screen, and onDialogRightClick clears it before leaving to
                    // set a password.
                    if (status == 3) {
                        //未设置密码
                        try {
                            mPwdPhone = object.getString("phone");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSetPwdFinish = true;
                        new TipDialog.Builder()
                                .setId(DIALOG_PWD)
                                .setTitle(getString(R.string.set_password))
                                .setOnRightClickListener("确定", this)
                                .setOnCancelListener(this)
                                .build()
                                .showDialog(getSupportFragmentManager());
                    } else if (status == 4) {
                        //余额不足
                        mWalletFinish = true;
                        // Status 4 means the balance is too low. mWalletFinish follows the same
                        // rule: cancel finishes the screen, and the recharge button clears the
                        // flag first.
                        new NormalSelectDialog.Builder()
                                .setId(DIALOG_WALLET)
                                .setTitle("余额不足")
                                .setMessage("当前凹音专柜钱包余额不足")
                                .setOnLeftClickListener("放弃支付", null)
                                .setOnRightClickListener("马上充值", this)
                                .setOnCancelListener(this)
                                .build()
                                .showDialog(getSupportFragmentManager());
                    } else {
                        // 提示错误
                        ToastUtils.showShortToast(message);
                        // Any other failure only shows the message and restores full screen; the
                        // screen stays open.
                        setFullScreen();
                    }
                })
                .post();
    }

    //余额充值部分

    /**
     * 余额支付提示密码窗口
     */
    private PopupWindow initWalletPayWindow(Activity activity, String money, String price,
                                            String orderId) {
        //初始化Window的基本内容
        View inflate = LayoutInflater.from(activity).inflate(R.layout.window_wallet_pay, null);
        // Full-size focusable popup, so the back-key listener on its content receives key events.
        final PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        window.setFocusable(true);
        inflate.setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Reset so that closing the popup without pressing the confirm button brings up the "give
        // up payment" dialog.
        isOwnPaying = false;
        SuperTextView stv = inflate.findViewById(R.id.stv_title);
        TextView text_cost = inflate.findViewById(R.id.text_cost);
        TextView text_money = inflate.findViewById(R.id.text_money);
        text_cost.setText(String.format("-%s", price));
        text_money.setText(String.format("%s%s", activity.getString(R.string.wallet_money), money));
        stv.setRightImageViewClickListener(v -> window.dismiss());
        View btnEnter = inflate.findViewById(R.id.btn_enter);
        btnEnter.setOnClickListener(v -> {
            // Both flags are set before window.dismiss(). isOwnPaying stops the dismiss listener
            // from showing the cancel dialog, and isOwnPwdPaying makes cancelling the password
            // dialog show it instead.
            isOwnPwdPaying = true;
            isOwnPaying = true;
            new PayPasswordDialog.Builder().setId(DIALOG_OWN_PAY_PWD)
                    .setPrice(price)
                    .setOnDialogPasswordFinishListener(ReturnGoodsActivity.this)
                    .setOnCancelListener(this)
                    .build()
                    .showDialog(getSupportFragmentManager());
            window.dismiss();
        });
        //点击返回键window消失
        inflate.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                window.dismiss();
                return true;
            } else {
                return false;
            }
        });
        window.setOnDismissListener(() -> {
            // 当pop窗口消失时调用
            ScreenUtils.setBackgroundAlpha(activity, 1.0f);
            // Reached when the popup is closed by the title close icon or the back key, which
            // leaves isOwnPaying false.
            if (!isOwnPaying) {
                showPayCancleDialog();
            }
        });
        // The background is dimmed when the popup is built; the dismiss listener restores it to
        // full opacity.
        ScreenUtils.setBackgroundAlpha(activity, 0.6f);
        return window;
    }

    /**
     * 使用余额支付接口
     */
    void postWalletPay(String orderId, String password) {
        // Second wallet step: pays rid with the typed password. Success finishes with RESULT_OK.
        // Failure opens the second password dialog under the same id, so cancelling it still
        // follows the DIALOG_OWN_PAY_PWD path in onDialogCancel.
        HttpManager.builder()
                .loader(this)
                .url("/pay/balance_pay.php")
                .dataUserKeyParam("act", "change_balance_pay")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("rid", orderId)
                .dataUserKeyParam("pay_password", password)
                .onSuccess(object -> {
                    ToastUtils.showShortToast(getString(R.string.pay_success));
                    setResult(RESULT_OK);
                    finish();
                }).onFailure((status, message) -> {
            // Set again because onPasswordFinish cleared it before this call.
            isOwnPwdPaying = true;
            new PayPasswordSecondDialog.Builder()
                    .setId(DIALOG_OWN_PAY_PWD)
                    .setPrice(dataBean.getChangeDeliverFee())
                    .setOnDialogPasswordFinishListener(ReturnGoodsActivity.this)
                    .setOnCancelListener(this)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }).post();
    }

    /**
     * 银联支付
     */
    void postUPPay(String phone, String bankId) {
        // Opens the SMS code dialog. Resend and confirm both use mUnionPayId, which getUnionCode
        // stores just before calling this.
        UnionPayDialog dialog = new UnionPayDialog();
        dialog.setPhone(phone);
        dialog.setCallback(new UnionPayDialog.Callback() {
            @Override
            public void onCodeClicked(boolean isSentNow) {
                getUnionCodeSecond();
            }

            @Override
            public void onPostClicked(String smsCode) {
                postUnionPayCheck(smsCode);
            }
        });
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 银联支付的短信获取
     */
    void getUnionCode(String phone, String rid, String bkId) {
        // Treats status 1001 as success. The returned pay_id is kept for the SMS calls, then the
        // pay dialog is closed and replaced by the SMS dialog. It is only called from the pay
        // dialog's callback, so payDialog exists by then.
        HttpManager.builder()
                .loader(this)
                .successCode(1001)
                .url("/pay/union/union_return.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("bk_id", bkId)
                .dataUserKeyParam("rid", rid)
                .onSuccess(object -> {
                    mUnionPayId = object.getString("pay_id");
                    payDialog.dismiss();
                    postUPPay(phone, bkId);
                })
                .post();
    }

    /**
     * 银联支付的短信验证
     */
    void postUnionPayCheck(String code) {
        // Confirms the union payment with the SMS code; success finishes the screen with
        // RESULT_OK.
        HttpManager.builder()
                .loader(this)
                .successCode(1001)
                .url("/pay/union/sms_confirm.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("pay_id", mUnionPayId)
                .dataUserKeyParam("sms_code", code)
                .onSuccess(object -> {
                    ToastUtils.showShortToast(getString(R.string.pay_success));
                    setResult(RESULT_OK);
                    finish();
                })
                .post();
    }

    /**
     * 重新获取短信
     */
    void getUnionCodeSecond() {
        // Asks for the SMS code again for the same pay_id; nothing changes locally on success.
        HttpManager.builder()
                .loader(this)
                .successCode(1001)
                .url("/pay/union/sms_resend.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("pay_id", mUnionPayId)
                .onSuccess(object -> {
                })
                .post();
    }

    /**
     * Receives WeChat pay results on the main thread. Only the ok result finishes the screen;
     * error and cancel just show a toast and leave the pay dialog available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        if ("pay_result_ok".equals(event.getMsg())) {
            ToastUtils.showShortToast(getString(R.string.pay_success));
            setResult(RESULT_OK);
            finish();
        } else if ("pay_result_err".equals(event.getMsg())) {
            ToastUtils.showShortToast(getString(R.string.pay_fail));
        } else if ("pay_result_cancel".equals(event.getMsg())) {
            ToastUtils.showShortToast(getString(R.string.pay_cancel));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so a destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付dialog
     */
    private PayDialog payDialog;

    /**
     * rid comes from the submit response and mUnionPayId from getUnionCode; both are null before
     * those calls succeed.
     */
    private String rid, mUnionPayId;

    @Override
    public void onPasswordFinish(String password) {
        isOwnPwdPaying = false;
        postWalletPay(rid, password);
    }

    /**
     * Loads the user's saved union bank info, parsing the whole response object. On failure the
     * pay dialog still opens, with no bank info.
     */
    void getUnionPayInfo() {
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "union_pay_info")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    bankBean = HttpManager.getGson().fromJson(object.toString(), UnionPayInfoBean.class);
                    showPayDialog(bankBean);
                })
                .onFailure((status, message) -> showPayDialog(null))
                .post();
    }

    void showPayDialog(UnionPayInfoBean bean) {
        // The dialog is built once and reused. Its price is fixed at creation, while the callbacks
        // read rid at click time.
        if (payDialog == null) {
            payDialog = new PayDialog();
            payDialog.setShowPayType(2);
            payDialog.setPrice(dataBean.getChangeDeliverFee());
            payDialog.setCallback(new PayDialog.Callback() {
                @Override
                public void onPayWechatClicked() {
                    postWechatPay(rid);
                }

                @Override
                public void onPayBankClicked(String bankPhone, String bankId) {
                    getUnionCode(bankPhone, rid, bankId);
                }

                @Override
                public void onClickedGoBank() {
                    BankManagerActivity.startForResult(ReturnGoodsActivity.this, true);
                }
            });
        }
        // The bank info is updated on every show, so a card chosen in BankManagerActivity appears
        // in the reused dialog.
        payDialog.setBankBean(bean);
        payDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the pay dialog again on return from the bank manager, even when no card was
        // chosen; it keeps whatever bankBean already held.
        if (requestCode == BankManagerActivity.REQUEST_CODE_BankManager) {
            if (resultCode == RESULT_OK && data != null) {
                if (bankBean == null) {
                    bankBean = new UnionPayInfoBean();
                }
                bankBean.setName(data.getStringExtra("bank_name"));
                bankBean.setBankId(data.getStringExtra("bank_id"));
                bankBean.setBankNum(data.getStringExtra("bank_num"));
                // Stores the last four characters of the card number; for example, "12345678"
                // gives "5678". This requires bank_num to be present and at least four characters
                // long.
                bankBean.setLastNum(bankBean.getBankNum().substring(bankBean.getBankNum().length() - 4));
                bankBean.setIcon(data.getStringExtra("bank_icon"));
                bankBean.setPhone(data.getStringExtra("bank_phone"));
            }
            showPayDialog(bankBean);
        }
    }

    private UnionPayInfoBean bankBean;

    //充值dialog需要的东西
    public static final int DIALOG_OWN_PAY_PWD = 209;

    /**
     * Dialog ids that onDialogRightClick and onDialogCancel use to tell the dialogs apart.
     */
    public static final int DIALOG_CANCLE = 203;
    public static final int DIALOG_WALLET = 205;
    public static final int DIALOG_PWD = 206;
    /**
     * True once the wallet popup's confirm button is pressed; the popup's dismiss listener reads
     * it.
     */
    boolean isOwnPaying = false;
    /**
     * True while a password dialog is open that should show the cancel dialog if it is cancelled.
     */
    boolean isOwnPwdPaying = false;

    /**
     * Asks whether to give up the payment. It cannot be closed by touching outside. Continuing
     * clears mIsFinish and loads the pay dialog; cancelling while mIsFinish is still true finishes
     * the screen.
     */
    private void showPayCancleDialog() {
        mIsFinish = true;
        new NormalSelectDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setId(DIALOG_CANCLE)
                .setTitle("放弃支付")
                .setOnLeftClickListener("确认离开", null)
                .setOnRightClickListener("继续支付", this)
                .setOnCancelListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Each "Finish" flag starts true, so cancelling its dialog ends the screen. The matching
     * right-button handler clears it first, so leaving for another screen does not finish this
     * one.
     */
    private boolean mIsFinish = true;
    private boolean mSetPwdFinish = true;
    private boolean mWalletFinish = true;

    private String mPwdPhone;

    /**
     * DIALOG_WALLET leaves to recharge without finishing. DIALOG_CANCLE goes on to the WeChat or
     * union pay dialog by loading bank info.
     */
    @Override
    public void onDialogRightClick(int id, String[] params) {
        if (id == DIALOG_WALLET) {
            //去充值
            mWalletFinish = false;
            MainActivity.startSingle(this, 0);
        } else if (id == DIALOG_CANCLE) {
            mIsFinish = false;
            getUnionPayInfo();
        }
    }

    @Override
    public void onDialogRightClick(int id) {
        // Clears the flag, then opens pay-password setup with the phone returned by checkWallet.
        if (id == DIALOG_PWD) {
            //设置密码
            mSetPwdFinish = false;
            AccountSafeCodeActivity.startForResult(this, AccountSafeCodeActivity.TYPE_PAY, mPwdPhone);
        }
    }

    @Override
    public void onDialogCancel(int id) {
        // Finishes only when the password tip is cancelled without its right button having been
        // pressed.
        if (id == DIALOG_PWD && mSetPwdFinish) {
            setResultAndFinish();
        }
    }

    private void setResultAndFinish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Routes cancels by id. The wallet and give-up dialogs finish the screen while their flag is
     * still true. Cancelling a password dialog opens the give-up dialog when isOwnPwdPaying is
     * set.
     */
    @Override
    public void onDialogCancel(int id, String[] params) {
        if (id == DIALOG_WALLET && mWalletFinish) {
            setResultAndFinish();
        } else if (DIALOG_OWN_PAY_PWD == id) {
            if (isOwnPwdPaying) showPayCancleDialog();
        } else if (DIALOG_CANCLE == id && mIsFinish) {
            setResultAndFinish();
        }
    }
}
