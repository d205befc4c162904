package app.charging6

import app.tariff.AdditionalInformation
import app.tariff.ChargeState
import app.tariff.ChargingMediumOrder
import app.tariff.ContractParameters
import app.tariff.Feature
import app.tariff.PartnerProductInformation
import app.tariff.PeriodUnit
import app.tariff.Pricing
import app.tariff.ScaledPriceItem
import app.tariff.Tariff
import app.tariff.TariffPromotionBox
import app.tariff.TemporaryPriceReduction
import com.bravara.lib.data.tariffs.local.model.PeriodEntity
import com.bravara.lib.data.tariffs.local.model.PeriodTimeUnitEntity
import com.bravara.lib.data.tariffs.local.model.PricingEntity
import com.bravara.lib.data.tariffs.local.model.StateEntity
import com.bravara.lib.data.tariffs.local.model.TariffEntity
import com.bravara.lib.data.tariffs.remote.model.PricingDto
import com.bravara.lib.data.tariffs.remote.model.StateDto
import com.bravara.lib.data.tariffs.remote.model.TariffDto
import com.bravara.lib.data.tariffs.remote.model.toDomainPeriod
import com.bravara.lib.domain.tariffs.model.Period

/**
 * A tariff as the backend sends it, as the app's model. Missing texts become empty strings and a
 * missing base fee 0.0, as in the cache. Callers drop tariffs with a null (unknown) state first.
 */
fun TariffDto.toTariffModel(): Tariff =
    Tariff(
        productId = productId,
        name = name,
        minContractPeriod = toDomainPeriod(minContractPeriod),
        tariffTerminationPeriod = toDomainPeriod(tariffTerminationPeriod),
        additionalInformation = additionalInformation.mapTo(ArrayList()) {
            // mapTo(ArrayList()) keeps the backend's order of the entries; slotId is copied
            // unchanged.
            AdditionalInformation(slotId = it.slotId, title = it.title ?: "", text = it.text ?: "")
        },
        bookedDate = bookedDate,
        possibleStartDate = possibleStartDate,
        productColor = productColor,
        state = when (state!!) {
            // The non-null assertion throws a NullPointerException for a tariff whose state is
            // null. The when is exhaustive over StateDto, so a new backend state stops this from
            // compiling until it is given a ChargeState.
            StateDto.ACTIVE -> ChargeState.ACTIVE
            StateDto.ACTIVE_TERMINATION_MARKED -> ChargeState.ACTIVE_TERMINATION_MARKED
            StateDto.BOOKED -> ChargeState.BOOKED
            StateDto.ALTERNATIVE -> ChargeState.ALTERNATIVE
        },
        shortDescription = shortDescription ?: "",
        partnerProductInformation = partnerProductInformation?.let {
            // The arguments are positional, so they have to follow PartnerProductInformation's
            // parameter order; a tariff without partner information keeps null.
            PartnerProductInformation(it.partnerKey, it.partnerKeyValidationRegEx, it.name, it.information, it.userValue, it.imageUrl)
        },
        textColor = textColor,
        contractParameters = ContractParameters(
            baseFeeInCents = contractParameters.baseFeeInCents ?: 0.0,
            zendaVoPriceInCents = contractParameters.zendaVoPriceInCents,
            acPricing = contractParameters.acPricing.toPricing(),
            dcPricing = contractParameters.dcPricing.toPricing(),
            chargeCardIncluded = contractParameters.chargeCardIncluded,
        ),
        features = features.mapTo(ArrayList()) { Feature(it.active, it.description ?: "") },
        learnMore = learnMore,
        manualChargeRecordAllowed = manualChargeRecordAllowed,
        chargingMediumOrder = ChargingMediumOrder(
            scaledPrices = chargingMediumOrder.scaledPriceList.map { ScaledPriceItem(it.unitsFrom, it.priceInCentsPerUnit) },
            minimumOrder = chargingMediumOrder.minimumOrder,
            orderDivisor = chargingMediumOrder.orderDivisor,
        ),
        tariffId = tariffId,
        recommended = recommended,
        tariffPromotionBox = tariffPromotionBox?.let { TariffPromotionBox(it.text, it.link) },
        temporaryPriceReduction = temporaryPriceReduction?.let {
            // Positional as well: title, valid-from, valid-until, original price and reduction are
            // passed in this order, which must match the constructor. A null reduction stays null.
            TemporaryPriceReduction(
                it.title, it.validFromStartOfDay, it.validUntilEndOfDay, it.originalPriceInCentPerKwh,
                it.priceReductionInCentPerKwh
            )
        },
    )

