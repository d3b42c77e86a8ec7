/*
 * Shows a titled upload card with up to three photo slots, whose layout and meaning depend on a
 * type code read from the XML attribute at inflation or set later through setType. A tap on a slot
 * records which slot it was and then runs a no-argument callback. The host is expected to pick an
 * image and hand it back through setImage, which fills the recorded slot. getImages and isNotEmpty
 * both read mType to decide which slots count, so the slot sets in setType, getImages and
 * isNotEmpty have to agree for each type.
 */
package com.syvidex.store.view.applyshop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvidex.store.R
import com.syvidex.store.view.ETextView
import kotlin.math.min

class ApplyShopAuthPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewLine: View
    private val mTv: TextView
    private val mTvRule: ETextView
    private val mPhotos: Array<ApplyShopPhotoItemView>
    private var mClickListener: (() -> Unit)? = null
    /**
     * Stays -1 only until init calls setType; a code outside the companion constants is still
     * stored here, making getImages return "" and isNotEmpty return false.
     */
    private var mType = -1
    /**
     * Remains -1 until the first tap and is never reset, so every later setImage goes to the last
     * slot tapped.
     */
    private var mClickIndex = -1

    init {
        setBackgroundResource(R.color.apply_shop_item_bg_color)
        LayoutInflater.from(context).inflate(R.layout.layout_apply_shop_auth_photo, this)
        mViewLine = findViewById(R.id.view_line)
        mTv = findViewById(R.id.tv)
        mTvRule = findViewById(R.id.tv_rule)
        mPhotos = arrayOf(
            findViewById(R.id.photo1),
            findViewById(R.id.photo2),
            findViewById(R.id.photo3)
        )
        // The attribute is read by position 0 in the styleable, and a missing attribute falls back
        // to TYPE_REPRESENT_NORMAL.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyShopAuthPhotoView)
        val type = typedArray.getInt(0, TYPE_REPRESENT_NORMAL)
        typedArray.recycle()
        setType(type)
        // The slot index is stored before the callback runs, so a host that calls setImage from
        // inside the callback already targets the right slot.
        mPhotos.forEachIndexed { index, item ->
            item.setOnClickListener {
                mClickIndex = index
                mClickListener?.invoke()
            }
        }
    }

    /**
     * Inside each run block, setType resolves to the photo item's own setType and receives the
     * same shared constants. Hidden slots use INVISIBLE so they keep their space in the constraint
     * layout. An unknown code matches no branch and leaves the views as they were.
     */
    fun setType(type: Int) {
        mType = type
        when (type) {
            TYPE_REPRESENT_NORMAL -> {
                mViewLine.visibility = View.VISIBLE
                mTv.setText(R.string.apply_shop_represent_title)
                mTvRule.setCustomText(R.string.apply_shop_represent_rule)
                mPhotos[0].run {
                    visibility = View.VISIBLE
                    setType(TYPE_REPRESENT_NORMAL)
                }
                mPhotos[1].run {
                    visibility = View.VISIBLE
                    setType(TYPE_REPRESENT_AUTHORIZED)
                }
                mPhotos[2].run {
                    visibility = View.VISIBLE
                    setType(TYPE_PROXY)
                }
            }
            TYPE_REPRESENT_AUTHORIZED -> {
                mViewLine.visibility = View.VISIBLE
                mTv.setText(R.string.apply_shop_represent_title)
                mTvRule.setCustomText(R.string.apply_shop_represent_rule)
                mPhotos[0].run {
                    visibility = View.VISIBLE
                    setType(TYPE_REPRESENT_NORMAL)
                }
                mPhotos[1].run {
                    visibility = View.VISIBLE
                    setType(TYPE_REPRESENT_AUTHORIZED)
                }
                mPhotos[2].run {
                    visibility = View.INVISIBLE
                }
            }
            TYPE_PROXY -> {
                mViewLine.visibility = View.VISIBLE
                mTv.setText(R.string.apply_shop_proxy_title)
                mTvRule.setCustomText(R.string.apply_shop_proxy_rule)
                mPhotos[0].run {
                    visibility = View.VISIBLE
                    setType(TYPE_REPRESENT_NORMAL)
                }
                mPhotos[1].run {
                    visibility = View.VISIBLE
                    setType(TYPE_REPRESENT_AUTHORIZED)
                }
                mPhotos[2].run {
                    visibility = View.VISIBLE
                    setType(TYPE_PROXY)
                }
            }
            TYPE_AUTHORIZED -> {
                mViewLine.visibility = View.VISIBLE
                mTv.setText(R.string.apply_shop_authorized_title)
                mTvRule.setCustomText(R.string.apply_shop_authorized_rule)
                mPhotos[0].run {
                    visibility = View.VISIBLE
                    setType(TYPE_AUTHORIZED)
                }
                mPhotos[1].run {
                    visibility = View.INVISIBLE
                }
                mPhotos[2].run {
                    visibility = View.INVISIBLE
                }
            }
            // The licence card is the only type that removes the divider line entirely.
            TYPE_LICENSE -> {
                mViewLine.visibility = View.GONE
                mTv.setText(R.string.apply_shop_license_title)
                mTvRule.setCustomText(R.string.apply_shop_license_rule)
                mPhotos[0].run {
                    visibility = View.VISIBLE
                    setType(TYPE_LICENSE)
                }
                mPhotos[1].run {
                    visibility = View.INVISIBLE
                }
                mPhotos[2].run {
                    visibility = View.INVISIBLE
                }
            }
            TYPE_MARK -> {
                mViewLine.visibility = View.VISIBLE
                mTv.setText(R.string.apply_shop_mark_title)
                mTvRule.setCustomText(R.string.apply_shop_mark_rule)
                mPhotos[0].run {
                    visibility = View.VISIBLE
                    setType(TYPE_MARK)
                }
                mPhotos[1].run {
                    visibility = View.INVISIBLE
                }
                mPhotos[2].run {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    fun setListener(block: () -> Unit) {
        mClickListener = block
    }

    /**
     * Calls that come before any tap are dropped, because no slot has been chosen yet.
     */
    fun setImage(image: String) {
        if (mClickIndex != -1) {
            mPhotos[mClickIndex].setImage(image)
        }
    }

    /**
     * Always writes slot 0 and ignores which slot was tapped.
     */
    fun setImageNoCheck(image: String) {
        mPhotos[0].setImage(image)
    }

    /**
     * Fills slots from the list in order and clears the rest. For example, two URLs fill slots 0
     * and 1 and clear slot 2 with an empty string, while a fifth URL would be ignored.
     */
    fun setImages(images: List<String>) {
        for (i in 0 until min(mPhotos.size, images.size)) {
            mPhotos[i].setImage(images[i])
        }
        if (images.size < mPhotos.size) {
            for (i in images.size until mPhotos.size) {
                mPhotos[i].setImage("")
            }
        }
    }

    /**
     * The slot set depends on mType. For example, with TYPE_REPRESENT_AUTHORIZED and slots holding
     * a and b, the result is "a,b", while a single-slot type returns its one URL with no comma.
     */
    fun getImages(): String {
        // "url1,url2,url3"
        return when (mType) {
            TYPE_REPRESENT_NORMAL -> getImages(0, 1, 2)
            TYPE_REPRESENT_AUTHORIZED -> getImages(0, 1)
            TYPE_PROXY -> getImages(0, 1, 2)
            TYPE_AUTHORIZED -> getImages(0)
            TYPE_LICENSE -> getImages(0)
            TYPE_MARK -> getImages(0)
            else -> ""
        }
    }

    /**
     * Returns true only when every slot that belongs to the current type has an image. Slots
     * hidden for that type are not checked.
     */
    fun isNotEmpty(): Boolean {
        return when (mType) {
            TYPE_REPRESENT_NORMAL -> photosNotEmpty(0, 1, 2)
            TYPE_REPRESENT_AUTHORIZED -> photosNotEmpty(0, 1)
            TYPE_PROXY -> photosNotEmpty(0, 1, 2)
            TYPE_AUTHORIZED -> photosNotEmpty(0)
            TYPE_LICENSE -> photosNotEmpty(0)
            TYPE_MARK -> photosNotEmpty(0)
            else -> false
        }
    }

    /**
     * Stops at the first empty slot it finds.
     */
    private fun photosNotEmpty(vararg index: Int): Boolean {
        index.forEach {
            if (mPhotos[it].isEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * Indices are expected to be within 0..2, matching the three inflated slots.
     */
    private fun getImages(vararg index: Int): String {
        if (index.size == 1) {
            return mPhotos[index[0]].getImageUrl()
        }
        return index.joinToString(",") { mPhotos[it].getImageUrl() }
    }

    /**
     * These codes serve both as the card mode here and as the per-slot mode passed to
     * ApplyShopPhotoItemView.setType.
     */
    companion object {
        const val TYPE_REPRESENT_NORMAL = 1
        const val TYPE_REPRESENT_AUTHORIZED = 2
        const val TYPE_PROXY = 3
        const val TYPE_AUTHORIZED = 4
        const val TYPE_LICENSE = 5
        const val TYPE_MARK = 6
    }
}
