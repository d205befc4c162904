/*
 * Maintains the device information slice of the map-based QuatatoState.
 * addDeviceInformationReducer wraps the builder's combined reducer, so the earlier reducers run
 * first and deviceInformationReducer then updates the entry stored under the
 * DeviceInformationState class's simple name. The slice reducer merges fetched fields, records
 * fetch errors and writes location fields, creating the state or DeviceInformation when either is
 * absent. The deviceInformationState property reads and writes that same key.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationFetch
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationFetchFailure
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationFetchSuccess
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction.DeviceInformationUpdateLocation
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState
import java.util.Date

/**
 * The builder and the extension property both use this key, so they address the same map entry.
 */
val deviceInformationStateName = DeviceInformationState::class.simpleName!!

fun CombinedReducerBuilder.addDeviceInformationReducer() {
    val key = deviceInformationStateName
    val nextReducer = deviceInformationReducer()
    // seenKeys.add returns false for a key that is already present, so registering this reducer
    // twice throws IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The current chain is captured before reassignment, so the new lambda calls the old reducers
    // and not itself.
    val lastReducer = combined
    // Chain the device information reducer after the previously combined reducers
    combined = Reducer { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        }
        // The slice reducer receives null when the entry is missing or has another type, and its
        // result, which may be null, is stored back.
        newState.set(key, nextReducer.invoke(newState.items[key] as? DeviceInformationState, action))
        newState
    }
}

/**
 * Actions that are not device actions return the slice unchanged, null included.
 */
fun deviceInformationReducer() = Reducer<DeviceInformationState?> { state, action ->
    if (action !is DeviceInformationAction) return@Reducer state

    // Only the copying branches use this default, so a fetch on a null slice leaves it null.
    val currentState = state ?: DeviceInformationState()

    return@Reducer when (action) {
        DeviceInformationFetch -> state

        is DeviceInformationFetchSuccess -> {
            // When DeviceInformation already exists, only the app, device, IP and locale fields
            // are overwritten. Location written earlier by an update survives a later fetch
            // success. Earlier error fields are not cleared.
            currentState.copy(
                deviceInformation = currentState.deviceInformation?.copy(
                    appName = action.deviceInformation.appName,
                    appVersion = action.deviceInformation.appVersion,
                    deviceManufacturer = action.deviceInformation.deviceManufacturer,
                    deviceModel = action.deviceInformation.deviceModel,
                    deviceType = action.deviceInformation.deviceType,
                    ipAddress = action.deviceInformation.ipAddress,
                    locale = action.deviceInformation.locale,
                    operatingSystemName = action.deviceInformation.operatingSystemName,
                    operatingSystemVersion = action.deviceInformation.operatingSystemVersion
                ) ?: action.deviceInformation.copy()
            )
        }

        is DeviceInformationFetchFailure -> {
            // Records the error and code and keeps any existing deviceInformation.
            currentState.copy(
                error = action.error,
                errorCode = action.systemCode
            )
        }

        is DeviceInformationUpdateLocation -> {
            // Missing values default to zero. A null location gives accuracy 0F, Date(0) for the
            // epoch, and latitude/longitude 0F. Coordinates narrow from Double to Float. Without
            // existing info, a new DeviceInformation is built from the location fields only.
            currentState.copy(
                deviceInformation = currentState.deviceInformation?.copy(
                    locationHorizontalAccuracy = HorizontalAccuracy(action.location?.accuracy ?: 0F),
                    locationLastUpdated = LocationLastUpdate(Date(action.location?.time ?: 0L)),
                    locationLatitude = DeviceLatitude(action.location?.latitude?.toFloat() ?: 0F),
                    locationLongitude = DeviceLongitude(action.location?.longitude?.toFloat() ?: 0F)
                ) ?: DeviceInformation(
                    locationHorizontalAccuracy = HorizontalAccuracy(action.location?.accuracy ?: 0F),
                    locationLastUpdated = LocationLastUpdate(Date(action.location?.time ?: 0L)),
                    locationLatitude = DeviceLatitude(action.location?.latitude?.toFloat() ?: 0F),
                    locationLongitude = DeviceLongitude(action.location?.longitude?.toFloat() ?: 0F)
                )
            )
        }
    }
}

/**
 * Reads null when the entry is missing or has another type.
 */
var QuatatoState.deviceInformationState: DeviceInformationState?
    get() = items[deviceInformationStateName] as? DeviceInformationState
    set(v) {
        set(deviceInformationStateName, v)
    }
