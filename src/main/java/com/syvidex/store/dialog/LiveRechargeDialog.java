/*
 * Lets the viewer buy diamonds. A bottom dialog shows the balance, an agreement line and a
 * four-column grid of recharge packages, with the first package preselected. Done sends the
 * selected price to the server to create an order, then opens PayMethodSelectDialog. Its
 * onPayClick fetches WeChat or Alipay payment parameters for that order and starts the chosen
 * payment. After a successful payment, balanceRequest reloads the diamond balance, shows it and
 * reports it to the parent fragment and the activity. The dialog stays registered on the default
 * EventBus from onCreate to onDestroy, so a posted pay result can trigger the same refresh.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.live.Recharge;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.wxapi.MyEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRechargeDialog extends BaseDialog implements PayMethodSelectDialog.OnPayClickListener {
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Created in convertView, and onDoneClick reads the selection from it, so Done depends on the
     * view having been built.
     */
    private RechargeAdapter mAdapter;

    /**
     * Keeps the builder in the arguments under key_builder; dialogs are created through
     * Builder.build.
     */
    private static LiveRechargeDialog newInstance(Builder builder) {
        LiveRechargeDialog dialog = new LiveRechargeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that pairing, the bus would keep the dialog
        // and keep delivering events to it after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);

        Builder mBuilder = (Builder) this.mBuilder;
        mTvBalance.setText(mBuilder.balance);

        String agreementTip = Utils.getString(R.string.dialog_live_recharge_agreement);
        SpannableString span = new SpannableString(agreementTip);
        // The highlighted part runs from the first occurrence of the marker character to the end
        // of the string; if the character is absent, the text is shown unstyled.
        int start = agreementTip.indexOf("用");
        if (start != -1) {
            int end = agreementTip.length();
            span.setSpan(
                    new ForegroundColorSpan(Utils.getColor(R.color.dialog_live_recharge_agreement_color)),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvAgreement.setText(span);

        // Four packages per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new RechargeAdapter(mBuilder.rechargeList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.tv_agreement)
    void onAgreementClick() {
        NormalWebActivity.start(getContext(), "用户充值协议",
                "http://mall.shop.example//webView.api.php?act=recharge_protocol");
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // Price of the selected package, or an empty string if the selection index is outside the
        // list.
        final String price = mAdapter.getSelectPrice();
        createDiamondOrder(price);
    }

    /**
     * Creates the order on the server first; only the returned diamond_id is passed on to the
     * payment-method dialog, along with the same price as the amount.
     */
    private void createDiamondOrder(final String price) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "create_diamond_order")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("price", price)
                .onSuccess(obj -> {
                    // A response without data or diamond_id makes getJSONObject or getString throw
                    // JSONException, and the payment dialog is not opened.
                    JSONObject jsonObject = obj.getJSONObject("data");
                    String diamondId = jsonObject.getString("diamond_id");
                    new PayMethodSelectDialog.Builder()
                            .setAmount(price)
                            .setOrderId(diamondId)
                            .setOnPayClickListener(this)
                            .build()
                            .showDialog(this);
                })
                .post();
    }

    @Override
    public void onPayClick(boolean isWx, String orderId) {
        if (isWx) {
            wechatPayRequest(orderId);
        } else {
            alipayRequest(orderId);
        }
    }

    private void wechatPayRequest(String orderId) {
        HttpManager.builder()
                .loader(this)
                .url("/pay/wxpay/index_diamond.php")
                .dataUserKeyParam("diamond_id", orderId)
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(obj -> {
                    JSONObject data = obj.getJSONObject("data");
                    // prepay_result holds the fields that startWechat copies into the PayReq.
                    JSONObject prepayResult = data.getJSONObject("prepay_result");
                    startWechat(prepayResult);
                })
                .post();
    }

    private void alipayRequest(String orderId) {
        HttpManager.builder()
                .loader(this)
                .url("/pay/alipay/index_diamond.php")
                .dataUserKeyParam("diamond_id", orderId)
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(obj -> {
                    JSONObject data = obj.getJSONObject("data");
                    final String orderStr = data.getString("response");
                    // payV2 blocks until the Alipay flow ends, so it runs on a pool thread rather
                    // than the main thread; passing true asks the SDK to show its loading
                    // indicator.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                        Map<String, String> result = new PayTask(getActivity()).payV2(orderStr, true);
                        // Only a resultStatus equal to this code refreshes the balance; any other
                        // outcome is ignored. The refresh is posted to the main looper because it
                        // updates views.
                        if ("9000".equals(result.get("resultStatus"))) {
                            new Handler(Looper.getMainLooper()).post(this::balanceRequest);
                        }
                    });
                })
                .post();
    }

    private void startWechat(JSONObject object) throws JSONException {
        Context context = getContext();
        // A detached dialog has no context, so the request is dropped.
        if (context == null) {
            return;
        }

        String appId = object.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The app id from the server is used both to create and to register the API object before
        // any request is sent.
        api.registerApp(appId);
        // Requires WeChat to be installed and to report a supported API level of at least the
        // constant shown; otherwise only a toast is shown.
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001) {
            PayReq req = new PayReq();
            req.appId = appId;          //应用ID
            req.partnerId = object.getString("partnerid");        //商户号
            req.prepayId = object.getString("prepayid");                 //预支付交易会话ID
            req.packageValue = object.getString("package");                  //扩展字段
            req.nonceStr = object.getString("noncestr");                     //随机字符串
            req.timeStamp = object.getString("timestamp");                       //时间戳
            req.sign = object.getString("sign");                          //签名
            // sendReq only hands the request off to WeChat; this method gets no result back.
            api.sendReq(req);
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates only the label, so it must be called after convertView has bound mTvBalance;
     * LiveGiftDialog calls it when its own balance changes.
     */
    public void setBalance(String balance) {
        mTvBalance.setText(balance);
    }

    /**
     * Every MyEvent on the default bus arrives here; only the pay_result_ok message triggers a
     * balance refresh, and other messages are ignored.
     */
    @Subscribe
    public void onPayFinish(MyEvent event) {
        if ("pay_result_ok".equals(event.getMsg())) {
            balanceRequest();
        }
    }

    /**
     * Reads data.member.diamond_balance, notifies listeners before updating this dialog's label,
     * then shows a success toast; in the shown code it runs only after a payment result.
     */
    private void balanceRequest() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "search_member_balance")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(obj -> {
                    JSONObject data = obj.getJSONObject("data");
                    JSONObject member = data.getJSONObject("member");
                    String balance = member.getString("diamond_balance");
                    notifyBalanceChange(balance);
                    mTvBalance.setText(balance);
                    ToastUtils.showShortDefaultSuccessImageToast("充值成功");
                })
                .post();
    }

    /**
     * Both targets are tried, unlike the gift dialog's send callback: a parent fragment and an
     * activity that implement the interface each receive the balance, parent first.
     */
    private void notifyBalanceChange(String balance) {
        if (getParentFragment() != null && getParentFragment() instanceof OnBalanceChangeListener) {
            ((OnBalanceChangeListener) getParentFragment()).onBalanceChange(balance);
        }
        if (getActivity() != null && getActivity() instanceof OnBalanceChangeListener) {
            ((OnBalanceChangeListener) getActivity()).onBalanceChange(balance);
        }
    }

    public interface OnBalanceChangeListener {
        void onBalanceChange(String balance);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        String balance;
        List<Recharge> rechargeList;

        /**
         * Same bottom-sheet presentation as the gift dialog: the recharge layout, bottom gravity,
         * no dim and the bottom in/out animation.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_live_recharge)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setBalance(String balance) {
            this.balance = balance;
            return this;
        }

        public Builder setRechargeList(List<Recharge> rechargeList) {
            this.rechargeList = rechargeList;
            return this;
        }

        @Override
        public LiveRechargeDialog build() {
            return LiveRechargeDialog.newInstance(this);
        }

        public Builder setOnBalanceChangeListener(OnBalanceChangeListener listener) {
            return this;
        }
    }

    /**
     * Single-choice list of recharge packages; mSelectPosition starts at 0, so the first package
     * is selected without a tap.
     */
    private static class RechargeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {
        private int mSelectPosition = 0;

        RechargeAdapter(List<Recharge> data) {
            super(R.layout.item_dialog_live_recharge, data);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, Recharge item) {
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_num, item.getNum());
            helper.setText(R.id.tv_price,
                    Utils.getString(R.string.dialog_live_recharge_price_prefix, item.getPrice()));
            // The selected flag drives the item's selected-state look and is reset on every bind,
            // since holders are recycled.
            helper.itemView.setSelected(position == mSelectPosition);
        }

        @Override
        protected void convertPayloads(BaseViewHolder helper, Recharge item, List<Object> payloads) {
            // Payload path from onItemClick: only the selected flag is refreshed.
            helper.itemView.setSelected(helper.getLayoutPosition() == mSelectPosition);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            int lastPosition = mSelectPosition;
            // Tapping the already selected item changes nothing. Example: with item 0 selected,
            // tapping item 2 redraws items 0 and 2, and item 2 becomes selected.
            if (position != lastPosition) {
                mSelectPosition = position;
                notifyItemChanged(lastPosition, new Bundle());
                notifyItemChanged(mSelectPosition, new Bundle());
            }
        }

        String getSelectPrice() {
            String price = "";
            // Guards the empty list, where 0 is not below size 0, so an empty string is returned.
            if (mSelectPosition < getData().size()) {
                Recharge selectRecharge = getData().get(mSelectPosition);
                price = selectRecharge.getPrice();
            }
            return price;
        }
    }
}
