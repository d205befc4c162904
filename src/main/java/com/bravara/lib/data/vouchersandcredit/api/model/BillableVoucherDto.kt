/*
 * Gson fills this voucher record from JSON: amount and remainingAmount share the currency named in
 * amountCurrency, and the JSON key code lands in voucherCode.
 */
package com.bravara.lib.data.vouchersandcredit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so missing keys can still leave null strings or
 * zero numbers.
 */
@Keep
internal data class BillableVoucherDto(

    @SerializedName("id")
    val id: Long,

    @SerializedName("amount")
    val amount: Double,

    @SerializedName("remainingAmount")
    val remainingAmount: Double,

    @SerializedName("amountCurrency")
    val amountCurrency: String,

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
