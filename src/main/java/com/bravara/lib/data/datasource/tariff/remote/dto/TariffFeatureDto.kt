/*
 * Gson maps the JSON keys "description" and "active" onto this object's fields.
 */
package com.bravara.lib.data.datasource.tariff.remote.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TariffFeatureDto(
    @SerializedName("description") val description: String,
    @SerializedName("active") val isActive: Boolean,
)
