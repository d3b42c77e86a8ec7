/*
 * Draws a three-step progress header from paired indicator and label views. setSelectPosition
 * marks one step by enlarging its indicator, switching its text size, setting the selected state
 * on both views and bolding the label, while every other step is reset to the normal look. It then
 * shifts the top margins of the first indicator and label depending on whether step 0 is the
 * selected one.
 */
package com.syvidex.store.view.applyshop

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvidex.store.R
import com.syvidex.store.utils.Utils
import com.syvidex.store.view.TypefaceTextView

class ApplyShopHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mIndicators: Array<TypefaceTextView>
    private val mTvs: Array<TypefaceTextView>

    init {
        setBackgroundResource(R.color.apply_shop_item_bg_color)
        val verticalSize = Utils.getDimensionPixelSize(R.dimen.dp_13)
        setPaddingRelative(0, verticalSize, 0, verticalSize)
        LayoutInflater.from(context).inflate(R.layout.layout_apply_shop_header, this)
        mIndicators = arrayOf(
            findViewById(R.id.indicator1),
            findViewById(R.id.indicator2),
            findViewById(R.id.indicator3)
        )
        mTvs = arrayOf(
            findViewById(R.id.tv1),
            findViewById(R.id.tv2),
            findViewById(R.id.tv3)
        )
    }

    /**
     * Sizes are looked up on every call rather than cached. A position outside 0..2 leaves every
     * step in the normal state and takes the non-zero margin branch.
     */
    fun setSelectPosition(position: Int) {
        val normalSize = Utils.getDimensionPixelSize(R.dimen.dp_19)
        val selectSize = Utils.getDimensionPixelSize(R.dimen.dp_27)

        // Every step is rewritten on each call, so the result depends only on position and not on
        // any earlier selection.
        for (i in mIndicators.indices) {
            val indicator = mIndicators[i]
            val tv = mTvs[i]
            val indicatorL = indicator.layoutParams as LayoutParams
            if (i == position) {
                indicatorL.width = selectSize
                indicatorL.height = selectSize
                indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getDimension(R.dimen.dp_14))
                indicator.isSelected = true
                tv.isSelected = true
                tv.typeface = Typeface.DEFAULT_BOLD
            } else {
                indicatorL.width = normalSize
                indicatorL.height = normalSize
                indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getDimension(R.dimen.dp_12))
                indicator.isSelected = false
                tv.isSelected = false
                tv.typeface = Typeface.DEFAULT
            }
            // Assigning the changed params back is what makes the view lay itself out again;
            // editing the object alone would not trigger that.
            indicator.layoutParams = indicatorL
        }

        // Only the first indicator and label get these margins; the other steps keep whatever
        // their layout XML gives them.
        val indicatorL = mIndicators[0].layoutParams as LayoutParams
        val tvL = mTvs[0].layoutParams as LayoutParams
        when (position) {
            0 -> {
                indicatorL.topMargin = 0
                tvL.topMargin = Utils.getDimensionPixelSize(R.dimen.dp_2)
            }
            else -> {
                indicatorL.topMargin = Utils.getDimensionPixelSize(R.dimen.dp_4)
                tvL.topMargin = Utils.getDimensionPixelSize(R.dimen.dp_6)
            }
        }
        mIndicators[0].layoutParams = indicatorL
        mTvs[0].layoutParams = tvL
    }
}
