/*
 * Verifies a six-digit SMS code for one of several phone flows, chosen by an integer type passed
 * in the launching intent. initData copies the intent extras into fields. initViews then labels
 * the button by type and sends a code at once through codeRequest, and a Handler runnable counts
 * down before a resend is allowed. When the next button is tapped with six digits entered,
 * codeCheckRequest posts them with type-specific parameters, and on success logs in, opens the
 * password change screen or shows a message before finishing. Some failure codes open a
 * registration dialog, whose confirm path fetches inviter data and hands the stored fields to
 * InviteCodeActivity.
 */
package com.syvidex.store.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.login.InviteTotal;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.gridpass.GridPasswordView;

/**
 * 验证码界面<br/>
 * 表现为直接输入密码<br/>
 */

public class CodeActivity extends BaseTitleActivity implements BaseDialog.OnDialogLeftClickListener,
        BaseDialog.OnDialogRightClickListener, GridPasswordView.OnPasswordChangedListener {
  /**
   * 重试时间
   */
  private static final int TIME_RETRY = 60;

  @BindView(R.id.tv_phone_desc)
  TextView mTvPhoneDesc;
  @BindView(R.id.et_code)
  GridPasswordView mEtCode;
  @BindView(R.id.tv_get)
  TextView mTvGet;
  @BindView(R.id.tv_next)
  RoundTextView mTvNext;
  /**
   * 指示符
   */
  @BindViews({R.id.indicator1, R.id.indicator2, R.id.indicator3,
          R.id.indicator4, R.id.indicator5, R.id.indicator6})
  View[] mIndicators;

  /**
   * 类型：1092 找回密码，1911 验证码登录，1638 账号绑定手机，2184 微信，
   * 2457 绑定手机，4369 解绑手机，4370 支付宝
   */
  private int mType;
  /**
   * These are intent extras read in initData. Any extra that the chosen start overload did not put
   * stays null, because Bundle.getString returns null for a missing key.
   */
  private String mPhone;
  private String mUid;
  private String mNickName;
  private String mOpenId;
  private String mImageUrl;
  private String mSex;
  private String mRealName;
  private String mCode;

  /**
   * The Handler is created without a looper argument, so it posts to the looper of the thread that
   * builds the activity. That is the main thread, which lets the runnable update views directly.
   */
  private Handler mHandler = new Handler();
  /**
   * Seconds left before a resend is allowed. startCountdown sets it, and only the runnable
   * decrements it.
   */
  private int mSeconds;

  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      // Shows the current value, then decrements it and reposts itself one second later. Starting
      // from 60, the label reads 60 down to 1. The next run sees 0 and restores the resend link
      // instead of reposting.
      if (mSeconds > 0) {
        mTvGet.setText(getString(R.string.login_code_countdown, mSeconds));
        mSeconds--;
        mHandler.postDelayed(this, 1000);
      } else {
        setRetry();
      }
    }
  };

  /**
   * Used for types that need only the phone, such as 1092 from ForgetActivity. The keys written
   * here must match the ones initData reads.
   */
  public static void start(Context context, String phone, int type) {
    Intent intent = new Intent(context, CodeActivity.class);
    intent.putExtra("key_type", type);
    intent.putExtra("key_phone", phone);
    context.startActivity(intent);
  }

  /**
   * 验证码绑定
   *
   * @param context 上下文
   * @param phone   手机号
   */
  public static void start(Context context, String phone, String uid, int type) {
    // Adds a uid extra, which codeCheckRequest sends only for type 1638. Types 2457 and 4369 take
    // the uid from stored preferences instead.
    Intent intent = new Intent(context, CodeActivity.class);
    intent.putExtra("key_type", type);
    intent.putExtra("key_phone", phone);
    intent.putExtra("key_uid", uid);
    context.startActivity(intent);
  }

  /**
   * 支付宝
   *
   * @param context 上下文
   * @param phone   手机号
   */
  public static void start(Context context, String phone, String uid, String openId, String name,
                           String aliNum) {
    // Fixes the type at 4370 and reuses the key_wechat_id and key_code keys for openId and aliNum.
    // In codeCheckRequest they are sent back as ali_openid and ali_num.
    Intent intent = new Intent(context, CodeActivity.class);
    intent.putExtra("key_type", 4370);
    intent.putExtra("key_phone", phone);
    intent.putExtra("key_uid", uid);
    intent.putExtra("key_wechat_id", openId);
    intent.putExtra("key_real_name", name);
    intent.putExtra("key_code", aliNum);
    context.startActivity(intent);
  }

  /**
   * 微信
   *
   * @param context 上下文
   * @param phone   手机号
   */
  public static void start(Context context, String phone, String openId, String nickName, String imageUrl,
                           String sex, String name, String code) {
    // Fixes the type at 2184. The code argument is stored under key_code and is sent as wx_num
    // when the code is checked.
    Intent intent = new Intent(context, CodeActivity.class);
    intent.putExtra("key_type", 2184);
    intent.putExtra("key_phone", phone);
    intent.putExtra("key_wechat_id", openId);
    intent.putExtra("key_nick_name", nickName);
    intent.putExtra("key_image_url", imageUrl);
    intent.putExtra("key_sex", sex);
    intent.putExtra("key_real_name", name);
    intent.putExtra("key_code", code);
    context.startActivity(intent);
  }

  @Override
  protected int getTitleStyle() {
    return TITLE_CUSTOM_STYLE;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_code;
  }

  @Override
  protected void initData(Bundle bundle, Bundle savedState) {
    // An absent key_type reads as 0, which matches no type. In that case no label is set, and both
    // codeRequest and codeCheckRequest return without posting.
    mType = bundle.getInt("key_type");
    mPhone = bundle.getString("key_phone");
    mUid = bundle.getString("key_uid");
    mOpenId = bundle.getString("key_wechat_id");
    mNickName = bundle.getString("key_nick_name");
    mImageUrl = bundle.getString("key_image_url");
    mSex = bundle.getString("key_sex");
    mRealName = bundle.getString("key_real_name");
    mCode = bundle.getString("key_code");
  }

  @Override
  protected void initViews(Bundle savedState) {
    super.initViews(savedState);
    setStatusBarDarkFont();
    switch (mType) {
      case 1092:
        mTvNext.setTvText("下一步");
        break;
      case 1911:
        mTvNext.setTvText("下一步");
        break;
      case 1638:
        mTvNext.setTvText("绑定手机");
        break;
      case 2457:
        mTvNext.setTvText("绑定手机");
        break;
      case 4369:
        mTvNext.setTvText("解绑手机");
        break;
      case 2184:
        mTvNext.setTvText("下一步");
        break;
      case 4370:
        mTvNext.setTvText("下一步");
        break;
      default:
        break;
    }
    String phoneDesc;
    // Only the password recovery type passes the phone through Utils.formatPhone. Every other type
    // shows the phone as received.
    if (mType == 1092) {
      phoneDesc = "验证码已通过短信发送至 " + Utils.formatPhone(mPhone);
    } else {
      phoneDesc = "验证码已通过短信发送至 " + mPhone;
    }
    mTvPhoneDesc.setText(phoneDesc);
    // Highlights the first slot to match the empty input, the same state onTextChanged produces
    // for length 0.
    mIndicators[0].setSelected(true);
    mEtCode.setPasswordVisibility(true);
    mEtCode.setOnPasswordChangedListener(this);
    // Focus is requested 500 ms later through a post on the view itself, not during initViews.
    mEtCode.postDelayed(() -> mEtCode.forceInputViewGetFocus(), 500);
    // A code is requested as soon as the screen opens, so the user does not have to tap resend
    // first.
    codeRequest();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes any pending countdown tick, so the runnable stops reposting itself and touching
    // views after the activity is destroyed.
    mHandler.removeCallbacks(runnable);
  }

  @OnClick(R.id.tv_get)
  void onGetClick() {
    codeRequest();
  }

  /**
   * 恢复为可重新发送
   */
  private void setRetry() {
    mTvGet.setClickable(true);
    mTvGet.setText("重新发送");
    mTvGet.setTextColor(Utils.getColor(R.color.login_code_indicator_select_color));
  }

  @Override
  public void onTextChanged(String psw) {
    // Selected indicators mark the filled slots plus the next empty one, and when all six are
    // filled none is selected. For length 2, the first loop selects indices 0 to 2 and the second
    // clears 3 to 5. For length 5, all six are selected.
    int length = psw.length();
    if (length == 6) {
      for (int i = 0; i < 6; i++) {
        mIndicators[i].setSelected(false);
      }
    } else {
      for (int i = 0; i <= Math.min(length, 5); i++) {
        mIndicators[i].setSelected(true);
      }
      for (int i = length + 1; i < 6; i++) {
        mIndicators[i].setSelected(false);
      }
    }
    // Only the background changes; the button stays clickable, so onNextClick does its own length
    // check.
    mTvNext.setBgResource(length == 6 ? R.mipmap.common_round_short_bg : R.drawable.login_disable_bg);
  }

  @Override
  public void onInputFinish(String psw) {

  }

  private void codeRequest() {
    // Each type maps to its own send action, and type 4370 also uses a different endpoint. An
    // unmatched type returns before any request is built.
    String url = "/user.api.php";
    String action;
    if (mType == 1092) {
      action = "sendCode_Retrieve";
    } else if (mType == 1911) {
      action = "LoginSendCode";
    } else if (mType == 1638 || mType == 2457) {
      action = "BindSendCode";
    } else if (mType == 2184) {
      action = "sendCodeWx";
    } else if (mType == 4369) {
      action = "unBindSendCode";
    } else if (mType == 4370) {
      url = "/tx_user_index.api.php";
      action = "send_code_ali";
    } else {
      return;
    }
    // The phone is sent under both accountName and phone. On success the server message is shown
    // and the countdown starts. A server error or no network instead re-enables resend and shows a
    // message.
    HttpManager.builder().loader(this)
            .url(url)
            .dataDeviceKeyParam("act", action)
            .dataDeviceKeyParam("accountName", mPhone)
            .dataDeviceKeyParam("phone", mPhone)
            .onSuccess(result -> {
              ToastUtils.showShortToast(result.getString("msg"));
              startCountdown();
            })
            .onFailure((code, msg) -> sendFail(msg))
            .onNetworkUnavailable(() -> sendFail("发送失败"))
            .post();
  }

  private void startCountdown() {
    mSeconds = TIME_RETRY;
    // Disabling clicks during the countdown keeps another send request from going out. setRetry
    // makes the view clickable again when the count reaches zero or a send fails.
    mTvGet.setClickable(false);
    mTvGet.setTextColor(Utils.getColor(R.color.login_et_hint_color));
    mHandler.post(runnable);
  }

  private void sendFail(String msg) {
    setRetry();
    ToastUtils.showShortToast(msg);
  }

  @OnClick(R.id.tv_next)
  void onNextClick() {
    String code = mEtCode.getPassWord();
    // Rejects empty input and anything under six characters before any request is made.
    if (TextUtils.isEmpty(code) || code.length() < 6) {
      ToastUtils.showShortToast("请输入正确验证码");
      return;
    }
    codeCheckRequest(code);
  }

  private void codeCheckRequest(String code) {
    // Shared parameters and both callbacks are set first and type-specific parameters are appended
    // below. act and url are set last, just before post, so the request is complete only at that
    // point.
    HttpManagerBuilder builder = HttpManager.builder().loader(this)
            .dataDeviceKeyParam("accountName", mPhone)
            .dataDeviceKeyParam("code", code)
            .onSuccess(object -> {
              if (mType == 1092) {
                // 忘记密码
                String uid = object.getString("uid");
                SharedPreferencesUtils.setUserKey(object.getString("userKEY"));
                PasswordActivity.startChangePass(this, uid);
              } else if (mType == 2184 || mType == 4370) {
                // 微信/支付宝登录
                LoginConstant.loginWithoutCatch(object);
              } else if (mType == 1911 || mType == 1638) {
                // 验证码登录/账号绑定手机
                LoginConstant.loginWithoutCatch(object);
              } else if (mType == 2457) {
                // 绑定手机号
                ToastUtils.showShortToast(object.getString("msg"));
              } else if (mType == 4369) {
                // 解绑手机号
                ToastUtils.showShortToast(object.getString("msg"));
                SharedPreferencesUtils.logout();
                MainActivity.startSingle(this, MainActivity.PAGE_HOME);
              }
              // Runs after every success branch, so the activity closes for every type, including
              // those that only show a message.
              finish();
            })
            .onFailure((object, code1, msg) -> {
              // Since && binds tighter than ||, this reads as (type 1911 or 2184 with code 2) or
              // (type 4370 with code 3). For type 1911 with code 2 the registration dialog opens.
              // For type 4370 with code 2 the message is only shown as a toast.
              if ((mType == 1911 || mType == 2184) && code1 == 2
                      || mType == 4370 && code1 == 3) {
                showRegisterDialog();
              } else {
                ToastUtils.showShortToast(msg);
              }
            });
    String action;
    String url = "/user.api.php";
    if (mType == 1092) {
      action = "doSendPK";
    } else if (mType == 1911) {
      action = "user_login_code";
    } else if (mType == 1638) {
      // Type 1638 uses the uid passed in the intent, while 2457 and 4369 below use the uid stored
      // in preferences.
      builder.dataDeviceKeyParam("uid", mUid);
      action = "user_bind_code";
    } else if (mType == 2184) {
      builder.dataDeviceKeyParam("wx_id", mOpenId)
              .dataDeviceKeyParam("real_name", mRealName)
              .dataDeviceKeyParam("wx_num", mCode)
              .dataDeviceKeyParam("wx_head_image", mImageUrl)
              .dataDeviceKeyParam("wx_nick_name", mNickName)
              .dataDeviceKeyParam("wx_sex", mSex);
      action = "user_wx_bind_new";
    } else if (mType == 2457) {
      builder.dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid());
      action = "account_security_bind_phone";
    } else if (mType == 4369) {
      builder.dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid());
      action = "account_security_unbind_phone";
    } else if (mType == 4370) {
      url = "/tx_user_index.api.php";
      // This branch also switches to the other endpoint and sends the intent's uid, openId, real
      // name and code fields under the ali_ keys.
      builder.dataDeviceKeyParam("phone", mPhone)
              .dataDeviceKeyParam("ali_id", mUid)
              .dataDeviceKeyParam("ali_openid", mOpenId)
              .dataDeviceKeyParam("ali_real_name", mRealName)
              .dataDeviceKeyParam("ali_num", mCode);
      action = "new_user_ali_bind";
    } else {
      return;
    }
    builder.dataDeviceKeyParam("act", action);
    builder.url(url);
    builder.post();
  }

  /**
   * 没有注册跳转界面
   */
  private void showRegisterDialog() {
    // Neither back nor an outside touch dismisses the dialog, so the user must choose. The left
    // button finishes the activity, and the right one fetches inviter data.
    new NormalSelectDialog.Builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setSingle("当前手机号码尚未注册账号\n是否需要注册账号？")
            .setOnLeftClickListener("取消", this)
            .setOnRightClickListener("继续", this)
            .build()
            .showDialog(getSupportFragmentManager());
  }

  @Override
  public void onDialogLeftClick(int value, String[] strings) {
    finish();
  }

  @Override
  public void onDialogRightClick(int value, String[] strings) {
    // Requests inviter data for the phone and passes it on together with the fields the matching
    // start overload supplied: types 2184 and 4370 each forward their own set, and all other types
    // forward only the phone. Only a success callback is set, so the activity finishes only when
    // the request succeeds.
    HttpManager.builder().loader(this)
            .url("/tx_user_index.api.php")
            .dataDeviceKeyParam("act", "get_inviter")
            .dataDeviceKeyParam("phone", mPhone)
            .onSuccess(new SuccessBeanCallback<InviteTotal>() {
              @Override
              public void onSuccess(InviteTotal bean, String msg) {
                if (mType == 2184) {
                  InviteCodeActivity.start(CodeActivity.this, mPhone,
                          bean, mOpenId, mNickName, mImageUrl, mSex, mRealName, mCode);
                } else if (mType == 4370) {
                  InviteCodeActivity.start(CodeActivity.this, mPhone, bean, mUid, mOpenId, mRealName, mCode);
                } else {
                  InviteCodeActivity.start(CodeActivity.this, mPhone, bean);
                }
                finish();
              }
            })
            .post();
  }
}
