package app.charging2

import android.text.SpannableString
import app.authentication.AuthenticationMethod
import app.chargingstations.model.ChargingLocationProperties
import java.io.Serializable

/**
 * As a data class, equality compares every field, so a copy differing only in a loading or
 * favorite flag is unequal. lat, lon and address are nullable, while lists typed without ? are
 * never null.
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
    val headerPointOfInterests: List<MapPoi>,
    val images: List<Image>?,
    val isTwentyFourSeven: Boolean?,
    val openingHours: OpeningHoursV2?,
    val closedOnHolidays: Boolean?,
    val locationInformation: String?,
    val authenticationMethods: List<AuthenticationMethod>?,
    val maxPower: SpannableString?,
    val availableChargePoints: Pair<String, String?>,
    val blockingFeeDescription: String?,
    val lastUpdatedTime: String?,
    val locationSummary: String?,
    val plugTypes: List<PlugType>,
    val chargingLocationProperties: List<ChargingLocationProperties>?,
    val pointsOfInterests: List<MapPoi>,
    val id: String?,
    val isFavorite: Boolean,
    val isFavoriteRequestRunning: Boolean,
    val onErrorShown: Boolean,
    val isLoading: Boolean,
    val showNoInternetConnectionError: Boolean
) : Serializable
