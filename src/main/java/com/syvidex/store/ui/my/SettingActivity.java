/*
 * Settings screen that loads the user's account info from the server and offers actions on it:
 * binding or unbinding WeChat, Alipay and phone, invite, real-name status, clearing the image
 * cache and logout. infoRequest posts the request, and setData stores the result in mPersonalInfo
 * and fills the views. Most click handlers first call checkPersonalInfo, which starts a fetch and
 * refuses the action while no info is loaded. Confirmation dialogs carry one of the ID_ constants
 * and come back through onDialogRightClick, which picks the action by that id. Logout returns a
 * result to the caller, and onRestart refreshes the info silently.
 */
package com.syvidex.store.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.PersonalInfo;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.InviteDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.login.CodeActivity;
import com.syvidex.store.ui.login.PhoneActivity;
import com.syvidex.store.ui.login.RealNameInputActivity;
import com.syvidex.store.utils.AlipayParser;
import com.syvidex.store.utils.GlideCacheUtil;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;

import java.util.Map;

public class SettingActivity extends BaseTitleActivity
    implements BottomSelectDialog.OnDialogItemClickListener,
        BaseDialog.OnDialogRightClickListener,
        InviteDialog.OnBindSuccessListener {

  /**
   * Extra set to true in the result intent when the user logs out.
   */
  public static final String KEY_LOGOUT = "key_logout";
  public static final String KEY_CHANGE = "key_change";

  /**
   * Dialog ids handed to NormalSelectDialog and matched again in onDialogRightClick; they must
   * stay distinct.
   */
  private static final int ID_BIND_WECHAT = 0x666;
  private static final int ID_UNBIND_WECHAT = 0x668;
  private static final int ID_BIND_ALIPAY = 0x667;
  private static final int ID_UNBIND_ALIPAY = 0x669;
  private static final int ID_UNBIND_PHONE = 0x670;
  @BindView(R.id.iv_header)
  ImageView mIvHeader;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_account)
  TextView mTvAccount;
  @BindView(R.id.tv_wechat)
  TextView mTvWechat;
  @BindView(R.id.tv_alipay)
  TextView mTvAlipay;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.iv_invite)
  ImageView mIvInvite;
  @BindView(R.id.tv_invite)
  TextView mTvInvite;
  @BindView(R.id.iv_real_name)
  ImageView mIvRealName;
  @BindView(R.id.tv_real_name)
  TextView mTvRealName;
  @BindView(R.id.iv_invoice)
  ImageView mIvInvoice;
  @BindView(R.id.tv_invoice)
  TextView mTvInvoice;
  @BindView(R.id.tv_cache)
  TextView mTvCache;
  /**
   * Null until the first successful fetch; handlers that read it guard with checkPersonalInfo.
   */
  private PersonalInfo mPersonalInfo;
  GlideCacheUtil mGlideCacheUtil;

  /**
   * Started from the fragment, so the result (for example the logout flag) is delivered to that
   * fragment; the activity serves only as the Intent's context.
   */
  public static void start(BaseActivity activity, BaseFragment fragment, int requsetCode) {
    Intent intent = new Intent(activity, SettingActivity.class);
    fragment.startActivityForResult(intent, requsetCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    mTvTitle.setText(R.string.setting_title);
    mGlideCacheUtil = new GlideCacheUtil();
    setCacheSize();
    // The first load shows the loader; later refreshes after unbinding or restarting pass false.
    infoRequest(true);
  }

  private void setCacheSize() {
    mTvCache.setText(getString(R.string.setting_clear_cache, mGlideCacheUtil.getCacheSize(this)));
  }

  private void infoRequest(boolean isShowLoading) {
    HttpManagerBuilder builder =
        HttpManager.builder()
            .url("/tx_user.api.php")
            .dataUserKeyParam("act", "personal_information")
            .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
            .onSuccess(
                new SuccessBeanCallback<PersonalInfo>() {
                  @Override
                  public void onSuccess(PersonalInfo data, String message) {
                    setData(data);
                  }
                });
    // A visible load attaches the request to this activity through loader; a silent refresh only
    // tags the request with the activity.
    if (isShowLoading) {
      builder.loader(this);
    } else {
      builder.tag(this);
    }
    builder.post();
  }

  private void setData(PersonalInfo data) {
    // The response can arrive after the screen is gone; Glide.with rejects a destroyed activity,
    // and the views are no longer shown.
    if (isDestroyed()) {
      return;
    }
    mPersonalInfo = data;
    Glide.with(this)
        .load(data.getHeaderImage())
        .placeholder(R.drawable.default_img51)
        .error(R.drawable.default_img51)
        .into(mIvHeader);
    mTvName.setText(data.getNickName());
    mTvAccount.setText(data.getLoginName());
    mTvWechat.setText(data.getWechatText());
    mTvAlipay.setText(data.getAliPayText());
    mTvPhone.setText(data.getPhoneText());
    // Each status pair (icon and text) uses the selected state to show whether the item is active.
    mIvInvite.setSelected(data.getInviteState());
    mTvInvite.setSelected(data.getInviteState());
    mTvInvite.setText(data.getInviteText());
    mIvRealName.setSelected(data.getRealNameState());
    mTvRealName.setSelected(data.getRealNameState());
    mTvRealName.setText(data.getRealNameText());
    mIvInvoice.setSelected(data.getInvoiceState());
    mTvInvoice.setSelected(data.getInvoiceState());
    mTvInvoice.setText(data.getInvoiceText());
  }

  @OnClick(R.id.item_personal_info)
  void onPersonalInfoClick() {
    PersonalInfoActivity.start(this);
  }

  @OnClick(R.id.item_wechat)
  void onWechatClick() {
    if (checkPersonalInfo()) {
      if (mPersonalInfo.isWechatBind()) {
        showUnbindDialog(ID_UNBIND_WECHAT);
      } else {
        // WeChat needs no payload; only Alipay needs a server-supplied auth string.
        showOpenDialog(true, "");
      }
    }
  }

  @OnClick(R.id.item_alipay)
  void onAlipayClick() {
    if (checkPersonalInfo()) {
      if (mPersonalInfo.isAliPayBind()) {
        showUnbindDialog(ID_UNBIND_ALIPAY);
      } else {
        // Fetches the Alipay auth string first; it travels as the dialog's custom data and comes
        // back as customData[0] in onDialogRightClick.
        HttpManager.builder()
            .loader(this)
            .url("/tx_user_index.api.php")
            .dataDeviceKeyParam("act", "ali_login")
            .onSuccess(
                json -> {
                  showOpenDialog(false, json.getJSONObject("data").getString("info_str"));
                })
            .post();
      }
    }
  }

  @OnClick(R.id.item_phone)
  void onPhoneClick() {
    if (checkPersonalInfo()) {
      if (mPersonalInfo.isPhoneBind()) {
        showSelectDialog();
      } else {
        toBindPhone();
      }
    }
  }

  private void showUnbindDialog(int dialogId) {
    String singleText = "";
    String rightBtnText = "";
    // WeChat and Alipay share one confirmation text, while the phone has its own warning and
    // button label; callers pass only these three ids.
    if (dialogId == ID_UNBIND_WECHAT || dialogId == ID_UNBIND_ALIPAY) {
      singleText = "确认解除绑定？";
      rightBtnText = "确认";
    } else if (dialogId == ID_UNBIND_PHONE) {
      singleText = "解除当前绑定手机会造成与邀请人解除绑定关系.确认要样做吗？";
      rightBtnText = "解除绑定";
    }
    new NormalSelectDialog.Builder()
        .setId(dialogId)
        .setCanceledOnTouchOutside(false)
        .setSingle(singleText)
        .setOnLeftClickListener("取消", null)
        .setOnRightClickListener(rightBtnText, this)
        .build()
        .showDialog(getSupportFragmentManager());
  }

  private void showOpenDialog(boolean isWechat, String payload) {
    NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
    if (isWechat) {
      builder.setId(ID_BIND_WECHAT);
      builder.setSingle("凹音商城想要打开微信");
    } else {
      builder.setId(ID_BIND_ALIPAY);
      builder.setSingle("凹音商城想要打开支付宝");
    }
    builder
        .setOnLeftClickListener("取消", null)
        .setOnRightClickListener("打开", this)
        .setCanceledOnTouchOutside(false)
        .setCustomData(payload)
        .build()
        .showDialog(getSupportFragmentManager());
  }

  /**
   * Receives the right-button click of every NormalSelectDialog this screen shows; customData is
   * read only for the Alipay bind.
   */
  @Override
  public void onDialogRightClick(int dialogId, String[] customData) {
    if (dialogId == ID_UNBIND_WECHAT) {
      toUnbindWechat();
    } else if (dialogId == ID_UNBIND_ALIPAY) {
      toUnbindAlipay();
    } else if (dialogId == ID_UNBIND_PHONE) {
      // Phone unbinding continues in CodeActivity with the currently bound number, using request
      // code 4369.
      CodeActivity.start(this, mPersonalInfo.getPhone(), 4369);
    } else if (dialogId == ID_BIND_WECHAT) {
      toBindWechat();
    } else if (dialogId == ID_BIND_ALIPAY) {
      toBindAlipay(customData[0]);
    }
  }

  private void toUnbindWechat() {
    HttpManager.builder()
        .loader(this)
        .url("/user.api.php")
        .dataDeviceKeyParam("act", "user_unbind_wx")
        .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
        .onSuccess(
            json -> {
              ToastUtils.showShortToast(json.getString("msg"));
              // Silent refresh so the WeChat label reflects the unbound state.
              infoRequest(false);
            })
        .post();
  }

  private void toUnbindAlipay() {
    HttpManager.builder()
        .loader(this)
        .url("/tx_user.api.php")
        .dataUserKeyParam("act", "user_unbind_ali")
        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
        .onSuccess(
            json -> {
              ToastUtils.showShortToast(json.getString("msg"));
              infoRequest(false);
            })
        .post();
  }

  /**
   * On a successful WeChat login, the returned identity goes to RealNameInputActivity, which
   * continues the binding.
   */
  private void toBindWechat() {
    WechatLogin.newBuilder(this)
        .loading(true)
        .onSuccess(
            (openId, nickname, headImg, gender) -> {
              RealNameInputActivity.start(this, openId, nickname, headImg, gender);
            })
        .login();
  }

  private void toBindAlipay(String infoStr) {
    // authV2 blocks while the Alipay flow runs, so it executes on the shared background pool. When
    // the parser returns null, nothing further happens.
    AsyncTask.THREAD_POOL_EXECUTOR.execute(
        () -> {
          AuthTask authTask = new AuthTask(this);
          Map<String, String> result = authTask.authV2(infoStr, true);
          final String[] authInfo = AlipayParser.parse(result);
          if (authInfo != null) {
            // Starting the next activity is posted back to the main thread.
            new Handler(Looper.getMainLooper())
                .post(
                    () -> {
                      RealNameInputActivity.start(this, authInfo[0], authInfo[1]);
                    });
          }
        });
  }

  /**
   * Items by position: 0 changes the number, 1 unbinds, 2 cancels; onDialogItemClick reads the
   * position.
   */
  private void showSelectDialog() {
    new BottomSelectDialog.Builder()
        .setItems("更换手机号码", "解除绑定", "取消")
        .setItemsTextColor(0xFF565656)
        .setItemTextBold(true)
        .setItemDividerColor(0xFFE5E5EA)
        .setBottomTextColor(0xFF565656)
        .setDividerColor(0xFFE5E5EA)
        .setDividerHeight(5)
        .setBackgroundRes(R.drawable.dialog_bind_phone_bg)
        .setOnDialogItemClickListener(this)
        .build()
        .showDialog(getSupportFragmentManager());
  }

  @Override
  public void onDialogItemClick(int dialogId, int position) {
    // Position 2 (cancel) matches neither branch and only closes the dialog.
    if (position == 0) {
      // 更换手机号
      toBindPhone();
    } else if (position == 1) {
      showUnbindDialog(ID_UNBIND_PHONE);
    }
  }

  private void toBindPhone() {
    PhoneActivity.start(this, 2457);
  }

  @OnClick(R.id.item_password)
  void onPasswordClick() {
    if (checkPersonalInfo()) {
      AccountSafeCodeActivity.start(this, AccountSafeCodeActivity.TYPE_LOGIN, mPersonalInfo.getPhone());
    }
  }

  @OnClick(R.id.item_invite)
  void onInviteClick() {
    if (checkPersonalInfo()) {
      // With an inviter already bound, shows that inviter's card; otherwise opens InviteDialog,
      // whose success calls onBindSuccess to reload with the loader.
      if (mPersonalInfo.getInviteState()) {
        showPersonalInfoDialog(mPersonalInfo.getInviteId());
      } else {
        new InviteDialog.Builder().setOnBindSuccessListener(this).build().showDialog(getSupportFragmentManager());
      }
    }
  }

  @Override
  public void onBindSuccess() {
    infoRequest(true);
  }

  /**
   * sid is the inviter's id, sent as clicked_member_id; the response uses the streamer
   * PersonalInfo bean, not the field's type.
   */
  private void showPersonalInfoDialog(String sid) {
    HttpManager.builder()
        .loader(this)
        .url("/live.api.php")
        .dataUserKeyParam("act", "info_card")
        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
        .dataUserKeyParam("clicked_member_id", sid)
        .onSuccess(
            new SuccessBeanCallback<com.syvidex.store.bean.streamer.PersonalInfo>() {
              @Override
              public void onSuccess(
                  com.syvidex.store.bean.streamer.PersonalInfo data, String message) {
                new PersonalInfoDialog.Builder()
                    .setPersonalInfo(data)
                    .build()
                    .showDialog(getSupportFragmentManager());
              }
            })
        .post();
  }

  @OnClick(R.id.item_real_name)
  void onNameAuthClick() {
    if (checkPersonalInfo()) {
      // Not yet authenticated ("0"): the audit status picks the screen, 0 to start authorization,
      // 1 under review, 2 success, 3 failed; any other status does nothing. Any other
      // authentication value goes straight to the success screen.
      if ("0".equals(mPersonalInfo.getIsAuthentication())) {
        String auditStatus = mPersonalInfo.getAuditStatus();
        if ("0".equals(auditStatus)) {
          EmpowerActivity.start(this);
        }
        else if ("1".equals(auditStatus)) {
          CertificationResultActivity.start(this, CertificationResultActivity.STATUS_EXAMINE);
        }
        else if ("2".equals(auditStatus)) {
          CertificationResultActivity.start(this, CertificationResultActivity.STATUS_SUCCESS);
        } else if ("3".equals(auditStatus)) {
          CertificationResultActivity.start(this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
        }
      } else {
        CertificationResultActivity.start(this, CertificationResultActivity.STATUS_SUCCESS);
      }
    }
  }

  @OnClick(R.id.item_invoice)
  void onInvoiceClick() {
    InvoiceActivity.start(this);
  }

  @OnClick(R.id.item_cache)
  void onCacheClick() {
    // With an empty cache there is nothing to clear, so neither toast appears.
    if (mGlideCacheUtil.getCacheSize(this) == 0) {
      return;
    }
    ToastUtils.showShortToast("开始清理缓存");
    mGlideCacheUtil.clearImageDiskCache(this);
    // The size label and the completion toast are updated after a fixed 1000 ms delay posted on
    // the cache label.
    mTvCache.postDelayed(
        () -> {
          setCacheSize();
          ToastUtils.showShortToast("清理完成");
        },
        1000);
  }

  @OnClick(R.id.item_feedback)
  void onFeedbackClick() {
    FeedbackActivity.start(this);
  }

  @OnClick(R.id.item_about)
  void onAboutClick() {
    AboutUsActivity.start(this);
  }

  @OnClick(R.id.tv_logout)
  void onLogoutClick() {
    // Clears the stored login, then returns RESULT_OK with KEY_LOGOUT true so the caller can
    // react.
    SharedPreferencesUtils.logout();
    Intent intent = new Intent();
    intent.putExtra(KEY_LOGOUT, true);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Returning from the bind, verification or profile screens reloads the info without a loader so
   * the labels stay current.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    infoRequest(false);
  }

  /**
   * Returns false and starts a visible fetch when no info is loaded yet, so the first tap only
   * loads and the user must tap again.
   */
  private boolean checkPersonalInfo() {
    boolean checked = true;
    if (mPersonalInfo == null) {
      checked = false;
      infoRequest(true);
    }
    return checked;
  }
}
