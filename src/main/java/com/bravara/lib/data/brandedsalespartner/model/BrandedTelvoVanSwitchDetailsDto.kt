/*
 * Holds the JSON flags Gson reads for a branded switch, plus the old partner program, which may
 * arrive as null.
 */
package com.bravara.lib.data.brandedsalespartner.model

import com.google.gson.annotations.SerializedName

data class BrandedTelvoVanSwitchDetailsDto(
    @SerializedName(value = "hasBrandedTelvoVanMigration")
    val hasBrandedTelvoVanMigration: Boolean,
    @SerializedName(value = "partnerProgramOld")
    val partnerProgramOld: String?,
    @SerializedName(value = "zendaVoWillExpire")
    val zendaVoWillExpire: Boolean
)
