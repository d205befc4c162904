/*
 * Holds the title, description, action and link of a business tariff offer.
 */
package com.bravara.lib.domain.appconfig.model

import androidx.annotation.Keep

@Keep
data class BusinessTariffConfig(
    val action: String,
    val description: String,
    val title: String,
    val url: String
)
