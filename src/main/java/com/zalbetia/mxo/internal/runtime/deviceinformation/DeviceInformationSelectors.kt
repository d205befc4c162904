/*
 * Derives device-information values from the shared QuatatoState through a chain of selectors:
 * root takes the device information state, deviceInformation narrows it to the record, and the
 * three internal selectors build the app name, a validity flag and the request payload from it. A
 * null at any step passes through as null and ends as an empty string, false, or a default
 * DeviceInformation.
 */
@file:JvmName("DeviceInformationSelectors")

package com.zalbetia.mxo.internal.runtime.deviceinformation

import com.zalbetia.mxo.internal.optout.optOutCityCountryIsTrue
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root: Selector<QuatatoState, DeviceInformationState?> = Selector { state ->
    state?.deviceInformationState
}

private val deviceInformation: Selector<QuatatoState, DeviceInformation?> =
    root.createUnsafeSelector { deviceInformationState ->
        deviceInformationState?.deviceInformation
    }

internal val selectDeviceInformationApplicationName: Selector<QuatatoState, String> =
    deviceInformation.createSafeSelector { deviceInformationState ->
        deviceInformationState?.appName?.value.orEmpty()
    }

/**
 * A missing record, or an app name of exactly "Unknown", counts as invalid; an empty name still
 * passes.
 */
internal val deviceInformationIsValid: Selector<QuatatoState, Boolean> =
    deviceInformation.createSafeSelector { deviceInformationState ->
        deviceInformationState != null && deviceInformationState.appName?.value != "Unknown"
    }

/**
 * Never yields null, because a missing record becomes an empty DeviceInformation.
 */
internal val deviceInformationForInteractionRequest: Selector<QuatatoState, DeviceInformation> =
    deviceInformation.createSafeSelector(optOutCityCountryIsTrue) { deviceInformation, optOutCityCountryIsTrue ->
        // The IP address is dropped when the user opted out of city/country tracking.
        deviceInformation?.copy(ipAddress = if (optOutCityCountryIsTrue) null else deviceInformation.ipAddress)
            ?: DeviceInformation()
    }
