/*
 * Holds a base fee and a second price in cents, separate AC and DC pricing, and a flag for an
 * included charge card.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class ContactParametersEntity(
    val baseFeeInCents: Double,
    val zendaVoPriceInCents: Double,
    val acPricing: PricingEntity,
    val dcPricing: PricingEntity,
    val chargeCardIncluded: Boolean
)
