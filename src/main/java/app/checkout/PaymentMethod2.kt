/*
 * A serializable record of one payment method in which every field is nullable, with a
 * hand-written toString.
 */
package app.checkout

import java.io.Serializable

data class PaymentMethod2(
    val isActive: Boolean?,
    val baseType: PaymentType?,
    val type: PaymentMethod?,
    val firstDescription: String?,
    val secondDescription: String?,
    val paymentMethodId: Int?,
    val mandateReference: String?,
    val isPaymentVerifiable: Boolean?,
    val isSoonExpire: Boolean?,
    val validityDate: Long?
) : Serializable {
    /**
     * Replaces the generated toString so that all ten fields print in declaration order. The label
     * reads PaymentMethod rather than the class name.
     */
    override fun toString() =
        "PaymentMethod(" +
            "isActive=$isActive" +
            ", baseType=$baseType" +
            ", type=$type" +
            ", firstDescription=$firstDescription" +
            ", secondDescription=$secondDescription" +
            ", paymentMethodId=$paymentMethodId" +
            ", mandateReference=$mandateReference" +
            ", isPaymentVerifiable=$isPaymentVerifiable" +
            ", isSoonExpire=$isSoonExpire" +
            ", validityDate=$validityDate" +
            ")"
}
