package app.tariff3

import androidx.compose.runtime.MutableState

/**
 * kind picks the reset value. flagState holds Any?, so both null and false fit.
 */
class CollapseFlagAction(
    val flagState: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The outstanding-amount states are cleared, all other states are reset to false.
        if (kind == 6 || kind == 7) {
            flagState.value = null
        } else {
            flagState.value = false
        }
    }
}
