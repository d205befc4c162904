/*
 * Serializable inline wrapper over one Boolean, false when built without an argument.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AvailableToControlGroupObject(val value: Boolean = false)
