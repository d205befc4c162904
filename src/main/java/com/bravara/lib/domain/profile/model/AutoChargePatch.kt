/*
 * Holds a single flag saying whether the user is interested in auto-charge.
 */
package com.bravara.lib.domain.profile.model

import androidx.annotation.Keep

@Keep
data class AutoChargePatch(
    val interestedInAutoCharge: Boolean
)
