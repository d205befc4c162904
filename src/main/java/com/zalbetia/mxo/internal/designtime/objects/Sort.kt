/*
 * Serializable sort with free-form property and direction strings, each null when omitted.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
data class Sort(val property: String? = null, val direction: String? = null)
