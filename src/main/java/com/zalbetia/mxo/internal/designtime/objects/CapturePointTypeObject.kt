/*
 * Serializable enum of capture point types, encoded by constant name.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
internal enum class CapturePointTypeObject {
    PAGE,
    PARAMETER,
    COOKIE,
}
