/*
 * Adapts each upstream flow value to a downstream collector, using a rule that the integer kind
 * picks once at construction and keeps for the collector's lifetime. Some rules filter, passing
 * the original object through or dropping it. Others project one field or derived value out of a
 * paging, selection, price or reduction state. The rest build new objects: domain tariffs from
 * stored tariff entities, and a ChargingMode from its name. Each call emits at most once and
 * suspends while downstream handles the value.
 */
package app.flow8

import app.automation.model.OptInUiUtils
import app.charging7.ChargingMode
import app.tariff.AdditionalInformation
import app.tariff.ChargeState
import app.tariff.ChargingMediumOrder
import app.tariff.ContractParameters
import app.tariff.Feature
import app.tariff.PartnerProductInformation
import app.tariff.ScaledPriceItem
import app.tariff.Tariff
import app.tariff.TariffPromotionBox
import app.tariff.TemporaryPriceReduction
import app.telemetry.state.ChargeEvent
import app.telemetry.state.ChargeProgressEvent
import app.telemetry.state.ChargeStartEvent
import app.telemetry.state.ChargeStopEvent
import app.telemetry.state.PagingState
import app.telemetry.state.PriceWrapper
import app.telemetry.state.ProductEvent
import app.telemetry.state.ContractEvent
import app.telemetry.state.ReductionWrapper
import app.telemetry.state.SelectionState
import charging.map.CameraMoveReason
import charging.map.SellaTorCameraUpdate
import com.bravara.lib.data.tariffs.local.model.StateEntity
import com.bravara.lib.data.tariffs.local.model.TariffEntity
import kotlinx.coroutines.flow.FlowCollector
import period.PeriodMapper

/**
 * The kind is never validated: any number outside 0 to 17, including a negative one, falls to the
 * charging mode branch. Both fields stay fixed after construction.
 */
class MappingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Most branches use an unchecked cast. A value of the wrong type, or null where a non-null
        // type is cast, throws instead of being skipped, so each kind must only see its own kind
        // of upstream flow.
        when (kind) {
            // 0: forward product events only
            0 -> {
                (value as? ProductEvent)?.let { downstream.emit(it) }
            }
            // 1: loading flag of the paging state
            1 -> {
                // Emits the flag on every value, including repeats of the same flag; this branch
                // removes no duplicates.
                val paging = value as PagingState
                downstream.emit(paging.isLoading)
            }
            // 2: selected items of the selection state
            2 -> {
                val selection = value as SelectionState
                downstream.emit(selection.selectedItems)
            }
            // 3: current page index applied to the page list
            3 -> {
                val paging = value as PagingState
                // Only the value returned by this call on the current page and the page list is
                // emitted; the paging state itself is not passed on.
                downstream.emit(d50.o_2.q0(paging.currentPage, paging.pages))
            }
            // 4: forward contract events only
            4 -> {
                (value as? ContractEvent)?.let { downstream.emit(it) }
            }
            // 5: forward idle paging states whose counters are both zero or differ
            5 -> {
                val paging = value as PagingState
                val currentPage = paging.currentPage
                val pageCount = paging.pageCount
                // The && binds tighter than ||, so this reads as (both zero, or they differ) and
                // nothing pending and not loading. For example, page 0 of 0 passes, page 2 of 5
                // passes, and page 3 of 3 is dropped; any pending count or an active load drops
                // the state.
                if ((currentPage == 0 && pageCount == 0 || currentPage != pageCount) &&
                    paging.pendingCount == 0 && !paging.isLoading
                ) {
                    downstream.emit(value)
                }
            }
            // 6: forward false only
            6 -> {
                // A null value throws here rather than counting as false.
                if (!(value as Boolean)) {
                    downstream.emit(value)
                }
            }
            // 7: completion flag of the paging state
            7 -> {
                val paging = value as PagingState
                downstream.emit(paging.isComplete())
            }
            // 8: forward pairs whose two numbers differ
            8 -> {
                val pair = value as Pair<*, *>
                // Both sides are cut to Int before comparing, so Pair(2.9, 2) counts as equal and
                // is dropped, and a Long outside Int range wraps first. A Pair built by kind 9
                // passes only when the current page and page count differ.
                if ((pair.first as Number).toInt() != (pair.second as Number).toInt()) {
                    downstream.emit(value)
                }
            }
            // 9: PagingState → Pair(currentPage, pageCount)
            9 -> {
                val paging = value as PagingState
                downstream.emit(Pair(paging.currentPage, paging.pageCount))
            }
            // 10: ChargeEvent consumer – start/stop/progress
            10 -> {
                val event = value as ChargeEvent
                // The cast accepts any ChargeEvent, but only these three subtypes are emitted;
                // others are silently dropped.
                if (event is ChargeStartEvent || event is ChargeStopEvent || event is ChargeProgressEvent) {
                    downstream.emit(value)
                }
            }
            // 11: PriceWrapper → its price
            11 -> {
                val wrapper = value as PriceWrapper
                downstream.emit(wrapper.price)
            }
            // 12: Boolean consumer – true
            12 -> {
                // Kinds 12 and 13 follow the same rule, and each emits the true value unchanged.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            // 13: Boolean consumer – true
            13 -> {
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            // 14: ReductionWrapper → its reduction
            14 -> {
                val wrapper = value as ReductionWrapper
                // Emits the reduction itself, even when that is null.
                downstream.emit(wrapper.reduction)
            }
            // 15: tariff entities → domain tariffs
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val tariffEntities = value as List<TariffEntity>
                // Exactly one list is emitted per input list, with element order kept, and an
                // empty list gives an empty list. The three nullable sections (partner
                // information, promotion box and price reduction) stay null when missing.
                // chargingMediumOrder is read without a null check, so the entity must always
                // carry one. Some fields are renamed: manualChargeRecordAllowed becomes
                // isManualChargeLogInAllowed, tariffId becomes id, recommended becomes
                // isRecommended, and the reduction's title becomes name.
                downstream.emit(tariffEntities.map { entity ->
                    Tariff(
                        productId = entity.productId,
                        name = entity.name,
                        minContractPeriod = PeriodMapper.toPeriod(entity.minContractPeriod),
                        tariffTerminationPeriod = PeriodMapper.toPeriod(entity.tariffTerminationPeriod),
                        additionalInformation = entity.additionalInformation.map { info ->
                            AdditionalInformation(
                                slotId = info.slotId,
                                title = info.title,
                                text = info.text
                            )
                        },
                        bookedDate = entity.bookedDate,
                        possibleStartDate = entity.possibleStartDate,
                        productColor = entity.productColor,
                        state = when (entity.state) {
                            // This when is used as a value, so it must cover every StateEntity
                            // constant. Adding a constant breaks the build until it is mapped
                            // here.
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
                            acPricing = OptInUiUtils.toPricingModel(entity.contractParameters.acPricing),
                            dcPricing = OptInUiUtils.toPricingModel(entity.contractParameters.dcPricing),
                            chargeCardIncluded = entity.contractParameters.chargeCardIncluded
                        ),
                        features = entity.features.map { feat ->
                            Feature(active = feat.active, description = feat.description)
                        },
                        learnMore = entity.learnMore,
                        isManualChargeLogInAllowed = entity.manualChargeRecordAllowed,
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
                        id = entity.tariffId,
                        isRecommended = entity.recommended,
                        tariffPromotionBox = entity.tariffPromotionBox?.let { box ->
                            TariffPromotionBox(
                                text = box.text,
                                link = box.link
                            )
                        },
                        temporaryPriceReduction = entity.temporaryPriceReduction?.let { reduction ->
                            TemporaryPriceReduction(
                                name = reduction.title,
                                validFromStartOfDay = reduction.validFromStartOfDay,
                                validUntilEndOfDay = reduction.validUntilEndOfDay,
                                originalPriceInCentPerKwh = reduction.originalPriceInCentPerKwh,
                                priceReductionInCentPerKwh = reduction.priceReductionInCentPerKwh
                            )
                        }
                    )
                })
            }
            // 16: SellaTorCameraUpdate consumer – user gesture
            16 -> {
                val update = value as SellaTorCameraUpdate
                // Camera moves with any other reason are dropped.
                if (update.changeReason == CameraMoveReason.USER_GESTURE) {
                    downstream.emit(value)
                }
            }
            // 17: SellaTorCameraUpdate consumer – camera idle
            17 -> {
                val update = value as SellaTorCameraUpdate
                // Updates taken while the camera is still moving are dropped, so downstream sees
                // only resting positions.
                if (update.isCameraIdle) {
                    downstream.emit(value)
                }
            }
            // default: charging mode name → ChargingMode, CHARGING_POWER when blank or unknown
            else -> {
                // Null is accepted here, but a non-String value throws.
                val raw = value as String?
                val mode = if (raw == null || raw.isBlank()) {
                    ChargingMode.CHARGING_POWER
                } else {
                    // valueOf needs an exact, case-sensitive constant name, with no trimming. For
                    // example, a lowercase or space-padded name throws, and the throw is caught
                    // here, so it falls back to CHARGING_POWER the same way a blank value does.
                    runCatching { ChargingMode.valueOf(raw) }.getOrDefault(ChargingMode.CHARGING_POWER)
                }
                // Exactly one mode is emitted for every input, so an unreadable name never stops
                // the flow.
                downstream.emit(mode)
            }
        }
    }
}
