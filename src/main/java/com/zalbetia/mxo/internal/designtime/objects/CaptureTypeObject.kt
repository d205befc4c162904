/*
 * Lists the four capture kinds, serialized by their constant names.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
enum class CaptureTypeObject {
    ATTRIBUTE,
    TEXT,
    VALUE,
    COOKIE,
}
