/*
 * A no-argument callback that collapses the outstanding amount by hiding the visible state and
 * clearing the view model's expandedOutstandingAmount.
 */
package app.payment.reminder

import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import app.coroutines2.z0_2
import kotlin.jvm.internal.o_2
import kotlin.jvm.internal.q_2

class ResetOutstandingAmountAction(
    @JvmField val visible: z0_2<Boolean>,
    @JvmField val model: VoucherOverviewViewModel,
    @JvmField val kind: Int
) : o_2(
    0,
    q_2::class.java,
    "collapseB2COutstandingAmount",
    "VoucherOverviewRoute\$collapseB2COutstandingAmount(Landroidx/compose/runtime/MutableState;Lcom/bravara/lib/mobile_ui/features/vouchersandcredit/presentation/voucheroverview/VoucherOverviewViewModel;)V",
    0
), () -> Unit {
    override fun invoke() {
        // Every kind runs the same two steps: visible is set to false first, then
        // expandedOutstandingAmount is set to null. The value of kind therefore never changes the
        // outcome.
        when (kind) {
            0 -> {
                visible.value = false
                model.expandedOutstandingAmount.value = null
            }
            else -> {
                visible.value = false
                model.expandedOutstandingAmount.value = null
            }
        }
    }
}
