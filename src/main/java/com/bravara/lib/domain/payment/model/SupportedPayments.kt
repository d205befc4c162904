/*
 * Serializable list of supported payment kinds, each of which converts to a checkout PaymentType.
 */
package com.bravara.lib.domain.payment.model

import androidx.annotation.Keep
import checkout.PaymentType
import java.io.Serializable

@Keep
class SupportedPayments(
        val supportedPayments: List<SupportedPaymentType> = arrayListOf()
) : Serializable {

    enum class SupportedPaymentType {
        ELV,
        CREDITCARD,
        ADAC_PAY,
        ONINVOICE;

        /**
         * Only ELV and CREDITCARD have real counterparts; ADAC_PAY and ONINVOICE both fall through
         * to PaymentType.UNKNOWN.
         */
        fun toAvailablePaymentMethod() = when (this) {
            ELV -> PaymentType.SEPA
            CREDITCARD -> PaymentType.CREDIT_CARD
            else -> PaymentType.UNKNOWN
        }
    }
}
