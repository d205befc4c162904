/*
 * Wraps a serializable admin-role Boolean flag, false when constructed without an argument.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class AdminRoleObject(
    val value: Boolean = false
)
