/*
 * Request body that names the charging transaction to stop through its transactionId JSON field.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StopChargingBody(
    @SerializedName("transactionId")
    val transactionId: String?
)
