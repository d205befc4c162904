/*
 * Wraps a single evseId string that may be null.
 */
package com.bravara.lib.domain.autocharge.model

import androidx.annotation.Keep

@Keep
data class AutoCharge(
    val evseId: String?
)
