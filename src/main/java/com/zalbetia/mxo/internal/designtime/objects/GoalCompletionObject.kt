/*
 * Serializable inline wrapper around one Boolean, which defaults to false when omitted.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class GoalCompletionObject(val value: Boolean = false)
