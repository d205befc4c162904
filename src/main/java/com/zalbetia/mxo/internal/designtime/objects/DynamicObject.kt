package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Inline class encoding whether an object is dynamic.
 *
 * @property value the object's dynamic property. Defaults to false.
 */
@Serializable
@JvmInline
value class DynamicObject(val value: Boolean = false)
