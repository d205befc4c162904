/*
 * Holds one tariff feature from JSON: its description and whether it is active.
 */
package com.bravara.lib.data.tariffs.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeatureDto(
    @SerializedName("active") val active: Boolean,
    @SerializedName("description") val description: String
)
