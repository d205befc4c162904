package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Inline class providing the type of a domain object
 *
 * @property value the object's domain object type identifier.
 */
@Serializable
@JvmInline
value class DomainTypeObject(val value: String)
