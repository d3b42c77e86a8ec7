/*
 * Shows a summary screen after a live stream ends: a blurred cover background, the host's avatar
 * and name, the duration and several counts. One launcher passes a ready FinishInfo, which is
 * shown at once with the new-fans row. The other passes only a live id; the screen then hides the
 * new-fans row and divider and posts a close_live_info request, and setInfo fills the same views
 * when it succeeds. formatDuration turns a second count into an HH:MM:SS string.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvidex.store.R;
import com.syvidex.store.bean.live.FinishInfo;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.Utils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LiveDetailFinishActivity extends BaseTitleActivity {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_shell_num)
    TextView mTvShellNum;
    @BindView(R.id.ll_value)
    LinearLayout mLlValue;
    @BindView(R.id.ll_new_fans)
    LinearLayout mLlNewFans;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_new_fans)
    TextView mTvNewFans;
    @BindView(R.id.tv_person_num)
    TextView mTvPersonNum;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    //停播前 获取的信息 有时候会未空
    private FinishInfo mFinishInfo;
    //获取停播后信息
    private String mLiveId;
    //直播封面
    private String mCover;
    /**
     * Extra keys. Each launcher fills only one of KEY_FINISH_INFO and KEY_LIVE_ID.
     */
    private static final String KEY_FINISH_INFO = "key_finish_info";
    private static final String KEY_LIVE_ID = "key_live_id";
    private static final String KEY_COVER = "key_cover";


    /**
     * Supplies only the id, so initViews fetches the figures from the server.
     */
    public static void start(Context context, String liveId, String cover) {
        Intent intent = new Intent(context, LiveDetailFinishActivity.class);
        intent.putExtra(KEY_LIVE_ID, liveId);
        intent.putExtra(KEY_COVER, cover);
        context.startActivity(intent);
    }

    /**
     * Supplies full info and no id, so no request is made.
     */
    public static void start(Context context, FinishInfo finishInfo, String cover) {
        Intent intent = new Intent(context, LiveDetailFinishActivity.class);
        intent.putExtra(KEY_FINISH_INFO, finishInfo);
        intent.putExtra(KEY_COVER, cover);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail_finish;
    }

    @Override
    protected ViewGroup getTitleContainer() {
        return findViewById(R.id.ll_content);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // The containsKey checks leave a field null when its launcher did not supply it. initViews
        // chooses its path on mFinishInfo being null.
        if (bundle.containsKey(KEY_FINISH_INFO)) {
            mFinishInfo = (FinishInfo) bundle.getSerializable(KEY_FINISH_INFO);
        }
        if (bundle.containsKey(KEY_LIVE_ID)) {
            mLiveId = bundle.getString(KEY_LIVE_ID);
        }
        mCover = bundle.getString(KEY_COVER);
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_CUSTOM_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The same color is used for the title text and the back-arrow tint.
        int black = Utils.getColor(R.color.live_detail_finish_first_color);
        mTvTitle.setText(R.string.live_detail_finish_title);
        mTvTitle.setTextColor(black);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mIvTitleLeft.setImageTintList(ColorStateList.valueOf(black));
        // The cover is blurred with radius 15 and sampling 5 to serve as the background.
        Glide.with(this).load(mCover)
                .transform(new BlurTransformation(15, 5))
                .into(mIvBg);
        if (mFinishInfo != null) {
            mLlNewFans.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            mLlValue.setVisibility(View.VISIBLE);
            setInfo(mFinishInfo);
        } else {
            mLlNewFans.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
            // mLlValue is visible on both paths; only the new-fans row and divider differ.
            mLlValue.setVisibility(View.VISIBLE);
            // Posts act=close_live_info and live_id=mLiveId. Only a successful reply reaches
            // setInfo.
            HttpManager.builder().loader(this).url("/live_index.api.php")
                    .dataDeviceKeyParam("act", "close_live_info")
                    .dataDeviceKeyParam("live_id", mLiveId)
                    .onSuccess(new SuccessBeanCallback<FinishInfo>() {
                        @Override
                        public void onSuccess(FinishInfo bean, String msg) {
                            // Sets the new-fans text too, although that row stays hidden on this
                            // path.
                            setInfo(bean);
                        }
                    })
                    .post();
        }
    }

    private void setInfo(FinishInfo finishInfo) {
        // default_img80 is shown while the avatar loads and if loading fails.
        Glide.with(this).load(finishInfo.getHeaderImage())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(mIvHeader);
        mTvName.setText(finishInfo.getNickName());
        mTvTime.setText(Utils.getString(R.string.live_detail_finish_time_prefix,
                formatDuration(finishInfo.getDuration())));
        mTvShellNum.setText(finishInfo.getShellNum());
        mTvNewFans.setText(Utils.getString(R.string.live_detail_finish_new_fans_prefix,
                finishInfo.getNewFansNum()));
        mTvPersonNum.setText(finishInfo.getPersonNum());
        mTvLikeNum.setText(finishInfo.getLikeNum());
    }

    //时分秒显示
    private String formatDuration(long duration) {
        if (duration >= 0) {
            long h = duration / 3600;
            long m = duration % 3600 / 60;
            long s = duration % 60;
            // Each part below 10 gets a leading zero. Hours are not capped, so 360000 gives
            // "100:00:00".
            return (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":"
                    + (s < 10 ? "0" + s : s);
        } else {
            // A negative duration yields an empty string.
            return "";
        }
    }

    @OnClick(R.id.tv_back)
    void onBackClick() {
        finish();
    }
}
