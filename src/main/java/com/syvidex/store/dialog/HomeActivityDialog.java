/*
 * Shows a dialog with an advert image and a close icon, driven by an Advert set on the Builder,
 * with both cancel flags off. convertView binds the views and loads the image with Glide. The
 * image tap and the close tap are forwarded to the base dialog's right-click and left-click
 * handling.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.Advert;

import java.io.Serializable;

public class HomeActivityDialog extends BaseDialog {

    private static HomeActivityDialog newInstance(Builder builder) {
        HomeActivityDialog homeActivityDialog = new HomeActivityDialog();

        Bundle bundle = new Bundle();

        bundle.putSerializable("key_builder", builder);

        homeActivityDialog.setArguments(bundle);

        return homeActivityDialog;
    }

    @BindView(R.id.iv)
    ImageView mIv;

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);

        Builder builder = (Builder) mBuilder;

        Context context = getContext();
        // Without a context Glide.with cannot be called, so the image is left unloaded. The views
        // are already bound at this point, so the click handlers still work.
        if (context == null) {
            return;
        }

        // setAdvert must have been called before the dialog is shown, because advert is
        // dereferenced here without a null check.
        Advert advert = builder.advert;
        // The same placeholder drawable is shown while loading and when loading fails.
        Glide.with(context).load(advert.getImage())
                .placeholder(R.drawable.default_img136_166).error(R.drawable.default_img136_166)
                .into(mIv);

    }

    /**
     * The image tap is routed like a right button and the close icon like a left button, which
     * leaves the resulting action to the base dialog.
     */
    @OnClick(R.id.iv)
    void onImageClick() {
        onRightClick();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        onLeftClick();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {


        Advert advert;


        /**
         * Cancelable and canceled-on-touch-outside are both set to false, so the dialog relies on
         * its close icon and image taps rather than the back key or outside touches.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_home_activity)
                    .setWidthDimen(R.dimen.dp_268)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
            ;
            setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setAdvert(Advert advert) {
            this.advert = advert;
            return this;
        }

        @Override
        public HomeActivityDialog build() {
            return newInstance(this);
        }
    }


}
