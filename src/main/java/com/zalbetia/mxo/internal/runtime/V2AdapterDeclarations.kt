/*
 * Adapters that wrap dates, strings and Properties into the v2 object types, passing null through
 * unchanged for nullable strings.
 */
package com.zalbetia.mxo.internal.runtime

import com.zalbetia.mxo.internal.runtime.v2.objects.CustomerKeyNameObject
import com.zalbetia.mxo.internal.runtime.v2.objects.CustomerKeyObject
import com.zalbetia.mxo.internal.runtime.v2.objects.PropertyNameObject
import com.zalbetia.mxo.internal.runtime.v2.objects.PropertyObject
import com.zalbetia.mxo.internal.runtime.v2.objects.PropertyValueObject
import com.zalbetia.mxo.internal.runtime.v2.objects.TimeStampObject
import java.util.Date

internal fun Date.toTimeStampObject() = TimeStampObject(this)

internal fun String?.toCustomerKeyObject() = this?.let { CustomerKeyObject(it) }

internal fun String?.toCustomerKeyNameObject() = this?.let { CustomerKeyNameObject(it) }

internal fun String?.toPointPath() = this?.let { PointPath(it) }

/**
 * Each entry becomes a PropertyObject holding its name and value; a null receiver gives an empty
 * list, never null.
 */
internal fun Properties?.toPropertiesList(): List<PropertyObject> = this?.entries?.map {
  PropertyObject(
    name = PropertyNameObject(it.key),
    value = PropertyValueObject(it.value)
  )
} ?: listOf()
