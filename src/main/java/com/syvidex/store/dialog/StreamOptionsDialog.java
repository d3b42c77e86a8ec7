/*
 * A bottom panel with camera-switch, mirror and flashlight toggles. The current state is held in
 * the Builder: setItemState sets it before build(), and convertView reads it back from mBuilder to
 * draw the icons. Each tap asks the host activity through OnOptionsChangeListener to make the
 * change. The returned boolean is taken as the new state, and the matching icon, and for the
 * flashlight the label, is redrawn. Only an activity host is consulted. With any other host, taps
 * do nothing.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.utils.ToastUtils;

import java.io.Serializable;

public class StreamOptionsDialog extends BaseDialog {
    @BindView(R.id.iv_mirror)
    ImageView mIvMirror;
    @BindView(R.id.iv_flash_light)
    ImageView mIvFlashLight;
    @BindView(R.id.tv_flash_light)
    TextView mTvFlashLight;
    /**
     * Same object as mBuilder, cast once in convertView. The click handlers read and update the
     * mirror and flashlight flags on it.
     */
    private Builder builder;

    private static StreamOptionsDialog newInstance(Builder builder) {
        StreamOptionsDialog dialog = new StreamOptionsDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        builder = (Builder) mBuilder;
        // false suppresses the toast on first display, so only a user tap announces a mirror
        // change.
        setMirror(false);
        setFlashLight();
    }

    private void setMirror(boolean show) {
        // The icon shows the action the next tap performs: while mirroring is on, the close-mirror
        // image is shown.
        mIvMirror.setImageResource(builder.mirrorOpen ? R.drawable.dialog_stream_options_close_mirror_img : R.drawable.dialog_stream_options_open_mirror_img);
        if (show) {
            ToastUtils.showShortToast(builder.mirrorOpen ? "镜像成功" : "取消镜像成功");
        }
    }

    private void setFlashLight() {
        // As with the mirror, the icon and label show the action the next tap takes, so an open
        // flashlight shows the close image and text.
        mIvFlashLight.setImageResource(builder.flashLightOpen ? R.drawable.dialog_stream_options_flash_light_close_img : R.drawable.dialog_stream_options_flash_light_open_img);
        mTvFlashLight.setText(builder.flashLightOpen ? R.string.dialog_stream_options_flash_light_close : R.string.dialog_stream_options_flash_light_open);
    }

    @OnClick(R.id.ll_camera)
    void onCameraClick() {
        if (getActivity() != null && getActivity() instanceof OnOptionsChangeListener) {
            // A true result from onCameraChange is followed by turning the flashlight flag off,
            // with its icon and label redrawn. A false result changes nothing.
            if (((OnOptionsChangeListener) getActivity()).onCameraChange()) {
                if (builder.flashLightOpen) {
                    // 关闭闪光灯
                    builder.flashLightOpen = false;
                    setFlashLight();
                }
            }
        }
    }

    @OnClick(R.id.ll_mirror)
    void onMirrorClick() {
        if (getActivity() != null && getActivity() instanceof OnOptionsChangeListener) {
            // The host's return value replaces the flag outright rather than toggling it here, so
            // the icon follows what the host reports.
            builder.mirrorOpen = ((OnOptionsChangeListener) getActivity()).onMirrorChange();
            setMirror(true);
        }
    }

    @OnClick(R.id.ll_flash_light)
    void onFlashLightClick() {
        if (getActivity() != null && getActivity() instanceof OnOptionsChangeListener) {
            builder.flashLightOpen = ((OnOptionsChangeListener) getActivity()).onFlashLightChange();
            setFlashLight();
        }
    }

    public interface OnOptionsChangeListener {
        boolean onCameraChange();

        boolean onMirrorChange();

        boolean onFlashLightChange();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        boolean cameraChange;
        boolean mirrorOpen;
        boolean flashLightOpen;

        public Builder() {
            // Fixed dp_86 height at the bottom with no dimming, so the screen behind stays fully
            // visible.
            setLayoutRes(R.layout.dialog_stream_options)
                    .setHeightDimen(R.dimen.dp_86)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.0f)
            ;
            setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setOnOptionsChangeListener(OnOptionsChangeListener onOptionsChangeListener) {
            return this;
        }

        /**
         * Call before build(), since the Builder is stored in the dialog's arguments and read back
         * in convertView.
         */
        public Builder setItemState(boolean cameraChange, boolean mirrorOpen, boolean flashLightOpen) {
            this.cameraChange = cameraChange;
            this.mirrorOpen = mirrorOpen;
            this.flashLightOpen = flashLightOpen;
            return this;
        }

        @Override
        public StreamOptionsDialog build() {
            return StreamOptionsDialog.newInstance(this);
        }
    }
}
