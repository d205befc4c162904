/*
 * Gson model of one discount voucher, holding a per-kWh discount and its currency instead of an
 * amount; the JSON key "code" fills voucherCode.
 */
package com.bravara.lib.data.vouchersandcredit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiscountVoucherDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("discountPerKwh")
    val discountPerKwh: Double,
    @SerializedName("discountCurrency")
    val discountCurrency: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("code")
    val voucherCode: String,
    @SerializedName("redeemedAt")
    val redeemedAt: Long,
    @SerializedName("validUntil")
    val validUntil: Long,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
