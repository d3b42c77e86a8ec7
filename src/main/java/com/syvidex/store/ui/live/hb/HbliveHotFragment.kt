/*
 * Shows the hot live list as a two-column grid that pages through the hot_live_list API, with
 * pull-to-refresh, load-more and a no-network view that opens the wireless settings. hotRequest
 * drives all list loading: its state argument picks the page number and the failure handling, and
 * only the first successful load also starts the recommendation and version requests. Those two
 * run in parallel, and the one that finishes second starts a chain of popups, unless an update
 * dialog is shown: resume live, notice live, new-people, recommended goods, followed live, then
 * activity adverts. Left clicks on these popups continue the chain through cursor fields over the
 * recommendation lists, while right clicks open the matching screen.
 */
package com.syvidex.store.ui.live.hb

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.pm.PackageInfoCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvidex.store.R
import com.syvidex.store.adapter.hblive.HbliveHotAdapter
import com.syvidex.store.adapter.hblive.HblivePagerAdapter
import com.syvidex.store.bean.VersionModel
import com.syvidex.store.bean.hb.Advert
import com.syvidex.store.bean.hb.HotLiveSimple
import com.syvidex.store.bean.hb.HotLiveTotal
import com.syvidex.store.bean.hb.NoticeLiveInfo
import com.syvidex.store.bean.hb.Recommend
import com.syvidex.store.bean.hb.ResumeLiveInfo
import com.syvidex.store.dialog.BaseDialog
import com.syvidex.store.dialog.HomeActivityDialog
import com.syvidex.store.dialog.HomeFollowLiveDialog
import com.syvidex.store.dialog.HomeRecommendGoodsDialog
import com.syvidex.store.dialog.NewPeopleDialog
import com.syvidex.store.dialog.NormalSelectDialog
import com.syvidex.store.dialog.VersionDialog
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessBeanCallback
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.ui.base.BaseFragment
import com.syvidex.store.ui.base.PermissionCheck
import com.syvidex.store.ui.live.LiveDetailActivity2
import com.syvidex.store.ui.mall.MallGoodsActivity
import com.syvidex.store.ui.streamer.StreamActivity
import com.syvidex.store.ui.task.TaskCenterActivity
import com.syvidex.store.utils.ActivityTools
import com.syvidex.store.utils.ButtonUtils
import com.syvidex.store.utils.LiveUtils
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import com.syvidex.store.view.CustomLoadMoreView
import com.syvidex.store.view.HbliveEmptyView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_hblive_hot.*
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class HbliveHotFragment : BaseFragment(),
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseDialog.OnDialogLeftClickListener, BaseDialog.OnDialogRightClickListener {

    /**
     * The parent must be an HbLiveFragment, since the cast runs on first use; the scroll listener
     * and the footer click both go through it.
     */
    private val mTitleFragment: HbLiveFragment by lazy { parentFragment as HbLiveFragment }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hblive_hot
    }

    /**
     * The STATE_ values select how hotRequest builds its request; the ID_ values tag each dialog
     * so the two click callbacks can tell which one was clicked.
     */
    companion object {
        @JvmStatic
        fun newInstance() = HbliveHotFragment()

        private const val STATE_LOADING = 1
        private const val STATE_REFRESH = 2
        private const val STATE_LOAD_MORE = 3

        private const val ID_RESUME_LIVE = 1638
        private const val ID_NOTICE_LIVE = 1639
        private const val ID_RECOMMEND_GOODS = 1640
        private const val ID_FOLLOW_LIVE = 1641
        private const val ID_ACTIVITY = 1648
        private const val ID_APP_TIP = 1649
        private const val ID_NEW_PEOPLE = 1650
    }

    private val mAdapter by lazy { HbliveHotAdapter() }
    /**
     * Holds the simple form of every loaded item, in the same order as the adapter, so a grid
     * position also indexes this list; it stays null until the first page arrives, so taps before
     * that do nothing.
     */
    private var mLiveList: ArrayList<HotLiveSimple>? = null
    /**
     * mPage and mPageCount come from the last successful response; load-more continues only while
     * mPage < mPageCount.
     */
    private var mPage = 0
    private var mPageCount = 0
    /**
     * Starts true and is set back to true when a load or refresh finds no network, so the next
     * onResume tries the first page again.
     */
    private var mDataNotLoaded = true
    /**
     * These four cursors count the items already shown from each recommendation list; each popup
     * advances its cursor, so the next call shows the following item.
     */
    private var mNoticeLivePosition = 0
    private var mRecommendGoodsPosition = 0
    private var mActivityPosition = 0
    private var mFollowLivePosition = 0
    private var mRecommend: Recommend? = null
    /**
     * Set when the version check ends with no dialog before the recommendation has arrived, so
     * recommendRequest knows to start the popup chain itself.
     */
    private var mVersionFinish = false

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        mViewNotNetwork.setNoNetworkImage()
        mViewNotNetwork.setText(R.string.hblive_no_network)
        // The wireless settings screen may be missing on some devices, so a failed start is caught
        // and a toast asks the user to turn on the network by hand.
        mViewNotNetwork.setOptionsText(R.string.hblive_open_network) {
            try {
                val wifiSettingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                startActivity(wifiSettingsIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShortToast("跳转失败，请手动开启")
            }
        }

        mRecyclerView.layoutManager = GridLayoutManager(mBaseActivity, 2)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Binding the load-more listener to the RecyclerView lets the adapter call
        // onLoadMoreRequested when the user scrolls to the end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView)
        mRecyclerView.adapter = mAdapter
        // Taps that ButtonUtils reports as too quick are dropped; otherwise the whole mLiveList
        // and the tapped position go to the detail screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ButtonUtils.isFastDoubleClick(-1, 1000)) return@setOnItemClickListener
            mLiveList?.let {
                LiveDetailActivity2.startFromHot(mBaseActivity, it, position)
            }
        }
        // total sums every vertical scroll, so it tracks the offset from the top: down 120 then up
        // 120 gives 0 and turns the parent's title elevation off again.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var total = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                total += dy
                mTitleFragment.setTitleElevationState(HblivePagerAdapter.POSITION_HOT, total > 0)
            }
        })

        mRefreshLayout.setOnRefreshListener {
            hotRequest(STATE_REFRESH)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mDataNotLoaded) {
            hotRequest(STATE_LOADING)
        }
    }

    /**
     * The page parameter is "1" for a first load or refresh and mPage + 1 for load-more, so with
     * mPage = 2 a load-more asks for page 3.
     */
    private fun hotRequest(state: Int) {
        val builder = HttpManager.builder()
            .url("/live_index.api.php")
            .dataDeviceKeyParam("act", "hot_live_list")
            .dataDeviceKeyParam("page", if (state == STATE_LOAD_MORE) (mPage + 1).toString() else "1")
        when (state) {
            STATE_LOADING -> {
                // Only the first load goes through loader(this); refresh and load-more are tagged
                // to this fragment instead.
                builder.loader(this)
            }
            STATE_REFRESH -> {
                builder.tag(this)
                    .onRequestAfter { mRefreshLayout.finishRefresh() }
            }
            STATE_LOAD_MORE -> {
                builder.tag(this)
                    .onFailure { _, _ -> mAdapter.loadMoreFail() }
                    .onNetworkUnavailable { mAdapter.loadMoreFail() }
            }
        }
        if (state == STATE_LOADING || state == STATE_REFRESH) {
            // Before a first load or refresh, the no-network view is hidden and the end-of-list
            // footer removed; it is added back only after paging runs out.
            builder.onRequestBefore {
                mViewNotNetwork.visibility = View.GONE
                mAdapter.removeAllFooterView()
            }
                .onNetworkUnavailable {
                    mAdapter.setNewData(ArrayList())
                    mAdapter.removeAllFooterView()
                    mDataNotLoaded = true
                    mViewNotNetwork.visibility = View.VISIBLE
                }
        }
        builder.onSuccess(object : SuccessBeanCallback<HotLiveTotal>() {
                override fun onSuccess(bean: HotLiveTotal, message: String) {
                    mDataNotLoaded = false
                    mPage = bean.page
                    mPageCount = bean.pageCount
                    if (state == STATE_LOAD_MORE) {
                        mAdapter.loadMoreComplete()
                        // The adapter gets liveList while mLiveList gets liveSimpleList; both grow
                        // by one page here so that positions keep lining up.
                        mAdapter.addData(bean.liveList)
                        mLiveList?.addAll(bean.liveSimpleList)
                    } else {
                        // mLiveList feeds item clicks. The first page replaces it, and each
                        // load-more page is added to it as to the adapter.
                        mLiveList = bean.liveSimpleList
                        val liveList = bean.liveList
                        mAdapter.setNewData(liveList)
                        // An empty first page at once asks for the next one: with 3 pages this
                        // requests page 2, and with 1 page it ends load-more and adds the footer.
                        if (liveList.isEmpty() && mPage == 1) {
                            onLoadMoreRequested()
                        }
                    }
                    // The recommendation and version requests start only on the first load, so a
                    // pull-to-refresh does not replay the popup chain.
                    if (state == STATE_LOADING) {
                        recommendRequest()
                        checkVersion()
                    }
                }
            }).post()
    }

    private fun recommendRequest() {
        HttpManager.builder()
            .tag(this)
            .url("/live_index.api.php")
            .dataDeviceKeyParam("act", "recommend_live_list")
            .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
            .dataDeviceKeyParam("page", "1")
            .onSuccess(object : SuccessBeanCallback<Recommend>() {
                // The bean is stored even if null; checkAppTip runs here only if the version check
                // already finished without showing a dialog.
                override fun onSuccess(bean: Recommend?, message: String?) {
                    mRecommend = bean

                    if (mVersionFinish) {
                        checkAppTip()
                    }
                }
            })
            .onFailure(false)
            .onNetworkUnavailable(false)
            .post()
    }

    private fun checkVersion() {
        HttpManager.builder()
            .tag(this)
            .url("/goods.api.php")
            .dataDeviceKeyParam("act", "v2_edition")
            .dataDeviceKeyParam("type", "Android")
            .onSuccess(object : SuccessResultCallBack {
                // The server's data string is parsed into a VersionModel and its version is
                // compared with this build's long version code.
                override fun onSuccess(result: JSONObject) {
                    val version = HttpManager.getGson().fromJson(result.getString("data"),
                        VersionModel::class.java)
                    // version code of this build, compared with the server's
                    val currentCode = PackageInfoCompat.getLongVersionCode(
                        mBaseActivity.packageManager.getPackageInfo(mBaseActivity.packageName, 0))
                    if (currentCode < version.version) {
                        // Example: with build 10 and server version 12, forceUpdateLevel 8 gives a
                        // dialog that closes on an outside touch, while forceUpdateLevel 10 or
                        // more gives one that cannot be cancelled.
                        val dialog = if (version.forceUpdateLevel < currentCode) {
                            VersionDialog.Builder()
                                .setAppVersionCode(currentCode)
                                .setVersion(version)
                                .setCanceledOnTouchOutside(true)
                                .build()
                        } else {
                            VersionDialog.Builder()
                                .setAppVersionCode(currentCode)
                                .setVersion(version)
                                .setCanceledOnTouchOutside(false)
                                .setCancelable(false)
                                .build()
                        }
                        // When the update dialog is shown, mVersionFinish stays false and
                        // checkAppTip is not called, so the popup chain does not start.
                        dialog.showDialog(this@HbliveHotFragment)
                    } else if (mRecommend != null) {
                        checkAppTip()
                    } else {
                        mVersionFinish = true
                    }
                }
            })
            .onFailure { _, _ ->
                if (mRecommend != null) {
                    checkAppTip()
                } else {
                    mVersionFinish = true
                }
            }
            .onNetworkUnavailable(false)
            .post()
    }

    private fun checkAppTip() {
        // The chain starts only when getFirstOpenApp() returns false.
        if (!SharedPreferencesUtils.getFirstOpenApp()) {
            checkResumeLive()
        }
    }

    private fun checkResumeLive() {
        val recommend: Recommend? = mRecommend
        val resumeLiveInfo: ResumeLiveInfo? = recommend?.getResumeLiveInfo()
        // Without a resume record that has a live id, the chain moves on to the notice popups.
        if (resumeLiveInfo == null || TextUtils.isEmpty(resumeLiveInfo.liveId)) {
            checkNoticeLive()
        } else {
            NormalSelectDialog.Builder()
                .setId(ID_RESUME_LIVE)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("直播恢复")
                .setMessage("系统检测到有一个非用户原因造成的直播中断，是否继续？")
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("继续直播", this)
                .setCustomData(resumeLiveInfo.liveId, resumeLiveInfo.high, resumeLiveInfo.liveCover)
                .build()
                .showDialog(childFragmentManager)
        }
    }

    private fun checkNoticeLive() {
        val recommend = mRecommend
        // Example with two notices: the first call shows index 0, a cancel shows index 1, and the
        // third call finds 2 <= 2 and moves on to checkNewPeople.
        if (recommend == null || recommend.noticeLiveInfoList.size <= mNoticeLivePosition) {
            checkNewPeople()
        } else {
            val noticeLiveInfo: NoticeLiveInfo = recommend.noticeLiveInfoList[mNoticeLivePosition]
            mNoticeLivePosition++

            NormalSelectDialog.Builder()
                .setId(ID_NOTICE_LIVE)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("直播预告")
                .setMessage("您有一个" + noticeLiveInfo.time + "的直播预告已经开始\n是否需要开启直播？")
                .setOnLeftClickListener("暂不开启", this)
                .setOnRightClickListener("现在直播", this)
                .setCustomData(noticeLiveInfo.liveId)
                .build()
                .showDialog(childFragmentManager)
        }
    }

    private fun checkNewPeople() {
        val recommend = mRecommend
        // The new-people popup needs all four checks to pass; if any fails, the chain goes
        // straight to the goods popups.
        if (recommend == null || !recommend.showNewPeople() || !recommend.canReceiveHaixing()
                        || !SharedPreferencesUtils.shouldShowNewPeople()) {
            checkRecommendGoods()
        } else {
            NewPeopleDialog.Builder()
                .setData(recommend.haixingAmount)
                .setId(ID_NEW_PEOPLE)
                .setOnRightClickListener("", this)
                .build()
                .showDialog(this)
        }
    }

    private fun checkRecommendGoods() {
        val recommend = mRecommend
        // A cursor above zero keeps the goods sequence going for later items even when the
        // preference no longer asks for it.
        val shouldShowRecommendGoods = SharedPreferencesUtils.shouldShowRecommendGoods() || mRecommendGoodsPosition > 0
        if (!shouldShowRecommendGoods || recommend == null || recommend.goodsList.size <= mRecommendGoodsPosition) {
            checkFollowLive()
        } else {
            val goods = recommend.goodsList[mRecommendGoodsPosition]
            mRecommendGoodsPosition++

            HomeRecommendGoodsDialog.Builder()
                .setId(ID_RECOMMEND_GOODS)
                .setGoods(goods)
                .setOnLeftClickListener("", this)
                .setOnRightClickListener("", this)
                .setCustomData(goods.id, goods.adId)
                .build()
                .showDialog(this);
        }
    }

    private fun checkFollowLive() {
        val recommend = mRecommend
        if (recommend == null || recommend.followList.size <= mFollowLivePosition) {
            checkActivity()
        } else {
            val followLive = recommend.followList[mFollowLivePosition]
            mFollowLivePosition++

            HomeFollowLiveDialog.Builder()
                .setId(ID_FOLLOW_LIVE)
                .setFollowLive(followLive)
                .setOnLeftClickListener("", this)
                .setOnRightClickListener("", this)
                .setCustomData(followLive.roomId, followLive.cover)
                .build()
                .showDialog(this)
        }
    }

    /**
     * Last step of the chain: once the activity list runs out nothing further is shown.
     */
    private fun checkActivity() {
        val recommend = mRecommend
        if (recommend != null && recommend.activityList.size > mActivityPosition) {
            val advert: Advert = recommend.activityList[mActivityPosition]
            mActivityPosition++

            HomeActivityDialog.Builder()
                .setId(ID_ACTIVITY)
                .setAdvert(advert)
                .setOnLeftClickListener("", this)
                .setOnRightClickListener("", this)
                .setCustomData(advert.id, advert.url, advert.type)
                .build()
                .showDialog(this)
        }
    }

    /**
     * A left click continues the chain. Cancelling the resume popup or the new-people popup goes
     * straight to the goods popups, skipping notices, and the notice, goods, follow and activity
     * popups re-call their own check so the next item from the same list shows.
     */
    override fun onDialogLeftClick(id: Int, data: Array<String>?) {
        when (id) {
            ID_RESUME_LIVE -> {
                checkRecommendGoods()
            }
            ID_NOTICE_LIVE -> {
                checkNoticeLive()
            }
            ID_ACTIVITY -> {
                checkActivity()
            }
            ID_RECOMMEND_GOODS -> {
                checkRecommendGoods()
            }
            ID_FOLLOW_LIVE -> {
                checkFollowLive()
            }
            ID_NEW_PEOPLE -> {
                checkRecommendGoods()
            }
            ID_APP_TIP -> {
                // The ID_APP_TIP left button closes the host activity.
                mBaseActivity.finish()
            }
        }
    }

    /**
     * Right clicks open a screen and, apart from ID_APP_TIP, do not call the next check, so the
     * rest of the chain is not shown.
     */
    override fun onDialogRightClick(id: Int, data: Array<String>?) {
        when (id) {
            ID_RESUME_LIVE -> {
                // Streaming starts only after the live permissions are granted; a data[1] of "1"
                // picks the high resume path, which also takes the cover in data[2].
                requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, object : PermissionCheck.PermissionGrantListener {
                    override fun onGranted() {
                        if ("1" == data!![1]) StreamActivity.startHighResume(mBaseActivity, data[0], data[2])
                        else StreamActivity.startResume(mBaseActivity, data[0])
                    }
                })
            }
            ID_NOTICE_LIVE -> {
                requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, object : PermissionCheck.PermissionGrantListener {
                    override fun onGranted() {
                        StreamActivity.startHerald(mBaseActivity, data!![0])
                    }
                })
            }
            ID_ACTIVITY -> {
                ActivityTools.jumpBanner(mBaseActivity, Integer.parseInt(data!![2]), data[1], data[0], "2")
                // Activity clicks report type "4" and goods clicks type "3" to the click
                // statistics API.
                clickStatistics(data[0], "4")
            }
            ID_RECOMMEND_GOODS -> {
                MallGoodsActivity.startFromBanner(mBaseActivity, Integer.parseInt(data!![0]), "3", data[1])
                clickStatistics(data[1], "3")
            }
            ID_FOLLOW_LIVE -> {
                LiveDetailActivity2.start(mBaseActivity, data!![0], data[1])
            }
            ID_APP_TIP -> {
                checkResumeLive()
            }
            ID_NEW_PEOPLE -> {
                TaskCenterActivity.start(mBaseActivity)
            }
        }
    }

    /**
     * Sends a click report for an advert or goods id; nothing reads the response.
     */
    private fun clickStatistics(id: String, type: String) {
        HttpManager.builder()
            .tag(this)
            .url("/live_index.api.php")
            .dataDeviceKeyParam("act", "click_operation_ad")
            .dataDeviceKeyParam("id", id)
            .dataDeviceKeyParam("type", type)
            .onFailure(false)
            .onNetworkUnavailable(false)
            .post()
    }

    private fun addFooter() {
        // The check on footerLayoutCount keeps repeated end-of-list calls from adding a second
        // footer.
        if (mAdapter.footerLayoutCount > 0) return
        val footerView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_hblive_hot_footer, mRecyclerView, false)
        // The footer lets the user switch the parent to its recommend page once the hot list has
        // no more pages.
        footerView.setOnClickListener { mTitleFragment.toRecommend() }
        mAdapter.setFooterView(footerView)
    }

    override fun onLoadMoreRequested() {
        if (mPage < mPageCount) {
            hotRequest(STATE_LOAD_MORE)
        } else {
            // Passing true hides the load-more view at the end of the list; the footer is added
            // 500 ms later through the Handler.
            mAdapter.loadMoreEnd(true)
            Handler().postDelayed({ addFooter() }, 500)
        }
    }
}
