/*
 * Immutable auto-charge status record whose id, state and ttl may each be null.
 */
package com.bravara.lib.domain.autocharge.model

import androidx.annotation.Keep
import autocharge.AutoChargeState

@Keep
data class AutoChargeStatus(
    val id: String?,
    val state: AutoChargeState?,
    val ttl: String?,
)
