/*
 * Response holding account balance and voucher amount as whole cents; either Int may be null when
 * absent.
 */
package com.bravara.lib.data.vouchersandcredit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VoucherDto(
    @SerializedName("currentAccountBalanceInCent") val currentAccountBalanceInCent: Int?,
    @SerializedName("voucherAmountInCent") val voucherAmountInCent: Int?
)
