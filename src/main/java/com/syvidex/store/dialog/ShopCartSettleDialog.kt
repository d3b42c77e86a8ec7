/*
 * Bottom-sheet checkout dialog that splits a shopping cart into two groups, woman-zone goods and
 * other goods, each with a horizontal strip of goods images, an item count, a price and its own
 * settle button. The nested Builder collects the display data through setData and is Serializable,
 * and build() puts it into the fragment arguments. convertView then reads it back as mBuilder and
 * fills every view from it. ButterKnife binds the click handlers in convertView; the settle
 * buttons report the chosen group to the parent fragment when it implements OnSettleClickListener,
 * and every click handler ends by dismissing the dialog.
 */
package com.syvidex.store.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.ui.womanzone.WomanZoneActivity
import com.syvidex.store.utils.Utils
import com.syvidex.store.utils.load
import com.syvidex.store.view.TypefaceTextView
import java.io.Serializable

class ShopCartSettleDialog : BaseDialog() {

    /**
     * Implemented by the hosting parent fragment; true means the woman-zone group was settled,
     * false the other goods.
     */
    interface OnSettleClickListener {
        fun onDialogSettleClick(isWomanZone: Boolean)
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        /**
         * Each string is handed to ImageView.load by GoodsAdapter, and the list size is shown as
         * the group's item count.
         */
        var womanZoneGoods: List<String> = emptyList()
        var otherGoods: List<String> = emptyList()
        var shopName = ""
        /**
         * Prices are already formatted text and are inserted into the price-prefix resource
         * unchanged.
         */
        var womanZonePrice = ""
        var otherPrice = ""
        /**
         * Fills the other-goods shop header; unlike the item counts, it is not derived from a
         * list.
         */
        var shopCount = 0

        init {
            // Every instance gets the same layout, a 60% background dim, bottom placement and the
            // slide-in animation.
            setLayoutRes(R.layout.dialog_shop_cart_settle)
                .setDimAmount(0.6f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
        }

        /**
         * Replaces all six fields at once and must run before build(), since build() stores this
         * builder in the arguments.
         */
        fun setData(
            womanZoneGoods: List<String>,
            otherGoods: List<String>,
            shopName: String,
            womanZonePrice: String,
            otherPrice: String,
            shopCount: Int
        ): Builder {
            this.womanZoneGoods = womanZoneGoods
            this.otherGoods = otherGoods
            this.shopName = shopName
            this.womanZonePrice = womanZonePrice
            this.otherPrice = otherPrice
            this.shopCount = shopCount
            return this
        }

        // The listener is resolved from the parent fragment when a settle button is clicked.
        fun setOnSettleClickListener(listener: OnSettleClickListener): Builder {
            return this
        }

        override fun build(): ShopCartSettleDialog {
            return newInstance(this)
        }
    }

    override fun convertView(view: View) {
        super.convertView(view)
        ButterKnife.bind(this, view)
        // The cast only holds when the dialog was created through this Builder's build().
        val builder = mBuilder as Builder

        requireView().findViewById<RecyclerView>(R.id.mRvWomanZone).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = GoodsAdapter(builder.womanZoneGoods)
        }
        requireView().findViewById<TextView>(R.id.mTvWomanZoneName).text = builder.shopName
        requireView().findViewById<TextView>(R.id.mTvWomanZoneNum).text = Utils.getString(
            R.string.dialog_shop_cart_settle_num_text,
            builder.womanZoneGoods.size
        )
        requireView().findViewById<TypefaceTextView>(R.id.mTvWomanZonePrice).text =
            with(SpannableString(Utils.getString(R.string.dialog_shop_cart_settle_price_prefix, builder.womanZonePrice))) {
                // Only character 0 of the formatted price is shrunk to 80%; for a 6-character
                // string, index 0 is scaled and indexes 1 to 5 keep full size. With
                // INCLUSIVE_EXCLUSIVE, text inserted at the start would also take the span.
                setSpan(RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                this
            }

        requireView().findViewById<RecyclerView>(R.id.mRvOther).run {
            // Inside run, an unqualified context means the RecyclerView's own, as on the
            // woman-zone list; here the dialog's context is named explicitly.
            layoutManager = LinearLayoutManager(this@ShopCartSettleDialog.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = GoodsAdapter(builder.otherGoods)
        }
        requireView().findViewById<TextView>(R.id.mTvOtherShop).text = Utils.getString(
            R.string.dialog_shop_cart_settle_other_num,
            builder.shopCount
        )
        requireView().findViewById<TextView>(R.id.mTvOtherNum).text = Utils.getString(
            R.string.dialog_shop_cart_settle_num_text,
            builder.otherGoods.size
        )
        requireView().findViewById<TypefaceTextView>(R.id.mTvOtherPrice).text =
            with(SpannableString(Utils.getString(R.string.dialog_shop_cart_settle_price_prefix, builder.otherPrice))) {
                setSpan(RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                this
            }
    }

    @OnClick(R.id.mIvClose)
    fun onCloseClick() {
        dismiss()
    }

    @OnClick(R.id.mTvWomanZone)
    fun onWomanZoneClick() {
        // When the fragment is detached, context is null, no activity starts and only the dismiss
        // runs.
        context?.let { WomanZoneActivity.start(it) }
        dismiss()
    }

    /**
     * When the parent fragment does not implement OnSettleClickListener, the safe cast yields null
     * and the click only dismisses.
     */
    @OnClick(R.id.mTvWomanZoneSettle)
    fun onWomanZoneSettleClick() {
        (parentFragment as? OnSettleClickListener)?.onDialogSettleClick(true)
        dismiss()
    }

    @OnClick(R.id.mTvOtherSettle)
    fun onOtherSettleClick() {
        (parentFragment as? OnSettleClickListener)?.onDialogSettleClick(false)
        dismiss()
    }

    class GoodsAdapter(list: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_item_shop_cart_settle, list) {

        override fun convert(helper: BaseViewHolder, item: String) {
            // load is the project's ImageView extension and receives the string item directly.
            helper.getView<ImageView>(R.id.iv).load(item)
        }
    }

    companion object {

        /**
         * The builder travels in the arguments under "key_builder", so it must stay Serializable,
         * including its lists.
         */
        private fun newInstance(builder: Builder): ShopCartSettleDialog {
            return ShopCartSettleDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("key_builder", builder)
                }
            }
        }
    }
}
