/*
 * Wraps one boolean flag in a kept data class with value-based equality.
 */
package com.bravara.lib.domain.feature.profile.model

import androidx.annotation.Keep

@Keep
data class AutoChargePatch(
    val interestedInAutoCharge: Boolean
)
