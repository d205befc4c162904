/*
 * Describes a device's app, hardware, network, location and operating-system details as a
 * kotlinx.serialization data class, with each value held in its own wrapper type. Many properties
 * use shorter wire keys through @SerialName, so deviceModel is read and written as "devModel" and
 * operatingSystemVersion as "osVer".
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three fields have non-null defaults: appName "Unknown", deviceType "SMARTPHONE" and
 * operatingSystemName "OTHER". Every other field is nullable and defaults to null, so decoding
 * accepts input without those keys. The four location fields are independent, so nothing here
 * requires latitude and longitude to appear together.
 */
@Serializable
data class DeviceObject(val appName: AppNameObject = AppNameObject("Unknown"),
                                 @SerialName("appVer")
                                 val appVersion: AppVersionObject? = null,
                                 @SerialName("devMfr")
                                 val deviceManufacturer: DeviceManufacturerObject? = null,
                                 @SerialName("devModel")
                                 val deviceModel: DeviceModelObject? = null,
                                 @SerialName("devType")
                                 val deviceType: DeviceTypeObject = DeviceTypeObject("SMARTPHONE"),
                                 val ipAddress: IpAddressObject? = null,
                                 @SerialName("locHorzAccuracy")
                                 val locationHorizontalAccuracy: HorizontalAccuracyObject? = null,
                                 @SerialName("locLastUpdated")
                                 val locationLastUpdated: LocationLastUpdateObject? = null,
                                 @SerialName("locLatitude")
                                 val locationLatitude: DeviceLatitudeObject? = null,
                                 @SerialName("locLongitude")
                                 val locationLongitude: DeviceLongitudeObject? = null,
                                 val locale: AppLocaleObject? = null,
                                 @SerialName("osName")
                                 val operatingSystemName: OperatingSystemNameObject = OperatingSystemNameObject("OTHER"),
                                 @SerialName("osVer")
                                 val operatingSystemVersion: OperatingSystemVersionObject? = null)
