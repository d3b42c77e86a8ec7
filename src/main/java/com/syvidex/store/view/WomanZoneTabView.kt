/*
 * Builds a three-tab horizontal bar whose tabs are index-matched triples of container, icon and
 * label pulled from an inflated layout. Tapping a container, or calling setCurrentIndex, recolors
 * every label and swaps every icon between the selected and normal drawables in the companion
 * arrays, then reports the new index to the listener. Nothing is selected until the first
 * setCurrentIndex call, so the icons show whatever the layout declares until then.
 */
package com.syvidex.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvidex.store.R
import com.syvidex.store.utils.Utils

class WomanZoneTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val mLls: Array<LinearLayout>
    private val mIvs: Array<ImageView>
    private val mTvs: Array<TextView>
    /**
     * Starts at -1 so that the first call with any index, including 0, counts as a change and
     * repaints the tabs.
     */
    private var mCurrentIndex = -1
    private var mOnTabClickListener: ((Int) -> Unit)? = null
    private val mNormalTextColor = Utils.getColor(R.color.woman_zone_tab_normal_text_color)
    private val mSelectTextColor = Utils.getColor(R.color.woman_zone_tab_select_text_color)

    init {
        setBackgroundResource(R.color.woman_zone_tab_bg_color)
        isBaselineAligned = true
        orientation = HORIZONTAL
        elevation = Utils.getDimension(R.dimen.dp_5)
        LayoutInflater.from(context).inflate(R.layout.layout_woman_zone_tab, this)
        mLls = arrayOf(
            findViewById(R.id.ll1),
            findViewById(R.id.ll2),
            findViewById(R.id.ll3)
        )
        mIvs = arrayOf(
            findViewById(R.id.iv1),
            findViewById(R.id.iv2),
            findViewById(R.id.iv3)
        )
        mTvs = arrayOf(
            findViewById(R.id.tv1),
            findViewById(R.id.tv2),
            findViewById(R.id.tv3)
        )
        // The index captured here is the array position, so containers, icons, labels and the
        // companion drawable arrays must stay in the same order.
        mLls.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener { setCurrentIndex(index) }
        }
    }

    /**
     * Repaints every tab, not just the old and new ones; an index outside 0..2 leaves all three in
     * the normal state.
     */
    private fun setItemSelect() {
        mTvs.forEachIndexed { index, textView ->
            textView.setTextColor(if (index == mCurrentIndex) mSelectTextColor else mNormalTextColor)
            mIvs[index].setImageResource(
                if (index == mCurrentIndex) SELECT_IMAGES[index] else NORMAL_IMAGES[index]
            )
        }
    }

    /**
     * Re-selecting the current tab is ignored, so the listener fires only on a real change,
     * whether it comes from a tap or from code; a listener attached after a call does not see that
     * earlier index.
     */
    fun setCurrentIndex(index: Int) {
        if (mCurrentIndex != index) {
            mCurrentIndex = index
            setItemSelect()
            mOnTabClickListener?.invoke(index)
        }
    }

    fun setOnTabClickListener(listener: (Int) -> Unit) {
        mOnTabClickListener = listener
    }

    /**
     * Each array must have an entry for every tab index, because setItemSelect reads both arrays
     * at the same index as the label array.
     */
    companion object {
        val SELECT_IMAGES = arrayOf(
            R.drawable.woman_zone_tab_woman_select_img,
            R.drawable.woman_zone_tab_rights_select_img,
            R.drawable.woman_zone_tab_public_select_img
        )

        val NORMAL_IMAGES = arrayOf(
            R.drawable.woman_zone_tab_woman_normal_img,
            R.drawable.woman_zone_tab_rights_normal_img,
            R.drawable.woman_zone_tab_public_normal_img
        )
    }
}
