/*
 * Holds one brand entry mapped to its Gson keys, and reports through isEmpty whether any required
 * field is still blank.
 */
package com.syvidex.store.bean.my.apply

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ApplyShopBrand(
    @SerializedName("brand_name")
    var name: String = "",
    @SerializedName("brand_type_name")
    var certificateName: String = "",
    @SerializedName("brand_type")
    var certificateId: String = "",
    @SerializedName("brand_pic")
    var markImage: String = "",
    @SerializedName("agent_pic")
    var authorizedImage: String = "",
) : Serializable {
    /**
     * True when name, certificateId or markImage is blank; certificateId "2" also needs
     * authorizedImage. For example, id "2" with markImage set but authorizedImage blank gives
     * true.
     */
    fun isEmpty() =
        name.isEmpty() || certificateId.isEmpty() || if (certificateId == "2") markImage.isEmpty() || authorizedImage.isEmpty() else markImage.isEmpty()
}
