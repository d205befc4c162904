package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable

/**
 * Device details. Every property is optional in the serialized form and falls back to its default.
 *
 * @param appName The name of the app.
 * @param appVersion The version of the app.
 * @param deviceManufacturer The manufacturer of the device.
 * @param deviceModel The model of the device.
 * @param deviceType The type of the device.
 * @param ipAddress The IP address of the device.
 * @param locationHorizontalAccuracy The horizontal accuracy of the location.
 * @param locationLastUpdated When the location was last updated.
 * @param locationLatitude The latitude of the location.
 * @param locationLongitude The longitude of the location.
 * @param locale The locale of the app.
 * @param operatingSystemName The name of the operating system.
 * @param operatingSystemVersion The version of the operating system.
 */
@Serializable
data class DeviceInformation(
    val appName: AppName = AppName("Unknown"),

    val appVersion: AppVersion? = null,

    val deviceManufacturer: DeviceManufacturer? = null,

    val deviceModel: DeviceModel? = null,

    val deviceType: DeviceType = DeviceType.SMARTPHONE,

    val ipAddress: IpAddress? = null,

    val locationHorizontalAccuracy: HorizontalAccuracy? = null,

    val locationLastUpdated: LocationLastUpdate? = null,

    val locationLatitude: DeviceLatitude? = null,

    val locationLongitude: DeviceLongitude? = null,

    val locale: AppLocale? = null,

    val operatingSystemName: OperatingSystemName = OperatingSystemName.ANDROID,

    val operatingSystemVersion: OperatingSystemVersion? = null
)
