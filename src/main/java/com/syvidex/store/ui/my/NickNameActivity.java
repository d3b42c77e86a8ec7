/*
 * Lets the user edit a nickname and, once the server accepts it, returns the new name to the
 * calling activity. start puts the current name in the intent, and initData reads it back before
 * initViews fills the edit field with it. Each text change then shows or hides the clear icon and
 * enables or disables the save button. Pressing save posts the name; on success the activity
 * finishes with RESULT_OK and the name under KEY_NICK_NAME.
 */
package com.syvidex.store.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

public class NickNameActivity extends BaseTitleActivity {

    /**
     * Intent extra key used both for the current name passed in and for the saved name sent back
     * in the result.
     */
    public static final String KEY_NICK_NAME = "key_nick_name";

    @BindView(R.id.et_nick_name)
    EditText mEtName;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    /**
     * Name received at start; the save button stays disabled while the field still matches it.
     */
    private String mNickName;

    public static void start(BaseActivity activity, String nickName, int requestCode) {
        Intent i = new Intent(activity, NickNameActivity.class);
        i.putExtra(KEY_NICK_NAME, nickName);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        mNickName = bundle.getString(KEY_NICK_NAME);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("修改昵称");
        mTvTitleRight.setText("保存");
        mEtName.setText(mNickName);
        // Places the cursor after the last character of the prefilled name.
        mEtName.setSelection(mNickName.length());
    }

    @OnTextChanged(R.id.et_nick_name)
    void onTextChange(CharSequence s) {
        mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Save is enabled only for text that is non-empty and differs from the starting name. For
        // example, starting from "Tom", typing "Tom" again or clearing the field both disable it.
        setTitleRight(!mNickName.equals(s.toString()) && !TextUtils.isEmpty(s));
    }

    @OnClick(R.id.iv_clear)
    void onClearClick() {
        mEtName.setText("");
    }

    private void setTitleRight(boolean show) {
        mTvTitleRight.setEnabled(show);
        // The button looks dark grey when enabled and light grey when disabled, so its appearance
        // always follows the flag.
        mTvTitleRight.setTextColor(show ? Color.parseColor("#454545") : Color.parseColor("#D7D7D7"));
    }

    @Override
    protected void onRightClick() {
        String nickName = mEtName.getText().toString();
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "update_nick_name")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("nick_name", nickName)
                .onSuccess(object -> {
                    // finish is reached only from this success callback, so the editor stays open
                    // unless the post succeeds; the caller reads the new name from the result
                    // intent.
                    ToastUtils.showShortToast(object.getString("msg"));
                    Intent i = new Intent();
                    i.putExtra(KEY_NICK_NAME, nickName);
                    setResult(RESULT_OK, i);
                    finish();
                })
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }
}
