/*
 * Creates a new CameraPositionState on each call, lets the FieldMapper configure it, then returns
 * it.
 */
package app.sellator.actions

import app.embedded.FieldMapper
import com.google.maps.android.compose.CameraPositionState

class CameraStateFactory(private val configure: FieldMapper) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        val state = CameraPositionState()
        configure(state)
        return state
    }
}
