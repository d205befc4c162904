/*
 * Inline serializable wrapper that keeps the app locale string typed.
 */
package com.zalbetia.mxo.internal.runtime.deviceinformation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class AppLocale(val value: String)
