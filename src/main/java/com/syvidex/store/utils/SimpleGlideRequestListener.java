/*
 * Turns Glide's request callbacks into two empty hooks, loadSuccess and loadFailed, for subclasses
 * to override. Both callbacks return false, so Glide still puts the image or error placeholder on
 * the target itself.
 */
package com.syvidex.store.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SimpleGlideRequestListener implements RequestListener<Drawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        loadFailed();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loadSuccess();
        return false;
    }

    public void loadSuccess() {

    }

    public void loadFailed() {

    }
}
