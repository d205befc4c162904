/*
 * Holds a payment method as a record in which every field is nullable and defaults to null, so a
 * partly filled instance is valid. It is Serializable, and its enum fields serialize by constant
 * name.
 */
package com.bravara.lib.data.datasource.profile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PaymentMethodEntity(
    var isActive: Boolean? = null,
    var baseType: BaseType? = null,
    var type: PaymentType? = null,
    var firstDescription: String? = null,
    var secondDescription: String? = null,
    var paymentMethodId: Int? = null,
    val mandateReference: String? = null,
    val isPaymentVerifiable: Boolean? = null,
    val isSoonExpire: Boolean? = null,
    val validityDate: Long? = null
) : Serializable {
    /**
     * Each constant is the target of one BaseTypeDto or TypeDto constant in PaymentMethodDto, so
     * these lists must change together.
     */
    enum class BaseType {
        ELV,
        CREDITCARD,
        PAYPAL,
        ONINVOICE
    }

    enum class PaymentType {
        SEPA,
        VISA,
        MASTER,
        PAYPAL,
        ONINVOICE,
        AMEX
    }
}
