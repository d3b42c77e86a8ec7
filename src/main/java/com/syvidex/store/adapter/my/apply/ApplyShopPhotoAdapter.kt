/*
 * Holds picked photo paths in a grid that ends with an empty-string slot. That slot shows a hint
 * instead of an image. imageCount is used to work out how many photos are still allowed. Deleting
 * removes an entry, restores the trailing empty slot if needed and tells the listener whether any
 * real photo remains. getRealData and getImages skip the empty slots.
 */
package com.syvidex.store.adapter.my.apply

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.utils.load
import com.syvidex.store.utils.Utils

class ApplyShopPhotoAdapter(private val imageCount: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_apply_anchor_photo),
        BaseQuickAdapter.OnItemChildClickListener {

    private var mListener: ((Boolean) -> Unit)? = null

    init {
        onItemChildClickListener = this
        // The list starts with one empty entry, so the grid always shows a hint slot.
        val insert = mutableListOf("")
        replaceData(insert)
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.addOnClickListener(R.id.iv_delete)
        val iv = helper.getView<ImageView>(R.id.iv)
        // A null or empty item marks the hint slot, which has no delete icon.
        if (item.isNullOrEmpty()) {
            helper.setVisible(R.id.iv_delete, false)
            helper.setText(R.id.tv_hint,
                    if (helper.layoutPosition == 0) {
                        Utils.getString(R.string.apply_shop_hint_first)
                    } else {
                        // The remaining-count hint is imageCount minus the slot's layout position.
                        // For example, with imageCount 9 and the slot at position 3, it shows 6.
                        Utils.getString(R.string.apply_shop_hint_other, (imageCount - helper.layoutPosition))
                    })
            helper.setVisible(R.id.ll_photo_hint, true)
            helper.setVisible(R.id.iv, false)
        } else {
            helper.setVisible(R.id.iv_delete, true)
            helper.setVisible(R.id.ll_photo_hint, false)
            helper.setVisible(R.id.iv, true)
            iv.load(item)
        }
    }

    fun getRealData(): List<String> {
        return mData.filter { it.isNotEmpty() }
    }

    fun getImages(): String {
        return getRealData().joinToString(",")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        remove(position)
        val last = mData.last()
        // If the list now ends with a real image, an empty slot is appended so the grid again ends
        // with a hint slot.
        if (last.isNotEmpty()) {
            addData("")
        }
        // The listener gets true while at least one real photo remains.
        mListener?.invoke(getRealData().isNotEmpty())
    }

    fun setOnDeleteListener(listener: (Boolean) -> Unit) {
        mListener = listener
    }
}
