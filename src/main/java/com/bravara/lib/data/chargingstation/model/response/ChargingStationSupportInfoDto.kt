/*
 * Carries support contact details parsed by Gson; the JSON key supportHotLine fills the property
 * supportHotline, and both may be null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingStationSupportInfoDto(
    @SerializedName("supportHotLine") val supportHotline: String?,
    @SerializedName("supportEmail") val supportEmail: String?
) : Serializable
