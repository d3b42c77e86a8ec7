/*
 * Hosts a web page for inviting friends and turns the page's button calls into native screens and
 * shares. initViews loads the page and registers JavaScriptObject under the name "android". When
 * the page passes type "1", InviteShareDialog opens and reports the chosen row back through
 * onItemClick. Rows 0 and 1 fetch share data in getShareData, which hands it to saveImage.
 * saveImage renders an offscreen layout to a bitmap, then either shares it at once or keeps it in
 * mBitmap until onDialogRightClick handles the moment dialog's right button. Row 2 first goes
 * through the contacts permission flow in onRequestPermissionsResult.
 */
package com.syvidex.store.ui.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.InviteShareDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.dialog.ShareWechatMomentDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.mob.MobSDK;

public class InviteFriendsActivity extends BaseTitleActivity implements InviteShareDialog.OnDialogClickListener, BaseDialog.OnDialogRightClickListener {
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Set by saveImage only on the moments path and read later by onDialogRightClick, because the
     * share has to wait for the user to confirm in ShareWechatMomentDialog.
     */
    private Bitmap mBitmap;

    /**
     * Dialog ids are passed to the dialogs' builders and come back as the id argument of
     * onDialogRightClick, where they tell apart which dialog's right button was pressed.
     */
    private final int DIALOG_OPEN_READ_CONTACTS = 101;
    private final int DIALOG_OPEN_READ_CONTACTS_FAILE = 102;
    private final int DIALOG_SHARE_WECHAT_MOMENT = 103;

    /**
     * Matched in onRequestPermissionsResult so that only the contacts request started in
     * onItemClick is handled there.
     */
    private final int REQUEST_CODE_PERMISSION_CONTACTS = 300;

