/*
 * Gives a directives string its own serializable inline type, distinct from plain strings.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class OptimizationDirectivesObject(val value: String)
