package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import app.tariff.AdditionalInformation
import app.tariff.ContractParameters
import app.tariff.TemporaryPriceReduction
import checkout.OrderFlowTariffDetail
import com.bravara.lib.data.tariffs.remote.model.AdditionalInformationDto
import com.bravara.lib.data.tariffs.remote.model.TemporaryPriceReductionDto
import com.bravara.lib.data.tariffs.remote.model.toDomainPeriod
import com.google.gson.annotations.SerializedName

@Keep
data class OrderFlowTariffDto(
  @SerializedName("tariffId")
  val tariffId: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("termination")
  val termination: OrderFlowTariffTerminationDto,
  @SerializedName("styling")
  val styling: OrderFlowTariffStylingDto,
  @SerializedName("pricing")
  val pricing: OrderFlowTariffPricingDto,
  
  @SerializedName("additionalInformation")
  val additionalInformation: List<AdditionalInformationDto>,
  @SerializedName("temporaryPriceReduction")
  val temporaryPriceReduction: TemporaryPriceReductionDto?,
) {
    fun toDomain(): OrderFlowTariffDetail {
        val productColor = styling.productColor
        val textColor = styling.textColor

        // The minimum contract period feeds the domain field minTerminationPeriod, and
        // terminationPeriod maps to terminationPeriod.
        val minContractPeriod = toDomainPeriod(termination.minContractPeriod)
        val terminationPeriod = toDomainPeriod(termination.terminationPeriod)

        // The charging card price and the free-card flag are both read from the nested
        // zendaVo object.
        val domainPricing = ContractParameters(
            baseFeeInCents = pricing.baseFeeInCents,
            zendaVoPriceInCents = pricing.zendaVo.priceInCents,
            acPricing = pricing.acPricing.toDomain(),
            dcPricing = pricing.dcPricing.toDomain(),
            chargeCardIncluded = pricing.zendaVo.freeCardIncluded,
        )
        // This keeps the entries in their order and copies slotId as it is. A null title or text
        // becomes an empty string, so the domain entries never hold null for either.
        val domainInfos = additionalInformation.map {
            AdditionalInformation(
                it.slotId,
                it.title ?: "",
                it.text ?: ""
            )
        }
        // When the payload has no reduction the result stays null, and no default reduction is
        // made.
        val domainTemporaryPriceReduction = temporaryPriceReduction?.let {
            TemporaryPriceReduction(
                title = it.title,
                validFromStartOfDay = it.validFromStartOfDay,
                validUntilEndOfDay = it.validUntilEndOfDay,
                originalPriceInCentPerKwh = it.originalPriceInCentPerKwh,
                priceReductionInCentPerKwh = it.priceReductionInCentPerKwh,
            )
        }
        // domainInfos is copied into a new ArrayList, so the domain object gets its own ArrayList
        // instance rather than the list returned by map.
        return OrderFlowTariffDetail(
            tariffId = tariffId,
            name = name,
            productColor = productColor,
            textColor = textColor,
            minTerminationPeriod = minContractPeriod,
            terminationPeriod = terminationPeriod,
            contractParameters = domainPricing,
            additionalInformation = ArrayList(domainInfos),
            temporaryPriceReduction = domainTemporaryPriceReduction,
        )
    }
}
