/*
 * Defines a serializable key for looking up interaction map data, built from optional
 * configuration and version fields that all default to null.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.data.DataSourceKey
import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Equality is by value, so keys with the same fields match; the contextual releaseId needs a
 * serializer registered in the serialization module, or serializing this key fails.
 */
@Serializable
internal data class InteractionMapDataSourceKey(
    val thinstance: Thinstance? = null,
    val siteKey: SiteKey? = null,
    val touchpoint: Touchpoint? = null,
    val eTag: ETag? = null,
    @Contextual val releaseId: Value? = null
) : DataSourceKey
