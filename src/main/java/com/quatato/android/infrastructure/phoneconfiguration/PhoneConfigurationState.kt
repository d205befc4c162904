/*
 * Snapshot of the device configuration. androidSdkVersion comes from Build.VERSION.SDK_INT
 * whenever the default is used.
 */
package com.quatato.android.infrastructure.phoneconfiguration

import android.os.Build
import com.quatato.android.infrastructure.phoneconfiguration.dimensions.Dimensions

data class PhoneConfigurationState(
    val orientation: Orientation = Orientation.PORTRAIT,
    val dimensions: Dimensions? = null,
    val androidSdkVersion: Int = Build.VERSION.SDK_INT
)
