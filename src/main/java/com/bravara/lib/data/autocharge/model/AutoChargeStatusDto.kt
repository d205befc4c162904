/*
 * Maps an auto-charge status from JSON into the domain AutoChargeStatus, turning the state string
 * into an AutoChargeState.
 */
package com.bravara.lib.data.autocharge.model

import androidx.annotation.Keep
import com.bravara.lib.domain.autocharge.model.AutoChargeStatus
import com.google.gson.annotations.SerializedName
import autocharge.AutoChargeState

@Keep
data class AutoChargeStatusDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("ttl")
    val ttl: String?
) {
    /**
     * id and ttl are passed through as strings, and ttl is not parsed.
     */
    fun toDomain(): AutoChargeStatus =
        AutoChargeStatus(
            id,
            state?.let {
                // A null state stays null. Any other string must match a constant name exactly, or
                // valueOf throws IllegalArgumentException.
                AutoChargeState.valueOf(it)
            },
            ttl
        )
}
