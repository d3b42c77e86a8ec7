/*
 * Crop screen for a single image file. The caller's fragment starts it with a file path, and the
 * image loads into a gesture crop view with rotation gestures turned off. Once the view has been
 * laid out, its full size becomes the crop rectangle, and the rotate and reset buttons do nothing
 * until that size is known. Reset swaps in a new crop view with the same rectangle and reloads the
 * image. Finish crops to a JPEG and returns its path under the same key the screen received.
 */
package com.syvidex.store.ui.streamer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.File;

public class HighLiveCropActivity extends BaseActivity {

    @BindView(R.id.fl_parent)
    FrameLayout mFlParent;

    @BindView(R.id.iv)
    GestureCropImageView mIv;

    private String mPath;
    /**
     * -1 means the view has not been measured yet; the post in initViews replaces both values with
     * the real size.
     */
    private int mIvWidth = -1;
    private int mIvHeight = -1;

    static final String KEY_PATH = "key_path";

    public static void start(BaseActivity activity, BaseFragment fragment, String imagePath, int requestCode) {
        Intent intent = new Intent(activity, HighLiveCropActivity.class);
        intent.putExtra(KEY_PATH, imagePath);

        // The result goes to the fragment; activity only serves as the Intent's context.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_high_live_crop;
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);

        mPath = extras.getString(KEY_PATH);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setImageData();

        //直接在oncreate方法中调用拿不到宽高 待视图测量好后设置拿到
        mIv.post(() -> {
            mIvWidth = mIv.getWidth();
            mIvHeight = mIv.getHeight();
            mIv.setCropRect(new RectF(0, 0, mIvWidth, mIvHeight));
        });
    }

    private void setImageData() {
        mIv.setRotateEnabled(false);//禁止旋转
        // The timestamped name gives every load, including each reset, its own output file in the
        // image cache directory.
        String destinationFileDir = Utils.getImageCacheDir()
                + "/" + System.currentTimeMillis() + ".jpg";//输出文件路径
        Uri destinationUri = Uri.fromFile(new File(destinationFileDir));

        // A load failure is only logged, which leaves the view empty while the screen stays open.
        try {
            mIv.setImageUri(Uri.fromFile(new File(mPath)), destinationUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_rotate)
    void onRotateClick() {
        if (mIvWidth == -1 || mIvHeight == -1) {
            return;
        }

        // Turns the image a quarter turn per tap, since rotation by gesture is disabled.
        mIv.postRotate(90);
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tv_reset)
    void onResetClick() {
        if (mIvWidth == -1 || mIvHeight == -1) {
            return;
        }

        // The old view is replaced outright, which drops all zoom, pan and rotation. The new one
        // is added at index 0 so it sits beneath the parent's other children, and mIv now points
        // to it for later clicks.
        mFlParent.removeView(mIv);
        mIv = new GestureCropImageView(this);
        mIv.setCropRect(new RectF(0, 0, mIvWidth, mIvHeight));
        mFlParent.addView(mIv, 0);

        setImageData();
    }

    @OnClick(R.id.tv_finish)
    void onFinishClick() {
        // Quality 100 is the highest JPEG setting. On failure a toast shows the error and the
        // screen stays open for another try.
        mIv.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                String path = resultUri.getPath();

                Intent data = new Intent();
                data.putExtra(KEY_PATH, path);

                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                ToastUtils.showShortToast(t.getMessage());
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops any running zoom or move animations of the crop view when the screen leaves the
        // foreground.
        if (mIv != null) {
            mIv.cancelAllAnimations();
        }
    }
}
