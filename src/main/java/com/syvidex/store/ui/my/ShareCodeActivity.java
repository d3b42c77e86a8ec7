/*
 * Shows the user's invite page. On start it posts a request for the share data and fills in the
 * avatar, name, QR image and invite code; a failed request or missing network closes the screen.
 * The save, WeChat, Moments and copy-link buttons act only after setData sets mDataLoaded; before
 * that each one repeats the request. Saving and sharing both render an off-screen copy of the card
 * in getShareBitmap and write it with SaveBitmapTask on a background pool. Sharing then hands that
 * same bitmap to OnekeyShare.
 */
package com.syvidex.store.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.ShareCode;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.SaveBitmapTask;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.mob.MobSDK;

/**
 * <pre>
 *   desc    : 我的分享码 邀请码
 * </pre>
 */
public class ShareCodeActivity extends BaseTitleActivity {

    @BindView(R.id.fl_save_container)
    FrameLayout mFlSaveContainer;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     * This is null until a request succeeds, which is why every action checks mDataLoaded before
     * reading it.
     */
    private ShareCode mShareCode;
    private boolean mDataLoaded = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareCodeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTvTitle.setText(R.string.share_code_title);
        shareCodeRequest();
    }

    /**
     * 网络请求
     */
    private void shareCodeRequest() {
        // Sends act=mySharingCode and the stored uid through dataUserKeyParam. Both failure paths
        // show a toast and then finish, since nothing on the page works without this data.
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "mySharingCode")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ShareCode>() {
                    @Override
                    public void onSuccess(ShareCode bean, String desc) {
                        setData(bean);
                    }
                })
                .onFailure((code, desc) -> {
                    ToastUtils.showShortToast(desc);
                    finish();
                })
                .onNetworkUnavailable(() -> {
                    ToastUtils.showShortToast("网络连接不可用");
                    finish();
                })
                .post();
    }

    /**
     * 设置数据到View
     *
     * @param bean 数据
     */
    private void setData(ShareCode bean) {
        // The response can arrive after the user has left, and Glide refuses to start a load for a
        // destroyed activity. So the method returns before touching any view.
        if (isDestroyed())
            return;
        mShareCode = bean;
        // The flag is set before any image work, so the buttons unlock even if an image load
        // fails; a failed image just shows the placeholder given below.
        mDataLoaded = true;
        Glide.with(this).load(mShareCode.getHeaderImage())
                .placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIvHeader);
        mTvName.setText(bean.getNickName());
        Glide.with(this).load(mShareCode.getQrcodeUrl())
                .placeholder(R.drawable.default_img165).error(R.drawable.default_img165).into(mIvQrcode);
        mTvCode.setText(bean.getInviteCode());
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        // A tap before any response arrives sends the request again instead of saving. Extra
        // responses simply run setData again.
        if (mDataLoaded) {
            ProgressStateDialog dialog = showDialog();
            getShareBitmap(bitmap -> {
                SaveBitmapTask task = new SaveBitmapTask(this, bitmap, true);
                // The first listener runs on a successful save and the second on failure. Either
                // way the dialog shows the outcome and then closes after a delay.
                task.setListener(
                        s -> {
                            dialog.setImageSuccessState("已保存相册");
                            dialog.dismissDelay();
                        },
                        () -> {
                            dialog.setImageFailureState("保存失败");
                            dialog.dismissDelay();
                        });
                // The file write runs on the shared AsyncTask pool, so the main thread is not held
                // while the bitmap is written.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            });
        } else
            shareCodeRequest();
    }

    @OnClick(R.id.ll_wechat)
    void onWechatClick() {
        if (mDataLoaded) {
            share(Wechat.NAME);
        } else
            shareCodeRequest();
    }

    @OnClick(R.id.ll_timeline)
    void onTimelineClick() {
        if (mDataLoaded) {
            share(WechatMoments.NAME);
        } else
            shareCodeRequest();
    }

    /**
     * 分享
     *
     * @param platformToShare 分享平台
     */
    private void share(String platformToShare) {
        // This check comes before any rendering, so a missing WeChat app costs only a toast.
        if (WechatLogin.isWechatExist()) {
            final ProgressStateDialog dialog = showDialog();
            getShareBitmap(bitmap -> {
                SaveBitmapTask task = new SaveBitmapTask(this, bitmap, true);
                task.setListener(
                        s -> {
                            dialog.setImageSuccessState("已保存相册");
                            // The share sheet opens only after the image has been saved, so a
                            // failed save never reaches OnekeyShare. This path passes 120 to
                            // dismissDelay, while the failure path uses the no-argument form.
                            dialog.dismissDelay(120);
                            OnekeyShare oks = new OnekeyShare();
                            // platformToShare is either Wechat.NAME or WechatMoments.NAME, so the
                            // sheet targets that one platform with the rendered bitmap as its
                            // image.
                            oks.setPlatform(platformToShare);
                            oks.setImageData(bitmap);
                            oks.show(MobSDK.getContext());
                        },
                        () -> {
                            dialog.setImageFailureState("保存失败");
                            dialog.dismissDelay();
                        });
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            });
        } else
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
    }

    @OnClick(R.id.ll_link)
    void onLinkClick() {
        if (mDataLoaded) {
            ClipboardUtils.copyToClipboard(this, mShareCode.getShareText());
            ToastUtils.showShortImageToast(R.drawable.dialog_state_success_img, "复制成功");
        } else
            shareCodeRequest();
    }

    /**
     * 显示生成图片进度对话框
     *
     * @return 对话框
     */
    private ProgressStateDialog showDialog() {
        // The dialog is created in its progress state. Each caller owns the returned dialog and
        // later switches it to success or failure and dismisses it.
        final ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                .setProgressState("正在生成图片...").build();
        dialog.showDialog(getSupportFragmentManager());
        return dialog;
    }

    /**
     * Fills a fresh copy of layout_share_code_save with the same data as the page and lets it lay
     * out. After a fixed delay it draws the copy into a bitmap, removes it, and passes the bitmap
     * to result on the calling (main) thread.
     */
    private void getShareBitmap(Result result) {
        View tempView =  LayoutInflater.from(this).inflate(R.layout.layout_share_code_save, mFlSaveContainer, false);
        // The copy is added at index 0, behind the container's other children, so it gets measured
        // at full size. It must have a non-zero size by the time createBitmap runs, which rejects
        // a zero width or height.
        mFlSaveContainer.addView(tempView, 0);
        ImageView ivSaveHeader = tempView.findViewById(R.id.iv_save_header);
        TextView tvSaveName = tempView.findViewById(R.id.tv_save_name);
        ImageView ivSaveQrcode = tempView.findViewById(R.id.iv_save_qrcode);
        TextView tvSaveCode = tempView.findViewById(R.id.tv_save_code);
        // 头像
        Glide.with(this).load(mShareCode.getHeaderImage())
                .placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(ivSaveHeader);
        // 名称
        tvSaveName.setText(mShareCode.getNickName());
        // 二维码
        Glide.with(this).load(mShareCode.getQrcodeUrl())
                .placeholder(R.drawable.default_img165).error(R.drawable.default_img165).into(ivSaveQrcode);
        // 邀请码
        tvSaveCode.setText(mShareCode.getInviteCode());

        // 保存
        new Handler().postDelayed(() -> {
            // 生成bitmap
            Bitmap bitmap = Bitmap.createBitmap(tempView.getWidth(), tempView.getHeight(), Bitmap.Config.ARGB_8888);
            // The 500 ms wait gives layout and the two Glide loads time to finish. An image still
            // loading at this point is drawn as its placeholder.
            Canvas canvas = new Canvas(bitmap);
            tempView.draw(canvas);

            // The copy is removed before the callback, so repeated saves do not pile up hidden
            // cards in the container.
            mFlSaveContainer.removeView(tempView);
            // 交给回调处理
            result.get(bitmap);
        }, 500);
    }

    interface Result {
        void get(Bitmap bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 实名认证返回
        if (requestCode == 1929) {
            // For this request code, RESULT_OK reloads the share data, and any other result,
            // including cancel, closes the page.
            if (resultCode == Activity.RESULT_OK)
                shareCodeRequest();
            else
                finish();
        }
    }
}
