/*
 * Wraps an authentication error string, which serializes as the bare string itself.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class AuthenticationErrorObject(val value: String)
