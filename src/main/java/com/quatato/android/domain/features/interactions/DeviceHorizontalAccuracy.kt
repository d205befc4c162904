/*
 * Wraps one Double; the device record defaults it to 0.0.
 */
package com.quatato.android.domain.features.interactions

data class DeviceHorizontalAccuracy(val value: Double)
