/*
 * Stores one tariff as plain data that nests the period, state, feature, contract, charging and
 * promotion entities. Nullable fields such as the dates, partner information, promotion box and
 * price reduction may be absent, and every other field must be supplied. Dates are kept as
 * unparsed strings.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class TariffEntity(
    val productId: Int,
    val name: String,
    val minContractPeriod: PeriodEntity,
    val tariffTerminationPeriod: PeriodEntity,
    val additionalInformation: List<AdditionalInformationEntity>,
    val bookedDate: String?,
    val possibleStartDate: String?,
    val productColor: String,
    val state: StateEntity,
    val shortDescription: String,
    val partnerProductInformation: PartnerProductInformationEntity?,
    val textColor: String,
    val contractParameters: ContactParametersEntity,
    val features: List<FeatureEntity>,
    val learnMore: String?,
    val manualChargeRecordAllowed: Boolean,
    val chargingMediumOrder: ChargingMediumOrderEntity,
    val tariffId: Int,
    val recommended: Boolean,
    val tariffPromotionBox: TariffPromotionBoxEntity?,
    val temporaryPriceReduction: TemporaryPriceReductionEntity?
)
