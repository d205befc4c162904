/*
 * Bundles a contract id and a card verification request, which EngageContractFunction sends when
 * its mode is nonzero.
 */
package app.payment.contract

import creditcard.CreditCardVerificationForContractRequest

data class CreditCardVerificationParams(
    val contractId: String,
    val creditCardVerificationForContractRequest: CreditCardVerificationForContractRequest,
) {
    override fun toString(): String =
        "Params(contractId=$contractId, creditCardVerificationForContractRequest=$creditCardVerificationForContractRequest)"
}
