/*
 * Request body sending the voucher code under the JSON key "voucherCode".
 */
package com.bravara.lib.data.vouchersandcredit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedeemVoucherDto(
    @SerializedName("voucherCode") val code: String?
)
