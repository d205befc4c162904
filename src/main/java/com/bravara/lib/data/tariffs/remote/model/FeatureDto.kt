/*
 * Gson model of a remote feature that has an active flag and an optional description.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureDto(
    @SerializedName("active") val active: Boolean,
    @SerializedName("description") val description: String?
)
