/*
 * Conversion helpers between Property lists, pairs, maps, query parameters and the Properties
 * type, each building Properties from a name-to-value map.
 */
package com.zalbetia.mxo.internal.runtime

import com.zalbetia.mxo.internal.network.http.QueryParameters

fun Pair<String, String>.toProperty(): Property = Property(first, second)

fun Properties.toList(): List<Property> = entries.map {
  Property(
    name = it.key,
    value = it.value
  )
}

/**
 * With duplicate names, associate keeps the last value given.
 */
fun propertiesOf(vararg props: Property): Properties = Properties(props.associate { it.name to it.value })

fun List<Property>.toProperties(): Properties = Properties(associate { it.name to it.value })

fun Map<String, String>.toProperties(): Properties = Properties(this)

fun propertiesOf(vararg props: Pair<String, String>): Properties = Properties(props.toMap())

/**
 * A null receiver, or any error thrown while reading the parameters, yields an empty Properties
 * instead of failing.
 */
fun QueryParameters?.toProperties(): Properties = try {
  if (this == null) Properties() else Properties(entries.associate { it.key.value to it.value.value })
} catch (t: Throwable) {
  Properties()
}
