/*
 * Runs a three-step shop application screen in one container, switching step fragments by hiding
 * the current one and showing or adding the target, with the active tag kept in mCurrentFragment
 * and saved across recreation. The steps call back into toStep1/2/3, showSelectDialog and submit.
 * Picked images are uploaded one at a time on a background pool, and the returned URLs go to
 * whichever step is current when all uploads finish. Back press offers exit or save: saving posts
 * status "0", submitting posts "1", and both go through request().
 */
package com.syvidex.store.ui.my.apply

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.syvidex.store.R
import com.syvidex.store.bean.my.apply.ApplyInfo
import com.syvidex.store.bean.my.apply.ApplyShop
import com.syvidex.store.dialog.BaseDialog
import com.syvidex.store.dialog.BottomSelectDialog
import com.syvidex.store.dialog.CenterSelectDialog
import com.syvidex.store.dialog.LoadingDialog
import com.syvidex.store.dialog.NormalSelectDialog
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.ui.base.BaseActivity
import com.syvidex.store.ui.base.BaseCameraActivity
import com.syvidex.store.ui.my.ApplyResultActivity
import com.syvidex.store.utils.LogUtils
import com.syvidex.store.utils.MultiRequestRunnable
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import java.io.File
import org.json.JSONObject

/**
 * Implements the dialog listener interfaces itself, so every dialog it opens reports back here and
 * is told apart by its id.
 */
