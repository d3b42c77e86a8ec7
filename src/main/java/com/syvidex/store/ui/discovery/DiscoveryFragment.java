/*
 * Shows a paged feed of image and video posts, plays the video nearest the middle of the fully
 * visible rows, and lets a logged-in user download or share a post. discoveryRequest loads pages
 * from one endpoint and stores mPage and mPageCount, and onLoadMoreRequested compares them to
 * decide whether another page exists. selectCenter picks the playing row. It runs when a fling
 * settles, on resume, when the fragment is shown again and shortly after a refresh, and it pauses
 * playback when no video row is fully visible. A download asks for storage permission, saves an
 * image composite or a video on a background executor, then fetches a share secret and shows it in
 * a success dialog.
 */
package com.syvidex.store.ui.discovery;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.discovery.DiscoveryAdapter;
import com.syvidex.store.bean.discovery.Discovery;
import com.syvidex.store.bean.discovery.DiscoveryItem;
import com.syvidex.store.bean.discovery.DiscoveryMultiItemEntity;
import com.syvidex.store.dialog.DiscoveryDownloadSuccessDialog;
import com.syvidex.store.dialog.DiscoveryShareDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.search.SearchActivity;
import com.syvidex.store.utils.SaveDiscoveryShareImageTask;
import com.syvidex.store.utils.SaveVideoTask;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TitleElevationHelper;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.DiscoveryVideoWindow;
import com.syvidex.store.view.ETextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.TXLiveConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the discovery feed; it also acts as the adapter's load-more listener, so the
 * adapter calls onLoadMoreRequested when the list reaches its end.
 */
