/*
 * Groups everything known about one charging location into a single immutable value: its position,
 * hub and favorite flags, operator, pricing and blocking fee, images, opening times, amenities,
 * points of interest, plugs and distance.
 */
package app.charging

import pricing.PriceInfo
import app.chargingstations.model.BlockingFeeInfo
import app.chargingstations.model.ChargingLocationPointsOfInterest
import app.chargingstations.model.ChargingStationImage
import app.chargingstations.model.OpeningTimes
import geo.GeoLocation

/**
 * Most fields are nullable and may be missing, but the amenity and points-of-interest lists are
 * never null; plugs is a non-null list whose entries may themselves be null.
 */
data class ChargingLocationDetails(
    val id: String,
    val location: GeoLocation,
    val isHub: Boolean,
    val isFavorite: Boolean,
    val address: String?,
    val operator: String?,
    val operatorType: Provider2?,
    val pricingInfo: PriceInfo?,
    val blockingFeeInfo: BlockingFeeInfo?,
    val images: List<ChargingStationImage>?,
    val chargingPoleCount: Int?,
    val additionalInfo: String?,
    val openingTimes: OpeningTimes?,
    val supportHotline: String?,
    val chargingLocationProperties: List<Amenity>,
    val pointsOfInterest: List<ChargingLocationPointsOfInterest>,
    val authenticationTypes: List<String>?,
    val maxPowerInKw: Double?,
    val plugs: List<Plug?>,
    val distanceInKm: Float?,
    val accurateDistance: String?
)
