/*
 * Holds a comfort tariff's title, description, action and link, plus the feature rows it lists.
 */
package com.bravara.lib.domain.appconfig.model

import androidx.annotation.Keep

@Keep
data class ComfortTariffConfig(
    val title: String,
    val description: String,
    val features: List<ComfortTariffFeatureConfig>,
    val action: String,
    val comfortUrl: String
)
