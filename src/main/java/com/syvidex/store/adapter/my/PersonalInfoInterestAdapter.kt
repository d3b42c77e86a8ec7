/*
 * Shows interest tags that the user can toggle between a minimum and a maximum count. changeData
 * must run first: it sets the bounds, seeds the selection from each item's isCheck flag and
 * reports the count. Taps then add or remove entries in a shared set, repaint only the selected
 * state through a payload, and report (selected, max) to the listener. checkMin and getSelect read
 * the same set when the user submits.
 */
package com.syvidex.store.adapter.my

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.my.personalinfo.Interest
import com.syvidex.store.utils.ToastUtils

import java.util.HashSet

class PersonalInfoInterestAdapter : BaseQuickAdapter<Interest, BaseViewHolder>(R.layout.item_personal_info_interest),
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Selection goes by Interest's equals and hashCode. The set does not keep list order.
     */
    private val mInterestSet = HashSet<Interest>()
    private var mMin = 0
    private var mMax = 0
    private var mSelectChangeListener: ((Int, Int) -> Unit)? = null

    init {
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: Interest) {
        val tv = helper.getView<TextView>(R.id.tv)
        tv.text = item.name
        tv.isSelected = mInterestSet.contains(item)
    }

    /**
     * The payload path only refreshes the selected state, so a toggle does not rebind the name
     * text.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Interest?, payloads: List<Any>) {
        val tv = helper.getView<TextView>(R.id.tv)
        tv.isSelected = mInterestSet.contains(item)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val interest = mData[position]
        if (mInterestSet.contains(interest)) {
            mInterestSet.remove(interest)
            notifyItemChanged(position, Bundle.EMPTY)
            notifyChange()
        } else {
            // A cap is enforced only on adding. For example, with max 5 and five selected, tapping
            // another tag shows the toast, while tapping a selected one still deselects it.
            if (mInterestSet.size == mMax) {
                ToastUtils.showShortToast("最多可添加${mMax}个兴趣标签哦")
            } else {
                mInterestSet.add(interest)
                notifyItemChanged(position, Bundle.EMPTY)
                notifyChange()
            }
        }
    }

    private fun notifyChange() {
        mSelectChangeListener?.invoke(mInterestSet.size, mMax)
    }

    fun changeData(list: List<Interest>, min: Int, max: Int) {
        mMin = min
        mMax = max
        mInterestSet.clear()
        list.forEach {
            if (it.isCheck) {
                mInterestSet.add(it)
            }
        }
        setNewData(list)
        notifyChange()
    }

    fun setSelectChangeListener(listener: (Int, Int) -> Unit) {
        mSelectChangeListener = listener
    }

    fun checkMin(): Boolean {
        return if (mInterestSet.size < mMin) {
            ToastUtils.showShortToast("至少要添加${mMin}个兴趣标签哦")
            false
        } else {
            true
        }
    }

    fun getSelect(): String {
        // Ids come out in HashSet iteration order, which may differ from the on-screen order.
        return mInterestSet.joinToString(",") { it.id }
    }
}
