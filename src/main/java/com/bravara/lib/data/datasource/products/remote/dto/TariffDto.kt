/*
 * Carries one tariff record as Gson builds it from JSON, with each property bound to the key in
 * its @SerializedName, so several Kotlin names differ from their keys, for example productColor
 * into tariffColor, productState into tariffState and partnerProductInformations into
 * partnerTariffInfo. Because every constructor parameter has a default, Kotlin also generates a
 * no-argument constructor, and keys missing from the JSON leave their property at the default
 * shown, such as false, 0, an empty list or map, or null. Properties declared with var can be
 * reassigned after parsing, while the val ones stay as parsed.
 */
package com.bravara.lib.data.datasource.products.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops code shrinking from removing or renaming this class and its fields, which Gson reaches
 * only through reflection.
 */
@Keep
data class TariffDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("descriptions")
    var descriptions: List<String> = ArrayList(),
    @SerializedName("detail")
    var detail: String? = null,
    @SerializedName("imageUrl")
    var imageURL: String? = null,
    @SerializedName("immediateTariffChangePossible")
    var isImmediateChangePossible: Boolean = false,
    @SerializedName("nextPossibleStartDate")
    var nextPossibleStartDate: Long? = null,
    @SerializedName("nextTerminationDate")
    var nextTerminationDate: Long? = null,
    @SerializedName("orderDate")
    var orderDate: Long? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("shortDescription")
    val shortDescription: String? = null,
    @SerializedName("cancellationDetail")
    val cancellationDetail: String? = null,
    @SerializedName("productColor")
    val tariffColor: String? = null,
    @SerializedName("zendaVoIncluded")
    val isZendaVoIncluded: Boolean = false,
    @SerializedName("contractParameters")
    val contractParameters: ContractParametersDto? = null,
    @SerializedName("zendaVoPriceInCent")
    val zendaVoPriceInCent: Double? = null,
    @SerializedName("minContractDurationInDays")
    val minContractDurationInDays: Int = 0,
    @SerializedName("contractType")
    val contractType: ContractTypeDto? = null,
    @SerializedName("partnerProductInformations")
    val partnerTariffInfo: List<PartnerTariffInfoDto> = ArrayList(),
    @SerializedName("partnerInfos")
    var partnerInfo: HashMap<String, String> = hashMapOf(),
    @SerializedName("localizedProductGroupName")
    var localizedTariffGroupName: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("groupRanking")
    var groupRanking: Int? = null,
    @SerializedName("productState")
    var tariffState: TariffStateDto? = null,
    @SerializedName("recommended")
    val isRecommended: Boolean = false,
    @SerializedName("features")
    val features: List<TariffFeatureDto> = ArrayList(),
    @SerializedName("learnMoreUrl")
    val learnMoreUrl: String? = null,
    @SerializedName("tariffId")
    val tariffId: Int? = null
)
