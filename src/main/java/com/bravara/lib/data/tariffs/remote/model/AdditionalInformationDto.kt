/*
 * Gson model for a remote additional-information entry keyed by slotId, where title and text may
 * be absent.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys fix the JSON field names, so renaming a Kotlin property does not change
 * the wire format.
 */
@Keep
data class AdditionalInformationDto(
    @SerializedName("slotId") val slotId: String,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?
)
