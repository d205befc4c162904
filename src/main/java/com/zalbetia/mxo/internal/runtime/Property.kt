/*
 * Serializable name and value pair describing a single property.
 */
package com.zalbetia.mxo.internal.runtime

import kotlinx.serialization.Serializable

@Serializable
data class Property(
  val name: String,
  val value: String
)
