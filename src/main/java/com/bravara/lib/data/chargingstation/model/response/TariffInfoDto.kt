/*
 * Tariff description and group read by Gson, with both optional.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
internal data class TariffInfoDto(
    @SerializedName("tariffDescription") val description: String? = null,
    @SerializedName("tariffGroup") val group: String? = null
) : Serializable {

}
