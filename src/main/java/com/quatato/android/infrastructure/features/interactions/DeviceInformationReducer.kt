/*
 * Folds device information actions into QuatatoState. It creates DeviceInformationState and
 * DeviceInformation when they are absent, and otherwise copies them so that fields an action does
 * not touch survive. Fetch results from the epic fill the application and device fields, location
 * updates fill the four location fields, and failures record an error and a system code. Because
 * each branch writes only its own fields, success and location updates can arrive in either order
 * without erasing each other.
 */
package com.quatato.android.infrastructure.features.interactions

import com.quatato.android.domain.features.interactions.DeviceHorizontalAccuracy
import com.quatato.android.domain.features.interactions.DeviceInformation
import com.quatato.android.domain.features.interactions.DeviceLatitude
import com.quatato.android.domain.features.interactions.DeviceLocationLastUpdate
import com.quatato.android.domain.features.interactions.DeviceLongitude
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun deviceInformationReducer(): Reducer<QuatatoState> =
    Reducer { state, action ->
        (action as? DeviceInformationAction)?.let {
            when (it) {
                is DeviceInformationAction.FetchDeviceInformation -> {
                    // The request itself changes nothing here; the epic answers it later with a
                    // success or failure action.
                    state
                }
                is DeviceInformationAction.FetchDeviceInformationSuccess -> {
                    val deviceInformationState = state.deviceInformationState
                    // Copying the existing DeviceInformation keeps its location fields. With no
                    // existing instance, a new one takes the nine fetched fields and leaves the
                    // rest at its constructor defaults.
                    val deviceInformation = deviceInformationState?.deviceInformation
                        ?.copy(
                            applicationName = it.deviceInformation.applicationName,
                            applicationVersion = it.deviceInformation.applicationVersion,
                            operatingSystemVersion = it.deviceInformation.operatingSystemVersion,
                            operatingSystemName = it.deviceInformation.operatingSystemName,
                            deviceType = it.deviceInformation.deviceType,
                            deviceManufacture = it.deviceInformation.deviceManufacture,
                            deviceModel = it.deviceInformation.deviceModel,
                            deviceLocale = it.deviceInformation.deviceLocale,
                            deviceIpAddress = it.deviceInformation.deviceIpAddress,
                        ) ?: DeviceInformation(
                            applicationName = it.deviceInformation.applicationName,
                            applicationVersion = it.deviceInformation.applicationVersion,
                            operatingSystemVersion = it.deviceInformation.operatingSystemVersion,
                            operatingSystemName = it.deviceInformation.operatingSystemName,
                            deviceType = it.deviceInformation.deviceType,
                            deviceManufacture = it.deviceInformation.deviceManufacture,
                            deviceModel = it.deviceInformation.deviceModel,
                            deviceLocale = it.deviceInformation.deviceLocale,
                            deviceIpAddress = it.deviceInformation.deviceIpAddress,
                        )

                    // Only deviceInformation is replaced, so any error and systemCode from an
                    // earlier failure stay in the state after a later success.
                    state.copy(
                        deviceInformationState = deviceInformationState?.copy(
                            deviceInformation = deviceInformation
                        ) ?: DeviceInformationState(deviceInformation = deviceInformation)
                    )
                }
                is DeviceInformationAction.FetchDeviceInformationFailure -> {
                    // Any deviceInformation already held is kept, and only error and systemCode
                    // are overwritten. Both may be null because the action defaults them to null.
                    val deviceInformationState = state.deviceInformationState?.copy(
                        error = it.error, systemCode = it.systemCode
                    ) ?: DeviceInformationState(
                        error = it.error, systemCode = it.systemCode
                    )
                    state.copy(deviceInformationState = deviceInformationState)
                }
                is DeviceInformationAction.UpdateLocation -> {
                    val deviceInformationState = state.deviceInformationState
                    // A null location sets latitude, longitude and accuracy to 0.0 and the last
                    // update to 0L. For example, a location at 51.5, -0.12 with accuracy 12.5f
                    // stores 12.5 as a Double. Existing application and device fields are kept by
                    // the copy.
                    val deviceInformation = deviceInformationState?.deviceInformation
                        ?.copy(
                            deviceLatitude = DeviceLatitude(it.location?.latitude ?: 0.0),
                            deviceLongitude = DeviceLongitude(it.location?.longitude ?: 0.0),
                            deviceHorizontalAccuracy = DeviceHorizontalAccuracy(
                                it.location?.accuracy?.toDouble() ?: 0.0
                            ),
                            deviceLocationLastUpdate = DeviceLocationLastUpdate(
                                it.location?.time ?: 0L
                            )
                        ) ?: DeviceInformation(
                            deviceLatitude = DeviceLatitude(it.location?.latitude ?: 0.0),
                            deviceLongitude = DeviceLongitude(it.location?.longitude ?: 0.0),
                            deviceHorizontalAccuracy = DeviceHorizontalAccuracy(
                                it.location?.accuracy?.toDouble() ?: 0.0
                            ),
                            deviceLocationLastUpdate = DeviceLocationLastUpdate(
                                it.location?.time ?: 0L
                            )
                        )

                    // As in the success branch, only deviceInformation is replaced, and any error
                    // and systemCode are left untouched.
                    state.copy(
                        deviceInformationState = deviceInformationState?.copy(
                            deviceInformation = deviceInformation
                        ) ?: DeviceInformationState(deviceInformation = deviceInformation)
                    )
                }
            }
        } ?: state
    }
