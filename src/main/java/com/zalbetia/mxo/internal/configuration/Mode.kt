/*
 * Lists the two configuration modes, serialisable with kotlinx.serialization.
 */
package com.zalbetia.mxo.internal.configuration

import kotlinx.serialization.Serializable

@Serializable
enum class Mode {
    ADMIN,
    USER
}
