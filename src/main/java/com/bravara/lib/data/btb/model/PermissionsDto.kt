/*
 * Carries two permission flags parsed by Gson and converts them into the domain Permissions type.
 */
package com.bravara.lib.data.btb.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ev.permissions.Permissions

@Keep
data class PermissionsDto(
    @SerializedName(value = "velriVio")
    val velriVio: Boolean,
    @SerializedName(value = "homeCharging")
    val homeCharging: Boolean
) {

    /**
     * Arguments are positional, so reordering them would swap velriVio and homeCharging in the
     * result.
     */
    fun toDomain() = Permissions(
        this.velriVio,
        this.homeCharging,
    )
}
