package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Serialized as the bare string, not as an object holding value.
 */
@Serializable
@JvmInline
public value class CustomerKeyNameObject(public val value: String)
