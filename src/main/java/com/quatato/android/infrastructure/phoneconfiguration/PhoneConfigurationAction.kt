/*
 * Actions that replace the orientation or the dimensions in phone configuration state; null
 * dimensions clears them.
 */
package com.quatato.android.infrastructure.phoneconfiguration

import com.quatato.android.infrastructure.phoneconfiguration.dimensions.Dimensions

sealed class PhoneConfigurationAction {

    data class UpdateOrientation(val orientation: Orientation) : PhoneConfigurationAction()

    data class UpdateDimensions(val dimensions: Dimensions?) : PhoneConfigurationAction()
}
