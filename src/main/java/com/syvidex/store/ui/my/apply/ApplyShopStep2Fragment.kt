/*
 * Runs the second step of a shop application form. It gathers an authentication subject type, four
 * photo groups and bank details into a shared ApplyInfo, then passes that info to
 * ApplyShopActivity2 for step 1 or step 3. Each input change (dialog selection, bank text edit or
 * returned photo) flows into checkNext, which decides whether the next button is enabled. A photo
 * tap records mClickIndex before asking the activity for a selection dialog, and handlePhoto later
 * uses that index to place the result.
 */
package com.syvidex.store.ui.my.apply

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import butterknife.OnTextChanged
import com.syvidex.store.R
import com.syvidex.store.bean.my.apply.ApplyInfo
import com.syvidex.store.bean.my.apply.ApplySelect
import com.syvidex.store.dialog.ApplyShopCommonSelectDialog
import kotlinx.android.synthetic.main.fragment_apply_shop_step2.*

class ApplyShopStep2Fragment : BaseApplyShopFragment(), ApplyShopCommonSelectDialog.OnSelectListener {

    companion object {
        private const val KEY_AUTH_LIST = "key_auth_list"
        private const val KEY_INFO = "key_info"

        const val TAG = "ApplyShopStep2Fragment"

        /**
         * Both values travel as Serializable, so initData must cast them back to exactly these
         * types.
         */
        fun newInstance(authList: ArrayList<ApplySelect>, info: ApplyInfo) = ApplyShopStep2Fragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_AUTH_LIST, authList)
                putSerializable(KEY_INFO, info)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_apply_shop_step2

