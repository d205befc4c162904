/*
 * Runs one of four bodies chosen by classId, and each reads or forwards the shared state holder.
 * Bodies 0, 1 and the default cast their arguments to a function, a composer and an int flag word.
 * Each then either builds a bottom sheet with a cached dismiss callback or calls R instead. Body 2
 * forwards three values to a function stored in state.
 */
package app.charging2

import app.chargemap.filter.OutstandingDebtSheet
import app.operatorsupport.ChargingDialogContent2
import app.profile.model.PaymentReminder
import app.tariff3.CollapseFlagAction
import app.ui.ActionRunnable
import app.ui.screens.NoPaymentB2bBottomSheet

class ChargingDialogContent(
    val state: d3.z0_2,
    // Selects which of the merged bodies below runs.
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (classId) {
            0 -> {
                val bottomSheet = first as Function0<*>
                val composer = second as d3.n_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // Bits 1 to 3 are filled in only while still clear: with changed = 0 and h
                    // returning true, changed becomes 4.
                    changed = changed or if ((composer as d3.s_2).h(bottomSheet)) 4 else 2
                }
                val composerImpl = composer as d3.s_2
                // Bit 0 and whether the 0x13 bits differ from 18 go to O; with changed = 4, 4 and
                // 0x13 is 0, so true is passed.
                if (composerImpl.O(changed and 1, (changed and 0x13) != 18)) {
                    val value = state.value as DialogState
                    // The casts throw ClassCastException unless state.value is an
                    // OpenSupportDialogState, and operatorModel may still be null.
                    val operatorModel = (value as OpenSupportDialogState).operatorModel
                    var onDismiss = composerImpl.L()
                    // A new ActionRunnable is stored with j0 when the bottomSheet bits equal 4 or
                    // L returned d3.m_2.a; otherwise the value from L is reused.
                    if ((changed and 0xe) == 4 || onDismiss === d3.m_2.a) {
                        onDismiss = ActionRunnable(17, bottomSheet)
                        composerImpl.j0(onDismiss)
                    }
                    ChargingDialogContent2.getInstance(null, null, operatorModel, onDismiss as Function0<*>, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            1 -> {
                first as Function0<*>
                val composer = second as d3.n_2
                val changed = third as Int
                val composerImpl = composer as d3.s_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    var onClose = composerImpl.L()
                    // Only the d3.m_2.a result creates a new callback here, because the callback
                    // depends on state alone.
                    if (onClose === d3.m_2.a) {
                        onClose = CollapseFlagAction(state, 3)
                        composerImpl.j0(onClose)
                    }
                    NoPaymentB2bBottomSheet.instance(null, onClose as Function0<*>, composerImpl, 48)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            2 -> {
                val startValue = first as Float
                val point = second as y3.a_2
                val endValue = third as Float
                @Suppress("UNCHECKED_CAST")
                (state.value as Function3<Any?, Any?, Any?, Any?>).invoke(startValue, point, endValue)
                return Unit
            }
            else -> {
                first as Function0<*>
                val composer = second as d3.n_2
                val changed = third as Int
                val composerImpl = composer as d3.s_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // The !! throws NullPointerException when state.value is null, and the cast
                    // fails unless it is a PaymentReminder.
                    val paymentReminder = state.value!! as PaymentReminder
                    var onClose = composerImpl.L()
                    if (onClose === d3.m_2.a) {
                        onClose = CollapseFlagAction(state, 7)
                        composerImpl.j0(onClose)
                    }
                    OutstandingDebtSheet.instance(paymentReminder, onClose as Function0<*>, composerImpl, 48)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
