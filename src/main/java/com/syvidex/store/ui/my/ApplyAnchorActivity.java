/*
 * Collects a phone number, WeChat ID, description and up to three photos for an anchor application
 * and posts them to the live API. Each of the three text-change handlers sets one flag, and
 * checkSubmit enables the submit button only when all three flags are true. Picked photos reach
 * the grid adapter through handleResult, which keeps an empty placeholder cell at the end until
 * the cap is reached. On submit the fields are validated, and any photos are uploaded one at a
 * time on a background pool to obtain their URLs. Only after that is the application request sent
 * and the result screen opened.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.apply.ApplyAnchorPhotoAdapter;
import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.MultiRequestRunnable;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 申请主播
 */
public class ApplyAnchorActivity extends BaseCameraActivity {
    /**
     * Serves as both the photo cap and the grid's column count, so every chosen photo fits in a
     * single row.
     */
    private static final int MAX_IMAGE_COUNT = 3;
    @BindView(R.id.et_phone)
    DividerEditText mEtPhone;
    @BindView(R.id.et_wechat)
    EditText mEtWechat;
    @BindView(R.id.et_explain)
    EditText mEtExplain;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    RoundTextView mTvSubmit;

    /**
     * Holds the chosen local image paths, plus an empty-string entry that acts as the add-photo
     * cell until the cap is reached.
     */
    private ApplyAnchorPhotoAdapter mAdapter;
    /**
     * 手机号，微信，说明，不为空
     */
    private boolean mPhoneNotEmpty, mWechatNotEmpty, mExplainNotEmpty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyAnchorActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_anchor;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.apply_anchor_title);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, MAX_IMAGE_COUNT));
        mAdapter = new ApplyAnchorPhotoAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only the empty-string placeholder opens the gallery. Its position equals the number of
        // photos already chosen, so MAX_IMAGE_COUNT - position is the number of slots left; for
        // example, a placeholder at 1 allows 2 more.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).equals("")) {
                startGalleryWithPermission(MAX_IMAGE_COUNT - position);
            }
        });

        // Starts disabled; only checkSubmit turns it on, once all three text flags are true.
        mTvSubmit.setEnabled(false);
    }

    @Override
    protected void handleResult(List<String> data) {
        // Assumes the last item is the placeholder, so its index equals the current photo count.
        // Example: one photo plus the placeholder gives a count of 2 and an index of 1. Picking
        // one more photo makes finalSize 2, and picking two makes it 3.
        int emptyItemPosition = mAdapter.getItemCount() - 1;
        int finalSize = emptyItemPosition + data.size();

        // Below the cap, the new paths are inserted before the placeholder, which moves to index
        // finalSize. At the cap, the placeholder is removed and the paths are appended, so no add
        // cell remains.
        if (finalSize < MAX_IMAGE_COUNT) {
            mAdapter.addData(emptyItemPosition, data);
            mAdapter.notifyItemChanged(finalSize);
        } else {
            mAdapter.remove(emptyItemPosition);
            mAdapter.addData(data);
        }
    }

    @OnTextChanged(R.id.et_phone)
    void onPhoneTextChange(CharSequence s) {
        // Each handler records only whether its field is empty; format checks wait until submit.
        mPhoneNotEmpty = s.length() > 0;
        checkSubmit();
    }

    @OnTextChanged(R.id.et_wechat)
    void onWechatTextChange(CharSequence s) {
        mWechatNotEmpty = s.length() > 0;
        checkSubmit();
    }

    @OnTextChanged(R.id.et_explain)
    void onExplainTextChange(CharSequence s) {
        mExplainNotEmpty = s.length() > 0;
        checkSubmit();
    }

    private void checkSubmit() {
        boolean enabled = mPhoneNotEmpty && mWechatNotEmpty && mExplainNotEmpty;
        mTvSubmit.setEnabled(enabled);
        // The enabled state and the background are set together, so the button looks disabled
        // whenever it does not accept clicks.
        mTvSubmit.setBgResource(enabled ? R.mipmap.common_round_short_bg : R.drawable.apply_anchor_submit_disable_bg);
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick() {
        // The phone is read through getNonSeparatorText, so separators inserted by DividerEditText
        // are neither validated nor sent.
        String phone = mEtPhone.getNonSeparatorText();
        String wechat = mEtWechat.getText().toString();
        String explain = mEtExplain.getText().toString();
        // Checks run in field order and stop at the first failure; the empty-field toasts reuse
        // each field's hint text.
        if (Utils.isNotPhone(phone)) {
            ToastUtils.showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(wechat)) {
            ToastUtils.showShortToast(mEtWechat.getHint());
        } else if (TextUtils.isEmpty(explain)) {
            ToastUtils.showShortToast(mEtExplain.getHint());
        } else {
            submit(phone, wechat, explain);
        }
    }

    private void submit(String phone, String wechat, String explain) {
        List<String> imageList = mAdapter.getRealData();
        // With no photos, the request goes straight out with a null image list and skips the
        // upload dialog.
        if (imageList.isEmpty()) {
            submitRequest(phone, wechat, explain, null);
        } else {
            LoadingDialog loadingDialog = new LoadingDialog.Builder()
                    .setText("正在上传图片")
                    .build();
            loadingDialog.showDialog(getSupportFragmentManager());

            MultiRequestRunnable runnable = new MultiRequestRunnable(imageList);
            // This lambda runs once per image path on the pool thread. It posts the file
            // synchronously and returns the url field of the JSON reply; new JSONObject or
            // getString throws JSONException on a malformed body or a missing key.
            runnable.setListener((index, item) -> {
                String responseString = HttpManager.builder()
                        .tag(this)
                        .url("/data.api.php")
                        .param("act", "upload_image_common")
                        .file("common_image", new File(item))
                        .postSync();
                JSONObject object = new JSONObject(responseString);
                return object.getString("url");
            }, resultList -> {
                loadingDialog.closeNormal();
                submitRequest(phone, wechat, explain, resultList);
            }, () -> {
                loadingDialog.closeNormal();
                ToastUtils.showShortToast("图片上传失败");
            });
            // Runs on AsyncTask's shared thread pool because each postSync call blocks until its
            // upload returns.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Sends the three fields plus the stored user id; imageList is null when no photo was chosen.
     */
    private void submitRequest(String phone, String wechat, String explain, List<String> imageList) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "add_live_apply")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("phone", phone)
                .dataUserKeyParam("wx_num", wechat)
                .dataUserKeyParam("intro", explain)
                .dataUserKeyParam("apply_pic", Utils.generateStr(imageList))
                .onSuccess(result -> {
                    // Finishing after the result screen opens removes the form from the back
                    // stack.
                    ApplyResultActivity.startAnchorResult(this);
                    finish();
                })
                .post();
    }
}
