/*
 * Builds a description of the running device from an Android Context and turns it into the server
 * DeviceInfo entity. getDeviceInfo chains the Context extensions: getDeviceInformation reads the
 * package name, the APK version, the OS release, the build manufacturer and model, the default
 * locale and a tablet flag, replacing each missing value with "". toDeviceInfo then copies these
 * fields into a new DeviceInfo and clears the IP address when the state shows an opt-out of
 * city/country detection. Lookups that throw are logged and return null, which the caller turns
 * into "".
 */
package com.quatato.android.infrastructure.features.interactions

import android.content.Context
import android.os.Build

import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.domain.features.interactions.ApplicationName
import com.quatato.android.domain.features.interactions.ApplicationVersion
import com.quatato.android.domain.features.interactions.DeviceInformation
import com.quatato.android.domain.features.interactions.DeviceLocale
import com.quatato.android.domain.features.interactions.DeviceManufacture
import com.quatato.android.domain.features.interactions.DeviceModel
import com.quatato.android.domain.features.interactions.DeviceType
import com.quatato.android.domain.features.interactions.OperatingSystemName
import com.quatato.android.domain.features.interactions.OperatingSystemVersion
import com.quatato.android.infrastructure.features.optout.OptOutSelectors
import com.quatato.android.infrastructure.server.entitys.DeviceInfo
import com.quatato.android.state.QuatatoState

import java.util.Locale

/**
 * Internal utilities for accessing device/version/etc properties for this library
 */
internal object DeviceInformationUtils {

    /**
     * Gets the version of the current APK.  This is defined by the "versionName" in the AndroidManifest of the APK
     * being compiled from, or null if the version could not be ascertained
     */
    fun Context.getApplicationVersion(): String? {
        // Any exception from the package manager, such as an unknown package name, is logged
        // instead of thrown.
        return try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: java.lang.Exception) {
            null.also { OneInternalProvider.getLogger().error(e)}
        }
    }

    fun getDeviceInfo(context: Context?, state: QuatatoState): DeviceInfo? {
        // Returns null only when context is null; otherwise the result reflects the current device
        // and the opt-out flag read from state.
        return context?.getDeviceInformation()?.toDeviceInfo(state)
    }

    /**
     * Gets information about the device/platform, which can be sent with each message
     */
    fun Context.getDeviceInformation(): DeviceInformation {
        // The operating system name is fixed as "ANDROID"; location fields are not passed here.
        return DeviceInformation(
            ApplicationName(packageName ?: ""),
            ApplicationVersion(getApplicationVersion() ?: ""),
            OperatingSystemVersion(Build.VERSION.RELEASE ?: ""),
            OperatingSystemName("ANDROID"),
            DeviceType(getDeviceType() ?: ""),
            DeviceManufacture(Build.MANUFACTURER ?: ""),
            DeviceModel(Build.MODEL ?: ""),
            DeviceLocale(Locale.getDefault().toString())
        )
    }

    /**
     * Get the type of device we're running on
     */
    fun Context.getDeviceType(): String? {
        return try {
            // A missing or unreadable resource throws, which is logged and gives null, so
            // getDeviceInformation stores "" as the device type.
            val isTablet = resources.getBoolean(R.bool.th_boolean_is_tablet)
            if (isTablet) "TABLET" else "SMARTPHONE"
        } catch (e: java.lang.Exception) {
            null.also { OneInternalProvider.getLogger().error(e) }
        }
    }

    private fun DeviceInformation.toDeviceInfo(state: QuatatoState): DeviceInfo {
        val info = DeviceInfo()
        info.appName = applicationName.value
        info.appVersion = applicationVersion.value
        info.deviceType = deviceType.value
        info.model = deviceModel.value
        info.manufacturer = deviceManufacture.value
        // Location values are copied as they are, with no check on whether a location update was
        // ever recorded.
        info.locLastUpdated = deviceLocationLastUpdate.value
        info.locHorzAccuracy = deviceHorizontalAccuracy.value
        info.locLongitude = deviceLongitude.value
        info.locLatitude = deviceLatitude.value
        info.locale = deviceLocale.value
        info.osVersion = operatingSystemVersion.value
        // respect opted out city/country detection
        if (OptOutSelectors.getOptedOutOfCityCountryDetection().invoke(state)) {
            info.ipAddress = null
        }
        info.osName = operatingSystemName.value
        return info
    }
}
