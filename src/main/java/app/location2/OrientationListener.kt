/*
 * Turns rotation-vector sensor events into a compass azimuth in degrees and passes each value to
 * the callback.
 */
package app.location2

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationListener(private val azimuthCallback: (Double) -> Unit) : SensorEventListener {
    private val rotationMatrix16 = FloatArray(16)

    override fun onSensorChanged(event: SensorEvent) {
        // Events from any other sensor type are ignored.
        if (event.sensor.type != Sensor.TYPE_ROTATION_VECTOR) {
            return
        }

        // The 16-element array receives a 4x4 rotation matrix and is reused across events.
        SensorManager.getRotationMatrixFromVector(rotationMatrix16, event.values)

        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotationMatrix16, orientation)

        // Element 0 is the azimuth in radians, from -π to π. For example, -π/2 becomes -90.0.
        val azimuthDegrees = Math.toDegrees(orientation[0].toDouble())
        azimuthCallback.invoke(azimuthDegrees)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