@Deprecated
public class DiscoveryFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 发现
     */
    public static final String TAG = DiscoveryFragment.class.getName();
    /**
     * 加载中
     */
    private static final int STATE_LOADING = 1;
    /**
     * 刷新
     */
    private static final int STATE_REFRESH = 2;
    /**
     * 加载更多
     */
    private static final int STATE_LOAD_MORE = 3;
    /**
     * These view fields are filled by DiscoveryFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private DiscoveryAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Last page number reported by the server; 0 until the first response arrives.
     */
    private int mPage = 0;
    /**
     * Total page count from the server; load-more stops once mPage reaches it.
     */
    private int mPageCount;
    /**
     * Non-null only while a video is shown full screen; the progress and end listeners check it
     * before forwarding.
     */
    private DiscoveryVideoWindow mVideoWindow;
    /**
     * Scratch list reused by selectCenter to hold the positions of fully visible video rows.
     */
    private List<Integer> mVideoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // 设置标题
        setTitle();
        // 列表滑动，控制标题的阴影
        mRecyclerView.addOnScrollListener(new TitleElevationHelper(new View[]{mFlTitle}));
        mLinearLayoutManager = new LinearLayoutManager(mBaseActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new DiscoveryAdapter(mBaseActivity);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls back into onLoadMoreRequested when it needs the next page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnGoodsClickListener(goods -> MallGoodsActivity.start(mBaseActivity, goods.getIntGoodsId()));
        // Downloading needs a login; without one the login screen is opened for a result instead.
        mAdapter.setOnDownloadClickListener(item -> {
            if (SharedPreferencesUtils.isLogin()) {
                saveWithCheck(item);
            } else {
                LoginActivity.startForResult(mBaseActivity, this);
            }
        });
        // Image posts open the share screen directly, while video posts first fetch a share secret
        // through secretRequest.
        mAdapter.setOnShareClickListener(item -> {
            if (SharedPreferencesUtils.isLogin()) {
                if (item.isImage()) {
                    DiscoveryShareActivity.start(mBaseActivity, item);
                } else {
                    secretRequest(item);
                }
            } else {
                LoginActivity.startForResult(mBaseActivity, this);
            }
        });
        mAdapter.setOnImageClickListener((item, position) -> DiscoveryImageDetailActivity.start(mBaseActivity, item.getPicName(), position));
        mAdapter.setOnVideoClickListener((videoPlayer, videoView, item, position) -> {
            // Play is restarted only if this row is not already the one playing, so tapping the
            // current video keeps its progress.
            if (!mAdapter.isPlaying(position)) {
                mAdapter.getData().get(position).setFinish(false);
                mAdapter.setPlayPosition(position);
            }
            mBaseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            // The parent is kept so the dismiss listener can put the player view back into the
            // same row.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            parent.removeView(videoView);
            mVideoWindow = new DiscoveryVideoWindow(mBaseActivity, videoPlayer, videoView);
            mVideoWindow.setOnDismissListener(() -> {
                mFlTitle.setBackgroundColor(Utils.getColor(R.color.discovery_title_bg_color));
                mBaseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                if (!videoPlayer.isPlaying()) {
                    mAdapter.pausePlay();
                }
                // The player view goes back in at child index 1 of its old parent, so its place in
                // the row depends on that index.
                parent.addView(videoView, 1);
                // Clearing the window stops the progress and end listeners from forwarding to a
                // closed window.
                mVideoWindow = null;
            });
            mFlTitle.setBackgroundColor(Color.BLACK);
            mVideoWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        });
        mAdapter.setOnVideoProgressListener((position, duration) -> {
            if (mVideoWindow != null) {
                mVideoWindow.setProgress(position, duration);
            }
        });
        // Closing the window when the video ends also runs the dismiss listener, which puts the
        // player back into its row.
        mAdapter.setOnVideoEndListener(() -> {
            if (mVideoWindow != null) mVideoWindow.dismiss();
        });
        mRecyclerView.setAdapter(mAdapter);
        // While a fling settles, playback is paused; during a drag or an idle scroll, each scroll
        // event calls selectCenter again.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mCurrentState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A change such as SETTLING to IDLE marks the end of a fling, and that is when the
                // centre video is chosen.
                if (mCurrentState == RecyclerView.SCROLL_STATE_SETTLING && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    selectCenter();
                }
                mCurrentState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mCurrentState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mAdapter.pausePlay();
                } else {
                    selectCenter();
                }
            }
        });
        // Pull-to-refresh reloads page 1 and replaces the list.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> discoveryRequest(STATE_REFRESH));
        discoveryRequest(STATE_LOADING);
    }

    /**
     * 发现
     */
    private void discoveryRequest(final int state) {
        // Load-more asks for the page after mPage (for example mPage 2 sends "3"); the first load
        // and a refresh always ask for "1".
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "graphic_interface")
                .dataDeviceKeyParam("page", state == STATE_LOAD_MORE ? String.valueOf(mPage + 1) : "1")
                .onSuccess(new SuccessBeanCallback<Discovery>() {
                    @Override
                    public void onSuccess(Discovery data, String tips) {
                        // The server's page and page count replace the local values, so the next
                        // load-more follows what the server returned.
                        mPage = data.getPage();
                        mPageCount = data.getPageCount();
                        // Load-more appends rows; the first load and a refresh replace all rows.
                        if (state == STATE_LOAD_MORE) {
                            mAdapter.loadMoreComplete();
                            mAdapter.insert(data.getList());
                        } else {
                            mAdapter.changeData(data.getList());
                            if (state == STATE_REFRESH) {
                                // The 400 ms delay lets the new rows be laid out before
                                // selectCenter reads the visible positions.
                                new Handler().postDelayed(() -> selectCenter(), 400);
                            }
                        }
                    }
                });
        // The first load uses the loader. A refresh ends the refresh animation after the request
        // and pauses playback. Load-more reports failure or a missing network to the adapter, so
        // its footer shows the failed state.
        if (state == STATE_LOADING) {
            builder.loader(this);
        } else if (state == STATE_REFRESH) {
            builder.tag(this);
            builder.onRequestAfter(cancelled -> mSmartRefreshLayout.finishRefresh());
            mAdapter.pausePlay();
        } else {
            builder.tag(this);
            builder.onFailure((code, tips) -> mAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    /**
     * Fetches the share secret and share link for a video post, then opens the share dialog with
     * the user level from "data1" and the post's goods details.
     */
    private void secretRequest(DiscoveryItem item) {
        HttpManager.builder()
                .loader(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "qrcode")
                .dataDeviceKeyParam("find_id", item.getId())
                .dataDeviceKeyParam("goods_id", item.getGoodsId())
                .dataDeviceKeyParam("base_member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    int level = response.getInt("data1");
                    String secret = response.getJSONObject("data").getString("ciphertext");
                    String shareUrl = response.getJSONObject("data").getString("url");
                    new DiscoveryShareDialog.Builder()
                            .setLevel(level)
                            .setCommission(item.getCommission())
                            .setSecret(secret)
                            .setShareUrl(shareUrl)
                            .setFindId(item.getId())
                            .setGoodsId(item.getGoodsId())
                            .setGoodsTitle(item.getTitle())
                            .setGoodsName(item.getShopName())
                            .setGoodsImage(item.getPic())
                            .build()
                            .showDialog(this);
                })
                .post();
    }

    /**
     * Bound to the search icon by the view binding class.
     */
    @OnClick(R.id.iv_search)
    void onSearchClick() {
        SearchActivity.start(mBaseActivity);
    }

    /**
     * Storage permission is requested first; the save starts only in the granted callback.
     */
    private void saveWithCheck(DiscoveryItem item) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        requestRuntimePermission(permission, () -> {
            if (item.isImage()) {
                saveImage(item);
            } else {
                saveVideo(item);
            }
        });
    }

    /**
     * 下载图片
     */
    private void saveImage(DiscoveryItem item) {
        // Image saving runs in stages: show a progress dialog and fetch the QR code URL, build a
        // share card off screen, capture it as bitmaps, save the pictures in the background, then
        // fetch the secret for the success dialog.
        ProgressStateDialog dialog1 = new ProgressStateDialog
                .Builder()
                .setProgressState("正在生成图片...")
                .build();
        dialog1.showDialog(getChildFragmentManager());
        // 获取生成的信息
        HttpManager.builder()
                .tag(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "qrcode")
                .dataDeviceKeyParam("find_id", item.getId())
                .dataDeviceKeyParam("goods_id", item.getGoodsId())
                .dataDeviceKeyParam("base_member_id", SharedPreferencesUtils.getUid())
                .onSuccess(data1 -> {
                    // 二维码url
                    String url = data1.getJSONObject("data").getString("qrcode");
                    // 将图片布局加进去
                    View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_discovery_share, mFlContainer, false);
                    // The card is added at index 0 of the container, behind its other children, so
                    // it gets laid out; getTask later draws parts of it at their laid-out size.
                    mFlContainer.addView(view, 0);
                    setData(item, url, view, dialog1, () -> {
                        mFlContainer.removeView(view);
                        // 保存原图
                        List<String> imageList = item.getPicName();
                        SaveDiscoveryShareImageTask task = getTask(view, imageList);
                        // The size is captured for the progress text, which shows the current
                        // picture against the total, for example 2 of 5.
                        int size = imageList.size();
                        task.setListener(result -> {
                            dialog1.setText("正在加载...");
                            // true tells the success dialog that images were saved.
                            requestSecret(dialog1, item.getId(), item.getGoodsId(), true);
                        }, () -> saveFail(dialog1), current -> dialog1.setText("正在下载" + current + "/" + size + "张"));
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
                    });
                })
                .onFailure((code, tips) -> saveFail(dialog1))
                .onNetworkUnavailable(() -> saveFail(dialog1))
                .post();
    }

    /**
     * 赋值数据
     *
     * @param item        列表项
     * @param qrcodeUrl   二维码url
     * @param rootView    图片分享布局根view
     * @param dialog      正在下载弹框
     * @param successTask 成功任务
     */
    private void setData(DiscoveryItem item, String qrcodeUrl, View rootView, ProgressStateDialog dialog, Runnable successTask) {
        // Fills the share card with the shop name and prices, fits the price row into a maximum
        // width, then loads the QR code. successTask runs only after the QR image is ready; any
        // failure removes the card and shows the failed state.
        ETextView tvName = rootView.findViewById(R.id.tv_name);
        tvName.setCustomText(item.getShopName());

        TextView tvPrice = rootView.findViewById(R.id.tv_price);
        tvPrice.setText(item.getPrice());

        TextView tvVipPrice = rootView.findViewById(R.id.tv_vip_price);
        String vipPrice = item.getVipPrice();
        SpannableString spannableString = new SpannableString(vipPrice);
        // Only the digits after the first dot are shrunk to 0.76 size; for "39.90" the span covers
        // "90", and a price without a dot keeps one size.
        int indexOf = vipPrice.indexOf(".");
        if (indexOf != -1) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.76f);
            spannableString.setSpan(sizeSpan, indexOf + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvVipPrice.setText(spannableString);

        // 价格根据内容宽度等比缩放，保证不超过最大宽度
        String priceChar = Utils.getString(R.string.discovery_share_price_char);
        // The width adds each price piece measured in the font and size its view uses, plus a
        // fixed dp_23 allowance.
        float width = getTextWidth(priceChar, R.dimen.sp_13, TypefaceUtil.getBoldTypeface()) +
                getTextWidth(item.getPrice(), R.dimen.dp_23, TypefaceUtil.getBoldTypeface()) +
                getTextWidth(Utils.getString(R.string.discovery_share_vip_price), R.dimen.sp_10, Typeface.DEFAULT_BOLD) +
                getTextWidth(priceChar, R.dimen.sp_10, Typeface.DEFAULT) +
                getTextWidth(vipPrice, R.dimen.sp_13, TypefaceUtil.getBoldTypeface()) +
                Utils.getDimensionPixelSize(R.dimen.dp_23);

        float max = Utils.getDimension(R.dimen.dp_165);
        // Scaling only shrinks the row, never enlarges it; a width of 330 px against a 165 px
        // maximum gives a scale of 0.5.
        float scale = width <= max ? 1 : max / width;
        LinearLayout llPrice = rootView.findViewById(R.id.ll_price);
        // A pivot of x 0 keeps the row's start edge fixed while it shrinks, with the vertical
        // pivot at dp_15.
        llPrice.setPivotX(0);
        llPrice.setPivotY(Utils.getDimension(R.dimen.dp_15));
        llPrice.setScaleX(scale);
        llPrice.setScaleY(scale);

        ImageView ivQrcode = rootView.findViewById(R.id.iv_qrcode);
        Glide.with(this)
                .load(qrcodeUrl)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mFlContainer.removeView(rootView);
                        saveFail(dialog);
                        // Returning false lets Glide go on to show the error drawable in the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 稍作延迟后再执行成功任务
                        new Handler().postDelayed(successTask, 100);
                        return false;
                    }
                })
                .into(ivQrcode);
    }

    /**
     * 获取字体宽度
     */
    private float getTextWidth(String text, int resId, Typeface typeface) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(Utils.getDimensionPixelSize(resId));
        if (typeface != null) paint.setTypeface(typeface);
        StaticLayout layout = new StaticLayout(text, paint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return layout.getLineCount() > 0 ? layout.getLineWidth(0) : 0;
    }

    /**
     * Shows the failed state on the progress dialog and lets it close after a delay.
     */
    private void saveFail(ProgressStateDialog dialog) {
        dialog.setImageFailureState("下载失败");
        dialog.dismissDelay();
    }

    /**
     * Draws the top block and the info block of the share card into ARGB_8888 bitmaps at their
     * current sizes. Both views must already be laid out, because Bitmap.createBitmap throws for a
     * width or height of 0. The task also gets a dp_38 top offset, the info height and the card
     * width.
     */
    private SaveDiscoveryShareImageTask getTask(View parent, List<String> imageList) {
        View topView = parent.findViewById(R.id.fl_top);
        Bitmap topBitmap = Bitmap.createBitmap(topView.getWidth(), topView.getHeight(), Bitmap.Config.ARGB_8888);
        topView.draw(new Canvas(topBitmap));
        View infoView = parent.findViewById(R.id.rl_info);
        Bitmap infoBitmap = Bitmap.createBitmap(infoView.getWidth(), infoView.getHeight(), Bitmap.Config.ARGB_8888);
        infoView.draw(new Canvas(infoBitmap));
        int topHeight = getResources().getDimensionPixelSize(R.dimen.dp_38);
        return new SaveDiscoveryShareImageTask(mBaseActivity, imageList, topBitmap, infoBitmap, topHeight, infoBitmap.getHeight(), parent.getWidth());
    }

    /**
     * 下载视频
     */
    private void saveVideo(DiscoveryItem item) {
        // Shows a progress dialog and downloads the video on the shared thread pool; on success
        // the secret is fetched with isImage false, and on failure the dialog shows the failed
        // state.
        ProgressStateDialog dialog1 = new ProgressStateDialog.Builder()
                .setProgressState("下载中...")
                .build();
        dialog1.showDialog(getChildFragmentManager());
        SaveVideoTask task = new SaveVideoTask(mBaseActivity, item.getVideo());
        task.setListener(() -> {
            dialog1.setText("正在加载...");
            requestSecret(dialog1, item.getId(), item.getGoodsId(), false);
        }, () -> saveFail(dialog1));
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    /**
     * Fetches the ciphertext for a saved post and shows it in the download success dialog; the
     * progress dialog is dismissed in onRequestAfter.
     */
    private void requestSecret(ProgressStateDialog dialog1, String id, String goodsId, boolean isImage) {
        HttpManager.builder()
                .tag(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "qrcode")
                .dataDeviceKeyParam("find_id", id)
                .dataDeviceKeyParam("goods_id", goodsId)
                .dataDeviceKeyParam("base_member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    String secret = response.getJSONObject("data").getString("ciphertext");
                    new DiscoveryDownloadSuccessDialog.Builder()
                            .setSecret(secret)
                            .setImage(isImage)
                            .build()
                            .showDialog(getChildFragmentManager());
                })
                .onRequestAfter(cancelled -> dialog1.dismiss())
                .post();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with mPage 3 and mPageCount 3 no request is made and the adapter shows its
        // end-of-list footer.
        if (mPage < mPageCount) {
            discoveryRequest(STATE_LOAD_MORE);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Playback is paused while hidden; when shown again, the status bar style is reapplied and
        // a video is chosen again.
        if (hidden) {
            mAdapter.pausePlay();
        } else {
            setStatusBarDarkFont();
            selectCenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can still be resumed, so a video is only chosen while the fragment is
        // visible.
        if (!isHidden()) {
            selectCenter();
        }
    }

    /**
     * 选中中心项
     */
    private void selectCenter() {
        // Both calls return -1 when no item is completely visible, and the guard below then leaves
        // playback unchanged.
        int first = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        List<DiscoveryMultiItemEntity> data = mAdapter.getData();
        if (first < 0 || last < 0 || data.isEmpty()) return;
        mVideoList.clear();
        // last is clamped to the last data index, so a position past the end of the data list is
        // never read.
        for (int i = first, size = Math.min(last, data.size() - 1); i <= size; i++) {
            DiscoveryMultiItemEntity entity = data.get(i);
            if (mAdapter.isVideo(entity)) mVideoList.add(i);
        }
        if (mVideoList.isEmpty()) {
            mAdapter.pausePlay();
        } else {
            // The middle video is picked, the earlier one when the count is even: videos at 3, 5,
            // 6 and 8 give index (4-1)/2 = 1, which is position 5.
            int position = mVideoList.get((mVideoList.size() - 1) / 2);
            mAdapter.setPlayPosition(position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.pausePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is asked to stop playback fully when the fragment is destroyed.
        mAdapter.stopPlay(true);
    }

    private void setTitle() {
        // 状态栏的文字颜色
        setStatusBarDarkFont();
        // 标题栏顶部留出状态栏高度
        int statusBarSize = ScreenUtils.getStatusBarSize(mBaseActivity);
        // Only the top padding changes: it becomes the status bar height, and the start, end and
        // bottom padding stay as they were.
        mFlTitle.setPaddingRelative(mFlTitle.getPaddingStart(), statusBarSize, mFlTitle.getPaddingEnd(), mFlTitle.getPaddingBottom());
    }
}
