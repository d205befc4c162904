/*
 * Wraps the payment methods Gson reads from the supportedPayments key and turns them into the
 * domain SupportedPayments, mapping each entry one-to-one in list order.
 */
package com.bravara.lib.data.payment.model

import androidx.annotation.Keep
import com.bravara.lib.domain.payment.model.SupportedPayments
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class SupportedPaymentsDto(
    @SerializedName("supportedPayments")
    val supportedPayments: List<MethodsDto> = mutableListOf()
) : Serializable {

    /**
     * Gson matches these constants by name, so the JSON values must spell them exactly.
     */
    enum class MethodsDto {
        ELV,
        CREDITCARD,
        ADAC_PAY,
        ONINVOICE;

        /**
         * This has no else branch, so a new constant will not compile until it is mapped here.
         */
        fun toDomain(): SupportedPayments.SupportedPaymentType {
            return when (this) {
                ELV -> SupportedPayments.SupportedPaymentType.ELV
                CREDITCARD -> SupportedPayments.SupportedPaymentType.CREDITCARD
                ADAC_PAY -> SupportedPayments.SupportedPaymentType.ADAC_PAY
                ONINVOICE -> SupportedPayments.SupportedPaymentType.ONINVOICE
            }
        }
    }

    fun toDomain(): SupportedPayments {
        return SupportedPayments(supportedPayments.map { it.toDomain() })
    }
}
