/*
 * Wraps an Int in a JVM-inlined value class that kotlinx.serialization encodes as the bare number.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class StatusObject(val value: Int)
