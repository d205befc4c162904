/*
 * Serializable domain form of a tariff feature: a description plus an active flag.
 */
package com.bravara.lib.domain.feature.profile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class TariffFeature(val description: String, val isActive: Boolean) : Serializable
