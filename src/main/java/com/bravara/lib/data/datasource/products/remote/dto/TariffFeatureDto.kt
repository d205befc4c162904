/*
 * Carries one tariff feature from JSON; the key "active" fills the property isActive.
 */
package com.bravara.lib.data.datasource.products.remote.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TariffFeatureDto(
    @SerializedName("description") val description: String,
    @SerializedName("active") val isActive: Boolean
)
