/*
 * An editable list of brand entries, each with a name, certificate choice, trademark photo and
 * authorization photo. Edits to the name are written straight back into mData. Deletes,
 * certificate picks and photo taps are forwarded to listeners set by the host. The host then calls
 * refreshItem or refreshAfter, which send a Bundle payload naming one section. convertPayloads
 * reads that payload to rebind only that section instead of the whole row.
 */
package com.syvidex.store.adapter.my.apply

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.my.apply.ApplyShopBrand
import com.syvidex.store.utils.SimpleTextWatcher
import com.syvidex.store.view.applyshop.ApplyShopAuthPhotoView

class ApplyShopBrandAdapter :
        BaseQuickAdapter<ApplyShopBrand, BaseViewHolder>(R.layout.item_apply_shop_brand),
        BaseQuickAdapter.OnItemChildClickListener {

    private var mDeleteListener: ((Int) -> Unit)? = null
    private var mTextListener: (() -> Unit)? = null
    private var mCertificateListener: ((Int) -> Unit)? = null
    private var mPhotoListener: ((Int, Boolean) -> Unit)? = null

    init {
        onItemChildClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: ApplyShopBrand) {
        setSortAndDelete(helper)
        setCertificate(helper, item)
        setImage(helper, item)
        helper.addOnClickListener(R.id.iv_delete, R.id.ll_certificate, R.id.et_certificate)
        helper.setText(R.id.et_name, item.name)
        val et = helper.getView<EditText>(R.id.et_name)
        // The watcher installed on a recycled EditText is kept in its tag. It is removed before
        // setText, otherwise the new text would fire the old watcher and overwrite the previous
        // row's item.
        val oldWatcher = et.tag as? TextWatcher
        if (oldWatcher != null) {
            et.removeTextChangedListener(oldWatcher)
        }
        et.setText(item.name)
        et.setSelection(et.length())
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The data index is found when the text changes, not captured at bind time, so it
                // stays right after rows above are removed.
                mData[helper.layoutPosition - headerLayoutCount].name = s.toString()
                mTextListener?.invoke()
            }
        }
        et.addTextChangedListener(watcher)
        et.tag = watcher
    }

    private fun setSortAndDelete(helper: BaseViewHolder) {
        // The divider flag depends only on whether the row sits at layout position 1. The sort
        // label is the raw layout position, so it also counts any header rows.
        helper.setGone(R.id.view_divider, helper.layoutPosition != 1)
        helper.setText(R.id.tv_sort, helper.layoutPosition.toString())
        // The delete icon is hidden while just one brand remains.
        helper.setVisible(R.id.iv_delete, mData.size != 1)
    }

    private fun setCertificate(helper: BaseViewHolder, item: ApplyShopBrand) {
        helper.setText(R.id.et_certificate, item.certificateName)
        helper.setGone(R.id.photo_authorized, "2" == item.certificateId)
    }

    private fun setImage(helper: BaseViewHolder, item: ApplyShopBrand) {
        val photoMark = helper.getView<ApplyShopAuthPhotoView>(R.id.photo_mark)
        photoMark.setImageNoCheck(item.markImage)
        // Photo callbacks report the data index and true for the trademark photo or false for the
        // authorization photo.
        photoMark.setListener {
            mPhotoListener?.invoke(helper.layoutPosition - headerLayoutCount, true)
        }

        val photoAuthorized = helper.getView<ApplyShopAuthPhotoView>(R.id.photo_authorized)
        photoAuthorized.setImageNoCheck(item.authorizedImage)
        photoAuthorized.setListener {
            mPhotoListener?.invoke(helper.layoutPosition - headerLayoutCount, false)
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ApplyShopBrand, payloads: MutableList<Any>) {
        // Only the first payload is read. A Bundle with no key falls back to REFRESH_ALL and does
        // a full convert.
        val what = (payloads[0] as Bundle).getInt(KEY_REFRESH, REFRESH_ALL)
        when (what) {
            REFRESH_TEXT -> setSortAndDelete(helper)
            REFRESH_IMAGE -> setImage(helper, item)
            REFRESH_CERTIFICATE -> setCertificate(helper, item)
            REFRESH_ALL -> convert(helper, item)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_delete -> {
                mDeleteListener?.invoke(position)
            }
            R.id.ll_certificate, R.id.et_certificate -> {
                mCertificateListener?.invoke(position)
            }
        }
    }

    fun setDeleteListener(listener: (Int) -> Unit) {
        mDeleteListener = listener
    }

    fun setTextListener(listener: () -> Unit) {
        mTextListener = listener
    }

    fun setCertificateListener(listener: (Int) -> Unit) {
        mCertificateListener = listener
    }

    fun setPhotoListener(listener: (Int, Boolean) -> Unit) {
        mPhotoListener = listener
    }

    /**
     * The position is a data index; the header count is added here to reach the adapter position.
     */
    fun refreshItem(position: Int, what: Int) {
        notifyItemChanged(position + headerLayoutCount, getRefreshBundle(what))
    }

    /**
     * Renumbers the rows from the given data index to the end after a removal. For example, with 3
     * items left after deleting index 1, two rows are refreshed with REFRESH_TEXT. When the last
     * item was removed, position equals size and nothing follows.
     */
    fun refreshAfter(position: Int) {
        if (position != mData.size) {
            notifyItemRangeChanged(position + headerLayoutCount, mData.size - position, getRefreshBundle(REFRESH_TEXT))
        }
    }

    private fun getRefreshBundle(what: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_REFRESH, what)
        return bundle
    }

    companion object {
        private const val KEY_REFRESH = "key_refresh"
        const val REFRESH_TEXT = 0  //刷新排序和删除按钮
        const val REFRESH_IMAGE = 1  //刷新图片
        const val REFRESH_CERTIFICATE = 2  //刷新授权证明
        const val REFRESH_ALL = 3  //刷新全部
    }
}
