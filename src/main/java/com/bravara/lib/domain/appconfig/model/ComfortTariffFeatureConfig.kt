/*
 * One comfort tariff feature, with its text and whether it is active.
 */
package com.bravara.lib.domain.appconfig.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ComfortTariffFeatureConfig(
    val description: String,
    val isActive: Boolean
): Serializable
