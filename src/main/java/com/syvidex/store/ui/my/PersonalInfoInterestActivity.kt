/*
 * Lets the user pick interest tags from a three-column grid and save them, returning RESULT_OK to
 * the caller that started it for a result. On setup the tag list is fetched together with a
 * minimum and a maximum, which are handed to the adapter, and the minimum is shown in the
 * description text. The adapter reports each selection change with the current count and the
 * maximum, and the tip line is rebuilt from them. Saving is allowed only once the adapter's
 * checkMin passes, and the selected tag ids are posted before the screen closes.
 */
package com.syvidex.store.ui.my

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.syvidex.store.R
import com.syvidex.store.adapter.my.PersonalInfoInterestAdapter
import com.syvidex.store.bean.my.personalinfo.InterestTotal
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessBeanCallback
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.ui.base.BaseActivity
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import com.syvidex.store.utils.Utils

import kotlinx.android.synthetic.main.activity_personal_info_interest.*

import org.json.JSONObject

class PersonalInfoInterestActivity : BaseActivity() {

    private val mAdapter by lazy { PersonalInfoInterestAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_info_interest
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        setStatusBarDarkFont()

        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mRecyclerView.adapter = mAdapter

        // The highlighted part is the text between the first "择" and the first "个" of the
        // formatted tip. For example, with 择 at index 3 and 个 at index 6, both spans cover indices
        // 4 and 5. The formatted string must contain both characters in that order for the range
        // to be valid.
        mAdapter.setSelectChangeListener { select, max ->
            val text = Utils.getString(R.string.personal_info_interest_tip, select, max)
            val spanString = SpannableString(text)
            val left = text.indexOf("择") + 1
            val right = text.indexOf("个")
            spanString.setSpan(
                StyleSpan(Typeface.BOLD),
                left,
                right,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                ForegroundColorSpan(Utils.getColor(R.color.personal_info_interest_tip_color)),
                left,
                right,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            mTvTip.text = spanString
        }


        interestRequest()
    }

    private fun interestRequest() {
        HttpManager.builder()
            .loader(this)
            .url("/tx_user.api.php")
            .dataUserKeyParam("act", "hobby_tag_list")
            .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
            .onSuccess(object : SuccessBeanCallback<InterestTotal>() {
                // The same min goes into the adapter and into the description, so both come from
                // one response.
                override fun onSuccess(bean: InterestTotal, message: String) {
                    mAdapter.changeData(bean.list, bean.min, bean.max)
                    setDesc(bean.min)
                }
            }).post()
    }

    private fun setDesc(min: Int) {
        mTvDesc.text = Utils.getString(R.string.personal_info_interest_desc, min)
    }

    /**
     * Closing finishes without setResult, so the caller gets the default cancelled result.
     */
    @OnClick(R.id.mIvClose)
    fun onCloseClick() {
        finish()
    }

    @OnClick(R.id.mTvFinish)
    fun onFinishClick() {
        // Nothing is sent while checkMin fails. On success the server message is toasted and
        // RESULT_OK is set before finish, so the caller's onActivityResult sees it.
        if (mAdapter.checkMin()) {
            HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "save_hobby_tag")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("tag_ids", mAdapter.getSelect())
                .onSuccess(object: SuccessResultCallBack {

                    override fun onSuccess(json: JSONObject) {
                        ToastUtils.showShortToast(json.getString("msg"))
                        setResult(RESULT_OK)
                        finish()
                    }
                }).post()
        }
    }

    companion object {

        @JvmStatic
        fun start(activity: BaseActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PersonalInfoInterestActivity::class.java), requestCode)
        }
    }

}
