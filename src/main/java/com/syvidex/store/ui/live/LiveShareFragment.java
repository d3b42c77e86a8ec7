/*
 * Shows a live room's share card and lets the user close it, save it to the gallery, send it to
 * WeChat chat or Moments, or copy a share text. The nine values arrive through newInstance's
 * arguments. onSaveInstanceState writes them back under the same keys, so initData can restore
 * them from either bundle. initViews uses Glide to load the cover image twice (blurred for the
 * background, plain in the card), along with the host avatar and the QR code, and fills the text
 * fields through formatted string resources. Saving and both WeChat shares use the same bitmap,
 * drawn from the mRlShare card on demand.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.SaveBitmapTask;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.utils.WechatLogin;
import com.mob.MobSDK;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 直播间--分享
 *
 */
public class LiveShareFragment extends BaseFragment {
    public static final String TAG = LiveShareFragment.class.getName();

    private static final String KEY_PATH = "key_path";

    private static final String KEY_QRCODE = "key_qrcode";

    private static final String KEY_ROOM_ID = "key_room_id";

    private static final String KEY_SEE_NUM = "key_see_num";

    private static final String KEY_TITLE = "key_title";

    private static final String KEY_NAME = "key_name";

    private static final String KEY_HEADER = "key_header";

    private static final String KEY_FANS = "key_fans";

    private static final String KEY_TEXT = "key_text";

    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;

    @BindView(R.id.iv)
    ImageView mIv;

    @BindView(R.id.tv_code)
    TextView mTvCode;

    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;

