/*
 * Turns the credit-check JSON response into the checkout domain result. The acceptance flag is
 * copied as is. The reject reason and each payment-method string are mapped onto domain enums, and
 * any value not listed falls back to UNKNOWN.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.CreditCheckResult
import checkout.CustomerRiskCategory
import checkout.PaymentMethod
import com.google.gson.annotations.SerializedName

@Keep
data class CreditCheckResultDto(
    @SerializedName("orderAccepted") val orderAccepted: Boolean,
    @SerializedName("rejectReason") val rejectReason: String?,
    @SerializedName("availablePaymentMethods") val availablePaymentMethods: List<String>
) {
    /**
     * Builds a new domain object on each call. The payment list keeps the JSON order and any
     * duplicates, and is copied into a new ArrayList.
     */
    fun toDomain(): CreditCheckResult {
        return CreditCheckResult(
            orderAccepted = orderAccepted,
            rejectReason = rejectReason.rejectReasonDtoToDomain(),
            availablePaymentMethods = ArrayList(availablePaymentMethods.map { it.paymentMethodsDtoToDomain() }),
        )
    }

    private fun String.paymentMethodsDtoToDomain(): PaymentMethod {
        // Matching is exact and case-sensitive, so "sepa" or an unlisted method name becomes
        // UNKNOWN instead of throwing.
        return when (this) {
            "CREDIT_CARD" -> PaymentMethod.CREDIT_CARD
            "SEPA" -> PaymentMethod.SEPA
            else -> PaymentMethod.UNKNOWN
        }
    }

    private fun String?.rejectReasonDtoToDomain(): CustomerRiskCategory {
        // A null or unrecognised reason gives UNKNOWN, so the result always carries a category,
        // even for an accepted order.
        return when (this) {
            "CORPORATE_CUSTOMER" -> CustomerRiskCategory.CORPORATE_CUSTOMER
            "BAD_CREDITWORTHINESS" -> CustomerRiskCategory.BAD_CREDITWORTHINESS
            else -> CustomerRiskCategory.UNKNOWN
        }
    }
}
