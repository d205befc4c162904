/*
 * One feature of a tariff: its description text and an active flag.
 */
package com.bravara.lib.domain.appconfig.model.remoteconfig

import androidx.annotation.Keep

@Keep
data class ComfortTariffFeatureConfig(
    val description: String,
    val isActive: Boolean
) : java.io.Serializable
