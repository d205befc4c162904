/*
 * Carries optional support contacts read from the keys supportHotLine and supportEmail, and copies
 * them, nulls included, into ChargingStationSupportInfo.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import entity.ChargingStationSupportInfo

@Keep
data class ChargingStationSupportInfoDto(
    @SerializedName("supportHotLine")
    val supportHotline: String?,
    @SerializedName("supportEmail")
    val supportEmail: String?
): Serializable {
    fun toEntity() = ChargingStationSupportInfo(
        supportHotline = supportHotline,
        supportEmail = supportEmail
    )
}
