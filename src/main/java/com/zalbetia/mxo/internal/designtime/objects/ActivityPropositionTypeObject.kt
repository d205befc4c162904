/*
 * Serializable enum of four activity proposition types, encoded by constant name.
 */
package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

@Serializable
enum class ActivityPropositionTypeObject {
    MANUAL,
    AUTOMATIC_IGNORE,
    AUTOMATIC_EXISTING,
    AUTOMATIC_NEW
}
