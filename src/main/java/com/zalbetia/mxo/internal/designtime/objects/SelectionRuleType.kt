/*
 * Wraps a rule type string that kotlinx serializes as the bare string value.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class SelectionRuleType (val value: String)
