/*
 * Shows a paged list of comments for one goods item, with two tabs: all comments and comments with
 * pictures. Each tab keeps its own page counters; `commentRequest(type, first)` fetches a page,
 * writes the rows into the adapter and updates both tab counts and the rate text. On success it
 * also records which tab is active. Row buttons need a logged-in user to like or share a comment;
 * otherwise they open login, and returning from login reloads the rows already shown. Picture taps
 * open a viewer whose save action downloads the image, and the share dialog's buttons either save
 * its bitmap or share it through OnekeyShare.
 */
package com.syvidex.store.ui.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syvidex.store.R;
import com.syvidex.store.adapter.GoodsCommentAdapter;
import com.syvidex.store.bean.comment.GoodsComment;
import com.syvidex.store.bean.shop.ShareCommentBean;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.dialog.ShareCommentDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.SaveBitmapTask;
import com.syvidex.store.utils.SaveNetworkImageTask;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the share dialog's button listener and the image viewer's save listener, so both dialogs
 * call back into this activity.
 */
public class GoodsCommentActivity extends BaseTitleActivity implements ShareCommentDialog.OnButtonClickListener, ImageViewDialog.OnSaveClickListener {

    /**
     * Tab types double as array indexes after subtracting one: TYPE_ALL uses slot 0 and TYPE_IMAGE
     * uses slot 1 of mPages and mPagesCount.
     */
    private static final int TYPE_ALL = 1;
    private static final int TYPE_IMAGE = 2;
    /**
     * Last page loaded per tab, as reported by the server; 0 means nothing loaded yet, so the next
     * request asks for page 1.
     */
    private int[] mPages = new int[2];
    /**
     * Total pages per tab from the server's "page_totle" field, compared with mPages to decide
     * whether load-more fetches again.
     */
    private int[] mPagesCount = new int[2];
    private int goods_id;
    private static final String GOODSID = "goods_id";
    /**
     * Changes only in a successful response to a request, so it names the tab whose rows the
     * adapter holds, not the tab last tapped.
     */
    private int mType = TYPE_ALL;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_image)
    TextView mTvImage;
    @BindView(R.id.tv_positive_rate)
    TextView tvPositiveRate;
    private GoodsCommentAdapter mAdapter;

    /**
     * Passes the id as an int extra; initViews falls back to 0 when the extra is missing.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsCommentActivity.class);
        intent.putExtra(GOODSID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        goods_id = getIntent().getIntExtra(GOODSID, 0);
        mTvTitle.setText("商品评价");
        mTvAll.setSelected(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first response fills it through setNewData.
        mAdapter = new GoodsCommentAdapter(null);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // Reads the tapped row by adapter position. The like and share requests use that position
        // again in their callbacks, after the response arrives.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.tv_btn_fav == view.getId()) {
                if (SharedPreferencesUtils.isLogin()) {
                    postLike(position);
                } else {
                    LoginActivity.startForResult(GoodsCommentActivity.this);
                }

            } else if (R.id.tv_btn_share == view.getId()) {
                if (SharedPreferencesUtils.isLogin()) {
                    getShareData(position);
                } else {
                    LoginActivity.startForResult(GoodsCommentActivity.this);
                }

            } else {
                // Maps the six image views to indexes "0" to "5". Any other child id leaves the
                // index null and opens nothing.
                String imageIndex = null;
                if (R.id.iv1 == view.getId()) {
                    imageIndex = "0";
                } else if (R.id.iv2 == view.getId()) {
                    imageIndex = "1";
                } else if (R.id.iv3 == view.getId()) {
                    imageIndex = "2";
                } else if (R.id.iv4 == view.getId()) {
                    imageIndex = "3";
                } else if (R.id.iv5 == view.getId()) {
                    imageIndex = "4";
                } else if (R.id.iv6 == view.getId()) {
                    imageIndex = "5";
                }
                if (!TextUtils.isEmpty(imageIndex)) {
                    // Hands the viewer every picture URL of the row, with the tapped index passed
                    // as the message string.
                    new ImageViewDialog.Builder()
                            .setCustomData(mAdapter.getData().get(position).getPic().toArray(new String[0]))
                            .setMessage(imageIndex)
                            .setOnSaveClickListener(this)
                            .build()
                            .show(getSupportFragmentManager(), getClass().getSimpleName());
                }
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Example: the all tab at mPages[0]=3 and mPagesCount[0]=5 requests page 4; once both
            // are 5, loadMoreEnd stops further loading.
            if (mPages[mType - 1] < mPagesCount[mType - 1]) {
                commentRequest(mType, false);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);

        commentRequest(TYPE_ALL, true);
    }


    @OnClick(R.id.tv_all)
    void onTvAllClick() {
        // Selection state is set by setSelect only after a response, so tapping the active tab
        // does nothing. Resetting the counter makes the request ask for page 1.
        if (!mTvAll.isSelected()) {
            mPages[0]=0;
            commentRequest(TYPE_ALL, true);
        }
    }

    @OnClick(R.id.tv_image)
    void onTvImageClick() {
        if (!mTvImage.isSelected()) {
            mPages[1]=0;
            commentRequest(TYPE_IMAGE, true);
        }
    }

    /**
     * `first` loads page 1 of a tab and replaces the list; otherwise it appends the next page,
     * numbered mPages[type - 1] + 1.
     */
    private void commentRequest(int type, boolean first) {
        HttpManagerBuilder httpManagerBuilder = HttpManager.builder()
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "goods_evaluate")
                .dataDeviceKeyParam("goods_id", "" + goods_id)
                .dataDeviceKeyParam("type", String.valueOf(type))
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", String.valueOf(mPages[type - 1] + 1))
                .onSuccess(jsonObject -> {
                    List<GoodsComment> goodsComments = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data")
                            .getString("list"), new TypeToken<List<GoodsComment>>() {
                    }.getType());
                    // Drops a late load-more page for a tab that is no longer shown. Example: page
                    // 3 of the all tab is in flight when the picture tab's first page returns and
                    // sets mType to 2; the all-tab response then has type 1 and is ignored.
                    if (!first && type != mType) {
                        return;
                    }
                    // Only a response updates the active tab, so a failed first request leaves the
                    // previous tab and its rows in place.
                    mType = type;
                    if (first) {
                        // A first load replaces the rows and jumps to the top, and turns load-more
                        // off if the rows don't fill the list.
                        mAdapter.setNewData(goodsComments);
                        mRecyclerView.scrollToPosition(0);
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // Clears the footer's loading state before appending, so the next scroll
                        // to the end can trigger another page.
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(goodsComments);

                    }
                    int all = jsonObject.getJSONObject("data").getInt("num");
                    int image = jsonObject.getJSONObject("data").getInt("pic_num");
                    String praise = jsonObject.getJSONObject("data").getString("high_praise_rate");
                    // Counts for both tabs come with every response, so both labels refresh
                    // whichever tab was requested.
                    mTvAll.setText(String.format("全部(%d)", all));
                    mTvImage.setText(String.format("有图(%d)", image));
                    tvPositiveRate.setText(praise);
                    // Stores the page number the server reports, not the one requested, and
                    // refreshes the total each time.
                    mPages[type - 1] = jsonObject.getJSONObject("data").getInt("page");
                    mPagesCount[type - 1] = jsonObject.getJSONObject("data").getInt("page_totle");
                    setSelect(type);
                });

        // First loads use loader(this). Load-more requests instead use tag(this) and route failure
        // or no network to loadMoreFail, so the footer leaves its loading state and can retry.
        if (first) {
            httpManagerBuilder.loader(this);
        } else {
            httpManagerBuilder.tag(this);
            httpManagerBuilder.onFailure((code, msg) -> {
                        mAdapter.loadMoreFail();
                    }
            );
            httpManagerBuilder.onNetworkUnavailable(() -> {
                        mAdapter.loadMoreFail();
                    }
            );
        }

        httpManagerBuilder.post();
    }

    /**
     * Sends the row's comment id. On success the server's fabulous value and like count overwrite
     * the row, and the whole list redraws.
     */
    private void postLike(int position) {
        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "goods_evaluate_fabulous")
                .dataDeviceKeyParam("comment_id", mAdapter.getData().get(position).getCommentId())
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(jsonObject -> {
                    ToastUtils.showShortToast(jsonObject.getString("msg"));
                    mAdapter.getData().get(position).setLikeStatus(jsonObject.getJSONObject("data").getInt("fabulous"));
                    mAdapter.getData().get(position).setLikeNum(jsonObject.getJSONObject("data").getString("number"));
                    mAdapter.notifyDataSetChanged();
                })
                .post();
    }

    /**
     * Fetches a QR code URL for the comment and combines it with the row's goods and author fields
     * into the data shown by the share dialog.
     */
    void getShareData(int position){
        HttpManager.builder()
                .loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "comment_share")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("comment_id", mAdapter.getData().get(position).getCommentId())
                .onSuccess(jsonObject -> {
                    String qrcode_url = jsonObject.getJSONObject("data").getString("qrcode_url");
                    GoodsComment goodsComment = mAdapter.getData().get(position);
                    ShareCommentBean shareCommentBean = new ShareCommentBean();
                    shareCommentBean.setQrcodeUrl(qrcode_url);
                    shareCommentBean.setGoodsName(goodsComment.getGoodsName());
                    shareCommentBean.setPrice(goodsComment.getGoodsPrice());
                    shareCommentBean.setOriginalPrice(goodsComment.getOriginalPrice());
                    shareCommentBean.setGoodsPic(goodsComment.getPicname());
                    shareCommentBean.setComment(goodsComment.getComment());
                    shareCommentBean.setHeadImage(goodsComment.getHeadImage());
                    shareCommentBean.setNickName(goodsComment.getNickName());
                    // A comment with a null or empty picture list falls back to a single-item list
                    // holding the goods picture.
                    if(goodsComment.getPic()!=null && goodsComment.getPic().size()>0){
                        shareCommentBean.setCommentPic(goodsComment.getPic());
                    }else{
                        shareCommentBean.setCommentPic(Collections.singletonList(goodsComment.getPicname()));
                    }


                    showShareDialog(shareCommentBean);
                })
                .post();
    }

    void showShareDialog(ShareCommentBean shareCommentBean) {
        new ShareCommentDialog.Builder()
                .setButtonClitckListener(this)
                .setShareComment(shareCommentBean)
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Marks one tab selected and bold and the other unselected and normal. Any type other than
     * TYPE_ALL counts as the picture tab.
     */
    private void setSelect(int type) {
        if (type == TYPE_ALL) {
            mTvAll.setSelected(true);
            mTvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvImage.setSelected(false);
            mTvImage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            mTvAll.setSelected(false);
            mTvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvImage.setSelected(true);
            mTvImage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void saveBitmap(Bitmap bitmap) {
        // Runs only after the storage write permission is granted. The bitmap is saved on
        // AsyncTask.THREAD_POOL_EXECUTOR, and the progress dialog switches to a success or failure
        // state, then closes after a delay.
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            ProgressStateDialog progressDialog = new ProgressStateDialog.Builder()
                    .setProgressState("正在保存...")
                    .build();
            progressDialog.showDialog(getSupportFragmentManager());
            SaveBitmapTask task = new SaveBitmapTask(this, bitmap, true);
            task.setListener(uri -> {
                progressDialog.setImageSuccessState("已保存至相册");
                progressDialog.dismissDelay();
            }, () -> {
                progressDialog.setImageFailureState("保存失败");
                progressDialog.dismissDelay();
            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
    }

    @Override
    public void shareWechat(Bitmap bitmap) {
        // Shows a toast instead of the share sheet when the Wechat check fails; shareFriends does
        // the same but targets WechatMoments.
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
        // Downloads a single URL: the list exists only because SaveNetworkImageTask takes a list.
        // The per-item progress callback just resets the dialog text.
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            ProgressStateDialog progressDialog = new ProgressStateDialog.Builder()
                    .setProgressState("正在下载...")
                    .build();
            progressDialog.showDialog(getSupportFragmentManager());
            List<String> urls = new ArrayList<>();
            urls.add(url);
            SaveNetworkImageTask task = new SaveNetworkImageTask(this, urls);
            task.setListener(() -> {
                progressDialog.setImageSuccessState("下载完成");
                progressDialog.dismissDelay();
            }, () -> {
                progressDialog.setImageFailureState("下载失败");
                progressDialog.dismissDelay();
            }, current -> progressDialog.setText("正在下载..."));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the login screen: reload the comments already shown
        if (requestCode == LoginActivity.REQUEST_CODE_LOGIN) {
            commentRequest(mType);
        }
    }

    /**
     * Reloads the tab from page 1 in a single request and replaces the list without scrolling; the
     * load-more page counters keep their pages, so scrolling on continues after the rows shown. The
     * "type" parameter sends mType, while state updates use type; the only caller passes mType, so
     * the two match.
     */
    private void commentRequest(int type) {
        HttpManagerBuilder httpManagerBuilder = HttpManager.builder()
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "goods_evaluate")
                .dataDeviceKeyParam("goods_id", "" + goods_id)
                .dataDeviceKeyParam("type", String.valueOf(mType))
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page","1")
                .dataDeviceKeyParam("page_size",String.valueOf(mAdapter.getData().size()))
                .onSuccess(jsonObject -> {
                    List<GoodsComment> goodsComments = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data")
                            .getString("list"), new TypeToken<List<GoodsComment>>() {
                    }.getType());
                    mAdapter.replaceData(goodsComments);
                    mAdapter.disableLoadMoreIfNotFullPage();
                    int all = jsonObject.getJSONObject("data").getInt("num");
                    int image = jsonObject.getJSONObject("data").getInt("pic_num");
                    String praise = jsonObject.getJSONObject("data").getString("high_praise_rate");
                    mTvAll.setText(String.format("全部(%d)", all));
                    mTvImage.setText(String.format("有图(%d)", image));
                    tvPositiveRate.setText(praise);
                    // Unlike the paged request, this leaves mPages, mPagesCount and mType
                    // unchanged.
                    setSelect(type);
                });

            httpManagerBuilder.loader(this);

        httpManagerBuilder.post();
    }

}
