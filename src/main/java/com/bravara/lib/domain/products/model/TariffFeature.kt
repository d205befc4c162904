/*
 * Holds one tariff feature's required description and its active flag.
 */
package com.bravara.lib.domain.products.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TariffFeature(
    val description: String,
    val isActive: Boolean
) : Serializable