    private lateinit var mAuthList: ArrayList<ApplySelect>
    private lateinit var mInfo: ApplyInfo
    // -1 means no photo widget has been tapped yet, and handlePhoto will not place an image until
    // an index is recorded.
    private var mClickIndex: Int = -1
    // Lazy because the synthetic view references resolve only after the layout exists. The array
    // order fixes the indexes stored in mClickIndex: 0 is represent, 1 proxy, 2 authorized and 3
    // license.
    private val mPhotos by lazy {
        arrayOf(mPhotoRepresent, mPhotoProxy, mPhotoAuthorized, mPhotoLicense)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // initViews reads mInfo and mAuthList, so these arguments must be present before the views
        // are set up.
        bundle?.run {
            mAuthList = getSerializable(KEY_AUTH_LIST) as ArrayList<ApplySelect>
            mInfo = getSerializable(KEY_INFO) as ApplyInfo
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        mHeaderView.setSelectPosition(1)
        mPhotos.forEachIndexed { index, view ->
            view.setListener {
                // Bank fields lose focus first, so the keyboard target is not left on a text field
                // while a photo is being chosen.
                clearFocus()
                mClickIndex = index
                (mBaseActivity as? ApplyShopActivity2)?.showSelectDialog(1)
            }
        }
        mEtAuth.setText(mInfo.authName)
        // Runs before the photos and bank fields are restored. The bank setText calls below fire
        // the text-change handlers, which re-evaluate checkNext with the restored values.
        checkAuthType()
        mPhotoRepresent.setImages(mInfo.representList)
        mPhotoProxy.setImages(mInfo.proxyList)
        mPhotoAuthorized.setImages(mInfo.authorizedList)
        mPhotoLicense.setImages(mInfo.licenseList)

        mEtBankName.setText(mInfo.bankName)
        // Puts the cursor after the restored text instead of at position 0.
        mEtBankName.setSelection(mEtBankName.length())
        mEtBankOpen.setText(mInfo.bankOpen)
        mEtBankOpen.setSelection(mEtBankOpen.length())
        mEtBankCode.setText(mInfo.bankCode)
        mEtBankCode.setSelection(mEtBankCode.length())
    }

    fun clearFocus() {
        if (mEtBankName.hasFocus()) mEtBankName.clearFocus()
        if (mEtBankOpen.hasFocus()) mEtBankOpen.clearFocus()
        if (mEtBankCode.hasFocus()) mEtBankCode.clearFocus()
    }

    @OnClick(R.id.mEtAuth, R.id.mIvAuthArrow)
    fun onAuthClick() {
        clearFocus()
        ApplyShopCommonSelectDialog.Builder().setTitle(R.string.dialog_apply_shop_auth_title)
            .setData(mAuthList)
            .setSelect(mInfo.authId)
            .setOnTypeSelectClickListener(this)
            .build()
            .showDialog(this)
    }

    // Called back by the selection dialog. It writes both the display name and the id into mInfo,
    // so saveToInfo and checkNext see the new choice.
    override fun onSelect(select: ApplySelect) {
        mEtAuth.setText(select.name)
        mInfo.authName = select.name
        mInfo.authId = select.id
        checkAuthType()
    }

    /**
     * 检查认证主体类型
     */
    private fun checkAuthType() {
        // An authId of "2" shows the proxy and authorized photo groups and uses representative
        // type 2. Any other id, including an empty one, hides them and uses type 1.
        if (mInfo.authId == "2") {
            mPhotoRepresent.setType(2)

            mPhotoProxy.visibility = View.VISIBLE
            mPhotoAuthorized.visibility = View.VISIBLE
        } else {
            mPhotoRepresent.setType(1)

            mPhotoProxy.visibility = View.GONE
            mPhotoAuthorized.visibility = View.GONE
        }
        checkNext()
    }

    private var mBankNameNotEmpty = false

    @OnTextChanged(R.id.mEtBankName)
    fun onBankNameTextChange(bankName: CharSequence) {
        mBankNameNotEmpty = bankName.isNotEmpty()
        checkNext()
    }

    private var mBankOpenNotEmpty = false

    @OnTextChanged(R.id.mEtBankOpen)
    fun onOpenBankTextChange(bankOpen: CharSequence) {
        mBankOpenNotEmpty = bankOpen.isNotEmpty()
        checkNext()
    }

    private var mBankCodeNotEmpty = false

    @OnTextChanged(R.id.mEtBankCode)
    fun onCodeTextChange(bankCode: CharSequence) {
        mBankCodeNotEmpty = bankCode.isNotEmpty()
        checkNext()
    }

    override fun handlePhoto(list: List<String>) {
        // Only the first path is used. For example, tapping the license widget sets index 3, and a
        // returned list of two paths places list[0] into mPhotoLicense.
        if (mClickIndex != -1) {
            if (list.isNotEmpty()) {
                mPhotos[mClickIndex].setImage(list[0])
            }
        }
        checkNext()
    }

    /**
     * 校正下一步按钮状态
     */
    private fun checkNext() {
        var next: Boolean
        // For example, with authId "1", the represent and license photos set and all three bank
        // fields non-empty, next is true and the hidden proxy and authorized groups are not
        // checked.
        if (mInfo.authId == "2") {
            next = mPhotoRepresent.isNotEmpty()
                    && mPhotoProxy.isNotEmpty()
                    && mPhotoAuthorized.isNotEmpty()
                    && mInfo.authId.isNotEmpty()
                    && mPhotoLicense.isNotEmpty()
                    && mBankNameNotEmpty && mBankOpenNotEmpty && mBankCodeNotEmpty
        } else {
            next = mPhotoRepresent.isNotEmpty()
                    && mInfo.authId.isNotEmpty()
                    && mPhotoLicense.isNotEmpty()
                    && mBankNameNotEmpty && mBankOpenNotEmpty && mBankCodeNotEmpty
        }

        mTvNext.isEnabled = next
        mTvNext.setBgResource(if (next) R.drawable.common_round_middle_bg else R.drawable.apply_anchor_submit_disable_bg)
    }

    @OnClick(R.id.mTvPrevious)
    fun onPreviousClick() {
        saveToInfo()
        (mBaseActivity as? ApplyShopActivity2)?.toStep1(mInfo)
    }

    @OnClick(R.id.mTvNext)
    fun onNextClick() {
        saveToInfo()
        (mBaseActivity as? ApplyShopActivity2)?.toStep3(mInfo)
    }

    private fun saveToInfo() {
        mInfo.representImage = mPhotoRepresent.getImages()
        // Hidden groups are saved as empty strings, so photos chosen under an earlier "2"
        // selection are not carried forward.
        if (mInfo.authId == "2") {
            mInfo.proxyImage = mPhotoProxy.getImages()
            mInfo.authorizedImage = mPhotoAuthorized.getImages()
        } else {
            mInfo.proxyImage = ""
            mInfo.authorizedImage = ""
        }
        mInfo.licenseImage = mPhotoLicense.getImages()

        mInfo.bankName = mEtBankName.text.toString()
        mInfo.bankOpen = mEtBankOpen.text.toString()
        mInfo.bankCode = mEtBankCode.text.toString()
    }

    // The getter saves first, so callers get the current widget values. The setter only swaps the
    // reference and does not refresh the views.
    override var info: ApplyInfo
        set(info) {
            mInfo = info
        }

        get() {
            saveToInfo()
            return mInfo
        }
}
