package app.locationpreview

import app.coroutines2.FloatProvider
import layout.Coordinates

/**
 * Kinds 0 and 1 take a Coordinates value and any other kind a Float; a value of another type
 * throws ClassCastException.
 */
class SliderValueForwarder(
    private val onChange: (Float?) -> Unit,
    private val state: FloatProvider,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                val coordinates = value as Coordinates
                // Lower 32 bits of the packed value
                val f: Float = (coordinates.size() and 0xffffffffL).toInt().toFloat()
                state.set(f)
                // Forwards what state returns after set, not the raw input.
                onChange(state.get())
            }
            else -> {
                val floatValue = value as Float
                state.set(floatValue)
                onChange(state.get())
            }
        }
    }
}
