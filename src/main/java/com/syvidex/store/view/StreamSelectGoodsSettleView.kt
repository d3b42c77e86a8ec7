/*
 * A settle bar for goods selection that inflates its own layout, shows how many items are selected
 * and opens `StreamAddGoodsActivity` from its confirm button. `setCount` stores the collection
 * size in `mSize`, and the confirm click reads that field. So the button does nothing until
 * `setCount` has been called with a non-empty collection. The select-all text colour and click
 * handling are set from outside through `setSelectAllState` and `setOnSelectAllClickListener`.
 */
package com.syvidex.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.syvidex.store.R
import com.syvidex.store.ui.streamer.StreamAddGoodsActivity
import com.syvidex.store.utils.Utils

class StreamSelectGoodsSettleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTvSelectAll: TextView
    private val mTvSelectCount: TextView
    private val mTvSplit: TextView
    private val mTvTotalCount: TextView
    private val mTvSure: RoundTextView

    /**
     * The last size passed to `setCount`; it starts at 0, so the confirm button does nothing
     * before the first call.
     */
    private var mSize = 0

    private val mNormalColor: Int
    private val mSelectColor: Int

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        setBackgroundResource(R.color.stream_select_goods_item_bg_color)
        elevation = Utils.getDimension(R.dimen.dp_13)

        LayoutInflater.from(context).inflate(R.layout.layout_stream_select_goods_settle, this)

        mTvSelectAll = findViewById(R.id.tv_select_all)
        mTvSelectCount = findViewById(R.id.tv_select_count)
        mTvSplit = findViewById(R.id.tv_split)
        mTvTotalCount = findViewById(R.id.tv_total_count)

        mTvSure = findViewById<RoundTextView>(R.id.tv_sure).also { sureView ->
            sureView.setOnClickListener {
                if (mSize != 0){
                    StreamAddGoodsActivity.start(context)
                }
            }
        }

        // Both colours are resolved once here and reused by every `setSelectAllState` call.
        mNormalColor = Utils.getColor(R.color.stream_select_goods_settle_normal_text_color)
        mSelectColor = Utils.getColor(R.color.stream_select_goods_settle_select_text_color)
    }

    fun setCount(collection: Collection<*>){
        mSize = collection.size
        mTvSelectCount.text = "$mSize"

        // The three count texts switch their selected state together. The confirm background uses
        // a plain colour for zero items and a drawable for one or more.
        if (mSize == 0){
            mTvSelectCount.isSelected = false
            mTvSplit.isSelected = false
            mTvTotalCount.isSelected = false
            mTvSure.setBgResource(R.color.stream_select_goods_settle_normal_text_color)
        }else{
            mTvSelectCount.isSelected = true
            mTvSplit.isSelected = true
            mTvTotalCount.isSelected = true
            mTvSure.setBgResource(R.mipmap.common_round_short_bg)
        }
    }

    fun setSelectAllState(enable: Boolean){
        mTvSelectAll.setTextColor(if (enable) mSelectColor else mNormalColor)
    }

    fun setOnSelectAllClickListener(listener: View.OnClickListener){
        mTvSelectAll.setOnClickListener(listener)
    }
}
