/*
 * Closed set of messages for a device information fetch, its success or failure, and location
 * updates, each carrying its payload.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import android.location.Location
import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class DeviceInformationAction {
    object DeviceInformationFetch : DeviceInformationAction()

    data class DeviceInformationFetchSuccess(val deviceInformation: DeviceInformation) :
        DeviceInformationAction()

    /**
     * Both fields default to null, so a failure can carry a code, an error, both or neither.
     */
    data class DeviceInformationFetchFailure(val systemCode: SystemCode? = null, val error: Throwable? = null) :
        DeviceInformationAction()

    data class DeviceInformationUpdateLocation(val location: Location?) :
        DeviceInformationAction()
}
