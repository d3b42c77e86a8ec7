/*
 * Presents share cards for a discovery item in a scaling carousel. From it the user can save cards
 * to the gallery, share one card as an image to the Wechat or WechatMoments platform, or copy a
 * share text and send it as a text share. The item arrives as a Serializable extra. initViews
 * builds the carousel and starts a background request whose reply supplies the QR code drawn on
 * the cards and the share text held in mCiphertext. Saving and image sharing both snapshot the
 * visible card's views into bitmaps in getTask and run SaveDiscoveryShareImageTask on the shared
 * AsyncTask pool, while a progress dialog shows the outcome.
 */
package com.syvidex.store.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syvidex.store.R;
import com.syvidex.store.adapter.discovery.DiscoveryShareAdapter;
import com.syvidex.store.bean.discovery.DiscoveryItem;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.SaveDiscoveryShareImageTask;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.ScrollIndicatorView;
import com.mob.MobSDK;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryShareActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.scroll_view)
    DiscreteScrollView mScrollView;
    @BindView(R.id.indicator_view)
    ScrollIndicatorView mIndicatorView;

    /**
     * Supplies the ids and picture names that every button handler reads, so initData must set it
     * before any click.
     */
    private DiscoveryItem mDiscoveryItem;
    /**
     * Kept in a field so the QR code reply can be pushed into the cards after the carousel is
     * built.
     */
    private DiscoveryShareAdapter mAdapter;

    private static final String KEY_DISCOVERY = "key_discovery";

    public static void start(Context context, DiscoveryItem discoveryItem) {
        Intent intent = new Intent(context, DiscoveryShareActivity.class);
        intent.putExtra(KEY_DISCOVERY, discoveryItem);
        context.startActivity(intent);
    }

    @Override
    protected void initData(@Nullable Bundle extras, @Nullable Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mDiscoveryItem = (DiscoveryItem) extras.getSerializable(KEY_DISCOVERY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_share;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        int statusBarSize = ScreenUtils.getStatusBarSize(this);
        // Moves the close button below the status bar. The cast requires its parent to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvClose.getLayoutParams();
        layoutParams.topMargin = statusBarSize;
        mIvClose.setLayoutParams(layoutParams);

        ArrayList<String> picName = mDiscoveryItem.getPicName();
        mAdapter = new DiscoveryShareAdapter(mDiscoveryItem);
        mScrollView.setAdapter(mAdapter);
        mScrollView.setItemTransitionTimeMillis(200);
        mScrollView.setSlideOnFlingThreshold(1000);
        // Requests picName.size() / 2 offscreen items, so 5 pictures give 2 and a single picture
        // gives 0.
        mScrollView.setOffscreenItems(picName.size() / 2);
        mScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.89f)
                .build());
        // The indicator is given the same picture count the adapter shows, so both agree on the
        // number of pages.
        mIndicatorView.setupScrollView(mScrollView, picName.size());

        // Fetches the QR code and share text in the background. mCiphertext stays null until this
        // returns, and onLinkClick covers that gap by requesting again.
        HttpManager.builder()
                .tag(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "qrcode")
                .dataDeviceKeyParam("find_id", mDiscoveryItem.getId())
                .dataDeviceKeyParam("goods_id", mDiscoveryItem.getGoodsId())
                .dataDeviceKeyParam("base_member_id", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    // Both values come from the reply's data object. The QR code goes to the
                    // adapter so the cards can show it.
                    String qrcode = object.getJSONObject("data").getString("qrcode");
                    mCiphertext = object.getJSONObject("data").getString("ciphertext");
                    mAdapter.setQrcode(qrcode);
                }).post();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        onBackPressed();
    }

    @OnClick(R.id.ll_save_all)
    void onSaveAllClick() {
        saveShareImage(mDiscoveryItem.getPicName());
    }

    @OnClick(R.id.ll_save)
    void onSaveClick() {
        // subList(i, i + 1) yields only the visible card's picture; with current item 2 it is the
        // one-element list holding index 2.
        saveShareImage(mDiscoveryItem.getPicName()
                .subList(mScrollView.getCurrentItem(), mScrollView.getCurrentItem() + 1));
    }

    @OnClick(R.id.ll_wechat)
    void onWechatClick() {
        shareImage(Wechat.NAME);
    }

    @OnClick(R.id.ll_timeline)
    void onTimelineClick() {
        shareImage(WechatMoments.NAME);
    }

    /**
     * An empty text sends share down its image branch.
     */
    private void shareImage(String platformToShare) {
        share(platformToShare, "");
    }

    private void share(String platformToShare, String text) {
        // Both branches need the Wechat client; without it only a toast is shown.
        if (WechatLogin.isWechatExist()) {
            if (TextUtils.isEmpty(text)) {
                // Image sharing first renders and saves the visible card. The callback then hands
                // the saved file's path to the share UI.
                generateShareImage(mDiscoveryItem.getPicName()
                        .subList(mScrollView.getCurrentItem(), mScrollView.getCurrentItem() + 1), shareImagePath -> {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(platformToShare);
                    oks.setImagePath(shareImagePath);
                    oks.show(MobSDK.getContext());
                });
            } else {
                // 分享文字
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platformToShare);
                oks.setTitle(text);
                oks.setText(text);
                oks.show(MobSDK.getContext());
            }
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    /**
     * Share text from the QR code reply. It is null until a request succeeds, and both the initial
     * request and onLinkClick set it.
     */
    private String mCiphertext;

    /**
     * Copies the text to the clipboard, then opens a text share on the Wechat platform.
     * onLinkClick calls this only when mCiphertext is non-empty or right after the reply has set
     * it.
     */
    private void shareCopyText() {
        ClipboardUtils.copyToClipboard(this, mCiphertext);
        ToastUtils.showShortToast("凹音商城密令已复制，快去粘贴吧～");
        share(Wechat.NAME, mCiphertext);
    }

    @OnClick(R.id.ll_link)
    void onLinkClick() {
        // If the initial request has not returned yet, the same request is sent again, built with
        // loader(this) instead of tag(this), and the copy-and-share runs from its reply.
        if (TextUtils.isEmpty(mCiphertext)) {
            HttpManager.builder()
                    .loader(this)
                    .url("/publishtext.api.php")
                    .dataDeviceKeyParam("act", "qrcode")
                    .dataDeviceKeyParam("find_id", mDiscoveryItem.getId())
                    .dataDeviceKeyParam("goods_id", mDiscoveryItem.getGoodsId())
                    .dataDeviceKeyParam("base_member_id", SharedPreferencesUtils.getUid())
                    .onSuccess(object -> {
                        String qrcode = object.getJSONObject("data").getString("qrcode");
                        mCiphertext = object.getJSONObject("data").getString("ciphertext");
                        mAdapter.setQrcode(qrcode);
                        shareCopyText();
                    }).post();
        } else {
            shareCopyText();
        }
    }

    /**
     * result is called only on success. On failure, or when no view holder exists, it never runs
     * and the share UI does not open.
     */
    private void generateShareImage(List<String> imageList, Result result) {
        final ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                .setProgressState("正在下载...")
                .build();
        dialog.showDialog(getSupportFragmentManager());
        SaveDiscoveryShareImageTask task = getTask(imageList);
        // A null task means the visible card had no view holder to snapshot, so the dialog reports
        // failure at once.
        if (task == null) {
            dialog.setImageFailureState("下载失败");
            dialog.dismissDelay();
            return;
        }
        task.setListener(shareImagePath -> {
            dialog.setImageSuccessState("已保存至相册");
            dialog.dismissDelay();
            result.get(shareImagePath);
        }, () -> {
            dialog.setImageFailureState("下载失败");
            dialog.dismissDelay();
        }, null);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    private void saveShareImage(List<String> imageList) {
        final ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                .setProgressState("正在下载...")
                .build();
        dialog.showDialog(getSupportFragmentManager());
        SaveDiscoveryShareImageTask task = getTask(imageList);
        if (task == null) {
            dialog.setImageFailureState("下载失败");
            dialog.dismissDelay();
            return;
        }
        int size = imageList.size();
        task.setListener(shareImagePath -> {
            dialog.setImageSuccessState("已保存至相册");
            dialog.dismissDelay();
        }, () -> {
            dialog.setImageFailureState("下载失败");
            dialog.dismissDelay();
        }, doneSize -> dialog.setText("正在下载" + doneSize + "/" + size + "张"));
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    /**
     * Captures the visible card as two bitmaps, its top area and its info area, by drawing each
     * view into a new ARGB_8888 bitmap at its current size. It returns null when the carousel has
     * no view holder for the current item. The views must already be laid out, since createBitmap
     * rejects a zero width or height.
     */
    private SaveDiscoveryShareImageTask getTask(List<String> imageList) {
        int currentItem = mScrollView.getCurrentItem();
        RecyclerView.ViewHolder viewHolder = mScrollView.getViewHolder(currentItem);
        if (viewHolder == null) {
            return null;
        }
        View itemView = viewHolder.itemView;
        View flTop = itemView.findViewById(R.id.fl_top);
        Bitmap photoBitmap = Bitmap.createBitmap(flTop.getWidth(), flTop.getHeight(), Bitmap.Config.ARGB_8888);
        flTop.draw(new Canvas(photoBitmap));

        View rlInfo = itemView.findViewById(R.id.rl_info);
        Bitmap infoBitmap = Bitmap.createBitmap(rlInfo.getWidth(), rlInfo.getHeight(), Bitmap.Config.ARGB_8888);
        rlInfo.draw(new Canvas(infoBitmap));

        // The QR code size is the dp_38 dimension in pixels. It is passed with the info bitmap's
        // height and the card width alongside the two snapshots.
        int qrcodeSize = getResources().getDimensionPixelSize(R.dimen.dp_38);
        return new SaveDiscoveryShareImageTask(this,
                imageList,
                photoBitmap,
                infoBitmap,
                qrcodeSize,
                infoBitmap.getHeight(),
                itemView.getWidth());
    }

    /**
     * Callback through which generateShareImage hands over the saved image path.
     */
    interface Result {
        void get(String shareImagePath);
    }
}
