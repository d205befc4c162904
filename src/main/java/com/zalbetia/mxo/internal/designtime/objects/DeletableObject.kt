package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Inline class encoding whether an object is deletable.
 *
 * @property value object's deletable property. Defaults to false.
 */
@Serializable
@JvmInline
value class DeletableObject(val value: Boolean = false)
