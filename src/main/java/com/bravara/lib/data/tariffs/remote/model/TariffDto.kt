/*
 * Describes one tariff as it arrives in the remote JSON, with Gson binding each property to the
 * key named in its SerializedName annotation. It holds plain data only. Contract periods, contract
 * parameters, features, charging-medium order and the optional promotion and price-reduction parts
 * come as nested DTOs, while the dates and colours stay unparsed strings.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which Gson
 * reaches by reflection; the nullable types mark the keys the response may omit or send as null.
 */
@Keep
data class TariffDto(
    @SerializedName("productId") val productId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("minContractPeriod") val minContractPeriod: PeriodDto,
    @SerializedName("tariffTerminationPeriod") val tariffTerminationPeriod: PeriodDto,
    @SerializedName("additionalInformation") val additionalInformation: List<AdditionalInformationDto>,
    @SerializedName("bookedDate") val bookedDate: String?,
    @SerializedName("possibleStartDate") val possibleStartDate: String?,
    @SerializedName("productColor") val productColor: String,
    @SerializedName("state") val state: StateDto?,
    @SerializedName("shortDescription") val shortDescription: String?,
    @SerializedName("partnerProductInformation") val partnerProductInformation: PartnerProductInformationDto?,
    @SerializedName("textColor") val textColor: String,
    @SerializedName("contractParameters") val contractParameters: ContractParametersDto,
    @SerializedName("features") val features: List<FeatureDto>,
    @SerializedName("learnMore") val learnMore: String?,
    @SerializedName("manualChargeRecordAllowed") val manualChargeRecordAllowed: Boolean,
    @SerializedName("chargingMediumOrder") val chargingMediumOrder: ChargingMediumOrderDto,
    @SerializedName("tariffId") val tariffId: Int,
    @SerializedName("recommended") val recommended: Boolean,
    @SerializedName("tariffPromotionBox") val tariffPromotionBox: TariffPromotionBoxDto?,
    @SerializedName("temporaryPriceReduction") val temporaryPriceReduction: TemporaryPriceReductionDto?
)
