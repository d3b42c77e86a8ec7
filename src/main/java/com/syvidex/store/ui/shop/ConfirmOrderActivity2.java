/*
 * Builds the order-confirmation screen, collects payment for the new order and tracks its payment
 * deadline. Launch extras, the chosen address and the checked coupons go into an init_order
 * request, whose OrderBean fills the address header, the goods list and the money footer. Tapping
 * buy sends create_order with the same inputs plus invoice choices, then opens a pay dialog that
 * counts down from the server's close time. Each payment route reports back differently: WeChat
 * via an EventBus MyEvent, Alipay via a worker thread posting to mHandler, and card balance
 * directly in its response. Each route can end in the pay-success screen, the order detail screen
 * or a cancel dialog.
 */
package com.syvidex.store.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ConfirmOrderAdapter;
import com.syvidex.store.bean.shop.OrderBean;
import com.syvidex.store.bean.shop.OrderCoupon;
import com.syvidex.store.bean.womanzone.WomanZoneTotal;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.ConfirmOrderCouponDialog;
import com.syvidex.store.dialog.ConfirmOrderGoodsDialog;
import com.syvidex.store.dialog.FreightDialog;
import com.syvidex.store.dialog.InvoiceDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PayNewDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.InvoiceActivity;
import com.syvidex.store.ui.my.order.OrderSelfDetailActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.PayResult;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.wxapi.MyEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 提交订单
 */
public class ConfirmOrderActivity2 extends BaseTitleActivity implements BaseDialog.OnDialogRightClickListener, BaseDialog.OnDialogLeftClickListener, BaseDialog2.OnDialogLeftClickListener, ConfirmOrderCouponDialog.OnCouponItemClickListener, CenterSelectDialog.OnDoneClickListener, CenterSelectDialog.OnLaterClickListener {

    /**
     * Goods-detail launch keys; initData reads them back only when the source type is
     * TYPE_FROM_GOODS, so on the cart path the matching fields stay null.
     */
    private static final String KEY_GOODS_ID = "key_goods_id";
    private static final String KEY_LINK_ID = "key_link_id";
    private static final String KEY_GOODS_NUM = "key_goods_num";

    /**
     * The source type decides which extras are read and which goods parameters are sent;
     * create_order sends it as order_type, and init_order maps it to "1" for cart and "2"
     * otherwise.
     */
    private static final String KEY_ORDER_FROM_TYPE = "key_order_from_type";
    public static final String TYPE_FROM_CART = "1";
    public static final String TYPE_FROM_GOODS = "2";

    /**
     * Read on both launch paths, but startFromShopCart never puts the room and live extras, so
     * those fields are null for cart orders.
     */
    private static final String KEY_ROOM_ID = "key_room_id";
    private static final String KEY_LIVE_ID = "key_live_id";
    private static final String KEY_LIVE_STATUS = "key_live_status";
    private static final String KEY_GOODS_TYPE = "key_goods_type";

    //广告
    private static final String KEY_AD_TYPE = "key_ad_type";
    private static final String KEY_AD_ID = "key_ad_id";

    /**
     * Request codes that onActivityResult uses to tell the address list, invoice picker and
     * recharge screen results apart.
     */
    private static final int REQUEST_CODE_ADDRESS = 0x345;

    private static final int REQUEST_CODE_COUPON = 0x346;

    private static final int REQUEST_CODE_INVOICE = 0x347;
    private static final int REQUEST_CODE_WOMANZONE = 0x360;

    /**
     * Bound by ButterKnife from the activity layout, unlike the header and footer views below,
     * which are found by hand after inflating.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_freight)
    TextView tvPayFreight;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;
    ConfirmOrderAdapter adapter;

    /**
     * These header and footer views are null until addAddressView and addFooterView run in
     * initViews, so changeAddress and changeMoney depend on that order.
     */
    TextView tvAddressName;
    TextView tvAddressPhone;
    TextView tvAddressIcon;
    TextView tvAddressText;
    ImageView ivAddressArrow;
    TextDrawable tvNoAddress;
    TextView tvInvoice;
    TextView tvCoupon;
    TextView tvGoodsMoney;
    LinearLayout llCouponMoney;
    TextDrawable tvFreight;
    TextDrawable tvCouponMoney;

    /**
     * Created lazily on the first coupon-row tap and then reused; orderRequest pushes the
     * refreshed coupon list into it while it is visible.
     */
    private ConfirmOrderCouponDialog couponDialog;

