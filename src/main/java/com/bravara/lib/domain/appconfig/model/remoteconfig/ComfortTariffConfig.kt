/*
 * Immutable remote-config tariff entry; Java-serializing it also serializes every
 * ComfortTariffFeatureConfig in features.
 */
package com.bravara.lib.domain.appconfig.model.remoteconfig

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ComfortTariffConfig(
    val title: String,
    val description: String,
    val features: List<ComfortTariffFeatureConfig>,
    val action: String,
    val comfortUrl: String
) : Serializable
