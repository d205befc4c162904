/*
 * Holds a password string in a type that kotlinx.serialization can encode.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import kotlinx.serialization.Serializable

@Serializable
internal data class Password(val value: String)
