package app.flow8

import app.charging7.ChargingMode
import app.tariff.AdditionalInformation
import app.tariff.ChargeState
import app.tariff.ChargingMediumOrder
import app.tariff.ContractParameters
import app.tariff.Feature
import app.tariff.PartnerProductInformation
import app.tariff.Pricing
import app.tariff.ScaledPriceItem
import app.tariff.Tariff
import app.tariff.TariffPromotionBox
import app.tariff.TemporaryPriceReduction
import com.bravara.lib.data.tariffs.local.model.PricingEntity
import com.bravara.lib.data.tariffs.local.model.StateEntity
import com.bravara.lib.data.tariffs.local.model.TariffEntity
import kotlinx.coroutines.flow.FlowCollector
import period.PeriodMapper

/**
 * The kinds of the R8-merged MappingCollector (MappingCollector.kt) that the app uses, through
 * FlowOperator: 15, stored tariff entities to domain tariffs, and the default, the charging mode
 * read from a preference. Each value is mapped and emitted once.
 */
class MappingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // 15: tariff entities → domain tariffs
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val tariffEntities = value as List<TariffEntity>
                // An empty entity list still emits an empty tariff list rather than nothing.
                downstream.emit(tariffEntities.map { entity ->
                    Tariff(
                        productId = entity.productId,
                        name = entity.name,
                        minContractPeriod = PeriodMapper.toPeriod(entity.minContractPeriod),
                        tariffTerminationPeriod = PeriodMapper.toPeriod(entity.tariffTerminationPeriod),
                        additionalInformation = ArrayList(entity.additionalInformation.map { info ->
                            AdditionalInformation(
                                slotId = info.slotId,
                                title = info.title,
                                text = info.text
                            )
                        }),
                        bookedDate = entity.bookedDate,
                        possibleStartDate = entity.possibleStartDate,
                        productColor = entity.productColor,
                        state = when (entity.state) {
                            // This when has no else branch, so adding a StateEntity constant stops
                            // compilation until it is mapped here.
                            StateEntity.ACTIVE -> ChargeState.ACTIVE
                            StateEntity.ACTIVE_TERMINATION_MARKED -> ChargeState.ACTIVE_TERMINATION_MARKED
                            StateEntity.BOOKED -> ChargeState.BOOKED
                            StateEntity.ALTERNATIVE -> ChargeState.ALTERNATIVE
                        },
                        shortDescription = entity.shortDescription,
                        partnerProductInformation = entity.partnerProductInformation?.let { info ->
                            PartnerProductInformation(
                                partnerKey = info.partnerKey,
                                partnerKeyValidationRegEx = info.partnerKeyValidationRegEx,
                                name = info.name,
                                information = info.information,
                                userValue = info.userValue,
                                imageUrl = info.imageUrl
                            )
                        },
                        textColor = entity.textColor,
                        contractParameters = ContractParameters(
                            baseFeeInCents = entity.contractParameters.baseFeeInCents,
                            zendaVoPriceInCents = entity.contractParameters.zendaVoPriceInCents,
                            acPricing = entity.contractParameters.acPricing.toPricingModel(),
                            dcPricing = entity.contractParameters.dcPricing.toPricingModel(),
                            chargeCardIncluded = entity.contractParameters.chargeCardIncluded
                        ),
                        features = ArrayList(entity.features.map { feat ->
                            Feature(active = feat.active, description = feat.description)
                        }),
                        learnMore = entity.learnMore,
                        manualChargeRecordAllowed = entity.manualChargeRecordAllowed,
                        chargingMediumOrder = entity.chargingMediumOrder.let { order ->
                            ChargingMediumOrder(
                                scaledPrices = order.scaledPriceList.map { price ->
                                    ScaledPriceItem(
                                        unitsFrom = price.unitsFrom,
                                        priceInCentsPerUnit = price.priceInCentsPerUnit
                                    )
                                },
                                minimumOrder = order.minimumOrder,
                                orderDivisor = order.orderDivisor
                            )
                        },
                        tariffId = entity.tariffId,
                        recommended = entity.recommended,
                        tariffPromotionBox = entity.tariffPromotionBox?.let { box ->
                            TariffPromotionBox(
                                text = box.text,
                                link = box.link
                            )
                        },
                        temporaryPriceReduction = entity.temporaryPriceReduction?.let { reduction ->
                            TemporaryPriceReduction(
                                title = reduction.title,
                                validFromStartOfDay = reduction.validFromStartOfDay,
                                validUntilEndOfDay = reduction.validUntilEndOfDay,
                                originalPriceInCentPerKwh = reduction.originalPriceInCentPerKwh,
                                priceReductionInCentPerKwh = reduction.priceReductionInCentPerKwh
                            )
                        }
                    )
                })
            }
            // default: charging mode name → ChargingMode, CHARGING_POWER when blank or unknown
            else -> {
                // Null is accepted here and any non-String value throws. Blank strings, and names
                // that match no constant exactly, both fall back to CHARGING_POWER. valueOf is
                // case-sensitive, so "charging_power" also falls back.
                val raw = value as String?
                val mode = if (raw == null || raw.isBlank()) {
                    ChargingMode.CHARGING_POWER
                } else {
                    // valueOf throws for an unknown name. runCatching turns that into the default
                    // instead of failing the flow.
                    runCatching { ChargingMode.valueOf(raw) }.getOrDefault(ChargingMode.CHARGING_POWER)
                }
                downstream.emit(mode)
            }
        }
    }
}

/** A stored tariff's AC or DC pricing as the domain's [Pricing]. */
private fun PricingEntity.toPricingModel() = Pricing(
    enbwKwhPriceInCents, minKwhPriceInCents, maxKwhPriceInCents, maxBlockingFeePerMinuteInCents,
    maxBlockingFeeLimitInCents, maxFreeParkingInMinutes
)
