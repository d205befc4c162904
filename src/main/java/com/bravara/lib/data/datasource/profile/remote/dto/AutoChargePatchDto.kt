/*
 * Holds one non-null Boolean, the same shape as AutoChargePatchEntity.
 */
package com.bravara.lib.data.datasource.profile.remote.dto

import androidx.annotation.Keep

@Keep
data class AutoChargePatchDto(
    val interestedInAutoCharge: Boolean
)
