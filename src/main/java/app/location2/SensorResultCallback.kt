/*
 * Turns the first reading passed to it into the result of a suspended call. That first value is
 * stored, the sensor listener is unregistered and the continuation is resumed.
 */
package app.location2

import android.hardware.SensorEventListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class SensorResultCallback(val resultRef : Ref.ObjectRef<Double?>, val sensorOwner: LocationSource, val listenerRef : Ref.ObjectRef<SensorEventListener?>, val continuation: Continuation<Double>) : (Double) -> Unit {
    override operator fun invoke(value : Double) {
        // Only the first value gets through. Later calls see a stored result and do nothing, so
        // the continuation is resumed once, since resuming it twice would throw.
        if (resultRef.element == null) {
            resultRef.element = value
            
            // Clean up
            sensorOwner.sensorManager?.unregisterListener(listenerRef.element)
            
            continuation.resume(value)
        }
    }

}
