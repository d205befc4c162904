/*
 * Holds a tariff's promotion text and link; a tariff may have none.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class TariffPromotionBoxEntity(
    val text: String,
    val link: String
)
