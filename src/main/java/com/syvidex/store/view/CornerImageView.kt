/*
 * An AppCompatImageView that can round its corners through the banner library's `ViewStyleSetter`.
 */
package com.syvidex.store.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zhpan.bannerview.provider.ViewStyleSetter

class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Below Lollipop this does nothing and the corners stay square; the radius goes straight to
     * `setRoundRect`.
     */
    fun setRoundCorner(radius: Int){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewStyleSetter(this).setRoundRect(radius)
        }
    }
}
