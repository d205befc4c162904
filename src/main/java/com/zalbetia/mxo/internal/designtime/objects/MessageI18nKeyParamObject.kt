package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Represents the message i18n key parameter of an internal interaction object.
 */
@Serializable
@JvmInline
value class MessageI18nKeyParamObject(
    val value: String
)