class ApplyShopActivity2 : BaseCameraActivity(), BaseDialog.OnDialogLeftClickListener,
    BaseDialog.OnDialogRightClickListener, CenterSelectDialog.OnLaterClickListener,
    BottomSelectDialog.OnDialogItemClickListener {

    /**
     * Every step fragment is built from this, so it must be set in initData before initViews runs.
     */
    private lateinit var mApplyShop: ApplyShop
    /**
     * Holds the tag of the visible step; an empty string matches no fragment, so later lookups
     * find nothing.
     */
    private var mCurrentFragment = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_shop2
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The cast needs the extra that start() puts in; a missing bundle or extra makes it throw
        // here.
        mApplyShop = bundle?.getSerializable(KEY_APPLY_SHOP) as ApplyShop
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mTvTitle.setText(R.string.apply_shop_title)

        // On recreation the fragment manager restores the fragments itself, so only the saved tag
        // is read back; adding step 1 again would stack a duplicate.
        if (savedInstanceState == null) {
            mCurrentFragment = "ApplyShopStep1Fragment"
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fl_container,
                ApplyShopStep1Fragment.newInstance(
                    mApplyShop.typeList,
                    mApplyShop.classifyList,
                    mApplyShop.rule,
                    mApplyShop.info
                ),
                "ApplyShopStep1Fragment"
            ).commitAllowingStateLoss()
        } else {
            // A missing saved value turns into an empty string, not null.
            savedInstanceState.getString(KEY_CURRENT_FRAGMENT).let {
                mCurrentFragment = it ?: ""
            }
        }

        // Shown on every initViews, including after recreation; the dialog cannot be dismissed by
        // back or outside touch, and its later button closes the screen.
        CenterSelectDialog.Builder()
            .setType(7)
            .setAgreement(mApplyShop.agreement)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnLaterClickListener(this)
            .build()
            .showDialog(this)
    }

    fun toStep1(info: ApplyInfo) {
        changeFragment("ApplyShopStep1Fragment", info)
    }

    fun toStep2(info: ApplyInfo) {
        changeFragment("ApplyShopStep2Fragment", info);
    }

    fun toStep3(info: ApplyInfo) {
        changeFragment("ApplyShopStep3Fragment", info);
    }

    private fun changeFragment(tag: String, info: ApplyInfo) {
        // Switching to the step already shown does nothing, and its info is not replaced.
        if (tag == mCurrentFragment) return

        val transaction = supportFragmentManager.beginTransaction()

        // The old step is hidden, not removed, so its views and input stay alive for a return
        // trip.
        supportFragmentManager.findFragmentByTag(mCurrentFragment)?.let { transaction.hide(it) }

        var target = supportFragmentManager.findFragmentByTag(tag)
        // A step that already exists is reused and gets the new info before being shown, rather
        // than being rebuilt.
        if (target != null) {
            (target as? BaseApplyShopFragment)?.info = info
            transaction.show(target)
            if (target == null) {
                transaction.add(R.id.fl_container, createFragment(tag, info), tag)
            }
        } else {
            transaction.add(R.id.fl_container, createFragment(tag, info), tag)
        }
        transaction.commitAllowingStateLoss()
        // Set after commit so that uploads, save and the saved state all refer to the step just
        // shown.
        mCurrentFragment = tag
    }

    /**
     * Tags must match these three strings exactly; any other tag throws.
     */
    private fun createFragment(tag: String, info: ApplyInfo): Fragment {
        return when (tag) {
            "ApplyShopStep1Fragment" -> ApplyShopStep1Fragment.newInstance(
                mApplyShop.typeList, mApplyShop.classifyList,
                mApplyShop.rule, info
            )
            "ApplyShopStep2Fragment" -> ApplyShopStep2Fragment.newInstance(mApplyShop.authList, info)
            "ApplyShopStep3Fragment" -> ApplyShopStep3Fragment.newInstance(mApplyShop.certificateList, info)
            else -> {
                throw IllegalArgumentException("error tag")
            }
        }
    }

    /**
     * count travels as the dialog id and comes back as id in onDialogItemClick, where it goes to
     * the gallery picker.
     */
    fun showSelectDialog(count: Int) {
        BottomSelectDialog.Builder()
            .setId(count)
            .setItems("拍照", "从相册选择", "取消")
            .setOnDialogItemClickListener(this)
            .build()
            .showDialog(this)
    }

    override fun onDialogItemClick(id: Int, position: Int) {
        // Position 2, the last item, only closes the dialog.
        if (position == 0) {
            startCameraWithPermission()
        } else if (position == 1) {
            startGalleryWithPermission(id)
        }
    }

    /**
     * The base class delivers the chosen image paths here; the loading dialog stays until Success
     * or Error closes it.
     */
    override fun handleResult(pathList: MutableList<String>) {
        super.handleResult(pathList)

        val dialog = LoadingDialog.Builder().setText("正在上传图片").build()
        dialog.showDialog(this)

        val runnable = MultiRequestRunnable(pathList)
        // Runs for each path on the worker thread, so the blocking postSync is allowed; the
        // upload's url field becomes that path's result.
        runnable.setListener(MultiRequestRunnable.Done { _, path ->
            val result = HttpManager.builder()
                .tag(this@ApplyShopActivity2)
                .url("/data.api.php")
                .param("act", "upload_image_common")
                .file("common_image", File(path))
                .postSync()
            val jsonObject = JSONObject(result)
            return@Done jsonObject.getString("url")
        }, MultiRequestRunnable.Success {
            dialog.closeNormal()

            // The target is looked up when uploads end, so a step change during upload sends the
            // URLs to the new step.
            val fragment = supportFragmentManager.findFragmentByTag(mCurrentFragment)
            if (fragment != null) {
                (fragment as? BaseApplyShopFragment)?.handlePhoto(it)
            }
        }, MultiRequestRunnable.Error {
            dialog.closeNormal()
            ToastUtils.showShortToast("图片上传失败")
        })
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(KEY_CURRENT_FRAGMENT, mCurrentFragment)
    }

    override fun onLaterClick(id: Int) {
        finish()
    }

    /**
     * super is not called, so the screen closes only through the dialog's two buttons.
     */
    override fun onBackPressed() {
        NormalSelectDialog.Builder()
            .setId(ID_SAVE)
            .setSingle("保存当前编辑信息")
            .setOnLeftClickListener("直接退出", this)
            .setOnRightClickListener("保存", this)
            .build()
            .showDialog(this)
    }

    override fun onDialogLeftClick(id: Int, data: Array<out String>?) {
        if (id == ID_SAVE) {
            finish()
        }
    }

    override fun onDialogRightClick(id: Int, data: Array<out String>?) {
        if (id == ID_SAVE) {
            save()
        }
    }

    /**
     * Saves the info held by the visible step; if that fragment is missing, not a
     * BaseApplyShopFragment, or has no info, nothing is sent.
     */
    private fun save() {
        supportFragmentManager.findFragmentByTag(mCurrentFragment)?.let {
            (it as? BaseApplyShopFragment)?.info?.let {
                it.status = "0"
                request(it)
            }
        }
    }

    fun submit(info: ApplyInfo) {
        info.status = "1"
        request(info)
    }

    /**
     * Changes the passed info in place, adding the action and the stored member id, before its
     * json is posted.
     */
    private fun request(info: ApplyInfo) {
        info.act = "shop_join_save_new"
        info.memberId = SharedPreferencesUtils.getUid()

        LogUtils.log("params = ${info.json}")

        HttpManager.builder()
            .loader(this@ApplyShopActivity2)
            .url("/shop.api.php")
            .deviceKeyParam(info.json)
            .onSuccess(object : SuccessResultCallBack {
                override fun onSuccess(jsonObject: JSONObject) {
                    // A save ("0") just closes the screen; a submit ("1") opens the result screen
                    // instead.
                    if (info.status == "0") {
                        finish()
                    } else {
                        ApplyResultActivity.startShopResult(this@ApplyShopActivity2)
                    }
                }
            })
            .post()
    }

    companion object {
        const val KEY_APPLY_SHOP = "key_apply_shop"
        const val KEY_CURRENT_FRAGMENT = "key_current_fragment"

        /**
         * Marks the save-or-exit dialog so its button callbacks react only to it.
         */
        const val ID_SAVE = 291

        /**
         * The only shown way to start this screen, carrying the ApplyShop that initData requires.
         */
        @JvmStatic
        fun start(context: Context, applyShop: ApplyShop) {
            val intent = Intent(context, ApplyShopActivity2::class.java)
            intent.putExtra(KEY_APPLY_SHOP, applyShop)
            context.startActivity(intent)
        }
    }
}
