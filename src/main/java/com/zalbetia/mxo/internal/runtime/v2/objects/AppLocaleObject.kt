package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

/**
 * Represents the app locale.
 */
@Serializable
@JvmInline
public value class AppLocaleObject(public val value: String)
