/*
 * Carries the contract id and payment method that EngageContractFunction sends to engageContract
 * in mode 0.
 */
package app.payment.contract

import payment2.PaymentMethod

data class EngageContractParams(
    val contractId: String,
    val paymentMethodForContract: PaymentMethod,
) {
    override fun toString(): String =
        "Params(contractId=$contractId, paymentMethodForContract=$paymentMethodForContract)"
}
