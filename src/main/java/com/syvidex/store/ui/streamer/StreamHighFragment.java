/*
 * Shows a streamer the push address for their live session, lets them copy it, open the streaming
 * rules page, and asks for confirmation before going live. newInstance packs the live id, push
 * address, cover and rules address into the arguments; initData reads them back and initViews
 * shows the push address and colours part of the agreement text. Confirming the dialog opened by
 * onNextClick calls back into onDialogRightClick, which starts StreamActivity with the live id and
 * cover and finishes the host activity.
 */
package com.syvidex.store.ui.streamer;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;

public class StreamHighFragment extends BaseFragment implements BaseDialog.OnDialogRightClickListener {

    public static final String TAG = StreamHighFragment.class.getName();

    @BindView(R.id.tv_push_url)
    TextView mTvPushUrl;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    private static final String KEY_LIVE_ID = "key_live_id";
    private static final String KEY_PUSH_URL = "key_push_url";
    private static final String KEY_COVER = "key_cover";
    private static final String KEY_SPECS_URL = "key_specs_url";

    /**
     * Passed to the dialog and checked in onDialogRightClick, so only a right-button click from
     * this dialog starts the stream.
     */
    private static final int ID_FILL_URL = 1638;

    private String mLiveId;
    private String mPushUrl;
    private String mCover;
    private String mSpecsUrl;

    /**
     * Any argument may be null; it is stored as is and read back as null by initData.
     */
    public static StreamHighFragment newInstance(String liveId, String pushUrl, String cover, String specsUrl) {
        StreamHighFragment fragment = new StreamHighFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LIVE_ID, liveId);
        bundle.putString(KEY_PUSH_URL, pushUrl);
        bundle.putString(KEY_COVER, cover);
        bundle.putString(KEY_SPECS_URL, specsUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // The keys match those written by newInstance.
        mLiveId = bundle.getString(KEY_LIVE_ID);
        mPushUrl = bundle.getString(KEY_PUSH_URL);
        mCover = bundle.getString(KEY_COVER);
        mSpecsUrl = bundle.getString(KEY_SPECS_URL);
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);

        mTvPushUrl.setText(mPushUrl);

        String agreement = getString(R.string.stream_before_open_agreement);
        SpannableString spannableString = new SpannableString(agreement);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utils.getColor(R.color.stream_before_open_common_title_color));
        // Colours from the first 《 to the end; the string resource must contain 《, otherwise
        // indexOf gives -1 and setSpan rejects the range.
        spannableString.setSpan(colorSpan, agreement.indexOf("《"), agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableString);
    }

    @OnClick(R.id.tv_copy)
    void onCopyClick() {
        ClipboardUtils.copyToClipboard(mBaseActivity, mPushUrl);
        ToastUtils.showShortToast("复制成功");
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // The left button gets a null listener, so only the right button reaches
        // onDialogRightClick.
        new NormalSelectDialog
                .Builder()
                .setId(ID_FILL_URL)
                .setSingle("已经在导播台填写推流地址？")
                .setOnLeftClickListener("还没有", null)
                .setOnRightClickListener("开始直播", this)
                .build()
                .showDialog(this);
    }

    @OnClick(R.id.ll_agreement)
    void onAgreementClick() {
        NormalWebActivity.start(mBaseActivity, "示例优选商城直播规范", mSpecsUrl);
    }

    @Override
    public void onDialogRightClick(int id, String[] contents) {
        if (id == ID_FILL_URL) {
            StreamActivity.start(mBaseActivity, mLiveId, mCover);
            // The host is finished after StreamActivity starts, so going back from the stream does
            // not return to this screen.
            mBaseActivity.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_high;
    }
}
