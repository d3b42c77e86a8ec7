/*
 * Screen where a write-off code is entered and submitted for checking. start passes a shop id and
 * a prefilled code as extras and opens the screen for a result under REQUEST. initViews reads the
 * extras, attaches a watcher that greys out and disables the submit button while the field is
 * empty, then prefills the field. A tap posts the field's current text with the stored uid to the
 * server. The screen closes only when the reply's status is 1.
 */
package com.syvidex.store.ui.storemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessResultCallBack;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteOffActivity extends BaseTitleActivity {

    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.btn_post)
    RoundTextView btnPost;
    String shop_id, code;
    private static final String KEY_SHOP_ID = "shop_id";
    private static final String KEY_CODE = "code";

    /**
     * Request code given to startActivityForResult, so the caller can tell this screen's result
     * apart in onActivityResult.
     */
    public static final int REQUEST = 343;

    public static void start(BaseActivity from, String shop_id, String code) {
        Intent intent = new Intent(from, WriteOffActivity.class);
        intent.putExtra(KEY_SHOP_ID, shop_id);
        intent.putExtra(KEY_CODE, code);
        from.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("输入验证码");
        shop_id = getIntent().getStringExtra(KEY_SHOP_ID);
        code = getIntent().getStringExtra(KEY_CODE);
        // Attached before the field is prefilled, so the setText below runs afterTextChanged and
        // sets the initial button state; a null or empty code leaves the button disabled.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    btnPost.setClickable(false);
                    btnPost.setBgResource(R.drawable.btn_gray);
                } else {
                    btnPost.setClickable(true);
                    btnPost.setBgResource(R.mipmap.common_round_short_bg);
                }
            }
        });
        edit.setText(code);
    }

    @OnClick(R.id.btn_post)
    void onCLicked() {//点击事件
        // The field's text is sent, not the extra, so any edits the user made are what get
        // checked.
        postWriteOff(edit.getText().toString());
    }

    private void postWriteOff(String code) {
        HttpManager.builder().tag(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "check_write_off_code")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("write_off_code",code)
                .onSuccess(new SuccessResultCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        // Any status other than 1 keeps the screen open, and the server's msg is
                        // shown as a toast in both cases; getInt and getString throw JSONException
                        // if either key is missing.
                        if (object.getInt("status") == 1) {
                            finish();
                        }
                        ToastUtils.showShortToast(object.getString("msg"));
                    }

                }).post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writeoff;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
