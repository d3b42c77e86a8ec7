/*
 * Adds ImageView extensions that load either a trimmed URL or a GIF drawable resource through
 * Glide into the view itself. Both return without loading when the view's context is an Activity
 * that is already destroyed, because Glide rejects loads started for a destroyed activity.
 */
package com.syvidex.store.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.syvidex.store.R

@JvmOverloads
fun ImageView.load(url: String, placeHolder: Int = R.drawable.default_img51){
    val cxt = this.context
    if (cxt is Activity){
        if (cxt.isDestroyed)
            return
    }
    Glide.with(cxt)
        .load(url.trim()).also {
        // A placeholder of 0 turns off both the placeholder and the error image; otherwise the
        // same resource serves for both.
        if (placeHolder != 0){
            it.placeholder(placeHolder).error(placeHolder)
        }
    }
    .into(this)
}

@JvmOverloads
fun ImageView.loadGif(@DrawableRes resId: Int, loop: Boolean = false){
    val cxt = this.context
    if (cxt is Activity){
        if (cxt.isDestroyed)
            return
    }
    Glide.with(cxt)
        .asGif()
        .load(resId)
        .listener(object: RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // When looping is off the GIF plays once. Returning false lets Glide still put the
                // drawable into the view.
                if (!loop && resource != null){
                    resource.setLoopCount(1)
                }
                return false
            }

        })
        .into(this)
}
