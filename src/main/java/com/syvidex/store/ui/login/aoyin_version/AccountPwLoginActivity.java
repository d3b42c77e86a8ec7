/*
 * Signs a user in with a phone number and password, and leads on to the registration and
 * password-reset screens. ButterKnife injects the views and sends each listed tap to
 * onViewClicked, whose switch on the view id picks the action. The actions are toggling password
 * visibility, closing the screen, starting another screen, or checking the fields and calling
 * login. login posts the credentials with HttpManager. On success the response goes to
 * LoginConstant and the screen finishes with result 24; on failure the server message is shown.
 * pwIsShowType carries the visibility state between taps.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.login.LoginConstant;
import com.syvidex.store.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

//密码登录页面
@Deprecated
public class AccountPwLoginActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pw)
    EditText et_pw;

    @BindView(R.id.im_show_dismiss)
    ImageView im_show_dismiss;

    private boolean pwIsShowType = true;//为 true 时点击切换为明文,为 false 时点击切换为密文


    /**
     * One handler serves all six clickable views. The view id picks the action, and an id outside
     * the switch does nothing.
     */
    @OnClick({R.id.im_show_dismiss, R.id.tv_phone_login, R.id.tv_forget_pw, R.id.tv_login, R.id.tv_register,R.id.iv_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.im_show_dismiss:
                if (pwIsShowType) {
                    //显示明文
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_show_dismiss.setImageResource(R.drawable.password_open_eyes);
                } else {
                    //显示密文
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_show_dismiss.setImageResource(R.drawable.password_close_eyes);
                }
                // Moves the cursor back to the end of the text after the transformation swap, so
                // typing continues where it left off.
                et_pw.setSelection(et_pw.getText().length());
                // Flipped after the swap so the next tap does the opposite. It starts true, so the
                // first tap reveals the password.
                pwIsShowType = !pwIsShowType;
                break;

            case R.id.tv_phone_login://转手机号登录
                // Switching to phone login just closes this screen and returns to whatever screen
                // lies beneath it.
                finish();
                break;
            case R.id.tv_login://登录
                // Both values are trimmed before the empty check, so input made only of spaces
                // counts as empty and no request is sent.
                String phone = et_phone.getText().toString().trim();
                String pw = et_pw.getText().toString().trim();
                if ("".equals(phone) || "".equals(pw)) {
                    ToastUtils.showShortToast("手机号或密码不能为空");
                    return;
                }
                login(phone, pw);
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pw://忘记密码

                startActivity(new Intent(this, ForgetPwActivity.class));
                break;
        }
    }

    /**
     * Posts act=doLogin to /user.api.php, with the phone as accountName plus the password; the
     * outcome arrives in the two callbacks below.
     */
    private void login(String phone, String pw) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "doLogin")
                .dataDeviceKeyParam("accountName", phone)
                .dataDeviceKeyParam("password", pw)
                .onSuccess((JSONObject object) -> {
                    LoginConstant.loginWithoutCatch(object);
                    // The activity that opened this one for a result receives result code 24 after
                    // a successful login.
                    setResult(24);
                    finish();
                })
                .onFailure((JSONObject errObj, int code, String message) -> {
                            ToastUtils.showShortToast(message);
                            // For failure code 3 the uid from the error object is shown as a
                            // second toast; if that key is missing the JSONException is only
                            // printed.
                            if (code == 3) {
                                try {
                                    ToastUtils.showShortToast(errObj.getString("uid"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                )
                .post();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets dark status-bar text and a white navigation bar for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acc_pw;
    }
}
