/*
 * Wraps a username string in a serializable value type.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import kotlinx.serialization.Serializable

@Serializable
internal data class Username(val value: String)
