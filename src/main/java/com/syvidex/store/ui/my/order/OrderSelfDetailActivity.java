/*
 * Shows one order's detail page, loads it from the order API and offers the actions its state
 * allows. getData posts the order id and version, parses the reply into dataBean and passes it to
 * changeView. changeView fills the page and sets btn_red_status and btn_gray_status, which the two
 * bottom buttons read to decide what they do. Dialog callbacks then start cancel, confirm-receipt,
 * delete or one of three payment requests, and each success reloads the order and sets RESULT_OK
 * for the caller. WeChat results come back as EventBus events, while Alipay results come back
 * through mHandler.
 */
package com.syvidex.store.ui.my.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.OrderGoodsAdapter;
import com.syvidex.store.bean.my.order.OrderDetailBean;
import com.syvidex.store.bean.womanzone.WomanZoneTotal;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.OrderDeliverDialog;
import com.syvidex.store.dialog.PayNewDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.PayResult;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.ListenScrollView;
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

/**
 * The dialog listener interfaces route every dialog's button presses back here. Each dialog is
 * told apart by the integer id it was built with, or by the CenterSelectDialog type.
 */
public class OrderSelfDetailActivity extends BaseActivity implements BaseDialog2.OnDialogRightClickListener, BaseDialog.OnDialogRightClickListener, BaseDialog.OnDialogLeftClickListener, CenterSelectDialog.OnDoneClickListener, CenterSelectDialog.OnLaterClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_self;
    }

    @BindView(R.id.title_layout)
    FrameLayout titlelyout;
    @BindView(R.id.flayout_bg)
    FrameLayout flayoutBg;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.scrollView)
    ListenScrollView scrollView;

    @BindView(R.id.text_order_status)
    TextView texOrderStatus;

    @BindView(R.id.text_time)
    TextView textTime;

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.text_user_name)
    TextView text_user_name;

    @BindView(R.id.text_user_phone)
    TypefaceTextView text_user_phone;

    @BindView(R.id.text_user_addr)
    TextView text_user_addr;

    @BindView(R.id.text_pay_time)
    TextView text_pay_time;

    @BindView(R.id.text_send_time)
    TextView text_send_time;

    @BindView(R.id.text_finnish_time)
    TextView text_finnish_time;

    @BindView(R.id.text_total_money)
    TypefaceTextView text_total_money;

    @BindView(R.id.text_shop)
    TextView text_shop;

    @BindView(R.id.text_logistics)
    TextView text_logistics;

    @BindView(R.id.text_logistics_time)
    TextView text_logistics_time;

    @BindView(R.id.text_goods_money)
    TextView text_goods_money;

    @BindView(R.id.text_money_card)
    TextView text_money_card;

    @BindView(R.id.text_fee)
    TextView text_fee;

    @BindView(R.id.text_order_no)
    TextView text_order_no;

    @BindView(R.id.text_create_time)
    TextView text_create_time;

    @BindView(R.id.layout_logistics)
    LinearLayout layout_logistics;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    @BindView(R.id.line1)
    View line1;

    /**
     * Shows the order's goods list. Its rows are replaced on every changeView, and click positions
     * index into dataBean.getItemList().
     */
    OrderGoodsAdapter adapter;

    String mVersion;

    /**
     * Taken from the start intent and sent with every order, cancel, delete and payment request
     * made by this page.
     */
    String orderId;
    /**
     * Request code this page is started with from startForResult, so callers can match its
     * RESULT_OK in their own onActivityResult.
     */
    public static final int REQUEST_CODE = 2352;
    public static final int REQUEST_CODE_LIVE = 1638;
    /**
     * Used when WomanZoneActivity is opened to top up the card balance. Its return is handled
     * whatever the result code is.
     */
    public static final int REQUEST_CODE_WOMANZONE = 1639;

    @BindView(R.id.tv_trial_time)
    TextView tvTrialTime;

    @BindView(R.id.btn_return)
    TextView btnReturn;


    @BindView(R.id.btn_gray)
    TextView btn_gray;

    @BindView(R.id.btn_red)
    TextView btn_red;
    /**
     * The what value mHandler matches for the Alipay result message posted by the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Id given to PayNewDialog, and matched in both onDialogRightClick(int, String[]) and
     * onDialogLeftClick.
     */
    private final int DIALOG_PAY = 840;


    /**
     * Intent extra keys shared by startForResult and initViews, so both sides must keep the same
     * strings.
     */
    private static final String KEY_ORDER_ID = "order_id", KEY_VERSION = "order_version", KEY_SHOW_DELIVER = "show_deliver";


    /**
     * When true, changeView opens the logistics dialog at the end of every successful load, not
     * only the first one, because the flag is never cleared.
     */
    boolean showDeliverDialog;

    /**
     * Launches the page for a result with REQUEST_CODE. version is sent to the server as the "v"
     * parameter, and showDeliverDialog makes the logistics dialog open once data arrives.
     */
    public static void startForResult(BaseActivity activity, String orderId, String version, boolean showDeliverDialog) {
        Intent intent = new Intent(activity, OrderSelfDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_VERSION, version);
        intent.putExtra(KEY_SHOW_DELIVER, showDeliverDialog);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Id of the delete-confirmation TipDialog, matched in onDialogRightClick(int).
     */
    private static final int DIALOG_DELETE = 210;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registers for MyEvent payment results. It is paired with the unregister in onDestroy, so
        // the page stops getting events once it is destroyed.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mVersion = getIntent().getStringExtra(KEY_VERSION);

        // A missing extra gives false, so the logistics dialog does not open.
        showDeliverDialog = getIntent().getBooleanExtra(KEY_SHOW_DELIVER, false);

        // The title bar is the status bar height plus 42dp, and its top padding pushes its content
        // below the status bar. For example, a 72px status bar and 126px for 42dp give a 198px
        // bar.
        int height = ScreenUtils.getStatusBarSize(this)+ScreenUtils.dp2px(this, 42);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        titlelyout.setLayoutParams(layoutParams);
        titlelyout.setPadding(0, ScreenUtils.getStatusBarSize(this), 0, 0);
        // mutate() gives this view its own copy of the background drawable, so changing its alpha
        // does not affect other views that share the same resource. It starts fully transparent
        // over the header.
        titlelyout.getBackground().mutate().setAlpha(0);

        // Pads the coloured header by the same height so its content starts below the overlaid
        // title bar.
        flayoutBg.setPadding(0, height, 0, 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 创建线性布局
        recyclerView.setLayoutManager(manager);

        adapter = new OrderGoodsAdapter();
        recyclerView.setAdapter(adapter);

        // Handles taps on an item's return tag, indexing dataBean by the adapter position. This
        // assumes the adapter holds dataBean.getItemList() in the same order, which changeView
        // ensures by passing that same list.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();

            if (id == R.id.text_returntag) {
                OrderDetailBean.ItemListBean itemListBean = dataBean.getItemList().get(position);
                // Items with no return tag ignore the tap.
                if (TextUtils.isEmpty(itemListBean.getReturnTag())) {
                    return;
                }

                // Return statuses 0, 3, 6 and 9 go to starting a new service request, unless the
                // order carries a serviceDes text, which is shown as a toast instead. Any other
                // status opens the existing refund by its refund id.
                if (itemListBean.getReturnGoodsStatus() == 0 || itemListBean.getReturnGoodsStatus() == 3 || itemListBean.getReturnGoodsStatus() == 6 || itemListBean.getReturnGoodsStatus() == 9) {
                    if (TextUtils.isEmpty(dataBean.getServiceDes())) {
                        OrderServiceActivity.startForResult(this, itemListBean.getItemId());
                    } else {
                        ToastUtils.showShortToast(dataBean.getServiceDes());
                    }
                } else {
                    ReturnDetailActivity.startForResult(this, itemListBean.getRefundId());
                }

            }
        });

        // Only items whose click flag is 1 open the goods page. The goods id is a string parsed
        // with Integer.parseInt.
        adapter.setOnItemClickListener((adapter12, view, position) -> {
            if (adapter.getData().get(position).getClick() == 1) {
                MallGoodsActivity.start(this, Integer.parseInt(dataBean.getItemList().get(position).getGoodsId()));
            }
        });

        scrollView.setOnScrollListener(new ListenScrollView.OnScrollListener() {
            // Scroll distance in pixels at which the title bar becomes fully opaque.
            int opaqueOffset = 51;

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // At the very top the bar is transparent with a white back icon and white title,
                // and the status bar gets light icons again.
                if (t == 0) {
                    iv_title_left.setImageResource(R.drawable.title_back_whtie);
                    tv_title.setTextColor(Color.WHITE);
                    titlelyout.getBackground().mutate().setAlpha(0);

                    ImmersionBar.with(OrderSelfDetailActivity.this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.white)
                            .init();
                } else if (t < opaqueOffset) {
                    // Between 1 and 50 pixels of scroll the background alpha is 5*t. For example,
                    // t = 20 gives alpha 100 and t = 50 gives 250, so the next step to 255 at t =
                    // 51 is small. ImmersionBar is not re-initialised in this range.
                    iv_title_left.setImageResource(R.drawable.title_back);
                    tv_title.setTextColor(0xff454545);
                    titlelyout.getBackground().mutate().setAlpha(5*t);
                } else {
                    // From 51 pixels on, the bar is opaque and the status bar switches to dark
                    // icons.
                    ImmersionBar.with(OrderSelfDetailActivity.this)
                            .statusBarDarkFont(true,0.2f)
                            .navigationBarColor(R.color.white)
                            .init();
                    iv_title_left.setImageResource(R.drawable.title_back);
                    tv_title.setTextColor(0xff454545);
                    titlelyout.getBackground().mutate().setAlpha(255);
                }
            }
        });
        // The first load happens only after the adapter and listeners exist, because the load's
        // success callback fills them.
        getData();


    }

    /**
     * Builds the whole page from a freshly loaded order. It picks one of five order states and,
     * for trial orders, one of the trial states, then fills the address, money and order number
     * fields. Views that an earlier call showed are only hidden again in branches that set them,
     * so a reload keeps any visibility and button text a branch leaves untouched.
     */
    void changeView(OrderDetailBean dataBean) {

        // Builds a first logistics entry that holds the receiving address, picture and delivery
        // status, with empty times. The dialog therefore always lists the address at the top.
        OrderDetailBean.DeliverListBean deliverListBean = new OrderDetailBean.DeliverListBean();
        deliverListBean.setPic(this.dataBean.getReceivePic());
        deliverListBean.setTitle("[收货地址]" + dataBean.getSProvince() + dataBean.getSCity() + dataBean.getSArea() + dataBean.getAddress());
        deliverListBean.setDeliverStatus(this.dataBean.getDeliverStatus());
        deliverListBean.setTimeOne("");
        deliverListBean.setTimeTwo("");

        // After this insert the server's newest logistics entry sits at index 1, which is why the
        // checks below use size() > 1 and get(1). getData parses a new bean on each load, so the
        // entry is added only once per bean.
        this.dataBean.getDeliverList().add(0, deliverListBean);


        texOrderStatus.setText(dataBean.getStatusDes());
        textTime.setText(dataBean.getSurplusDes());


        // Any orderStatus other than 1 counts as closed, and the only action offered is delete
        // (red status -2). Otherwise the state comes from payStatus and shippingStatus: 0 means
        // awaiting payment, and 1 with shipping 0, 1 or 2 means awaiting shipment, in transit or
        // completed.
        if (dataBean.getOrderStatus() != 1) {
            //订单关闭
            flayoutBg.setBackgroundColor(0xff83848e);
            imgIcon.setImageResource(R.drawable.order_closed);
            btn_red.setText(getString(R.string.order_btn_delete));
            btn_red_status = -2;
            btn_gray.setVisibility(View.GONE);
            btn_red.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
            text_pay_time.setVisibility(View.GONE);
        } else if (dataBean.getPayStatus() == 0) {
            //待支付
            flayoutBg.setBackgroundColor(0xffff6865);
            imgIcon.setImageResource(R.drawable.payment_img);
            btn_gray.setText(getString(R.string.order_btn_cancel));
            // Gray status 0 asks to cancel, and red status 0 opens the payment dialog.
            btn_gray_status = 0;
            btn_red_status = 0;
            btn_red.setText(getString(R.string.order_btn_pay));
            btn_gray.setVisibility(View.VISIBLE);
            btn_red.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
            text_pay_time.setVisibility(View.GONE);
        } else if (dataBean.getPayStatus() == 1 && dataBean.getShippingStatus() == 0) {
            //待发货
            flayoutBg.setBackgroundColor(0xff50d2c2);
            imgIcon.setImageResource(R.drawable.wallet_icon);

            text_pay_time.setText(String.format("%s%s", getString(R.string.order_item13), dataBean.getPayTime()));

            text_pay_time.setVisibility(View.VISIBLE);
            // Awaiting shipment offers no actions, so the bottom bar is hidden and the button
            // statuses keep their earlier values.
            layout_bottom.setVisibility(View.GONE);
        } else if (dataBean.getPayStatus() == 1 && dataBean.getShippingStatus() == 1) {
            //待收货
            flayoutBg.setBackgroundColor(0xff50d2c2);
            imgIcon.setImageResource(R.drawable.transport_icon);

            text_pay_time.setText(String.format("%s%s", getString(R.string.order_item13), dataBean.getPayTime()));

            text_pay_time.setVisibility(View.VISIBLE);
            text_send_time.setText(String.format("%s%s", getString(R.string.order_item14), dataBean.getShippingTime()));
            text_send_time.setVisibility(View.VISIBLE);

            {
                // Puts a 7x12dp arrow at the end of the logistics line to show that it opens the
                // full logistics dialog.
                Drawable dr = ContextCompat.getDrawable(this, R.drawable.report_item_enter_img);
                dr.setBounds(0, 0, ScreenUtils.dp2px(this, 7), ScreenUtils.dp2px(this, 12));
                text_logistics.setCompoundDrawablePadding(ScreenUtils.dp2px(this, 7));
                text_logistics.setCompoundDrawables(null, null, dr, null);
            }

            // The line and its divider show only when the server sent at least one real logistics
            // entry beyond the address entry added above.
            if (this.dataBean.getDeliverList().size() > 1) {
                text_logistics.setTextColor(ContextCompat.getColor(this, R.color.home_text_black));
                text_logistics.setText(this.dataBean.getDeliverList().get(1).getTitle());
                text_logistics_time.setText(String.format("%s %s", this.dataBean.getDeliverList().get(1).getTimeOne(), this.dataBean.getDeliverList().get(1).getTimeTwo()));
                layout_logistics.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            } else {
                line1.setVisibility(View.GONE);
                layout_logistics.setVisibility(View.GONE);
            }

            // Red status 1 confirms receipt through TipDialog id 102, and gray status 1 opens the
            // logistics dialog.
            btn_red_status = 1;
            btn_gray_status = 1;
            btn_gray.setText(getString(R.string.order_btn1));
            btn_red.setText(getString(R.string.order_btn2));
            btn_gray.setVisibility(View.VISIBLE);
            btn_red.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
        } else if (dataBean.getPayStatus() == 1 && dataBean.getShippingStatus() == 2) {
            //已完成
            flayoutBg.setBackgroundColor(0xff83848e);
            imgIcon.setImageResource(R.drawable.successful_trade_icon);

            text_pay_time.setText(String.format("%s%s", getString(R.string.order_item13), dataBean.getPayTime()));

            text_pay_time.setVisibility(View.VISIBLE);
            text_send_time.setText(String.format("%s%s", getString(R.string.order_item14), dataBean.getShippingTime()));
            text_send_time.setVisibility(View.VISIBLE);
            text_finnish_time.setText(String.format("%s%s", getString(R.string.order_item15), dataBean.getEndTime()));
            text_finnish_time.setVisibility(View.VISIBLE);


            {
                Drawable dr = ContextCompat.getDrawable(this, R.drawable.report_item_enter_img);
                dr.setBounds(0, 0, ScreenUtils.dp2px(this, 7), ScreenUtils.dp2px(this, 12));
                text_logistics.setCompoundDrawablePadding(ScreenUtils.dp2px(this, 7));
                text_logistics.setCompoundDrawables(null, null, dr, null);
            }

            if (this.dataBean.getDeliverList().size() > 1) {
                text_logistics.setTextColor(0xff5893fd);
                text_logistics.setText(this.dataBean.getDeliverList().get(1).getTitle());
                text_logistics_time.setText(String.format("%s %s", this.dataBean.getDeliverList().get(1).getTimeOne(), this.dataBean.getDeliverList().get(1).getTimeTwo()));
                layout_logistics.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            } else {
                line1.setVisibility(View.GONE);
                layout_logistics.setVisibility(View.GONE);
            }
            // A completed order not yet commented on gets a comment button (red status 2). Once
            // commented, red status -1 makes the red button do nothing, and it is restyled gray.
            if (dataBean.getAlreadyComment() == 0) {
                btn_red_status = 2;
                btn_gray_status = 1;
                btn_gray.setText(getString(R.string.order_btn1));
                btn_red.setText(getString(R.string.order_btn_com));
                btn_gray.setVisibility(View.VISIBLE);
                btn_red.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
            } else {
                btn_red_status = -1;
                btn_gray_status = 1;
                btn_gray.setText(getString(R.string.order_btn1));
                btn_red.setText(getString(R.string.order_btn4));
                btn_red.setTextColor(ContextCompat.getColor(this, R.color.home_text_gray));
                btn_red.setBackgroundResource(R.drawable.order_btn_gray);
                btn_gray.setVisibility(View.VISIBLE);
                btn_red.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.VISIBLE);
            }
        }

        // The trial refund controls appear only for orderType 6 with a status above 2. Trial
        // states 1 and 5 show a gray button, 2 and 3 a red one, and 4 shows a success label
        // without a time. Any other state hides the controls. onReturnClick reads the same
        // trialStatus to choose the action.
        if (dataBean.getOrderType() == 6 && dataBean.getStatus() > 2) {
            // 申请中
            if (dataBean.getTrialStatus() == 1) {
                tvTrialTime.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(View.VISIBLE);
                tvTrialTime.setText(dataBean.getTrialTime());
                btnReturn.setText("退款");
                btnReturn.setTextColor(0xffcccccc);
                btnReturn.setBackgroundResource(R.drawable.btn_gray4);
            } else if (dataBean.getTrialStatus() == 2) {  // 审核中
                tvTrialTime.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(View.VISIBLE);
                tvTrialTime.setText(dataBean.getTrialTime());
                btnReturn.setText("退款");
                btnReturn.setTextColor(0xffff4e4a);
                btnReturn.setBackgroundResource(R.drawable.btn_red);
            } else if (dataBean.getTrialStatus() == 3) {  // 审核成功
                flayoutBg.setBackgroundResource(R.drawable.order_bg);
                imgIcon.setImageResource(R.drawable.order_try_icon);
                tvTrialTime.setVisibility(View.VISIBLE);
                btnReturn.setVisibility(View.VISIBLE);
                tvTrialTime.setText(dataBean.getTrialTime());
                btnReturn.setText("取消退款");
                btnReturn.setTextColor(0xffff4e4a);
                btnReturn.setBackgroundResource(R.drawable.btn_red);
            } else if (dataBean.getTrialStatus() == 4) { // 退款成功
                flayoutBg.setBackgroundResource(R.drawable.order_bg);
                imgIcon.setImageResource(R.drawable.order_try_icon);
                tvTrialTime.setVisibility(View.GONE);
                btnReturn.setVisibility(View.VISIBLE);
                btnReturn.setText("退款成功");
                btnReturn.setTextColor(0xffff4e4a);
                btnReturn.setBackgroundResource(R.drawable.btn_red);
            } else if (dataBean.getTrialStatus() == 5) {  // 超过30天
                tvTrialTime.setVisibility(View.GONE);
                btnReturn.setVisibility(View.VISIBLE);
                btnReturn.setText("退款");
                btnReturn.setTextColor(0xffcccccc);
                btnReturn.setBackgroundResource(R.drawable.btn_gray4);
            } else {
                tvTrialTime.setVisibility(View.GONE);
                btnReturn.setVisibility(View.GONE);
            }
        } else {
            tvTrialTime.setVisibility(View.GONE);
            btnReturn.setVisibility(View.GONE);
        }

        // Caps the name width at the screen width minus 190dp, so a long name leaves room for the
        // phone number beside it.
        text_user_name.setMaxWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(this, 190));
        text_user_name.setText(dataBean.getSName());
        text_user_phone.setText(dataBean.getSTel());
        text_user_addr.setText(String.format("%s%s%s%s", dataBean.getSProvince(), dataBean.getSCity(), dataBean.getSArea(), dataBean.getAddress()));

        text_shop.setText(dataBean.getShopName());
        // Replacing the adapter data with this list keeps adapter positions matching
        // dataBean.getItemList() for the click listeners.
        adapter.replaceData(dataBean.getItemList());

        text_goods_money.setText(String.format("%s%s", getString(R.string.money), dataBean.getOriginalTotlePrice()));
        text_money_card.setText(String.format("- %s%s", getString(R.string.money), dataBean.getCouponFee()));
        text_fee.setText(String.format("%s%s", getString(R.string.money), dataBean.getDeliverFee()));
        text_total_money.setText(String.format("%s%s", getString(R.string.money), dataBean.getTotalPrice()));

        text_order_no.setText(dataBean.getOrderNo());
        text_create_time.setText(String.format("%s%s", getString(R.string.order_item12), dataBean.getOrderTime()));

        // Runs after the deliver list has its address entry, so the dialog sees the full list.
        if (showDeliverDialog) {
            showDeliverDialog();
        }
    }

    /**
     * Receives WeChat payment results posted as MyEvent on the main thread. Only a success sets
     * RESULT_OK and reloads the order, while a failure or cancel only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyEvent event) {
        String msg = event.getMsg();
        if ("pay_result_ok".equals(msg)) {
            //支付成功
            ToastUtils.showShortToast(getString(R.string.pay_success));
            setResult(RESULT_OK);
            getData();
        } else if ("pay_result_err".equals(msg)) {
            ToastUtils.showShortToast(getString(R.string.pay_fail));
        } else if ("pay_result_cancel".equals(msg)) {
            ToastUtils.showShortToast(getString(R.string.pay_cancel));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initViews registered.
        EventBus.getDefault().unregister(this);
    }

    OrderDetailBean dataBean;
    /**
     * Loads the order detail for the current user, order id and version. On success the parsed
     * bean replaces dataBean before changeView runs, so every click handler after that sees the
     * new order. On failure the message is shown and the page closes, so it is never left empty.
     */
    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_order_info")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", orderId)
                .dataUserKeyParam("v",mVersion)
                .onSuccess(object -> {
                    dataBean = HttpManager.getGson().fromJson(object.getString("data"),OrderDetailBean.class);
                    changeView(dataBean);
                })
                .onFailure((code, message) -> {
                    ToastUtils.showShortToast(message);
                    finish();
                })
                .post();

    }

    /**
     * Cancels the order after the user confirms TipDialog 101. A success marks the caller's result
     * as changed and reloads, so the page shows the closed state. This request sets no failure
     * callback.
     */
    private void postCancle() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "cancel_order")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", orderId)
                .onSuccess(object -> {
                    setResult(RESULT_OK);
                    getData();
                })
                .post();
    }

    /**
     * Confirms receipt after TipDialog 102. A success sets RESULT_OK and reloads the order into
     * its completed state.
     */
    private void postDelivery() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "confirm_receive_goods")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", orderId)
                .onSuccess(object -> {
                    setResult(RESULT_OK);
                    getData();
                })
                .post();
    }

    @OnClick(R.id.iv_title_left)
    void onLeftBackClick() {
        finish();
    }

    @OnClick(R.id.text_shop)
    void onShopClick() {
        // Ignores taps until the first load has filled dataBean.
        if (dataBean == null) {
            return;
        }
        // The shop link is active only when click is 1. orderType 5 and 6 open the two
        // WomanZoneActivity entry points, and every other type opens the shop's home page.
        if (dataBean.getClick() == 1) {
            if (dataBean.getOrderType() == 5) {
                WomanZoneActivity.start(this);
            } else if (dataBean.getOrderType() == 6) {
                WomanZoneActivity.startPublic(this);
            } else {
                ShopHomeActivity.start(this, dataBean.getShopId());
            }
        }
    }

    @OnClick(R.id.btn_return)
    void onReturnClick() {
        if (dataBean == null) {
            return;
        }
        // Acts on the first item only. Trial state 2 opens the service request, state 3 opens the
        // existing refund, state 5 shows the time-limit toast, and other states do nothing.
        if (dataBean.getItemList() != null && dataBean.getItemList().size() > 0) {
            if (dataBean.getTrialStatus() == 2) {
                OrderServiceActivity.startForResult(this, dataBean.getItemList().get(0).getItemId());
            } else if (dataBean.getTrialStatus() == 3) {
                ReturnDetailActivity.startForResult(this, dataBean.getItemList().get(0).getRefundId());
            } else if (dataBean.getTrialStatus() == 5) {
                ToastUtils.showShortImageToast(R.drawable.toast_goods_tip, "不可退款 已超过30天退款期限");
            }
        }
    }

    /**
     * Shows the non-cancellable payment dialog with the total price. Its buttons come back through
     * onDialogRightClick(int, String[]) or onDialogLeftClick with id DIALOG_PAY.
     */
    private void showPayDialog() {
        // orderType 5 also passes the card balance and card price, which lets the dialog offer
        // card payment (option "2").
        if (dataBean.getOrderType() == 5) {
            new PayNewDialog.Builder()
                    .setId(DIALOG_PAY)
                    .setTitle(dataBean.getTotalPrice())
                    .setLadyVip(dataBean.getGoddessCardBalance(), dataBean.getPayWomanPrice())
                    .setOnRightClickListener(null, this)
                    .setOnLeftClickListener(null, this)
                    .setCanceledOnTouchOutside(false)

                    .setCancelable(false)
                    .build()
                    .showDialog(getSupportFragmentManager());
        } else {
            new PayNewDialog.Builder()
                    .setId(DIALOG_PAY)
                    .setTitle(dataBean.getTotalPrice())
                    .setOnRightClickListener(null, this)
                    .setOnLeftClickListener(null, this)
                    .setCanceledOnTouchOutside(false)

                    .setCancelable(false)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }

    }

    /**
     * Set by changeView and read by the two bottom buttons. Red: 0 pay, 1 confirm receipt, 2
     * comment, -2 delete, and -1 nothing. Gray: 0 cancel, 1 logistics, and -1 nothing.
     */
    int btn_red_status = -1, btn_gray_status = -1;

    @OnClick(R.id.btn_red)
    void onBtnRedClick() {
        // Statuses 1 and -2 only ask for confirmation. The request is sent later from
        // onDialogRightClick(int) by dialog id.
        if (btn_red_status == 0) {
            showPayDialog();
        } else if (btn_red_status == 1) {
            new TipDialog.Builder()
                    .setId(102)
                    .setTitle(getString(R.string.order_dialog_title))
                    .setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("确定", this)
                    .build()
                    .showDialog(getSupportFragmentManager());
        } else if (btn_red_status == 2) {
            OrderCommentActivity.startForResult(this, orderId);
        } else if (btn_red_status == -2) {
            new TipDialog.Builder()
                    .setId(DIALOG_DELETE)
                    .setTitle("您确定要删除订单？")
                    .setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("确定", this)
                    .build()
                    .showDialog(getSupportFragmentManager());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReturnDetailActivity.REQUEST_CODE and OrderCommentActivity.REQUEST_CODE reload the order
        // and mark the result as changed when they return OK.
        if (requestCode == ReturnDetailActivity.REQUEST_CODE) {
            // The existing branch comments describe what an OK result does here, while other
            // result codes leave the page as it is.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                getData();
            }
        } else if (requestCode == OrderCommentActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                getData();
                setResult(RESULT_OK);
            }
        } else if (requestCode == OrderServiceActivity.REQUEST_CODE) {
            // OrderServiceActivity.REQUEST_CODE returning OK closes this page and passes OK on to
            // the caller.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_LIVE) {
            if (resultCode == RESULT_OK) {
                getData();
            }
        } else if (requestCode == REQUEST_CODE_WOMANZONE) {
            // Runs on every return from WomanZoneActivity, whatever the result code, so the
            // balance is read again and the payment dialog reopens.
            getVipCardMoney();
        }
    }

    /**
     * Fetches the user's current card balance and stores it in dataBean before reopening the
     * payment dialog. The dialog and the sufficiency check in onDialogRightClick(int, String[])
     * then use the new balance. It expects dataBean to be loaded already.
     */
    private void getVipCardMoney() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "woman_zone")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<WomanZoneTotal>() {
                    @Override
                    public void onSuccess(WomanZoneTotal data, String msg) {
                        dataBean.setGoddessCardBalance(data.getMember().getBalance());
                        showPayDialog();
                    }
                })
                .post();

    }

    @OnClick(R.id.layout_logistics)
    void onDeliverClick() {
        showDeliverDialog();
    }

    /**
     * Opens the logistics dialog over the deliver list, including the address entry added first in
     * changeView. Tapping a phone number in it opens the dialer with that number filled in, using
     * ACTION_DIAL rather than placing the call.
     */
    void showDeliverDialog() {
        OrderDeliverDialog dialog = new OrderDeliverDialog();
        dialog.setDataList(dataBean.getDeliverList());
        dialog.setCallback(phone -> {
            Intent it = new Intent(Intent.ACTION_DIAL);
            it.setData(Uri.parse("tel:" + phone));
            startActivity(it);
        });
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @OnClick(R.id.btn_gray)
    void onCancleClick() {
        // Gray status 0 asks for cancel confirmation through TipDialog id 101. Status 1 shows the
        // same logistics dialog as the logistics line.
        if (btn_gray_status == 0) {
            new TipDialog.Builder()
                    .setId(101)
                    .setTitle("您确定要取消订单？")
                    .setOnLeftClickListener("取消", null)
                    .setOnRightClickListener("确定", this)
                    .build()
                    .showDialog(getSupportFragmentManager());
        } else if (btn_gray_status == 1) {
            showDeliverDialog();
        }

    }

    @OnClick(R.id.text_copy)
    void onCopyClick() {
        // Copies the order number as it is currently displayed, so it is empty before the first
        // load.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("copy", text_order_no.getText().toString()));
        ToastUtils.showShortToast(getString(R.string.scanresult_copyfinish));
    }

    @Override
    public void onDialogRightClick(int id) {
        // Sends the request that matches which TipDialog was confirmed: 101 cancels, 102 confirms
        // receipt, and DIALOG_DELETE deletes. Ids are checked in that order.
        if (id == 101) {
            postCancle();
        } else if (id == 102) {
            postDelivery();
        } else if (id == DIALOG_DELETE) {
            postDetele();
        }
    }

    /**
     * Deletes a closed order. On success the page closes with RESULT_OK instead of reloading,
     * since there is no order left to show. On failure the page stays open with the message.
     */
    private void postDetele() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "del_cancel_order")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", orderId)
                .onSuccess(object -> {
                    setResult(RESULT_OK);
                    finish();
                })
                .onFailure((code, message) -> ToastUtils.showShortToast(message))
                .post();
    }

    /**
     * 微信支付
     */
    void postWechatPay() {
        // Asks the server for a WeChat prepay result for this order. When status is 1, its fields
        // are copied into a PayReq and sent to the WeChat app. The outcome later arrives as a
        // MyEvent in onEventMainThread rather than in this callback.
        HttpManager.builder()
                .loader(this)
                .url("/pay/wxpay/index.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oid", orderId)
                .onSuccess(object -> {
                    int status = object.getInt("status");
                    if (status == 1) {
                        JSONObject result = object.getJSONObject("prepayResult");

                        PayReq request = new PayReq();
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
                        // 将该app注册到微信
                        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
                        // Sends only when the installed WeChat reports an API level at least
                        // PAY_SUPPORTED_SDK_INT. Otherwise a toast says WeChat is missing or too
                        // old.
                        if (msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                            request.appId = result.getString("appid");
                            request.partnerId = result.getString("partnerid");
                            request.prepayId = result.getString("prepayid");
                            request.nonceStr = result.getString("noncestr");
                            request.timeStamp = result.getString("timestamp");
                            request.packageValue = result.getString("package");
                            request.sign = result.getString("sign");

                            ToastUtils.showShortToast(getString(R.string.pay_loading));
                            msgApi.sendReq(request);
                        } else {
                            ToastUtils.showShortToast("未安装微信或微信版本过低！");
                        }
                    } else if (status == 911) {
                        // Status 911 opens LoginActivity, and any other status shows the server's
                        // msg.
                        LoginActivity.startForResult(this);
                    } else {
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                }).post();

    }


    /**
     * 支付宝支付
     */
    void postAliPay() {
        // Gets a signed order string from the server when status is 1 and hands it to the Alipay
        // SDK. Status 911 and other statuses are handled the same way as in postWechatPay.
        HttpManager.builder()
                .loader(this)
                .url("/pay/alipay/index.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oid", orderId)
                .onSuccess(object -> {
                    int status = object.getInt("status");
                    if (status == 1) {
                        String payParams = object.getString("orderStr");

                        // PayTask.pay blocks until the user finishes in Alipay, so it runs on a
                        // new thread. The raw result is posted to mHandler to be handled on the
                        // main thread.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(this);
                            String result = alipay.pay(payParams, true);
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
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                }).post();
    }


    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and handleMessage can update the UI and call getData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the Alipay result string to get its resultStatus. Only a success
                    // status sets RESULT_OK and reloads, and everything else shows the failure
                    // toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        setResult(RESULT_OK);
                        getData();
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

    @Override
    public void onDialogRightClick(int id, String[] content) {
        // content[0] holds the chosen payment method: "0" WeChat, "1" Alipay, and "2" card
        // balance.
        if (id == DIALOG_PAY) {
            // For card payment, both the balance and the card price are strings parsed as floats.
            // For example, a balance of "30.5" against a price of "45" is short, so the top-up
            // dialog is shown. A balance of "45" pays directly, because the check is strictly
            // less-than.
            if ("0".equals(content[0])) {
                //微信支付
                postWechatPay();
            } else if ("1".equals(content[0])) {
                //支付宝支付
                postAliPay();
            } else if ("2".equals(content[0])) {
                //女神卡支付
                float cardMoney = Float.parseFloat(dataBean.getGoddessCardBalance());

                //女神卡余额不足
                if (cardMoney < Float.parseFloat(dataBean.getPayWomanPrice())) {
                    // Non-cancellable prompt of type 10. Done opens the top-up page (onDoneClick),
                    // and Later falls back to WeChat payment (onLaterClick).
                    new CenterSelectDialog.Builder()
                            .setType(10)
                            .setOnDoneClickListener(this)
                            .setOnLaterClickListener(this)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .build()
                            .showDialog(this);
                } else {
                    postVipCard();
                }
            }
        }
    }

    //女神卡支付
    void postVipCard() {//oid orderId

        // Pays the order from the card balance on the server. Status 1 is handled at once, with no
        // external app, and 911 and other statuses are handled like the other payment methods.
        HttpManager.builder()
                .loader(this)
                .url("/pay/balancepay/index.php")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("oid", orderId)
                .onSuccess(object -> {
                    int status = object.getInt("status");
                    if (status == 1) {
                        ToastUtils.showShortToast("支付成功");
                        setResult(RESULT_OK);
                        getData();
                    } else if (status == 911) {
                        LoginActivity.startForResult(this);
                    } else {
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                }).post();
    }

    @Override
    public void onDialogLeftClick(int id, String[] content) {
        // Closing the payment dialog with its left button only shows a toast, and the order stays
        // unpaid.
        if (id == DIALOG_PAY) {
            ToastUtils.showShortToast("已取消支付");
        }
    }

    /**
     * Opens WomanZoneActivity for a result with REQUEST_CODE_WOMANZONE. onActivityResult then
     * refreshes the balance and shows the payment dialog again.
     */
    @Override
    public void onDoneClick(int type) {
        //女神卡去添加窗口
        WomanZoneActivity.startForResult(this, 1, REQUEST_CODE_WOMANZONE);
    }

    /**
     * Choosing Later on the low-balance prompt pays the order by WeChat instead.
     */
    @Override
    public void onLaterClick(int type) {
        postWechatPay();
    }
}
