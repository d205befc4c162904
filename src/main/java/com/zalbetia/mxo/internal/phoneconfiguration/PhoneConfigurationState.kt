/*
 * Holds an immutable phone-configuration snapshot whose defaults are portrait, no dimensions, and
 * the device's SDK level read when the instance is built.
 */
package com.zalbetia.mxo.internal.phoneconfiguration

import android.os.Build

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.phoneconfiguration.dimensions.Dimensions

@KeepName
internal data class PhoneConfigurationState constructor(
    val orientation: Orientation = Orientation.PORTRAIT,
    val dimensions: Dimensions? = null,
    val androidSdkVersion: Int = Build.VERSION.SDK_INT
)
