/*
 * Shows one photo slot of the shop application form by inflating a layout that holds a main image,
 * a hint icon and a hint text. On construction it reads the slot kind from the first styleable
 * attribute and passes it to setType, which picks the hint picture, hint text, icon size and
 * bottom margin. setImage stores the URL and switches between the loaded photo and the hint.
 * getImageUrl and isEmpty only read back the URL that setImage stored.
 */
package com.syvidex.store.view.applyshop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.syvidex.store.R
import com.syvidex.store.utils.Utils
import com.syvidex.store.utils.load

/**
 * 开店认证照片选择器item
 */
class ApplyShopPhotoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0):RelativeLayout(context, attrs, defStyleAttr)  {
    /**
     * The sizes are pixel values read from dimension resources, computed once for the class rather
     * than per view.
     */
    companion object{

        /*
         * item类型
         */

        const val TYPE_IDENTIFY_FRONT = 1
        const val TYPE_IDENTIFY_BACK = 2
        const val TYPE_IDENTIFY_PEOPLE = 3
        const val TYPE_AUTHORIZED = 4
        const val TYPE_LICENSE = 5
        const val TYPE_MARK = 6

        /*常用数字*/
        val margin1 = Utils.getDimensionPixelSize(R.dimen.dp_12)
        val margin2 = Utils.getDimensionPixelSize(R.dimen.dp_7)
        val margin3 = Utils.getDimensionPixelSize(R.dimen.dp_9)
        val size1  = Utils.getDimensionPixelSize(R.dimen.dp_48)
        val size2  = Utils.getDimensionPixelSize(R.dimen.dp_31)
        val size3  = Utils.getDimensionPixelSize(R.dimen.dp_40)

    }

    private val mIv: ImageView
    private val mIvTip: ImageView
    private val mTvTip: TextView
    /**
     * An empty string means no photo, so this is never null.
     */
    private var mImageUrl = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_apply_shop_auth_photo_item, this)
        mIv  = findViewById(R.id.iv)
        mIvTip = findViewById(R.id.iv_tip)
        mTvTip = findViewById(R.id.tv_tip)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ApplyShopPhotoItemView)
        // 第一个属性为item类型
        val type = typeArray.getInt(0,TYPE_IDENTIFY_FRONT)
        typeArray.recycle()
        setType(type)

    }

    /**
     * 初始化类型
     */
    fun setType(type:Int){
        // The hint icon is inflated into this RelativeLayout, so its params are
        // RelativeLayout.LayoutParams.
        val lp = mIvTip.layoutParams as LayoutParams
        // The two ID card sides use a 48x31 dp icon with a 12 dp margin. The other kinds use a 40
        // dp square, with a 9 dp margin for the license and 7 dp otherwise. An unknown type
        // changes nothing.
        when(type){
            TYPE_IDENTIFY_FRONT -> {
                lp.width = size1
                lp.height = size2
                lp.bottomMargin = margin1
                mIvTip.setImageResource(R.drawable.apply_shop_identify_front_img)
                mTvTip.setText(R.string.apply_shop_identify_front_tip)
            }
            TYPE_IDENTIFY_BACK-> {
                lp.width = size1
                lp.height = size2
                lp.bottomMargin = margin1
                mIvTip.setImageResource(R.drawable.apply_shop_identify_back_img)
                mTvTip.setText(R.string.apply_shop_identify_back_tip)
            }
            TYPE_IDENTIFY_PEOPLE -> {
                lp.width = size3
                lp.height = size3
                lp.bottomMargin = margin2
                mIvTip.setImageResource(R.drawable.apply_shop_identify_people_img)
                mTvTip.setText(R.string.apply_shop_identify_people_tip)
            }
            TYPE_AUTHORIZED -> {
                lp.width = size3
                lp.height = size3
                lp.bottomMargin = margin2
                mIvTip.setImageResource(R.drawable.apply_shop_authorized_img)
                mTvTip.setText(R.string.apply_shop_authorized_tip)
            }
            TYPE_LICENSE-> {
                lp.width = size3
                lp.height = size3
                lp.bottomMargin = margin3
                mIvTip.setImageResource(R.drawable.apply_shop_license_img)
                mTvTip.setText(R.string.apply_shop_license_tip)
            }
            TYPE_MARK-> {
                lp.width = size3
                lp.height = size3
                lp.bottomMargin = margin2
                mIvTip.setImageResource(R.drawable.apply_shop_brand_img)
                mTvTip.setText(R.string.apply_shop_brand_tip)
            }
        }
        // Setting the params again makes the changed size and margin take effect.
        mIvTip.layoutParams = lp
    }

    /*
     *    保存图片url
     */
    fun setImage(imgUrl:String?){
        // Both null and "" reset the slot to the background colour with the hint shown.
        if (imgUrl.isNullOrEmpty()){
            mImageUrl = ""
            mIv.setImageResource(R.color.apply_shop_photo_item_bg)
            mIvTip.visibility = View.VISIBLE
            mTvTip.visibility = View.VISIBLE
        }else{
            mImageUrl = imgUrl
            mIv.load(imgUrl, R.drawable.default_img80)
            // The hint is hidden so the loaded photo fills the slot.
            mIvTip.visibility = View.GONE
            mTvTip.visibility = View.GONE
        }
    }

    /**
     * 获取当前保存的图片
     */
    fun getImageUrl():String{
        return mImageUrl
    }

    /**
     * 当前url是否为空
     */
    fun isEmpty():Boolean{
        // This is true before any setImage call and after setImage with null or "".
        return mImageUrl.isEmpty()
    }
}