    /**
     * Lets onResume skip its first call, since initViews has just loaded the page at that point.
     */
    private boolean isFirst = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intive_friends;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("邀请好友");
        mTvTitleRight.setText("规则说明");
        mTvTitleRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //支持javascript
        mWebView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport set above, this makes the page's viewport width apply
        // and zooms out so the page fits the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the page to reach the "android" object registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts call the bridge as android.onInviteClick(type); only methods marked
        // @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "android");
        // The member id from SharedPreferencesUtils goes into the query string, so the page is
        // built for the current user.
        String url = "http://mall.shop.example//webView.api.php?act=v2_starfish_invitation&member_id=" + SharedPreferencesUtils.getUid();
        mWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads the page, so it picks up changes made in the
        // screens it opened (login, cash-out, friends) when the user comes back.
        if (isFirst) {
            isFirst = false;
        } else {
            mWebView.reload();
        }
    }

    /**
     * Holds a strong reference to the activity, which it uses both as the dialog listener and as
     * the Context for starting screens.
     */
    static class JavaScriptObject {
        InviteFriendsActivity activity;

        public JavaScriptObject(InviteFriendsActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void onInviteClick(String type) {
            // Maps the page's type string to an action: "1" opens the share dialog, "2" opens the
            // zone screen, "3" opens cash-out and "4" opens the friends list. Any other value,
            // including null, does nothing.
            if ("1".equals(type)) {
                new InviteShareDialog.Builder()
                        .setOnClickItemListener(activity)
                        .build().showDialog(activity.getSupportFragmentManager());
            } else if ("2".equals(type)) {
                // A logged-out user is sent to LoginActivity for a result instead. For example,
                // type "2" with no login never reaches WomanZoneActivity.
                if (SharedPreferencesUtils.isLogin()) {
                    WomanZoneActivity.start(activity);
                } else {
                    LoginActivity.startForResult(activity);
                }
            } else if ("3".equals(type)) {
                TaskCashoutActivity.start(activity);
            } else if ("4".equals(type)) {
                FriendsActivity.start(activity);
            }
        }
    }

    @Override
    protected void onRightClick() {
        // The rules page opens in a generic web screen with its own title rather than in this
        // WebView.
        NormalWebActivity.start(this, "规则说明", "http://mall.shop.example//webView.api.php?act=v2_rule_description");
    }

    @Override
    public void onItemClick(int position) {

        // Positions follow the rows of InviteShareDialog. Rows 0 and 1 both need the chat app
        // installed and differ only in the isWechat flag: true shares to a friend, false shares to
        // moments. Other positions are ignored.
        if (position == 0) {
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
            //通讯录
            if (ContextCompat.checkSelfPermission(InviteFriendsActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives asynchronously in onRequestPermissionsResult, which opens
                // NoteBookActivity if the permission was granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_PERMISSION_CONTACTS);
            } else {
                NoteBookActivity.start(this);
            }
        } else if (position == 3) {
            //面对面扫码
            InviteFriendsScanActivity.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so nothing happens and no
        // dialog is shown.
        if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The dialog cannot be cancelled, so the user has to choose. The left button has
                // no listener, and the right one reaches onDialogRightClick with
                // DIALOG_OPEN_READ_CONTACTS_FAILE, which opens the app's system settings.
                new NormalSelectDialog.Builder()
                        .setId(DIALOG_OPEN_READ_CONTACTS_FAILE)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("未开启通讯录")
                        .setMessage("若要继续使用“通讯录好友”邀请，则需要您在系统：“设置-隐私-通讯录”选中允许示例商城访问您的通讯录")
                        .setOnLeftClickListener("取消操作", null)
                        .setOnRightClickListener("确认操作", this)
                        .build()
                        .showDialog(getSupportFragmentManager());
            } else {
                NoteBookActivity.start(this);
            }
        }
    }

    private void getShareData(boolean isWechat) {
        // Asks the server for share content with type "2". Only the success path is handled here,
        // and it goes straight into saveImage.
        HttpManager.builder()
                .loader(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "task_invitation")
                .dataDeviceKeyParam("type", "2")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    // The response's "code" field becomes the invite text, "img" the image URL and
                    // "invitation" the code drawn on the image. getJSONObject and getString are
                    // called on the response each time, so a missing "data" object stops the
                    // share.
                    saveImage(isWechat, response.getJSONObject("data").getString("code"), response.getJSONObject("data").getString("img"), response.getJSONObject("data").getString("invitation"));
                })
                .post();
    }

    private void saveImage(boolean isWechat, String inviteText, String imageUrl, String invitationCode) {
        ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                .setProgressState("正在生成图片...")
                .build();
        dialog.showDialog(getSupportFragmentManager());
        // Inflated with no parent and never attached, so it is only drawn into a bitmap.
        // createImage has to measure and lay it out by hand.
        View view = LayoutInflater.from(this).inflate(R.layout.intive_friends_img, null);
        ImageView ivCode = view.findViewById(R.id.iv_code);
        TextView tvCode = view.findViewById(R.id.tv_code);

        tvCode.setText(invitationCode);

        // The progress dialog stays up until one of these listener methods dismisses it.
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                dialog.dismiss();
                ToastUtils.showShortToast("图片生成失败，请稍后重试");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Glide calls this listener before it hands the drawable to ivCode, so the image
                // is set here by hand. Without it, the snapshot taken on the next line would miss
                // the image.
                ivCode.setImageDrawable(resource);

                Bitmap bitmap = createImage(view);

                dialog.dismiss();


                // Friend sharing goes out immediately, but the moments path shows a dialog with
                // the invite text first and defers the share to onDialogRightClick.
                if (isWechat) {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setPlatform(Wechat.NAME);
                    oks.setImageData(bitmap);
                    oks.show(MobSDK.getContext());
                } else {
                    mBitmap = bitmap;
                    new ShareWechatMomentDialog.Builder()
                            .setId(DIALOG_SHARE_WECHAT_MOMENT)
                            .setMessage(inviteText)
                            .setCustomData(inviteText)
                            .setOnRightClickListener(null, InviteFriendsActivity.this)
                            .build().show(getSupportFragmentManager(), getClass().getSimpleName());
                }
                // Returning false lets Glide still deliver the drawable to ivCode as usual.
                return false;
            }
        }).into(ivCode);
    }

    private Bitmap createImage(View view) {
        // EXACTLY forces the view to the full screen size whatever its layout asks for. With a
        // 1080×1920 screen the view measures 1080×1920, and the ARGB_8888 bitmap below takes
        // 1080×1920×4 = 8,294,400 bytes.
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // getWidth and getHeight are only non-zero because of the layout call above; without it,
        // createBitmap would get zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //默认背景是黑色，使用下面的代码变成白色
        canvas.drawColor(Color.WHITE);
        // The white fill has to come before draw, so the view's content lands on top of it.
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDialogRightClick(int id, String[] value) {
        // Each id has its own right-button action: open the contacts screen, open this app's
        // system settings page, or copy text and share to moments.
        if (id == DIALOG_OPEN_READ_CONTACTS) {
            NoteBookActivity.start(this);
        } else if (id == DIALOG_OPEN_READ_CONTACTS_FAILE) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Builds a package URI from this app's package name, so the settings screen opens on
            // this app's details page where permissions can be changed.
            intent.setData(Uri.fromParts("package", InviteFriendsActivity.this.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == DIALOG_SHARE_WECHAT_MOMENT) {
            // The first entry of the values the dialog returns, when there is one, goes to the
            // clipboard before the share starts. The image shared is the one saveImage stored in
            // mBitmap.
            if (value != null && value.length > 0)
                ClipboardUtils.copyToClipboard(this, value[0]);
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(WechatMoments.NAME);
            oks.setImageData(mBitmap);
            oks.show(MobSDK.getContext());
        }
    }
}
