package app.chargemap.filter

import app.chargingstations.model.Price
import app.chargingstations.model.PricingInfo
import app.chargingstations.model.TariffKind
import app.checkout2.ProfileSyncManager
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import com.bravara.ev.R

/**
 * The price texts of a charging station as the station lists, the map preview and the Android Auto
 * details show them. Prices come in cents per kWh and are shown in euros per kWh, e.g. 59 cents as
 * "0,59 € / kWh".
 */
private fun pricePerKwh(priceInCents: Double, unitConverter: PriceFormatter, resources: StringResources): String =
    "${unitConverter.formatEuroCents(priceInCents)} / ${resources.getString2(R.string.unit_kilowatt_hours)}"

/**
 * A GLOBAL_MIN price is the lowest price over the station's tariffs, so it gets the "starting from"
 * prefix; a TARIFF price is the user's own price and a GLOBAL_MAX price is shown as it is. The
 * backend prices a station for the user's profile and for stations served like EnBW, so the profile
 * and the EnBW flag decide nothing more here; without a price per kWh the text is empty.
 */
fun formatVariablePriceRange(
    price: Price,
    unitConverter: PriceFormatter,
    stringResources: StringResources,
    profileProvider: ProfileSyncManager,
    shouldBeTreatedLikeEnbw: Boolean,
): String {
    val cents = price.pricePerKwhInCent ?: return ""
    val text = pricePerKwh(cents, unitConverter, stringResources)
    return if (price.priceType == TariffKind.GLOBAL_MIN) {
        "${stringResources.getString2(R.string.tariffs_details_section_starting_from_prefix)} $text"
    } else {
        text
    }
}

/**
 * The price row of a station's tariff; null when the tariff has no price per kWh.
 */
fun formatTariffPrice(
    tariff: PricingInfo,
    unitConverter: PriceFormatter,
    stringResources: StringResources,
    profileProvider: ProfileSyncManager,
    shouldBeTreatedLikeEnbw: Boolean,
): String? {
    val cents = tariff.chargePerKwhInCent ?: return null
    return formatVariablePriceRange(
        Price(tariff.priceType, cents, tariff.temporaryPriceReductionActive),
        unitConverter,
        stringResources,
        profileProvider,
        shouldBeTreatedLikeEnbw,
    )
}

/**
 * The blocking fee row: the fee per minute after the free parking time and, when there is one, the
 * most the fee can reach per charging. Null when the tariff has no blocking fee (none or 0).
 */
fun formatBlockingFee(
    tariff: PricingInfo,
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,
    stringResources: StringResources,
): String? {
    val feePerMinute = tariff.blockingFeePerMinuteInCent?.takeIf { it > 0.0 } ?: return null
    val freeMinutes = tariff.freeParkingInMinutes?.toInt() ?: 0
    val freeTime = dateConverter.formatMinutesOrHours(freeMinutes, true)
    val fee = stringResources.getString(
        R.string.tariffs_details_section_blocking_fee_new_value,
        freeTime,
        "${unitConverter.formatEuroCents(feePerMinute)} ${stringResources.getString2(R.string.tariffs_details_section_blocking_fee_unit)}",
    )
    val max = tariff.maxBlockingFeePerChargingInCent ?: return fee
    return "$fee · ${stringResources.getString2(R.string.tariffs_details_section_blocking_fee_max_title_new)} ${unitConverter.formatEuroCents(max)}"
}
