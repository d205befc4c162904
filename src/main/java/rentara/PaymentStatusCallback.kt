/*
 * Adapts a state holder to a no-argument callback: each call reads the state's current value and
 * forwards it, shaped by kind.
 */
package rentara

import app.profile.Salutation
import app.coroutines2.z0_2
import app.checkout.HasOutstandingAmount

class PaymentStatusCallback(
    val callback: (Any?) -> Unit,
    val state: z0_2<*>,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // A value of the wrong type throws ClassCastException here and at the Salutation
                // cast, while kinds 1 to 3 forward the value without a cast.
                val value = state.value as HasOutstandingAmount
                callback(value.paymentReminder)
            }
            1 -> {
                val value = state.value
                callback(value)
            }
            2 -> {
                val value = state.value
                callback(value)
            }
            3 -> {
                val value = state.value
                callback(value)
            }
            else -> {
                val value = state.value as Salutation
                callback(value)
            }
        }
    }
}
