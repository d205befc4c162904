/*
 * Reports acceptance, a non-null reject reason and a mutable list of payment methods.
 */
package checkout

import java.util.ArrayList

data class CreditCheckResult(
    val orderAccepted: Boolean,
    val rejectReason: CustomerRiskCategory,
    val availablePaymentMethods: ArrayList<PaymentMethod>,
)
