/*
 * Collects a live-room report: it shows the reason passed in, takes a description of up to 200
 * characters and up to 6 images in a 3-column grid, then uploads the images and posts the report.
 * The grid's list keeps an empty-string entry at its end as the "add image" slot while fewer than
 * six images are chosen. Clicking that slot opens the gallery, and handleResult merges the picked
 * paths in before the slot. Removing an image puts the slot back. Submitting runs
 * ReportImageUploadTask first. The report request is sent only when every image got a URL, and on
 * success it opens ReportResultActivity and closes this screen.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.adapter.ReportDetailImgAdapter;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.ReportImageUploadTask;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 - 举报详情
 */
public class ReportDetailActivity extends BaseCameraActivity {
    private static final String KEY_REASON = "key_reason";// 举报理由
    private static final String KEY_LIVE_ROOM_ID = "key_live_room_id";// 直播间id
    private static final int MAX_REASON_LENGTH = 200;// 最大文字字数
    private static final int MAX_IMAGE_COUNT = 6;// 最大图片数量
    @BindView(R.id.tv_reason)
    TextView mTvReason;// 举报理由
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;// 图片列表
    @BindView(R.id.et_reason)
    EditText mEtReason; // 举报描述
    @BindView(R.id.tv_surplus)
    TextView mTvSurplus;// 剩余字数

    private String mReason; // 举报理由
    private String mLiveRoomId;// 直播间id
    private ReportDetailImgAdapter mAdapter;

    /**
     * Puts the reason and room id into the intent under the keys that initData reads back.
     */
    public static void start(Context context, String reason, String liveRoomId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(KEY_REASON, reason);
        intent.putExtra(KEY_LIVE_ROOM_ID, liveRoomId);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        mReason = bundle.getString(KEY_REASON);
        mLiveRoomId = bundle.getString(KEY_LIVE_ROOM_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("直播举报");
        mTvTitleRight.setText("提交");
        mTvTitleRight.setTextColor(getResources().getColor(R.color.orange));
        mTvReason.setText(mReason);
        // 限制EditText最大输入字数
        mEtReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_REASON_LENGTH) {}});
        // Shows the full quota at first; onReasonTextChanged updates it as the user types.
        mTvSurplus.setText("可输入" + MAX_REASON_LENGTH + "字");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> images = new ArrayList<>();
        // Seeds the grid with only the empty add-image slot, so an empty report shows one tappable
        // cell.
        images.add("");
        mAdapter = new ReportDetailImgAdapter(images);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the empty-string slot reacts to item clicks; clicks on real images do nothing
            // here.
            if (mAdapter.getData().get(position).equals("")) {
                // The slot's index equals the number of images already chosen, so this asks the
                // gallery for the remaining quota; e.g. with 2 images the slot is at 2 and up to 4
                // more may be picked.
                startGalleryWithPermission(MAX_IMAGE_COUNT - position);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.remove(position);
            //如果去除了进相册的按钮
            if (!mAdapter.getData().get(mAdapter.getData().size() - 1).equals("")) {
                mAdapter.addData("");
            }
        });
    }

    @Override
    protected void onRightClick() {
        List<String> images = mAdapter.getRealData();
        new ReportImageUploadTask(this, images, imageUrls -> {
            // A count mismatch means at least one image failed to upload; the report is not posted
            // and the user stays on the form.
            if (images.size() != imageUrls.size()) {
                ToastUtils.showShortToast("上传失败");
            } else {
                // Sends the room id, the chosen reason, the typed description and the uploaded
                // image URLs joined by getImageParam.
                HttpManager.builder()
                        .loader(this)
                        .url("/userAuth.api.php")
                        .dataUserKeyParam("act", "liveReport")
                        .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                        .dataUserKeyParam("live_room_id", mLiveRoomId)
                        .dataUserKeyParam("reason", mReason)
                        .dataUserKeyParam("content", mEtReason.getText().toString())
                        .dataUserKeyParam("report_pic", getImageParam(imageUrls))
                        .onSuccess(data -> {
                            // Passes the server's msg and data strings to the result screen, and
                            // finishing removes the form from the back stack.
                            ReportResultActivity.start(this, data.getString("msg"), data.getString("data"));
                            finish();
                        })
                        .post();
            }
        }).execute();
    }

    /**
     * Joins URLs with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c"; null or
     * empty input gives "".
     */
    private String getImageParam(List<String> images) {
        if (images == null || images.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(images.get(0));
        for (int i = 1; i < images.size(); i++) {
            builder.append(",").append(images.get(i));
        }
        return builder.toString();
    }

    /**
     * 输入内容改变
     *
     * @param text 输入内容
     */
    @OnTextChanged(R.id.et_reason)
    void onReasonTextChanged(CharSequence text) {
        // Remaining count is 200 minus the current length; the LengthFilter caps input at 200, so
        // it does not go below zero.
        mTvSurplus.setText("可输入" + (MAX_REASON_LENGTH - text.length()) + "字");
    }

    @Override
    protected void handleResult(List<String> paths) {
        // This index is the slot's position, which is also the number of images already chosen.
        int position = mAdapter.getItemCount() - 1;
        // Example: with 4 images the slot is at 4. Picking 1 gives 5 < 6, so it is inserted before
        // the slot. Picking 2 gives 6, so the slot is removed and the grid ends full.
        if (paths.size() + position < MAX_IMAGE_COUNT) {
            mAdapter.addData(position, paths);
        } else {
            mAdapter.remove(position);
            mAdapter.addData(paths);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
