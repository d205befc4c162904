package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.VerificationStatus
import com.google.gson.annotations.SerializedName

@Keep
data class AddCreditCardResponseDto(
    @SerializedName("verificationResult")
    val verificationResult: String?
) {
    /**
     * Matching is exact and case-sensitive. Null or any other string, such as "verified", maps to
     * UNKNOWN.
     */
    fun toDomain(): VerificationStatus = when (verificationResult) {
        "VERIFIED" -> VerificationStatus.VERIFIED
        "UNVERIFIED" -> VerificationStatus.UNVERIFIED
        "REJECTED" -> VerificationStatus.REJECTED
        else -> VerificationStatus.UNKNOWN
    }
}
