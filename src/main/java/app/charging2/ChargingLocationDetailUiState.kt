/*
 * Holds one immutable, `Serializable` snapshot of everything the charging location detail screen
 * shows. It covers the header, opening hours, plugs, points of interest, images, favourite state,
 * and loading and error flags. Updates are made by building a new instance, for example with
 * `copy()`. The effects code reads `lat` and `lon` for routing and `address` for sharing.
 */
package app.charging2

import android.text.SpannableString
import app.authentication.AuthenticationMethod
import app.charging.ChargingLocationDetails
import app.chargingstations.model.ChargingLocationPointsOfInterest
import app.chargingstations.model.ChargingLocationProperties
import app.chargingstations.model.ChargingStationImage
import java.io.Serializable

/**
 * Every property up to `showNoInternetConnectionError` must be given on construction. The last
 * four default to null or false, so callers may leave them out. `closingSoonTexts` is a nullable
 * pair of nullable strings, while `availableChargePoints` is always present but both of its parts
 * may be null.
 */
data class ChargingLocationDetailUiState(
    val isEnbw: Boolean,
    val locationTitle: String?,
    val maxPowerText: SpannableString?,
    val distance: String,
    val address: String?,
    val price: String,
    val closingSoonTexts: Pair<String?, String?>?,
    val hasPaidParking: Boolean,
    val headerPlugTypes: List<PlugType>,
    val lat: Double?,
    val lon: Double?,
    val headerPointOfInterests: List<ChargingLocationPointsOfInterest>,
    val images: List<ChargingStationImage>?,
    val isTwentyFourSeven: Boolean?,
    val openingHours: OpeningHoursV2?,
    val closedOnHolidays: Boolean?,
    val locationInformation: String?,
    val authenticationMethods: List<AuthenticationMethod>?,
    val maxPower: SpannableString?,
    val availableChargePoints: Pair<String?, String?>,
    val blockingFeeDescription: String?,
    val lastUpdatedTime: String?,
    val locationSummary: String?,
    val plugTypes: List<PlugType>,
    val chargingLocationProperties: List<ChargingLocationProperties>?,
    val pointsOfInterests: List<ChargingLocationPointsOfInterest>,
    val id: String?,
    val isFavorite: Boolean,
    val isFavoriteRequestRunning: Boolean,
    val onErrorShown: Boolean,
    val isLoading: Boolean,
    val showNoInternetConnectionError: Boolean,
    // Written by StationDetailsCollector: the loaded location, the cleared and pull-to-refresh
    // flags, and whether the last favourite update failed.
    val chargingLocation: ChargingLocationDetails? = null,
    val isCleared: Boolean = false,
    val isRefreshing: Boolean = false,
    val isFavoriteUpdateFailed: Boolean = false,
) : Serializable
