/*
 * Shows a bottom-aligned dialog where the user sets up a red packet for a live session: random or
 * average split, total amount, packet count, and whether packets open now or later, with limits
 * read from the RedPacketConfig carried in the Builder. Placeholder text views show the configured
 * defaults until tapped; after that the matching EditText replaces them for good. Whether a
 * placeholder is still visible decides if validation uses the default or the typed value. Done
 * checks the total against min/max and the per-packet minimum, posts an order request, then opens
 * a payment-method dialog whose callback starts either the WeChat or the Alipay flow. Alipay
 * success is handled inside this class, while WeChat success arrives later as an EventBus MyEvent,
 * so the dialog stays registered from onCreate until onDestroy.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alipay.sdk.app.PayTask;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.RedPacketConfig;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.wxapi.MyEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Implements the pay-method callback so the payment dialog it opens can hand the chosen channel
 * and order id back here.
 */
public class StreamSendRedPacketDialog extends BaseDialog implements PayMethodSelectDialog.OnPayClickListener {

    /**
     * The selected state of these views holds the user's choices: split type on
     * mTvRandom/mTvAverage, open time on mIvNow/mIvLater.
     */
    @BindView(R.id.tv_random)
    TextView mTvRandom;
    @BindView(R.id.tv_average)
    TextView mTvAverage;
    @BindView(R.id.iv_random)
    ImageView mIvRandom;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_init_amount)
    TextView mTvInitAmount;
    @BindView(R.id.tv_amount_desc)
    TextView mTvAmountDesc;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_init_num)
    TextView mTvInitNum;
    @BindView(R.id.tv_num_desc)
    TextView mTvNumDesc;
    @BindView(R.id.iv_now)
    ImageView mIvNow;
    @BindView(R.id.tv_now)
    TextView mTvNow;
    @BindView(R.id.iv_later)
    ImageView mIvLater;
    @BindView(R.id.tv_later)
    TextView mTvLater;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    /**
     * Limits and defaults for validation, copied from the Builder in convertView; every check
     * below reads it without a null check.
     */
    private RedPacketConfig mConfig;

    /**
     * putSerializable accepts only Serializable values, so Builder and the fields it holds travel
     * with the fragment arguments.
     */
    private static StreamSendRedPacketDialog newInstance(Builder builder) {
        StreamSendRedPacketDialog streamSendRedPacketDialog = new StreamSendRedPacketDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        streamSendRedPacketDialog.setArguments(args);
        return streamSendRedPacketDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Registration lets onPayFinish receive the WeChat result; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;
        mConfig = builder.config;
        // Random split starts selected; average is always kept as its opposite.
        mTvRandom.setSelected(true);
        mIvRandom.setVisibility(View.VISIBLE);
        mTvAverage.setSelected(false);
        mEtAmount.setTypeface(TypefaceUtil.getTypeface());
        mEtNum.setTypeface(TypefaceUtil.getTypeface());
        // mTvAmount mirrors the total so it shows the default before anything is typed.
        mTvInitAmount.setText(mConfig.getDefaultAmount());
        mTvAmount.setText(mConfig.getDefaultAmount());
        int colorHighlight = Utils.getColor(R.color.dialog_stream_send_red_packet_desc_highlight_color);
        String min = mConfig.getMin();
        String max = mConfig.getMax();
        String amountDesc = Utils.getString(R.string.dialog_stream_send_red_packet_amount_desc, min, max);
        SpannableString spannableString = new SpannableString(amountDesc);
        // The min value is assumed to follow the marker character directly: if the marker is at
        // index 4 and min is "10", the span colours characters 5–6 (end index 7 exclusive).
        int minIndex = amountDesc.indexOf("为");
        if (minIndex != -1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorHighlight);
            spannableString.setSpan(foregroundColorSpan, minIndex + 1, min.length() + minIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int maxIndex = amountDesc.indexOf("到");
        if (maxIndex != -1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorHighlight);
            spannableString.setSpan(foregroundColorSpan, maxIndex + 1, max.length() + maxIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvAmountDesc.setText(spannableString);
        mTvInitNum.setText(mConfig.getDefaultNum());
        String minEvery = mConfig.getMinEvery();
        String numDesc = Utils.getString(R.string.dialog_stream_send_red_packet_num_desc, minEvery);
        spannableString = new SpannableString(numDesc);
        // Same marker approach as above, highlighting minEvery right after the first occurrence of
        // the marker.
        minIndex = numDesc.indexOf("额");
        if (minIndex != -1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorHighlight);
            spannableString.setSpan(foregroundColorSpan, minIndex + 1, minEvery.length() + minIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvNumDesc.setText(spannableString);
        mTvLater.setText(Utils.getString(R.string.dialog_stream_send_red_packet_later, mConfig.getCountdown()));
        // Later is preselected only when nowOpen is "2" and laterOpen is "1"; every other
        // combination preselects now.
        if ("2".equals(mConfig.getNowOpen()) && "1".equals(mConfig.getLaterOpen())) {
            mIvLater.setSelected(true);
        } else {
            mIvNow.setSelected(true);
        }
        // Clamps the total when the field loses focus; empty or unparseable text parses to 0, so
        // with min "1" an empty field is reset to "1" with the cursor at the end.
        mEtAmount.setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                float amount = 0;
                try {
                    amount = Float.parseFloat(mEtAmount.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (amount < mConfig.getFloatMin()) {
                    mEtAmount.setText(mConfig.getMin());
                    mEtAmount.setSelection(mConfig.getMin().length());
                    ToastUtils.showShortToast("总金额不低于" + min + "元");
                } else if (amount > mConfig.getFloatMax()) {
                    mEtAmount.setText(mConfig.getMax());
                    mEtAmount.setSelection(mConfig.getMax().length());
                    ToastUtils.showShortToast("总金额不高于" + max + "元");
                }
            }
        });
        // On focus loss, checks the per-packet minimum; empty or invalid counts parse to 0 and
        // skip the check. With amount 10 and num 20 the share is 0.5, so a minEvery of 1 resets
        // the count to its default and toasts the description.
        mEtNum.setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                int num = 0;
                try {
                    num = Integer.parseInt(mEtNum.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (num == 0) {
                    return;
                }
                float amount = 0;
                // A visible placeholder means the amount was never edited, so the configured
                // default is used instead of the field.
                if (mTvInitAmount.getVisibility() == View.VISIBLE) {
                    amount = mConfig.getFloatDefaultAmount();
                } else {
                    try {
                        amount = Float.parseFloat(mEtAmount.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (amount / num < mConfig.getFloatMinEvery()) {
                    mEtNum.setText(mConfig.getDefaultNum());
                    mEtNum.setSelection(mConfig.getDefaultNum().length());
                    ToastUtils.showShortToast(mTvNumDesc.getText());
                }
            }
        });
    }

    /**
     * Only acts when average is selected, so tapping the already-selected random tab does nothing;
     * the mIvRandom indicator is shown only with random.
     */
    @OnClick(R.id.tv_random)
    void onRandomClick() {
        if (mTvAverage.isSelected()) {
            mTvRandom.setSelected(true);
            mIvRandom.setVisibility(View.VISIBLE);
            mTvAverage.setSelected(false);
        }
    }

    @OnClick(R.id.tv_average)
    void onAverageClick() {
        if (mTvRandom.isSelected()) {
            mTvRandom.setSelected(false);
            mIvRandom.setVisibility(View.GONE);
            mTvAverage.setSelected(true);
        }
    }

    @OnClick(R.id.tv_init_amount)
    void onInitAmountClick(View view) {
        showSoft(view, mEtAmount);
    }

    @OnClick(R.id.tv_init_num)
    void onInitNumClick(View view) {
        showSoft(view, mEtNum);
    }

    /**
     * INVISIBLE keeps the placeholder's layout space while the field takes its place. Focus and
     * keyboard are posted to the field's queue so they run after the field has become visible. The
     * placeholder is never shown again.
     */
    private void showSoft(View view, EditText editText) {
        view.setVisibility(View.INVISIBLE);
        editText.setVisibility(View.VISIBLE);
        editText.post(() -> {
            editText.requestFocus();
            Context context = getContext();
            if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        });
    }

    /**
     * Empty text shows a prompt string instead of a blank total.
     */
    @OnTextChanged(R.id.et_amount)
    void onAmountTextChange(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mTvAmount.setText(R.string.dialog_stream_send_red_packet_amount_first);
        } else {
            mTvAmount.setText(text);
        }
    }

    /**
     * Switches only from later to now, and only when nowOpen is "1"; otherwise a toast reports it
     * and the selection stays on later.
     */
    @OnClick({R.id.iv_now, R.id.tv_now})
    void onNowClick() {
        if (mIvLater.isSelected()) {
            if ("1".equals(mConfig.getNowOpen())) {
                mIvNow.setSelected(true);
                mIvLater.setSelected(false);
            } else {
                ToastUtils.showShortToast("暂未开启");
            }
        }
    }

    /**
     * Mirror of onNowClick: switches to later only when laterOpen is "1".
     */
    @OnClick({R.id.iv_later, R.id.tv_later})
    void onLaterClick() {
        if (mIvNow.isSelected()) {
            if ("1".equals(mConfig.getLaterOpen())) {
                mIvNow.setSelected(false);
                mIvLater.setSelected(true);
            } else {
                ToastUtils.showShortToast("暂未开启");
            }
        }
    }

    /**
     * Validates in a fixed order (amount, then count, then per-packet share) and returns at the
     * first failure, so at most one toast appears per tap.
     */
    @OnClick(R.id.tv_done)
    void onDoneClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtNum.getWindowToken(), 0); //隐藏键盘
        }
        float min = mConfig.getFloatMin();
        float max = mConfig.getFloatMax();
        float minEvery = mConfig.getFloatMinEvery();

        float amount = 0;
        if (mTvInitAmount.getVisibility() == View.VISIBLE) {
            amount = mConfig.getFloatDefaultAmount();
        } else {
            String amountStr = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amountStr)) {
                ToastUtils.showShortToast("请输入红包金额");
                return;
            }
            // On a parse failure this toasts the description but goes on with amount 0, which the
            // range check below then judges.
            try {
                amount = Float.parseFloat(amountStr);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(mTvAmountDesc.getText());
            }
        }
        // An out-of-range total resets the field to the nearer bound before returning, so the next
        // tap starts from a valid value.
        if (amount < min) {
            mEtAmount.setText(mConfig.getMin());
            mEtAmount.setSelection(mConfig.getMin().length());
            ToastUtils.showShortToast("总金额不低于" + min + "元");
            return;
        } else if (amount > max) {
            mEtAmount.setText(mConfig.getMax());
            mEtAmount.setSelection(mConfig.getMax().length());
            ToastUtils.showShortToast("总金额不高于" + max + "元");
            return;
        }
        int num = 0;
        if (mTvInitNum.getVisibility() == View.VISIBLE) {
            // An untouched count placeholder supplies the config's integer default.
            num = mConfig.getIntNum();
        } else {
            String numStr = mEtNum.getText().toString();
            if (TextUtils.isEmpty(numStr)) {
                ToastUtils.showShortToast("请输入红包个数");
                return;
            }
            try {
                num = Integer.parseInt(numStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rejects zero, negative and unparseable counts; the last two both end up below 1.
            if (num < 1) {
                ToastUtils.showShortToast("红包数量不少于1个");
                return;
            }
        }
        // Per-packet share check: amount 5 with num 10 gives 0.5, so a minEvery of 1 resets the
        // count to its default.
        if (amount / num < minEvery) {
            mEtNum.setText(mConfig.getDefaultNum());
            mEtNum.setSelection(mConfig.getDefaultNum().length());
            ToastUtils.showShortToast(mTvNumDesc.getText());
            return;
        }

        sendRedPacketRequest(amount, num);
    }

    /**
     * packet_type is "1" for average and "2" for random; get_type is "1" for now and "2" for
     * later. The amount goes as String.valueOf(float), so 5f is sent as "5.0".
     */
    private void sendRedPacketRequest(float amount, int num) {
        Builder builder = (Builder) mBuilder;
        String liveId = builder.liveId;
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "create_packet_order")
                .dataUserKeyParam("live_id", liveId)
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("packet_type", mTvAverage.isSelected() ? "1" : "2")
                .dataUserKeyParam("packet_price", String.valueOf(amount))
                .dataUserKeyParam("packet_num", String.valueOf(num))
                .dataUserKeyParam("get_type", mIvNow.isSelected() ? "1" : "2")
                .onSuccess(response -> {
                    // The server's give_packet_id becomes the order id for the payment step, and
                    // this dialog is the listener that receives the user's choice.
                    JSONObject data = response.getJSONObject("data");
                    String orderId = data.getString("give_packet_id");
                    new PayMethodSelectDialog.Builder()
                            .setAmount(String.valueOf(amount))
                            .setOrderId(orderId)
                            .setOnPayClickListener(this)
                            .build()
                            .showDialog(StreamSendRedPacketDialog.this);
                })
                .post();
    }

    /**
     * true selects WeChat; any other choice goes to Alipay.
     */
    @Override
    public void onPayClick(boolean wechat, String orderId) {
        if (wechat) {
            wechatPayRequest(orderId);
        } else {
            alipayRequest(orderId);
        }
    }

    private void wechatPayRequest(String orderId) {
        HttpManager.builder()
                .loader(this)
                .url("/pay/wxpay/index_packet.php")
                .dataUserKeyParam("give_packet_id", orderId)
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    // The prepay fields sit under data.prepay_result and are passed unchanged to
                    // startWechat.
                    JSONObject prepayResult = response.getJSONObject("data").getJSONObject("prepay_result");
                    startWechat(prepayResult);
                })
                .post();
    }

    /**
     * Returns silently if the dialog is no longer attached, since the SDK needs a Context.
     */
    private void startWechat(JSONObject prepayResult) throws JSONException {
        if (getContext() == null) {
            return;
        }
        String appId = prepayResult.getString("appid");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), appId);
        iwxapi.registerApp(appId);
        // Stops with a toast when WeChat is missing or its supported API level is below the
        // threshold, before any request is built.
        if (!iwxapi.isWXAppInstalled() || iwxapi.getWXAppSupportAPI() < 0x22000001) {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
            return;
        }
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = prepayResult.getString("partnerid");
        request.prepayId = prepayResult.getString("prepayid");
        request.packageValue = prepayResult.getString("package");
        request.nonceStr = prepayResult.getString("noncestr");
        request.timeStamp = prepayResult.getString("timestamp");
        request.sign = prepayResult.getString("sign");
        // Only hands the request to WeChat; the outcome comes back later through onPayFinish.
        iwxapi.sendReq(request);
    }

    private void alipayRequest(String orderId) {
        HttpManager.builder()
                .loader(this)
                .url("/pay/alipay/index_packet.php")
                .dataUserKeyParam("give_packet_id", orderId)
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    JSONObject data = response.getJSONObject("data");
                    String payInfo = data.getString("response");
                    // payV2 blocks, so it runs on the AsyncTask pool. Only resultStatus "9000"
                    // posts the success toast and dismiss back to the main looper; any other
                    // status gives no feedback here.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                        // getActivity is read when the task runs, not when the order response
                        // arrives.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        String resultStatus = result.get("resultStatus");
                        if ("9000".equals(resultStatus)) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtils.showShortToast("支付成功");
                                dismiss();
                            });
                        }
                    });
                })
                .post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the "pay_result_ok" message closes the dialog; other MyEvent messages are ignored.
     */
    @Subscribe
    public void onPayFinish(MyEvent event) {
        if ("pay_result_ok".equals(event.getMsg())) {
            ToastUtils.showShortToast("支付成功");
            dismiss();
        }
    }

    /**
     * Sets fixed layout, no background dim, bottom gravity and a slide animation; callers must
     * supply setConfig before showing, because convertView dereferences the config.
     */
    public static class Builder extends BaseDialog.Builder<StreamSendRedPacketDialog.Builder> {

        RedPacketConfig config;
        String liveId;

        public Builder() {
            setLayoutRes(R.layout.dialog_stream_send_red_packet)
                    .setDimAmount(0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setConfig(RedPacketConfig config) {
            this.config = config;
            return this;
        }

        public Builder setLiveId(String liveId) {
            this.liveId = liveId;
            return this;
        }

        @Override
        public StreamSendRedPacketDialog build() {
            // Goes through newInstance so the builder is stored in the fragment arguments.
            return StreamSendRedPacketDialog.newInstance(this);
        }
    }
}
