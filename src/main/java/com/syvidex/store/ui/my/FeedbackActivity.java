/*
 * Lets the user file feedback: pick one of four categories, tick question tags, enter an order
 * number, a description and up to six photos, then submit. tagRequest loads the tag lists into
 * mFeedback, after which setData switches category and resets the tag selection; submit is enabled
 * only while a tag is selected. Photos sit in a horizontal list ending in an empty-string
 * placeholder that opens the camera/gallery dialog. On submit, local photos are uploaded first and
 * their URLs are joined into the final request.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.FeedbackPhotoAdapter;
import com.syvidex.store.adapter.my.FeedbackTagAdapter;
import com.syvidex.store.bean.my.Feedback;
import com.syvidex.store.bean.my.FeedbackItem;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.ImageUploadTask;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseCameraActivity implements BottomSelectDialog.OnDialogItemClickListener {

    /**
     * Upper bound on photo cells; the placeholder is dropped once this many photos are shown.
     */
    private static final int MAX_IMAGE_COUNT = 6;
    private static final int MAX_TEXT_LENGTH = 200;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_detail)
    EditText mEtDetail;
    @BindView(R.id.tv_text_length)
    TextView mTvTextLength;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    RoundTextView mTvSubmit;
    @BindViews({R.id.ll_title1, R.id.ll_title2, R.id.ll_title3, R.id.ll_title4})
    LinearLayout[] mLlTitles;

    private Feedback mFeedback;
    private FeedbackPhotoAdapter mAdapter;

    /**
     * Selected category as 1–4 (tab index + 1); 0 until the first setData, which lets setData(0)
     * pass its same-type check.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("问题反馈");
        mTvTitleRight.setText("反馈记录");
        mTvTitleRight.setTextColor(0xFF999999);

        mTvTextLength.setText("可输入" + MAX_TEXT_LENGTH + "字");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The list starts with a single "" entry, the add-photo placeholder; only that entry
        // reacts to item taps.
        List<String> lists = new ArrayList<>();
        lists.add("");
        mAdapter = new FeedbackPhotoAdapter(lists);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).equals("")) {
                showSelectDialog(position);
            }
        });
        // Child clicks remove a photo; if the list was full with no placeholder at the end, one is
        // appended again, so 6 photos become 5 plus the add cell.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.remove(position);
            if (!mAdapter.getData().get(mAdapter.getData().size() - 1).equals("")) {
                mAdapter.addData("");
            }
        });

        mTvSubmit.setEnabled(false);

        tagRequest();
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void onRightClick() {
        FeedbackRecordActivity.start(this);
    }

    /**
     * The id carries the tapped placeholder position, which equals the current photo count, and
     * comes back in onDialogItemClick.
     */
    private void showSelectDialog(int id) {

        new BottomSelectDialog.Builder()
                .setId(id)
                .setItems("拍照", "从相册选择", " 取消")
                .setOnDialogItemClickListener(this)
                .build()
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onDialogItemClick(int id, int which) {
        if (which == 0) {
            startCameraWithPermission();
        } else if (which == 1) {
            // Limits the gallery pick to the free slots, e.g. with 2 photos the placeholder is at
            // 2, so up to 4 can be chosen; item 2 does nothing.
            startGalleryWithPermission(MAX_IMAGE_COUNT - id);
        }
    }

    private void tagRequest() {
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "advice_question")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<Feedback>() {
                    @Override
                    public void onSuccess(Feedback bean, String msg) {
                        mFeedback = bean;
                        setData(0);
                    }
                }).post();
    }

    private void setData(int position) {
        // Ignores positions past the fourth tab and re-clicks on the current category, which would
        // otherwise wipe the selected tags.
        if (position > 3 || mType == position + 1) {
            return;
        }

        // A new tag adapter is set below, so submit returns to its disabled look until the select
        // listener reports a non-empty set.
        mTvSubmit.setEnabled(false);
        mTvSubmit.setBgResource(R.drawable.cooperate_submit_disable_bg);

        mType = position + 1;

        for (int i = 0; i < mLlTitles.length; i++) {
            mLlTitles[i].setSelected(i == position);
        }

        List<FeedbackItem> datas = getItemsByPosition(position);

        mFlowLayout.setAdapter(new FeedbackTagAdapter(datas));
        mFlowLayout.setOnSelectListener(selectPosSet -> {
            mTvSubmit.setBgResource(selectPosSet.size() > 0 ? R.mipmap.common_round_short_bg : R.drawable.cooperate_submit_disable_bg);
            mTvSubmit.setEnabled(selectPosSet.size() > 0);
        });
    }

    /**
     * Any position other than 0–2 falls to the other-advice list; reads mFeedback, so callers must
     * run after tagRequest succeeded.
     */
    private List<FeedbackItem> getItemsByPosition(int position) {
        if (position == 0) {
            return mFeedback.getServiceAdviceList();
        } else if (position == 1) {
            return mFeedback.getGoodsAdviceList();
        } else if (position == 2) {
            return mFeedback.getSystemAdviceList();
        } else {
            return mFeedback.getOtherAdviceList();
        }
    }

    @OnTextChanged(R.id.et_detail)
    void onTextChanged(CharSequence s) {
        // Shows the remaining count, e.g. 35 typed characters gives 165.
        int leftCount = MAX_TEXT_LENGTH - s.length();
        mTvTextLength.setText("可输入" + leftCount + "字");
    }

    @OnClick({R.id.ll_title1, R.id.ll_title2, R.id.ll_title3, R.id.ll_title4})
    void onTitleClick(View view) {
        // Title taps do nothing until the tag lists have loaded, since setData reads mFeedback.
        if (mFeedback != null) {
            int id = view.getId();
            int position = id == R.id.ll_title1 ? 0 : id == R.id.ll_title2 ? 1 : id == R.id.ll_title3 ? 2 : 3;
            setData(position);
        }
    }

    @Override
    protected void handleResult(List<String> paths) {
        // endPosition is the placeholder. If the new photos leave room they go before it, e.g. 2
        // photos plus 3 picked is 5 < 6, inserted at index 2; otherwise the placeholder is removed
        // and they are appended, e.g. 2 + 4 gives 6 photos and no add cell.
        int endPosition = mAdapter.getItemCount() - 1;
        if (paths.size() + endPosition < MAX_IMAGE_COUNT) {
            mAdapter.addData(endPosition, paths);
        } else {
            mAdapter.remove(endPosition);
            mAdapter.addData(paths);
        }
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick() {
        // Joins the selected tags' ids with commas, e.g. tags at indices 0 and 2 with ids a and c
        // give "a,c"; submit is enabled only with a selection, so index 0 exists.
        List<Integer> indexList = new ArrayList<>(mFlowLayout.getSelectedList());
        String question;
        List<FeedbackItem> items = getItemsByPosition(mType - 1);
        if (indexList.size() == 1) {
            question = items.get(indexList.get(0)).getId();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(items.get(indexList.get(0)).getId());
            for (int i = 1; i < indexList.size(); i++) {
                sb.append(",");
                sb.append(items.get(indexList.get(i)).getId());
            }
            question = sb.toString();
        }

        String orderId = mEtCode.getText().toString();
        String description = mEtDetail.getText().toString();
        // Without photos the form goes out at once with an empty image string; otherwise it is
        // sent only if every photo returned a URL, else a failure toast is shown and nothing is
        // sent.
        List<String> localImages = mAdapter.getRealData();
        if (localImages.isEmpty()) {
            submitRequest(question, orderId, description, "");
        } else {
            new ImageUploadTask(this, localImages, imageList -> {
                if (localImages.size() == imageList.size()) {
                    submitRequest(question, orderId, description, getImageUrlStr(imageList));
                } else {
                    ToastUtils.showShortToast("上传失败");
                }
            }).execute();
        }
    }

    /**
     * Joins URLs with "@", e.g. [u1, u2] becomes "u1@u2"; an empty list gives "".
     */
    private String getImageUrlStr(List<String> imageList) {
        StringBuilder sb = new StringBuilder();
        boolean firstFlag = true;
        for (String image : imageList) {
            if (firstFlag) {
                sb.append(image);
                firstFlag = false;
            } else {
                sb.append("@");
                sb.append(image);
            }
        }
        return sb.toString();
    }

    /**
     * Sends mType, the category whose tags are shown; on success opens the result screen and
     * closes this one.
     */
    private void submitRequest(String question, String orderId, String description, String images) {
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "do_advice")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", String.valueOf(mType))
                .dataUserKeyParam("question_str", question)
                .dataUserKeyParam("order_id_str", orderId)
                .dataUserKeyParam("question_desc", description)
                .dataUserKeyParam("question_image", images)
                .onSuccess(data -> {
                    FeedbackResultActivity.start(this);
                    finish();
                })
                .post();
    }

}
