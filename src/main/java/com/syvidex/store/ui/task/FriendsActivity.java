/*
 * Shows the signed-in member's invited friends as a paged list with three summary figures, and
 * lets the member invite more friends through WeChat, WeChat Moments, a contacts screen or a scan
 * screen. Each resume reloads page one, and scrolling to the end fetches the next page while the
 * page counter stays within the server's total. Sharing first fetches invitation data, then
 * renders an offscreen layout holding the loaded image into a bitmap for OnekeyShare. The Moments
 * path keeps that bitmap in a field until a confirm dialog calls back. Refusing the contacts
 * permission offers the app's system settings page.
 */
package com.syvidex.store.ui.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvidex.store.R;
import com.syvidex.store.adapter.task.FriendsAdapter;
import com.syvidex.store.bean.task.FriendsItem;
import com.syvidex.store.bean.task.InviteBean;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.InviteShareDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.dialog.ShareWechatMomentDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TypefaceTextView;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;

import java.util.List;

/**
 * 已邀请好友
 */
public class FriendsActivity extends BaseTitleActivity implements InviteShareDialog.OnDialogClickListener, BaseDialog.OnDialogRightClickListener {

    /**
     * Header figures are filled from the invite object in every page response: invitation count,
     * total price and estimated revenue, in that order.
     */
    @BindView(R.id.tv_num1)
    TypefaceTextView tvNum1;
    @BindView(R.id.tv_num2)
    TypefaceTextView tvNum2;
    @BindView(R.id.tv_num3)
    TypefaceTextView tvNum3;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Used by the list, the empty view and the paging callbacks. It is created in initViews, which
     * runs before onResume triggers the first request.
     */
    private FriendsAdapter mAdapter;

    /**
     * These ids tell the two dialogs apart, because both report to the single onDialogRightClick
     * callback.
     */
    private final int DIALOG_OPEN_READ_CONTACTS_FAILE = 102;
    private final int DIALOG_SHARE_WECHAT_MOMENT = 103;
    /**
     * Holds the image for the Moments share. saveImage sets it just before the confirm dialog
     * opens, and it is read when that dialog's right button is pressed.
     */
    private Bitmap mBitmap;
    /**
     * Matched in onRequestPermissionsResult to pick out the contacts request.
     */
    private final int REQUEST_CODE_PERMISSION_CONTACTS = 300;

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("已邀请好友");

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FriendsAdapter();
        rv.setAdapter(mAdapter);