    /**
     * Message code the Alipay worker thread sets so mHandler can recognise the payment result it
     * posts.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String mGoodsId;
    private String mLinkId;
    private String mGoodsNum;

    private String mOrderFromType;

    private String mAdType;
    private String mAdId;

    private String mRoomId;
    private String mLiveId;
    private String mLiveStatus;
    private String mGoodsType;

    /**
     * Empty or null blocks the buy button. It is set from the server's default address or from the
     * address list result, and may be cleared when that address was deleted.
     */
    private String mAddressId;
    /**
     * Taken from data.order_ids after create_order (or from a code-4 failure) and sent as oid to
     * every payment endpoint and to the result screens.
     */
    private String mOrderId;
    private String mVipDate;
    /**
     * orderCloseTime is in minutes and mCreateOrderTime in epoch millis. Seconds left =
     * orderCloseTime*60 - elapsed seconds, e.g. 15 minutes with 100 s elapsed gives 900 - 100 =
     * 800.
     */
    private int orderCloseTime;
    private long mCreateOrderTime;

    /**
     * Dialog ids passed to the dialog builders and echoed back in the click callbacks, which
     * branch on them.
     */
    private final int DIALOG_PAY = 840;
    private final int DIALOG_PAY_CANCLE = 841;
    private final int DIALOG_ORDER_CANCLE = 848;
    private final int DIALOG_RECHARGE = 849;

    /**
     * A value of 1 means no invoice can be issued: the invoice row ignores taps, its label reads
     * 不可开发票 and create_order sends is_invoice "2".
     */
    private int canInvoice = 0;
    /**
     * changeInvoiceView treats type 1 as personal and any other value as company; both values are
     * sent as strings with create_order.
     */
    int mInvoiceType = 1;
    int mInvoiceContent = 1;

    /**
     * invoice_company and invoice_id are the committed values that create_order sends; the mid_
     * copies hold the last pick from InvoiceActivity until the dialog is posted with type 2.
     */
    private String invoice_company;
    private String mid_invoice_company;

    /**
     * Keeps the content chosen in the dialog while the user is away in InvoiceActivity, so the
     * reopened dialog restores it.
     */
    private int mid_invoice_content = 1;

    private String invoice_id;
    private String mid_invoice_id;


    /**
     * Cart launch that also carries a goods type; no goods-specific extras are put, so init_order
     * sends the cart order type.
     */
    public static void startFromShopCart(Context context, String goodsType) {
        Intent intent = new Intent(context, ConfirmOrderActivity2.class);
        intent.putExtra(KEY_ORDER_FROM_TYPE, TYPE_FROM_CART);
        intent.putExtra(KEY_GOODS_TYPE, goodsType);
        context.startActivity(intent);
    }

    /**
     * Same as the cart launch above but without a goods type, so goods_type goes to the server as
     * null.
     */
    public static void startFromShopCart(Context context) {
        Intent intent = new Intent(context, ConfirmOrderActivity2.class);
        intent.putExtra(KEY_ORDER_FROM_TYPE, TYPE_FROM_CART);
        context.startActivity(intent);
    }

    /**
     * Buy-now launch; the quantity travels as a string and is sent unchanged as num.
     */
    public static void startFromGoodsDetail(Context context, String goodsId, String linkId, String goodsNum, String roomId, String liveId, String liveStatus, String adType, String adId, String goodsType) {
        Intent intent = new Intent(context, ConfirmOrderActivity2.class);
        intent.putExtra(KEY_ORDER_FROM_TYPE, TYPE_FROM_GOODS);
        intent.putExtra(KEY_GOODS_ID, goodsId);
        intent.putExtra(KEY_LINK_ID, linkId);
        intent.putExtra(KEY_GOODS_NUM, goodsNum);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_LIVE_ID, liveId);
        intent.putExtra(KEY_LIVE_STATUS, liveStatus);
        intent.putExtra(KEY_AD_TYPE, adType);
        intent.putExtra(KEY_AD_ID, adId);
        intent.putExtra(KEY_GOODS_TYPE, goodsType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order2;
    }

