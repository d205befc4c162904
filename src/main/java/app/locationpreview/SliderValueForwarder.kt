/*
 * Writes a new float into a shared state and passes the stored value on. Kinds 0 and 1 take a
 * laid-out element's height, and any other kind takes the float directly.
 */
package app.locationpreview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class SliderValueForwarder(
    private val onChange: (Float?) -> Unit,
    private val state: MutableFloatState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                // A value of the wrong type for the kind fails the cast with an exception.
                val coordinates = value as LayoutCoordinates
                // The height: the lower 32 bits of the packed size
                state.floatValue = coordinates.size.height.toFloat()
                onChange(state.floatValue)
            }
            else -> {
                val floatValue = value as Float
                state.floatValue = floatValue
                onChange(state.floatValue)
            }
        }
    }
}