    @BindView(R.id.iv_header)
    ImageView mIvHeader;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_fans)
    TextView mTvFans;

    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    @BindView(R.id.tv_see_num)
    TextView mTvSeeNum;

    private String mSharePath;

    private String mQrcode;

    private String mRoomId;

    private String mSeeNum;

    private String mTitle;

    private String mHeader;

    private String mName;

    private String mFans;

    private String mText;


    /**
     * Each argument is stored as a string under its KEY_ constant; a null argument stays null in
     * the bundle and in the field read from it.
     */
    public static LiveShareFragment newInstance(String sharePath,
                                                String qrcode,
                                                String roomId,
                                                String seeNum,
                                                String title,
                                                String header,
                                                String name,
                                                String fans,
                                                String text) {
        LiveShareFragment fragment = new LiveShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, sharePath);
        bundle.putString(KEY_QRCODE, qrcode);
        bundle.putString(KEY_ROOM_ID, roomId);
        bundle.putString(KEY_SEE_NUM, seeNum);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_HEADER, header);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_FANS, fans);
        bundle.putString(KEY_TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_detail_share;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);

        // After recreation the saved state is read instead of the arguments, because
        // onSaveInstanceState wrote the current values there; if neither bundle is present, every
        // field stays null.
        if (savedInstanceState != null) {
            getFromBundle(savedInstanceState);
        } else if (arguments != null) {
            getFromBundle(arguments);
        }
    }

    // 从Bundle中获取参数
    private void getFromBundle(Bundle bundle) {
        mSharePath = bundle.getString(KEY_PATH);
        mQrcode = bundle.getString(KEY_QRCODE);
        mRoomId = bundle.getString(KEY_ROOM_ID);
        mSeeNum = bundle.getString(KEY_SEE_NUM);
        mTitle = bundle.getString(KEY_TITLE);
        mHeader = bundle.getString(KEY_HEADER);
        mName = bundle.getString(KEY_NAME);
        mFans = bundle.getString(KEY_FANS);
        mText = bundle.getString(KEY_TEXT);
    }

    @Override
    protected void initViews(View parent, Bundle savedInstanceState) {
        super.initViews(parent, savedInstanceState);

        // Without a host activity the method returns before any Glide load or text is set, leaving
        // the views as inflated.
        if (getActivity() == null) {
            return;
        }

        // The same path is loaded twice: BlurTransformation(15, 5) produces the blurred
        // background, and the second load puts the unblurred image in the card, with a placeholder
        // shown while loading or on error.
        Glide.with(this)
                .load(mSharePath)
                .transform(new BlurTransformation(15, 5))
                .into(mIvBg);

        Glide.with(this)
                .load(mSharePath)
                .placeholder(R.drawable.default_img165)
                .error(R.drawable.default_img165)
                .into(mIv);

        mTvCode.setText(Utils.getString(R.string.live_detail_code_prefix, mRoomId));
        mTvLiveTitle.setText(mTitle);

        Glide.with(this)
                .load(mHeader)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvHeader);
        mTvName.setText(mName);
        mTvFans.setText(Utils.getString(R.string.live_detail_share_fans, mFans));

        Glide.with(this)
                .load(mQrcode)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvQrcode);
        mTvSeeNum.setText(Utils.getString(R.string.live_detail_see_num, mSeeNum));
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        // Closing works only when the host activity implements RemoveShareFragment; any other host
        // ignores the tap.
        if (mBaseActivity instanceof RemoveShareFragment) {
            ((RemoveShareFragment) mBaseActivity).removeShareFragment();
        }
    }

    @OnClick(R.id.ll_save)
    void onSaveClick() {
        // The progress dialog is shown first, and the card bitmap is captured here on the calling
        // thread; only the task itself runs on AsyncTask's shared thread pool. Its success
        // callback receives a path and its failure callback receives nothing; each switches the
        // dialog to a result state and dismisses it after a delay.
        ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                .setProgressState("正在保存...")
                .build();
        dialog.showDialog(getChildFragmentManager());

        SaveBitmapTask task = new SaveBitmapTask(mBaseActivity, getShareBitmap(), true);
        task.setListener((path) -> {
            dialog.setImageSuccessState("已保存至相册");
            dialog.dismissDelay();
        }, () -> {
            dialog.setImageFailureState("保存失败");
            dialog.dismissDelay();
        });
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    @OnClick(R.id.ll_wechat)
    void onWechatClick() {
        share(Wechat.NAME);
    }

    @OnClick(R.id.ll_timeline)
    void onTimelineClick() {
        share(WechatMoments.NAME);
    }

    @OnClick(R.id.ll_link)
    void onLinkClick() {
        // getContext returns null once the fragment is detached, so the copy is skipped then.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Copies mText, the share text, not the image path.
        ClipboardUtils.copyToClipboard(context, mText);
        ToastUtils.showShortToast("凹音商城密令已复制，快去粘贴吧~");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes all nine values back under the argument keys, so a recreated fragment reads them
        // in initData exactly as it did the first time.
        outState.putString(KEY_PATH, mSharePath);
        outState.putString(KEY_QRCODE, mQrcode);
        outState.putString(KEY_ROOM_ID, mRoomId);
        outState.putString(KEY_SEE_NUM, mSeeNum);
        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_HEADER, mHeader);
        outState.putString(KEY_NAME, mName);
        outState.putString(KEY_FANS, mFans);
        outState.putString(KEY_TEXT, mText);
    }

    // 分享
    private void share(String shareName) {
        // 判断是否安装微信
        if (WechatLogin.isWechatExist()) {
            // Both WeChat targets go through OnekeyShare, given only a platform name and the card
            // bitmap as image data; without WeChat, a toast is shown and nothing is shared.
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(shareName);
            oks.setImageData(getShareBitmap());
            oks.show(MobSDK.getContext());
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    // 获取分享的Bitmap
    private Bitmap getShareBitmap() {
        // Draws the card's current pixels into a new ARGB_8888 bitmap of the card's size. Call it
        // only after layout, since createBitmap rejects a width or height of zero. At 4 bytes per
        // pixel, a 720×1280 card takes about 3.7 MB, and each save or share builds a new one.
        Bitmap bitmap = Bitmap.createBitmap(mRlShare.getWidth(), mRlShare.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mRlShare.draw(canvas);
        return bitmap;
    }


    /**
     * Contract a host activity implements so the close button can remove this fragment;
     * onCloseClick does not use the boolean result.
     */
    public interface RemoveShareFragment {

        boolean removeShareFragment();

    }
}
