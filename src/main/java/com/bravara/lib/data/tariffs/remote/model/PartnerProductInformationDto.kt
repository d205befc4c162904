/*
 * Gson model of remote partner product information: partnerKey, name and imageUrl are declared
 * non-null, while the validation pattern, information text and userValue may be missing.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartnerProductInformationDto(
    @SerializedName("partnerKey") val partnerKey: String,
    @SerializedName("partnerKeyValidationRegEx") val partnerKeyValidationRegEx: String?,
    @SerializedName("name") val name: String,
    @SerializedName("information") val information: String?,
    @SerializedName("userValue") val userValue: String?,
    @SerializedName("imageUrl") val imageUrl: String
)