    /**
     * Assumes extras is non-null, since getString is called on it directly.
     */
    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mOrderFromType = extras.getString(KEY_ORDER_FROM_TYPE);
        mRoomId = extras.getString(KEY_ROOM_ID);
        mLiveId = extras.getString(KEY_LIVE_ID);
        mLiveStatus = extras.getString(KEY_LIVE_STATUS);
        mGoodsType = extras.getString(KEY_GOODS_TYPE);
        // Only the goods-detail path reads the single-item and ad fields; cart orders leave them
        // null and createOrder skips them.
        if (TYPE_FROM_GOODS.equals(mOrderFromType)) {
            mGoodsId = extras.getString(KEY_GOODS_ID);
            mLinkId = extras.getString(KEY_LINK_ID);
            mGoodsNum = extras.getString(KEY_GOODS_NUM);
            mAdType = extras.getString(KEY_AD_TYPE);
            mAdId = extras.getString(KEY_AD_ID);
        }
    }

    /**
     * Header and footer are attached before setAdapter, and the preview request runs last so the
     * views it fills already exist.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; WeChat payment results reach
        // onEventMainThread only while registered.
        EventBus.getDefault().register(this);
        mTvTitle.setText("确认订单");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmOrderAdapter();
        addAddressView();
        addFooterView();
        rv.setAdapter(adapter);
        // Both child views index mDataBean.getList() by the callback position, so they need a
        // loaded preview.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_btn_goods_more) {
                new ConfirmOrderGoodsDialog.Builder()
                        .setDataList(mDataBean.getList().get(position).getList())
                        .build()
                        .showDialog(getSupportFragmentManager());
            } else if (view.getId() == R.id.tv_freight) {
                new FreightDialog.Builder()
                        .setTitle(mDataBean.getList().get(position).getFreightExplain())
                        .setMessage(mDataBean.getFreight())
                        .setShowErrorIcon(false)
                        .build()
                        .showDialog(getSupportFragmentManager());
            }
        });
        // First load: mDataBean is still null, so getCouponId sends no coupon ids, and mAddressId
        // has not been set yet.
        orderRequest();
    }

    /**
     * With no usable address it only shows the no-address hint and returns, leaving mAddressId and
     * the other address views as they were.
     */
    void changeAddress() {
        if (mDataBean == null || mDataBean.getAddress() == null || mDataBean.getAddress().getId() == null) {
            tvNoAddress.setVisibility(View.VISIBLE);
            return;
        }
        mAddressId = mDataBean.getAddress().getId();
        tvNoAddress.setVisibility(View.GONE);
        tvAddressName.setText(mDataBean.getAddress().getName());
        tvAddressPhone.setText(mDataBean.getAddress().getMobile());
        // Area and street are joined with no separator between them.
        tvAddressText.setText(String.format("%s%s",
                mDataBean.getAddress().getArea(),
                mDataBean.getAddress().getAddress()));

        // Label codes 1 to 4 map to the tags 家, 公司, 学校 and 门店; any other code hides the tag.
        if (mDataBean.getAddress().getLabel() == 1) {
            tvAddressIcon.setText("家");
            tvAddressIcon.setVisibility(View.VISIBLE);
        } else if (mDataBean.getAddress().getLabel() == 2) {
            tvAddressIcon.setText("公司");
            tvAddressIcon.setVisibility(View.VISIBLE);
        } else if (mDataBean.getAddress().getLabel() == 3) {
            tvAddressIcon.setText("学校");
            tvAddressIcon.setVisibility(View.VISIBLE);
        } else if (mDataBean.getAddress().getLabel() == 4) {
            tvAddressIcon.setText("门店");
            tvAddressIcon.setVisibility(View.VISIBLE);
        } else {
            tvAddressIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The header-count check keeps a repeated call from adding a second address header.
     */
    void addAddressView() {
        if (adapter.getHeaderLayoutCount() > 0) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_order_address, null);
        tvAddressName = view.findViewById(R.id.tv_address_name);
        tvAddressPhone = view.findViewById(R.id.tv_address_phone);
        tvAddressIcon = view.findViewById(R.id.tv_address_icon);
        tvAddressText = view.findViewById(R.id.tv_address_text);
        ivAddressArrow = view.findViewById(R.id.iv_address_arrow);
        tvNoAddress = view.findViewById(R.id.tv_no_address);
        // Opens the address list for a result, passing the current id so that list can mark the
        // selection.
        view.findViewById(R.id.rl_root).setOnClickListener(v -> {
            AddressListActivity.startForResult(this, REQUEST_CODE_ADDRESS, AddressListActivity.TYPE_ORDER, mAddressId);
        });
        adapter.addHeaderView(view);
    }

    /**
     * Same guard as the header: at most one footer is added.
     */
    void addFooterView() {
        if (adapter.getFooterLayoutCount() > 0) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_order_footer, null);
        tvInvoice = view.findViewById(R.id.tv_invoice);
        tvCoupon = view.findViewById(R.id.tv_coupon);
        tvGoodsMoney = view.findViewById(R.id.tv_goods_money);
        tvFreight = view.findViewById(R.id.tv_freight);
        tvCouponMoney = view.findViewById(R.id.tv_coupon_money);
        llCouponMoney = view.findViewById(R.id.ll_coupon_money);

        // Opens the dialog preloaded with the committed company, content and type, so reopening it
        // shows the last confirmed choice.
        view.findViewById(R.id.ll_invoice).setOnClickListener(v -> {
            if (canInvoice == 1) {
                return;
            }
            showInvoiceDialog(invoice_company, mInvoiceContent,mInvoiceType);
        });
        // Needs mDataBean to be loaded before the first tap, because the dialog is built from its
        // coupon list.
        view.findViewById(R.id.ll_coupon).setOnClickListener(v -> {
            if (couponDialog == null) {
                couponDialog = new ConfirmOrderCouponDialog.Builder()
                        .setDataBean(mDataBean.getCouponsList())
                        .setOnItemClickListener(this)
                        .build();
            }
            couponDialog.showDialog(getSupportFragmentManager());
        });
        adapter.addFooterView(view);
    }

    /**
     * An address is the only check made before creating the order.
     */
    @OnClick({R.id.tv_btn_buy})
    public void onViewClicked() {
        if (TextUtils.isEmpty(mAddressId)) {
            ToastUtils.showShortToast("请填写收货地址");
            return;
        }
        createOrder();
    }

    /**
     * Before an order exists, the title-bar back shows the stay dialog; afterwards it acts
     * normally.
     */
    @Override
    protected void onLeftClick() {
        if (isCreatedOrder) {
            super.onLeftClick();
        } else {
            showOrderCancleDialog();
        }
    }

    /**
     * Same rule as the title-bar back button, so both exits go through the stay dialog before an
     * order is created.
     */
    @Override
    public void onBackPressed() {
        if (isCreatedOrder) {
            super.onBackPressed();
        } else {
            showOrderCancleDialog();
        }
    }

    /**
     * Set as soon as createOrder starts, before the response, so back navigation stops asking even
     * if creation then fails.
     */
    private boolean isCreatedOrder = false;

    /**
     * Sends the preview's inputs again: coupon ids joined by commas, per-group remarks joined by
     * commas, plus live fields that may be null on the cart path.
     */
    void createOrder() {
        isCreatedOrder = true;
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "create_order")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("address_id", mAddressId)
                .dataUserKeyParam("order_type", mOrderFromType)
                .dataUserKeyParam("goods_type", mGoodsType)
                .dataUserKeyParam("order_text", getOrderTipText())
                .dataUserKeyParam("coupons_id", getCouponId())
                .dataUserKeyParam("live_id", mLiveId)
                .dataUserKeyParam("live_status", mLiveStatus);
        // Single-item and ad parameters go only with buy-now orders, matching what initData read.
        if (TYPE_FROM_GOODS.equals(mOrderFromType)) {
            builder.dataUserKeyParam("goods_id", mGoodsId)
                    .dataUserKeyParam("link_id", mLinkId)
                    .dataUserKeyParam("num", mGoodsNum)
                    .dataUserKeyParam("ad_type", mAdType)
                    .dataUserKeyParam("ad_id", mAdId);
        }
        // With invoicing possible, is_invoice "1" goes with type, content and the committed
        // invoice_id, which may still be null.
        if (canInvoice == 1) {
            //  不可开发票
            builder.dataUserKeyParam("is_invoice", "2");
        } else {
            builder.dataUserKeyParam("is_invoice", "1");
            builder.dataUserKeyParam("invoice_type", String.valueOf(mInvoiceType));
            builder.dataUserKeyParam("invoice_content", String.valueOf(mInvoiceContent));
            builder.dataUserKeyParam("invoice_id", invoice_id);
        }
        // Code 2 reuses handleOrderResult, so it must only need the data object's order_ids and
        // order_close_time.
        builder.onSuccess(this::handleOrderResult)
                .onFailure((response, code, msg) -> {
                    LogUtil.e("订单", response.toString());
                    // Code 2 still carries order data and is handled like a success. Code 3 closes
                    // this screen with RESULT_OK, and code 4 opens the detail of the order that its
                    // data names in order_ids; without one the screen stays. The message toast
                    // after this chain shows for every failure code.
                    if (code == 2) {
                        try {
                            handleOrderResult(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (code == 3) {
                        setResultAndFinish();
                    } else if (code == 4) {
                        JSONObject data = response.optJSONObject("data");
                        mOrderId = data == null ? null : data.optString("order_ids", null);
                        if (!TextUtils.isEmpty(mOrderId)) {
                            goToOrder();
                        }
                    }
                    ToastUtils.showShortToast(msg);
                })
                .post();
    }

    private void handleOrderResult(JSONObject response) throws JSONException {
        // The buy button is disabled first so the same order cannot be submitted twice from this
        // screen.
        tvBtnBuy.setEnabled(false);
        mOrderId = response.getJSONObject("data").getString("order_ids");
        orderCloseTime = response.getJSONObject("data").getInt("order_close_time");
        mCreateOrderTime = System.currentTimeMillis();
        // Missing order_ids or order_close_time makes the getters throw JSONException before the
        // dialog opens. 30 minutes gives a 1800-second countdown.
        showPayDialog(orderCloseTime * 60);
    }

    /**
     * Negative seconds means the deadline has passed and the user is sent to the order detail
     * instead; zero still opens the dialog.
     */
    private void showPayDialog(long remainSeconds) {
        if (remainSeconds < 0) {
            goToOrder();
            return;
        }
        //商品类型5可用女神卡支付
        if("5".equals(mGoodsType)){
            new PayNewDialog.Builder()
                    .setId(DIALOG_PAY)
                    .setTitle(mDataBean.getPayPrice())
                    .setMessage(String.valueOf(remainSeconds))
                    .setLadyVip(mDataBean.getGoddessCardBalance(),mDataBean.getPayWomanPrice())
                    .setOnRightClickListener(null, this)
                    .setOnLeftClickListener(null, this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }else {
            new PayNewDialog.Builder()
                    .setId(DIALOG_PAY)
                    .setTitle(mDataBean.getPayPrice())
                    .setMessage(String.valueOf(remainSeconds))
                    .setOnRightClickListener(null, this)
                    .setOnLeftClickListener(null, this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Used when init_order fails or create_order returns code 3, so the caller sees RESULT_OK in
     * both cases.
     */
    private void setResultAndFinish() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 弹出发票对话框
     */
    void showInvoiceDialog(String companyName, int invoiceContent, int invoiceType) {
        // A new dialog each time; the company name is only set when non-empty, so the dialog keeps
        // its own default otherwise.
        InvoiceDialog dialog = new InvoiceDialog();
        if (!TextUtils.isEmpty(companyName)) {
            dialog.setCompanyName(companyName);
        }
        //初始化
        dialog.setInvoiceContent(invoiceContent);
        dialog.setInvoiceType(invoiceType);
        dialog.setmPhone(mDataBean.getMphone());
        dialog.setCallback(new InvoiceDialog.Callback() {
            @Override
            public void onPostClicked(int type, int content) {
                mInvoiceType = type;
                mInvoiceContent = content;
                // The picked company and id are committed only for type 2; choosing type 1 leaves
                // the earlier company id in invoice_id.
                if (mInvoiceType == 2) {
                    invoice_company = mid_invoice_company;
                    invoice_id = mid_invoice_id;
                }
                changeInvoiceView();
            }

            @Override
            public void onInfoClicked(int type) {
                mid_invoice_content = type;
                InvoiceActivity.start(ConfirmOrderActivity2.this, REQUEST_CODE_INVOICE, true);
            }
        });
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    void changeInvoiceView() {
        if (canInvoice == 1) {
            tvInvoice.setText("不可开发票");
            return;
        }
        tvInvoice.setText("不开发票");
        if (mInvoiceType == 1) {
            tvInvoice.setText("个人");
        } else {
            tvInvoice.setText("公司");
        }
    }

    /**
     * Address results reload the preview only with RESULT_OK and a non-null intent. Invoice
     * results act on any result code that has data, and recharge results refresh the balance
     * unconditionally.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A key_address extra picks that address outright; otherwise key_address_list
                    // lists the ids that still exist.
                    if (data.hasExtra("key_address")) {
                        mAddressId = data.getStringExtra("key_address");
                    } else if (data.hasExtra("key_address_list")) {
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("key_address_list");
                        // If current id "7" is missing from ["3","5"], it is cleared to "" so
                        // init_order no longer sends a deleted address.
                        if (!TextUtils.isEmpty(mAddressId) && !stringArrayListExtra.contains(mAddressId)) {
                            mAddressId = "";
                        }
                    }
                    orderRequest();
                }
            }
        } else if (requestCode == REQUEST_CODE_INVOICE) {
            // Stored in the mid_ fields first; they become the committed values only when the
            // reopened dialog is posted with type 2.
            if (data != null) {
                mid_invoice_id = data.getStringExtra("invoice_id");
                mid_invoice_company = data.getStringExtra("invoice_name");
                showInvoiceDialog(mid_invoice_company,mid_invoice_content,2);
            }
        } else if (requestCode == REQUEST_CODE_WOMANZONE) {
            // Back from recharging, the balance is fetched again before the pay dialog is shown
            // once more.
            getVipCardMoney();
        }
    }

    /**
     * 获取最新的女神卡的余额
     */
    private void getVipCardMoney() {
        // On success it writes the new balance into mDataBean and reopens the pay dialog with the
        // time left, not the full window.
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "woman_zone")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<WomanZoneTotal>() {
                    @Override
                    public void onSuccess(WomanZoneTotal bean, String msg) {
                        mDataBean.setGoddessCardBalance(bean.getMember().getBalance());
                        // 15 minutes with 120 s spent recharging gives 900 - 120 = 780; after the
                        // deadline the value turns negative and showPayDialog goes to the order
                        // detail.
                        long remainSecond = orderCloseTime * 60 - (System.currentTimeMillis() - mCreateOrderTime) / 1000;
                        showPayDialog(remainSecond);
                    }
                }).post();
    }

    /**
     * Rerun after address and coupon changes; the coupon ids come from the checked flags in the
     * previous mDataBean.
     */
    private void orderRequest() {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "init_order")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_type", TYPE_FROM_CART.equals(mOrderFromType) ? "1" : "2")
                .dataUserKeyParam("goods_type", mGoodsType)
                .dataUserKeyParam("coupons_id", getCouponId())
                .dataUserKeyParam("address_id", mAddressId);
        if (TYPE_FROM_GOODS.equals(mOrderFromType)) {
            builder.dataUserKeyParam("goods_id", mGoodsId)
                    .dataUserKeyParam("link_id", mLinkId)
                    .dataUserKeyParam("num", mGoodsNum);
        }
        // The whole bean is replaced, so coupon checked flags and prices afterwards are whatever
        // the server returned.
        builder.onSuccess(new SuccessBeanCallback<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean data, String msg) {
                        mDataBean = data;
                        initOrderView();
                        // Only a dialog that is currently showing is refreshed; a hidden one is
                        // refreshed the next time it is opened.
                        if (couponDialog != null && couponDialog.isVisible()) {
                            couponDialog.upData(mDataBean.getCouponsList());
                        }
                    }
                }).onFailure((response, code, msg) -> {
                    // Code 4 shows the message in a centred custom toast with the large-image
                    // layout; any other code uses the plain toast.
                    if (code == 4) {
                        Toast toast = new Toast(MyApp.getInstance());
                        //获取inflater
                        android.view.LayoutInflater inflater = LayoutInflater.from(this);
                        //获取布局
                        View layout = inflater.inflate(R.layout.layout_toast_image_large, null);
                        toast.setView(layout);
                        //自定义显示View在屏幕的什么位置
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        TextView tv = layout.findViewById(R.id.tv);
                        tv.setText(msg);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        ToastUtils.showShortToast(msg);
                    }
                    // Any init_order failure closes the screen after its message, so no order can
                    // be created without a valid preview.
                    setResultAndFinish();
                })
                .post();
    }

    /**
     * Returns null when no preview is loaded or nothing is checked. Checked ids "12" and "30" give
     * "12,30".
     */
    String getCouponId() {
        if (mDataBean == null) {
            return null;
        }
        String couponId = null;
        // Only the usable ("yes") coupon list is scanned, and only entries whose checked flag is 1
        // count.
        List<OrderCoupon> objects = mDataBean.getCouponsList().getYes().getList();
        for (OrderCoupon object : objects) {
            if (object.getChecked() == 1) {
                if (TextUtils.isEmpty(couponId)) {
                    couponId = object.getId();
                } else {
                    couponId = couponId + "," + object.getId();
                }
            }
        }
        return couponId;
    }

    /**
     * Joins the non-empty remarks of each list group with commas, e.g. "fast" and "gift wrap" give
     * "fast,gift wrap"; returns null when there are none.
     */
    String getOrderTipText() {
        if (mDataBean == null) {
            return null;
        }
        String leaveWord = null;
        List<OrderBean.ListBeanXXX> objects = mDataBean.getList();
        for (OrderBean.ListBeanXXX object : objects) {
            if (!TextUtils.isEmpty(object.getRemarks())) {
                if (TextUtils.isEmpty(leaveWord)) {
                    leaveWord = object.getRemarks();
                } else {
                    leaveWord = leaveWord + "," + object.getRemarks();
                }
            }
        }
        return leaveWord;
    }

    /**
     * Replaced wholesale by each successful init_order; nearly every handler here reads from it.
     */
    private OrderBean mDataBean;

    /**
     * Address, goods list, then money, all from the same freshly loaded bean.
     */
    void initOrderView() {
        if (mDataBean == null) {
            return;
        }
        changeAddress();
        adapter.replaceData(mDataBean.getList());
        changeMoney();
    }

    void changeMoney() {
        // Coupon labels from getCoupons are joined with single spaces and shown in red when any
        // usable coupon exists; otherwise a grey 无可用.
        if (mDataBean.getCouponsList().getYes().getCount() > 0) {
            String couponStr = null;
            List<String> coupons = mDataBean.getCoupons();
            for (String coupon : coupons) {
                if (TextUtils.isEmpty(couponStr)) {
                    couponStr = coupon;
                    continue;
                }
                couponStr = couponStr + " " + coupon;
            }
            tvCoupon.setTextColor(0xFFFF4556);
            tvCoupon.setText(couponStr);
        } else {
            tvCoupon.setTextColor(0xFF757575);
            tvCoupon.setText("无可用");
        }
        tvGoodsMoney.setText(String.format("¥ %s", mDataBean.getTotalPrice()));
        tvFreight.setText(String.format("¥ %s", mDataBean.getFreightPrice()));
        // Prices arrive as strings; parseFloat throws on null or non-numeric values. "0.00" parses
        // to 0, which hides the discount row.
        if (Float.parseFloat(mDataBean.getCouponsPrice()) == 0) {
            llCouponMoney.setVisibility(View.GONE);
        } else {
            llCouponMoney.setVisibility(View.VISIBLE);
            tvCouponMoney.setText(String.format("¥ %s", mDataBean.getCouponsPrice()));
        }

        // The span covers only index 0, the currency sign, which is drawn at 70% of the amount's
        // size.
        SpannableString span = new SpannableString("¥ " + mDataBean.getPayPrice());
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPayMoney.setText(span);
        // A zero freight shows 免运费 instead of an amount.
        if (Float.parseFloat(mDataBean.getFreightPrice()) == 0) {
            tvPayFreight.setText("免运费");
        } else {
            tvPayFreight.setText(String.format("¥ %s", mDataBean.getFreightPrice()));
        }
    }


    /**
     * On status 1 it builds a PayReq from the prepayResult fields; the outcome arrives later as a
     * MyEvent on onEventMainThread. Status 911 opens login and any other status shows msg.
     */
    void postWechatPay() {
        HttpManager.builder()
                .loader(this)
                .url("/pay/wxpay/index.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oid", mOrderId)
                .onSuccess((response) -> {
                    LogUtil.e("微信支付", response.toString());
                    int status = response.getInt("status");
                    if (status == 1) {
                        mVipDate = response.getString("VipDate");
                        JSONObject data = response.getJSONObject("prepayResult");
                        PayReq req = new PayReq();
                        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // The request is sent only when the installed WeChat reports an API level
                        // at or above this threshold; otherwise a toast explains why.
                        if (api.getWXAppSupportAPI() >= 0x22000001) {
                            req.appId = data.getString("appid");
                            req.partnerId = data.getString("partnerid");
                            req.prepayId = data.getString("prepayid");
                            req.nonceStr = data.getString("noncestr");
                            req.timeStamp = data.getString("timestamp");
                            req.packageValue = data.getString("package");
                            req.sign = data.getString("sign");
                            ToastUtils.showShortToast(getString(R.string.pay_loading));
                            api.sendReq(req);
                        } else {
                            ToastUtils.showShortToast("未安装微信或微信版本过低！");
                        }
                    } else if (status == 911) {
                        LoginActivity.startForResult(this);
                    } else {
                        ToastUtils.showShortToast(response.getString("msg"));
                    }
                })
                .post();
    }

    /**
     * Status 1 supplies orderStr for the Alipay SDK; 911 opens login and other statuses show msg.
     */
    void postAliPay() {
        HttpManager.builder()
                .loader(this)
                .url("/pay/alipay/index.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oid", mOrderId)
                .onSuccess(response -> {
                    int status = response.getInt("status");
                    if (status == 1) {
                        mVipDate = response.getString("VipDate");
                        String orderInfo = response.getString("orderStr");
                        // PayTask.pay blocks until the user finishes, so it runs on a new thread
                        // and hands the result string to mHandler on the main thread.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(this);
                            String result = alipay.pay(orderInfo, true);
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
                        ToastUtils.showShortToast(response.getString("msg"));
                    }

                }).post();
    }

    /**
     * Paid from the card balance; with status 1 this route goes straight to the success screen,
     * since no SDK callback is involved.
     */
    void postVipCard() {
        HttpManager.builder()
                .loader(this)
                .url("/pay/balancepay/index.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oid", mOrderId)
                .onSuccess(response -> {
                    int status = response.getInt("status");
                    if (status == 1) {
                        goToPaySucess();
                    } else if (status == 911) {
                        LoginActivity.startForResult(this);
                    } else {
                        ToastUtils.showShortToast(response.getString("msg"));
                    }

                }).post();
    }

    /**
     * values[0] carries the pay dialog's chosen method: "0" WeChat, "1" Alipay, "2" card balance.
     */
    @Override
    public void onDialogRightClick(int dialogId, String[] values) {
        if (dialogId == DIALOG_PAY) {
            // For "2", a balance of "50" against a price of "80" opens the recharge dialog; a
            // balance of "80" or more pays directly.
            if ("0".equals(values[0])){
                postWechatPay();
            }else if ("1".equals(values[0])){
                postAliPay();
            }else if ("2".equals(values[0])){
                //如果余额不足
                if (Float.parseFloat(mDataBean.getGoddessCardBalance()) < Float.parseFloat(mDataBean.getPayWomanPrice())) {
                    // Done opens recharge, later falls back to WeChat pay, and left shows the
                    // cancel-pay dialog.
                    new CenterSelectDialog.Builder()
                            .setId(DIALOG_RECHARGE)
                            .setType(10)
                            .setOnDoneClickListener(this)
                            .setOnLaterClickListener(this)
                            .setOnLeftClickListener(null, this)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .build()
                            .showDialog(this);
                } else {
                    postVipCard();
                }
            }
        } else if (dialogId == DIALOG_PAY_CANCLE) {
            // Reopens the pay dialog with seconds left, not the full window.
            showPayDialog(orderCloseTime * 60 - (System.currentTimeMillis() - mCreateOrderTime) / 1000);
        }
    }

    /**
     * Routes the left buttons: leaving the pay or recharge dialog asks for confirmation, and
     * confirming in the cancel-pay dialog sends the user to the order detail.
     */
    @Override
    public void onDialogLeftClick(int dialogId, String[] values) {
        if (dialogId == DIALOG_PAY) {
            showPayCancleDialog();
        } else if (dialogId == DIALOG_PAY_CANCLE) {
            ToastUtils.showShortToast("已取消支付");
            goToOrder();
        } else if (dialogId == DIALOG_RECHARGE) {
            //取消
            showPayCancleDialog();
        }
    }

    /**
     * The left 确认离开 returns to onDialogLeftClick with DIALOG_PAY_CANCLE, which opens the order
     * detail.
     */
    private void showPayCancleDialog() {
        new NormalSelectDialog.Builder()
                .setId(DIALOG_PAY_CANCLE)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("确认放弃支付吗?")
                .setMessage("超过支付失效后，订单会被取消哦")
                .setOnLeftClickListener("确认离开", this)
                .setOnRightClickListener("继续支付", null)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Shown only before an order exists; its left button 去意已决 reaches the single-argument
     * onDialogLeftClick, which closes the screen.
     */
    private void showOrderCancleDialog() {
        new TipDialog.Builder()
                .setId(DIALOG_ORDER_CANCLE)
                .setCancelable(false)
                .setTitleBlod(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("优惠不等人，再考虑一下呗?")
                .setOnLeftClickListener("去意已决", this)
                .setOnRightClickListener("继续购买", null)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Used on deadline expiry, cancelled payment and code-4 failure; it always closes this screen,
     * because the order now exists.
     */
    private void goToOrder() {
        OrderSelfDetailActivity.startForResult(this, mOrderId,"2",false);
        finish();
    }


    /**
     * Passes the room id along with the order id, so for cart orders the room id is null.
     */
    private void goToPaySucess() {
        PayResultOkActivity.start(this, mOrderId, mRoomId);
        finish();
    }
    private void goBack() {
        finish();
    }

    /**
     * BaseDialog2 callback; only the stay dialog's id leads to closing the screen.
     */
    @Override
    public void onDialogLeftClick(int dialogId) {
        //去意已决
        if (DIALOG_ORDER_CANCLE == dialogId) {
            goBack();
        }
    }

    /**
     * position indexes the usable coupon list. Each toggle triggers a fresh preview so prices and
     * availability come from the server.
     */
    @Override
    public void onCouponItemClick(int position) {
        OrderCoupon dataBean = mDataBean.getCouponsList().getYes().getList().get(position);
        // Unchecking is always allowed.
        if (dataBean.getChecked() == 1) {
            dataBean.toggle();
            orderRequest();
        } else {
            // Checking is refused while another checked coupon has the same shop id: with A
            // checked for shop "s1", B for "s1" gets a toast, but B for "s2" is toggled.
            boolean canUse = true;
            List<OrderCoupon> infoEntities = mDataBean.getCouponsList().getYes().getList();
            for (OrderCoupon info : infoEntities) {
                if (info.getChecked() == 1 && info.getShopId().equals(dataBean.getShopId())) {
                    canUse = false;
                    break;
                }
            }
            if (canUse) {
                dataBean.toggle();
                orderRequest();
            } else {
                ToastUtils.showShortToast("请先取消勾选该类型优惠券");
            }
        }
    }

    /**
     * Receives the Alipay worker thread's result on the main thread; any status other than the one
     * checked below only shows a failure toast.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        goToPaySucess();
                    } else {
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * WeChat results come in as EventBus messages on the main thread: success opens the success
     * screen and cancel asks whether to give up paying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        if ("pay_result_ok".equals(event.getMsg())) {
            goToPaySucess();
        } else if ("pay_result_err".equals(event.getMsg())) {
        } else if ("pay_result_cancel".equals(event.getMsg())) {
            showPayCancleDialog();
        }
    }

    /**
     * Opens the recharge screen for a result; on return, onActivityResult refreshes the balance
     * and reopens the pay dialog.
     */
    @Override
    public void onDoneClick(int dialogId) {
        WomanZoneActivity.startForResult(this, 1, REQUEST_CODE_WOMANZONE);
    }

    /**
     * 稍后 in the recharge dialog pays by WeChat instead.
     */
    @Override
    public void onLaterClick(int dialogId) {
        postWechatPay();
    }

    /**
     * Maps message codes 0, 1 and 2 to success, a failure toast and the cancel-pay dialog.
     */
    class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    goToPaySucess();
                    break;
                }
                case 1: {
                    ToastUtils.showShortToast("支付失败");
                    break;
                }
                case 2: {
                    showPayCancleDialog();
                    break;
                }
            }
        }
    }

    private PayHandler handler = new PayHandler();

    /**
     * Clears PayHandler's queued messages and unregisters the EventBus subscriber registered in
     * initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
