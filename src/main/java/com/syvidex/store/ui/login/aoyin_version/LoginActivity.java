/*
 * Signs a user in with a phone and password or with a phone and an SMS code, on one screen that
 * switches between two layouts. The text of tv_login holds the mode. When it reads the
 * password-login prompt, the code layout is the one visible. onViewClicked compares that text both
 * when toggling and when choosing which login request to send. accPwlogin, codeLogin and getCode
 * each post to /user.api.php. A successful login passes the response to LoginConstant, shows a tip
 * and finishes. The static helpers open this screen either plainly or for a result, from an
 * activity or from a fragment.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.LoginConstant;
import com.syvidex.store.utils.CodeTimeCount;
import com.syvidex.store.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    /**
     * Default request code for the startForResult overloads that do not take one.
     */
    public static final int REQUEST_CODE_LOGIN = 0x789;
    @BindView(R.id.im_show_dismiss)
    ImageView im_show_dismiss;

    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.text_login)
    TextView tv_login;

    @BindView(R.id.et_pw_phone)
    EditText et_pw_phone;
    @BindView(R.id.et_code_phone)
    EditText et_code_phone;
    @BindView(R.id.rl_code_layout)
    RelativeLayout rl_code_layout;
    @BindView(R.id.rl_acc_pw_layout)
    RelativeLayout rl_acc_pw_layout;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    private boolean pwIsShowType = true;//为 true 时点击切换为明文,为 false 时点击切换为密文

    /**
     * Plain start: no result is delivered back to the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startForResult(BaseActivity activity) {
        startForResult(activity,REQUEST_CODE_LOGIN);
    }
    public static void startForResult(BaseActivity activity,int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class),requestCode);
    }
    /**
     * Fragment overloads start through the fragment, so Android delivers the result to the
     * fragment's onActivityResult rather than the activity's.
     */
    public static void startForResult(BaseActivity activity, BaseFragment fragment) {
        startForResult(activity, fragment,REQUEST_CODE_LOGIN);
    }

    public static void startForResult(BaseActivity activity, BaseFragment fragment,int requestCode) {
        // activity only supplies the Context for the Intent.
        fragment.startActivityForResult(new Intent(activity, LoginActivity.class),requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets dark status-bar text and a white navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }


    /**
     * Seven clickable ids share this handler. The login and send-code actions read different input
     * fields depending on the current mode label.
     */
    @OnClick({ R.id.tv_register, R.id.text_login, R.id.tv_forget_pw, R.id.tv_login,R.id.tv_send_code,R.id.iv_back,
            R.id.im_show_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_login://切换登录

                // The label names the mode a tap will switch to. If it reads the password prompt,
                // code mode is showing, so this tap shows the password layout and relabels the
                // button for phone quick login.
                if ("密码登录>".equals(tv_login.getText().toString().trim())) {
                    tv_login.setText("手机快捷登录>");

                    rl_acc_pw_layout.setVisibility(View.VISIBLE);
                    rl_code_layout.setVisibility(View.GONE);


                } else {
                    // Otherwise password mode is showing, so this tap switches to the code layout
                    // and relabels the button for password login.
                    tv_login.setText("密码登录>");
                    rl_code_layout.setVisibility(View.VISIBLE);
                    rl_acc_pw_layout.setVisibility(View.GONE);

                }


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
                // Keeps the cursor at the end of the password after the transformation swap.
                et_pw.setSelection(et_pw.getText().length());
                // Flipped after the swap; it starts true, so the first tap reveals the password.
                pwIsShowType = !pwIsShowType;
                break;
            case R.id.tv_login://登录
                String phone;
                // Uses the same label test as the toggle. The password prompt means the code
                // layout is visible, so that layout's phone and code fields are read.
                if ("密码登录>".equals(tv_login.getText().toString().trim())) {
                    //验证码登录
                    phone = this.et_code_phone.getText().toString().trim();
                    String code = this.et_code.getText().toString().trim();

                    // The values are trimmed, so input made only of spaces counts as empty and no
                    // request is sent.
                    if ("".equals(phone) || "".equals(code)) {
                        ToastUtils.showShortToast("手机号或验证码不能为空");
                        return;
                    }
                    codeLogin(phone, code);


                } else {
                    //密码登录
                    phone = this.et_pw_phone.getText().toString().trim();
                    // Password mode reads et_pw_phone, which is a separate field from
                    // et_code_phone in the code layout, so the two may hold different numbers.
                    String pw = this.et_pw.getText().toString().trim();
                    if ("".equals(phone) || "".equals(pw)) {
                        ToastUtils.showShortToast("手机号或密码不能为空");
                        return;
                    }
                    accPwlogin(phone, pw);

                }

                break;

            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pw://忘记密码
                startActivity(new Intent(this, ForgetPwActivity.class));
                break;

            case R.id.tv_send_code://发送验证码
                // Always reads the phone from the code layout, whichever layout is currently
                // showing.
                phone = this.et_code_phone.getText().toString().trim();
                if ("".equals(phone) ) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                getCode(phone);

                break;

        }
    }

    /**
     * Posts act=user_login_code with the phone and code. On success it sets no result code before
     * finishing, so a caller waiting for a result receives no explicit result.
     */
    private void codeLogin(String phone, String code) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "user_login_code")
                .dataDeviceKeyParam("accountName", phone)
                .dataDeviceKeyParam("code", code)
                .onSuccess((JSONObject object) -> {
                    LoginConstant.loginWithoutCatch(object);
                    // The tip text comes from the login_tip string resource.
                    ToastUtils.showShortToast(R.string.login_tip);
                    finish();
                })
                .onFailure((JSONObject errObj, int code1, String message) -> {
                            ToastUtils.showShortToast(message);
                            // For failure code 3 the uid from the error object is shown as a
                            // second toast; a missing key is only printed.
                            if (code1 == 3) {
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

    /**
     * Requests a login code with act LoginSendCode, using the phone as accountName.
     */
    private void getCode(final String phone) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "LoginSendCode")
                .dataDeviceKeyParam("accountName", phone)
                .onSuccess((JSONObject object) -> {
                    // msg is shown whenever present, even when the status is not 1.
                    if (object.has("msg")) {
                        ToastUtils.showShortToast(object.getString("msg"));
                    }

                    // has guards getInt against a missing key, and only status 1 starts the
                    // countdown on tv_send_code.
                    if (object.has("status")&&1==object.getInt("status")) {
                        new CodeTimeCount(this, tv_send_code).start();
                    }
                })
                .onFailure((JSONObject errObj, int code, String message) -> {
                            // A failed code request shows only the server message.
                            ToastUtils.showShortToast(message);

                        }
                )
                .post();
    }




    /**
     * Sends the same doLogin request as AccountPwLoginActivity.login, but shows the login tip
     * instead of setting result 24.
     */
    private void accPwlogin(String phone, String pw) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "doLogin")
                .dataDeviceKeyParam("accountName", phone)
                .dataDeviceKeyParam("password", pw)
                .onSuccess((JSONObject object) -> {
                    LoginConstant.loginWithoutCatch(object);
                    ToastUtils.showShortToast(R.string.login_tip);
                    finish();
                })
                .onFailure((JSONObject errObj, int code, String message) -> {
                            ToastUtils.showShortToast(message);
                            // Failure code 3 also shows the uid from the error object; if the key
                            // is absent, the JSONException is only printed.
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


}
