/*
 * Verifies the user with a code sent to their phone before opening the pay or login password
 * screen. initData reads the type and phone from the launching intent, and initViews shows the
 * formatted phone and requests a code 200 ms later. Each successful request starts a countdown on
 * the get-code label. The countdown is driven by one Runnable that re-posts itself on mHandler.
 * Submitting a code posts it to the same endpoint with type 2; on success the screen opens the
 * page chosen by mType and finishes.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;

public class AccountSafeCodeActivity extends BaseTitleActivity {

    private static final int TIME_RETRY = 60;
    /**
     * TYPE_PAY and TYPE_LOGIN are only compared with mType in onNextClick; any other value just
     * finishes the screen after a successful check.
     */
    public static final int TYPE_PAY = 0x1234;
    public static final int TYPE_LOGIN = 0x5678;
    public static final String KEY_TYPE = "key_type";
    private static final String KEY_PHONE = "key_phone";
    /**
     * Request code that startForResult passes to startActivityForResult, so the caller can match
     * the returning result.
     */
    public static final int REQUEST_CODE = 0x970;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGet;
    @BindView(R.id.tv_next)
    RoundTextView mTvNext;

    /**
     * Runs both the delayed first code request and the countdown ticks; onDestroy removes the
     * countdown Runnable from it.
     */
    private Handler mHandler = new Handler();
    private int mType;
    private int mSeconds;
    private String mPhone;

    public static void start(Context context, int type, String phone) {
        Intent intent = new Intent(context, AccountSafeCodeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PHONE, phone);
        context.startActivity(intent);
    }

    public static void startForResult(BaseActivity activity, int type, String phone) {
        Intent intent = new Intent(activity, AccountSafeCodeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PHONE, phone);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe_code;
    }


    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        mType = extras.getInt(KEY_TYPE);
        mPhone = extras.getString(KEY_PHONE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("账户安全");

        setEditText(mEtCode);
        String content = "我们已经给您的手机" + Utils.formatPhone(mPhone) + "发送一个验证码";
        mTvTip.setText(content);
        mTvNext.setClickable(false);
        // Requests the first code automatically 200 ms after setup, making the same call that a
        // tap on the get-code label makes.
        mHandler.postDelayed(this::onGetCodeClick, 200);
    }

    /**
     * Applies the shared typeface and sizes only the hint to 13 dp with a span covering all of it;
     * typed text keeps the field's own size.
     */
    private void setEditText(EditText editText) {
        editText.setTypeface(TypefaceUtil.getTypeface());
        SpannableString ss = new SpannableString(editText.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
    }

    @OnTextChanged({R.id.et_code})
    void onTextChange(CharSequence s) {
        boolean canNext = s.length() > 0;
        mTvNext.setClickable(canNext);
        mTvNext.setBgResource(canNext ? R.mipmap.common_round_short_bg : R.drawable.common_round_disable_bg);
    }

    @OnClick(R.id.tv_get_code)
    void onGetCodeClick() {
        HttpManager.builder()
                .loader(this)
                .url("/order.api.php")
                .dataUserKeyParam("act", "password_code")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(result -> {
                    // The countdown starts only after a successful reply, so a failed request
                    // leaves the label tappable.
                    ToastUtils.showShortToast(result.getString("msg"));
                    startCountdown();
                })
                .post();
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        String code = mEtCode.getText().toString();
        // Shorter input is rejected locally with no request; six or more characters are sent as
        // typed.
        if (code.length() < 6) {
            ToastUtils.showShortToast("请输入6位验证码");
        } else {
            HttpManager.builder()
                    .loader(this)
                    .url("/order.api.php")
                    .dataUserKeyParam("act", "password_code")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("type", "2")
                    .dataUserKeyParam("code", code)
                    .onSuccess(result -> {
                        if (mType == TYPE_PAY) {
                            AccountSafePayActivity.start(this);
                        } else if (mType == TYPE_LOGIN) {
                            AccountSafeLoginActivity.start(this);
                        }
                        // Finishing removes this step from the back stack, so Back from the
                        // password screen does not return here.
                        finish();
                    })
                    .post();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
    }

    private void startCountdown() {
        mSeconds = TIME_RETRY;
        // Posting without delay shows the first value at once, and each run re-posts itself a
        // second later. Starting from 60, the label reads 60 down to 1, and the run that finds 0
        // restores the label about 60 seconds after the start.
        mHandler.post(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mSeconds > 0) {
                mTvGet.setClickable(false);
                mTvGet.setSelected(true);
                mTvGet.setText(mSeconds + "s后重新获取");
                mSeconds--;
                mHandler.postDelayed(this, 1000);
            } else {
                mTvGet.setClickable(true);
                mTvGet.setSelected(false);
                mTvGet.setText("获取验证码");
            }
        }
    };
}
