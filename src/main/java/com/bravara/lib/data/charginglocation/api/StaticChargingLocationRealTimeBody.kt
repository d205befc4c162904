/*
 * Gson request body carrying the charging location ids to look up, plus a nullable profile id.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StaticChargingLocationRealTimeBody(
    @SerializedName("ids")
    val ids: List<String>,
    @SerializedName("profileId")
    val profileId: Long?,
)
