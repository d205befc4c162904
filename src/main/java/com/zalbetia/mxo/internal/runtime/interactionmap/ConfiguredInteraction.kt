/*
 * Wraps a configured interaction string in a serializable inline class.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable @JvmInline value class ConfiguredInteraction constructor(val value: String)
