/*
 * Builds a DeviceObject from a DeviceInformation by passing each field through a converter that
 * accepts a nullable receiver. Most converters pass null through as null and otherwise wrap the
 * value unchanged. The app name, device type and OS name converters instead put a fixed default in
 * place of null, so those three fields of the result are never null.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import com.zalbetia.mxo.internal.runtime.v2.objects.AppLocaleObject
import com.zalbetia.mxo.internal.runtime.v2.objects.AppNameObject
import com.zalbetia.mxo.internal.runtime.v2.objects.AppVersionObject
import com.zalbetia.mxo.internal.runtime.v2.objects.DeviceLatitudeObject
import com.zalbetia.mxo.internal.runtime.v2.objects.DeviceLongitudeObject
import com.zalbetia.mxo.internal.runtime.v2.objects.DeviceManufacturerObject
import com.zalbetia.mxo.internal.runtime.v2.objects.DeviceModelObject
import com.zalbetia.mxo.internal.runtime.v2.objects.DeviceObject
import com.zalbetia.mxo.internal.runtime.v2.objects.DeviceTypeObject
import com.zalbetia.mxo.internal.runtime.v2.objects.HorizontalAccuracyObject
import com.zalbetia.mxo.internal.runtime.v2.objects.IpAddressObject
import com.zalbetia.mxo.internal.runtime.v2.objects.LocationLastUpdateObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OperatingSystemNameObject
import com.zalbetia.mxo.internal.runtime.v2.objects.OperatingSystemVersionObject
import java.util.Date

/**
 * The arguments are positional, so their order must match DeviceObject's constructor. Fields read
 * with ?.value are optional wrappers, and a missing wrapper becomes null before conversion.
 * Latitude, longitude, accuracy, device type and OS name go to converters that handle null
 * themselves. appName.value is read without a safe call.
 */
internal fun DeviceInformation.toDeviceObject(): DeviceObject =
    DeviceObject(
        appName.value.toAppNameObject(),
        appVersion?.value.toAppVersionObject(),
        deviceManufacturer?.value.toDeviceManufacturerObject(),
        deviceModel?.value.toDeviceModelObject(),
        deviceType.toDeviceTypeObject(),
        ipAddress?.value.toIpAddressObject(),
        locationHorizontalAccuracy.toHorizontalAccuracyObject(),
        locationLastUpdated?.value.toLocationLastUpdateObject(),
        locationLatitude.toDeviceLatitudeObject(),
        locationLongitude.toDeviceLongitudeObject(),
        locale?.value.toAppLocaleObject(),
        operatingSystemName.toOperatingSystemNameObject(),
        operatingSystemVersion?.value.toOperatingSystemVersionObject()
    )

internal fun String?.toAppLocaleObject(): AppLocaleObject? =
    if (this == null) null else AppLocaleObject(this)

/**
 * A null name becomes "Unknown", so the result is never null. An empty string is kept as it is.
 */
internal fun String?.toAppNameObject(): AppNameObject = AppNameObject(this ?: "Unknown")

internal fun String?.toAppVersionObject(): AppVersionObject? =
    if (this == null) null else AppVersionObject(this)

internal fun DeviceLatitude?.toDeviceLatitudeObject(): DeviceLatitudeObject? =
    if (this == null) null else DeviceLatitudeObject(value)

internal fun DeviceLongitude?.toDeviceLongitudeObject(): DeviceLongitudeObject? =
    if (this == null) null else DeviceLongitudeObject(value)

internal fun String?.toDeviceManufacturerObject(): DeviceManufacturerObject? =
    if (this == null) null else DeviceManufacturerObject(this)

internal fun String?.toDeviceModelObject(): DeviceModelObject? =
    if (this == null) null else DeviceModelObject(this)

/**
 * Stores the type's name as text. For example, a null device type gives "SMARTPHONE".
 */
internal fun DeviceType?.toDeviceTypeObject(): DeviceTypeObject = DeviceTypeObject(this?.name ?: "SMARTPHONE")

internal fun HorizontalAccuracy?.toHorizontalAccuracyObject(): HorizontalAccuracyObject? =
    if (this == null) null else HorizontalAccuracyObject(value)

internal fun String?.toIpAddressObject(): IpAddressObject? =
    if (this == null) null else IpAddressObject(this)

internal fun Date?.toLocationLastUpdateObject(): LocationLastUpdateObject? =
    if (this == null) null else LocationLastUpdateObject(this)

/**
 * Same pattern as the device type: a null OS name gives "OTHER" and any other value gives its
 * name.
 */
internal fun OperatingSystemName?.toOperatingSystemNameObject(): OperatingSystemNameObject =
    OperatingSystemNameObject(this?.name ?: "OTHER")

internal fun String?.toOperatingSystemVersionObject(): OperatingSystemVersionObject? =
    if (this == null) null else OperatingSystemVersionObject(this)
