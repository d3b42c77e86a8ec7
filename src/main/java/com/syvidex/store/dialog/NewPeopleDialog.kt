/*
 * Shows a newcomer red-packet dialog whose amount comes from its Builder, which newInstance stores
 * in the arguments under "key_builder". Accepting claims the packet with a POST when logged in,
 * and otherwise opens login. Either response swaps the amount panel for a success or failure
 * result and allows dismissing by touching outside. On dismissal a left click is reported to a
 * parent fragment that implements OnDialogLeftClickListener, unless the task-center button was
 * used.
 */
package com.syvidex.store.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.syvidex.store.R
import com.syvidex.store.network.HttpManager
import com.syvidex.store.ui.base.BaseActivity
import com.syvidex.store.ui.login.aoyin_version.LoginActivity
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.view.TypefaceTextView

import java.io.Serializable

/**
 * 新人红包
 */
class NewPeopleDialog : BaseDialog() {

    /**
     * Cleared only by onToTaskCenterClick, so give-up, back and outside-touch dismissals keep it
     * true.
     */
    private var mCancel = true

    @OnClick(R.id.mTvToTaskCenter)
    fun onToTaskCenterClick() {
        // Cleared before onRightClick so that any dismissal which follows is not reported as a
        // left click.
        mCancel = false
        onRightClick()
    }

    @OnClick(R.id.mIvGiveUp)
    fun onGiveUpClick() {
        dismiss()
    }

    @OnClick(R.id.mIvAccept)
    fun onAcceptClick() {
        if (SharedPreferencesUtils.isLogin()) {
            HttpManager.builder()
                .loader(this)
                .url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "new_people")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess { jsonObject ->
                    dialog?.setCanceledOnTouchOutside(true)
                    // The success and failure branches differ only in the image and tip. view!!
                    // requires the fragment's view to still exist when the response arrives.
                    val llAmount = view!!.findViewById<LinearLayout>(R.id.mLlAmount)
                    llAmount.visibility = View.INVISIBLE
                    val llResult = view!!.findViewById<LinearLayout>(R.id.mLlResult)
                    llResult.visibility = View.VISIBLE
                    val ivResult = view!!.findViewById<ImageView>(R.id.mIvResult)
                    ivResult.setImageResource(R.drawable.dialog_new_people_receive_success_img)
                    val tvTip = view!!.findViewById<TextView>(R.id.mTvTip)
                    tvTip.setText(R.string.dialog_new_people_tip2)
                }.onFailure { code, message ->
                    dialog?.setCanceledOnTouchOutside(true)
                    val llAmount = view!!.findViewById<LinearLayout>(R.id.mLlAmount)
                    llAmount.visibility = View.INVISIBLE
                    val llResult = view!!.findViewById<LinearLayout>(R.id.mLlResult)
                    llResult.visibility = View.VISIBLE
                    val ivResult = view!!.findViewById<ImageView>(R.id.mIvResult)
                    ivResult.setImageResource(R.drawable.dialog_new_people_receive_fail_img)
                    val tvTip = view!!.findViewById<TextView>(R.id.mTvTip)
                    tvTip.setText(R.string.dialog_new_people_tip3)
                }.post()
        } else {
            // The hosting context must be a BaseActivity, or null, for this cast to succeed.
            LoginActivity.startForResult(context as BaseActivity?)
        }
    }

    override fun convertView(view: View) {
        super.convertView(view)
        ButterKnife.bind(this, view)

        // The cast requires the dialog to have been created from NewPeopleDialog.Builder, whose
        // amount setData filled.
        val builder = mBuilder as Builder
        val tvAmount = getView()!!.findViewById<TypefaceTextView>(R.id.mTvAmount)
        tvAmount.setText(builder.amount)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mCancel) {
            val parentFragment = parentFragment
            if (parentFragment is OnDialogLeftClickListener) {
                parentFragment.onDialogLeftClick(mBuilder!!.id, mBuilder!!.customData)
            }
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        /**
         * Stays empty, and the amount text shows nothing, unless setData is called.
         */
        var amount = ""

        /**
         * Outside-touch cancel stays disabled until a claim result arrives. The dialog is anchored
         * at start and vertical center with a 20dp offset and a fixed 296x289dp size.
         */
        init {
            setLayoutRes(R.layout.dialog_new_people)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                .setOffsetXDimen(R.dimen.dp_20)
                .setWidthDimen(R.dimen.dp_296)
                .setHeightDimen(R.dimen.dp_289)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
        }

        fun setData(amount: String): Builder {
            this.amount = amount
            return this
        }

        public override fun build(): NewPeopleDialog {
            return newInstance(this)
        }
    }

    companion object {

        private fun newInstance(builder: Builder): NewPeopleDialog {
            val dialog = NewPeopleDialog()
            val bundle = Bundle()
            bundle.putSerializable("key_builder", builder)
            dialog.arguments = bundle
            return dialog
        }
    }
}
