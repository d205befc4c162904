/*
 * Gson-mapped auto-charge entry that carries a possibly null evseId into the domain AutoCharge.
 */
package com.bravara.lib.data.autocharge.model

import androidx.annotation.Keep
import com.bravara.lib.domain.autocharge.model.AutoCharge
import com.google.gson.annotations.SerializedName

@Keep
data class AutoChargeDto(
    @SerializedName("evseId")
    val evseId: String?
) {
    fun toDomain(): AutoCharge =
        AutoCharge(
            evseId
        )
}
