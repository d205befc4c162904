/*
 * Holds a tariff's display text, state, key dates, pricing, contract and partner data as
 * immutable, serializable values, with a default for every field so any can be omitted.
 * isTariffActive reads only tariffState and counts both ACTIVE and ACTIVE_TERMINATION_MARKED as
 * active, so a null state gives false.
 */
package com.bravara.lib.domain.products.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import tariffs.ContractType
import tariffs.TariffState

/**
 * Collection fields default to empty collections, not null, so callers can iterate them without
 * null checks; other defaults are null, false or 0. For example, Tariff(tariffState =
 * TariffState.ACTIVE_TERMINATION_MARKED).isTariffActive() returns true, while
 * Tariff().isTariffActive() returns false.
 */
@Keep
data class Tariff(
    val id: Int? = null,
    val name: String? = null,
    val descriptions: List<String> = ArrayList<String>(),
    val shortDescription: String? = null,
    val detail: String? = null,
    val cancellationDetail: String? = null,
    val buttonText: String? = null,
    val tariffState: TariffState? = null,
    val isImmediateChangePossible: Boolean = false,
    val nextPossibleStartDate: Date? = null,
    val nextTerminationDate: Date? = null,
    val orderDate: Date? = null,
    val isZendaVoIncluded: Boolean = false,
    val zendaVoPriceInCent: Double? = null,
    val contractParameters: ContractParameters? = null,
    val minContractDurationInDays: Int = 0,
    val contractType: ContractType? = null,
    val partnerTariffInfo: List<PartnerTariffInfo> = ArrayList<PartnerTariffInfo>(),
    val partnerInfo: HashMap<String, String> = HashMap<String, String>(),
    val localizedTariffGroupName: String? = null,
    val groupRanking: Int = 0,
    val imageURL: String? = null,
    val tariffColor: String? = null,
    val textColor: String? = null,
    val isRecommended: Boolean = false,
    val features: List<TariffFeature> = emptyList(),
    val learnMoreUrl: String? = null,
    val tariffId: Int? = null
) : Serializable {

    /**
     * Returns true in case the tariff has state ACTIVE or ACTIVE_TERMINATION_MARKED
     */
    fun isTariffActive(): Boolean =
        tariffState == TariffState. ACTIVE || tariffState == TariffState. ACTIVE_TERMINATION_MARKED
}
