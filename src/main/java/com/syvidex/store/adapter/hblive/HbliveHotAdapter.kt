/*
 * Binds each hot live entry to a row: it loads the cover, sets the live-state badge from the
 * status code, and fills the title, the optional tag image, the streamer's name and the formatted
 * like count.
 */
package com.syvidex.store.adapter.hblive

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.hb.HotLive
import com.syvidex.store.utils.load
import com.syvidex.store.utils.Utils
import com.syvidex.store.view.ETextView
import com.syvidex.store.view.LiveStateView
import com.syvidex.store.view.MaxWidthTextView

class HbliveHotAdapter : BaseQuickAdapter<HotLive, BaseViewHolder>(R.layout.item_hblive_hot) {
    override fun convert(helper: BaseViewHolder, item: HotLive) {
        val cover = helper.getView<ImageView>(R.id.iv_cover)
        cover.load(item.cover)
        val state = helper.getView<LiveStateView>(R.id.view_live_state)
        // A null status, or any value other than "1" or "2", makes no call on the state view.
        item.status?.let {
            when (it) {
                "1" -> state.setLiveState(item.seeNum)
                "2" -> state.setPlayback(item.seeNum)
            }
        }
        helper.getView<ETextView>(R.id.tv_live_title).setCustomText(item.title)
        val tag = helper.getView<ImageView>(R.id.iv_tag)
        val url = item.tagImage
        // An empty tag URL uses INVISIBLE rather than GONE, so the tag keeps its space and the row
        // layout does not shift between items with and without a tag.
        if (url.isEmpty()) {
            tag.visibility = View.INVISIBLE
        } else {
            tag.visibility = View.VISIBLE
            tag.load(url, 0)
        }

        helper.getView<MaxWidthTextView>(R.id.tv_name).setCustomText(item.nickName)
        helper.getView<TextView>(R.id.tv_like).text = Utils.formatNumber(item.likeNum)
    }

}
