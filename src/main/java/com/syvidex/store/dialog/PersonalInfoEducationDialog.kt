/*
 * Shows a bottom dialog listing Education entries where one row can be picked, and saves the
 * picked entry's id to the server. The Builder holds the list and the dialog's layout settings,
 * and build() places the Builder in the fragment arguments. convertView reads the list back, finds
 * the row already flagged isCheck, and gives that index to EducationAdapter as its starting
 * selection. Taps only move the highlight inside the adapter. The request is sent only when Sure
 * is pressed and the selection differs from the starting row. On success the hosting activity
 * receives the entry's name.
 */
package com.syvidex.store.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.my.personalinfo.Education
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import java.io.Serializable
import kotlinx.android.synthetic.main.dialog_personal_info_education.*
import org.json.JSONObject

class PersonalInfoEducationDialog : BaseDialog() {

    /**
     * Index of the row flagged isCheck when the dialog opened, or -1 if none is flagged;
     * onSureClick compares the current selection against it.
     */
    private var mLastPosition = -1
    private lateinit var mAdapter: EducationAdapter

    interface OnEducationSelectListener {

        fun onEducationSelect(education: String)
    }

    override fun convertView(view: View) {
        super.convertView(view)
        ButterKnife.bind(this, view)
        val builder = mBuilder as Builder
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        val list = builder.list
        // Takes the first flagged entry: flags [false, true, true] give 1, and a list with nothing
        // flagged gives -1, so no row starts highlighted.
        mLastPosition = if (list.any { it.isCheck }) {
            list.indexOfFirst { it.isCheck }
        } else {
            -1
        }
        mAdapter = EducationAdapter(list, mLastPosition)
        mRecyclerView.adapter = mAdapter
        // With no item animator, each notifyItemChanged simply rebinds the row without the default
        // change animation.
        mRecyclerView.itemAnimator = null
        // A tap only moves the highlight; nothing is saved until Sure is pressed.
        mAdapter.setOnItemClickListener { _, _, position -> mAdapter.setSelectPosition(position) }
    }

    @OnClick(R.id.mIvCancel)
    fun onCancelClick() {
        dismiss()
    }

    @OnClick(R.id.mTvSure)
    fun onSureClick() {
        val selectPosition = mAdapter.mSelectPosition
        // An unchanged selection closes the dialog without a request; this also covers both values
        // being -1 when nothing was flagged or tapped.
        if (selectPosition == mLastPosition) {
            dismiss()
        } else {
            // Once set, the selection can only move to a tapped row and never back to -1, so a
            // value that differs from mLastPosition is a valid index.
            val education = mAdapter.getItem(selectPosition)!!
            HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "save_education")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("tag_id", education.id)
                .onSuccess(object : SuccessResultCallBack {
                    // Shows the server's "msg", passes the chosen name to the activity only if it
                    // implements the listener, then closes.
                    override fun onSuccess(jsonObject: JSONObject) {
                        ToastUtils.showShortToast(jsonObject.getString("msg"))
                        (activity as? OnEducationSelectListener)?.onEducationSelect(education.name)
                        dismiss()
                    }
                })
                .post()
        }
    }

    /**
     * mSelectPosition is the one highlighted row, or -1 for none.
     */
    class EducationAdapter(
        list: List<Education>,
        var mSelectPosition: Int
    ) : BaseQuickAdapter<Education, BaseViewHolder>(R.layout.item_dialog_personal_info_education, list) {

        /**
         * Rebinds only the old and new rows, so moving from 2 to 5 redraws rows 2 and 5; tapping
         * the current row does nothing.
         */
        fun setSelectPosition(position: Int) {
            if (position != mSelectPosition) {
                val last = mSelectPosition
                mSelectPosition = position
                notifyItemChanged(last)
                notifyItemChanged(mSelectPosition)
            }
        }

        /**
         * The highlight and both line views are worked out from the bound position on every bind,
         * so rebinding a row is what updates how it looks.
         */
        override fun convert(helper: BaseViewHolder, item: Education) {
            helper.getView<TextView>(R.id.tv).apply {
                text = item.name
                isSelected = helper.layoutPosition == mSelectPosition
            }
            helper.setVisible(R.id.line1, helper.layoutPosition == mSelectPosition)
            helper.setVisible(R.id.line2, helper.layoutPosition == mSelectPosition)
        }
    }

    /**
     * Serializable so that newInstance can put the whole builder, including its list, into the
     * arguments Bundle.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        var list: List<Education> = emptyList()

        /**
         * Every dialog built this way uses the same layout, a 0.5 dim, bottom gravity and the
         * bottom slide animation.
         */
        init {
            setLayoutRes(R.layout.dialog_personal_info_education)
                .setDimAmount(0.5f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
        }

        fun setData(list: List<Education>): Builder {
            this.list = list
            return this
        }

        fun setOnEducationSelectListener(listener: OnEducationSelectListener): Builder {

            return this
        }

        override fun build(): PersonalInfoEducationDialog {
            return PersonalInfoEducationDialog.newInstance(this)
        }
    }

    companion object {

        /**
         * Stores the builder under "key_builder" in the fragment arguments.
         */
        private fun newInstance(builder: Builder): PersonalInfoEducationDialog {
            return PersonalInfoEducationDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_builder", builder)
                arguments = bundle
            }
        }
    }
}
