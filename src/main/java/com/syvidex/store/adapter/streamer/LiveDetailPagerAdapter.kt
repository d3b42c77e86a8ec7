/*
 * Supplies a ViewPager2 with one LiveDetailFragment per room in the list, passing that room's id,
 * cover, position and the fromHot flag.
 */
package com.syvidex.store.adapter.streamer

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syvidex.store.bean.hb.HotLiveSimple
import com.syvidex.store.ui.live.LiveDetailFragment

class LiveDetailPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val list: List<HotLiveSimple>,
    private val fromHot: Boolean,
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): LiveDetailFragment {
        // ViewPager2 asks only for positions below getItemCount.
        val live = list[position]
        return LiveDetailFragment.newInstance(live.roomId, live.cover, fromHot, position)
    }

    override fun getItemCount() = list.size

}