/** A cached tariff as the app's model. */
fun TariffEntity.toTariffModel(): Tariff =
    Tariff(
        productId = productId,
        name = name,
        minContractPeriod = minContractPeriod.toPeriod(),
        tariffTerminationPeriod = tariffTerminationPeriod.toPeriod(),
        additionalInformation = additionalInformation.mapTo(ArrayList()) {
            // No defaults are applied here; title and text are passed exactly as the cache holds
            // them.
            AdditionalInformation(slotId = it.slotId, title = it.title, text = it.text)
        },
        bookedDate = bookedDate,
        possibleStartDate = possibleStartDate,
        productColor = productColor,
        state = when (state) {
            // Unlike the DTO path, the state is used without a null assertion, and the exhaustive
            // when ties StateEntity to ChargeState one to one.
            StateEntity.ACTIVE -> ChargeState.ACTIVE
            StateEntity.ACTIVE_TERMINATION_MARKED -> ChargeState.ACTIVE_TERMINATION_MARKED
            StateEntity.BOOKED -> ChargeState.BOOKED
            StateEntity.ALTERNATIVE -> ChargeState.ALTERNATIVE
        },
        shortDescription = shortDescription,
        partnerProductInformation = partnerProductInformation?.let {
            // The same positional call as in the DTO function; keep both in step.
            PartnerProductInformation(it.partnerKey, it.partnerKeyValidationRegEx, it.name, it.information, it.userValue, it.imageUrl)
        },
        textColor = textColor,
        contractParameters = ContractParameters(
            baseFeeInCents = contractParameters.baseFeeInCents,
            zendaVoPriceInCents = contractParameters.zendaVoPriceInCents,
            acPricing = contractParameters.acPricing.toPricing(),
            dcPricing = contractParameters.dcPricing.toPricing(),
            chargeCardIncluded = contractParameters.chargeCardIncluded,
        ),
        features = features.mapTo(ArrayList()) { Feature(it.active, it.description) },
        learnMore = learnMore,
        manualChargeRecordAllowed = manualChargeRecordAllowed,
        chargingMediumOrder = ChargingMediumOrder(
            scaledPrices = chargingMediumOrder.scaledPriceList.map { ScaledPriceItem(it.unitsFrom, it.priceInCentsPerUnit) },
            minimumOrder = chargingMediumOrder.minimumOrder,
            orderDivisor = chargingMediumOrder.orderDivisor,
        ),
        tariffId = tariffId,
        recommended = recommended,
        tariffPromotionBox = tariffPromotionBox?.let { TariffPromotionBox(it.text, it.link) },
        temporaryPriceReduction = temporaryPriceReduction?.let {
            TemporaryPriceReduction(
                it.title, it.validFromStartOfDay, it.validUntilEndOfDay, it.originalPriceInCentPerKwh,
                it.priceReductionInCentPerKwh
            )
        },
    )

/**
 * AC and DC pricing both pass through here, and the six values are positional, so they must match
 * Pricing's parameter order.
 */
private fun PricingDto.toPricing() = Pricing(
    enbwKwhPriceInCents, minKwhPriceInCents, maxKwhPriceInCents, maxBlockingFeePerMinuteInCents,
    maxBlockingFeeLimitInCents, maxFreeParkingInMinutes
)

/**
 * The cached twin of the DTO overload above, with the same argument order.
 */
private fun PricingEntity.toPricing() = Pricing(
    enbwKwhPriceInCents, minKwhPriceInCents, maxKwhPriceInCents, maxBlockingFeePerMinuteInCents,
    maxBlockingFeeLimitInCents, maxFreeParkingInMinutes
)

/**
 * The amount is copied and only the unit is translated, so a cached period with amount 12 and unit
 * MONTH becomes Period(12, PeriodUnit.MONTH).
 */
private fun PeriodEntity.toPeriod() = Period(
    amount,
    when (unit) {
        // A new PeriodTimeUnitEntity constant breaks this exhaustive when until it is mapped.
        PeriodTimeUnitEntity.DAY -> PeriodUnit.DAY
        PeriodTimeUnitEntity.MONTH -> PeriodUnit.MONTH
        PeriodTimeUnitEntity.YEAR -> PeriodUnit.YEAR
    }
)
