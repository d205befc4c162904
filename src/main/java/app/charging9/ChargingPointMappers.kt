/*
 * Builds the charging point info, live charging session and charging history models from their
 * responses, field by field. The private enumOrNull compares the backend string with each
 * constant's name exactly, so the case must match, and a null string gives null. Nested pricing
 * info and locations are converted with toPricingInfo and toGeoLocation from the station mappers
 * in the same package, and each stays null when the response leaves it out. In the history mapper,
 * a missing authIdentifier leaves the authentication type, zendaVoNr and profileId all null.
 */
package app.charging9

import app.chargingstations.model.AuthMethod
import app.chargingstations.model.ChargingHistory
import app.chargingstations.model.ChargingPointInfo
import app.chargingstations.model.CurrentType
import app.chargingstations.model.PlugType
import com.bravara.lib.data.chargingstation.model.response.ChargingEntryHistoryDto
import com.bravara.lib.data.chargingstation.model.response.ChargingPointInfoDto
import com.bravara.lib.data.chargingstation.model.response.ChargingSessionDto
import com.bravara.lib.domain.chargingstations.model.ChargingSession

// DTO-to-domain mappers of ChargingPointRepository. A type name the app does not know (charge
// point type, plug type group, authentication type) becomes null instead of failing the response.

private inline fun <reified T : Enum<T>> String?.enumOrNull(): T? =
    this?.let { name -> enumValues<T>().firstOrNull { it.name == name } }

/**
 * Only the charge point type and the optional pricing info are converted; the support hotline and
 * the three support flags are copied as sent.
 */
fun ChargingPointInfoDto.toChargingPointInfo(): ChargingPointInfo = ChargingPointInfo(
    evseId = evseId,
    isOccupiedByUser = isOccupiedByUser,
    pricingInfo = pricingInfo?.toPricingInfo(),
    supportHotLine = supportHotLine,
    chargePointType = chargePointType.enumOrNull<CurrentType>(),
    isAutoChargeSupported = isAutoChargeSupported,
    isMobilityPlusSupported = isMobilityPlusSupported,
    isRemoteStartSupported = isRemoteStartSupported,
)

/**
 * A session without a location or pricing keeps null for them. Its energy, duration, power and
 * cost values are copied unchanged.
 */
fun ChargingSessionDto.toChargingSession(): ChargingSession = ChargingSession(
    chargePointType = chargePointType.enumOrNull<CurrentType>(),
    durationInSeconds = durationInSeconds,
    energyInKwh = energyInKwh,
    batteryStateOfChargeInPercent = batteryStateOfChargeInPercent,
    lastChargingPowerInKw = lastChargingPowerInKw,
    evseId = evseId,
    address = address,
    transactionId = transactionId,
    location = location?.toGeoLocation(),
    operator = operator,
    durationUntilBlockingFeeStartInSeconds = durationUntilBlockingFeeStartInSeconds,
    totalCostInEur = totalCostInEur,
    pricingInfo = pricingInfo?.toPricingInfo(),
)

/** Dates become epoch milliseconds. */
fun ChargingEntryHistoryDto.toChargingEntry(): ChargingHistory = ChargingHistory(
    authType = authIdentifier?.chargeAuthType.enumOrNull<AuthMethod>(),
    zendaVoNr = authIdentifier?.zendaVoNr,
    profileId = authIdentifier?.profileId,
    evseId = evseId,
    operator = operator,
    address = address,
    location = location?.toGeoLocation(),
    startedAt = startedAt?.time,
    stoppedAt = stoppedAt?.time,
    durationInSeconds = durationInSeconds,
    blockingFeeCostsInEur = blockingFeeCostsInEur,
    chargingCostsInEur = chargingCostsInEur,
    totalCostsInEur = totalCostsInEur,
    energyInKwh = energyInKwh,
    plugTypeGroup = plugTypeGroup.enumOrNull<PlugType>(),
    chargePointType = chargePointType.enumOrNull<CurrentType>(),
    batteryStateOfChargeInPercent = batteryStateOfChargeInPercent,
    lastChargingPowerInKw = lastChargingPowerInKw,
    transactionId = transactionId,
    chargingPricePerKwhInCent = chargingPricePerKwhInCent,
    connectionStartedAt = connectionStartedAt?.time,
    connectionStoppedAt = connectionStoppedAt?.time,
    connectionDurationInSeconds = connectionDurationInSeconds,
)
