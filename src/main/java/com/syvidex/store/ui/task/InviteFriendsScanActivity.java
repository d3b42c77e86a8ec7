/*
 * Shows the user's invitation code and image for scanning face to face, and can save them as a
 * picture. initViews calls getData, which fills mCodePic and mCode from the server and shows them.
 * The button handler asks for storage permission and passes saveImage the stored values. saveImage
 * renders an offscreen layout to a bitmap and hands it to SaveBitmapTask on a background executor,
 * then shows the result in a progress dialog.
 */
package com.syvidex.store.ui.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvidex.store.R;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.SaveBitmapTask;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.TypefaceTextView;

public class InviteFriendsScanActivity extends BaseTitleActivity {

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code)
    TypefaceTextView tvCode;

    /**
     * Both fields stay null until getData's request succeeds; they are what the save button later
     * passes to saveImage.
     */
    private String mCodePic;
    private String mCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendsScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intive_friends_scan;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("面对面扫码");
        // The data is requested once, when the views are set up. Unlike the invite page, nothing
        // reloads it on resume.
        getData();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "task_invitation")
                .dataDeviceKeyParam("type", "3")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    mCodePic = response.getJSONObject("data").getString("img");
                    mCode = response.getJSONObject("data").getString("invitation");

                    tvCode.setText(mCode);

                    // The placeholder shows while loading and the same drawable shows if loading
                    // fails, so the on-screen code image is never blank.
                    Glide.with(this).load(mCodePic)
                            .placeholder(R.drawable.default_img80)
                            .error(R.drawable.default_img80)
                            .into(ivCode);
                })
                .post();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Repeated taps in quick succession on the same button id return early, so only one save
        // starts.
        if (ButtonUtils.isFastDoubleClick(R.id.btn)) {
            return;
        }
        // saveImage goes in a callback handed to the base class's requestRuntimePermission, not
        // called directly.
        requestRuntimePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            //保存图片
            saveImage(mCodePic, mCode);
        });
    }

    private void saveImage(String imageUrl, String code) {
        ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                .setProgressState("正在生成图片...")
                .build();
        dialog.showDialog(getSupportFragmentManager());
        // Uses the same offscreen layout as the invite share image, so the saved picture and the
        // shared one share a design.
        View view = LayoutInflater.from(this).inflate(R.layout.intive_friends_img, null);
        ImageView ivCode = view.findViewById(R.id.iv_code);
        TextView tvCode = view.findViewById(R.id.tv_code);

        tvCode.setText(code);

        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A missing url fails inside into(), before the dialog's views exist.
                dialog.dismiss();
                ToastUtils.showShortToast("保存失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Set by hand because Glide calls this listener before it delivers the drawable to
                // ivCode; the snapshot on the next line needs the image already in place.
                ivCode.setImageDrawable(resource);

                Bitmap bitmap = createImage(view);

                // The success callback marks the dialog as saved and the failure callback marks it
                // as failed. Both then call dismissDelay, so the result stays visible briefly.
                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(InviteFriendsScanActivity.this, bitmap, true);
                saveBitmapTask.setListener(s -> {
                    dialog.setImageSuccessState("已保存至相册");
                    dialog.dismissDelay();
                }, () -> {
                    dialog.setImageFailureState("保存失败");
                    dialog.dismissDelay();
                });
                // The save runs on AsyncTask's shared thread pool, so writing the file happens off
                // the main thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(saveBitmapTask);

                // Returning false lets Glide still set the drawable on ivCode as usual.
                return false;
            }
        }).into(ivCode);
    }

    private Bitmap createImage(View view) {
        // Measuring with EXACTLY at the screen size fixes the bitmap size. A 1080×1920 screen
        // gives a 1080×1920 ARGB_8888 bitmap of 8,294,400 bytes, which is then saved.
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //默认背景是黑色，使用下面的代码变成白色
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
