/*
 * Lists three action scopes, serialized by kotlinx.serialization under their constant names.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
public enum class OptimizationPointActionScopeObject {

    ALL,
    STATIC_ONLY,
    SINGLE_TEMPLATE,
}
