/*
 * Gson-mapped result of a voucher redemption, with amounts in cents, that is copied into the
 * domain RedeemVoucher.
 */
package com.bravara.lib.data.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import voucher2.RedeemVoucher

@Keep
data class RedeemVoucherDto(
    @SerializedName("currentAccountBalanceInCent")
    val currentAccountBalanceInCent: Int?,
    @SerializedName("voucherAmountInCent")
    val voucherAmountInCent: Int?
) {
    /**
     * Null amounts stay null, and values are not converted from cents.
     */
    fun toDomain(): RedeemVoucher =
        RedeemVoucher(
            currentAccountBalanceInCent,
            voucherAmountInCent
        )
}