        // The empty view's button opens the same share dialog this activity listens to, so its
        // choices arrive in onItemClick.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_friends, rv, false);
        empty.findViewById(R.id.btn).setOnClickListener(v -> {
            // A tap that ButtonUtils reports as a fast double click is ignored, so the dialog is
            // not opened twice.
            if (ButtonUtils.isFastDoubleClick(R.id.btn)) return;
            new InviteShareDialog.Builder().setOnClickItemListener(this).build().showDialog(getSupportFragmentManager());
        });
        mAdapter.setEmptyView(empty);
        // Kept off until the first refresh succeeds, so the empty view is not shown while the
        // initial request is still running.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // page already holds the next page to fetch. While it is within pageCount another page
        // loads; otherwise the load-more footer is ended.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here restarts from page one every time the screen comes back, for example
        // after a share or the contacts screen, so the header figures and the list are refreshed.
        getData(false);
    }

    /**
     * page is the next page to request and pageCount is the server's total. Both are rewritten
     * from each successful response.
     */
    private int page = 1;
    private int pageCount = 1;

    private void getData(boolean isLoadMore) {
        // A refresh always starts at page one. A load-more keeps the page that the previous
        // response set.
        if (!isLoadMore) page = 1;
        HttpManager.builder().tag(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "has_invited")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", String.valueOf(page))
                .onSuccess(jsonObject -> {
                    List<FriendsItem> list = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<FriendsItem>>() {
                    }.getType());
                    InviteBean invite = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data").getString("invite"), InviteBean.class);

                    // Content and member level are passed to the adapter on every response,
                    // load-more ones included, before the rows change.
                    mAdapter.setContent(jsonObject.getJSONObject("data").getString("content"));
                    mAdapter.setMemberLevel(invite.getMemberLevel());
                    tvNum1.setText(invite.getInvitationNum());
                    tvNum2.setText(invite.getPriceAll());
                    tvNum3.setText(invite.getEstimatedRevenue());
                    // A load-more closes the footer's loading state and appends rows. A refresh
                    // replaces all rows and from then on lets the empty view show if the list is
                    // empty.
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(list);
                    }

                    // Example: a response with page 2 and page_totle 3 sets page to 3 and
                    // pageCount to 3, so the next scroll fetches page 3. After that response page
                    // becomes 4, and load-more ends.
                    page = jsonObject.getJSONObject("data").getInt("page") + 1;
                    pageCount = jsonObject.getJSONObject("data").getInt("page_totle");
                })
                .post();
    }

    /**
     * Receives the chosen item from InviteShareDialog by index. 0 shares to a WeChat friend, 1 to
     * Moments, 2 opens the contacts screen and 3 the scan screen; any other index does nothing.
     */
    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            // Both WeChat choices check that WeChat is present before sending any request. If it
            // is not, only a toast is shown.
            if (WechatLogin.isWechatExist()) {
                getShareData(true);
            } else {
                ToastUtils.showShortToast("未安装微信或微信版本过低！");
            }
        } else if (position == 1) {
            if (WechatLogin.isWechatExist()) {
                getShareData(false);
            } else {
                ToastUtils.showShortToast("未安装微信或微信版本过低！");
            }
        } else if (position == 2) {
            // The contacts screen opens straight away only when the permission is already held.
            // Otherwise the answer arrives in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED) {//未开启权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_PERMISSION_CONTACTS);
            } else {
                NoteBookActivity.start(this);
            }
        } else if (position == 3) {
            InviteFriendsScanActivity.start(this);
        }
    }

    /**
     * Fetches share data with a loader bound to this activity, then passes the data object's code,
     * img and invitation fields to saveImage in that order. isWechatFriend chooses the friend path
     * over the Moments path.
     */
    private void getShareData(boolean isWechatFriend) {
        HttpManager.builder().loader(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "task_invitation")
                .dataDeviceKeyParam("type", "2")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(jsonObject -> saveImage(isWechatFriend,
                        jsonObject.getJSONObject("data").getString("code"),
                        jsonObject.getJSONObject("data").getString("img"),
                        jsonObject.getJSONObject("data").getString("invitation")))
                .post();
    }

    /**
     * Mapping from getShareData: message holds the response's code field, and code holds its
     * invitation field, which is the text placed in tv_code.
     */
    private void saveImage(boolean isWechatFriend, String message, String imageUrl, String code) {
        // The progress dialog stays up until Glide either fails or delivers the image. Both
        // listener branches dismiss it.
        ProgressStateDialog progressStateDialog = new ProgressStateDialog.Builder().setProgressState("正在生成图片...").build();
        progressStateDialog.showDialog(getSupportFragmentManager());
        // Inflated with no parent, so the layout is never attached to the window and serves only
        // as a template drawn into a bitmap.
        View view = LayoutInflater.from(this).inflate(R.layout.intive_friends_img, null);
        ImageView ivCode = view.findViewById(R.id.iv_code);
        ((TextView) (view.findViewById(R.id.tv_code))).setText(code);

        // Glide loads into the detached ImageView. The bitmap is built in the listener, because it
        // must be drawn once the image is present.
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressStateDialog.dismiss();
                        ToastUtils.showShortToast("图片生成失败，请稍后重试");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set by hand here. Glide applies it to the target only
                        // after this listener returns false, which would be too late for
                        // createImage.
                        ivCode.setImageDrawable(resource);
                        Bitmap bitmap = createImage(view);
                        progressStateDialog.dismiss();
                        // Friend shares go out at once. Moments shares keep the bitmap in mBitmap
                        // and wait for the confirm dialog, which carries message as its custom
                        // data for the clipboard step in onDialogRightClick.
                        if (isWechatFriend) {
                            OnekeyShare oks = new OnekeyShare();
                            oks.setPlatform(Wechat.NAME);
                            oks.setImageData(bitmap);
                            oks.show(MobSDK.getContext());
                        } else {
                            mBitmap = bitmap;
                            new ShareWechatMomentDialog.Builder()
                                    .setId(DIALOG_SHARE_WECHAT_MOMENT)
                                    .setMessage(message)
                                    .setCustomData(message)
                                    .setOnRightClickListener(null, FriendsActivity.this)
                                    .build()
                                    .show(getSupportFragmentManager(), getClass().getSimpleName());
                        }
                        return false;
                    }
                })
                .into(ivCode);
    }

    /**
     * Sizes the offscreen view to the full screen, lays it out at the origin and draws it over
     * white. ARGB_8888 uses four bytes per pixel, so on a 1080 by 1920 screen the bitmap takes
     * 1080 × 1920 × 4 bytes, about 8.3 MB.
     */
    private Bitmap createImage(View view) {
        //未挂载的视图需先测量和布局，才有宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent parts of the layout come out white in the
        // shared image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS) {
            // Android can return an empty grantResults array when the request is interrupted. In
            // that case nothing happens.
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
                // On refusal, a dialog that back and outside touches cannot dismiss explains how
                // to allow contacts. Its left button has no listener, and its right button reports
                // to onDialogRightClick.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    new NormalSelectDialog.Builder().setId(DIALOG_OPEN_READ_CONTACTS_FAILE)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("未开启通讯录")
                            .setMessage("若要继续使用“通讯录好友”邀请，则需要您在系统：“设置-隐私-通讯录”选中允许凹音商城访问您的通讯录")
                            .setOnLeftClickListener("取消操作", null)
                            .setOnRightClickListener("确认操作", FriendsActivity.this)
                            .build()
                            .showDialog(getSupportFragmentManager());
                } else {
                    NoteBookActivity.start(this);
                }
            }
        }
    }

    /**
     * Both dialogs report here and are told apart by whichDialog.
     */
    @Override
    public void onDialogRightClick(int whichDialog, String[] parameter) {
        if (whichDialog == DIALOG_OPEN_READ_CONTACTS_FAILE) {
            // Opens this app's details page in system settings, addressed by a package URI built
            // from getPackageName, where the contacts permission can be granted.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (whichDialog == DIALOG_SHARE_WECHAT_MOMENT) {
            // If the dialog returns parameters, the first one is copied to the clipboard before
            // the share opens, so it can be pasted along with the image.
            if (parameter != null && parameter.length > 0) {
                ClipboardUtils.copyToClipboard(this, parameter[0]);
            }

            // Shares mBitmap, the image that saveImage stored just before this dialog was shown.
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(WechatMoments.NAME);
            oks.setImageData(mBitmap);
            oks.show(MobSDK.getContext());
        }
    }
}
