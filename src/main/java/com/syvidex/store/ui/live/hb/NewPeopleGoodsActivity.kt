/*
 * Shows a two-column grid of goods under an inflated header, fetched once from the counter
 * endpoint while the screen is set up. Tapping a goods item opens its mall goods page by its
 * intId.
 */
package com.syvidex.store.ui.live.hb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.syvidex.store.R
import com.syvidex.store.adapter.hblive.NewPeopleGoodsAdapter
import com.syvidex.store.bean.streamer.Goods2
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessBeanCallback
import com.syvidex.store.ui.base.BaseTitleActivity
import com.syvidex.store.ui.mall.MallGoodsActivity

import kotlinx.android.synthetic.main.activity_new_people_goods.*

class NewPeopleGoodsActivity : BaseTitleActivity() {

    private val mAdapter by lazy { NewPeopleGoodsAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_people_goods
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mTvTitle.setText(R.string.new_people_goods_title)
        mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        mRecyclerView.adapter = mAdapter
        // The header is inflated with the RecyclerView as parent but attachToRoot false, so it
        // gets the list's layout params while the adapter adds it through setHeaderView.
        val header = LayoutInflater.from(this).inflate(
            R.layout.layout_new_people_goods_header,
            mRecyclerView,
            false
        )
        mAdapter.setHeaderView(header)

        // Each click looks up the tapped item through the adapter and passes only its intId on to
        // MallGoodsActivity.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)!!
            val intId = item.intId
            MallGoodsActivity.start(this, intId)
        }

        HttpManager.builder()
            .loader(this)
            .url("/hb_counter.api.php")
            .dataDeviceKeyParam("act", "welfareOfNew")
            .onSuccess(object : SuccessBeanCallback<List<Goods2>>() {
                // The bean list goes straight into setNewData with no filtering or sorting.
                override fun onSuccess(bean: List<Goods2>, message: String) {
                    mAdapter.setNewData(bean)
                }
            }).post()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NewPeopleGoodsActivity::class.java))
        }
    }
}
