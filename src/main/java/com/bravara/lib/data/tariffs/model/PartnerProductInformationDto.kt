/*
 * Gson fills this from a partner product JSON object; the validation pattern, information and user
 * value may be null, while the other strings are declared non-null.
 */
package com.bravara.lib.data.tariffs.model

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
