/*
 * Defines the two actions the phone-configuration reducer handles: one sets the orientation, the
 * other replaces the stored dimensions.
 */
package com.zalbetia.mxo.internal.phoneconfiguration

import com.zalbetia.mxo.internal.phoneconfiguration.dimensions.Dimensions

internal sealed class PhoneConfigurationAction {
    data class PhoneConfigurationUpdateOrientation(
        val orientation: Orientation
    ) : PhoneConfigurationAction()
    /**
     * A null value clears any dimensions already stored.
     */
    data class PhoneConfigurationUpdateDimensions(
        val dimensions: Dimensions?
    ) : PhoneConfigurationAction()
}
