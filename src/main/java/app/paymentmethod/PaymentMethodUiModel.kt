/*
 * Describes a payment method for display, with equality, hashing and text output written out
 * explicitly. equals compares the two type fields by identity and the other fields by value.
 * hashCode folds the same seven fields using the multiplier 31, and toString lists them.
 */
package app.paymentmethod

import com.bravara.lib.domain.engagecontract.model.CreditCardType
import com.bravara.lib.domain.engagecontract.model.PaymentMethodType
import app.utils.MiscUtils

class PaymentMethodUiModel(
    val paymentMethodType: PaymentMethodType?,
    val creditCardType: CreditCardType?,
    val firstDescription: String,
    val secondDescription: String,
    val mandateReference: String?,
    val isExpired: Boolean,
    val isPaymentVerifiable: Boolean?
) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is PaymentMethodUiModel) {
                // The type fields use reference comparison, so two type values count as equal only
                // when they are the same object.
                if (paymentMethodType === other.paymentMethodType &&
                    creditCardType === other.creditCardType &&
                    firstDescription == other.firstDescription &&
                    secondDescription == other.secondDescription &&
                    mandateReference == other.mandateReference &&
                    isExpired == other.isExpired &&
                    isPaymentVerifiable == other.isPaymentVerifiable
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val paymentMethodType = paymentMethodType
        val result = (paymentMethodType?.hashCode() ?: 0) * 31
        val creditCardType = creditCardType
        val descriptionsHash =
            (((result + (creditCardType?.hashCode() ?: 0)) * 31 + firstDescription.hashCode()) * 31 + secondDescription.hashCode()) * 31
        val mandateReference = mandateReference
        // 29791 is 31 cubed, which equals three more fold steps after isExpired. Only
        // isPaymentVerifiable then adds a term, and a null value adds 0.
        val expiredHash =
            (((descriptionsHash + (mandateReference?.hashCode() ?: 0)) * 31) + isExpired.hashCode()) * 29791
        return (isPaymentVerifiable?.hashCode() ?: 0) + expiredHash
    }

    override fun toString(): String {
        val builder = StringBuilder("PaymentMethodUiModel(paymentMethodType=")
        builder.append(paymentMethodType)
        builder.append(", creditCardType=")
        builder.append(creditCardType)
        builder.append(", firstDescription=")
        MiscUtils.appendFour(builder, firstDescription, ", secondDescription=", secondDescription, ", mandateReference=")
        // automationId and paymentMethodId appear only in this text, always as null; they are not
        // fields and play no part in equals or hashCode.
        builder.append(mandateReference).append(", isExpired=").append(isExpired)
            .append(", automationId=null, paymentMethodId=null, isPaymentVerifiable=")
        return builder.append(isPaymentVerifiable).append(")").toString()
    }
}
