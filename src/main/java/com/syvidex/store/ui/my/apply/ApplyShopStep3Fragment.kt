/*
 * The third step of a shop application form, where the user edits a list of brand rows, each with
 * a certificate choice and two images. The rows live in a RecyclerView with a header and a footer
 * that adds a row. Row callbacks open a certificate dialog, a delete confirmation or the host
 * activity's photo picker. mClickIndex remembers which row is waiting for the result, and every
 * change calls checkSubmit. Reading info or submitting first copies the rows into ApplyInfo
 * through saveToInfo.
 */
package com.syvidex.store.ui.my.apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.syvidex.store.R
import com.syvidex.store.adapter.my.apply.ApplyShopBrandAdapter
import com.syvidex.store.bean.my.apply.ApplyInfo
import com.syvidex.store.bean.my.apply.ApplySelect
import com.syvidex.store.bean.my.apply.ApplyShopBrand
import com.syvidex.store.dialog.ApplyShopCommonSelectDialog
import com.syvidex.store.dialog.BaseDialog
import com.syvidex.store.dialog.NormalSelectDialog
import com.syvidex.store.view.applyshop.ApplyShopHeaderView
import kotlinx.android.synthetic.main.fragment_apply_shop_step3.*

class ApplyShopStep3Fragment : BaseApplyShopFragment(), BaseDialog.OnDialogRightClickListener, ApplyShopCommonSelectDialog.OnSelectListener {

    // Options shown by the certificate dialog, set only from the arguments in initData.
    private lateinit var mCertificateList: ArrayList<ApplySelect>
    private lateinit var mInfo: ApplyInfo
    // Row whose certificate or photo result is pending, or INVALID_INDEX when there is none, so a
    // callback with nothing pending changes no row.
    private var mClickIndex = INVALID_INDEX
    // Whether the pending photo goes to markImage (true) or authorizedImage (false).
    private var mIsMark = false

    private val mAdapter by lazy {
        ApplyShopBrandAdapter()
    }

    // The getter has a side effect: it writes the current rows into mInfo before returning it.
    override var info: ApplyInfo
        get() = run {
            saveToInfo()
            mInfo
        }
        set(value) {
            mInfo = value
        }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        bundle?.apply {
            // Reads back what newInstance stored under these keys, and initViews relies on mInfo
            // having been set here.
            mCertificateList = getSerializable(KEY_CERTIFICATE_LIST) as ArrayList<ApplySelect>
            mInfo = getSerializable(KEY_INFO) as ApplyInfo
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        mRecyclerView.layoutManager = LinearLayoutManager(mBaseActivity)
        mRecyclerView.adapter = mAdapter
        val headerView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_apply_shop_step3_header, mRecyclerView, false)
        headerView.findViewById<ApplyShopHeaderView>(R.id.header).setSelectPosition(2)
        mAdapter.setHeaderView(headerView)

