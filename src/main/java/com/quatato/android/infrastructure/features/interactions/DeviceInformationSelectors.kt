package com.quatato.android.infrastructure.features.interactions

import com.quatato.android.domain.features.interactions.DeviceInformation
import com.quatato.android.infrastructure.features.optout.OptOutSelectors
import com.quatato.android.infrastructure.server.entitys.DeviceInfo
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

internal object DeviceInformationSelectors {

    /**
     * Root of every selector here; a null state or an absent device information state yields null.
     */
    private val root = Selector<QuatatoState, DeviceInformationState?> { state -> state?.deviceInformationState }

    private val deviceInfo =
        createUnsafeSelector(root) { deviceInformationState ->
            deviceInformationState?.deviceInformation
        }

    /**
     * True only when an application name is present and non-empty; no device information gives
     * false.
     */
    val isDeviceInformationSet =
        createSafeSelector(deviceInfo) { deviceInformation ->
            (deviceInformation?.applicationName?.value?.isNotEmpty() ?: false)
        }

    /**
     * Falls back to an empty string when no device information or name is held.
     */
    val applicationName =
        createSafeSelector(deviceInfo) { deviceInformation ->
            deviceInformation?.applicationName?.value ?: ""
        }

    fun getDeviceInformation(state: QuatatoState): DeviceInformation? =
        deviceInfo(state)

    fun getIsDeviceInformationSet(state: QuatatoState): Boolean =
        isDeviceInformationSet(state)

    fun getApplicationName(state: QuatatoState): String =
        applicationName(state)


    /**
     * Get information about the device, which is sent to the backend system.
     *
     * In case there is no device information, an empty [DeviceInfo] object will be returned,
     * with the exception that the IP address is not sent if the user opted
     * out of city/country detection.
     */
    val interactionRequestDeviceInfo =
        createSafeSelector(
            deviceInfo,
            OptOutSelectors.getOptedOutOfCityCountryDetection()
        ) { deviceInformation, optedOutCityCountryDetection ->
            val deviceInfo = deviceInformation?.let { deviceInformation ->
                DeviceInfo().apply {
                    appName = deviceInformation.applicationName.value
                    appVersion = deviceInformation.applicationVersion.value
                    osVersion = deviceInformation.operatingSystemVersion.value
                    osName = deviceInformation.operatingSystemName.value
                    deviceType = deviceInformation.deviceType.value
                    manufacturer = deviceInformation.deviceManufacture.value
                    model = deviceInformation.deviceModel.value
                    locale = deviceInformation.deviceLocale.value
                    // The IP address is omitted whenever the user opted out of city/country
                    // detection, even if one was recorded.
                    ipAddress =
                        if (optedOutCityCountryDetection) null else deviceInformation.deviceIpAddress.value

                    //send lat/long and accuracy only if a location update was recorded
                    if (deviceInformation.deviceLocationLastUpdate.value != 0L) {
                        // When no update was recorded, the location fields keep the DeviceInfo
                        // defaults.
                        locLatitude = deviceInformation.deviceLatitude.value
                        locLongitude = deviceInformation.deviceLongitude.value
                        locHorzAccuracy = deviceInformation.deviceHorizontalAccuracy.value
                        locLastUpdated = deviceInformation.deviceLocationLastUpdate.value
                    }
                }
            }
            // if there is no device info, create a new empty instance
            deviceInfo ?: DeviceInfo().apply {
                // respect opt out of city/country detection
                if (optedOutCityCountryDetection) {
                    // The fallback carries no device values; only the opt-out rule is applied to
                    // it.
                    ipAddress = null
                }
            }
        }

    /**
     * Delegates to the selector, so the opt-out flag is read from the same state.
     */
    fun getInteractionRequestDeviceInfo(state: QuatatoState): DeviceInfo? {
        return interactionRequestDeviceInfo(state)
    }

}
