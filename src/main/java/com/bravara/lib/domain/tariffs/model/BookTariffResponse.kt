/*
 * Serializable result of booking a tariff; tariffExtras defaults to an empty list when omitted but
 * still accepts an explicit null.
 */
package com.bravara.lib.domain.tariffs.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class BookTariffResponse(
    val isFreeZendaVoIncluded: Boolean,
    val isTariffBookedForFirstTime: Boolean,
    val tariffExtraTitle: String?,
    val tariffExtraBody: String?,
    val tariffExtras: List<String>? = emptyList()
) : Serializable
