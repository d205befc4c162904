/*
 * Domain model of a tariff, Serializable along with its nested types. Every property is nullable
 * or has a default, so a partly filled tariff can still be built.
 */
package com.bravara.lib.domain.feature.profile.model

import state.TariffState

import androidx.annotation.Keep

import java.io.Serializable
import java.util.Date

@Keep
data class Tariff(
    val id: Int? = null,
    val name: String? = null,
    val descriptions: List<String> = ArrayList(),
    val shortDescription: String? = null,
    val tariffState: TariffState? = null,
    val nextTerminationDate: Date? = null,
    val nextPossibleStartDate: Date? = null,
    val contractParameters: ContractParameters? = null,
    val imageURL: String? = null,
    val tariffColor: String? = null,
    val textColor: String? = null,
    val isRecommended: Boolean = false,
    val features: List<TariffFeature> = emptyList(),
    val learnMoreUrl: String? = null
) : Serializable {

    /**
     * True for ACTIVE and for ACTIVE_TERMINATION_MARKED, so a tariff marked for termination still
     * counts as active; a null state gives false.
     */
    val isTariffActive: Boolean
        get() = tariffState == TariffState.ACTIVE || tariffState == TariffState.ACTIVE_TERMINATION_MARKED
}
