/*
 * Acts as a composable body called with a composer and an Int of change flags. When composerImpl.O
 * allows it, the body reads availableToggleEnable from the state in dispatchFun and caches a
 * zero-argument click wrapper around dispatchFun2 in the composer. It rebuilds that wrapper only
 * when the callback differs or nothing is stored yet, then passes it with the flag to
 * ChargingPointUi.availabilityToggle. Otherwise it calls composerImpl.R. The two kinds differ only
 * in which state type they read and in the wrapper: ChargingPointRetry(0, …) for kind 0 and
 * ActionLambda(4, …) for the rest.
 */
package app.ixvavel

import app.actions.ActionLambda
import app.caltetec.DispatchingFunction
import app.zennera.ChargingPointOverviewState
import app.evvevia.ChargingPointUi
import app.coroutines2.ComposerEmpty2

/**
 * Both kinds build the same availability toggle. Kind 0 reads IxvaVelOverviewState and any
 * other kind reads ChargingPointOverviewState, so the state type must match kind.
 */
internal class ChargingPointItemContent(
    private val dispatchFun: DispatchingFunction,
    private val dispatchFun2: () -> Unit,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, composer: Any?, p2: Any?) {
        // p2 must be a boxed Int, or the cast throws.
        val changed = p2 as Int
        val composerImpl = composer as d3.s_2
        when (kind) {
            0 -> {
                // The expression is false only when bit 0x10 is set and bit 0x01 is clear: changed
                // = 16 gives 16, so false; changed = 17 gives 17, so true; changed = 0 gives 0, so
                // true.
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composerImpl.O(flags, parametersChanged)) {
                    val availableToggleEnable =
                        (dispatchFun.value as IxvaVelOverviewState).availableToggleEnable
                    val onToggle = dispatchFun2
                    val onToggleChanged = composerImpl.f(onToggle)
                    var remembered = composerImpl.L()
                    // remember the click callback until the toggle callback changes
                    if (onToggleChanged || remembered == ComposerEmpty2.empty) {
                        // Whatever is stored here is later cast to () -> Unit, so the stored
                        // wrapper must be a function with no arguments.
                        remembered = ChargingPointRetry(0, onToggle)
                        composerImpl.j0(remembered)
                    }
                    ChargingPointUi.availabilityToggle(
                        0,
                        composerImpl,
                        remembered as () -> Unit,
                        null,
                        availableToggleEnable
                    )
                } else {
                    composerImpl.R()
                }
            }

            else -> {
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composerImpl.O(flags, parametersChanged)) {
                    val availableToggleEnable =
                        (dispatchFun.value as ChargingPointOverviewState).availableToggleEnable
                    val onToggle = dispatchFun2
                    val onToggleChanged = composerImpl.f(onToggle)
                    var remembered = composerImpl.L()
                    if (onToggleChanged || remembered == ComposerEmpty2.empty) {
                        // Only the wrapper type differs from kind 0; the caching rule is
                        // identical.
                        remembered = ActionLambda(4, onToggle)
                        composerImpl.j0(remembered)
                    }
                    ChargingPointUi.availabilityToggle(
                        0,
                        composerImpl,
                        remembered as () -> Unit,
                        null,
                        availableToggleEnable
                    )
                } else {
                    composerImpl.R()
                }
            }
        }
        return Unit
    }
}
