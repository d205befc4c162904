/*
 * Actions that request device information, report the fetch result as a success or as a failure
 * with an optional system code and error, and carry location updates whose location may be null.
 */
package com.quatato.android.infrastructure.features.interactions

import android.location.Location

import com.quatato.android.domain.features.interactions.DeviceInformation
import com.quatato.sdk.logging.SystemCode

sealed class DeviceInformationAction {
    object FetchDeviceInformation : DeviceInformationAction()
    data class FetchDeviceInformationSuccess(val deviceInformation: DeviceInformation) :
        DeviceInformationAction()

    data class FetchDeviceInformationFailure(
        val systemCode: SystemCode? = null, val error: Throwable? = null
    ) : DeviceInformationAction()

    data class UpdateLocation(val location: Location?) : DeviceInformationAction()
}
