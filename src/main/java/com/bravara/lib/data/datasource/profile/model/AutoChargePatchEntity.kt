/*
 * Holds one non-null Boolean, kept from R8 stripping by @Keep.
 */
package com.bravara.lib.data.datasource.profile.model

import androidx.annotation.Keep

@Keep
data class AutoChargePatchEntity(
    val interestedInAutoCharge: Boolean
)
