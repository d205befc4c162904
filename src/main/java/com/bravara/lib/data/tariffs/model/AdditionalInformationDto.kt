/*
 * Gson fills this from JSON: a title and text tied to one slot id.
 */
package com.bravara.lib.data.tariffs.model

import com.google.gson.annotations.SerializedName

data class AdditionalInformationDto(
    @SerializedName("slotId") val slotId: String,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String
)
