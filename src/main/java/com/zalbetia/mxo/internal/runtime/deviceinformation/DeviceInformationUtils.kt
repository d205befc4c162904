/*
 * Builds a DeviceInformation snapshot from an Android Context and Build constants. The package
 * name, version, manufacturer, model, locale and device type are gathered in one call, with
 * helpers covering the lookups that can throw. A null context gives null, and helper failures fall
 * back to a null version or the smartphone type instead of propagating.
 */
@file:JvmName("DeviceInformationUtils")

package com.zalbetia.mxo.internal.runtime.deviceinformation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zalbetia.mxo.internal.phone.platform.R
import java.util.Locale

fun getApplicationVersion(context: Context?): String? {
    return try {
        // API 33 added the PackageInfoFlags overload, and older releases need the deprecated
        // int-flag form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.packageManager?.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )?.versionName
        } else {
            @Suppress("DEPRECATION")
            context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        }
    } catch (exception: Exception) {
        null
    }
}

fun getDeviceInformation(context: Context?, optOutCityCountry: Boolean = false): DeviceInformation? = context?.let {
    DeviceInformation(
        appName = AppName(context.packageName.orEmpty()),
        appVersion = AppVersion(getApplicationVersion(context).orEmpty()),
        deviceManufacturer = DeviceManufacturer(Build.MANUFACTURER.orEmpty()),
        deviceModel = DeviceModel(Build.MODEL.orEmpty()),
        deviceType = getDeviceType(context),
        ipAddress = if (optOutCityCountry) null else IpAddress(),
        locale = AppLocale(Locale.getDefault().toString()),
        operatingSystemName = OperatingSystemName.ANDROID
    )
}

fun getDeviceType(context: Context?) = try {
    // If the resource lookup throws, the catch below returns SMARTPHONE, so an unresolved type
    // never counts as a tablet.
    when (context?.resources?.getBoolean(R.bool.th_boolean_is_tablet) == true) {
        true -> {
            DeviceType.TABLET
        }
        else -> {
            DeviceType.SMARTPHONE
        }
    }
} catch (exception: Exception) {
    DeviceType.SMARTPHONE
}
