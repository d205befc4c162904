/*
 * Reads the IBAN verification status from the SEPA response and reduces it to a domain check
 * result.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.CheckResult
import com.google.gson.annotations.SerializedName

@Keep
data class EnterSepaResponseDto(
    @SerializedName("ibanVerificationStatus") val ibanVerificationStatus: String?
) {
    fun toDomain(): CheckResult {
        // Matching is exact, so a null, missing or unrecognised status becomes UNKNOWN.
        return when (ibanVerificationStatus) {
            "VERIFIED" -> CheckResult.VERIFIED
            "REJECTED" -> CheckResult.REJECTED
            else -> CheckResult.UNKNOWN
        }
    }
}
