/*
 * Builds one of two pieces of UI, chosen by kind. Kind 0 reads a UiState from valueState and
 * passes it to RequestStationUpdate with a StateUpdater on flagState. Any other kind reads an
 * outstanding amount from a PaymentStatus and passes it to OutstandingDebtSheet with a
 * BooleanStateLambda on flagState. Each branch first tests p3's bits with O and calls R when O
 * returns false. A callback is built only when L() returns d3.m_2.a, and is then passed to j0;
 * otherwise the value from L() is used.
 */
package app.ui.charging

import app.chargemap.filter.OutstandingDebtSheet
import app.station.RequestStationUpdate
import app.ui9.BooleanStateLambda
import app.ui.StateUpdater
import app.uistate.UiState
import app.checkout.HasOutstandingAmount
import app.checkout.PaymentStatus

class ChargingStationComposable(
    val valueState: d3.z0_2<Any?>,
    val flagState: d3.z0_2<Any?>,
    val kind: Int
): Function3<Any?, d3.n_2, Int, Unit> {

    override fun invoke(p1: Any?, p2: d3.n_2, p3: Int) {
        (p2 as d3.s_2).run {
        when (kind) {
            0 -> {
                val paddingValues = p1 as z1.w1_2
                var changed = p3
                // When bits 1 and 2 (mask 6) are clear, one is set from f(paddingValues): 4 if
                // true, 2 if false; for example, p3 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (f(paddingValues)) 4 else 2)
                }
                // 0x13 masks bits 0, 1 and 4, so the test is false only when bits 1 and 4 are set
                // and bit 0 is clear: 18 gives false, 4 gives true.
                if (O(changed and 1, (changed and 0x13) != 18)) {
                    val uiState = valueState.value as UiState
                    var modifier: s3.r_2 = s3.o_2.a
                    if (flagState.value as Boolean) {
                        modifier = z1.f_2.A(modifier, paddingValues)
                    }

                    var changing = L()
                    if (changing == d3.m_2.a) {
                        changing = StateUpdater(flagState, 4)
                        j0(changing)
                    }

                    RequestStationUpdate(
                        uiState,
                        modifier,
                        changing as Function1<Any?, Unit>,
                        this,
                        384
                    )
                } else {
                    R()
                }
            }

            else -> {
                p1 as () -> Unit
                if (O(p3 and 1, (p3 and 0x11) != 16)) {
                    val status = valueState.value as PaymentStatus
                    // The status must also be a HasOutstandingAmount, or the cast throws.
                    val amount = (status as HasOutstandingAmount).amount

                    var changing = L()
                    if (changing == d3.m_2.a) {
                        changing = BooleanStateLambda(flagState, 3)
                        j0(changing)
                    }

                    OutstandingDebtSheet(amount, changing as () -> Unit, this, 48)
                } else {
                    R()
                }
            }
        }
    }
}}
