package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * Object holding a filter.
 *
 * @property value string value of the filter
 */
@JvmInline
@Serializable
value class Filter(val value: String)
