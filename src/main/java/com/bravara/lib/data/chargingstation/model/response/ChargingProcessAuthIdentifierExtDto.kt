/*
 * Gson response model with three nullable fields; none has a default, so Kotlin callers must pass
 * all three.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingProcessAuthIdentifierExtDto(
    @SerializedName("zendaVoNr") val zendaVoNr: String?,
    @SerializedName("profileId") val profileId: Long?,
    @SerializedName("chargeAuthType") val chargeAuthType: String?
) : Serializable
