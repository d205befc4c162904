/*
 * Carries a tariff booking result: two flags, optional extra texts, and an extras list that
 * defaults to empty yet may be null.
 */
package com.bravara.lib.domain.products.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BookTariffResponse(
        val isFreeZendaVoIncluded: Boolean,
        val isTariffBookedForFirstTime: Boolean,
        val tariffExtraTitle: String?,
        val tariffExtraBody: String?,
        val tariffExtras: List<String>? = emptyList(),
) : Serializable
