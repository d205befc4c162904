package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Inline class encoding an object's description.
 *
 * @property value the object's description. Defaults to an empty string.
 */
@Serializable
@JvmInline
value class DescriptionObject(val value: String = "")
