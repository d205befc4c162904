/*
 * Groups app, system, device and location data into one value record, each field in a one-value
 * wrapper type. Every field has a default, so an instance can be built with no arguments and later
 * filled in through copy.
 */
package com.quatato.android.domain.features.interactions

data class DeviceInformation(
    val applicationName: ApplicationName = ApplicationName(""),
    val applicationVersion: ApplicationVersion = ApplicationVersion(""),
    val operatingSystemVersion: OperatingSystemVersion = OperatingSystemVersion(""),
    val operatingSystemName: OperatingSystemName = OperatingSystemName(""),
    val deviceType: DeviceType = DeviceType(""),
    val deviceManufacture: DeviceManufacture = DeviceManufacture(""),
    val deviceModel: DeviceModel = DeviceModel(""),
    val deviceLocale: DeviceLocale = DeviceLocale(""),
    val deviceIpAddress: DeviceIpAddress = DeviceIpAddress("detect"),
    val deviceLatitude: DeviceLatitude = DeviceLatitude(0.0),
    val deviceLongitude: DeviceLongitude = DeviceLongitude(0.0),
    val deviceHorizontalAccuracy: DeviceHorizontalAccuracy = DeviceHorizontalAccuracy(0.0),
    val deviceLocationLastUpdate: DeviceLocationLastUpdate = DeviceLocationLastUpdate(0L)
)
