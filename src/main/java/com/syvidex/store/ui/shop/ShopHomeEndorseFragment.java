/*
 * Shows a shop's endorsement list: pages of comments from the shop API fill a RecyclerView, and
 * each row offers like, share, goods and picture actions. initViews builds the adapter and its
 * listeners, then calls getData(false) for page one. The load-more listener calls getData(true)
 * while page does not exceed the server's pageCount, and each successful response advances page.
 * Sharing first fetches a QR-code URL for the row and then opens ShareCommentDialog, whose buttons
 * call back into saveBitmap, shareWechat and shareFriends. The picture viewer calls back into
 * onSaveClick.
 */
package com.syvidex.store.ui.shop;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ShopHomeEndorseAdapter;
import com.syvidex.store.bean.shop.EndorseBean;
import com.syvidex.store.bean.shop.ShareCommentBean;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.dialog.ShareCommentDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SaveBitmapTask;
import com.syvidex.store.utils.SaveNetworkImageTask;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.CustomLoadMoreView;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-代言页
 */
public class ShopHomeEndorseFragment extends BaseFragment
        implements ShareCommentDialog.OnButtonClickListener, ImageViewDialog.OnSaveClickListener {
    /**
     * Assigned by ShopHomeEndorseFragment_ViewBinding from R.id.rv_endorse and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.rv_endorse)
    RecyclerView mRecyclerView;

    /**
     * page is the next page to request: it starts at 1 and advances only after a successful load.
     * pageCount is the server's total and stays 1 until the first response arrives.
     */
    private int page = 1, pageCount = 1;
    /**
     * Cached cast of the host activity, filled lazily by getTitleActivity.
     */
    private ShopHomeActivity mTitleActivity;
    private ShopHomeEndorseAdapter mAdapter;
    private String mShopId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_endorse;
    }

    /**
     * The shop id is stored under the "id" argument, which initViews reads back into mShopId.
     */
    public static ShopHomeEndorseFragment newInstance(String shopId) {
        ShopHomeEndorseFragment fragment = new ShopHomeEndorseFragment();
        Bundle args = new Bundle();
        args.putString("id", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View convertView, Bundle savedInstanceState) {
        super.initViews(convertView, savedInstanceState);
        // Without arguments mShopId stays null and is passed to the shop_id parameter as it is.
        mShopId = getArguments() != null ? getArguments().getString("id") : null;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mAdapter = new ShopHomeEndorseAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, mRecyclerView, false);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("还没有人为店铺代言\n购物写评价就能为店铺代言啦~");
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.empty_goods_com);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first successful response in getData turns it on, so
        // it does not show while page one is still loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // total sums every vertical scroll since the listener was added, so a value above 0
            // means the list has moved away from its start.
            int total = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                total += dy;
                getTitleActivity().setTitleElevationState(3, total > 0);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // For example, with pageCount 2 the first load leaves page at 2. The next load-more
            // fetches page 2 because 2 <= 2, leaving page at 3, and the one after that ends the
            // list because 3 > 2.
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_like) {
                postLike(position);
            } else if (view.getId() == R.id.ll_goods) {
                // The row's goods id must be a numeric string, or Integer.parseInt throws.
                MallGoodsActivity.start(requireContext(),
                        Integer.parseInt(mAdapter.getData().get(position).getGoodsId()));
            } else if (view.getId() == R.id.ll_share) {
                // Sharing needs a logged-in member. An empty uid starts login for a result on the
                // host activity instead of fetching share data.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                    LoginActivity.startForResult(getTitleActivity());
                } else {
                    getShareData(position);
                }
            } else if (view.getId() == R.id.iv1) {
                // The three thumbnails open the same full picture list and differ only in the
                // message string "0", "1" or "2". The viewer's save clicks come back to
                // onSaveClick.
                new ImageViewDialog.Builder()
                        .setCustomData(mAdapter.getData().get(position).getCommentPic().toArray(new String[]{}))
                        .setMessage("0")
                        .setOnSaveClickListener(this)
                        .build()
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (view.getId() == R.id.iv2) {
                new ImageViewDialog.Builder()
                        .setCustomData(mAdapter.getData().get(position).getCommentPic().toArray(new String[]{}))
                        .setMessage("1")
                        .setOnSaveClickListener(this)
                        .build()
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (view.getId() == R.id.iv3) {
                new ImageViewDialog.Builder()
                        .setCustomData(mAdapter.getData().get(position).getCommentPic().toArray(new String[]{}))
                        .setMessage("2")
                        .setOnSaveClickListener(this)
                        .build()
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });
        getData(false);
    }

    /**
     * Casts mBaseActivity once and caches the result, so the host must be a ShopHomeActivity or
     * the first call throws ClassCastException.
     */
    private ShopHomeActivity getTitleActivity() {
        if (mTitleActivity == null) {
            mTitleActivity = ((ShopHomeActivity) mBaseActivity);
        }
        return mTitleActivity;
    }

    /**
     * With isAddPage false, paging restarts at page 1 and the response replaces the list. With
     * true, the current page is requested and appended.
     */
    void getData(boolean isAddPage) {
        if (!isAddPage) {
            page = 1;
        }
        HttpManager.builder().tag(this)
                .url("/shop.api.php").dataDeviceKeyParam("act", "represent")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", String.valueOf(page))
                .onSuccess(object -> {
                    EndorseBean endorseBean = HttpManager.getGson()
                            .fromJson(object.getString("data"), EndorseBean.class);
                    if (isAddPage) {
                        mAdapter.loadMoreComplete();
                        mAdapter.changeDataMore(endorseBean.getList());
                    } else {
                        mAdapter.changeData(endorseBean.getList());
                    }
                    // The server's page count is taken from every response, not just the first
                    // one.
                    pageCount = endorseBean.getPageCount();
                    // page is incremented only here, after a success, so a failed load-more
                    // retries the same page.
                    page++;
                    mAdapter.isUseEmpty(true);
                })
                // A load-more still loading when the request ends did not succeed, and its footer
                // offers a retry.
                .onRequestAfter(cancelled -> {
                    if (isAddPage && mAdapter.isLoading()) mAdapter.loadMoreFail();
                }).post();
    }

    /**
     * 点赞
     */
    private void postLike(int position) {
        // Sends the clicked row's comment id, then writes the status and count from the response's
        // data object back onto the row at that position.
        HttpManager.builder().loader(this)
                .url("/shop.api.php").dataDeviceKeyParam("act", "comment_like")
                .dataDeviceKeyParam("comment_id", mAdapter.getData().get(position).getCommentId())
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    ToastUtils.showShortToast(object.getString("msg"));
                    mAdapter.getData()
                            .get(position)
                            .setLikeStatus(object.getJSONObject("data").getInt("status"));
                    mAdapter.getData()
                            .get(position)
                            .setLikeNum(object.getJSONObject("data").getString("count"));
                    // Redraws the whole list, not just the changed row.
                    mAdapter.notifyDataSetChanged();
                }).post();
    }

    /**
     * 获取-分享数据
     */
    void getShareData(int position) {
        // Stores the returned qrcode_url on the row's own bean before opening the dialog, so the
        // bean handed to ShareCommentDialog carries it.
        HttpManager.builder().loader(this)
                .url("/shop.api.php").dataDeviceKeyParam("act", "comment_share")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("comment_id", mAdapter.getData().get(position).getCommentId())
                .onSuccess(object -> {
                    String url = object.getJSONObject("data").getString("qrcode_url");
                    ShareCommentBean bean = mAdapter.getData().get(position);
                    bean.setQrcodeUrl(url);
                    showShareDialog(bean);
                }).post();
    }

    /**
     * 分享弹窗
     */
    void showShareDialog(ShareCommentBean bean) {
        // This fragment is registered as the button listener, so saving and both share targets
        // reach the overrides below.
        new ShareCommentDialog.Builder()
                .setButtonClitckListener(this)
                .setShareComment(bean)
                .build()
                .show(getChildFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void saveBitmap(Bitmap bitmap) {
        // The save work runs only after WRITE_EXTERNAL_STORAGE is granted through the base class's
        // requestRuntimePermission.
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            ProgressStateDialog dialog = new ProgressStateDialog.Builder().setProgressState("正在保存...").build();
            dialog.showDialog(getChildFragmentManager());
            // The task runs on AsyncTask's shared thread pool. Its success and failure callbacks
            // each update the same progress dialog and then dismiss it after a delay.
            SaveBitmapTask task = new SaveBitmapTask(mBaseActivity, bitmap, true);
            task.setListener(s -> {
                dialog.setImageSuccessState("已保存至相册");
                dialog.dismissDelay();
            }, () -> {
                dialog.setImageFailureState("保存失败");
                dialog.dismissDelay();
            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
    }

    @Override
    public void shareWechat(Bitmap bitmap) {
        // Both share methods check for the Wechat app first and show a toast if it is absent. They
        // differ only in target platform: chat here, moments in shareFriends.
        if (WechatLogin.isWechatExist()) {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(Wechat.NAME);
            oks.setImageData(bitmap);
            oks.show(MobSDK.getContext());
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    @Override
    public void shareFriends(Bitmap bitmap) {
        if (WechatLogin.isWechatExist()) {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(WechatMoments.NAME);
            oks.setImageData(bitmap);
            oks.show(MobSDK.getContext());
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    @Override
    public void onSaveClick(String url) {
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            ProgressStateDialog dialog = new ProgressStateDialog.Builder().setProgressState("正在下载...").build();
            dialog.showDialog(getChildFragmentManager());
            // SaveNetworkImageTask takes a list, so the single tapped URL is wrapped in one. The
            // progress callback only resets the dialog text.
            List<String> urls = new ArrayList<>();
            urls.add(url);
            SaveNetworkImageTask task = new SaveNetworkImageTask(mBaseActivity, urls);
            task.setListener(() -> {
                dialog.setImageSuccessState("下载完成");
                dialog.dismissDelay();
            }, () -> {
                dialog.setImageFailureState("下载失败");
                dialog.dismissDelay();
            }, progress -> dialog.setText("正在下载..."));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
    }
}
