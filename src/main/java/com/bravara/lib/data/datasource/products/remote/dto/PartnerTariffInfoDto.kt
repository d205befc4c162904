/*
 * Gson-mapped tariff partner: a name, optional information and image URL, a partner key with a
 * regex string for validating it, and a mutable contractNumber read from the JSON key "userValue".
 */
package com.bravara.lib.data.datasource.products.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartnerTariffInfoDto(
    @SerializedName("information") val information: String?,
    @SerializedName("name") val name: String,
    @SerializedName("partnerKey") val partnerKey: String,
    @SerializedName("partnerKeyValidationRegEx") val partnerKeyValidationRegEx: String,
    @SerializedName("userValue") var contractNumber: String?,
    @SerializedName("imageUrl") val imageUrl: String?
)
