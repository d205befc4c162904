/*
 * Inline serializable wrapper that keeps the app name string typed.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class AppName(val value: String)
