package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, so renaming one changes which input strings decode.
 */
@Serializable
public enum class CaptureTypeObject {
    ATTRIBUTE,
    TEXT,
    VALUE,
    COOKIE,
}
