/*
 * Shows a phone-number login screen over a looping background video. The start helpers open the
 * imported LoginActivity, not this class, with an optional request code and an optional fragment
 * to receive the result. initViews lowers the skip row below the status bar, pre-checks the
 * agreement toggle, resizes the phone hint and starts the video. Tapping login needs the toggle on
 * and a valid phone before it opens CodeActivity. When the screen is shown again, it finishes with
 * RESULT_OK if the user is now logged in; otherwise it restarts the video.
 */
package com.syvidex.store.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

public class LoginActivityOld extends BaseActivity {

    /**
     * The request code used when a caller does not pass one.
     */
    public static final int REQUEST_CODE_LOGIN = 1929;

    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.ll_jump)
    LinearLayout mLlJump;
    @BindView(R.id.et_phone)
    DividerEditText mEtPhone;
    @BindView(R.id.tv_login)
    RoundTextView mTvLogin;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startForResult(BaseActivity activity) {
        startForResult(activity, REQUEST_CODE_LOGIN);
    }

    public static void startForResult(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void startForResult(BaseActivity activity, BaseFragment fragment) {
        startForResult(activity, fragment, REQUEST_CODE_LOGIN);
    }

    /**
     * The fragment starts the activity, so the result goes to that fragment rather than to the
     * host activity.
     */
    public static void startForResult(BaseActivity activity, BaseFragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Adds the status bar height to the top padding so the skip row sits below the status bar.
        mLlJump.setPaddingRelative(mLlJump.getPaddingStart(), mLlJump.getPaddingTop() + ScreenUtils.getStatusBarSize(this), mLlJump.getPaddingEnd(), mLlJump.getPaddingBottom());
        // The selected state of this icon is the agreement toggle; it starts checked.
        mIvSelect.setSelected(true);
        mEtPhone.setTypeface(TypefaceUtil.getTypeface());
        // Rebuilds the hint with an AbsoluteSizeSpan in pixels (false) over the whole string, so
        // the hint has its own size apart from the entered text.
        SpannableString spannableString = new SpannableString(mEtPhone.getHint());
        int size = Utils.getDimensionPixelSize(R.dimen.sp_15);
        spannableString.setSpan(new AbsoluteSizeSpan(size, false), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtPhone.setHint(spannableString);

        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            stopVideo();
            return true;
        });
        // The video loops by stopping and reloading the resource each time it ends.
        mVideoView.setOnCompletionListener(mp -> {
            stopVideo();
            startVideo();
        });
        startVideo();
    }

    private void startVideo() {
        try {
            // Builds a raw-resource URI from the package name and the numeric resource id.
            String uri = "android.resource://" + getPackageName() + "/raw/" + R.raw.login_home_bg_video;
            mVideoView.setVideoURI(Uri.parse(uri));
            mVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopVideo() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo();
    }

    @OnClick(R.id.ll_jump)
    void onJumpClick() {
        onBackPressed();
    }

    @OnTextChanged(R.id.et_phone)
    void onPhoneTextChange() {
        // The phone is checked without separators, so formatting characters do not affect whether
        // the login button looks active.
        String phone = mEtPhone.getNonSeparatorText();
        if (Utils.isPhone(phone)) {
            mTvLogin.setTvTextColor(R.color.login_home_normal_text_color);
            mTvLogin.setBgResource(R.mipmap.common_round_short_bg);
        } else {
            mTvLogin.setTvTextColor(R.color.login_home_other_title_color);
            mTvLogin.setBgResource(R.drawable.login_home_login_normal_img);
        }
    }

    @OnClick(R.id.tv_login)
    void onLoginClick() {
        // 防止重复点击
        if (ButtonUtils.isFastDoubleClick(-1, 1000)) {
            return;
        }
        // The agreement toggle is checked first; an invalid phone is reported only when it is on.
        if (mIvSelect.isSelected()) {
            String phone = mEtPhone.getNonSeparatorText();
            if (Utils.isNotPhone(phone)) {
                ToastUtils.showShortToast("请填写正确的手机号码");
            } else {
                // 1911：手机号登录
                CodeActivity.start(this, phone, 1911);
            }
        } else {
            ToastUtils.showShortToast(getAgreementToast());
        }
    }

    private String getAgreementToast() {
        // Builds the prompt from the agreement link's own text, so the toast names whatever that
        // view shows.
        return "请阅读并同意" + mTvAgree.getText().toString();
    }

    @OnClick({R.id.iv_select, R.id.tv_select})
    void onSelectClick() {
        boolean isSelect = mIvSelect.isSelected();
        mIvSelect.setSelected(!isSelect);
    }

    @OnClick(R.id.tv_agree)
    void onAgreeClick() {
        NormalWebActivity.start(this, "用户条例&隐私政策", "http://mall.example//webView.api.php?act=v2_user_agreement");
    }

    @OnClick(R.id.tv_account_login)
    void onAccountLoginClick() {
        AccountLoginActivity.start(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the user is logged in by the time this screen returns, for example after the code
        // screen, it reports RESULT_OK to the caller and closes.
        if (SharedPreferencesUtils.isLogin()) {
            ToastUtils.showShortToast(R.string.login_tip);
            setResult(RESULT_OK);
            finish();
        } else {
            // onStop stopped the video, so it must be started again here.
            startVideo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
