/*
 * Wraps a string with no format check; it serializes as the bare string.
 */
package com.zalbetia.mxo.internal.runtime.v2.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class IpAddressObject(val value: String)
