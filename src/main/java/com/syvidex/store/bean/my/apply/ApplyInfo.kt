/*
 * Holds a shop application form whose Gson field names match the server keys. Each image field
 * keeps several URLs joined by commas. Read-only list properties split those strings when read,
 * and json serialises the form through the shared Gson from HttpManager.
 */
package com.syvidex.store.bean.my.apply

import com.syvidex.store.network.HttpManager
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ApplyInfo(
    @SerializedName("shop_name")
    var name: String = "",          //店铺名称
    @SerializedName("shop_type_name")
    var typeName: String = "",      //商家类型
    @SerializedName("shop_type")
    var typeId: String = "",        //商家类型 id
    @SerializedName("level1_name")
    var classifyName: String = "",  //店铺经营分类
    @SerializedName("level1")
    var classifyId: String = "",    //店铺经营分类 id
    @SerializedName("contact_name")
    var contact: String = "",       //联系人
    @SerializedName("contact_phone")
    var phone: String = "",         //联系方式
    @SerializedName("shop_introduce")
    var intro: String = "",         //店铺简介
    @SerializedName("zz_photo")
    var materialImages: String = "",//经营资料图片
    @SerializedName("auth_type_name")
    var authName: String = "",      //授权类型
    @SerializedName("auth_type")
    var authId: String = "",        //授权类型 id
    @SerializedName("sfz_photo")
    var representImage: String = "",//法人身份证
    @SerializedName("sfz_agent_photo")
    var proxyImage: String = "",    //授权人身份证
    @SerializedName("warrant_photo")
    var authorizedImage: String = "",//授权书
    @SerializedName("license_photo")
    var licenseImage: String = "",  //店铺营业执照
    @SerializedName("bank_name")
    var bankName: String = "",      //银行账户姓名
    @SerializedName("bank_open")
    var bankOpen: String = "",      //银行名称
    @SerializedName("bank_card")
    var bankCode: String = "",      //银行账户
    var brand: List<ApplyShopBrand> = ArrayList(),
    var status: String = "",        //申请状态
    var act: String = "shop_join_save_new",
    @SerializedName("member_id")
    var memberId: String = "",      //用户 id
) : Serializable {

    // An empty string gives an empty list rather than split's single empty element. Otherwise
    // "a,b" yields [a, b], and a trailing comma would leave an empty last entry.
    val materialList: List<String>
        get() = if (materialImages.isEmpty()) {
            emptyList()
        } else {
            // A new list is built on every read, so it always reflects the current string.
            materialImages.split(",").toList()
        }

    // Same empty-string rule as materialList, applied to the legal representative ID photos.
    val representList: List<String>
        get() = if (representImage.isEmpty()) {
            emptyList()
        } else {
            representImage.split(",").toList()
        }

    val proxyList: List<String>
        get() = if (proxyImage.isEmpty()) {
            emptyList()
        } else {
            proxyImage.split(",").toList()
        }

    val authorizedList: List<String>
        get() = if (authorizedImage.isEmpty()) {
            emptyList()
        } else {
            authorizedImage.split(",").toList()
        }

    val licenseList: List<String>
        get() = if (licenseImage.isEmpty()) {
            emptyList()
        } else {
            licenseImage.split(",").toList()
        }

    // Gson skips the derived list getters because they have no backing fields. Only the
    // constructor properties, act and status included, reach the output.
    val json: String
        get() = HttpManager.getGson().toJson(this)!!

}
