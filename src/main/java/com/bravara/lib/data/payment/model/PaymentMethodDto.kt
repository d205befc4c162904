package com.bravara.lib.data.payment.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import app.checkout.PaymentType as PaymentBaseType
import app.checkout.PaymentMethod2 as PaymentMethod
import app.checkout.PaymentMethod as PaymentMethodType

@Keep
data class PaymentMethodDto(
    @SerializedName("active")
    private var isActive: Boolean? = null,

    @SerializedName("baseType")
    private var baseType: BaseType? = null,

    @SerializedName("type")
    private var type: PaymentType? = null,

    @SerializedName("description1")
    var firstDescription: String? = null,

    @SerializedName("description2")
    var secondDescription: String? = null,

    @SerializedName("id")
    var paymentMethodId: Int? = null,

    @SerializedName("mandate")
    val mandateReference: String? = null,

    @SerializedName("verifiable")
    val isPaymentVerifiable: Boolean? = null,

    @SerializedName("validityDate")
    val validityDate: Long? = null,

    @SerializedName("soonExpire")
    val isSoonExpire: Boolean? = null
) : Serializable {
    /**
     * Gson matches these constants by their exact names, so the JSON value must be spelled the
     * same way, for example CREDITCARD.
     */
    enum class BaseType {
        ELV, CREDITCARD, PAYPAL, ONINVOICE;

        fun toDomain() = when (this) {
            ELV        -> PaymentBaseType.ELV
            CREDITCARD -> PaymentBaseType.CREDITCARD
            PAYPAL     -> PaymentBaseType.PAYPAL
            ONINVOICE  -> PaymentBaseType.ONINVOICE
        }
    }

    enum class PaymentType {
        SEPA, VISA, MASTER, PAYPAL, ONINVOICE, AMEX;

        fun toDomain() = when (this) {
            SEPA       -> PaymentMethodType.SEPA
            VISA       -> PaymentMethodType.VISA
            MASTER     -> PaymentMethodType.MASTER
            PAYPAL     -> PaymentMethodType.PAYPAL
            ONINVOICE  -> PaymentMethodType.ONINVOICE
            AMEX       -> PaymentMethodType.AMEX
        }
    }

    /**
     * The enums go through safe calls, so a missing baseType or type becomes null in the domain
     * object rather than throwing.
     */
    fun toDomain() = PaymentMethod(
        isActive = isActive,
        baseType = baseType?.toDomain(),
        type = type?.toDomain(),
        firstDescription = firstDescription,
        secondDescription = secondDescription,
        paymentMethodId = paymentMethodId,
        mandateReference = mandateReference,
        isPaymentVerifiable = isPaymentVerifiable,
        isSoonExpire = isSoonExpire,
        validityDate = validityDate
    )
}
