/*
 * Inline serializable wrapper that keeps the app version string typed.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class AppVersion(val value: String)
