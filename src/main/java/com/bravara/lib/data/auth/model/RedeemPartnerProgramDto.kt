/*
 * Gson-mapped partner program that is copied unchanged into the domain RedeemPartnerProgram.
 */
package com.bravara.lib.data.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import voucher2.RedeemPartnerProgram

@Keep
data class RedeemPartnerProgramDto(
    @SerializedName("partnerProgram")
    val partnerProgram: String,
    @SerializedName("clientLayout")
    val clientLayout: String = "ENBW"
) {
    /**
     * Both strings are passed through unchanged.
     */
    fun toDomain(): RedeemPartnerProgram =
        RedeemPartnerProgram(
            partnerProgram,
            clientLayout
        )
}