        val footerView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_apply_shop_step3_footer, mRecyclerView, false)
        footerView.setOnClickListener {
            mAdapter.addData(ApplyShopBrand())
            // Only the add that takes the list from one row to two refreshes row 0, with code 0.
            if (mAdapter.data.size == 2) {
                mAdapter.refreshItem(0, 0)
            }
            checkSubmit()
        }
        mAdapter.setFooterView(footerView)

        mAdapter.setDeleteListener {
            showDeleteDialog(it)
        }
        mAdapter.setTextListener {
            checkSubmit()
        }
        mAdapter.setCertificateListener {
            showCertificateSelectDialog(it)
        }
        // The index and flag are stored before the picker opens, because handlePhoto reads them
        // when the images come back.
        mAdapter.setPhotoListener { index, isMark ->
            mClickIndex = index
            mIsMark = isMark
            (mBaseActivity as? ApplyShopActivity2)?.showSelectDialog(1)
        }

        // A new application starts with one blank row rather than an empty list.
        if (mInfo.brand.isNotEmpty()) {
            mAdapter.replaceData(mInfo.brand)
        } else {
            mAdapter.addData(ApplyShopBrand())
        }
        checkSubmit()
    }

    private fun showCertificateSelectDialog(index: Int) {
        mClickIndex = index
        ApplyShopCommonSelectDialog.Builder()
                .setTitle(R.string.dialog_apply_shop_brand_title)
                .setData(mCertificateList)
                .setSelect(mAdapter.data[index].certificateId)
                .setOnTypeSelectClickListener(this)
                .build()
                .showDialog(this)
    }

    override fun onSelect(select: ApplySelect) {
        // Ignores a selection that arrives with no pending row, but still re-checks the submit
        // state.
        if (mClickIndex != INVALID_INDEX) {
            mAdapter.data[mClickIndex].apply {
                certificateId = select.id
                certificateName = select.name
            }
            // Uses code 2 here, where handlePhoto uses 1 and the footer uses 0, then clears the
            // index so a later callback cannot write to this row.
            mAdapter.refreshItem(mClickIndex, 2)
            mClickIndex = INVALID_INDEX
        }
        checkSubmit()
    }

    private fun showDeleteDialog(index: Int) {
        NormalSelectDialog.Builder()
                .setId(ID_DELETE)
                .setCustomData(index.toString())
                .setSingle("是否删除当前品牌资料信息")
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("删除", this)
                .build()
                .showDialog(this)
    }

    override fun onDialogRightClick(id: Int, data: Array<out String>?) {
        if (id == ID_DELETE) {
            // Parses the index saved by setCustomData: for example, "3" removes row 3 and then
            // calls refreshAfter from 3.
            val index = data!![0].toInt()
            mAdapter.remove(index)
            mAdapter.refreshAfter(index)
            checkSubmit()
        }
    }

    override fun handlePhoto(list: List<String>) {
        // Only the first picked image is used, and an empty list leaves the pending index set.
        if (mClickIndex != INVALID_INDEX && list.isNotEmpty()) {
            mAdapter.data[mClickIndex].apply {
                if (mIsMark) {
                    markImage = list[0]
                } else {
                    authorizedImage = list[0]
                }
            }
            mAdapter.refreshItem(mClickIndex, 1)
            mClickIndex = INVALID_INDEX
        }
        checkSubmit()
    }

    // Returns true for an empty list, so submit is enabled once every row has been deleted.
    private fun checkNotEmpty() = mAdapter.data.all {
        !it.isEmpty()
    }

    private fun checkSubmit() {
        val enable = checkNotEmpty()
        mTvSubmit.isEnabled = enable
        mTvSubmit.setBgResource(if (enable) R.drawable.common_round_middle_bg else R.drawable.apply_anchor_submit_disable_bg)
    }

    @OnClick(R.id.mTvPrevious)
    fun onPreviousClick() {
        (mBaseActivity as? ApplyShopActivity2)?.toStep2(mInfo)
    }

    @OnClick(R.id.mTvSubmit)
    fun onSubmitClick() {
        saveToInfo()
        (mBaseActivity as? ApplyShopActivity2)?.submit(mInfo)
    }

    private fun saveToInfo() {
        val list = ArrayList(mAdapter.data)
        // The authorization image is only kept for certificate type "2"
        for (brand in list) {
            // For example, a row with certificateId "1" and an authorization image is saved with
            // authorizedImage set to "". This runs on every read of info as well as on submit.
            if (brand.certificateId != "2") {
                brand.authorizedImage = ""
            }
        }
        mInfo.brand = list
    }

    override fun getLayoutId() = R.layout.fragment_apply_shop_step3

    companion object {
        const val TAG = "ApplyShopStep3Fragment"
        /**
         * The dialog id that onDialogRightClick checks before treating a right click as a delete.
         */
        const val ID_DELETE = 564

        const val INVALID_INDEX = -1

        private const val KEY_CERTIFICATE_LIST = "key_certificate_list"
        private const val KEY_INFO = "key_info"

        /**
         * Builds the fragment with its arguments, which initData reads back under the same keys.
         */
        fun newInstance(certificateList: ArrayList<ApplySelect>, info: ApplyInfo) = ApplyShopStep3Fragment().apply {
            val bundle = Bundle().apply {
                putSerializable(KEY_CERTIFICATE_LIST, certificateList)
                putSerializable(KEY_INFO, info)
            }
            arguments = bundle
        }
    }
}
