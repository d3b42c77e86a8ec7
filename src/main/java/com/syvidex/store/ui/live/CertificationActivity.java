/*
 * Collects a real name, an ID number and photos of the front and back of a card, uploads the two
 * photos, then posts the form together with the returned image paths. Text watchers and the camera
 * result update flags and paths, and every such change calls checkSubmit, which enables the submit
 * button only when all four inputs are present. mCurrentFront records which card frame opened the
 * shoot dialog, so handleResult knows where to store the new photo. Field text, flags and photo
 * paths are saved in onSaveInstanceState; initData reads them back and initViews puts them on
 * screen.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.dialog.BottomSelectDividerDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.CertificationUploadTask;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

import java.util.List;

public class CertificationActivity extends BaseCameraActivity implements BottomSelectDividerDialog.OnDialogItemClickListener {
    //状态键值
    private static final String KEY_NAME = "key_name";
    /**
     * Bundle keys written by onSaveInstanceState and read by initData; each value must use the
     * same key on both sides.
     */
    private static final String KEY_CARD_NUMBER = "key_card_number";
    private static final String KEY_NAME_NOT_EMPTY = "key_name_not_empty";
    private static final String KEY_CARD_NUMBER_NOT_EMPTY = "key_card_number_not_empty";
    private static final String KEY_FRONT = "key_front";
    private static final String KEY_FRONT_PATH = "key_front_path";
    private static final String KEY_BEHIND_PATH = "key_behind_path";

    //控件
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_card)
    DividerEditText mEtCard;
    @BindView(R.id.tv_submit)
    RoundTextView mTvSubmit;
    @BindView(R.id.iv_card_front)
    ImageView mIvCardFront;
    @BindView(R.id.iv_tip_front)
    ImageView mIvTipFront;
    @BindView(R.id.iv_card_behind)
    ImageView mIvCardBehind;
    @BindView(R.id.iv_tip_behind)
    ImageView mIvTipBehind;

    //变量
    private String mName;
    private String mCardNumber;
    /**
     * Tracks whether the name field has text, updated by the text watcher rather than derived from
     * mName.
     */
    private boolean mIsNameNotEmpty = false;
    private boolean mIsCardNumberNotEmpty = false;
    /**
     * True when the last shoot dialog was opened from the front frame, false for the back; read by
     * handleResult.
     */
    private boolean mCurrentFront;
    /**
     * Local paths of the captured photos; null until a photo is taken, and checkSubmit treats null
     * or empty as missing.
     */
    private String mCardFrontPath;
    private String mCardBehindPath;

    /**
     * Starts the form with no extras; all state comes from the user or a saved instance.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CertificationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        //处理状态
        if (savedInstanceState != null) {
            // The "" default means setText in initViews receives an empty string rather than null
            // when the key is absent.
            mName = savedInstanceState.getString(KEY_NAME, "");
            mCardNumber = savedInstanceState.getString(KEY_CARD_NUMBER, "");

            // The flags are restored alongside the text because checkSubmit reads the flags, not
            // the fields' text.
            mIsNameNotEmpty = savedInstanceState.getBoolean(KEY_NAME_NOT_EMPTY);
            mIsCardNumberNotEmpty = savedInstanceState.getBoolean(KEY_CARD_NUMBER_NOT_EMPTY);

            mCurrentFront = savedInstanceState.getBoolean(KEY_FRONT);
            // getString without a default yields null when absent, which TextUtils.isEmpty in
            // initViews and checkSubmit handles.
            mCardFrontPath = savedInstanceState.getString(KEY_FRONT_PATH);
            mCardBehindPath = savedInstanceState.getString(KEY_BEHIND_PATH);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("实名认证");
        //卡号格式化
        mEtCard.setPattern(new int[]{3, 3, 4, 4, 4});
        //默认不可点击
        mTvSubmit.setClickable(false);

        //初始化视图
        mEtName.setText(mName);
        mEtCard.setText(mCardNumber);
        // Restored photos get the same preview and hidden tip as a freshly taken one in
        // handleResult.
        if (!TextUtils.isEmpty(mCardFrontPath)) {
            Glide.with(this).load(mCardFrontPath).into(mIvCardFront);
            mIvTipFront.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCardBehindPath)) {
            Glide.with(this).load(mCardBehindPath).into(mIvCardBehind);
            mIvTipBehind.setVisibility(View.GONE);
        }

        // Sets the button from the restored flags and paths, so a restored, complete form is
        // submittable at once.
        checkSubmit();
    }


    @OnTextChanged(R.id.et_name)
    void onNameTextChange(CharSequence charSequence) {
        // Only emptiness is checked; a single character counts as a name, and no format is
        // validated.
        mIsNameNotEmpty = charSequence.length() > 0;
        checkSubmit();
    }

    @OnTextChanged(R.id.et_card)
    void onCardTextChange(CharSequence charSequence) {
        // The length includes separator characters, which makes no difference to an empty-or-not
        // test.
        mIsCardNumberNotEmpty = charSequence.length() > 0;
        checkSubmit();
    }

    @OnClick(R.id.fl_card_front)
    void onCardFrontClick() {
        // Must be set before the dialog opens, since the camera result arrives later and has no
        // other way to tell the sides apart.
        mCurrentFront = true;
        showSelectDialog();
    }

    @OnClick(R.id.fl_card_behind)
    void onCardBehindClick() {
        mCurrentFront = false;
        showSelectDialog();
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick() {
        //上传图片
        uploadImage();
    }

    /**
     * Uploads both local photos first; the form is posted only after the task reports exactly two
     * uploaded paths.
     */
    private void uploadImage() {
        //开启图片上传任务
        CertificationUploadTask task = new CertificationUploadTask(this, mCardFrontPath, mCardBehindPath, paths -> {
            // The task was given the front path then the back path, and this code takes index 0 as
            // front and index 1 as back.
            if (paths != null && paths.size() == 2) {
                //执行提交请求
                String name = mEtName.getText().toString();
                String card = mEtCard.getNonSeparatorText();
                certificationRequest(name, card, paths.get(0), paths.get(1));
            } else {
                // A null list or any count other than two shows a failure toast and sends no
                // request.
                ToastUtils.showShortToast("上传失败");
            }
        });
        task.execute();
    }

    /**
     * Posts the name, ID number, stored user id and the two uploaded picture paths; on success it
     * opens the result screen as submitted and finishes, so back does not return to the form.
     */
    private void certificationRequest(String name, String card, String frontPath, String behindPath) {
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "add_Authentication")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("real_name", name)
                .dataUserKeyParam("ID_number", card)
                .dataUserKeyParam("pic_positive", frontPath)
                .dataUserKeyParam("pic_back", behindPath)
                .onSuccess(json -> {
                    CertificationResultActivity.start(this, CertificationResultActivity.STATUS_SUBMIT_SUCCESS);
                    finish();
                })
                .post();
    }


    //打开选择图片弹出框
    private void showSelectDialog() {
        // Item 0 is "shoot" and item 1 is "cancel"; the positions are what onDialogItemClick
        // checks.
        new BottomSelectDividerDialog.Builder().setItems("拍摄", "取消")
                .setItemsDecrDrawable(R.drawable.dialog_bottom_select_item_decoration)
                .setOnDialogItemClickListener(this).build().showDialog(getSupportFragmentManager());
    }

    //监听弹出框点击
    @Override
    public void onDialogItemClick(int position) {
        // Only the shoot item acts; cancel does nothing here.
        if (position == 0) {
            //点击拍摄,权限检测
            startCameraWithPermission();
        }
    }

    @Override
    protected void handleResult(List<String> images) {
        // Only the first entry is used, so the list must hold at least one path.
        String image = images.get(0);
        if (mCurrentFront) {
            mCardFrontPath = image;
            Glide.with(this).load(mCardFrontPath).into(mIvCardFront);
            mIvTipFront.setVisibility(View.GONE);
        } else {
            mCardBehindPath = image;
            Glide.with(this).load(mCardBehindPath).into(mIvCardBehind);
            mIvTipBehind.setVisibility(View.GONE);
        }

        checkSubmit();
    }


    private void checkSubmit() {
        // All four inputs must be present; example: name and number typed but no back photo leaves
        // the button disabled.
        if (mIsNameNotEmpty && mIsCardNumberNotEmpty && !TextUtils.isEmpty(mCardFrontPath) && !TextUtils.isEmpty(mCardBehindPath)) {
            mTvSubmit.setClickable(true);
            // The background switches along with clickability so the disabled state is visible.
            mTvSubmit.setBgResource(R.mipmap.common_round_short_bg);
        } else {
            mTvSubmit.setClickable(false);
            mTvSubmit.setBgResource(R.drawable.dialog_live_detail_request_tv_disable_bg);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FRONT, mCurrentFront);
        outState.putString(KEY_FRONT_PATH, mCardFrontPath);
        outState.putString(KEY_BEHIND_PATH, mCardBehindPath);

        outState.putBoolean(KEY_NAME_NOT_EMPTY, mIsNameNotEmpty);
        // Saves the live text rather than mName, since mName is only set during restore.
        outState.putString(KEY_NAME, mEtName.getText().toString());

        outState.putBoolean(KEY_CARD_NUMBER_NOT_EMPTY, mIsCardNumberNotEmpty);
        outState.putString(KEY_CARD_NUMBER, mEtCard.getText().toString());
    }
}
