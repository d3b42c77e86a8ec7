/*
 * Runs a two-level Profession picker in a bottom dialog and saves both chosen ids to the server.
 * One adapter and one RecyclerView are used for both levels. The first tap records the top-level
 * item and swaps the adapter data to that item's children. Later taps record the second-level
 * item. Two header rows, each with a subtitle and an indicator, show which level is being chosen.
 * Sure sends the request only when both ids are set, and on success it passes "first-second" to
 * the hosting activity.
 */
package com.syvidex.store.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.my.personalinfo.Profession
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import com.syvidex.store.utils.Utils
import java.io.Serializable
import kotlinx.android.synthetic.main.dialog_personal_info_profession.*
import org.json.JSONObject

class PersonalInfoProfessionDialog : BaseDialog() {

    /**
     * True until the first tap; it is never set back to true, so every later tap is handled as a
     * second-level pick.
     */
    private var mIsFirst = true
    /**
     * The ids are sent as tag_id_first and tag_id_second, and the names are joined for the
     * listener; an empty id means that level has not been picked yet.
     */
    private var mFirstId = ""
    private var mSecondId = ""
    private var mFirstProfession = ""
    private var mSecondProfession = ""

    interface OnProfessionSelectListener {

        fun onProfessionSelect(profession: String)
    }

    override fun convertView(view: View) {
        super.convertView(view)
        ButterKnife.bind(this, view)
        val builder = mBuilder as Builder
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ProfessionAdapter(builder.list)
        mRecyclerView.adapter = adapter
        // Starting state: the first header shows the prompt in the select color with its indicator
        // visible; the second header is only made visible after a first-level pick.
        mTvSubtitle1.text = "请选择"
        mTvSubtitle1.setTextColor(Utils.getColor(R.color.dialog_personal_info_profession_select_text_color))
        mIndicator1.visibility = View.VISIBLE
        adapter.setOnItemClickListener { _, _, position ->
            val profession = adapter.getItem(position)!!
            // First-level tap: the first header switches to the picked name, and the prompt plus
            // the indicator move to the second header.
            if (mIsFirst) {
                mTvSubtitle1.text = profession.name
                mTvSubtitle1.setTextColor(Utils.getColor(R.color.dialog_personal_info_profession_item_text_color))
                mIndicator1.visibility = View.INVISIBLE
                mRlSubtitle2.visibility = View.VISIBLE
                mTvSubtitle2.text = "请选择"
                mTvSubtitle2.setTextColor(Utils.getColor(R.color.dialog_personal_info_profession_select_text_color))
                mIndicator2.visibility = View.VISIBLE
                mFirstId = profession.id
                mFirstProfession = profession.name
                // Clears any earlier second-level name, since the list now changes to a new set of
                // children.
                mSecondProfession = ""
                // After the swap, positions index into profession.list, which is why the else
                // branch reads second-level items.
                adapter.setNewData(profession.list)
                mIsFirst = false
            } else {
                mTvSubtitle2.text = profession.name
                mTvSubtitle2.setTextColor(Utils.getColor(R.color.dialog_personal_info_profession_item_text_color))
                mIndicator2.visibility = View.INVISIBLE
                mSecondId = profession.id
                mSecondProfession = profession.name
            }
        }
    }

    @OnClick(R.id.mIvCancel)
    fun onCancelClick() {
        dismiss()
    }

    @OnClick(R.id.mTvSure)
    fun onSureClick() {
        // Both levels are required; otherwise a prompt toast is shown and nothing is sent.
        if (mFirstId.isNotEmpty() && mSecondId.isNotEmpty()) {
            HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "save_job")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("tag_id_first", mFirstId)
                .dataUserKeyParam("tag_id_second", mSecondId)
                .onSuccess(object : SuccessResultCallBack {
                    override fun onSuccess(jsonObject: JSONObject) {
                        ToastUtils.showShortToast(jsonObject.getString("msg"))
                        // A first name "A" and a second name "B" give "A-B".
                        val profession = "$mFirstProfession-$mSecondProfession"
                        (activity as? OnProfessionSelectListener)?.onProfessionSelect(profession)
                        dismiss()
                    }
                })
                .post()
        } else {
            ToastUtils.showShortToast("请选择您的职业")
        }
    }

    /**
     * Plain list adapter that binds only the item's name, used for both levels.
     */
    class ProfessionAdapter(list: List<Profession>) :
        BaseQuickAdapter<Profession, BaseViewHolder>(R.layout.item_dialog_personal_info_profession, list) {

        override fun convert(helper: BaseViewHolder, item: Profession) {
            helper.setText(R.id.tv, item.name)
        }
    }

    /**
     * Serializable so that the builder and its nested Profession list can go into the arguments
     * Bundle.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        var list: List<Profession> = emptyList()

        /**
         * Same presentation as the education dialog: fixed layout, 0.5 dim, bottom gravity and the
         * bottom slide animation.
         */
        init {
            setLayoutRes(R.layout.dialog_personal_info_profession)
                .setDimAmount(0.5f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
        }

        fun setData(list: List<Profession>): Builder {
            this.list = list
            return this
        }

        fun setOnProfessionSelectListener(listener: OnProfessionSelectListener): Builder {

            return this
        }

        override fun build(): PersonalInfoProfessionDialog {
            return PersonalInfoProfessionDialog.newInstance(this)
        }
    }

    companion object {

        /**
         * Stores the builder under "key_builder" in the fragment arguments.
         */
        private fun newInstance(builder: Builder): PersonalInfoProfessionDialog {
            return PersonalInfoProfessionDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_builder", builder)
                arguments = bundle
            }
        }
    }
}
