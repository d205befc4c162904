/*
 * Bundles an identifier, name, path and visited-verification flag into one serializable data
 * value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * The serialization plugin requires each property type here to be serializable too.
 */
@Serializable
data class InteractionRequestObject(
    val touchpointId: StringIdObject,
    val name: NameObject,
    val path: StringPathObject,
    val verifiedIfVisited: Boolean
)
